// Stand-in for the Cocos2d-x JavaScript bridge: there is no JavaScript engine here, so each
// script is written whole to the log under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
