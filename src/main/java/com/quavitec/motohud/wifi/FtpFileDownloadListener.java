package com.quavitec.motohud.wifi;

/**
 * Callbacks may arrive on worker threads, not the main thread.
 */
public interface FtpFileDownloadListener {


    /**
     *
     * @param albumType 相册类型
     * @param serverPath 服务端文件路径
     */
    void onHostFileLost(int albumType, String serverPath);

    /**
     * 下载失败
     * @param albumType 相册类型
     * @param fileType 文件类型
     * @param serverPath 服务端文件路径
     */
    void onFileDownFial(int albumType, int fileType, String serverPath);

    /**
     *
     * @param albumType 相册类型
     * @param fileType 文件类型
     * @param serverPath 服务端文件路径
     * @param progress 下载进度
     */
    void onDownloadProgress(int albumType, int fileType, String serverPath, int progress);

    /**
     *
     * @param albumType 相册类型
     * @param fileType 文件类型
     * @param serverPath 服务端文件路径
     * @param localPath 本地文件路径
     */
    void onFileDownComplete(int albumType, int fileType, String serverPath, String localPath);

    /**
     * 所有文件下载完成
     */
    void onFileLoadComplete();
}
