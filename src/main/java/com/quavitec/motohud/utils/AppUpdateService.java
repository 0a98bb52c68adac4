/*
 * Holds a single shared instance plus static helpers for an app update: rounding a division, and
 * queueing an APK download with the system DownloadManager. A download reports its id on EventBus
 * so a listener elsewhere can follow it.
 */
package com.quavitec.motohud.utils;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.quavitec.bluetooth.event.BtMessageEvent;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateService {
    Context context;
    public static final String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "QuaviTec/";
    public static boolean isUpdate = false;
    /**
     * Created eagerly at class load; LazyHolder only hands it out.
     */
    private static final AppUpdateService INSTANCE = new AppUpdateService();
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private boolean flag = false;

    private static class LazyHolder {
        public static AppUpdateService getThis(Context context) {
            // Every getInstance call overwrites the shared context, so the instance keeps
            // whichever context was passed last.
            INSTANCE.context = context;
            return INSTANCE;
        }
    }

    public static AppUpdateService getInstance(Context context) {
        return LazyHolder.getThis(context);
    }

    /**
     * Divides v1 by v2 and rounds half-up to scale decimal places, e.g. div(10, 3, 2) gives 3.33
     * and div(2, 3, 0) gives 1.0.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds the BigDecimal from the decimal text, so 0.1 stays
        // 0.1 instead of its binary expansion; a v2 of zero makes BigDecimal.divide throw
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide
                (new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static void downloadApk(Context context,String version,String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The download only proceeds over Wi-Fi; on mobile data DownloadManager holds it
            // queued.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saved in the public Downloads folder as MotoEye_<version>.apk, e.g. version 2.1
            // becomes MotoEye_2.1.apk.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "MotoEye_" + version + ".apk");
            request.setTitle("MotoEye_" + version);
            String info = "正在下载中……";
            request.setDescription(info);
            request.setMimeType("application/vnd.android.package-archive");
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadID = dManager.enqueue(request);
            // Message code 11 carries the enqueue id in obj so the receiver can match the
            // completed download.
            BtMessageEvent event = new BtMessageEvent(11);
            event.obj = downloadID;
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
