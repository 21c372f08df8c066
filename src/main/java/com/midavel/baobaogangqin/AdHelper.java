/*
 * Holds the app-wide settings for the full-screen ad and opens the web ad wall. init must run
 * first to store the application Context, which GangqinApplication does in onCreate. openWall then
 * puts an AdInfo carrying only the wall URL into SdkConfig.wallInfo and starts WebActivity, which
 * reads it from there. The static fields are mutable, and tests replace them.
 */
package com.midavel.baobaogangqin;

import android.content.Context;
import android.content.Intent;

import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.resources.AdInfo;
import com.dranero.escore.sdk.view.WebActivity;

/**
 * 全屏广告的设置, 以及打开广告墙
 */
public class AdHelper {
    /**
     * 广告类型, YJFScreenAdActivity 按时间从中选择
     */
    public static int[] chanceTable = {0, 1, 2, 3, 4};
    /**
     * 类型3和类型4点击后打开的网址
     */
    public static String type3Url = "http://localhost:8080/type3.html";
    /**
     * This is the URL that a type 4 ad opens when tapped, as ScreenAdTest checks.
     */
    public static String type4Url = "http://localhost:8080/type4.html";

    /**
     * This field is null until init runs, and openWall uses it without a check.
     */
    private static Context context;

    /**
     * Only the application Context is kept, so no activity is held by this static field.
     */
    public static void init(final Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 打开对应类型的广告墙
     */
    public static void openWall(final int type) {
        // The URL is built from serverUrl, for example type 2 gives serverUrl followed by
        // wall2.html. The adId and packageName fields of the new AdInfo stay at their defaults.
        final AdInfo info = new AdInfo();
        info.url = SdkConfig.serverUrl + "wall" + type + ".html";
        SdkConfig.wallInfo = info;
        final Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK is needed because the intent is started from the application Context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
