/*
 * Holds the file names of the wall and detail screen images as instance fields, so each name can
 * be changed per instance. It is Serializable, so an instance can be written to a stream or passed
 * in a Bundle.
 */
package com.dranero.escore.sdk.resources;

import java.io.Serializable;

/**
 * 各个图片资源文件名
 */
public class ImageNames implements Serializable {
    // 对应广告墙
    public String wallBigFreeButton = "wall_big_free_button.png";
    public String wallBigOpenButton = "wall_big_open_button.png";
    public String wallListDown = "wall_list_down.png";
    public String wallSmallFreeButton = "wall_small_free_button.png";
    public String wallTopBackground = "wall_top_background.png";
    public String wallGridTop = "wall_grid_top.png";
    // 对应详细界面
    public String detailBack = "detail_back.png";
    /**
     * DetailActivity.onResume uses detailBigButton and detailSmallButton as keys into
     * SdkConfig.imageCache to fetch the drawables for its two action buttons.
     */
    public String detailBigButton = "detail_big_button.png";
    public String detailContentBackground = "detail_content_background.png";
    public String detailImageBackground = "detail_image_background.png";
    public String detailPointDown = "detail_point_down.png";
    public String detailPoint = "detail_point.png";
    public String detailSmallButton = "detail_small_button.png";
    public String detailImageBottom = "detail_image_bottom.png";
}
