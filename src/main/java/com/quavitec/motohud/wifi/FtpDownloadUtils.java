/*
 * Runs FTP downloads of images, thumbnails and videos on a pool of three threads and reports
 * progress and results to one shared listener. Each request first checks whether the local file
 * already exists; if it does, completion is reported at once. Otherwise the request registers a
 * task in downloadMap under its server path and increments downloadCount. The completion, failure,
 * missing-file, exception and stop paths each remove that entry and decrement the count. When the
 * count reaches zero the listener gets onFileLoadComplete. The map and counter are guarded by the
 * instance lock because callbacks arrive on pool threads.
 */
package com.quavitec.motohud.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.bean.MediaDataBean;
import com.quavitec.motohud.utils.FtpUtil;
import com.quavitec.wifi.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FtpDownloadUtils {
    private static final String TAG = FtpDownloadUtils.class.getSimpleName();
    private Context mContext;
    private FtpFileDownloadListener mListener;
    private ExecutorService executorService;
    /**
     * Always changes together with a downloadMap put or remove under the lock, so it equals the
     * number of entries in the map.
     */
    private int downloadCount = 0; //下载文件数量
    private static FtpDownloadUtils mInstance;

    /**
     * Keys are server paths. While a key is present, further requests for that file are ignored
     * until its task ends.
     */
    private HashMap<String, FtpDownloadThread> downloadMap = new HashMap<>();

    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_VIDEO = 1;
    public static final int FILE_TYPE_THUMB = 2;

    private FtpDownloadUtils(Context mContext) {
        this.mContext = mContext;
        executorService = Executors.newFixedThreadPool(3);
        initDownloadDir();
    }

    /**
     * Keeps the application context of the first caller with a non-null context. Returns null if
     * called with null before any instance exists.
     */
    public static FtpDownloadUtils getInstance(Context context) {
        if (context != null && null == mInstance) {
            mInstance = new FtpDownloadUtils(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Runs once, at construction, against whatever thumbnail folder is set at that moment. mkdir
     * results are not checked.
     */
    private void initDownloadDir() {
        if (AlbumUtils.pathImage != null && !AlbumUtils.pathImage.exists())
            AlbumUtils.pathImage.mkdir();
        if (AlbumUtils.pathVideo != null && !AlbumUtils.pathVideo.exists())
            AlbumUtils.pathVideo.mkdir();
        if (AlbumUtils.pathVideoThumb != null && !AlbumUtils.pathVideoThumb.exists())
            AlbumUtils.pathVideoThumb.mkdir();
    }

    public void downloadMediaImagerfromFtp(MediaDataBean mediaDataBean) {
        // A null bean or an empty img field is dropped without any callback.
        if (mediaDataBean != null && !TextUtils.isEmpty(mediaDataBean.img))
            downloadImageFromFtp(mediaDataBean.type,mediaDataBean.img);

    }

    public void downloadMediaThumbfromFtp(MediaDataBean mediaDataBean) {
        if (mediaDataBean != null && !TextUtils.isEmpty(mediaDataBean.img))
            downloadThumbFromFtp(mediaDataBean.type,mediaDataBean.img);

    }

    public synchronized void downloadThumbFromFtp(int albumType, String serverPath) {
        String localImagePath = AlbumUtils.getThumbLocalPath(albumType, serverPath);
        String fileName = FileUtils.getFileName(serverPath);
        // An existing local file is reported complete right away, on the caller's thread and
        // without changing downloadCount, so it never triggers onFileLoadComplete.
        if (FileUtils.isFileExits(localImagePath)) {
            XLog.i(TAG, "downloadThumbFromFtp --- Local File Exits : FileName" + fileName);
            if (mListener != null) {
                mListener.onFileDownComplete(albumType,FILE_TYPE_THUMB,serverPath,localImagePath);
            }

        } else {
            if (!downloadMap.containsKey(serverPath)) {
                addDownloadCount();
                FtpDownloadThread downloadThread = new FtpDownloadThread(albumType, FILE_TYPE_THUMB, serverPath);
                // The entry is stored before execute so that the task's identity-checked cleanup
                // finds itself in the map.
                downloadMap.put(serverPath, downloadThread);
                executorService.execute(downloadThread);
            } else {
                XLog.i(TAG, "下载任务已经开启" + serverPath);
            }
        }
    }

    public synchronized void downloadImageFromFtp(int albumType, String serverPath) {
        String localImagePath = AlbumUtils.getImageLocalPath(albumType, serverPath);
        String fileName = FileUtils.getFileName(serverPath);
        if (FileUtils.isFileExits(localImagePath)) {
            XLog.i(TAG, "downloadImageFromFtp --- Local File Exits : FileName" + fileName);
            if (mListener != null) {
                mListener.onFileDownComplete(albumType,FILE_TYPE_IMAGE,serverPath,localImagePath);
            }

        } else {
            if (!downloadMap.containsKey(serverPath)) {
                addDownloadCount();
                FtpDownloadThread downloadThread1 = new FtpDownloadThread(albumType, FILE_TYPE_IMAGE, serverPath);
                downloadMap.put(serverPath, downloadThread1);
                executorService.execute(downloadThread1);
            } else {
                XLog.i(TAG, "下载任务已经开启" + serverPath);
            }
        }
    }

    public synchronized void downloadVideoFile(int albumType, String fileName) {
        // Videos always go to pathVideo whatever albumType is. albumType is only passed through to
        // the callbacks.
        String localImagePath = AlbumUtils.getVideoLocalPath(fileName);
        FileUtils.getFileName(fileName);
        if (FileUtils.isFileExits(localImagePath)) {
            XLog.i(TAG, "Local File Exits : " + localImagePath);
            if (mListener != null) {
                mListener.onFileDownComplete(albumType,FILE_TYPE_VIDEO,fileName,localImagePath);
            }

        } else {
            if (!downloadMap.containsKey(fileName)) {
                addDownloadCount();
                FtpDownloadThread downloadThread = new FtpDownloadThread(albumType, FILE_TYPE_VIDEO, fileName);
                downloadMap.put(fileName, downloadThread);
                executorService.execute(downloadThread);
            } else {
                XLog.i(TAG, "下载任务已经开启" + fileName);
            }
        }
    }

    public synchronized int getDownloadCount() {
        return downloadCount;
    }

    private synchronized void addDownloadCount() {
        downloadCount++;
    }

    private synchronized void updateDownloadCount(FtpDownloadThread task) {
        // Identity check: a stopped task has already removed its entry, and a new task may have
        // taken the same key since. A late callback from the old task must not remove the newer
        // entry or decrement the count a second time.
        if (downloadMap.get(task.serverPath) == task) {
            updateDownloadCount(task.serverPath);
        }
    }

    private synchronized void updateDownloadCount(String filePath) {
        if (downloadMap.containsKey(filePath)) {
            downloadMap.remove(filePath);
            // Example: three queued downloads give a count of 3. After all three end it reaches 0
            // and onFileLoadComplete fires once.
            downloadCount--;
            XLog.i(TAG, "下载任务减少 ， COUNT = " + downloadCount);
            if (downloadCount == 0) {
                if (mListener != null) {
                    mListener.onFileLoadComplete();
                } else {
                    XLog.e(TAG, "Download listener is null ,Can't call onImageLoadComplete");
                }
            }
        }
    }

    public void onClose() {
        // Downloads keep running after this. Their later callbacks only log that no listener is
        // set.
        this.mListener = null;
        XLog.e(TAG, "clear Download listener");
    }

    public void stopDownload(String filePath) {
        FtpDownloadThread downloadThread;
        synchronized (this) {
            downloadThread = downloadMap.get(filePath);
        }
        // The failure, missing-file, stop and exception markers are all 100 or above, so tasks
        // already ended that way are skipped. The lookup is locked, but stop runs outside the
        // lock.
        if (downloadThread != null && downloadThread.downstate < 100) {
            downloadThread.stop();
        }
    }

    /**
     * Each task fixes its local folder and file name at construction, matching the path the
     * request methods checked for existence.
     */
    class FtpDownloadThread implements Runnable {
        private String localFilePath;
        private String serverPath;
        private String localDir;
        private String fileName;
        public int downstate = 0;
        private int fileType;
        private int albumType;
        private FtpUtil ftpUtil;
        public boolean isRun = true;

        public FtpDownloadThread(int albumType, int fileType, String serverPath) {
            this.fileType = fileType;
            this.albumType = albumType;
            this.serverPath = serverPath;

            if (fileType == FILE_TYPE_VIDEO) {
                localFilePath = AlbumUtils.getVideoLocalPath(serverPath);
                localDir = AlbumUtils.pathVideo.getAbsolutePath() + "/";
            } else if (fileType == FILE_TYPE_THUMB){
                localFilePath = AlbumUtils.getThumbLocalPath(albumType,serverPath);
                localDir = AlbumUtils.pathVideoThumb.getAbsolutePath() + "/";
            }  else {
                localFilePath = AlbumUtils.getImageLocalPath(albumType, serverPath);
                // Image tasks take their folder from getLocalDirFile: type 0 goes to the picture
                // folder, 1 and 3 to the thumbnail folder, and anything else to the screenshot
                // folder.
                localDir = AlbumUtils.getLocalDirFile(albumType).getAbsolutePath() + "/";
            }
            fileName = FileUtils.getFileName(serverPath);

        }

        @Override
        public void run() {
            // isRun is read only here. Stopping a task before the pool starts it skips the task
            // entirely; a task already running is ended by closing its connection instead.
            if (!isRun) {
                return;
            }
            try {
                ftpUtil = new FtpUtil();
                ftpUtil.downloadSingleFile(serverPath, localDir, fileName, new FtpUtil.FtpProgressListener() {
                    @Override
                    public void onFtpProgress(int progressType, long size, File file) {
                        switch (progressType) {
                            // download progress
                            case 7:
                                downstate = (int) size;
                                if (mListener != null) {
                                    mListener.onDownloadProgress(albumType, fileType, serverPath, downstate);
                                } else {
                                    XLog.e(TAG, "Download listener is null ,Can't call onDownloadProgress");
                                }
                                break;
                            // download complete
                            case 8:
                                XLog.i(TAG, "下载成功" + serverPath);
                                // downstate drops back below 100, but the map entry is removed on
                                // the next line, so stopDownload can no longer find this task.
                                downstate = 0;
                                updateDownloadCount(FtpDownloadThread.this);
                                if (mListener != null) {
                                    mListener.onFileDownComplete(albumType, fileType, serverPath, localFilePath);
                                } else {
                                    XLog.e(TAG, "Download listener is null ,Can't call onFileDownComplete");
                                }
                                // Only images and videos are sent to the media scanner. Thumbnails
                                // are not announced.
                                if (fileType != FILE_TYPE_THUMB)
                                try {
                                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    Uri localUri = Uri.fromFile(new File(localFilePath));
                                    localIntent.setData(localUri);
                                    mContext.sendBroadcast(localIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            // download failed
                            case 9:
                                downstate = 102;
                                XLog.i(TAG, "下载失败" + serverPath);
                                updateDownloadCount(FtpDownloadThread.this);
                                if (mListener != null) {
                                    mListener.onFileDownFial(albumType, fileType, serverPath);
                                }
                                break;
                            // file missing on the server
                            case 20:
                                downstate = 101;
                                XLog.i(TAG, "服务端文件不存在" + serverPath);
                                updateDownloadCount(FtpDownloadThread.this);
                                if (mListener != null) {
                                    mListener.onHostFileLost(albumType, serverPath);
                                }
                                break;
                        }
                    }
                });

            } catch (Exception e) {
                // Exceptions from FtpUtil end the task like a failure, with marker 109, and go
                // through the same identity-checked decrement.
                e.printStackTrace();
                XLog.i(TAG, "文件下载出错：" + serverPath);
                downstate = 109;
                updateDownloadCount(FtpDownloadThread.this);
                if (mListener != null) {
                    mListener.onFileDownFial(albumType, fileType, serverPath);
                }
            }
        }

        public void stop() {
            this.isRun = false;
            if (ftpUtil != null && ftpUtil.isConnected()) {
                try {
                    ftpUtil.closeConnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ftpUtil = null;
            downstate = 103;
            // Removes by path without the identity check. If closing the connection later leads to
            // a failure callback, that callback finds the entry gone and changes nothing.
            updateDownloadCount(serverPath);

        }
    }

    public void setOnDownloadListener(FtpFileDownloadListener downloadListener) {
        // There is only one listener, so setting a new one replaces the previous one.
        mListener = downloadListener;
        if (mListener == null) {
            XLog.e(TAG, "Download listener is null");
        } else {
            XLog.e(TAG, "Set Download listener : " + downloadListener);
        }
    }

    public void removeOnDownloadListener(FtpFileDownloadListener downloadListener) {
        // Clears the listener only if it is the one passed in, so a listener that has already been
        // replaced cannot remove its successor.
        if (mListener != null && downloadListener == mListener) mListener = null;
    }

}
