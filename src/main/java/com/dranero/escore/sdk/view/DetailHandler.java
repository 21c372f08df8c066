/*
 * Receives the result of LoadDetailTask on the UI thread. Message 0 means adData is loaded: it
 * builds and styles the DetailView, installs it in listContainer and sets loaded. Message 1 means
 * loading failed: it shows the network-timeout toast and closes the activity. Any other value is
 * ignored.
 */
package com.dranero.escore.sdk.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.utils.log.Logger;
import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.image.DetailBackgroundImage;
import com.dranero.escore.sdk.util.DataDecoder;
import com.dranero.escore.sdk.util.DisplayUtil;

class DetailHandler extends Handler {
    DetailHandler(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    activity.applyBackgrounds();
                    // adData is non-null here because LoadDetailTask sends 0 only after checking
                    // it, and adData.resources is passed through to the view.
                    activity.detailView = new DetailView(activity, activity.adInfo, activity.adData, activity.adData.resources);
                    activity.actionButton.setShadowLayer(DisplayUtil.dipToPx(activity, 1), DisplayUtil.dipToPx(activity, 0), DisplayUtil.dipToPx(activity, 1), Color.rgb(47, 48, 50));
                    // These colors apply at first display; onResume later overrides the small
                    // button's color only when the package is not installed.
                    activity.detailView.smallButton.setTextColor(Color.rgb(158, 158, 158));
                    activity.detailView.smallButton.setShadowLayer(DisplayUtil.dipToPx(activity, 1), DisplayUtil.dipToPx(activity, 0), DisplayUtil.dipToPx(activity, 1), Color.rgb(239, 239, 239));
                    activity.detailView.bigButton.setTextColor(Color.rgb(92, 90, 90));
                    activity.detailView.bigButton.setShadowLayer(DisplayUtil.dipToPx(activity, 1), DisplayUtil.dipToPx(activity, 0), DisplayUtil.dipToPx(activity, 1), Color.rgb(239, 239, 239));
                    activity.detailView.headerBackground.setBackgroundDrawable(DataDecoder.decodeBitmapDrawable(DetailBackgroundImage.pngBytes));
                    activity.detailView.contentBackground.setBackgroundDrawable(DataDecoder.decodeBitmapDrawable(DetailBackgroundImage.pngBytes));
                    // Removing the placeholder first keeps listContainer holding exactly one
                    // child, the detail view.
                    activity.listContainer.removeAllViews();
                    activity.listContainer.addView(activity.detailView);
                    // Set last, so an exception in any earlier step leaves loaded false and
                    // onResume keeps skipping the button refresh.
                    activity.loaded = true;
                    break;
                case 1:
                    // After this failure the activity closes, and no DetailView is ever built.
                    Toast.makeText(activity, SdkConfig.texts.networkTimeout, Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so a failed build leaves the placeholder on
            // screen with loaded still false.
            Logger.error("[ERR]", "handler: " + e);
        }
        super.handleMessage(msg);
    }

    final DetailActivity activity;
}
