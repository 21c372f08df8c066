/*
 * Opens the wall URL from SdkConfig.wallInfo in a full-screen WebView with JavaScript on, and
 * closes at once when the URL is blank or the network is down. WebPageClient sets loaded when the
 * page finishes. WallTimerTask starts on its own thread in both cases, and the back key walks the
 * page history before closing.
 */
package com.dranero.escore.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.resources.AdInfo;
import com.dranero.escore.sdk.util.DisplayUtil;

public class WebActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        wallInfo = SdkConfig.wallInfo;
        // A null, empty or whitespace-only URL, or no network, closes the activity without
        // creating the WebView.
        if (wallInfo != null && wallInfo.url != null && !wallInfo.url.trim().equals("") && DisplayUtil.isNetworkAvailable(getApplicationContext())) {
            startTime = System.currentTimeMillis();
            webView = new WebView(getApplicationContext());
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            setContentView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(wallInfo.url);
            webView.setWebViewClient(new WebPageClient(this));
        } else {
            finish();
        }
        // This runs on both branches, so the timer task starts even when the activity is already
        // finishing.
        new Thread(new WallTimerTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        // webView is null when onCreate took the early finish branch, so the null check is needed
        // before destroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page while there is history and closes the activity only
            // at the first page; returning true consumes the key.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            result = true;
        }
        return result;
    }

    private long startTime = 0;
    private WebView webView;
    AdInfo wallInfo;
    /**
     * Set by WebPageClient when the page finishes; WallTimerTask reads it on the UI thread.
     */
    boolean loaded = false;
}
