/*
 * Hosts one of several feature pages inside a single toolbar screen, chosen by the integer "id"
 * extra of the launching intent. initData reads the id, styles the status bar and toolbar (dark
 * for 2002, white otherwise) and sets the title and right-hand text. When a title is given, it
 * calls setTabSelection to add or show the matching fragment in R.id.ly_fun while hiding the
 * others. The shown fragment is kept in currFrag so back presses are offered to it first. The
 * activity listens on EventBus from initData until onDestroy, closing itself on auto logout and,
 * for the 2001 and 2006 pages, on Bluetooth disconnection.
 */
package com.quavitec.motohud.view;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.view.fragment.AlbumNewFragment;
import com.quavitec.motohud.view.fragment.BaseSettingFragment;
import com.quavitec.motohud.view.fragment.HostSetFragment;
import com.quavitec.motohud.view.fragment.IntercomInfoFragment;
import com.quavitec.motohud.view.fragment.NavigateFragment;
import com.quavitec.motohud.view.fragment.RideDataFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * UI 主页面跳转功能界面
 * <p/>
 * 对应列表点击事件的界面
 */
public class MainFunctionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbars_function)
    Toolbar toolbar;
    @BindView(R.id.tv_fun_title)
    TextView mTextViewTitle;
    @BindView(R.id.iv_fun_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_fun_right)
    TextView mTextViewRight;


    /**
     * Cached fragment references. Each stays null until setTabSelection finds it in the
     * FragmentManager or creates it, and hideFragment hides each one that is non-null.
     */
    private HostSetFragment hostSetFragment;
    private NavigateFragment navigateFragment;
    private FragmentManager fm;
    private RideDataFragment rideDataFragment;
    private AlbumNewFragment albumFragment;
    private IntercomInfoFragment intercomInfoFragment;
    /**
     * Page id taken from the launching intent. It is also compared in onClick and
     * onStateChangeEvent to vary behaviour per page.
     */
    private int id;
    /**
     * Fragment last selected by setTabSelection; onBackEvent asks it whether it consumes the back
     * press. It is null until a matching page is selected.
     */
    private BaseFragment currFrag = null;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }

        }
    };

    private boolean isCarEdit;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_function;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the white status bar branch and matches no case in
        // setTabSelection.
        id = intent.getIntExtra("id", 0);
        fm = getSupportFragmentManager();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        // 2002: ride data page uses a dark header
        if (id == 2002) {
            immersionBar.statusBarColor(R.color.ride_data_head)
                    .titleBar(toolbar)
                    .statusBarDarkFont(false)
                    .init();
            toolbar.setBackgroundResource(R.color.ride_data_head);
            mTextViewTitle.setTextColor(getColor(R.color.white));
            mImageViewBack.setImageResource(R.mipmap.ic_back_white);
        } else {
            immersionBar.statusBarColor(R.color.white)
                    .titleBar(toolbar)
                    .statusBarDarkFont(true)
                    .init();
        }

        String title = intent.getStringExtra("title");
        String right = intent.getStringExtra("right");
        // Fragment selection happens only when a title is present. An intent carrying an id but no
        // title leaves the ly_fun container empty.
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
            setTabSelection(id);
        }
        if (!TextUtils.isEmpty(right)) {
            mTextViewRight.setText(right);
        }

        // Registered here and unregistered in onDestroy. Both subscribers below run on the main
        // thread, so they may touch views and call finish directly.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fun_back:
                onBackPressed();
                break;
            case R.id.tv_fun_right:
                // On page 1011 the right-hand text only toggles isCarEdit. On every other page,
                // tapping it opens SettingActivity with id 3001.
                if (id == 1011) {
                    isCarEdit = !isCarEdit;
                } else {
                    // 3001: navigation settings page
                    startVoiceActivity(getString(R.string.navigate_setting_title),
                            3001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     */
    private void setTabSelection(int index) {
        // After the activity is recreated, the FragmentManager restores the fragments it held, but
        // these fields start out null. Scanning getFragments() re-links them, so the switch shows
        // a restored instance instead of adding a second copy to ly_fun.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HostSetFragment) {
                hostSetFragment = (HostSetFragment) f;
            } else if (f instanceof NavigateFragment) {
                navigateFragment = (NavigateFragment) f;
            } else if (f instanceof RideDataFragment) {
                rideDataFragment = (RideDataFragment) f;
            } else if (f instanceof AlbumNewFragment) {
                albumFragment = (AlbumNewFragment) f;
            } else if (f instanceof IntercomInfoFragment) {
                intercomInfoFragment = (IntercomInfoFragment) f;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Every known fragment is hidden in the same transaction before the chosen one is shown or
        // added, so only the selected page among these five stays visible.
        hideFragment(transaction);
        // Page mapping: 1012 intercom info, 2006 host settings, 2001 navigation, 2002 ride data,
        // 2003 album. Any other id leaves currFrag unchanged and commits a transaction that only
        // hides fragments.
        switch (index) {
            case 1012:
                if (intercomInfoFragment == null) {
                    intercomInfoFragment = new IntercomInfoFragment();
                    transaction.add(R.id.ly_fun, intercomInfoFragment);
                } else {
                    // 如果intercomInfoFragment不为空，则直接将它显示出来
                    transaction.show(intercomInfoFragment);
                }
                currFrag = intercomInfoFragment;
                break;
            case 2006:
                if (hostSetFragment == null) {
                    hostSetFragment = new HostSetFragment();
                    transaction.add(R.id.ly_fun, hostSetFragment);
                } else {
                    transaction.show(hostSetFragment);
                }
                currFrag = hostSetFragment;
                break;
            case 2001:
                if (navigateFragment == null) {
                    navigateFragment = new NavigateFragment();
                    transaction.add(R.id.ly_fun, navigateFragment);
                } else {
                    transaction.show(navigateFragment);
                }
                currFrag = navigateFragment;
                break;
            case 2002:
                if (rideDataFragment == null) {
                    rideDataFragment = new RideDataFragment();
                    transaction.add(R.id.ly_fun, rideDataFragment);
                } else {
                    transaction.show(rideDataFragment);
                }
                currFrag = rideDataFragment;
                break;
            case 2003:
                if (albumFragment == null) {
                    albumFragment = new AlbumNewFragment();
                    transaction.add(R.id.ly_fun, albumFragment);
                } else {
                    transaction.show(albumFragment);
                }
                currFrag = albumFragment;
                break;
            default:
                break;
        }
        // commit() schedules the transaction rather than running it immediately, so the new
        // fragment is not yet attached when this method returns.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the current fragment does not report the press
        // as handled.
        if (!onBackEvent()) {
            super.onBackPressed();
        }
    }

    private boolean onBackEvent() {
        // Only a BaseSettingFragment can consume back; its onBack returning true keeps the
        // activity open. For any other fragment, or a null currFrag, this returns false and the
        // activity's normal back behaviour applies.
        if (currFrag instanceof BaseSettingFragment) {
            return ((BaseSettingFragment) currFrag).onBack();
        }

        return false;
    }

    /**
     * 将所有的Fragment都隐藏起来。
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (hostSetFragment != null) {
            transaction.hide(hostSetFragment);
        }
        if (navigateFragment != null) {
            transaction.hide(navigateFragment);
        }
        if (rideDataFragment != null) {
            transaction.hide(rideDataFragment);
        }
        if (albumFragment != null) {
            transaction.hide(albumFragment);
        }
        if (intercomInfoFragment != null) {
            transaction.hide(intercomInfoFragment);
        }
    }

    /**
     * Uses the same "title" and "id" extra keys that this activity reads in initData. For example,
     * onClick passes the navigate setting title string with id 3001.
     */
    private void startVoiceActivity(String title, int id) {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        // Any auto-logout event closes this screen, whatever page it shows.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // A disconnect closes only the 2001 and 2006 pages, after a long toast; other pages ignore
        // other state values and stay open.
        if (event.newState == BluetoothProfile.STATE_DISCONNECTED
            && (id == 2001 || id == 2006)) {
            ToastUtil.showLong(this, R.string.ble_connect_lost);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in initData, so the bus
        // keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
