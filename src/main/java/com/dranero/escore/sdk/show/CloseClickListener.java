/*
 * Closes the full-screen ad when its close button is tapped; it is attached only to the close
 * image inside the ad layout.
 */
package com.dranero.escore.sdk.show;

import android.view.View;

/**
 * 点击监听器
 */
class CloseClickListener implements View.OnClickListener {
    CloseClickListener(final YJFScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

    final YJFScreenAdActivity activity;
}
