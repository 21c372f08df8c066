/*
 * Closes the web ad wall when its page has not finished loading in time. When run, it posts a
 * check to the main thread's Handler, delayed by TIMEOUT. If WebPageClient has not yet set the
 * activity's loaded flag and the activity is not already finishing, the check shows the network
 * timeout toast and finishes the activity.
 */
package com.dranero.escore.sdk.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dranero.escore.sdk.SdkConfig;

/**
 * 广告墙超时: TIMEOUT 毫秒后页面仍未加载完成, 在 UI 线程提示网络超时并关闭
 */
class WallTimerTask implements Runnable {
    /**
     * The delay is in milliseconds, 20 seconds. WebActivityTest advances its clock by this value.
     */
    static final long TIMEOUT = 20000;

    /**
     * Keeps the activity so the delayed check can read its loaded flag and finish it.
     */
    WallTimerTask(final WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The Handler is bound to the main looper, so run may be called from any thread while the
        // toast and finish still happen on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isFinishing test skips the toast and finish when the user has already left
                // the wall.
                if (!activity.loaded && !activity.isFinishing()) {
                    Toast.makeText(activity, SdkConfig.texts.networkTimeout, Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        }, TIMEOUT);
    }

    final WebActivity activity;
}
