/*
 * Shows the detail page for one ad passed in the Intent extras. onCreate builds a title bar with a
 * placeholder AdListView, then starts LoadDetailTask on a background thread. That task fills
 * adData and posts message 0 or 1 to the DetailHandler. On 0 the handler swaps the placeholder for
 * a DetailView and sets loaded, after which onResume relabels the buttons by whether
 * adInfo.packageName is installed. On 1 the handler shows a toast and finishes.
 */
package com.dranero.escore.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.log.Logger;
import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.image.ImageAsset;
import com.dranero.escore.sdk.image.TitleBarImage;
import com.dranero.escore.sdk.resources.AdData;
import com.dranero.escore.sdk.resources.AdInfo;
import com.dranero.escore.sdk.util.DataDecoder;
import com.dranero.escore.sdk.util.DisplayUtil;
import com.dranero.escore.sdk.util.PackageUtils;

/**
 * 广告详细内容
 */
public class DetailActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The extras must carry an AdInfo under "wallInfo" and an int under "adType"; these are
        // read before the try block, so problems here are not caught by it.
        final Bundle bundle = getIntent().getExtras();
        // get AdInfo from WallView
        adInfo = (AdInfo) bundle.getSerializable("wallInfo");
        adTypeValue = bundle.getInt("adType");
        // Any exception while building the layout or starting the load is logged, and the activity
        // then finishes instead of showing a half-built screen.
        boolean result = true;
        try {
            setContentView(buildLayout());
            loadAdData();
        } catch (Exception e) {
            Logger.error("[ERR]", "onCreate: " + e);
            result = false;
        }
        if (!result) {
            finish();
        }
    }

    /**
     * 销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据应用是否已安装刷新按钮
     */
    @Override
    protected void onResume() {
        super.onResume();
        // detailView exists only after the handler has processed message 0, which also sets
        // loaded; this guard keeps the first onResume, run before loading ends, from touching a
        // null detailView.
        if (loaded) {
            // Runs on every resume, so returning from an installer switches the labels between
            // download and open.
            if (PackageUtils.isInstalled(this, adInfo.packageName)) {
                detailView.smallButton.setText(SdkConfig.texts.open);
                detailView.bigButton.setText(SdkConfig.texts.openNow);
                detailView.smallButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailSmallButton));
                detailView.bigButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailBigButton));
            } else {
                detailView.smallButton.setText(SdkConfig.texts.download);
                // Only this branch sets the small button's text color; the installed branch keeps
                // whatever color the handler set earlier.
                detailView.smallButton.setTextColor(Color.rgb(92, 90, 90));
                detailView.bigButton.setText(SdkConfig.texts.installNow);
                detailView.smallButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailSmallButton));
                detailView.bigButton.setBackgroundDrawable((Drawable) SdkConfig.imageCache.get(SdkConfig.images.detailBigButton));
            }
        }
    }

    /**
     * 构建界面
     *
     * @return LinearLayout
     */
    private LinearLayout buildLayout() {
        // 根布局
        LinearLayout base = new LinearLayout(this);
        base.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        base.setOrientation(LinearLayout.VERTICAL);

        // base --> title bar
        {
            actionButton = new Button(this);
            // The back button is 38×24 dp with an 18 dp left margin inside the 38 dp high title
            // bar; the 3 dp left padding shifts its label slightly right.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dipToPx(this, 38), DisplayUtil.dipToPx(this, 24));
            params.leftMargin = DisplayUtil.dipToPx(this, 18);
            actionButton.setLayoutParams(params);
            actionButton.setPadding(DisplayUtil.dipToPx(this, 3), 0, 0, 0);
            actionButton.setTextColor(Color.WHITE);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            actionButton.setText(SdkConfig.texts.back);
            actionButton.setGravity(Gravity.CENTER);
            actionButton.setOnClickListener(new ActionClickListener(this));
            {
                titleView = new TextView(this);
                RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(Color.WHITE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setLayoutParams(titleParam);
                titleView.setShadowLayer(DisplayUtil.dipToPx(this, 2), DisplayUtil.dipToPx(this, -1), DisplayUtil.dipToPx(this, -1), Color.rgb(47, 48, 50));
                // adType 0 shows the install-for-reward title; any other value shows the
                // recommended-apps title.
                if (adTypeValue != 0) {
                    titleView.setText("精品应用推荐");
                } else {
                    titleView.setText("安装应用获得奖励");
                }
                container = new RelativeLayout(this);
                container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dipToPx(this, 38)));
                container.addView(actionButton);
                // This must come after container and actionButton exist, because applyBackgrounds
                // dereferences both; the handler calls it again once loading succeeds.
                applyBackgrounds();
                container.addView(titleView);
                container.setGravity(Gravity.CENTER);
                base.addView(container);
            }
        }
        // base --> adListView (content)
        adListView = new AdListView(this);
        listContainer = new LinearLayout(this);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setBackgroundColor(Color.WHITE);
        listContainer.addView(adListView);
        base.addView(listContainer);
        return base;
    }

    /**
     * Decodes the embedded PNG bytes into new drawables on each call, for the title bar and the
     * back button.
     */
    final void applyBackgrounds() {
        container.setBackgroundDrawable(DataDecoder.decodeBitmapDrawable(TitleBarImage.pngData));
        actionButton.setBackgroundDrawable(DataDecoder.decodeBitmapDrawable(ImageAsset.imageData));
    }

    /**
     * 加载广告数据, 使用后台线程加载
     */
    private void loadAdData() {
        // The network load runs off the UI thread; its result returns through handler, so all view
        // changes stay on the UI thread.
        new Thread(new LoadDetailTask(this)).start();
    }

    // ------------------------------------------------------------------------
    boolean loaded = false;
    AdInfo adInfo;
    private RelativeLayout container;
    private int adTypeValue;
    Button actionButton;
    private TextView titleView;
    LinearLayout listContainer;
    AdData adData;
    DetailView detailView;
    private AdListView adListView;
    /**
     * Built during field initialisation, so the handler binds to the looper of the thread that
     * creates the activity, the main thread, and its messages run there.
     */
    public Handler handler = new DetailHandler(this);
}
