/*
 * Wraps an Apache Commons Net FTPClient for uploading, resumable downloading, deleting and listing
 * files on the host and port given by WifiDataOperate. Each public operation opens a connection,
 * reports progress as integer step codes to a listener, then closes. Step codes used here: 0
 * connected, 1 connect failed, 2 closed, 4 and 5 upload result per file, 7 download percent, 8
 * download done, 9 download failed, 20 remote file missing; delete uses 3, 16, 17 and listing uses
 * 18, 19. closeConnect sets the client field to null, so each instance serves one connect and
 * close cycle; create a new FtpUtil per operation.
 */
package com.quavitec.motohud.utils;

import android.util.Log;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.wifi.WifiDataOperate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil {

    private static final String TAG = "FtpUtil";
    private static final boolean DEBUG = true;
    /**
     * Download loops run only while this is true; closeConnect is the only place that clears it.
     */
    private boolean isRun = true;
    /**
     * Bytes read per call in the download loops.
     */
    private final static int dataChunkSize = 1024;
    /**
     * Host and port are read once when the instance is built, so a later change in WifiDataOperate
     * needs a new instance.
     */
    private String hostName = WifiDataOperate.getWlanIP();
    private int serverPort = WifiDataOperate.getWlanPort();
    private String userName = "ftp";
    private String password = "ftp";
    private FTPClient ftpClient;

    public FtpUtil() {
        isRun = true;
        ftpClient = new FTPClient();
    }

    /*
     * 上传单个文件
     */
    public void uploadSingleFile(final File localFile, final String remotePath, final FtpProgressListener listener) throws IOException {
        // If connecting fails the listener gets step 1 and the IOException is thrown on.
        uploadBeforeOperate(remotePath, listener);
        // Each file ends with step 4 on success or 5 on failure, then uploadAfterOperate sends
        // step 2 after closing.
        boolean flag = uploadingSingle(localFile, listener);
        if (flag) {
            listener.onFtpProgress(4, 0, localFile);
        } else {
            listener.onFtpProgress(5, 0, localFile);
        }
        uploadAfterOperate(listener);
    }

    /*
     * 上传多个文件
     */
    public void uploadMultiFile(LinkedList<File> fileList, final String remotePath, final FtpProgressListener listener) throws IOException {
        // One connection serves the whole list; a connect failure throws before any file is
        // processed.
        uploadBeforeOperate(remotePath, listener);
        boolean flag;
        // An empty list still connects, creates the directory and closes, giving steps 0 then 2.
        for (File singleFile : fileList) {
            flag = uploadingSingle(singleFile, listener);
            if (flag) {
                listener.onFtpProgress(4, 0, singleFile);
            } else {
                listener.onFtpProgress(5, 0, singleFile);
            }
        }
        uploadAfterOperate(listener);
    }

    /*
     * 上传之前初始化操作
     */
    private void uploadBeforeOperate(String remotePath, FtpProgressListener listener) throws IOException {
        try {
            openConnect();
            listener.onFtpProgress(0, 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            listener.onFtpProgress(1, 0, null);
            // Rethrowing stops the caller before it touches the directory on a client that failed
            // to connect.
            throw e1;
        }

        ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
        // The makeDirectory result is not checked, so an existing remote directory does not stop
        // the upload; changing into it makes later transfers relative to it.
        ftpClient.makeDirectory(remotePath);
        ftpClient.changeWorkingDirectory(remotePath);
    }

    /*
     * 上传完成之后关闭连接
     */
    private void uploadAfterOperate(final FtpProgressListener listener) throws IOException {
        // Closing first also clears isRun and the client, so step 2 means the connection is gone.
        this.closeConnect();
        listener.onFtpProgress(2, 0, null);
    }

    /*
     * 上传单个文件（当前直接返回成功）
     */
    private boolean uploadingSingle(File localFile, FtpProgressListener listener) throws IOException {
        return true;
    }


    public interface FtpProgressListener {

        /**
         * currentStep is one of the codes above; loadSize carries the percentage only for step 7,
         * and file is set for per-file results and step 8.
         */
        void onFtpProgress(int currentStep, long loadSize, File file);
    }

    /*
     * 下载单个文件，可实现断点下载
     */
    public void downloadSingleFile(String remoteFile, String localPath, String fileName, FtpProgressListener listener) throws Exception {
        // Downloads into localPath + "temp_" + fileName and renames it to localPath + fileName
        // only when the byte count matches the server size. A partial temp file left behind is
        // resumed from its length on the next call. localPath must end with a separator because
        // names are joined by plain concatenation.
        XLog.i(TAG, "downloadSingleFile ftp Path : " + remoteFile +
                " 本地地址：" + localPath);
        try {
            openConnect();
            listener.onFtpProgress(0, 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            listener.onFtpProgress(1, 0, null);
            // Unlike the upload path, a connect failure returns quietly after step 1 instead of
            // throwing.
            return;
        }

        FTPFile[] files = ftpClient.listFiles(remoteFile);
        // An empty listing means the remote path has nothing to fetch; step 20 is sent without
        // closing the connection.
        if (files.length == 0) {

            listener.onFtpProgress(20, 0, null);
            return;
        }
        File parentFolder = new File(localPath);
        if (!parentFolder.exists())
            parentFolder.mkdirs();

        String saveFile = localPath + fileName;
        String saveTmpFile = localPath + "temp_" + fileName;
        OutputStream out;
        //服务器上待下载文件的总长度
        long remoteSize = files[0].getSize();

        //本地存储下载的临时文件
        File ftpFile;
        ftpFile = new File(saveTmpFile);
        //本地正在下载的文件已下载好的长度
        long localSize = 0;
        // A leftover temp file selects the resume branch; otherwise the else branch starts from
        // zero.
        if (ftpFile.exists()) {
            localSize = ftpFile.length();
            XLog.i(TAG, "local size : " + localSize + " 服务端文件大小：" + remoteSize);
            // A temp file already at or above the server size cannot be resumed, so it is removed
            // and the download restarts from offset 0.
            if (localSize >= remoteSize) {
                new File(saveTmpFile).delete();
                localSize = 0;
            }
            InputStream input;

            // 显示进度的下载长处理
            long step = remoteSize / 100;
            long progress = localSize / step;
            // 进行断点续传，并记录状态
            out = new FileOutputStream(saveTmpFile, true);
            // 从上一次下载的位置开始下载
            ftpClient.setRestartOffset(localSize);
            input = ftpClient.retrieveFileStream(remoteFile);
            byte[] b = new byte[dataChunkSize];
            int length = 0;
            while ((length = input.read(b)) != -1 && isRun) {
                out.write(b, 0, length);
                localSize += length;
                long previousProgress = progress;
                progress = localSize / step;
                // Step 7 fires only when the whole percentage rises, so each percent is reported
                // at most once.
                if (progress > previousProgress) {
                    // 实时更新进度
                    listener.onFtpProgress(7, progress, null);
                }
            }
            out.flush();
            out.close();
            input.close();
            // 此方法是来确保流处理完毕，如果没有此方法，可能会造成现程序死掉
            if (ftpClient.completePendingCommand()) {
                File xFile = new File(saveFile);
                // The old final file is removed first so the rename does not collide with it.
                if (xFile.exists()) {
                    xFile.delete();
                }
                // localSize includes the bytes from earlier attempts, so it is compared with the
                // full server size; a shortfall sends step 9 and keeps the temp file for the next
                // resume.
                if (localSize != remoteSize) {
                    XLog.i(TAG, "临时文件不存在，" + saveTmpFile);
                    listener.onFtpProgress(9, 0, null);
                } else {
                    xFile = new File(saveTmpFile);
                    if (xFile.exists()) {
                        boolean ret = xFile.renameTo(new File(saveFile));
                        XLog.i(TAG, "下载完成，临时文件重命名  " + (ret ? "SUCCESS" : "FAIL"));
                    } else {
                        XLog.i(TAG, "临时文件不存在，" + saveTmpFile);
                    }
                    // Step 8 is sent even if the rename failed; the return value is only logged.
                    listener.onFtpProgress(8, 0, new File(saveFile));
                }

            } else {
                listener.onFtpProgress(9, 0, null);
            }
            // Closing here clears isRun, so this instance cannot run another download loop.
            this.closeConnect();
            listener.onFtpProgress(2, 0, null);
        } else {
            // Math.max keeps the divisor at least 1, so files under 100 bytes report 0, 1, 2...
            // instead of dividing by zero.
            long percent = Math.max(1, remoteSize / 100);
            long progress = 0;
            out = new FileOutputStream(saveTmpFile, true);
            // 从头开始下载
            ftpClient.setRestartOffset(localSize);
            InputStream input = ftpClient.retrieveFileStream(remoteFile);
            byte[] b = new byte[dataChunkSize];
            long length = 0;
            int step = 0;
            while ((step = input.read(b)) != -1 && isRun) {
                out.write(b, 0, step);
                length += step;
                // With percent 10,000, after 30,720 bytes cur is 3, and step 7 is sent only when
                // cur differs from the last value sent.
                long cur = length / percent;
                if (cur != progress) {
                    progress = cur;
                    listener.onFtpProgress(7, progress, null);
                }
            }
            out.flush();
            out.close();
            input.close();
            // 此方法是来确保流处理完毕，如果没有此方法，可能会造成现程序死掉
            if (ftpClient.completePendingCommand()) {
                File xFile = new File(saveFile);
                if (xFile.exists()) {
                    xFile.delete();
                }
                // length counts only this session's bytes, which equals the file length here
                // because the temp file did not exist beforehand.
                if (length != remoteSize) {
                    XLog.i(TAG, "临时文件不存在，" + saveTmpFile);
                    listener.onFtpProgress(9, 0, null);
                } else {
                    xFile = new File(saveTmpFile);
                    if (xFile.exists()) {
                        boolean ret = xFile.renameTo(new File(saveFile));
                        XLog.i(TAG, "下载完成，临时文件重命名  " + (ret ? "SUCCESS" : "FAIL"));
                    } else {
                        XLog.i(TAG, "临时文件不存在，" + saveTmpFile);
                    }
                    listener.onFtpProgress(8, 0, new File(saveFile));
                }
            } else {
                listener.onFtpProgress(9, 0, null);
            }
            this.closeConnect();
            listener.onFtpProgress(2, 0, null);
        }
    }

    public interface FtpDeleteFileListener {
        /**
         * num is a step code: 0 connected, 1 connect failed, 3 not found, 16 deleted, 17 delete
         * failed, 2 closed.
         */
        void onFtpDelete(int num);
    }

    /*
     * 删除文件夹下的文件
     */
    public void deleteSingleFile(String remoteFile, FtpDeleteFileListener listener) throws Exception {
        try {
            openConnect();
            listener.onFtpDelete(0);
        } catch (IOException e1) {
            e1.printStackTrace();
            listener.onFtpDelete(1);
            return;
        }

        FTPFile[] files = ftpClient.listFiles(remoteFile);
        // A missing file returns after step 3 without closing the connection.
        if (files.length == 0) {
            listener.onFtpDelete(3);
            return;
        }
        if (ftpClient.deleteFile(remoteFile)) {
            listener.onFtpDelete(16);
        } else {
            listener.onFtpDelete(17);
        }
        this.closeConnect();
        listener.onFtpDelete(2);
    }

    /*
     * 删除文件夹下的文件
     */
    public int deleteFiles(List<String> remoteFiles) throws Exception {
        // Counts successful deletions, e.g. three paths with one missing and one refused return 1;
        // a connect failure returns 0.
        int ret = 0;

        try {
            openConnect();
        } catch (IOException e1) {
            e1.printStackTrace();
            return ret;
        }

        for (String remote : remoteFiles) {
            FTPFile[] files = ftpClient.listFiles(remote);
            // Paths the server does not list are skipped instead of attempting a delete.
            if (files.length == 0) {
                continue;
            }
            if (ftpClient.deleteFile(remote)) {
                ret++;
            }
        }
        this.closeConnect();
        return ret;
    }

    public FTPFile[] getFtpFiles(String remoteFile, FTPFileFilter filter) throws Exception {
        // Uses the client as it is, so the caller must have called openConnect and not yet
        // closeConnect.
        return ftpClient.listFiles(remoteFile, filter);

    }

    public interface FtpListFileListener {
        void onFtpListFile(int num, List<FTPFile> list);
    }

    /*
     * 列出文件夹下的文件
     */
    public List<FTPFile> listsFiles(String remoteFile, FTPFileFilter filter, FtpListFileListener listener) throws Exception {
        // The same list object is passed with every callback, empty at steps 0, 1 and 19 and
        // filled by step 18.
        List<FTPFile> ret = new ArrayList<>();
        try {
            openConnect();
            listener.onFtpListFile(0, ret);
            Log.d(TAG, "--FTP_CONNECT_SUCCESS--");
        } catch (IOException e1) {
            e1.printStackTrace();
            listener.onFtpListFile(1, ret);
            // Returns null on connect failure but an empty list when the server lists nothing, so
            // callers must handle both.
            return null;
        }
        FTPFile[] files = ftpClient.listFiles(remoteFile, filter);
        if (files.length == 0) {
            listener.onFtpListFile(19, ret);
        } else {
            Log.d(TAG, "--FTP_LISTFILE_SUCCESS--");
            for (FTPFile ftpfile : files)
                Log.d(TAG, "ftpfile = " + ftpfile.getName());
            for (FTPFile ftpFile : files) {
                ret.add(ftpFile);
            }
            listener.onFtpListFile(18, ret);
        }

        this.closeConnect();
        listener.onFtpListFile(2, ret);
        return ret;
    }

    public void openConnect() throws IOException {
        XLog.i(TAG, "FTP open connect: ftp//" + hostName + ":" + serverPort);
        FTPClientConfig conf;
        int reply;
        // The control encoding is set before connecting so commands and replies use UTF-8 for
        // Chinese file names.
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(hostName, serverPort);

        reply = ftpClient.getReplyCode();

        // A negative greeting disconnects and throws, so callers see the same IOException for both
        // refusal and failed login.
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            ftpClient.login(userName, password);
            reply = ftpClient.getReplyCode();
            // Login success is judged by the reply code rather than by the return value of login.
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                XLog.i(TAG, "ftp登陆失败:" + reply);
                throw new IOException("connect fail: " + reply);
            }
            XLog.i(TAG, "ftp登陆成功");

            // The first word of the server's system reply, such as UNIX from "UNIX Type: L8",
            // picks the parser for directory listings.
            conf = new FTPClientConfig(ftpClient.getSystemType().
                    split(" ")[0]);
            conf.setServerLanguageCode("zh");
            ftpClient.configure(conf);
            // Passive mode has the client open the data connections; binary type keeps bytes
            // unchanged, which the size checks in downloadSingleFile rely on.
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        }
    }

    public void closeConnect() throws IOException {
        // Clearing isRun also makes a running download loop stop after its current chunk.
        isRun = false;
        if (ftpClient != null) {
            ftpClient.logout();
            ftpClient.disconnect();
        }
        // After this, isConnected returns false and the other operations have no client to use.
        ftpClient = null;
    }

    public boolean isConnected() {
        if (ftpClient == null)
            return false;
        return ftpClient.isConnected();
    }
}
