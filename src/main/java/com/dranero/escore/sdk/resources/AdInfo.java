/*
 * Identifies one ad: its id, its app package and a URL. It is Serializable so that it can travel
 * as an Intent extra, as DetailActivityTest passes it.
 */
package com.dranero.escore.sdk.resources;

import java.io.Serializable;

/**
 * 一条广告的信息
 */
public class AdInfo implements Serializable {
    public int adId;
    public String packageName;
    public String url;
}
