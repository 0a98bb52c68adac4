/*
 * Opens the album-sharing hotspot on the connected device and waits until the phone has joined it.
 * Once joined, it hands over to MainFunctionActivity with function id 2003. initData calls
 * startAlbum, which asks XBluetoothManager to start the share server and arms a 10-second timeout.
 * After that, WifiDataEvent, ApConnectEvent and the handler's delayed messages decide what
 * happens: open the album page, show the hotspot name and password for manual joining, or finish.
 * Everything runs on the main thread, because the handler uses the main looper and every
 * subscriber uses ThreadMode.MAIN, so the boolean flags are shared without locking.
 */
package com.quavitec.motohud.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.ApConnectEvent;
import com.quavitec.motohud.event.CloseWifiEvent;
import com.quavitec.motohud.event.ConnectCheckEvent;
import com.quavitec.motohud.event.WifiCloseEvent;
import com.quavitec.motohud.event.WifiDataEvent;
import com.quavitec.motohud.wifi.WifiDataOperate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumStartActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "FTP_AlbumStart";
    /**
     * Message codes handled by mHandler; only the values matter, as switch labels and for
     * removeMessages, so each must stay distinct from the others.
     */
    public static final int WHAT_OPEN_AP_CALLBACK = 0;
    public static final int WHAT_CONNECT_AP = 2;
    public static final int WHAT_CONNECT_TIMEOUT = 4;
    public static final int WHAT_OPEN_AP_TIMEOUT = 6;
    public static final int WHAT_SEND_TEST = 9;
    public static final int WHAT_OPEN_ALBUMPAGE = 11;
    public static final int WHAT_OPEN_CHECK = 20;
    public static final int WHAT_CLOSE_AP_CALLBACK = 7;
    /**
     * True between onStop and the next onStart or onResume; openAlbumPage checks it so that the
     * next screen is not started while this one is in the background.
     */
    private boolean isStop =false;
    @BindView(R.id.tb_join_team)
    Toolbar toolbar;
    @BindView(R.id.btn_wifi_setting)
    Button mButtonWifiSetting;

    @BindView(R.id.btn_join_team_back)
    ImageView mImageViewBack;

    @BindView(R.id.lv_conn_wifi)
    LinearLayout mLoadingView;

    @BindView(R.id.lv_ap_info)
    LinearLayout mConnInfoView;

    @BindView(R.id.tv_ssid)
    TextView tvWifiName;
    @BindView(R.id.tv_pwd)
    TextView tvWifiPwd;
    /**
     * Set only after the user confirms the quit dialog; until then Back shows that dialog, and
     * once it is set a hotspot disconnect no longer brings up the retry dialog.
     */
    public  boolean isQuitAlbum = false;
    /**
     * Records an album-page open that was deferred because the activity was stopped; onResume
     * replays it, and every report that the hotspot is not connected clears it.
     */
    private boolean isOpenAlbumPage =false;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_OPEN_AP_CALLBACK:
                    // The share-server result arrives in arg1, and 1 means the hotspot opened; on
                    // success nothing happens here and the flow waits for WifiDataEvent, which
                    // cancels the timeout instead.
                    if (msg.arg1 != 1) {
                        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
                        ToastUtil.showLong(getBaseContext(),R.string.album_ap_open_fail);
                        finish();
                    }
                    break;
                // Fires 10 000 ms after startAlbum unless a failure callback or WifiDataEvent has
                // removed it; the screen then gives up and closes.
                case WHAT_OPEN_AP_TIMEOUT:
                    mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
                    ToastUtil.showLong(getBaseContext(),R.string.album_ap_open_timeout);
                    finish();
                    break;
                case WHAT_CONNECT_AP:

                    // A false result means the phone did not join by itself, so the user gets the
                    // hotspot name and password and a shortcut to the system Wi-Fi settings.
                    if (!WifiDataOperate.getInstance(getBaseContext()).connectDeviceAp()) {
                        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
                        new VAlertDialog.Builder(getBaseContext())
                                .setTitle(R.string.album_wifi_open_alert)
                                .setMessage(getString(R.string.album_wifi_ssid) + WifiDataOperate.getInstance(getBaseContext()).getWlanName() + "\r\n" +
                                        getString(R.string.album_wifi_apssword) + WifiDataOperate.getInstance(getBaseContext()).getWlanPassword()
                                )
                                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                })
                                .creat()
                                .show();
                    }
                    // 继续检查热点连接状态
                case WHAT_CONNECT_TIMEOUT:
                    if (!WifiDataOperate.getInstance(getBaseContext()).isDeviceApConnected()){
                        XLog.i(TAG," isWificonnect 连接失败");
                        new VAlertDialog.Builder(getBaseContext())
                                .setTitle(R.string.album_wifi_connect_alert)
                                .setMessage(getString(R.string.album_wifi_ssid) + WifiDataOperate.getInstance(getBaseContext()).getWlanName() + "\r\n" +
                                        getString(R.string.album_wifi_apssword) + WifiDataOperate.getInstance(getBaseContext()).getWlanPassword()
                                )
                                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                })
                                .creat()
                                .show();
                    }else {
                        XLog.i("isWificonnect"," 连接成功");
                    }
                    break;
                // The close result is ignored; the quit and retry dialogs carry on without waiting
                // for it.
                case WHAT_CLOSE_AP_CALLBACK:

                    break;
                case WHAT_OPEN_ALBUMPAGE: {
                    openAlbumPage();
                }
                break;
                // Scheduled 2 s after every onResume; for example, on return from the Wi-Fi
                // settings screen with the phone already on the hotspot, the album page opens
                // without waiting for ApConnectEvent.
                case WHAT_OPEN_CHECK:
                {
                    if (WifiDataOperate.getInstance(getBaseContext()).isDeviceApConnected()) {
                        openAlbumPage();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Registered before startAlbum so that events answering the start request reach this
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(toolbar).init();

        startAlbum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.i(TAG,"onResume");
        isStop = false;

        // Replays an open that openAlbumPage deferred while stopped; if that open finishes the
        // activity, onDestroy later cancels the check scheduled below.
        if (isOpenAlbumPage ){
            openAlbumPage();
        }

        mHandler.sendEmptyMessageDelayed(WHAT_OPEN_CHECK,2000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        XLog.i(TAG,"onStart");
        isStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        XLog.i(TAG,"onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        XLog.i(TAG,"onStop");
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLog.i(TAG,"onDestroy");
        // Cancels the pending timeouts and the resume check so they do not fire after the screen
        // is gone.
        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
        mHandler.removeMessages(WHAT_SEND_TEST);
        mHandler.removeMessages(WHAT_OPEN_CHECK);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mButtonWifiSetting.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_album_start;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join_team_back:
                onBackPressed();
                break;
            case R.id.btn_wifi_setting:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hotspot is torn down only after the user has confirmed quitting in the dialog.
        if (isQuitAlbum) {
            WifiDataOperate.getInstance(this).closeAlbum();
            super.onBackPressed();
        } else {
            showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWifiEvent(CloseWifiEvent event) {
        XLog.i(TAG,"onCloseWifiEvent");
        // The quit dialog in this class posts CloseWifiEvent, so confirming quit also lands here
        // and shows the closing toast.
        if (event != null) {
            ToastUtil.showShort(this,R.string.album_ap_closing);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWifiCloseEvent(WifiCloseEvent event) {
        // A confirmed closure reported from elsewhere ends the session: the deferred open is
        // dropped, the album is closed and the screen leaves.
        if (event != null&&event.isCloseed) {
            isOpenAlbumPage = false;
            WifiDataOperate.getInstance(this).closeAlbum();
            finish();
        }
    }

    /**
     * 蓝牙断开且不自动重连时，延迟检查连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(final StateChangeEvent event) {
        // ConnectCheckEvent goes to other subscribers; this class has no handler for it.
        if (!event.isConnected) {
            if(!event.isAutoReConnect){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ConnectCheckEvent());
                    }
                },3000);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApConnectEvent(ApConnectEvent event) {
        XLog.i(TAG,"onApConnectEvent  , isconnected = "+event.isConnected);
        // Success cancels the connect timeout and opens the album page after 1 s; if the activity
        // is stopped by then, openAlbumPage defers the open to onResume.
        if (event.isConnected) {
            mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(WHAT_OPEN_ALBUMPAGE, 1000);
            ToastUtil.showLong(this,R.string.album_ap_connect_success);
        }else if (!isQuitAlbum){
            isOpenAlbumPage = false;
            // The retry dialog appears only while the activity is not finishing. A disconnect
            // on a finishing screen only clears the deferred-open flag.
            if (!isFinishing()) {
                onWifiConnectError();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiDataEvent(WifiDataEvent event) {


        XLog.i(TAG,"onWifiDataEvent");
        // Hotspot data arriving means the open request succeeded, so the 10-second timeout is
        // cancelled first.
        mHandler.removeMessages(WHAT_OPEN_AP_TIMEOUT);
        // If the phone is already on the hotspot, the album page opens after 200 ms. Otherwise the
        // loading view is swapped for the name and password so the user can join by hand. The
        // resume check or ApConnectEvent then picks up the join.
        if (WifiDataOperate.getInstance(this).isDeviceApConnected()) {
            mHandler.sendEmptyMessageDelayed(WHAT_OPEN_ALBUMPAGE, 200);
        }else {
            isOpenAlbumPage = false;
            tvWifiName.setText(getString(R.string.album_wifi_ssid) + WifiDataOperate.getInstance(this).getWlanName());
            tvWifiPwd.setText(getString(R.string.album_wifi_apssword) + WifiDataOperate.getInstance(this).getWlanPassword());
            mLoadingView.setVisibility(View.GONE);
            mConnInfoView.setVisibility(View.VISIBLE);
        }
    }

    private void startAlbum() {
        boolean bRet = false;
        try {
            // Either exception leaves bRet false, so an uninitialised or disconnected Bluetooth
            // link is handled the same as a refused request.
            bRet = XBluetoothManager.startAlbumShareServer(0, mHandler.obtainMessage(WHAT_OPEN_AP_CALLBACK));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
        if (!bRet) {
            XLog.i(TAG,"热点开启失败，");
            ToastUtil.showLong(this,R.string.album_ap_open_fail);
            finish();
            return;
        }
        // Armed only after a successful start; a failed WHAT_OPEN_AP_CALLBACK or a WifiDataEvent
        // removes it.
        mHandler.sendEmptyMessageDelayed(WHAT_OPEN_AP_TIMEOUT, 10 * 1000);
        WifiDataOperate.getInstance(this).openAlbum();
    }

    /**
     * Offers only a confirm button; confirming closes the share server and leaves this screen.
     */
    private void onWifiConnectError() {
        new VAlertDialog.Builder(this)
                .setTitle(R.string.album_ap_disconnect_retry)
                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            XBluetoothManager.closeAlbumShareServer(mHandler.obtainMessage(WHAT_CLOSE_AP_CALLBACK));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                })
                .creat()
                .show();
    }

    /**
     * Confirming closes the share server and marks the quit but does not leave by itself; the
     * screen stays until Back is pressed again or a WifiCloseEvent finishes it. Cancel changes
     * nothing.
     */
    private void showDialog() {
        new VAlertDialog.Builder(this).setTitle(R.string.album_quit_title)
                .setMessage(R.string.album_quit_message)
                .setRightBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            XBluetoothManager.closeAlbumShareServer(mHandler.obtainMessage(WHAT_CLOSE_AP_CALLBACK));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                        // Set even when the close call throws, so Back then leaves the screen.
                        isQuitAlbum = true;
                        EventBus.getDefault().post(new CloseWifiEvent(true));
                    }
                })
                .setLeftBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .creat()
                .show();

    }

    /**
     * Opening while stopped only records the request, and the next onResume calls this again.
     * Otherwise the album page starts and this screen finishes, so Back from that page does not
     * return here.
     */
    private void openAlbumPage(){
        XLog.i(TAG,"openAlbumPage ， 打开相册界面！");
        if (isStop){
            isOpenAlbumPage = true;
            return;
        }
        // 2003：相册功能页
        startMainFunctionActivity(getString(R.string.text_album), 2003, null);
        finish();
    }

    /**
     * Passes the values as extras named title, id and right; right may be null, as it is for the
     * album page.
     */
    private void startMainFunctionActivity(String title, int id, String right) {
        Intent intent = new Intent(this, MainFunctionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("right", right);
        AlbumStartActivity.this.startActivity(intent);
    }
}
