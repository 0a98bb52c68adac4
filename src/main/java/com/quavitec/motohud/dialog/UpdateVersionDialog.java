/*
 * Prompts the user to update the app: the dialog shows the new version's notes, and its confirm
 * button either hands an already downloaded APK to installation or downloads the APK first.
 * setVersionInfo must be called before the first show, because onCreate runs initView, which reads
 * versionInfo and computes fileName in checkDownloadApk. fileName is then shared by the confirm
 * click and installApp. The dialog is the Downloader's listener, and every callback posts its work
 * to the main looper through mHandler before touching views. A finished download posts an
 * InstallAppEvent carrying fileName over EventBus and dismisses, while cancel and back stop a
 * running download first.
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.AppVersionInfo;
import com.quavitec.motohud.databinding.DialogUpdateVersionBinding;
import com.quavitec.motohud.event.InstallAppEvent;
import com.quavitec.motohud.utils.UpdateVercodeUtils;
import com.quavitec.net.download.Downloader;
import com.quavitec.net.download.OnDownloadListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: Update App Version Dialog
 */
public class UpdateVersionDialog extends Dialog implements OnDownloadListener {
    /**
     * Log tag
     */
    private final static String TAG = "UpdateVersion";

    /**
     * view binding object
     */
    private DialogUpdateVersionBinding mBinding;

    /**
     * APP new version info
     */
    private AppVersionInfo versionInfo;

    /**
     * Downloader
     */
    private Downloader downloader = null;

    /**
     * Apk file path
     */
    private String fileName = null;

    /**
     * Handler instance
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper so Runnables posted from download callbacks update views on the
        // UI thread; only post is used, so handleMessage adds nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Constructor
     *
     * @param context Context
     */
    public UpdateVersionDialog(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param themeResId int
     */
    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param cancelable boolean
     * @param cancelListener OnCancelListener
     */
    protected UpdateVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Oncreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches every view through it.
        mBinding = DialogUpdateVersionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * Set version info
     *
     * @param mVersionInfo Version info
     */
    public void setVersionInfo(AppVersionInfo mVersionInfo) {
        // Only stored here; the title text and checked file name are read in onCreate, so setting
        // it after the first show does not change them.
        this.versionInfo = mVersionInfo;
    }

    /**
     * Init View
     */
    private void initView() {
        // Existence is checked again at click time, so a file that appeared after checkDownloadApk
        // is installed instead of downloaded again.
        mBinding.tvTipConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check file exit
                if (FileUtil.isFileExits(fileName)) {
                    // installApp ignores its File argument and uses fileName, so null is passed.
                    installApp(null);
                } else {
                    startDownload();
                }
            }
        });
        mBinding.tvTipCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopDownload only logs when nothing is downloading, so the dialog is dismissed
                // in either case.
                stopDownload();
                dismiss();
            }
        });
        mBinding.tvTipTitle.setText(R.string.title_update_version);
        // versionInfo must be set by now; a null value throws here.
        mBinding.tvTipContent.setText(versionInfo.content);
        // Matches the whole percent values from 0 to 100 set in onDownloading.
        mBinding.progressBar2.setMax(100);

        // Can not cancel dialog by touch outside
        setCanceledOnTouchOutside(false);

        // Check file exit
        checkDownloadApk();
    }

    /**
     * Check apk exit
     */
    private void checkDownloadApk() {
        // Built from the same directory and local name later handed to the downloader in
        // startDownload, so a finished download is found here the next time the dialog is created.
        fileName = UpdateVercodeUtils.APK_DOWNLOAD_DIR + UpdateVercodeUtils.getLocalFileName(versionInfo);
        if (FileUtil.isFileExits(fileName)) {
            // File exit : install
            mBinding.tvTipConfim.setVisibility(View.VISIBLE);
            mBinding.tvTipConfim.setText(R.string.tip_updata_install);
        } else {
            // File not exit, need updata
            mBinding.tvTipConfim.setVisibility(View.VISIBLE);
            mBinding.tvTipConfim.setText(R.string.tip_updata_updata);
        }
    }

    /**
     * Start download APK file
     */
    private void startDownload() {
        String localFileName = UpdateVercodeUtils.getLocalFileName(versionInfo);
        // Delete other downloader files
        Downloader.clearOtherDownload(UpdateVercodeUtils.APK_DOWNLOAD_DIR, localFileName);
        // Hiding confirm during the download prevents a second start; the failure and pause
        // callbacks make it visible again.
        mBinding.lvProgress.setVisibility(View.VISIBLE);
        mBinding.tvTipConfim.setVisibility(View.GONE);
        downloader = null;
        // A fresh Downloader is made for each attempt, and the old reference is dropped before the
        // new download starts.
        downloader = new Downloader(getContext());
        downloader.download(versionInfo.apk_url, UpdateVercodeUtils.APK_DOWNLOAD_DIR, localFileName, this);
    }

    /**
     * Stop download
     */
    private void stopDownload() {
        XLog.i(TAG, "stopDownload");
        // Stops only when a downloader exists and reports itself downloading; otherwise it just
        // logs.
        if (downloader != null && downloader.isDownload()) {
            downloader.stopDownload();
        } else {
            XLog.e(TAG, "Not in downloading state! Stop Downloading fail!");
        }
    }

    /**
     * Install App
     *
     * @param file File - Apk file
     */
    private void installApp(final File file) {
        XLog.i(TAG, "Install App Update， file name = " + fileName);
        // Installation itself is left to the InstallAppEvent subscriber; the dialog only posts the
        // path and closes.
        EventBus.getDefault().post(new InstallAppEvent(fileName));
        dismiss();
    }

    /**
     * Download status
     *
     * @return Ture is in downloading
     */
    private boolean isDownloading() {
        return downloader != null && downloader.isDownload();
    }

    /**
     * Back pressed
     */
    @Override
    public void onBackPressed() {
        // Stops the download before the default back handling closes the dialog.
        stopDownload();
        super.onBackPressed();
    }

    /**
     * Start
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stop
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Download success
     *
     * @param file File
     */
    @Override
    public void onDownloadSuccess(final File file) {
        // installApp touches views and dismisses, so it runs through the main-looper handler
        // whatever thread reports success.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                installApp(file);
            }
        });
    }

    /**
     * Downloading
     *
     * @param progress download progress in percent
     */
    @Override
    public void onDownloading(float progress) {
        // The cast truncates toward zero, so 57.9 becomes 57; it is computed before posting, so
        // the Runnable captures a fixed value.
        int percent = (int) progress;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBinding.progressBar2.setProgress(percent);
                mBinding.tvPercent.setText(percent + "%");
            }
        });
    }

    /**
     * Download fail
     *
     * @param e Exception
     */
    @Override
    public void onDownloadFailed(Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // After the toast, the progress area is hidden and confirm shows the update label
                // again, so a tap rechecks the file and calls startDownload for a new attempt.
                ToastUtil.showLong(getContext(), R.string.tip_download_fail_retry);
                mBinding.lvProgress.setVisibility(View.GONE);
                mBinding.tvTipConfim.setVisibility(View.VISIBLE);
                mBinding.tvTipConfim.setText(R.string.tip_updata_updata);
            }
        });
    }

    /**
     * Pause download
     */
    @Override
    public void onDownloadPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The progress area stays visible; a tap on confirm rechecks the file and starts a
                // new Downloader if the file is absent.
                mBinding.tvTipConfim.setVisibility(View.VISIBLE);
                mBinding.tvTipConfim.setText(R.string.tip_download_resume);
            }
        });
    }
}
