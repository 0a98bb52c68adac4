/*
 * Main screen of the app: a side drawer, function tiles and status icons for the host, control,
 * wifi and intercom links. Server replies arrive as Messages on mHandler, which updates the user
 * header, the ride totals and the saved team. Connection changes arrive as EventBus events, which
 * swap icons and tile selection, so registration in initView must come before any event this
 * screen waits for. Lifecycle hooks keep isShow true only while the screen is in the foreground,
 * and that flag gates the update and multi-phone dialogs. A delayed message triggers a version
 * check 30 seconds after setup unless an update event arrives first.
 */
package com.quavitec.motohud.view;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ARToolUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.AppVersionInfo;
import com.quavitec.motohud.bean.GlassDeviceInfo;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.UpdateVersionDialog;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.event.CheckVersionEvent;
import com.quavitec.motohud.event.ComInfoEvent;
import com.quavitec.motohud.event.ConnectCheckEvent;
import com.quavitec.motohud.event.DisconnectBleEvent;
import com.quavitec.motohud.event.GetDeviceInfoEvent;
import com.quavitec.motohud.event.HostConnectEvent;
import com.quavitec.motohud.event.HostInfoEvent;
import com.quavitec.motohud.event.IntercomBtConnEvent;
import com.quavitec.motohud.event.MultPhoneConnectedEvent;
import com.quavitec.motohud.event.PushStateEvent;
import com.quavitec.motohud.event.StartServiceEvent;
import com.quavitec.motohud.event.TrackUpdateEvent;
import com.quavitec.motohud.event.UserDataRefreshEvent;
import com.quavitec.motohud.event.VersionUpdataEvent;
import com.quavitec.motohud.event.ViewExitEvent;
import com.quavitec.motohud.event.WifiStatueEvent;
import com.quavitec.motohud.event.WxBondEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.push.VPushManager;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.talkback.TalkbackManager;
import com.quavitec.motohud.talkback.TalkbackUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;

/**
 * Implements OnClickListener so that one onClick switch on view ids handles every tile, drawer
 * row, status row and the header icon and name.
 */
public class Main2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_main_icon)
    ImageView imageView;

    @BindView(R.id.iv_diawer_icon)
    ImageView mImageViewIcon;

    @BindView(R.id.tv_drawer_name)
    TextView mTextViewName;
    @BindView(R.id.track_distance)
    TextView mTextViewDis;
    @BindView(R.id.track_time)
    TextView mTextViewDura;

    /**
     * The order of ids matters: drawer rows are looked up by id, but the main tile lists are also
     * indexed by position in setListener.
     */
    @BindViews({R.id.ly_drawer_my, R.id.ly_drawer_intercom, R.id.ly_drawer_help,
            R.id.ly_drawer_online, R.id.ly_drawer_setting, R.id.ly_wechat_setting})
    List<LinearLayout> layoutList;

    /**
     * Position 2 in this list is ly_team, which setListener selects by index.
     */
    @BindViews({R.id.ly_navigate, R.id.ly_album, R.id.ly_team, R.id.ly_setting_main})
    List<LinearLayout> layoutListMain;

    /**
     * Position 1 in this list is ly_team_en, which setListener selects by index.
     */
    @BindViews({R.id.ly_album_en, R.id.ly_team_en, R.id.ly_setting_main_en})
    List<LinearLayout> layoutListMainEn;

    @BindView(R.id.iv_state_host)
    ImageView mImageViewHost;
    @BindView(R.id.iv_state_ct)
    ImageView mImageViewCt;
    @BindView(R.id.iv_state_wifi)
    ImageView mImageViewWifi;
    @BindView(R.id.iv_state_tb)
    ImageView mImageViewTb;
    @BindView(R.id.iv_push_connect)
    ImageView connTagView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbars)
    Toolbar toolbar;

    @BindView(R.id.ly_ridedata)
    RelativeLayout mTrackDataView;
    @BindView(R.id.lv_dev_fun_zh)
    LinearLayout mHudFunViewZh;
    @BindView(R.id.lv_dev_fun_en)
    LinearLayout mHudFunViewEn;
    @BindView(R.id.tv_main_connect)
    LinearLayout mTextViewConnect;

    HighLight mHightLight;

    /**
     * Ride totals from the last drive-info reply, kept so that onTrackUpdateEvent can skip a
     * refetch when nothing has changed.
     */
    private long distance = 0;
    private long duration = 0;

    private static final String TAG = "M3 Main2";

    private RequestOptions options;

    /**
     * Request codes let onActivityResult tell the overlay settings screen apart from the Bluetooth
     * enable prompt.
     */
    private static final int REQUEST_CODE_FLOAT_PERMISSION = 1010;
    private static final int REQUEST_CODE_BT_OPEN = 1000;

    /**
     * Bound to the main looper, so replies from the http controllers can touch views directly. The
     * what codes used are 0 for user info, 1 for drive totals, 2 for team info and 4 for the
     * delayed version check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only an arg1 of 0 reloads the header, which reads its values from
                    // InfoDataHelper rather than from the message.
                    if (msg.arg1 == 0) {
                        refreshUserData();
                    }
                    break;
                case 1:
                    if (msg.arg1 == 0) {
                        // The reply carries its totals in the data Bundle under "distance" and
                        // "duration". Both are stored before setTrackView formats them.
                        Bundle bundle = msg.getData();
                        distance = bundle.getLong("distance");
                        duration = bundle.getLong("duration");
                        setTrackView();
                    }
                    break;
                case 2:
                    // An arg1 of 0 stores the TeamInfo from msg.obj, and an arg1 of 1 clears the
                    // stored team. Any other arg1 leaves it as it is. The stored team later
                    // decides where the team tile leads.
                    if (msg.arg1 == 0) {
                        TeamInfo team= (TeamInfo) msg.obj;
                        TalkbackUtils.saveTalkbackTeam(getBaseContext(), team);
                    } else if (msg.arg1 == 1) {
                        TalkbackUtils.saveTalkbackTeam(getBaseContext(), null);
                    }
                    break;
                case 4:
                    // Drops any duplicate pending check so that only one CheckVersionEvent is
                    // posted.
                    removeMessages(4);
                    XLog.i(TAG, "mHandler , what = 4 , CheckVersionEvent");
                    EventBus.getDefault().post(new CheckVersionEvent());
                    break;
                default:break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the BLE service early. onResume later checks again that it is running.
        startService(new Intent(this, BleCommService.class));
    }

    @Override
    protected void initView() {
        // Built before refreshUserData runs, because that method passes these options to Glide for
        // a round avatar with a placeholder.
        options = new RequestOptions().placeholder(R.mipmap.ic_team_user).circleCrop()
                .error(R.mipmap.ic_team_user);

        showNextTipView();

        // Registered before the GetDeviceInfoEvent post below, so that a HostInfoEvent answer can
        // reach onHostInfoEvent.
        EventBus.getDefault().register(this);

        // init status bar
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
        // Starts the network requests now. The totals and team fill in later, when the replies
        // reach mHandler.
        onUpdataUserInfo();

        try {
            // isConnected can throw XUninitException. In that case the rest of this block is
            // skipped, and the host icon and tile selection keep their layout defaults.
            if (XBluetoothManager.isConnected()) {
                mImageViewHost.setImageResource(R.mipmap.ic_host_conn);
                EventBus.getDefault().post(new GetDeviceInfoEvent());
            } else {
                mImageViewHost.setImageResource(R.mipmap.ic_host_disconn);
            }
            // The team tile is always selected, because it works without the device. The other
            // tiles are selected only while connected, and onHostConnect repeats the same rule.
            for (View view: layoutListMain) {
                if (view.getId() == R.id.ly_team) {
                    view.setSelected(true);
                } else {
                    view.setSelected(XBluetoothManager.isConnected());
                }
            }
            for (View view: layoutListMainEn) {
                if (view.getId() == R.id.ly_team_en) {
                    view.setSelected(true);
                } else {
                    view.setSelected(XBluetoothManager.isConnected());
                }
            }
        } catch (XUninitException e) {
            e.printStackTrace();
        }
        // Shows the bind row and its divider only when the stored flag allows it. refreshHudView
        // below can force them visible for the m6 models.
        boolean isShowWx = InfoDataHelper.getInstance(this).getWxBondEnable();
        findViewById(R.id.ly_wechat_setting).setVisibility(isShowWx ? View.VISIBLE : View.GONE);
        findViewById(R.id.line_wx).setVisibility(isShowWx ? View.VISIBLE : View.GONE);

        refreshHudView();
        // Fills the header at once from stored data, before the user-info reply comes back.
        refreshUserData();

        XLog.i(TAG, "initView");
        // Clears any pending check before scheduling, so a second initView cannot queue two. The
        // check fires after 30 * 1000 ms, which is 30 seconds.
        mHandler.removeMessages(4);
        mHandler.sendEmptyMessageDelayed(4, 30 * 1000);
    }

    /**
     * Picks which function panel to show and whether the ride data block can be used. It uses the
     * stored device model if there is one, and otherwise the locale and stored phone country code.
     */
    private void refreshHudView() {
        String modelName = InfoDataHelper.getInstance(this).getDeviceModel();
        String appPhoneCode = InfoDataHelper.getInstance(this).getPhoneCountryCode();

        Locale locale = getResources().getConfiguration().locale;
        XLog.i(TAG, "refreshHudView , Local info language = " + locale.getLanguage()
                + " , Country = " + locale.getCountry() + " , LocalInfo = "
                +locale.toString() + " , Device Model = " + modelName);

        // With no model known, any one Chinese signal is enough for the Chinese panel. For
        // example, locale en_US with phone code "86" still shows mHudFunViewZh and enables the
        // ride data block.
        if (TextUtils.isEmpty(modelName)) {
            if ("zh".equals(locale.getLanguage())
                    || "CN".equals(locale.getCountry())
                    || "86".equals(appPhoneCode)) {
                mTrackDataView.setEnabled(true);
                mTrackDataView.setVisibility(View.VISIBLE);
                mHudFunViewZh.setVisibility(View.VISIBLE);
                mHudFunViewEn.setVisibility(View.GONE);
            } else {
                mTrackDataView.setEnabled(false);
                mTrackDataView.setVisibility(View.INVISIBLE);
                mHudFunViewZh.setVisibility(View.GONE);
                mHudFunViewEn.setVisibility(View.VISIBLE);
            }
        } else {
            // The e6 and e6 se models always get the English panel with the ride data block hidden
            // and disabled, whatever the locale.
            if (getString(R.string.model_e6).equals(modelName)
                    || getString(R.string.model_e6_se).equals(modelName)) {
                mTrackDataView.setEnabled(false);
                mTrackDataView.setVisibility(View.INVISIBLE);
                mHudFunViewZh.setVisibility(View.GONE);
                mHudFunViewEn.setVisibility(View.VISIBLE);
            } else {
                // The m6 models force the bind row visible even when getWxBondEnable returned
                // false. Any other known model gets the Chinese panel without touching that row.
                if (getString(R.string.model_m6).equals(modelName)
                        || getString(R.string.model_m6_se).equals(modelName)) {
                    findViewById(R.id.ly_wechat_setting).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_wx).setVisibility(View.VISIBLE);
                }
                mTrackDataView.setEnabled(true);
                mTrackDataView.setVisibility(View.VISIBLE);
                mHudFunViewZh.setVisibility(View.VISIBLE);
                mHudFunViewEn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListener() {
        imageView.setOnClickListener(this);
        mTextViewConnect.setOnClickListener(this);
        // Every drawer row and main tile, in both language panels, goes to the one onClick switch.
        for (int i=0; i<layoutList.size(); i++) {
            layoutList.get(i).setOnClickListener(this);
        }
        for (int i=0; i<layoutListMain.size(); i++) {
            layoutListMain.get(i).setOnClickListener(this);
        }
        for (int i=0; i<layoutListMainEn.size(); i++) {
            layoutListMainEn.get(i).setOnClickListener(this);
        }
        mImageViewIcon.setOnClickListener(this);
        mTextViewName.setOnClickListener(this);

        mTrackDataView.setOnClickListener(this);
        findViewById(R.id.lv_dev_host).setOnClickListener(this);
        findViewById(R.id.lv_dev_ct).setOnClickListener(this);
        findViewById(R.id.lv_dev_wifi).setOnClickListener(this);
        findViewById(R.id.lv_dev_intercom).setOnClickListener(this);

        // 默认选中团队好友
        layoutListMain.get(2).setSelected(true);
        // Index-based selection that depends on the order in the BindViews annotations. Reordering
        // those ids would select a different tile.
        layoutListMainEn.get(1).setSelected(true);

        // 悬浮窗权限
        initFloatViewPermission();

        // 推送服务状态
        refreshPushState();
    }

    public void remove(View view) {

    }

    public void showNextTipView() {

    }

    /**
     * Opens the system prompt that exempts this package from battery optimisation. Any exception,
     * for example when no activity handles the intent, is logged and swallowed.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the PowerManager service is unavailable, so the caller treats the app as
     * optimised.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * The type tells ConnectActivity which module to pair: 0 host, 1 control, 2 wifi, 3 intercom.
     * If the adapter is missing or off, the enable prompt is launched instead. After the user
     * enables Bluetooth, onActivityResult opens ConnectActivity with no device_type extra.
     */
    private void openDeviceConnPage(int type) {
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null || !mBtAdapter.isEnabled()) {
            Intent btOpen = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(btOpen, REQUEST_CODE_BT_OPEN);
        } else {
            Intent intent = new Intent(this, ConnectActivity.class);
            intent.putExtra("device_type", type);
            startActivity(intent);
        }
    }

    private void setTrackView() {
        // The cast to float happens before the division, so the fraction is kept. For example,
        // 12500 gives 12.5 and 5400 gives 1.5 when passed into the format strings.
        mTextViewDis.setText(String.format(getString(R.string.track_distance), (float)distance / 1000));
        mTextViewDura.setText(String.format(getString(R.string.track_duration), (float) duration / 3600));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_connect:
            case R.id.lv_dev_host:
                openDeviceConnPage(0);
                break;
            case R.id.lv_dev_ct:
                openDeviceConnPage(1);
                break;
            case R.id.lv_dev_wifi:
                openDeviceConnPage(2);
                break;
            case R.id.lv_dev_intercom:
                openDeviceConnPage(3);
                break;
            case R.id.iv_main_icon:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ly_team_en:
            case R.id.ly_team:
                // A stored team opens TeamActivity with type "creat". Without one, the user goes
                // to JoinTeamActivity. The stored value is the one mHandler saves from the
                // team-info reply.
                TeamInfo team = TalkbackUtils.getTalkbackTeamData(this);
                if (team != null) {
                    Intent intent = new Intent(this, TeamActivity.class);
                    intent.putExtra("type", "creat");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, JoinTeamActivity.class));
                }
                break;
            case R.id.ly_album_en:
            case R.id.ly_album:
                try {
                    // The album needs a BLE connection and the phone's wifi hotspot turned off.
                    // Each failed condition shows its own toast instead of opening the page.
                    if (XBluetoothManager.isConnected()) {
                        if (ARToolUtils.isWifiApOpen(this)) {
                            ToastUtil.showShort(this, R.string.ap_connect_try_again);
                        } else {
                            startAlbumStartPage();
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.bt_connect_hint);
                    }
                } catch (XUninitException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_setting_main_en:
            case R.id.ly_setting_main:
                try {
                    if (XBluetoothManager.isConnected()) {
                        // The device settings page opens only while connected. 2006 is the id
                        // passed to MainFunctionActivity.
                        startMainFunctionActivity(getString(R.string.text_dev_setting), 2006,
                                null);
                    } else {
                        ToastUtil.showShort(this, R.string.bt_connect_hint);
                    }
                } catch (XUninitException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_drawer_my:
                startSettingActivity(getString(R.string.text_my), 1011,
                        getString(R.string.edit));
                break;
            case R.id.ly_drawer_intercom:
                startSettingActivity(getString(R.string.intercom_recoder), 4004,
                        null);
                break;
            case R.id.ly_drawer_help:
                // Only the language code is checked. Any language other than zh gets the English
                // help page.
                if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                    startWebActivity("https://help.example/module?language=zh");
                } else {
                    startWebActivity("https://help.example/module?language=en");
                }
                break;
            case R.id.ly_wechat_setting:
                startActivity(getString(R.string.text_wechat_bind),
                        1022);
                break;
            case R.id.ly_drawer_online:
                startActivity(getString(R.string.setting_opinion), 1003);
                break;
            case R.id.ly_drawer_setting:
                startActivity(getString(R.string.text_setting), 1004);
                break;
            case R.id.iv_diawer_icon:
            case R.id.tv_drawer_name:
                startActivity(getString(R.string.setting_title), 1001);
                break;
            case R.id.ly_ridedata:
                // Ride data opens without a connection check, unlike navigation and settings. The
                // tile is disabled by refreshHudView for some models and locales.
                startMainFunctionActivity(getString(R.string.text_ridedata), 2002, null);
                break;
            case R.id.ly_navigate:
                try {
                    if (XBluetoothManager.isConnected()) {
                        startMainFunctionActivity(getString(R.string.navigate_title),
                                2001, getString(R.string.navigate_setting));
                    } else {
                        ToastUtil.showShort(this, R.string.bt_connect_hint);
                    }
                } catch (XUninitException e) {
                    e.printStackTrace();
                }
                break;
            default:break;
        }
    }

    private void startWebActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Overload of startActivity that opens SettingActivity with a title and id but no "right"
     * extra, unlike startSettingActivity.
     */
    private void startActivity(String title, int id) {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void startSettingActivity(String title, int id, String right) {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("right", right);
        startActivity(intent);
    }

    private void startMainFunctionActivity(String title, int id, String right) {
        Intent intent = new Intent(this, MainFunctionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("right", right);
        startActivity(intent);
    }

    private void startAlbumStartPage() {
        startActivity(new Intent(this, AlbumStartActivity.class));
    }

    // 页面是否处于前台
    private boolean isShow = true;
    @Override
    protected void onStart() {
        XLog.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.i(TAG, "onResume");
        isShow = true;
        // 蓝牙服务状态检查
        checkBleService();
    }

    @Override
    protected void onPause() {
        XLog.i(TAG, "onPause");
        super.onPause();
        isShow = false;
    }

    private void checkBleService() {
        // Runs on every resume. If the service is already running, it asks for a connection check.
        // Otherwise it posts StartServiceEvent, which this screen also receives in onStartService
        // and turns into a broadcast.
        if (BleCommService.isServerStarted()) {
            XLog.i(TAG, "BleCommService is Started!");
            EventBus.getDefault().post(new ConnectCheckEvent());
        } else {
            XLog.e(TAG, "BleCommService is not Started!");
            EventBus.getDefault().post(new StartServiceEvent());
        }
    }

    private void refreshUserData() {
        // Replies can reach mHandler after onDestroy, which cancels only what 4, so this guard
        // keeps a late reply from loading views of a dead activity.
        if (isDestroyed()) {
            return;
        }
        String user = InfoDataHelper.getInstance(this).getInfoName();
        if (TextUtils.isEmpty(user)) {
            // Fallback display name built from the app id when no name is stored.
            user = "用户_" + InfoDataHelper.getInstance(this).getAppID();
        }
        mTextViewName.setText(user);
        String userPhoto = InfoDataHelper.getInstance(this).getUserImage();
        if (TextUtils.isEmpty(userPhoto)) {
            mImageViewIcon.setImageResource(R.mipmap.ic_team_user);
        } else {
            // Loading with this activity ties the Glide request to its lifecycle. options supplies
            // the circle crop and the placeholder or error image.
            Glide.with(this).load(userPhoto).apply(options).into(mImageViewIcon);
        }
        // 判断推送服务并开启
        if (VPushManager.getInstance() != null) {
            VPushManager.getInstance().checkPushService();
        }
    }

    private void onUpdataUserInfo() {
        // Each request gets a Message from mHandler, and its what code picks the branch that
        // handles the reply. The what 5 message passed to getMyMotoInfo has no branch in mHandler.
        UserController.getUserInfo(this, mHandler.obtainMessage(0));
        UserController.getDriveInfo(this, mHandler.obtainMessage(1));
        UserController.getMyMotoInfo(this, mHandler.obtainMessage(5));

        getTeamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending version check so that it does not post after the screen is gone.
        // Unregistering stops further events from reaching this instance.
        mHandler.removeMessages(4);
        EventBus.getDefault().unregister(this);
    }

    private void checkServiceState() {
        // Stops BleCommService when no BLE address is stored.
        String address = InfoDataHelper.getInstance(this).getBleAddress();
        if (TextUtils.isEmpty(address)) {
            Intent intent = new Intent(this, BleCommService.class);
            stopService(intent);
        }
    }

    /**
     * Hides the push tag while push is not connected and shows it again once push is connected.
     */
    private void refreshPushState() {
        // 推送服务状态检查
        if (VPushManager.getInstance() == null || !VPushManager.isConnected()) {
            connTagView.setVisibility(View.GONE);
        } else {
            connTagView.setVisibility(View.VISIBLE);
        }
    }

    private void getTeamInfo() {
        // The reply arrives as what 2, which saves or clears the stored team.
        TalkbackController.getTeamInfo(this, mHandler.obtainMessage(2));
    }

    /**
     * Time of the last back press that showed the quit toast. It stays 0 until the first press, so
     * that first press is always treated as outside the 2-second window.
     */
    private long firstTime = 0;
    /**
     * Returns true when leaving must be blocked: a talkback session is running and the app is
     * still battery-optimised. In that case a dialog offers the exemption prompt. Otherwise it
     * returns false.
     */
    private boolean exitPageCheck() {
        // 判断是否开启对讲
        if (TalkbackManager.getInstance() != null
                && TalkbackManager.getInstance().isTalking()) {
            // 判断是否忽略电源管理优化
            boolean isIgnoring = isIgnoringBatteryOptimizations();
            XLog.i(TAG, "电源管理优化设置：" + (isIgnoring ? "不优化" : "优化"));
            if (!isIgnoring) {
                VAlertDialog dialog = new VAlertDialog.Builder(this)
                        .setTitle(R.string.notice).setMessage(R.string.battery_optimize_hint)
                        .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestIgnoreBatteryOptimizations();
                            }
                        })
                        .creat();
                dialog.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // 判断点击时间是否大于2秒
            long secondTime = System.currentTimeMillis();
            // Double-press to quit. Trace: the first press at T is more than 2000 ms after 0, so
            // the toast shows and firstTime becomes T. A second press at T+1500 falls to the else
            // branch and finishes the screen. When exitPageCheck blocks, firstTime is not updated,
            // so the next press runs the check again.
            if (secondTime - firstTime > 2000) {
                // 判断是否开启对讲
                if (exitPageCheck()) {
                    return true;
                } else {
                    ToastUtil.showShort(this, R.string.app_quit_hint);
                    firstTime = secondTime;
                    return true;
                }
            } else {
                // 应用退出
                EventBus.getDefault().post(new ViewExitEvent());
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 推送状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushStateEvent(PushStateEvent event) {
        refreshPushState();
    }

    /**
     * 微信绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxBondEvent(WxBondEvent event) {
        // Same visibility rule as in initView, re-read from InfoDataHelper after the bind state
        // changes.
        boolean isShowWx = InfoDataHelper.getInstance(this).getWxBondEnable();
        findViewById(R.id.ly_wechat_setting).setVisibility(isShowWx ? View.VISIBLE : View.GONE);
        findViewById(R.id.line_wx).setVisibility(isShowWx ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackUpdateEvent(TrackUpdateEvent trackUpdate) {
        // Refetches drive info only when the reported distance or time differs from the cached
        // totals. The reply then updates those totals through what 1.
        if (trackUpdate.distance != distance || trackUpdate.time != duration) {
            UserController.getDriveInfo(this, mHandler.obtainMessage(1));
        }
    }

    /**
     * 应用主页面状态更新事件
     * @param event 状态更新事件，在连接状态发生改变，状态为0
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // A new state of 0 resets the control, wifi and intercom icons. The host icon is left
        // alone because onHostConnect manages it.
        if (event.newState == 0) {
            mImageViewCt.setImageResource(R.mipmap.ic_ct_disconn);
            mImageViewWifi.setImageResource(R.mipmap.ic_wifi_disconn);
            mImageViewTb.setImageResource(R.mipmap.ic_tb_disconn);
        }
    }

    /**
     * 连接模块查询到设备信息时
     * @param event 连接模块信息反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostInfoEvent(HostInfoEvent event) {
        GlassDeviceInfo info = event.glassDeviceInfo;
        if(info != null) {
            // Each module flag counts as connected only when it equals 1. A null info resets all
            // three icons to disconnected.
            if (info.isControlConnect == 1) {
                mImageViewCt.setImageResource(R.mipmap.ic_ct_conn);
            } else {
                mImageViewCt.setImageResource(R.mipmap.ic_ct_disconn);
            }
            if (info.isWifiConnect == 1) {
                mImageViewWifi.setImageResource(R.mipmap.ic_wifi_conn);
            } else {
                mImageViewWifi.setImageResource(R.mipmap.ic_wifi_disconn);
            }
            if (info.isIntercomConn == 1) {
                mImageViewTb.setImageResource(R.mipmap.ic_tb_conn);
            } else {
                mImageViewTb.setImageResource(R.mipmap.ic_tb_disconn);
            }
        } else {
            mImageViewCt.setImageResource(R.mipmap.ic_ct_disconn);
            mImageViewWifi.setImageResource(R.mipmap.ic_wifi_disconn);
            mImageViewTb.setImageResource(R.mipmap.ic_tb_disconn);
        }

        // 屏蔽e6 se的模块信息
        refreshHudView();
    }

    /**
     * 连接模块连接事件
     * @param event 连接模块连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostConnect(HostConnectEvent event) {
        // Same selection rule as initView, driven here by event.state == 1 instead of by querying
        // the manager.
        for (View view: layoutListMain) {
            if (view.getId() == R.id.ly_team) {
                view.setSelected(true);
            } else {
                view.setSelected(event.state == 1);
            }
        }
        for (View view: layoutListMainEn) {
            if (view.getId() == R.id.ly_team_en) {
                view.setSelected(true);
            } else {
                view.setSelected(event.state == 1);
            }
        }
        if (event.state == 1) {
            mImageViewHost.setImageResource(R.mipmap.ic_host_conn);
        } else {
            mImageViewHost.setImageResource(R.mipmap.ic_host_disconn);
        }
    }

    /**
     * 对讲蓝牙连接事件
     * @param event 对讲蓝牙连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntercomBtConnEvent(IntercomBtConnEvent event) {
        if (event.isConnected) {
            mImageViewTb.setImageResource(R.mipmap.ic_tb_conn);
        } else {
            mImageViewTb.setImageResource(R.mipmap.ic_tb_disconn);
        }
    }

    /**
     * Wifi连接事件
     * @param event Wifi连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStatueEvnet(WifiStatueEvent event) {
        if (event.statue == 1) {
            mImageViewWifi.setImageResource(R.mipmap.ic_wifi_conn);
        } else {
            mImageViewWifi.setImageResource(R.mipmap.ic_wifi_disconn);
        }
    }

    /**
     * 串口反馈事件
     * @param event 串口反馈事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetComInfo(ComInfoEvent event) {
        if (event.isSuccess == 1) {
            mImageViewCt.setImageResource(R.mipmap.ic_ct_conn);
        } else {
            mImageViewCt.setImageResource(R.mipmap.ic_ct_disconn);
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread. It only sends a
     * broadcast, which does not need the main thread.
     */
    @Subscribe
    public void onStartService(StartServiceEvent event) {
        Intent intent = new Intent("com.quavitec.motohud.START_BLE_SERVICE");
        sendBroadcast(intent);
    }

    /**
     * 用户多设备连接检验
     * @param event 用户多设备登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultPhoneConnectedEvent(MultPhoneConnectedEvent event) {
        // Warns only when more than one phone is connected and the screen is in the foreground.
        // The dialog cannot be cancelled, so the user must confirm, and confirming posts
        // DisconnectBleEvent.
        if (event.connectedCount > 1) {
            if (isShow) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.con_notice_title)
                        .setMessage(R.string.con_other_connected)
                        .setCancelable(false)
                        .setNegativeButton(R.string.comfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new DisconnectBleEvent());
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * 版本更新
     * @param event 版本更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdataVersionEvent(VersionUpdataEvent event) {
        // Any update event, even one without version info, cancels the pending 30-second check. An
        // update that arrives while the screen is in the background is dropped, not shown later.
        mHandler.removeMessages(4);
        XLog.i(TAG, "onUpdataVersionEvent ");
        if (event.versionInfo != null) {
            // 页面处于前台时才提示更新
            if (isShow) {
                showUpdateVersion(event.versionInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        finish();
    }

    private void showUpdateVersion(AppVersionInfo info) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this);
        dialog.setVersionInfo(info);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the Bluetooth enable prompt: acceptance opens the connect page and cancellation
        // shows a hint. Other result codes do nothing.
        if (requestCode == REQUEST_CODE_BT_OPEN) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, ConnectActivity.class);
                startActivity(intent);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtil.showShort(this, R.string.bt_open_hint);
            }
        } else if (requestCode == REQUEST_CODE_FLOAT_PERMISSION) {
            // 悬浮窗权限
            if (!Settings.canDrawOverlays(this)) {    // 权限未授予
                ToastUtil.showLong(this, R.string.funcation_not_open_hint);
            }
        }
    }

    /**
     * 刷新用户信息
     * @param event 刷新信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvetn(UserDataRefreshEvent event) {
        // Any non-null refresh event repeats the full set of server requests, including the team
        // request.
        if (event != null) {
            onUpdataUserInfo();
        }
    }

    /**
     * 初始化悬浮窗权限
     */
    private void initFloatViewPermission() {
        // Runs from setListener, so the prompt appears each time the screen is set up without
        // overlay permission. The button opens the system overlay settings for this package, and
        // the result returns through onActivityResult.
        if (!Settings.canDrawOverlays(this)) {  // 权限未授权
            VAlertDialog dialog = new VAlertDialog.Builder(this)
                    .setTitle(R.string.notice)
                    .setMessage(R.string.float_view_permission_hint)
                    .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE_FLOAT_PERMISSION);
                        }
                    })
                    .creat();
            dialog.show();
        }
    }
}
