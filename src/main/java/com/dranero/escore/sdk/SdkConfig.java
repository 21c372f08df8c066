/*
 * Holds global settings and shared data that the loader, the views and the tests read and
 * overwrite directly, since every field is public, static and mutable. AdLoader.loadAd fills the
 * button image cache, and DetailView then reads from it. AdHelper.openWall sets wallInfo before it
 * starts the web wall. serverUrl must end with a slash, because callers append to it directly: for
 * ad 5 the record is serverUrl followed by 5.json.
 */
package com.dranero.escore.sdk;

import com.dranero.escore.sdk.resources.AdInfo;
import com.dranero.escore.sdk.resources.ImageNames;
import com.dranero.escore.sdk.resources.TextStrings;

import java.util.Hashtable;

/**
 * SDK 的全局设置和共享数据
 */
public class SdkConfig {
    /**
     * The button and title texts come from here, and the image file names used as keys in
     * imageCache come from images.
     */
    public static TextStrings texts = new TextStrings();
    public static ImageNames images = new ImageNames();
    /**
     * 按文件名缓存的图片 (Drawable), AdLoader 第一次加载时填充
     */
    public static Hashtable<String, Object> imageCache = null;
    /**
     * WebActivity 打开的广告墙
     */
    public static AdInfo wallInfo = null;
    /**
     * 广告服务器的地址, 广告记录为 serverUrl + adId + ".json"
     */
    public static String serverUrl = "http://localhost:8080/";
}
