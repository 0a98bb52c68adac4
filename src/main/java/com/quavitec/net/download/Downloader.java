/*
 * Downloads one HTTP resource to a local file, with pause, resume across runs and automatic retry.
 * download starts an init thread that sends a GET to learn the content length. On success it posts
 * the task to a main-looper handler, which builds and starts a DownloadThread. The DownloadThread
 * constructor compares a JSON record file with the temp file to pick the resume offset; run then
 * requests the remaining byte range, appends it to the temp file and renames the file when done.
 * mProgress, isPause, isDownload and reStartCount are shared between callers and worker threads,
 * and every listener callback runs on a worker thread.
 */
package com.quavitec.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载工具类.
 */
public class Downloader {
    private static final String TAG = "DownloadTask";
    /**
     * Retry budget copied into reStartCount at construction and again on each 206 response; being
     * static, a change reaches every instance at its next refill.
     */
    private static int RetryTimes = 3;
    /**
     * Replaced by each download call; may be null, since every callback site checks for null.
     */
    private OnDownloadListener mlistener;
    private Context mContext = null;
    /**
     * Bytes present in the temp file during the current run: seeded from fileInfo.progress when
     * run starts, raised per chunk, and copied back into the record on pause or failure.
     */
    private long mProgress = 0L;
    /**
     * Retries left. It drops by one on each failed run and is refilled whenever the server answers
     * 206, so it counts consecutive runs that fail before any 206, not failures overall.
     */
    private int reStartCount = RetryTimes;
    // 此参数是用于暂停下载，不是停止，记录当前下载进度，等到继续下载的时候可以
    // 从此下载的点继续下载。
    private boolean isPause = false;

    /**
     * Set by download and cleared when init fails or a download run ends, including before a retry
     * is posted, so it reads false between attempts.
     */
    private volatile boolean isDownload = false;

    /**
     * Record and temp files are told apart by these suffixes; clearOtherDownload deletes any other
     * file that ends with one of them.
     */
    public static final String INFO_SUFFIX = ".dwl";
    public static final String TEMP_SUFFIX = ".tmp";

    public Downloader(Context context) {
        mContext = context;
    }

    /**
     * 清除除了新下载任务的其他下载任务,清除缓存文件夹中的下载临时文件和下载记录文件
     *
     * @param dir               缓存文件夹
     * @param currentFileName   新下载任务文件名称
     */
    public static void clearOtherDownload(String dir, String currentFileName) {

        String suffix = FileUtil.getFileSuffix(currentFileName);
        XLog.i(TAG, "当前任务的文件后缀：" + suffix);
        // String.replace swaps every occurrence of the suffix, so if the suffix is ".apk",
        // "app.apk" maps to "app.tmp" and "app.dwl".
        String currentTempFileName = currentFileName.replace(suffix, TEMP_SUFFIX);
        String currentInfoFileName = currentFileName.replace(suffix, INFO_SUFFIX);
        File cacheDir = new File(dir);
        // A missing path or a plain file is skipped, and only direct children are scanned;
        // subdirectories are not entered.
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    if (fileName.equals(currentTempFileName) || fileName.equals(currentInfoFileName)) {
                        XLog.i(TAG, "当前任务的文件，file name = " + fileName);
                    } else if (fileName.endsWith(TEMP_SUFFIX) || fileName.endsWith(INFO_SUFFIX)) {
                        boolean delResult = file.delete();
                        XLog.i(TAG, "删除其他未完成下载任务文件，file name = " + fileName + " ， 删除结果：" + (delResult ? "成功" : "失败"));
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so each DownloadThread is constructed on that thread, and its
     * constructor may read and delete files there. Code 0 is posted both by the init thread and by
     * the retry path; other codes are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                DownloadInfo info = (DownloadInfo) msg.obj;
                DownloadThread downTask = new DownloadThread(info);
                downTask.start();
            }
        }
    };

    /**
     * Only takes effect when reStartCount is next refilled, that is in a new instance or after the
     * next 206 response.
     */
    public static void setRetryTimes(int retryTimes) {
        RetryTimes = retryTimes;
    }

    /**
     * 判读是否任务正在下载任务
     * @return  true 正在下载，false 下载暂停或者下载失败等
     */
    public boolean isDownload() {
        return isDownload;
    }

    /**
     * 下载
     * @param url       下载的连接
     * @param dir       本地保存的文件夹
     * @param filename  本地保存的文件名称
     * @param listener  下载监听{@link OnDownloadListener}
     */
    public void download(String url, String dir, String filename, OnDownloadListener listener) {
        mlistener = listener;

        DownloadInfo info = new DownloadInfo(url, dir, filename);
        XLog.i(TAG, "download: filename: " + filename + " , Dir :" + dir + " , Url :" + url);
        isDownload = true;
        // Clearing the flag lets a paused task continue: calling download again with the same url,
        // dir and filename finds the record saved at pause and uses its offset.
        isPause = false;
        new DownloadInitThread(info).start();
    }

    /**
     * 停止当前的任务下载
     */
    public void stopDownload() {
        // Only sets a flag. The download thread checks it after each written chunk, saves the
        // record, stops and reports onDownloadPause, so at least one more chunk may be written.
        isPause = true;
        XLog.i(TAG, "stopDownload");
    }

    /**
     * 从服务器获取下载的文件大小，并检查本地临时文件。
     */
    class DownloadInitThread extends Thread {
        private DownloadInfo fileInfo = null;

        public DownloadInitThread(DownloadInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            boolean isSuccess = false;
            boolean isNeedCreateTempFile;
            try {
                // A plain GET used only for its headers; the body is never read, and the
                // connection is dropped in finally.
                URL url = new URL(fileInfo.url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                int responseCode = conn.getResponseCode();
                if (200 == responseCode) {
                    // getContentLength gives -1 when the length is unknown or above
                    // Integer.MAX_VALUE. Such responses, like non-200 codes, end as an init
                    // failure, and init failures are never retried.
                    int length = conn.getContentLength();
                    if (length > 0) {
                        fileInfo.total = length;
                        isSuccess = true;
                        XLog.i(TAG, "DownloadInitThread :文件的总大小 = " + fileInfo.total);
                        //检查临时文件，不存在时创建保存目录;
                        if (FileUtil.isFileExits(fileInfo.getAbsoluteTempPath())) {
                            XLog.i(TAG, "临时文件已经存在，Path = " + fileInfo.getAbsoluteTempPath());
                            isNeedCreateTempFile = false;
                        } else {
                            XLog.i(TAG, "临时文件不存在，创建新的临时文件，Path = " + fileInfo.getAbsoluteTempPath());
                            isNeedCreateTempFile = true;
                        }

                        // Only the save directory is made here, one level deep; the temp file is
                        // created later by the appending FileOutputStream in DownloadThread, which
                        // also calls mkdirs.
                        if (isNeedCreateTempFile) {
                            String dir = fileInfo.dir;
                            File diretory = new File(dir);
                            if (!diretory.exists()) {
                                diretory.mkdir();
                            }
                        }
                    }
                } else {
                    XLog.i(TAG, "Init Thread: connection.getResponseCode: " + responseCode);
                }
            } catch (MalformedURLException e) {
                isSuccess = false;
                e.printStackTrace();
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
                XLog.e(TAG, "Get File size fail ,  " + e.getMessage());
            } finally {
                //网络请求关闭;
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //回调到UI线程中;
            if (isSuccess) {
                // Hands fileInfo, now carrying total, to the main-looper handler.
                mHandler.obtainMessage(0, fileInfo).sendToTarget();
            } else {
                // This failure callback runs on the init thread itself.
                isDownload = false;
                if (null != mlistener) {
                    mlistener.onDownloadFailed(new Exception("Can't get File info from Service！"));
                }
            }
        }
    }

    private boolean updateDownloadRecord(DownloadInfo info) {
        // The whole DownloadInfo is stored as JSON, so the constructor can read total, url,
        // filename, dir and progress back from it.
        String downloadRecord = JSONObject.toJSONString(info);

        boolean result = FileUtil.writerText2File(info.getAbsoluteInfoPath(), downloadRecord);
        XLog.i(TAG, "下载记录更新或者保存结果： " + (result ? "成功" : "失败"));
        return result;
    }

    private DownloadInfo getDownloadRecord(DownloadInfo info) {
        // A missing or empty record yields null, which DownloadThread treats as a fresh start.
        String downloads = FileUtil.readTextFromFile(info.getAbsoluteInfoPath(), "utf-8");
        if (!TextUtils.isEmpty(downloads)) {
            XLog.i(TAG, "下载记录： " + downloads);
            return JSONObject.parseObject(downloads, DownloadInfo.class);
        } else {
            return null;
        }
    }

    private boolean deleteDownloadRecord(DownloadInfo info) {
        boolean deleteResult = FileUtil.deleteFile(info.getAbsoluteInfoPath());
        XLog.i(TAG, "下载记录删除结果：" + (deleteResult ? "成功" : "失败"));
        return deleteResult;
    }

    private boolean deleteTempFile(DownloadInfo info) {
        try {
            // A file that is absent counts as success; only a failed delete or an exception
            // returns false.
            File file = new File(info.dir, info.getTempFilename());
            boolean result = true;
            if (file.exists()) {
                result = file.delete();
            }
            XLog.i(TAG, "临时文件删除" + (result ? "成功" : "失败"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(TAG, "临时文件删除失败");
        }
        return false;
    }

    /**
     * 下载线程.
     */
    class DownloadThread extends Thread {
        private DownloadInfo fileInfo = null;


        /**
         * The saved progress is reused only when the record matches this task's total, url and
         * filename, the temp file exists and its length equals the recorded progress. Every other
         * case restarts at 0 and removes the stale files.
         */
        public DownloadThread(DownloadInfo info) {
            this.fileInfo = info;

            DownloadInfo downloadRecord = getDownloadRecord(info);
            if (null != downloadRecord) {
                // For example, a record with total 1000 and progress 400, plus a 400-byte temp
                // file, resumes at 400; if the server now reports total 1200, the temp file and
                // the record are both deleted.
                if (downloadRecord.total == info.total && downloadRecord.url.equals(info.url) && downloadRecord.filename.equals(info.filename)) {
                    File file = new File(downloadRecord.dir, downloadRecord.getTempFilename());
                    if(file.exists()) {
                        long downloadSize = file.length();
                        //判断数据中记录的已经下载大小和磁盘文件中的大小是否一致
                        if (downloadSize == downloadRecord.progress) {
                            fileInfo.progress = downloadRecord.progress;
                        } else {
                            XLog.e(TAG, "已下载的文件与记录的大小值不符，清除现有的数据和文件！");
                            deleteDownloadRecord(info);
                            try {
                                boolean deleteResult = file.delete();
                                XLog.i(TAG, "删除已下载的文件，删除结果： "+(deleteResult?"成功":"失败"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            fileInfo.progress = 0;
                        }
                        XLog.i(TAG, "已经下载了部分文件，已经下载的大小 = " + fileInfo.progress + " , 总文件大小 = " + fileInfo.total + " , 已下载的文件大小 = " + downloadSize, true);
                    } else {
                        XLog.e(TAG, "已经下载临时文件不存在，放弃已经下载的记录，重新开始下载 ");
                        fileInfo.progress = 0;
                        deleteDownloadRecord(info);
                    }
                } else {
                    XLog.e(TAG, "下载记录与当前下载任务不一致，重新开始下载 !");
                    fileInfo.progress = 0;
                    deleteTempFile(info);
                    deleteDownloadRecord(info);
                }
            } else {
                // Without a record an existing temp file has no known offset, so it is removed
                // before run opens it for appending.
                fileInfo.progress = 0;
                deleteTempFile(info);
            }
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            OutputStream os = null;
            boolean downloadStatus = false;
            mProgress = fileInfo.progress;
            XLog.i(TAG, "Start Download File , current size = " + mProgress + " , Total size = " + fileInfo.total);
            try {
                URL url = new URL(fileInfo.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("GET");

                // Range ends are inclusive, so with progress 400 and total 1000 the header reads
                // bytes=400-1000. The end lies one past the last index 999, and per the HTTP range
                // rules the server serves bytes 400 to 999.
                connection.setRequestProperty("Range", "bytes=" + fileInfo.progress + "-" + fileInfo.total);//设置获取实体数据的范围

                File dir = new File(fileInfo.dir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileInfo.getTempFilename());
                int responseCode = connection.getResponseCode();
                XLog.i(TAG, "Download Thread: connection.getResponseCode: " + responseCode);
                // Only 206 is accepted, even at offset 0. A server that answers 200 and ignores
                // Range, or any other code, makes the run fail and go to the retry path.
                if (206 == connection.getResponseCode()) {
                    File tempFile = file;
                    //更新标志，允许重试
                    reStartCount = RetryTimes;
                    is = connection.getInputStream();
                    // Append mode puts the new bytes after those already on disk; this is why the
                    // constructor insists that the file length equals the offset.
                    os = new FileOutputStream(tempFile, true);

                    // 要开始写数据了;
                    byte[] buffer = new byte[1024 * 2];
                    int hasRead;

                    long lastTimeMills = System.currentTimeMillis();
                    long lastProgress = mProgress;
                    while ((hasRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, hasRead);
                        // 更新 progress;
                        mProgress += hasRead;
                        long timeSpace = System.currentTimeMillis() - lastTimeMills;
                        // Roughly once a second, logs the bytes received since the previous log
                        // line as the speed.
                        if (timeSpace >= 1000) {
                            lastTimeMills = System.currentTimeMillis();
                            XLog.i(TAG, "Download Speed = " + StringUtils.fmtSpace(mProgress - lastProgress));
                            lastProgress = mProgress;
                        }
                        // 更新到ui上;
                        if (null != mlistener) {
                            // The percentage is recomputed for every chunk of up to 2 KB: 512000
                            // of 1024000 bytes gives 50.0.
                            float rate = mProgress * 100f / fileInfo.total;
                            mlistener.onDownloading(rate);
                        }
                        // Checked after the write, so the progress saved in the record equals the
                        // bytes written to the file.
                        if (isPause) {
                            //记录下载的值
                            fileInfo.progress = mProgress;
                            //这里是用于下载暂停之间的数据进度处理，所以保存下载记录，
                            // 等到下次重新下载的时候可以从这里得到有效数据
                            updateDownloadRecord(fileInfo);
                            break;
                        }
                    }
                    // Closed before renameTo so the rename acts on a finished file; finally closes
                    // again for paths where an exception skipped this block.
                    try {
                        os.flush();
                        os.close();
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!isPause) {
                        // The rename result is only logged; downloadStatus below becomes true
                        // either way.
                        boolean renameResult = tempFile.renameTo(new File(dir, fileInfo.filename));
                        XLog.i(TAG, "DownloadThread ，下载成功！ ,  文件重命名" + (renameResult ? "成功" : "失败"));
                        //完成下载，清除下载记录
                        deleteDownloadRecord(fileInfo);
                    }
                    // Also true for a pause; the callbacks below tell the two cases apart by
                    // isPause.
                    downloadStatus = true;
                } else {
                    XLog.e(TAG, "run: connection.getResponseCode: Fail = " + responseCode);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                XLog.e(TAG, "Download File size fail ,  " + e.getMessage());
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            isDownload = false;
            // 回调下载结果;
            if (downloadStatus) {
                if (isPause) {
                    if (null != mlistener) {
                        mlistener.onDownloadPause();
                    }
                } else if (null != mlistener) {
                    mlistener.onDownloadSuccess(null);
                }
            } else {
                // Saving progress lets the next DownloadThread constructor find a matching record
                // and resume from mProgress, as long as the temp file length agrees.
                fileInfo.progress = mProgress;
                updateDownloadRecord(fileInfo);
                // With RetryTimes 3 and no 206 at all, the first run and three retries fail, and
                // the fourth failure reports onDownloadFailed.
                if (reStartCount > 0) {
                    XLog.e(TAG, "Restart download file: restart count = " + reStartCount + " , 已下载大小 =" + mProgress);
                    reStartCount--;
                    // 只要文件还没有下载完，尝试重新下载。
                    mHandler.obtainMessage(0, fileInfo).sendToTarget();
                } else {
                    XLog.e(TAG, "Download Fial , 重试三次后仍然失败！ 已下载大小 = " + mProgress);
                    if (null != mlistener) {
                        mlistener.onDownloadFailed(new Exception(""));
                    }
                }
            }
        }
    }
}
