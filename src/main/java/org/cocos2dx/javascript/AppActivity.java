package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.mi.MiAdMgr;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. The engine runs the scenes; this adds the ad containers and preloads the ads.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiAdMgr.init(this);
    }
}
