/*
 * Holds the detailed content of one ad, as AdLoader fills it from the ad server: a name, a
 * description and the decoded screenshot drawables.
 */
package com.dranero.escore.sdk.resources;

import android.graphics.drawable.Drawable;

/**
 * 一条广告的详细数据, 由 AdLoader 从广告服务器读取
 */
public class AdData {
    public String name;
    public String description;
    /**
     * 广告截图
     */
    public Drawable[] resources;
}
