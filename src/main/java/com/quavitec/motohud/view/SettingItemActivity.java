/*
 * Hosts one settings or navigation sub-page chosen by the "id" extra, under a toolbar whose title
 * and optional right-hand text come from the intent. initData styles the status bar, reads the
 * extras, shows the page through setTabSelection and registers with EventBus until onDestroy. The
 * extras include a "setting_type" subtype that is passed on to the LED and choice pages. Taps on
 * the right-hand text and back presses go to the current page, typed as BaseSettingFragment. The
 * activity closes on an AutoLogoutEvent, and on a connection-state change with newState 0 unless
 * the album page 4006 is shown.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.view.fragment.AlbumListNewFragment;
import com.quavitec.motohud.view.fragment.BaseSettingFragment;
import com.quavitec.motohud.view.fragment.ChioceSettingFragment;
import com.quavitec.motohud.view.fragment.CollectFragment;
import com.quavitec.motohud.view.fragment.ConWifiFragment;
import com.quavitec.motohud.view.fragment.DisplayFragment;
import com.quavitec.motohud.view.fragment.HostSetFragment;
import com.quavitec.motohud.view.fragment.LedCtrlFragment;
import com.quavitec.motohud.view.fragment.NaviTypeFragment;
import com.quavitec.motohud.view.fragment.NaviViewFragment;
import com.quavitec.motohud.view.fragment.NavigateSettingFragment;
import com.quavitec.motohud.view.fragment.SpeedFragment;
import com.quavitec.motohud.view.fragment.StrategyFragment;
import com.quavitec.motohud.view.fragment.VoiceFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingItemActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tb_item)
    Toolbar toolbar;
    @BindView(R.id.iv_item_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_item_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_item_right)
    TextView mTextViewRight;
    private FragmentManager fm;

    /**
     * Every fragment assigned here extends BaseSettingFragment, so onClick and onBackEvent can
     * call its hooks with no cast. It stays null when pageType matches no case.
     */
    private BaseSettingFragment currFragment;
    private SpeedFragment speedFragment;
    private DisplayFragment displayFragment;
    private VoiceFragment voiceFragment;
    private CollectFragment collectFragment;
    private StrategyFragment strategyFragment;
    private NaviTypeFragment naviTypeFragment;
    private NaviViewFragment naviViewFragment;
    private ConWifiFragment conWifiFragment;
    private AlbumListNewFragment albumListNewFragment;
    private HostSetFragment hostSetFragment;
    private LedCtrlFragment ledCtrlFragment;
    private NavigateSettingFragment navigateSettingFragment;
    private ChioceSettingFragment chioceSettingFragment;
    /**
     * From the "id" extra, with 0 when it is absent, and no case matches 0. onStateChangeEvent
     * reads it again to keep the album page open.
     */
    private int pageType;
    /**
     * From the "setting_type" extra. It is put into the arguments of LedCtrlFragment and
     * ChioceSettingFragment when either one is first created.
     */
    private int subType = 0;

    /**
     * Public so that other code holding this activity can change the right-hand text, which
     * initData otherwise sets only from the intent.
     */
    public TextView getTextViewRight() {
        return mTextViewRight;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_item;
    }

    @Override
    protected void initData() {
        super.initData();
        // Done here in initData rather than in an initView override. titleBar(toolbar) fits the
        // toolbar below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String right = intent.getStringExtra("right");
        pageType = intent.getIntExtra("id", 0);
        subType = intent.getIntExtra("setting_type", 0);
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
        }
        if (!TextUtils.isEmpty(right)) {
            mTextViewRight.setText(right);
            mTextViewRight.setVisibility(View.VISIBLE);
        } else {
            mTextViewRight.setVisibility(View.GONE);
        }
        setTabSelection(pageType);
        EventBus.getDefault().register(this);
    }
    @Override
    protected void setListener() {
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setTabSelection(int id) {
        // Pages are created on first request, added to ly_item and kept in their fields for reuse.
        // The arguments are set only at creation, so a reused page keeps its first arguments. For
        // example, pageType 4007 with subType 2 creates a LedCtrlFragment whose "setting_type"
        // argument is 2.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (id) {
            case 4001:
                if (speedFragment == null) {
                    speedFragment = new SpeedFragment();
                    transaction.add(R.id.ly_item, speedFragment);
                }
                transaction.show(speedFragment);
                currFragment = speedFragment;
                break;
            case 4002:
                if (displayFragment == null) {
                    displayFragment = new DisplayFragment();
                    transaction.add(R.id.ly_item, displayFragment);
                }
                transaction.show(displayFragment);
                currFragment = displayFragment;
                break;
            case 3003:
                if (collectFragment == null) {
                    collectFragment = new CollectFragment();
                    transaction.add(R.id.ly_item, collectFragment);
                }
                transaction.show(collectFragment);
                currFragment = collectFragment;
                break;
            case 3004:
                if (voiceFragment == null) {
                    voiceFragment = new VoiceFragment();
                    transaction.add(R.id.ly_item, voiceFragment);
                }
                transaction.show(voiceFragment);
                currFragment = voiceFragment;
                break;
            case 3005:
                if (strategyFragment == null) {
                    strategyFragment = new StrategyFragment();
                    transaction.add(R.id.ly_item, strategyFragment);
                }
                transaction.show(strategyFragment);
                currFragment = strategyFragment;
                break;
            case 3006:
                if (naviTypeFragment == null) {
                    naviTypeFragment = new NaviTypeFragment();
                    transaction.add(R.id.ly_item, naviTypeFragment);
                }
                transaction.show(naviTypeFragment);
                currFragment = naviTypeFragment;
                break;
            case 3007:
                if (naviViewFragment == null) {
                    naviViewFragment = new NaviViewFragment();
                    transaction.add(R.id.ly_item, naviViewFragment);
                }
                transaction.show(naviViewFragment);
                currFragment = naviViewFragment;
                break;
            case 4006:
                // The album page takes the "data" Parcelable list and a "type" argument from the
                // launching intent. The type is read from the "sub_type" extra, not
                // "setting_type", and becomes 0 when that extra is absent.
                if(albumListNewFragment==null){
                    albumListNewFragment=new AlbumListNewFragment();
                    Bundle b=new Bundle();
                    ArrayList<Parcelable>data=getIntent().getParcelableArrayListExtra("data");
                    b.putInt("type",getIntent().getIntExtra("sub_type",0));
                    b.putParcelableArrayList("data",data);
                    albumListNewFragment.setArguments(b);
                    transaction.add(R.id.ly_item,albumListNewFragment);
                }
                transaction.show(albumListNewFragment);
                currFragment=albumListNewFragment;
                break;
            case 4007:
                if (ledCtrlFragment == null) {
                    ledCtrlFragment = new LedCtrlFragment();
                    Bundle led = new Bundle();
                    led.putInt("setting_type", subType);
                    ledCtrlFragment.setArguments(led);
                    transaction.add(R.id.ly_item, ledCtrlFragment);
                }
                transaction.show(ledCtrlFragment);
                currFragment = ledCtrlFragment;
                break;
            case 4005:
                if (chioceSettingFragment == null) {
                    chioceSettingFragment = new ChioceSettingFragment();
                    Bundle b = new Bundle();
                    b.putInt("setting_type", subType);
                    chioceSettingFragment.setArguments(b);
                    transaction.add(R.id.ly_item, chioceSettingFragment);
                }
                transaction.show(chioceSettingFragment);
                currFragment = chioceSettingFragment;
                break;
            default:
                break;
        }
        // The transaction is only scheduled here, so the chosen page appears after this method
        // returns.
        transaction.commit();
    }

    /**
     * Only the voice and collect pages are hidden, and only when they have been created. This
     * method runs once from initData, before either exists, so at that point it hides nothing.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (voiceFragment != null) {
            transaction.hide(voiceFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_item_back:
                // Finishes directly instead of calling onBackPressed, so the page's onBack is not
                // consulted for this button.
                finish();
                break;
            case R.id.tv_item_right:
                // The tap is forwarded to whichever page setTabSelection chose. The text is
                // visible only when the "right" extra was non-empty.
                currFragment.onTitleRightClick(view);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // newState 0 shows a long connection-lost toast and closes the activity for every page but
        // 4006.
        if (event.newState == 0) {
            //相册页面断开连接时不提示也不关闭
            if(pageType!=4006){
                ToastUtil.showLong(this,R.string.ble_connect_lost);
                finish();
            }
        }
    }

    private boolean onBackEvent() {
        boolean handle = false;
        // instanceof is false for null, so with no page shown the back press falls through to the
        // default handling.
        if (currFragment instanceof BaseSettingFragment) {
            handle = currFragment.onBack();
        }
        return handle;
    }

    @Override
    public void onBackPressed() {
        // No transaction here uses the back stack, so when the page does not consume the press the
        // activity closes.
        if (!onBackEvent()) {
            super.onBackPressed();
        }
    }
}
