/*
 * Changes or binds the user's email in three ViewFlipper steps. Network calls go through
 * UserController, and each result returns as a Message to mHandler. Step 1 checks the typed
 * address and requests a code (what 0). On success the address is copied into emailStr and the
 * flipper moves to step 2. Step 2 submits emailStr with the entered code (what 1); on success the
 * address is saved in InfoDataHelper and the activity finishes. actType records whether an email
 * existed, and onBack uses it to decide how far back the user can step.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.motohud.R;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;

/**
 * 修改邮箱，ViewFlipper 三步：0 显示当前邮箱，1 输入新邮箱获取验证码，2 输入验证码提交。未绑定邮箱时从第 1 步开始
 */
public class EmailUpdateFragment extends BaseSettingFragment implements View.OnClickListener {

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

    /**
     *0:修改;1:邮箱未绑定
     */
    private int actType = 0;

    /**
     * 申请验证码时的邮箱，重新获取和提交都用它
     */
    private String emailStr = "";

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // In both replies, arg1 0 means success; on failure obj is a String appended to the
            // localized failure text.
            switch (msg.what) {
                case 0:
                    // The reply can arrive after the fragment has left its activity; in that case
                    // the views and the dialog are left alone.
                    if (getActivity() == null) {
                        break;
                    }
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        //验证码申请成功
                        emailStr = mEditTextPhone.getText().toString().trim();
                        mTextPhoneNew.setText(emailStr);
                        mViewFlipper.setDisplayedChild(2);
                    } else {
                        ToastUtil.showLong(getContext(),
                                getString(R.string.verfy_code_get_fail) + (String) msg.obj);
                    }
                    break;
                case 1:
                    if (getActivity() == null) {
                        // Even with no activity, a successful update is still written to
                        // InfoDataHelper, so the stored email reflects the change.
                        if (msg.arg1 == 0) {
                            InfoDataHelper.getInstance(getContext()).saveUserEmail(emailStr);
                        }
                        break;
                    }
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        InfoDataHelper.getInstance(getContext()).saveUserEmail(emailStr);
                        ToastUtil.showLong(getContext(), R.string.update_success);
                        getActivity().finish();
                    } else {
                        ToastUtil.showLong(getContext(),
                                getString(R.string.update_fail) + (String) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_email;
    }

    @Override
    protected void initData() {
        super.initData();
        mBtStep01.setOnClickListener(this);
        mBtStep02.setOnClickListener(this);
        mBtStep03.setOnClickListener(this);
        mTextGetCode.setOnClickListener(this);
        String email = InfoDataHelper.getInstance(getContext()).getUserEmail();
        // With no stored email, step 0 (show the current address) is never shown, and actType 1
        // makes onBack leave from step 1.
        if (TextUtils.isEmpty(email)) {
            //未绑定邮箱
            actType = 1;
            mViewFlipper.setDisplayedChild(1);
        } else {
            actType = 0;
            mTextPhoneOri.setText(email);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_phone1:
                mViewFlipper.setDisplayedChild(1);
                break;
            case R.id.btn_update_phone2:
                //获取新邮箱验证码
                String email = mEditTextPhone.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showLong(getContext(), R.string.login_email_input_hint);
                    return;
                }
                // The empty check and the format check both return before the progress dialog, so
                // bad input never starts a request.
                if (!StringUtils.isEmailFormat(email)) {
                    ToastUtil.showLong(getContext(), R.string.login_email_format_hint);
                    return;
                }
                showProgressDialog(getString(R.string.operate_holding));
                UserController.getUpdateEmailCode(getContext(), email, mHandler.obtainMessage(0));
                break;
            case R.id.btn_update_phone3:
                String verifyCode = mEditTextCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showLong(getContext(), R.string.login_check);
                    return;
                }
                showProgressDialog(getString(R.string.operate_holding));
                // Submits the address the code was requested for, not whatever the field holds
                // now.
                UserController.updateUserEmail(getContext(), emailStr, verifyCode, mHandler.obtainMessage(1));
                break;
            case R.id.get_code_again:
                //重新获取验证码
                showProgressDialog(getString(R.string.operate_holding));
                // Resends the code to the address from the last successful request and shares the
                // what-0 handling with the first request.
                UserController.getUpdateEmailCode(getContext(), emailStr, mHandler.obtainMessage(0));
                break;
        }
    }

    @Override
    public boolean onBack() {
        // In change mode, back moves step 2 to 1 and step 1 to 0, and leaves from step 0. In bind
        // mode it leaves from step 1. Returning true consumes the back press.
        int displayedChild = mViewFlipper.getDisplayedChild();
        if (displayedChild == 0 || (displayedChild == 1 && actType == 1)) {
            return super.onBack();
        }
        mViewFlipper.setDisplayedChild(displayedChild - 1);
        return true;
    }

    @Override
    public void onTitleRightClick(View rightView) {

    }
}
