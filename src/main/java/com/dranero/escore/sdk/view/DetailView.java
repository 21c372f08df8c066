/*
 * Builds the whole ad detail screen in code as a vertical stack. The top row holds the name and a
 * small button, the middle holds a screenshot flipper, and the bottom holds the description and a
 * large button. Both buttons share one click handler, which launches the installed app or opens
 * the ad URL. The buttons take their labels from the install state and their backgrounds from
 * SdkConfig.imageCache, so AdLoader.loadAd must have filled that cache before this view is built.
 * DetailActivity and the tests reach the buttons through package-visible fields.
 */
package com.dranero.escore.sdk.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.log.Logger;
import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.resources.AdData;
import com.dranero.escore.sdk.resources.AdInfo;
import com.dranero.escore.sdk.util.DisplayUtil;
import com.dranero.escore.sdk.util.PackageUtils;

/**
 * 广告详细内容: 名称和小按钮, 截图, 介绍和大按钮
 */
class DetailView extends LinearLayout implements View.OnClickListener {
    /**
     * The screenshots come from the separate resources argument rather than from adData. The 10
     * dip padding is converted once and reused on all four sides of both rows.
     */
    DetailView(final DetailActivity activity, final AdInfo adInfo, final AdData adData, final Drawable[] resources) {
        super(activity);
        this.activity = activity;
        this.adInfo = adInfo;
        setOrientation(VERTICAL);
        final int padding = DisplayUtil.dipToPx(activity, 10);

        // 名称和小按钮
        headerBackground = new LinearLayout(activity);
        // The name gets width 0 with weight 1, so it takes whatever width the fixed 60 by 30 dip
        // button leaves free.
        headerBackground.setGravity(Gravity.CENTER_VERTICAL);
        headerBackground.setPadding(padding, padding, padding, padding);
        final TextView nameView = new TextView(activity);
        nameView.setText(adData.name);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        headerBackground.addView(nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        smallButton = new Button(activity);
        smallButton.setOnClickListener(this);
        headerBackground.addView(smallButton, new LinearLayout.LayoutParams(DisplayUtil.dipToPx(activity, 60), DisplayUtil.dipToPx(activity, 30)));
        addView(headerBackground, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 截图, 多于一张时自动切换
        final AdFlipper flipper = new AdFlipper(activity);
        // One ImageView is added per drawable. The flipper is always 240 dip tall, even when there
        // are no screenshots.
        for (final Drawable resource : resources) {
            final ImageView imageView = new ImageView(activity);
            imageView.setImageDrawable(resource);
            flipper.addView(imageView);
        }
        // Flipping starts only with two or more screenshots, and then switches every 3000 ms. A
        // single image is left still.
        if (resources.length > 1) {
            flipper.setFlipInterval(3000);
            flipper.startFlipping();
        }
        addView(flipper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dipToPx(activity, 240)));

        // 介绍和大按钮
        contentBackground = new LinearLayout(activity);
        // CENTER_HORIZONTAL centres the 200 by 40 dip big button under the full-width description.
        contentBackground.setOrientation(VERTICAL);
        contentBackground.setGravity(Gravity.CENTER_HORIZONTAL);
        contentBackground.setPadding(padding, padding, padding, padding);
        final TextView descriptionView = new TextView(activity);
        descriptionView.setText(adData.description);
        descriptionView.setTextColor(Color.DKGRAY);
        contentBackground.addView(descriptionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bigButton = new Button(activity);
        bigButton.setOnClickListener(this);
        contentBackground.addView(bigButton, new LinearLayout.LayoutParams(DisplayUtil.dipToPx(activity, 200), DisplayUtil.dipToPx(activity, 40)));
        addView(contentBackground, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 按安装状态设置按钮, 和 DetailActivity.onResume 相同
        final boolean installed = PackageUtils.isInstalled(activity, adInfo.packageName);
        // Each button's label is set from the same installed check: open labels when the package
        // is present, download and install labels when it is not.
        smallButton.setText(installed ? SdkConfig.texts.open : SdkConfig.texts.download);
        bigButton.setText(installed ? SdkConfig.texts.openNow : SdkConfig.texts.installNow);
        // The cache is read here with no null check, so the backgrounds depend on AdLoader having
        // stored both button images.
        smallButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailSmallButton));
        bigButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailBigButton));
        // Zero padding lets each label use the whole area of its background drawable.
        smallButton.setPadding(0, 0, 0, 0);
        bigButton.setPadding(0, 0, 0, 0);
    }

    /**
     * 已安装时打开应用, 否则打开广告的网址
     */
    @Override
    public void onClick(final View v) {
        // Both buttons call this handler. The install state is checked again at click time because
        // the app may have been installed or removed since the labels were set. Any exception from
        // starting the activity is logged and swallowed, so the detail screen stays open.
        try {
            if (PackageUtils.isInstalled(activity, adInfo.packageName)) {
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(adInfo.packageName));
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.url)));
            }
        } catch (Exception e) {
            Logger.error("[ERR]", "open: " + e);
        }
    }

    /**
     * The activity is kept both to start intents and to query the package manager. adInfo supplies
     * the package name and the URL.
     */
    private final DetailActivity activity;
    private final AdInfo adInfo;
    final LinearLayout headerBackground;
    final Button smallButton;
    final LinearLayout contentBackground;
    final Button bigButton;
}
