/*
 * Shows a full-screen ad whose kind is picked from AdHelper.chanceTable by the current second.
 * Kind 2 lets AdEngine fill the root layout. Every other kind decodes an embedded image into a
 * centered, fixed-width panel with a close button in its top-right corner. AdClickListener reads
 * adType when the panel is tapped, CloseClickListener handles the close button, and
 * ExitClickListener handles taps on the surrounding root.
 */
package com.dranero.escore.sdk.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.escore.engine.AdEngine;
import com.midavel.baobaogangqin.AdHelper;
import com.midavel.baobaogangqin.EmbeddedImageData;
import com.midavel.baobaogangqin.EncodedByteTable;
import com.midavel.baobaogangqin.EncodedDataTable;
import com.midavel.baobaogangqin.EncodedTable;
import com.midavel.baobaogangqin.FloatWindowView;
import com.midavel.baobaogangqin.PayloadHolder;
import com.midavel.baobaogangqin.PngData;
import com.midavel.baobaogangqin.PngResource;

/**
 * 全屏广告: 随机选择广告类型并显示, 点击后关闭
 */
public class YJFScreenAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根布局
        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        this.setContentView(rootLayout);
        rootLayout.setOnClickListener(new ExitClickListener(this));
        // 随机广告类型
        final int randIndex = (int) ((System.currentTimeMillis() / 1000) % AdHelper.chanceTable.length);
        adType = AdHelper.chanceTable[randIndex];
        // For kind 2 no panel or close button is built, so only the root's exit listener closes
        // the screen; 3 is the argument passed to showAd.
        if (adType == 2) {
            AdEngine.getEngine(this, null).showAd(rootLayout, 3);
        } else {
            final byte[] target;
            if (adType == 0) {
                // The three byte arrays are joined in this order into one buffer, and decodeImage
                // turns that buffer into the bitmap, so the order of the arrays matters.
                target = FloatWindowView.concatThreeBytes(EmbeddedImageData.imageData, EncodedTable.encodedBytes, PayloadHolder.payload);
            } else {
                target = FloatWindowView.concatThreeBytes(PngResource.pngBytes, EncodedByteTable.data, EncodedDataTable.encodedBytes);
            }
            final Bitmap bitmap = FloatWindowView.decodeImage(target);
            // 宽度为160dp的1.5倍, 换算成实际的像素
            final float standardWidth = (float) (1.5 * FloatWindowView.dpToPx(this, 160));
            final float standardHeight = standardWidth * bitmap.getHeight() / bitmap.getWidth();
            final RelativeLayout adLayout = new RelativeLayout(this);
            adLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) standardWidth, (int) standardHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.addView(adLayout, params);
            adLayout.setOnClickListener(new AdClickListener(this));
            // 增加一个关闭按钮
            final ImageView closeButton = new ImageView(this);
            // The close button is a 40 dp square aligned to the top-right of the ad panel, not of
            // the screen, because it is added to adLayout.
            final int closeSize = (int) FloatWindowView.dpToPx(this, 40);
            params = new RelativeLayout.LayoutParams(closeSize, closeSize);
            closeButton.setBackgroundDrawable(new BitmapDrawable(FloatWindowView.decodeImage(PngData.pngBytes)));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adLayout.addView(closeButton, params);
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    /**
     * 使用浏览器打开url
     *
     * @param url http://xxxxx
     */
    public void openUrl(final String url) {
        // Any failure to start the viewer, such as no app handling the URI, is dropped;
        // AdClickListener finishes the activity afterwards anyway.
        try {
            // 定义Intent
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // 解析url
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // 没有处理.
        }
    }

    /**
     * Set once in onCreate and read by AdClickListener when the panel is tapped.
     */
    int adType = 0;
}
