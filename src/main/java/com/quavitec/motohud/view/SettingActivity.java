/*
 * Hosts one settings page chosen by the integer "id" extra of the launching intent, under a
 * toolbar whose title and optional right-hand text also come from intent extras. initData reads
 * the extras, shows the page through setTabSelection and then registers with EventBus, and
 * onDestroy unregisters. Taps on the right-hand text and back presses are passed to the current
 * page when it is a BaseSettingFragment, so that page can consume them. The activity closes itself
 * on an AutoLogoutEvent, and when a connection-state change with newState 0 arrives while page
 * 1005 or 3001 is shown.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.view.fragment.AboutFragment;
import com.quavitec.motohud.view.fragment.AccountSettingFragment;
import com.quavitec.motohud.view.fragment.BaseSettingFragment;
import com.quavitec.motohud.view.fragment.CarSetFragment;
import com.quavitec.motohud.view.fragment.ConWifiFragment;
import com.quavitec.motohud.view.fragment.EmailUpdateFragment;
import com.quavitec.motohud.view.fragment.FeedbackFragment;
import com.quavitec.motohud.view.fragment.InterComRecoderFragment;
import com.quavitec.motohud.view.fragment.IntercomInfoFragment;
import com.quavitec.motohud.view.fragment.MyInfoFragment;
import com.quavitec.motohud.view.fragment.NameUpdateFragment;
import com.quavitec.motohud.view.fragment.NavigateSettingFragment;
import com.quavitec.motohud.view.fragment.PasswordUpdateFragment;
import com.quavitec.motohud.view.fragment.PhoneUpdateFragment;
import com.quavitec.motohud.view.fragment.SettingFragment;
import com.quavitec.motohud.view.fragment.WechatBindFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tb_setting)
    Toolbar mToolbar;
    @BindView(R.id.iv_setting_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_setting_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_item_right)
    TextView mTextViewRight;


    /**
     * Assigned in initData before setTabSelection runs, because setTabSelection begins its
     * transaction on it.
     */
    FragmentManager fm;
    private MyInfoFragment myInfoFragment;
    private AccountSettingFragment accountSettingFragment;
    private AboutFragment ourFragment;
    private FeedbackFragment onlineFragment;
    private SettingFragment settingFragment;
    /**
     * The page now shown. hideFragment hides it before the next page is shown, and the right-text
     * and back handlers forward to it. It stays null when the id matches no case.
     */
    private BaseFragment currFragment;
    private ConWifiFragment conWifiFragment;
    private CarSetFragment carSetFragment;
    private InterComRecoderFragment interComRecoderFragment;
    private NavigateSettingFragment navigateSettingFragment;
    //个人中心
    private NameUpdateFragment nameUpdateFragment;
    private PasswordUpdateFragment pwdFragment;
    private PhoneUpdateFragment phoneUpdateFragment;
    private WechatBindFragment wechatBindFragment;
    private EmailUpdateFragment emailUpdateFragment;

    private IntercomInfoFragment intercomInfoFragment;

    /**
     * Page code taken from the "id" extra, with 0 when the extra is absent. No case matches 0, so
     * such an intent shows an empty container. onStateChangeEvent reads it again to decide whether
     * to close.
     */
    private int id;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // titleBar(mToolbar) lets the library fit the toolbar below the status bar, and
        // statusBarDarkFont(true) asks for dark status-bar icons over the light page.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent it = getIntent();
        // Must come before setTabSelection(id) below, which uses fm right away.
        fm = getSupportFragmentManager();
        String title = it.getStringExtra("title");
        String right = it.getStringExtra("right");
        id = it.getIntExtra("id", 0);

        // With no title extra, or an empty one, the title from the layout is kept.
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
        }

        // The right-hand text is made visible only when the extra is non-empty. Otherwise it is
        // GONE, so onTitleRightClick cannot be reached from it.
        if (!TextUtils.isEmpty(right)) {
            mTextViewRight.setText(right);
            mTextViewRight.setVisibility(View.VISIBLE);
        } else {
            mTextViewRight.setVisibility(View.GONE);
        }

        setTabSelection(id);
        // Registration comes after the page is chosen and lasts until onDestroy. Both @Subscribe
        // handlers below depend on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                // Goes through onBackPressed rather than finish, so the current page's onBack can
                // consume the press first.
                onBackPressed();
                break;
            case R.id.tv_item_right:
                onTitleRightClick(view);
                break;
            default:
                break;
        }
    }

    private void onTitleRightClick(View view) {
        // instanceof is false for null, so the tap is ignored when no page is shown or the page is
        // not a BaseSettingFragment.
        if (currFragment instanceof BaseSettingFragment) {
            ((BaseSettingFragment) currFragment).onTitleRightClick(view);
        }
    }

    /**
     * Public so that other code holding this activity can replace the title that initData set from
     * the intent. The int overload takes a string resource id.
     */
    public void setPageTitle(int titleRes) {
        mTextViewTitle.setText(titleRes);
    }

    public void setPageTitle(String title) {
        mTextViewTitle.setText(title);
    }

    /**
     * Each page fragment is created on its first request and added to the ly_setting container.
     * The instance is kept in its field so a later request shows the same object. For example, id
     * 1015 with accountSettingFragment null creates the fragment, adds it, shows it, sets
     * currFragment and commits. An unknown id commits a transaction that only hides the previous
     * page.
     */
    private void setTabSelection(int id) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (id) {
            case 1001:
                // For 1001 and 1011, show is called only on reuse. A fragment that has just been
                // added is already visible, so both forms give the same result.
                if (myInfoFragment == null) {
                    myInfoFragment = new MyInfoFragment();
                    transaction.add(R.id.ly_setting, myInfoFragment);
                } else {
                    transaction.show(myInfoFragment);
                }
                currFragment = myInfoFragment;
                break;
            case 1015:
                if (accountSettingFragment == null) {
                    accountSettingFragment = new AccountSettingFragment();
                    transaction.add(R.id.ly_setting, accountSettingFragment);
                }
                transaction.show(accountSettingFragment);
                currFragment = accountSettingFragment;
                break;
            case 1005:
                if (conWifiFragment == null) {
                    conWifiFragment = new ConWifiFragment();
                    transaction.add(R.id.ly_setting, conWifiFragment);
                }
                transaction.show(conWifiFragment);
                currFragment = conWifiFragment;
                break;
            case 1011:
                if (carSetFragment == null) {
                    carSetFragment = new CarSetFragment();
                    transaction.add(R.id.ly_setting, carSetFragment);
                } else {
                    transaction.show(carSetFragment);
                }
                currFragment = carSetFragment;
                break;
            case 3001:
                if (navigateSettingFragment == null) {
                    navigateSettingFragment = new NavigateSettingFragment();
                    transaction.add(R.id.ly_setting, navigateSettingFragment);
                }
                transaction.show(navigateSettingFragment);
                currFragment = navigateSettingFragment;
                break;
            case 4004:
                if (interComRecoderFragment == null) {
                    interComRecoderFragment = new InterComRecoderFragment();
                    transaction.add(R.id.ly_setting, interComRecoderFragment);
                }
                transaction.show(interComRecoderFragment);
                currFragment = interComRecoderFragment;
                break;

            case 1013:
                if (ourFragment == null) {
                    ourFragment = new AboutFragment();
                    transaction.add(R.id.ly_setting, ourFragment);
                }
                transaction.show(ourFragment);
                currFragment = ourFragment;
                break;
            case 1003:
                if (onlineFragment == null) {
                    onlineFragment = new FeedbackFragment();
                    transaction.add(R.id.ly_setting, onlineFragment);
                }
                transaction.show(onlineFragment);
                currFragment = onlineFragment;
                break;
            case 1004:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.ly_setting, settingFragment);
                }
                transaction.show(settingFragment);
                currFragment = settingFragment;
                break;
            case 1019:
                if (nameUpdateFragment == null) {
                    nameUpdateFragment = new NameUpdateFragment();
                    transaction.add(R.id.ly_setting, nameUpdateFragment);
                }
                // Cases 1019, 1020 and 1021 all use the one NameUpdateFragment instance and differ
                // only in the "name_type" argument: 0, 1 or 2. The arguments are replaced on each
                // of these requests.
                Bundle bundleName = new Bundle();
                bundleName.putInt("name_type", 0);
                nameUpdateFragment.setArguments(bundleName);
                transaction.show(nameUpdateFragment);
                currFragment = nameUpdateFragment;
                break;
            case 1023:
                if (emailUpdateFragment == null) {
                    emailUpdateFragment = new EmailUpdateFragment();
                    transaction.add(R.id.ly_setting, emailUpdateFragment);
                }
                transaction.show(emailUpdateFragment);
                currFragment = emailUpdateFragment;
                break;
            case 1022:
                if (wechatBindFragment == null) {
                    wechatBindFragment = new WechatBindFragment();
                    transaction.add(R.id.ly_setting, wechatBindFragment);
                }
                transaction.show(wechatBindFragment);
                currFragment = wechatBindFragment;
                break;
            case 1017:
                if (phoneUpdateFragment == null) {
                    phoneUpdateFragment = new PhoneUpdateFragment();
                    transaction.add(R.id.ly_setting, phoneUpdateFragment);
                }
                transaction.show(phoneUpdateFragment);
                currFragment = phoneUpdateFragment;
                break;
            case 1018:
                if (pwdFragment == null) {
                    pwdFragment = new PasswordUpdateFragment();
                    transaction.add(R.id.ly_setting, pwdFragment);
                }
                transaction.show(pwdFragment);
                currFragment = pwdFragment;
                break;
            case 1020:
                if (nameUpdateFragment == null) {
                    nameUpdateFragment = new NameUpdateFragment();
                    transaction.add(R.id.ly_setting, nameUpdateFragment);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("name_type", 1);
                nameUpdateFragment.setArguments(bundle);
                transaction.show(nameUpdateFragment);
                currFragment = nameUpdateFragment;
                break;
            case 1021:
                if (nameUpdateFragment == null) {
                    nameUpdateFragment = new NameUpdateFragment();
                    transaction.add(R.id.ly_setting, nameUpdateFragment);
                }
                Bundle bundleType = new Bundle();
                bundleType.putInt("name_type", 2);
                nameUpdateFragment.setArguments(bundleType);
                transaction.show(nameUpdateFragment);
                currFragment = nameUpdateFragment;
                break;
            default:
                break;
        }
        // commit only schedules the transaction, so the page appears after the main thread runs
        // it, not during this call.
        transaction.commit();
    }

    /**
     * Only the current page is hidden. Every other page must already be hidden, which holds
     * because each switch hides the one before it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (currFragment != null) {
            transaction.hide(currFragment);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // Only the pages with id 1005 or 3001 react. For example, with id 1005 and newState 0 a
        // long toast is shown and the activity closes, while with id 1001 the same event is
        // ignored.
        if (event.newState == 0
                && (id == 1005 || id == 3001)) {
            ToastUtil.showLong(this, R.string.ble_connect_lost);
            finish();
        }
    }

    /**
     * Returns true when the current page consumed the back press. It returns false when there is
     * no page, or the page is not a BaseSettingFragment.
     */
    private boolean onBackEvent() {
        boolean handle = false;
        if (currFragment != null && currFragment instanceof BaseSettingFragment) {
            handle = ((BaseSettingFragment) currFragment).onBack();
        }
        return handle;
    }

    @Override
    public void onBackPressed() {
        // No transaction here uses the back stack, so the default handling closes the activity.
        if (!onBackEvent()) {
            super.onBackPressed();
        }
    }
}
