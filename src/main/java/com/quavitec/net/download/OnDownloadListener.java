package com.quavitec.net.download;

import java.io.File;

/**
 * 下载监听器
 */
public interface OnDownloadListener {

    /*
    * 下载过程中调用此方法通知进度
    * */
    void onDownloading(float progress);

    /*
    * 下载暂停
    * */
    void onDownloadPause();

    /*
    * 下载成功
    * */
    void onDownloadSuccess(File file);

    /*
    * 下载失败
    * */
    void onDownloadFailed(Exception e);
}
