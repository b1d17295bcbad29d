// Stand-in for the Xiaomi game-center SDK, a sign-in service not rebuilt here: login and exit are
// plain dialogs over the activity, and the account typed is the uid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;

/**
 * Init ignores the context, never reads the app info, always reports code 0 with an empty list and
 * never calls onMiSplashEnd; any non-empty text signs in unchecked, unlike the Xiaomi SDK, which
 * authenticates the account with its own service.
 */
public class MiCommplatform {

    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;

    private final MiAppInfo appInfo;
    private AlertDialog loginDialog;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.finishInitProcess(Collections.<String>emptyList(), 0);
            }
        });
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "user agreed to the privacy terms");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        if (loginDialog != null && loginDialog.isShowing()) {
            listener.finishLoginProcess(-18006, null);
            return;
        }
        final EditText account = new EditText(activity);
        account.setHint("Account");
        loginDialog = new AlertDialog.Builder(activity)
                .setTitle("Log in")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) listener.finishLoginProcess(-102, null);
                        else listener.finishLoginProcess(0, new MiAccountInfo(uid));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.finishLoginProcess(-12, null);
                    }
                })
                .show();
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10000);
                    }
                })
                .show();
    }
}
