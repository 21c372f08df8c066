/*
 * Handles a tap on the full-screen ad image: it picks the action from the activity's adType and
 * then closes the activity.
 */
package com.dranero.escore.sdk.show;

import android.view.View;

import com.midavel.baobaogangqin.AdHelper;

/**
 * 广告点击事件
 */
class AdClickListener implements View.OnClickListener {
    /**
     * 构造函数
     *
     * @param activity 当前的界面.
     */
    AdClickListener(YJFScreenAdActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(final View v) {
        // 点广告墙
        if (activity.adType < 2) {
            // Any adType below 2, negatives included, opens the wall; 3 and 4 open their fixed
            // URLs; any other value only closes the screen.
            AdHelper.openWall(activity.adType);
        } else if (activity.adType == 3) {   // 打开url
            activity.openUrl(AdHelper.type3Url);
        } else if (activity.adType == 4) {
            activity.openUrl(AdHelper.type4Url);
        }
        // This runs on every path, even when openUrl swallowed a failure, so one tap always ends
        // the ad screen.
        activity.finish();
    }

    final YJFScreenAdActivity activity;
}
