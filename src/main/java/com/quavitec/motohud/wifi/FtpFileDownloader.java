/*
 * Runs one FtpUtil download on whichever thread executes it and passes the caller's progress
 * listener through unchanged. Each run creates a new FtpUtil.
 */
package com.quavitec.motohud.wifi;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.utils.FtpUtil;

public class FtpFileDownloader implements Runnable {
    private static final String TAG = "Ftp_Downloader";
    private String serverPath;
    private String destDir;
    private FtpUtil.FtpProgressListener ftpProgressListener;
    private String fileName;
    private FtpUtil ftpUtil;

    public FtpFileDownloader(String serverPath, String destDir, String fileName, FtpUtil.FtpProgressListener ftpProgressListener) {
        this.serverPath = serverPath;
        this.destDir = destDir;
        this.fileName = fileName;
        this.ftpProgressListener = ftpProgressListener;
    }

    @Override
    public void run() {
        try {
            ftpUtil = new FtpUtil();
            ftpUtil.downloadSingleFile(serverPath, destDir, fileName, ftpProgressListener);
        } catch (Exception e) {
            // Exceptions are only printed and logged. The listener receives no callback for them.
            e.printStackTrace();
            XLog.i(TAG, "文件下载出错：" + serverPath);
        }
    }


}
