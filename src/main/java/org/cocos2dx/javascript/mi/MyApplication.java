/*
 * Sets up the Xiaomi SDK when the process starts, before any activity exists. It then registers
 * lifecycle callbacks that only log when an activity is resumed, stopped or destroyed. The other
 * lifecycle events are left empty.
 */
package org.cocos2dx.javascript.mi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // `Application.onCreate` runs before any activity's `onCreate`, so the SDK is set up
        // before the splash screen or the game calls into it.
        MiSdk.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Log.d("appdev", "[AppApplication.java] -- onActivityResumed -- activity:" + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Log.d("appdev", "[AppApplication.java] -- onActivityStopped -- activity:" + activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Log.d("appdev", "[AppApplication.java] -- onActivityDestroyed -- activity:" + activity);
            }
        });
    }
}
