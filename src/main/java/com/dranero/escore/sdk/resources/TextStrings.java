/*
 * Holds the user-facing texts of the SDK as instance fields, so a caller can replace any of them
 * on an instance before the screens read them.
 */
package com.dranero.escore.sdk.resources;

/**
 * 各个文字资源
 */
public class TextStrings {
    public String loginFailed = "SDK登录失败!";
    public String loading = "加载中...";
    public String networkTimeout = "网络超时或异常!";
    public String storageFull = "存储空间已满!";
    public String readyToDownload = "准备下载, 请稍候...";
    public String downloading = "正在下载...";
    public String downloadComplete = "下载完成!";
    public String resourceIncomplete = "资源包信息不完整!";
    public String downloadingProgress = "正在下载, 当前已下载";
    public String exclamationMark = "!";

    /**
     * 详细界面的按钮标题
     */
    public String back = "返回";
    /**
     * download and open label the small detail button, and installNow and openNow label the big
     * one; DetailActivity.onResume picks each pair by whether the package is installed.
     */
    public String download = "下载";
    public String open = "打开";

    public String activated = "已激活";
    public String installNow = "立即下载";
    public String openNow = "立即打开";
    public String alreadyActivated = "已经激活";
}
