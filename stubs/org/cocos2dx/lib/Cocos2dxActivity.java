// Stand-in for the Cocos2d-x engine's activity: no GL view or JavaScript engine here. It makes
// itself the engine's current activity and runs the "GL thread" queue on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
    }

    /** Queues the runnable; it runs after this call returns. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
