package com.quavitec.motohud.wifi;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.utils.FtpUtil;

/**
 * Runs one FTP download with the given listener; errors are logged and not reported to the
 * listener.
 */
public class FtpFileDownloader implements Runnable {
    private static final String TAG = "Ftp_Downloader";
    private String serverPath;
    private String destDir;
    private FtpUtil.FtpProgressListener ftpProgressListener;
    private String fileName;
    private FtpUtil ftpUtil;

    @Override
    public void run() {
        try {
            ftpUtil = new FtpUtil();
            // All fields stay null unless set elsewhere.
            ftpUtil.downloadSingleFile(serverPath, destDir, fileName, ftpProgressListener);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.i(TAG, "文件下载出错：" + serverPath);
        }
    }


}
