/*
 * Runs on a background thread: it loads the ad data for adInfo.adId into the activity and reports
 * success or failure to the activity's handler.
 */
package com.dranero.escore.sdk.view;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.loader.AdLoader;

class LoadDetailTask implements Runnable {
    LoadDetailTask(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adData = AdLoader.loadAd(activity, activity.adInfo.adId);
        // 加载信息成功
        if (activity.adData != null && SdkConfig.imageCache != null) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    final DetailActivity activity;
}
