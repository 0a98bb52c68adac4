/*
 * Shows the installed version on the About screen and turns taps into actions: an update check,
 * dialing the company number, opening the company site, and a hidden toggle for the WeChat bond
 * entry. The update check is a round trip over EventBus: a tap posts CheckVersionEvent, the reply
 * arrives as VersionUpdataEvent, and isRequestVersion links the two. The fragment subscribes in
 * initData and unsubscribes in onDestroy, so replies are handled only between those calls.
 */
package com.quavitec.motohud.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.AppVersionInfo;
import com.quavitec.motohud.dialog.UpdateVersionDialog;
import com.quavitec.motohud.event.CheckVersionEvent;
import com.quavitec.motohud.event.VersionUpdataEvent;
import com.quavitec.motohud.event.WxBondEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.utils.UpdateVercodeUtils;
import com.quavitec.motohud.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 关于界面
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_our_tel)
    TextView mTextViewTel;
    @BindView(R.id.tv_our_web)
    TextView mTextViewHostWeb;
    @BindView(R.id.tv_our_new_version)
    TextView mTextViewNewVersion;

    @BindView(R.id.tv_current_version)
    TextView mTextViewCurrent;
    @BindView(R.id.rl_our_updata)
    RelativeLayout mRelativeLayoutUpdata;
    @BindView(R.id.iv_our_updata_right)
    ImageView mImageViewUpdataRight;
    @BindView(R.id.iv_our_logo)
    ImageView mImageLogo;

    private String versionCurrent;
    /**
     * Set when the user taps the update row and cleared by the next VersionUpdataEvent. While it
     * is set, further taps post nothing. It also decides whether a reply opens a dialog or toast,
     * or only reveals the new-version label.
     */
    private boolean isRequestVersion = false;
    private static String URL_PRIVACY = "privacy";
    private static String URL_SERVICE = "service";


    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_about;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so initData must not run again before that.
        EventBus.getDefault().register(this);
        super.initData();
        UpdateVercodeUtils updateVercodeUtils = new UpdateVercodeUtils(getActivity());
        versionCurrent = updateVercodeUtils.getVersion();
        // The label field must already be bound when initData runs.
        mTextViewCurrent.setText(versionCurrent);
        XLog.i("About", "当前版本：" + versionCurrent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {
        // Five views share this fragment as listener and onClick tells them apart by id;
        // mImageViewUpdataRight is bound but gets no listener.
        super.setListener();
        mTextViewTel.setOnClickListener(this);
        mTextViewHostWeb.setOnClickListener(this);
        mTextViewNewVersion.setOnClickListener(this);
        mRelativeLayoutUpdata.setOnClickListener(this);
        mImageLogo.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_our_updata:
                // Repeated taps while a check is pending post only a single CheckVersionEvent.
                if (!isRequestVersion) {
                    isRequestVersion = true;
                    EventBus.getDefault().post(new CheckVersionEvent());
                }
                break;
            case R.id.tv_our_new_version:
                String.format(getString(R.string.tip_updata_content), versionCurrent);
                break;
            case R.id.tv_our_web:
                openCompanyWeb();
                break;
            case R.id.tv_our_tel:
                // Asks before dialing; only the positive button calls callPhone, and the negative
                // one just lets the dialog close.
                new AlertDialog.Builder(getActivity()).setMessage(R.string.our_tel_default)
                        .setPositiveButton(R.string.call_out, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callPhone(getString(R.string.our_tel_default));
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
                break;
            case R.id.iv_our_logo:
                //快速连续点击切换微信绑定入口的显示
                showWxBondItem();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility and shows a dialog or toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdataEvent(VersionUpdataEvent event) {
        // A non-null versionInfo always reveals the new-version label but opens the update dialog
        // only if this fragment asked. A null reply shows the toast only if this fragment asked,
        // so replies to checks posted elsewhere change at most the label.
        if (event.versionInfo != null) {

            if (isRequestVersion) {
                showUpdateVersion(event.versionInfo);
            }
            isRequestVersion = false;
            mTextViewNewVersion.setVisibility(View.VISIBLE);
            return;
        }
        if (isRequestVersion) {
            isRequestVersion = false;
            ToastUtil.showLong(getContext(), R.string.tip_new_version_already);

        }

    }

    private void showUpdateVersion(AppVersionInfo info) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(getActivity());
        dialog.setVersionInfo(info);
        dialog.show();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number and needs no runtime permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The phone string from resources is appended unchanged after the tel: scheme.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void openCompanyWeb() {

        Uri uri = Uri.parse("http://" + getString(R.string.our_web_value));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Opens WebViewActivity with the address under the "url" extra key.
     */
    private void startWebActivity(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Time of the previous logo tap and length of the current fast-tap chain, used only by
     * showWxBondItem.
     */
    private long clickTime = 0;
    private int clickCount = 0;

    /**
     * A tap within 1000 ms of the previous one adds one to clickCount, and a slower one resets it
     * to 0, so the toggle fires on the seventh quick tap. Example: taps at 0, 300, 600 and so on
     * up to 1800 ms give counts 0 to 6. Later taps in the same chain reach 7 and beyond, so the
     * toggle fires once per chain. Because clickTime starts at 0, the very first tap is a reset.
     */
    private void showWxBondItem() {
        if (System.currentTimeMillis() - clickTime < 1000) {
            clickCount++;//记录连续点击次数
        } else {//大于指定点击时间，计数清零重新计算
            clickCount = 0;
        }
        clickTime = System.currentTimeMillis();
        if (clickCount == 6) {
            // Flips the stored flag, saves it, toasts the new state and posts WxBondEvent so other
            // subscribers can show or hide the entry.
            boolean enable = !InfoDataHelper.getInstance(getContext()).getWxBondEnable();
            InfoDataHelper.getInstance(getContext()).saveWxBondEnable(enable);
            ToastUtil.showShort(getActivity(), getString(R.string.our_wechat_already) + (enable ? getString(R.string.opened) : getString(R.string.hide)));
            EventBus.getDefault().post(new WxBondEvent());
        }
        XLog.i("About", "连续点击次数：" + clickCount);
    }
}
