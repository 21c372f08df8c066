/*
 * Closes the full-screen ad when the root layout is tapped. Taps on the ad layout go to
 * AdClickListener instead, so only taps outside the ad reach this listener.
 */
package com.dranero.escore.sdk.show;

import android.view.View;

/**
 * 点击监听器
 */
class ExitClickListener implements View.OnClickListener {
    ExitClickListener(final YJFScreenAdActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(final View v) {
        activity.finish();
    }

    final YJFScreenAdActivity activity;
}
