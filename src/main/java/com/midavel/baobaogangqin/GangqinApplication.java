/*
 * Application subclass whose only job is to hand the application Context to AdHelper at startup,
 * before any ad code needs it.
 */
package com.midavel.baobaogangqin;

import android.app.Application;

/**
 * 应用入口: 把 Context 交给 AdHelper
 */
public class GangqinApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // AdHelper.init must run here so that openWall has a Context when the screen ad calls it.
        AdHelper.init(this);
    }
}
