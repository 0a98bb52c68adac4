/*
 * Runs a three-page phone change flow in a ViewFlipper. Page 0 shows the current number, page 1
 * takes a new number and country code, and page 2 takes the verification code. Step two requests a
 * code with message 0; a successful reply stores the number in phoneStr and moves to page 2, and
 * step three sends phoneStr with the code under message 1. actType, set in initData, decides the
 * starting page and whether back on page 1 leaves the screen. The shown country code comes from
 * InfoDataHelper and later from RegionChioceActivity's result, with a leading + added when
 * missing.
 */
package com.quavitec.motohud.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.view.RegionChioceActivity;
import com.quavitec.motohud.view.SettingActivity;

import org.greenrobot.eventbus.EventBus;

public class PhoneUpdateFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * onActivityResult matches this code to pick out the region chooser's result.
     */
    private static final int REQUEST_REGION = 1001;

    @BindView(R.id.update_pwd_viewflipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.btn_update_phone1)
    Button mBtStep01;

    @BindView(R.id.btn_update_phone2)
    Button mBtStep02;

    @BindView(R.id.btn_update_phone3)
    Button mBtStep03;

    @BindView(R.id.et_update_phone)
    EditText mEditTextPhone;

    @BindView(R.id.et_update_phone_code)
    EditText mEditTextCode;

    @BindView(R.id.tv_update_curr_phone)
    TextView mTextPhoneOri;

    @BindView(R.id.tv_update_new_phone)
    TextView mTextPhoneNew;

    @BindView(R.id.get_code_again)
    TextView mTextGetCode;

    @BindView(R.id.item_register_region)
    LinearLayout mItemRegisterRegion;

    @BindView(R.id.tv_county_code)
    TextView mTextCountryCode;

    @BindView(R.id.tv_register_region)
    TextView mTextRegion;

    /**
     *0:修改;1:手机号未绑定
     */
    private int actType = 0;

    /**
     * This is the number a code was successfully requested for. It is set only in the message 0
     * success branch and reused by the resend and the final update, so later edits to the phone
     * field do not change what is submitted.
     */
    private String phoneStr = "";

    /**
     * Main looper, so page changes, titles and toasts happen on the UI thread. Each case's arg1 of
     * 0 means success.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // When detached, a code-request result is dropped entirely, unlike the final
                    // result in case 1.
                    if (getActivity() == null) {
                        break;
                    }
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        //验证码申请成功
                        phoneStr = mEditTextPhone.getText().toString().trim();
                        mTextPhoneNew.setText(phoneStr);
                        // Child 2 is the code-entry page, reached here only after a successful
                        // code request.
                        mViewFlipper.setDisplayedChild(2);
                        setPageTitle(R.string.setting_phone_title03);
                    } else {
                        ToastUtil.showLong(getContext(),
                                getString(R.string.verfy_code_get_fail)+(String) msg.obj);
                    }
                    break;
                // Message 1 is the final update result. Success closes the activity and posts
                // AutoLogoutEvent(TYPE_INFOR_UPDATE).
                case 1:
                    // Detached: a successful change still posts the logout event even though there
                    // is no activity to finish.
                    if (getActivity() == null) {
                        if (msg.arg1 == 0) {
                            EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_INFOR_UPDATE));
                        }
                        break;
                    }
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        ToastUtil.showLong(getContext(),R.string.phone_update_success);
                        getActivity().finish();
                        EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_INFOR_UPDATE));
                    } else {
                        ToastUtil.showLong(getContext(),
                                getString(R.string.phone_update_fail)+(String) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        mBtStep01.setOnClickListener(this);
        mBtStep02.setOnClickListener(this);
        mBtStep03.setOnClickListener(this);
        mTextGetCode.setOnClickListener(this);
        mItemRegisterRegion.setOnClickListener(this);
        //获取用户手机信息
        String phone = InfoDataHelper.getInstance(getContext()).getAppPhone();
        if(TextUtils.isEmpty(phone)){
            //未绑定手机号
            actType = 1;
            mViewFlipper.setDisplayedChild(1);
        } else {
            actType = 0;
            mTextPhoneOri.setText(phone);
        }

        //初始化国家信息
        String code = InfoDataHelper.getInstance(getContext()).getPhoneCountryCode();
        if(!TextUtils.isEmpty(code)) {
            // For example, a stored "44" is shown as "+44"; a code that already starts with + is
            // shown unchanged.
            if(!code.startsWith("+"))code = "+"+code;
            mTextCountryCode.setText(code + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_phone1:
                // Moving from page 0 to page 1 needs no input check.
                mViewFlipper.setDisplayedChild(1);
                setPageTitle(R.string.setting_phone_title02);
                break;
            case R.id.btn_update_phone2:
                //获取新手机号验证码
                String phone = mEditTextPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showLong(getContext(),R.string.login_phone_num);
                    return;
                }
                // Only emptiness and StringUtils.isNumeric are checked before the code request is
                // sent.
                if(!StringUtils.isNumeric(phone)){
                    ToastUtil.showLong(getContext(),R.string.login_phone_format_hint);
                    return;
                }

                showProgressDialog(getString(R.string.operate_holding));
                // Taken from the displayed text, so it carries the + added in initData or
                // onActivityResult.
                String countryCode = mTextCountryCode.getText().toString().trim();
                UserController.getUpdatePhoneCode(getContext(), countryCode, phone, mHandler.obtainMessage(0));
                break;
            case R.id.btn_update_phone3:
                //check输入状态
                String verifyCode = mEditTextCode.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)){
                    ToastUtil.showLong(getContext(),R.string.login_check);
                    return;
                }
                showProgressDialog(getString(R.string.operate_holding));
                // Submits phoneStr, the number the code was sent to, rather than whatever the
                // phone field holds now.
                UserController.updateUserPhone(getContext(),phoneStr,verifyCode,mHandler.obtainMessage(1));
                break;
            case R.id.get_code_again:
                //重新获取验证码
                showProgressDialog(getString(R.string.operate_holding));
                String countryCode2 = mTextCountryCode.getText().toString().trim();
                // Resends to phoneStr with the country code shown now. The reply comes back as
                // message 0 again, so a success stays on page 2 and reloads phoneStr from the
                // field.
                UserController.getUpdatePhoneCode(getContext(), countryCode2, phoneStr, mHandler.obtainMessage(0));
                break;
            case R.id.item_register_region:
                //选择国家
                Intent regionChoiseIntent = new Intent(getContext(),RegionChioceActivity.class);
                startActivityForResult(regionChoiseIntent,REQUEST_REGION);
                break;
        }
    }

    /**
     * The title changes only when the host is a SettingActivity; with any other host nothing
     * happens.
     */
    private void setPageTitle(int resId){
        if(getActivity() instanceof SettingActivity){
            ((SettingActivity)getActivity()).setPageTitle(resId);
        }
    }

    @Override
    public boolean onBack() {
        if(mViewFlipper.getDisplayedChild() == 0){
            return super.onBack();
        } else {
            int displayedChild = mViewFlipper.getDisplayedChild();
            if(displayedChild == 1) {
                if(actType == 1){
                    //未绑定手机号
                    return super.onBack();
                }
                mViewFlipper.setDisplayedChild(0);
                setPageTitle(R.string.setting_phone_title01);
            } else if(displayedChild == 2){
                mViewFlipper.setDisplayedChild(1);
                setPageTitle(R.string.setting_phone_title02);
            }
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_REGION){
            XLog.i("PhoneUpdate","Select Region Result = "+resultCode);
            // On OK the chooser's RegionInfo arrives under the "data" extra. Its name and its
            // code, prefixed with + when missing, replace the shown region and country code.
            if(resultCode == Activity.RESULT_OK){
                RegionInfo info = data.getParcelableExtra("data");
                if(info != null){
                    mTextRegion.setText(""+info.name);
                    String code = info.code;
                    mTextCountryCode.setText("" + (code.startsWith("+")?code:("+"+code)));
                }
            }
        }

    }

    /**
     * The right title button has no action on this screen.
     */
    @Override
    public void onTitleRightClick(View rightView) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_phone;
    }
}
