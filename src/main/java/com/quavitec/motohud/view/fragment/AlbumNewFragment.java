/*
 * Shows the connected device's SD-card album as three tiles (photos, videos and trip recordings),
 * each with a count and a cover thumbnail, and opens a list screen when a tile is tapped. Data
 * arrives over FTP once the phone has joined the device's Wi-Fi access point. getFtpFileList lists
 * the card on a worker thread, fills the three lists and counts, then posts refreshVieW to the
 * main thread, which picks covers and either loads cached thumbnails or downloads them. mHandler
 * runs connection steps, retries and download results on the main thread, and EventBus events
 * about Bluetooth, Wi-Fi and the access point start listings, retries or an exit. Leaving goes
 * through a confirmation dialog that asks the device to close its album share server before back
 * may leave.
 */
package com.quavitec.motohud.view.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.MediaDataBean;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.AlbumRefreshDataEvent;
import com.quavitec.motohud.event.AlbumRefreshEvent;
import com.quavitec.motohud.event.ApConnectEvent;
import com.quavitec.motohud.event.CloseWifiEvent;
import com.quavitec.motohud.event.ConnectCheckEvent;
import com.quavitec.motohud.event.WifiCloseEvent;
import com.quavitec.motohud.event.WifiDataEvent;
import com.quavitec.motohud.utils.FtpUtil;
import com.quavitec.motohud.view.SettingItemActivity;
import com.quavitec.motohud.wifi.AlbumUtils;
import com.quavitec.motohud.wifi.AllFtpFilter;
import com.quavitec.motohud.wifi.FtpDownloadUtils;
import com.quavitec.motohud.wifi.FtpFileDownloadListener;
import com.quavitec.motohud.wifi.ImageFtpFilter;
import com.quavitec.motohud.wifi.VideoFtpFilter;
import com.quavitec.motohud.wifi.WifiDataOperate;
import com.quavitec.wifi.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.net.ftp.FTPFile;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumNewFragment extends BaseSettingFragment implements View.OnClickListener {

    private static String TAG = "FTP_AlbumHome";

    @BindView(R.id.rl_album_camera_sd)
    RelativeLayout mRelativeLayoutCamera_sd;
    @BindView(R.id.rl_album_video_sd)
    RelativeLayout mRelativeLayoutVideo_sd;
    @BindView(R.id.rl_album_triprec_sd)
    RelativeLayout mRelativeLayoutTriprec_sd;
    @BindView(R.id.tv_album_camera_sd)
    TextView mTextViewCamera_sd;
    @BindView(R.id.tv_album_video_sd)
    TextView mTextViewVideo_sd;
    @BindView(R.id.tv_album_triprec_sd)
    TextView mTextViewTriprec_sd;
    @BindView(R.id.iv_album_iamge1_sd)
    ImageView mImageViewPicture_sd;
    @BindView(R.id.iv_album_iamge2_sd)
    ImageView mImageViewVideo_sd;
    @BindView(R.id.iv_album_iamge3_sd)
    ImageView mImageViewTriprec_sd;
    @BindView(R.id.swiperereshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public boolean isQuitAlbum = false;

    private boolean isReceive;

    private ProgressDialog waitingDialog;

    public final static int WHAT_OPEN_AP_CALLBACK = 0;
    public final static int WHAT_AP_INFO = 1;
    public final static int WHAT_CONNECT_AP = 2;
    public final static int WHAT_DOWNLOAD_COMPLETE = 3;
    public final static int WHAT_CONNECT_TIMEOUT = 4;
    public final static int WHAT_VIEW_DATA = 5;
    public final static int WHAT_OPEN_AP_TIMEOUT = 6;
    public final static int WHAT_CLOSE_AP_CALLBACK = 7;
    public final static int WHAT_LOST_FILE = 8;
    public final static int WHAT_SEND_TEST = 9;
    public final static int WHAT_REGET_FILES = 10;


    /**
     * Shared download helper from FtpDownloadUtils.getInstance; onResume attaches
     * imageDownloadListener to it, and setSDViewData asks it for covers that are not yet cached
     * locally.
     */
    private FtpDownloadUtils ftpDownloadUtils;

    /**
     * 图片下载监听
     */
    private FtpFileDownloadListener imageDownloadListener = new FtpFileDownloadListener() {
        /**
         * 单个文件下载
         * @param type:0：图片，1：视频，3：Trip Rec
         * @param fileTyp:文件类型（0：图片，1：视频，2：缩略图）
         * @param ftpPath
         * @param localPath
         */
        @Override
        public void onFileDownComplete(int type, int fileTyp,  String ftpPath, String localPath) {
            // Called for each finished file. For thumbnails it hands the local path to mHandler as
            // WHAT_DOWNLOAD_COMPLETE, with arg1 set to the category, so the ImageView is changed
            // on the main thread. The type codes match PHOTO, VIDEO and TRIPREC (0, 1, 3).
            XLog.i(TAG, "onImageDownComplete , type = :" + type + " , fileType: " + fileTyp
                    + " , ftpPath: " + ftpPath + " , localPath: " + localPath);
            // Only thumbnail downloads (FILE_TYPE_THUMB) matter here. A thumbnail counts only if it
            // is still the current cover for its category, so late downloads of stale covers are
            // dropped.
            if (fileTyp == FtpDownloadUtils.FILE_TYPE_THUMB) {
                Message message = new Message();
                message.what = WHAT_DOWNLOAD_COMPLETE;
                // ftpPath is compared with the cover fields that refreshVieW sets. If a refresh
                // moved the photo cover from the a.jpg thumbnail to the b.jpg one, a late download
                // of the a.jpg thumbnail no longer equals cameraImgSD and sends nothing.
                if (type == PHOTO && ftpPath.equals(cameraImgSD)) {
                    message.arg1 = PHOTO;
                    message.obj = localPath;
                    mHandler.sendMessage(message);
                } else if (type == VIDEO && ftpPath.equals(videoImgSD)) {
                    message.arg1 = VIDEO;
                    message.obj = localPath;
                    mHandler.sendMessage(message);
                } else if (type == TRIPREC && ftpPath.equals(tripRecImgSD)) {
                    message.arg1 = TRIPREC;
                    message.obj = localPath;
                    mHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onFileDownFial(int type, int fileType, String ftpPath) {

        }

        @Override
        public void onFileLoadComplete() {
            XLog.i(TAG, "onImageLoadComplete");
        }

        @Override
        public void onDownloadProgress(int type, int fileType, String ftpPath, int progress) {

        }

        @Override
        public void onHostFileLost(int type, String ftpPath) {
            // A missing file on the device is reported with only its category; the handler then
            // puts the lost-image icon on that tile.
            Message message = new Message();
            message.what = WHAT_LOST_FILE;
            message.arg1 = type;
            mHandler.sendMessage(message);
        }
    };


    /**
     * Main-thread dispatcher for the album's connection steps, thumbnail results and FTP retries.
     * Delayed messages time the steps: AP info leads to a connect attempt after 3 s or a listing
     * after 1 s, and a failed FTP open sends WHAT_REGET_FILES again after 1 s. onDestroy removes
     * the pending ones.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_OPEN_AP_TIMEOUT:
                    // The open timed out, so the connect timeout is cancelled too before the
                    // screen closes; its Wi-Fi dialog then cannot appear over a finishing
                    // activity.
                    mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
                    ToastUtil.showLong(getContext(), R.string.album_ap_open_timeout);
                    getActivity().finish();
                    break;
                case WHAT_OPEN_AP_CALLBACK:
                    int type = msg.arg1;
                    // Any arg1 other than 1 counts as failure. The open timeout is cancelled so it
                    // cannot raise a second toast, and the screen closes. An arg1 of 1 leaves the
                    // timeout pending until onWifiDataEvent removes it.
                    if (type != 1) {
                        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
                        ToastUtil.showLong(getContext(), R.string.album_ap_open_fail);
                        getActivity().finish();
                    }
                    break;
                case WHAT_AP_INFO:
                    XLog.i(TAG, "WHAT_AP_INFO，");
                    // When the progress dialog is already up, showDialog(String) changes its text
                    // in place, so these steps read as one dialog whose message changes.
                    showDialog(getString(R.string.album_ap_connecting));
                    boolean isDeviceApConnected = WifiDataOperate.getInstance(getContext()).isDeviceApConnected();
                    // The phone is already on the device AP, so the connect timeout is dropped and
                    // listing starts after 1 s. Otherwise a connect attempt is scheduled 3 s
                    // later.
                    if (isDeviceApConnected) {
                        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
                        showDialog(getString(R.string.album_ftp_connecting));
                        mHandler.sendEmptyMessageDelayed(WHAT_REGET_FILES,1000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(WHAT_CONNECT_AP, 3 * 1000);
                    }
                    break;
                case WHAT_CONNECT_AP:
                    boolean isSuccess = WifiDataOperate.getInstance(getContext()).connectDeviceAp();
                    // On failure the user sees the SSID and password from WifiDataOperate and is
                    // offered the system Wi-Fi settings to join by hand. The timeout is removed so
                    // the same prompt does not appear a second time.
                    if (!isSuccess) {
                        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
                        VAlertDialog.Builder builder = new VAlertDialog.Builder(getActivity())
                                .setTitle(R.string.album_wifi_open_alert);
                        builder.setMessage(getString(R.string.album_wifi_ssid) + WifiDataOperate
                                .getInstance
                                        (getContext()).getWlanName() + "\r\n" + getString(R.string.album_wifi_apssword) + WifiDataOperate.getInstance
                                (getContext()).getWlanPassword())
                                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                }).creat().show();
                    }
                    break;
                case WHAT_CONNECT_TIMEOUT:
                    // Checks the AP link once more when the timeout fires. Only a link that is
                    // still missing raises the manual-connect dialog; a link made in the meantime
                    // is only logged.
                    boolean isWifiConnect = WifiDataOperate.getInstance(getContext()).isDeviceApConnected();
                    if (!isWifiConnect) {
                        XLog.i("isWificonnect", " 连接失败");
                        VAlertDialog.Builder builder = new VAlertDialog.Builder(getActivity())
                                .setTitle(R.string.album_wifi_connect_alert);

                        builder.setMessage(getString(R.string.album_wifi_ssid) + WifiDataOperate
                                .getInstance
                                        (getContext()).getWlanName() + "\r\n" + getString(R.string.album_wifi_apssword) + WifiDataOperate.getInstance
                                (getContext()).getWlanPassword())
                                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                }).creat().show();
                    } else {
                        XLog.i("isWificonnect", " 连接成功");
                    }

                    break;
                case WHAT_DOWNLOAD_COMPLETE:
                    // arg1 names the tile and obj the local thumbnail file. Each branch checks its
                    // ImageView for null because the message may arrive after the views are
                    // unbound. Any exception from loading is printed and the tile keeps its image.
                    String localPath = (String) msg.obj;
                    int mediaType = msg.arg1;
                    XLog.i(TAG, "更新界面图片资源， 类型：" + mediaType + "， 地址：" + localPath);
                    try {
                        if (mediaType == PHOTO && mImageViewPicture_sd != null) {
                            Glide.with(getActivity()).load(new File(localPath)).apply(options).into(mImageViewPicture_sd);
                        } else if (mediaType == VIDEO && mImageViewVideo_sd != null) {
                            Glide.with(getActivity()).load(new File(localPath)).apply(options).into(mImageViewVideo_sd);
                        } else if (mediaType == TRIPREC && mImageViewTriprec_sd != null) {
                            Glide.with(getActivity()).load(new File(localPath)).apply(options).into(mImageViewTriprec_sd);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case WHAT_VIEW_DATA:
                    break;
                case WHAT_CLOSE_AP_CALLBACK:
                    int code = msg.arg1;

                    break;
                case WHAT_LOST_FILE:
                    // Puts the lost-image icon on the tile for that category; a type that matches
                    // none of the three constants changes nothing.
                    int lostType = msg.arg1;
                    if (lostType == PHOTO) {
                        mImageViewPicture_sd.setImageResource(R.mipmap.ic_lost_image);
                    } else if (lostType == VIDEO) {
                        mImageViewVideo_sd.setImageResource(R.mipmap.ic_lost_image);
                    } else if (lostType == TRIPREC) {
                        mImageViewTriprec_sd.setImageResource(R.mipmap.ic_lost_image);
                    }
                    break;
                case WHAT_REGET_FILES:
                    // Retries and event-triggered refreshes come through here, so the loading hint
                    // is shown before each such listing. The dialog closes when the listing posts
                    // its result or gives up.
                    showDialog(getString(R.string.album_data_load_hint));
                    getFtpFileList();
                    break;
                case WHAT_SEND_TEST:

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Category codes shared with the FtpDownloadUtils callbacks, MediaDataBean and the list
     * screen's "sub_type" extra; 2 is not a category here.
     */
    private final static int PHOTO = 0;
    private final static int VIDEO = 1;
    private final static int TRIPREC = 3;

    /**
     * Number of consecutive failed FTP opens; reset to 0 after any open that succeeds.
     */
    private int getCount = 0;
    private int testCount = 0;
    /**
     * Built in initData with a default-image placeholder and center crop. Every thumbnail load
     * uses it, so it must be set before any WHAT_DOWNLOAD_COMPLETE or refreshVieW runs.
     */
    private RequestOptions options;

    /**
     * SDCard数据
     */
    private int cameraCountSD = 0;
    /**
     * Per-category counts, written by the listing thread after the lists are filled. onClick uses
     * a count of 0 to refuse to open an empty category.
     */
    private int videoCountSD = 0;
    private int triprecCountSD = 0;

    /**
     * FTP paths of the current cover thumbnails, or null when a category is empty. refreshVieW
     * sets them, and imageDownloadListener compares against them to discard stale downloads.
     */
    private String cameraImgSD = null;
    private String videoImgSD = null;
    private String tripRecImgSD = null;
    /**
     * Formats each file's FTP timestamp for MediaDataBean. Only the listing thread uses it, and
     * the isListing guard allows one listing at a time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Card-relative FTP directories, such as X/Camera/ for a card entry X. Photos and videos share
     * one directory and are told apart only by the filter used.
     */
    private String photoPathSD = null;
    private String videoPathSD = null;
    private String tripRecPathSD = null;

    /**
     * Filters passed to FtpUtil.getFtpFiles; the same video filter serves both the Camera and
     * TripRec directories.
     */
    private VideoFtpFilter videoFtpFilter = new VideoFtpFilter();
    private ImageFtpFilter imageFtpFilter = new ImageFtpFilter();
    private AllFtpFilter allFtpFilter = new AllFtpFilter();

    /**
     * Reused across listings: each listing clears and refills these same instances. They are also
     * what the list screen receives and what AlbumRefreshDataEvent carries.
     */
    ArrayList<MediaDataBean> photoListSD = null;
    ArrayList<MediaDataBean> videoListSD = null;
    ArrayList<MediaDataBean> tripRecListSD = null;

    /**
     * Set when the FTP root shows a card directory; refreshVieW picks covers only while it is
     * true.
     */
    private boolean hasSDCard = false;

    /**
     * Guard against overlapping listings. It is volatile because the main thread sets it while the
     * worker thread, or a runnable posted to mHandler, clears it.
     */
    private volatile boolean isListing = false;

    /**
     * Registers with EventBus (unregistered in onDestroy) and prepares the local thumbnail cache.
     * If the phone is already on the device AP, it starts a listing at once with the refresh
     * spinner; otherwise listing waits for an AP or Wi-Fi event.
     */
    @Override
    protected void initData() {
        super.initData();

        EventBus.getDefault().register(this);

        // The cache directory must exist before setSDViewData looks up or downloads local
        // thumbnail paths; a failure here is only logged.
        boolean isSuccess = AlbumUtils.initThumbPath(getActivity());
        XLog.i(TAG, "缩略图缓存目录初始化：" + isSuccess + " Path:" + AlbumUtils.pathVideoThumb.getAbsolutePath());
        ftpDownloadUtils = FtpDownloadUtils.getInstance(getContext());

        options = RequestOptions.placeholderOf(R.mipmap.ic_default_image)
                .centerCrop();
        // A swipe made while a listing runs is ignored by the isListing guard. The spinner stops
        // when the running listing posts its result.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFtpFileList();
            }
        });
        if (WifiDataOperate.getInstance(getContext()).isDeviceApConnected()) {
            swipeRefreshLayout.setRefreshing(true);
            getFtpFileList();

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!WifiDataOperate.isApOpen() || WifiDataOperate.getInstance(getContext()).isDeviceApConnected()) {
            WifiDataOperate.getInstance(getContext()).isDeviceApConnected();
        }
        // Attached again on every resume so that download results reach this fragment's handler.
        ftpDownloadUtils.setOnDownloadListener(imageDownloadListener);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRelativeLayoutCamera_sd.setOnClickListener(this);
        mRelativeLayoutVideo_sd.setOnClickListener(this);
        mRelativeLayoutTriprec_sd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_album_camera_sd:
                // Counts stay 0 until the first listing finishes, so a tap before then only shows
                // the no-media toast.
                if (cameraCountSD == 0) {
                    ToastUtil.showShort(getActivity(), R.string.album_mo_media_source);
                } else {
                    startActivity(photoListSD, PHOTO);
                }
                break;
            case R.id.rl_album_video_sd:
                if (videoCountSD == 0) {
                    ToastUtil.showShort(getActivity(), R.string.album_mo_media_source);
                } else {
                    startActivity(videoListSD, VIDEO);
                }
                break;
            case R.id.rl_album_triprec_sd:
                if (triprecCountSD == 0) {
                    ToastUtil.showShort(getActivity(), R.string.album_mo_media_source);
                } else {
                    // The type passed here (PHOTO, VIDEO or TRIPREC) is both the title selector and
                    // the "sub_type" extra for the list screen.
                    startActivity(tripRecListSD, TRIPREC);
                }
                break;
            case R.id.btn_wifi_setting:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }

    /**
     * Opens SettingItemActivity for one category. The type chooses the title and is also sent as
     * "sub_type", the list goes as the parcelable "data" extra, and "right" carries the edit
     * label. An unknown type leaves the title empty.
     */
    private void startActivity(ArrayList<MediaDataBean> list, int type) {
        String title = "";
        switch (type) {
            case PHOTO:
                title = getString(R.string.album_camera);
                break;
            case VIDEO:
                title = getString(R.string.album_video);
                break;
            case TRIPREC:
                title = getString(R.string.album_triprec);
                break;
        }
        Intent intent = new Intent(getActivity(), SettingItemActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("right", getString(R.string.album_edit));
        intent.putExtra("id", 4006);
        intent.putExtra("sub_type", type);
        intent.putParcelableArrayListExtra("data", list);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending timeouts, refreshes and connect attempts are removed so none fires against a
        // destroyed fragment.
        mHandler.removeMessages(WHAT_REGET_FILES);
        mHandler.removeMessages(WHAT_CONNECT_AP);
        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
        mHandler.removeMessages(WHAT_SEND_TEST);
        // Pairs with the register in initData. The waiting dialog is dismissed so it does not
        // outlive the activity window.
        EventBus.getDefault().unregister(this);
        dismisDialog();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_album_new;
    }

    @Override
    public void onTitleRightClick(View v) {

    }


    /**
     * 蓝牙连接状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // A Bluetooth drop that will not be retried automatically posts a ConnectCheckEvent 3 s
        // later. Drops with auto-reconnect, and connect events, are ignored.
        if (!event.isConnected) {
            if (!event.isAutoReConnect) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ConnectCheckEvent());
                    }
                }, 3000);
            }
        }

    }

    /**
     * 热点和wifi已连接 可以开始进行数据获取
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiDataEvent(WifiDataEvent event) {
        XLog.i(TAG, "onWifiDataEvent");
        // The AP is up, so the pending open timeout is cancelled even when the phone has not
        // joined it yet. In that case the listing waits for onApConnectEvent.
        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
        if (WifiDataOperate.getInstance(getContext()).isDeviceApConnected()) {
            // Goes through WHAT_REGET_FILES rather than calling getFtpFileList directly, so the
            // loading hint is shown first.
            mHandler.sendEmptyMessageDelayed(WHAT_REGET_FILES,200);
        }
    }

    /**
     * 相册数据刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumRefreshEvent(AlbumRefreshEvent event) {
        // Calls the listing directly, without the hint dialog; a listing that is already running
        // makes this call do nothing.
        getFtpFileList();
    }

    /**
     * wifi 热点已连接
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApConnectEvent(ApConnectEvent event) {
        XLog.i(TAG, "onApConnectEvent  , isconnected = " + event.isConnected);
        // Joining the AP cancels the connect timeout, and listing starts 1 s later.
        if (event.isConnected) {
            mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(WHAT_REGET_FILES,1000);
            ToastUtil.showLong(getContext(), R.string.album_ap_connect_success);
        } else {
            // A drop after the user confirmed quitting, or while the activity is finishing, is
            // expected and raises no retry prompt.
            if (!isQuitAlbum && !getActivity().isFinishing()) {
                onWifiConnectError();
            }
        }
    }



    /**
     * 获取Ftp信息列表
     */
    private void getFtpFileList() {
        // Runs on a worker thread because FTP calls block. Counts and lists are written here and
        // read on the main thread through mHandler.post. A refresh requested while one is running,
        // from swipe, events or retries, is skipped, since both would share the same lists.
        if (isListing) {
            return;
        }
        // Claimed before the thread starts. It is released in the open-failure branch or by the
        // runnable posted at the end.
        isListing = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Start time used only for the cost log, which prints whole seconds.
                long openTime = System.currentTimeMillis();
                XLog.i(TAG, "start get FTP files >>>>>>>>>");
                // Opens a new connection for each listing and closes it before the results are
                // published.
                FtpUtil ftpUtil = new FtpUtil();

                try {
                    ftpUtil.openConnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    isListing = false;
                    // getCount is checked before it is incremented. Failures with getCount 0
                    // through 3 each schedule a retry 1 s later, and the fifth failure in a row
                    // (getCount 4) gives up with a toast. Until an open succeeds, getCount stays
                    // above 3, so any later failed open gives up at once.
                    if (getCount > 3) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismisDialog();
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtil.showLong(getContext(), R.string.album_data_load_fail);
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessageDelayed(WHAT_REGET_FILES, 1000);
                    }
                    getCount++;
                    return;
                }
                /**
                 * 获取相册存放结构
                 */

                FTPFile[] scrArray = null;
                try {
                    // A failed root listing leaves scrArray null, and no card directory is found
                    // in this pass.
                    scrArray = ftpUtil.getFtpFiles("", allFtpFilter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String sdCardPath = null;
                // The root must have at least 3 entries. Every entry other than "emulated" and
                // "self" is taken as the card, and the last such entry wins. For root entries
                // emulated, self and X, the card path becomes X/.
                if (scrArray != null && scrArray.length >= 3) {
                    for (FTPFile file : scrArray) {
                        if (!"emulated".equals(file.getName()) && !"self".equals(file.getName())) {
                            sdCardPath = file.getName() + "/";
                            hasSDCard = true;
                        }
                    }
                }

                // When no card entry is found, the three paths keep whatever values an earlier
                // listing gave them.
                if (sdCardPath != null) {
                    photoPathSD = sdCardPath + "Camera/";
                    videoPathSD = sdCardPath + "Camera/";
                    tripRecPathSD = sdCardPath + "TripRec/";
                }

                if (hasSDCard) {
                    if (photoPathSD != null) {
                        try {
                            // Each category has its own try, so an FTP error in one does not stop
                            // the others. Its list is cleared only after getFtpFiles returns.
                            FTPFile[] ftpFiles = ftpUtil.getFtpFiles(photoPathSD, imageFtpFilter);
                            if (photoListSD != null) {
                                photoListSD.clear();
                            } else {
                                photoListSD = new ArrayList<>();
                            }
                            for (FTPFile file : ftpFiles) {
                                String name = file.getName();
                                // A photo thumbnail keeps the photo's own name under videoThumb/:
                                // X/Camera/a.jpg maps to X/Camera/videoThumb/a.jpg.
                                String imgPath = photoPathSD + "videoThumb/" + name;
                                String videoPath = photoPathSD + name;

                                String time1 = null;
                                // A file without a timestamp gets a null time string.
                                if (file.getTimestamp() != null) {
                                    long create = file.getTimestamp().getTimeInMillis();
                                    time1 = sdf.format(create);
                                }
                                photoListSD.add(new MediaDataBean(PHOTO, name, imgPath, videoPath, file.getSize(), time1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    if (videoPathSD != null) {
                        try {
                            FTPFile[] ftpFiles = ftpUtil.getFtpFiles(videoPathSD, videoFtpFilter);
                            if (videoListSD != null) {
                                videoListSD.clear();
                            } else {
                                videoListSD = new ArrayList<>();
                            }
                            for (FTPFile file : ftpFiles) {
                                String name = file.getName();
                                // Video thumbnails swap ".mp4" for ".jpeg": X/Camera/a.mp4 maps to
                                // X/Camera/videoThumb/a.jpeg. replace changes every occurrence,
                                // and a name without ".mp4" keeps its extension.
                                String imgPath = videoPathSD + "videoThumb/" + name.replace(".mp4", "" +
                                        ".jpeg");
                                String videoPath = videoPathSD + name;
                                String time1 = null;
                                if (file.getTimestamp() != null) {
                                    long create = file.getTimestamp().getTimeInMillis();
                                    time1 = sdf.format(create);
                                }
                                videoListSD.add(new MediaDataBean(VIDEO, name, imgPath, videoPath, file.getSize(), time1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    if (tripRecPathSD != null) {
                        try {
                            // Trip recordings use the video filter and the same .mp4 to .jpeg
                            // thumbnail rule, under X/TripRec/videoThumb/.
                            FTPFile[] ftpFiles = ftpUtil.getFtpFiles(tripRecPathSD, videoFtpFilter);
                            if (tripRecListSD != null) {
                                tripRecListSD.clear();
                            } else {
                                tripRecListSD = new ArrayList<>();
                            }
                            for (FTPFile file : ftpFiles) {
                                String name = file.getName();
                                String imgPath = tripRecPathSD + "videoThumb/" + name.replace(".mp4",
                                        ".jpeg");
                                String videoPath = tripRecPathSD + name;
                                String time1 = null;
                                if (file.getTimestamp() != null) {
                                    long create = file.getTimestamp().getTimeInMillis();
                                    time1 = sdf.format(create);
                                }
                                tripRecListSD.add(new MediaDataBean(TRIPREC, name, imgPath,
                                        videoPath, file.getSize(), time1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                try {
                    // The connection is closed before publishing. A close error is only printed,
                    // and the collected lists are still used.
                    ftpUtil.closeConnect();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                getCount = 0;
                // Counts are taken from the lists before sorting; a list that no listing has
                // created counts as 0.
                cameraCountSD = photoListSD != null ? photoListSD.size() : 0;
                videoCountSD = videoListSD != null ? videoListSD.size() : 0;
                triprecCountSD = tripRecListSD != null ? tripRecListSD.size() : 0;
                // Sorting uses MediaDataBean's own ordering, and refreshVieW takes element 0 of
                // each sorted list as the cover.
                if (photoListSD != null) {
                    Collections.sort(photoListSD);
                }
                if (videoListSD != null) {
                    Collections.sort(videoListSD);
                }
                if (tripRecListSD != null) {
                    Collections.sort(tripRecListSD);
                }

                long useTime = System.currentTimeMillis() - openTime;
                XLog.i(TAG, "End get FTP files <<<<<<< cost time = " + useTime / 1000);
                if (hasSDCard) {
                    XLog.i(TAG, "当前有SDCard 获得相册数据 ： 图片 " + cameraCountSD + "， 视频 " + videoCountSD
                            + "， 行车记录： " + triprecCountSD);
                }

                // UI work and the release of isListing run on the main thread. When the fragment
                // is no longer added, the views are skipped, but the guard is still cleared so
                // later listings can run.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            refreshVieW();
                            dismisDialog();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        isListing = false;
                    }
                });

                // Posted from the worker thread with the same list objects this fragment keeps, so
                // subscribers see them cleared and refilled by the next listing.
                AlbumRefreshDataEvent event = new AlbumRefreshDataEvent();
                event.photoListSD = photoListSD;
                event.tripRecListSD = tripRecListSD;
                event.videoListSD = videoListSD;
                EventBus.getDefault().post(event);

            }
        }.start();
    }

    /**
     * Runs on the main thread after a listing. It picks each category's cover as the img of its
     * first list element, or null when the list is empty, then sends counts and covers to the
     * views. Without a card, only the counts are shown, with default images.
     */
    private void refreshVieW() {
        if (hasSDCard) {
            if (cameraCountSD > 0) {
                cameraImgSD = photoListSD.get(0).img;
            } else {
                cameraImgSD = null;
            }
            if (videoCountSD > 0) {
                videoImgSD = videoListSD.get(0).img;
            } else {
                videoImgSD = null;
            }
            if (triprecCountSD > 0) {
                tripRecImgSD = tripRecListSD.get(0).img;
            } else {
                tripRecImgSD = null;
            }
            setSDViewData(cameraCountSD, cameraImgSD, videoCountSD, videoImgSD, triprecCountSD, tripRecImgSD);
        } else {
            setSDViewData(cameraCountSD, null, videoCountSD, null, triprecCountSD, null);
        }
    }

    /**
     * SDcard 界面数据设置
     *
     * @param countPhoto
     * @param imgPhoto
     * @param countVideo
     * @param imgVideo
     * @param countTripRec
     * @param imgTripRec
     */
    private void setSDViewData(int countPhoto, String imgPhoto, int countVideo, String imgVideo, int
            countTripRec, String imgTripRec) {
        // Shows the counts first. Each cover then gets one of three things: the default image when
        // there is no cover, the locally cached thumbnail through Glide, or a download request
        // whose result returns through imageDownloadListener and WHAT_DOWNLOAD_COMPLETE.
        mTextViewCamera_sd.setText("" + countPhoto);
        mTextViewVideo_sd.setText("" + countVideo);
        mTextViewTriprec_sd.setText("" + countTripRec);

        //本地图片资源显示
        String photoPath = AlbumUtils.getThumbLocalPath(PHOTO, imgPhoto);
        String videoPath = AlbumUtils.getThumbLocalPath(VIDEO, imgVideo);
        String locusPath = AlbumUtils.getThumbLocalPath(TRIPREC, imgTripRec);
        // Local paths come from AlbumUtils.getThumbLocalPath for each category and FTP path; only
        // a file that exists is loaded directly.
        boolean isPhotoExist = FileUtils.isFileExits(photoPath);
        boolean isVideoExist = FileUtils.isFileExits(videoPath);
        boolean isLocusExist = FileUtils.isFileExits(locusPath);

        if (TextUtils.isEmpty(imgPhoto)) {
            mImageViewPicture_sd.setImageResource(R.mipmap.ic_default_image);
        } else {
            if (isPhotoExist) {
                Glide.with(getActivity()).load(photoPath).apply(options).into(mImageViewPicture_sd);
            } else {
                // The tile keeps its current image until the download completes. If the cover
                // changes first, the listener discards the result.
                ftpDownloadUtils.downloadThumbFromFtp(PHOTO, imgPhoto);
            }
        }

        if (TextUtils.isEmpty(imgVideo)) {
            mImageViewVideo_sd.setImageResource(R.mipmap.ic_default_image);
        } else {
            if (isVideoExist) {
                Glide.with(getActivity()).load(videoPath).apply(options).into(mImageViewVideo_sd);
            } else {
                ftpDownloadUtils.downloadThumbFromFtp(VIDEO, imgVideo);
            }
        }

        if (TextUtils.isEmpty(imgTripRec)) {
            mImageViewTriprec_sd.setImageResource(R.mipmap.ic_default_image);
        } else {
            if (isLocusExist) {
                Glide.with(getActivity()).load(locusPath).apply(options).into(mImageViewTriprec_sd);
            } else {
                ftpDownloadUtils.downloadThumbFromFtp(TRIPREC, imgTripRec);
            }
        }
    }


    /**
     * Progress dialog for the connection and loading steps. It returns without showing anything
     * when the fragment has no activity, since handler messages can arrive after detach.
     */
    private void showDialog(String msg) {
        XLog.i(TAG, "showDialog:" + msg);
        if (getActivity() == null) {
            return;
        }

        // A dialog that is already showing only gets the new message. Otherwise a new
        // ProgressDialog replaces the reference, so dismisDialog closes only the latest one.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.setMessage(msg);
        } else {
            waitingDialog = new ProgressDialog(getActivity());
            waitingDialog.setMessage(msg);
        }
        waitingDialog.setIndeterminate(true);
        waitingDialog.show();
    }

    /**
     * Does nothing when no dialog is showing, so every path that ends a listing can call it.
     */
    private void dismisDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }


    /**
     * Only shows a toast; the CloseWifiEvent posted by the quit dialog arrives here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWifiEvent(CloseWifiEvent event) {
        XLog.i(TAG, "onCloseWifiEvent");
        if (event != null) {
            ToastUtil.showShort(getActivity(), R.string.album_ap_closing);
        }
    }

    /**
     * Shown when the AP link drops unexpectedly. Confirming asks the device over Bluetooth to
     * close the album share server, with the reply addressed to WHAT_CLOSE_AP_CALLBACK, and closes
     * the screen even if that request throws.
     */
    private void onWifiConnectError() {
        VAlertDialog.Builder builder = new VAlertDialog.Builder(getActivity())
                .setTitle(R.string.album_ap_disconnect_retry);
        builder.setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    XBluetoothManager.closeAlbumShareServer(mHandler.obtainMessage(WHAT_CLOSE_AP_CALLBACK));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            }
        }).creat().show();
    }

    /**
     * A Wi-Fi close event with isCloseed set closes the album through WifiDataOperate and finishes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWifiCloseEvent(WifiCloseEvent event) {
        if (event != null && event.isCloseed) {
            WifiDataOperate.getInstance(getContext()).closeAlbum();
            getActivity().finish();
        }
    }

    /**
     * Back is a two-step exit. The first press shows the quit dialog and returns true to consume
     * the press. Once the dialog has set isQuitAlbum, back closes the album and returns false so
     * the default back handling proceeds.
     */
    @Override
    public boolean onBack() {
        if (!isQuitAlbum) {
            showDialog();
            return true;
        } else {
            WifiDataOperate.getInstance(getContext()).closeAlbum();
        }
        return false;
    }


    /**
     * Confirming requests the share server close, marks the album as quitting and posts
     * CloseWifiEvent(true); cancel only dismisses the dialog.
     */
    private void showDialog() {
        VAlertDialog.Builder builder = new VAlertDialog.Builder(getActivity())
                .setTitle(R.string.album_quit_title).setMessage(R.string.album_quit_message);
        builder.setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    XBluetoothManager.closeAlbumShareServer(mHandler.obtainMessage(WHAT_CLOSE_AP_CALLBACK));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                // Set even when the close call throws, so back then leaves the album.
                isQuitAlbum = true;
                EventBus.getDefault().post(new CloseWifiEvent(true));
            }
        })
                .setLeftBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).creat().show();
    }

}
