/*
 * Finishes the detail activity when the back control is clicked. It keeps the activity it was
 * built with.
 */
package com.dranero.escore.sdk.view;

import android.view.View;

/**
 * 返回按钮: 关闭详细界面
 */
class ActionClickListener implements View.OnClickListener {
    ActionClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

    final DetailActivity activity;
}
