/*
 * Connects the game to the Xiaomi game-center SDK and passes results back to the JavaScript side
 * of the Cocos game. `init` registers the app id and key from `Constant` and is called from
 * `MyApplication.onCreate`. The other public methods act on the activity returned by
 * `Cocos2dxHelper.getActivity()`. `login` turns each SDK result code into a `MiSdk.ins` call in
 * JavaScript through `Constant.executeJs`. `onUserAgreed` reports consent to the SDK and then asks
 * for runtime permissions, and `onKeyBack` runs the SDK exit flow.
 */
package org.cocos2dx.javascript.mi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MiSdk {

    public static void init(final Context c) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Constant.AppId);
        appInfo.setAppKey(Constant.AppKey);
        // The init callbacks do nothing beyond logging, so the app is never told whether init
        // succeeded or when the splash ended.
        MiCommplatform.Init(c, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("MyApplication", "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }


    /**
     * Consent goes to the SDK first, then the permission dialogs are shown for the same activity.
     */
    public static void onUserAgreed() {
        MiCommplatform.getInstance().onUserAgreed(Cocos2dxHelper.getActivity());
        requestPermission();
    }

    public static void onKeyBack() {
        MiCommplatform.getInstance().miAppExit(Cocos2dxHelper.getActivity(), new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only exit code 10001 kills the process. Any other code leaves the app running,
                // with nothing more done.
                if (code == 10001){
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * Each login result reaches JavaScript as a method call on `MiSdk.ins`, except code -18006,
     * which is only logged.
     */
    public static void login(){
        MiCommplatform.getInstance().miLogin(Cocos2dxHelper.getActivity(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo userInfo) {
                switch (code) {
                    case 0:
                        String newUid = userInfo.getUid();
                        Log.d("Milogin", "MI_XIAOMI_PAYMENT_SUCCESS: ");
                        // The uid is placed raw into the script with no quotes, so uid 12345
                        // becomes `MiSdk.ins.onLoginSuccess(12345)` and is read by JavaScript as a
                        // literal.
                        Constant.executeJs(String.format("MiSdk.ins.onLoginSuccess(%s)",newUid));
                        break;
                    case -12:
                        Log.d("Milogin", "MI_XIAOMI_PAYMENT_ERROR_CANCEL: ");
                        Constant.executeJs( "MiSdk.ins.onLoginCancel()");
                        break;
                    case -102:
                        Log.d("Milogin", "MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL: ");
                        Constant.executeJs("MiSdk.ins.onLoginFail()");
                        break;
                    case -18006:
                        Log.d("Milogin", "MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED: ");
                        break;
                    // Any code not listed above is reported to JavaScript as a login failure, the
                    // same as -102.
                    default:
                        Log.d("Milogin", "default: ");
                        Constant.executeJs("MiSdk.ins.onLoginFail()");
                }

            }
        });
    }

    /**
     * 申请权限
     */
    private static void requestPermission() {
        Activity activity = Cocos2dxHelper.getActivity();
        try {
            // The ad SDK may ask for its own permissions first, and the list below is then built
            // from whatever is still not granted.
            TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
            // Asked in one request: the platform serves one at a time and drops the others.
            List<String> permissions = new ArrayList<>();
            // Storage is checked only on API 23 and above. Location and phone state are checked on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // If everything is already granted, no dialog appears. Request code 100 identifies
            // this batch in the permission result callback.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
