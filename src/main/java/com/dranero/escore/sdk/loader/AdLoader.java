/*
 * Builds an AdData for one ad by fetching its JSON record and every screenshot the record lists.
 * Before the first fetch it fills the shared button image cache in SdkConfig, which DetailView
 * later reads. Screenshot paths are resolved against the record's own URL. Every failure is logged
 * and turned into a null result, so callers only need to test for null.
 */
package com.dranero.escore.sdk.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.common.utils.log.Logger;
import com.dranero.escore.sdk.SdkConfig;
import com.dranero.escore.sdk.image.ImageLoader;
import com.dranero.escore.sdk.resources.AdData;
import com.dranero.escore.sdk.util.DataDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

/**
 * 从广告服务器加载广告详细数据, 在后台线程调用
 */
public class AdLoader {
    /**
     * 读取广告记录 serverUrl + adId + ".json" 和它的截图; 任何失败都返回 null
     */
    public static AdData loadAd(final Context context, final int adId) {
        // The two button images are put into a local table first and published to SdkConfig only
        // when both are present. If either image is missing, loadDrawable returns null and
        // Hashtable.put throws on a null value, so the load fails and the cache stays null for the
        // next call to try again.
        try {
            if (SdkConfig.imageCache == null) {
                final Hashtable<String, Object> cache = new Hashtable<String, Object>();
                cache.put(SdkConfig.images.detailSmallButton, ImageLoader.loadDrawable(SdkConfig.images.detailSmallButton));
                cache.put(SdkConfig.images.detailBigButton, ImageLoader.loadDrawable(SdkConfig.images.detailBigButton));
                SdkConfig.imageCache = cache;
            }
            // The record name is joined directly onto serverUrl, for example serverUrl followed by
            // 12.json for ad 12.
            final URL recordUrl = new URL(SdkConfig.serverUrl + adId + ".json");
            // getString and getJSONArray throw when a key is missing, so a record without name,
            // description or resources yields null rather than partial data.
            final JSONObject record = new JSONObject(new String(read(recordUrl), "UTF-8"));
            final AdData data = new AdData();
            data.name = record.getString("name");
            data.description = record.getString("description");
            final JSONArray paths = record.getJSONArray("resources");
            data.resources = new Drawable[paths.length()];
            // new URL(recordUrl, path) resolves the path the way a browser would. A path such as
            // shots/a.png becomes a sibling of the record file, and an absolute URL is used as it
            // stands.
            for (int i = 0; i < paths.length(); i++) {
                // 截图路径相对于广告记录
                data.resources[i] = DataDecoder.decodeBitmapDrawable(read(new URL(recordUrl, paths.getString(i))));
            }
            return data;
        } catch (Exception e) {
            Logger.error("[ERR]", "loadAd: " + e);
            return null;
        }
    }

    /**
     * Reads the whole response into memory and closes the stream in finally, so the stream is
     * closed even when the read fails.
     */
    private static byte[] read(final URL url) throws Exception {
        final InputStream in = url.openStream();
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
