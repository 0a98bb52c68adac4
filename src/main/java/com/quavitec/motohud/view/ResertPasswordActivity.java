/*
 * Drives a two-step password reset in which the user picks phone or email, requests a verification
 * code, and then sets a new password that is posted together with that code. All seven clickable
 * views share one onClick switch. The field accType (0 phone, 1 email) is the shared state that
 * sets the hints, input type and region row, and picks which keys go into both request maps.
 * Sending a code starts a one-second Timer whose ticks post to a main-looper Handler, which
 * updates the countdown label on the code button. onStop cancels the countdown, and a region
 * picker started for result fills in the country name and dial code.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.http.NetRequestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ResertPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = ResertPasswordActivity.class.getSimpleName();
    @BindView(R.id.tb_forget)
    Toolbar toolbar;
    @BindView(R.id.forget_pwd_viewflipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.tv_setting_title)
    TextView mTextViewTitle;
    @BindView(R.id.btn_forget_confim01)
    Button mButtonCongfim;
    @BindView(R.id.btn_forget_confim02)
    Button mButtonCongfim02;
    @BindView(R.id.btn_forget_check)
    Button mButtonCheck;
    @BindView(R.id.ed_forget_password)
    EditText mEditTextPassword;
    @BindView(R.id.ed_forget_password02)
    EditText mEditTextPassword02;
    @BindView(R.id.ed_forget_phone_num)
    EditText mEditTextPhone;
    @BindView(R.id.ed_forget_check)
    EditText mEditTextCheck;
    @BindView(R.id.iv_resert_password_back)
    ImageView mImageViewBack;
    @BindView(R.id.item_register_region)
    LinearLayout itemRegion;

    @BindView(R.id.tv_account_hint)
    TextView mTextAccHint;

    @BindView(R.id.tv_register_region)
    TextView mTextViewRegion;

    @BindView(R.id.tv_contry_code)
    TextView mTextContryCode;

    @BindView(R.id.iv_account_phone)
    ImageView mPhoneTypeView;
    @BindView(R.id.iv_account_email)
    ImageView mEmailTypeView;

    /**
     * Request code passed to the region picker and matched again in onActivityResult to accept
     * only that result.
     */
    private static final int REQUEST_REGION = 1001;

    /**
     * 帐号类型
     */
    private int accType = 0;

    /**
     * Countdown timer for the code button; at most one runs, since startVerifyCodeTimer and
     * stopTimer both cancel and null it.
     */
    private Timer mTimer;
    /**
     * Seconds left on the countdown. It is set to 60 when a code is sent, decremented on the Timer
     * thread, read on the main thread to build the label, and reset to 0 in onStop.
     */
    private int timeCount = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_resert_password;
    }

    /**
     * Makes the toolbar the immersive title bar and switches the status bar to dark icons over the
     * light layout.
     */
    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    /**
     * Wires every clickable view to onClick, then applies the starting account type. Since accType
     * starts at 0, the phone branch always runs here: the region defaults to China and the dial
     * code to +86, with the region name localized only for the "zh" language.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mButtonCongfim02.setOnClickListener(this);
        mButtonCongfim.setOnClickListener(this);
        mButtonCheck.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        itemRegion.setOnClickListener(this);
        mPhoneTypeView.setOnClickListener(this);
        mEmailTypeView.setOnClickListener(this);

        refreshAccountType();
        if (accType == 0) {
            //手机
            if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                mTextViewRegion.setText("中国");
            } else {
                mTextViewRegion.setText("China");
            }
            mTextContryCode.setText("+86");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // First step only checks that the account and code are non-empty; the code first
            // reaches the server in the second step, bundled with the new password.
            case R.id.btn_forget_confim01:
                String strCode01 = mEditTextCheck.getText().toString();
                String strAcc = mEditTextPhone.getText().toString();
                if (TextUtils.isEmpty(strAcc)) {
                    ToastUtil.showShort(this, accType == 0 ? R.string.login_phone_num : R.string.login_email_input_hint);
                    return;
                }
                if (TextUtils.isEmpty(strCode01)) {
                    ToastUtil.showShort(this, R.string.login_check);
                    return;
                }

                // Child 1 is the password page; onBackPressed flips back to child 0.
                mViewFlipper.setDisplayedChild(1);
                mTextViewTitle.setText(R.string.forget_set_password);
                break;
            case R.id.btn_forget_confim02:

                // The account and code are read again from the first page's fields, because both
                // pages stay bound while the flipper switches.
                String strCode02 = mEditTextCheck.getText().toString();
                String strPassword = mEditTextPassword.getText().toString();
                String strPassword02 = mEditTextPassword02.getText().toString();
                String strPhoneNum = mEditTextPhone.getText().toString();
                if (TextUtils.isEmpty(strPhoneNum)) {
                    ToastUtil.showShort(this, accType == 0 ? R.string.login_phone_num : R.string.login_email_input_hint);
                    return;
                }
                if (TextUtils.isEmpty(strCode02)) {
                    ToastUtil.showShort(this, R.string.login_check);
                    return;
                }

                // Validation order is account, code, empty password, password rule, then match, so
                // only the first failure is shown.
                if (TextUtils.isEmpty(strPassword)) {
                    ToastUtil.showShort(this, R.string.login_password);
                    return;
                } else if (!StringUtils.isValidePassword(strPassword)) {
                    ToastUtil.showLong(this, R.string.login_password_illegal);
                    return;
                }
                if (!strPassword.equals(strPassword02)) {
                    ToastUtil.showShort(this, R.string.login_password_not_same);
                    return;
                }

                // Keys depend on accType: phone accounts send the number and the dial code text
                // (for example "+86"), and email accounts send only the address under "email".
                Map<String, String> params = new HashMap<>();
                if (accType == 0) {
                    String countryCode = mTextContryCode.getText().toString().trim();
                    params.put("phone", strPhoneNum);
                    params.put("country_code", countryCode);
                } else {
                    params.put("email", strPhoneNum);
                }
                params.put("code", strCode02);
                params.put("password", strPassword);
                params.put("password_confirmation", strPassword02);
                // The dialog is hidden in both callbacks. Only success closes the screen; on error
                // the server message is shown and the user stays on the password page.
                showProgressDialog(getString(R.string.operate_holding));
                NetRequestUtil.getInstance().post("https://api.hud-service.example/api/forgetTwo", params, null, new NetRequestUtil.XCallBack() {
                    @Override
                    public void onResponse(String data, String msg) {
                        hideProgressDailog();
                        ToastUtil.showShort(ResertPasswordActivity.this, R.string.login_password_update_success);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDailog();
                        ToastUtil.showShort(ResertPasswordActivity.this, msg);
                    }
                });
                break;
            case R.id.iv_resert_password_back:
                onBackPressed();
                break;
            case R.id.item_register_region:
                // The chosen region comes back through onActivityResult under REQUEST_REGION.
                Intent intent = new Intent(this, RegionChioceActivity.class);
                startActivityForResult(intent, REQUEST_REGION);
                break;
            case R.id.btn_forget_check:
                // Only the account field is required before a code is requested. The dial code is
                // read every time but sent only for phone accounts.
                String strAcc2 = mEditTextPhone.getText().toString();
                if (TextUtils.isEmpty(strAcc2)) {
                    ToastUtil.showShort(this, accType == 0 ? R.string.login_phone_num : R.string.login_email_input_hint);
                    return;
                }
                String countryCode = mTextContryCode.getText().toString().trim();
                // 请求发送验证码
                Map<String, String> params2 = new HashMap<>();
                if (accType == 0) {
                    params2.put("phone", strAcc2);
                    params2.put("country_code", countryCode);
                } else {
                    params2.put("email", strAcc2);
                }

                showProgressDialog(getString(R.string.operate_holding));
                NetRequestUtil.getInstance().post("https://api.hud-service.example/api/sms", params2, null, new NetRequestUtil.XCallBack() {
                    @Override
                    public void onResponse(String data, String msg) {
                        hideProgressDailog();
                        ToastUtil.showShort(ResertPasswordActivity.this, R.string.login_verfy_code_send_success);
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the button enabled for an immediate retry.
                        startVerifyCodeTimer();
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDailog();
                        ToastUtil.showShort(ResertPasswordActivity.this, msg);
                    }
                });
                break;

            case R.id.iv_account_phone:
                // Switching type only refreshes the views; any text already typed in the account
                // field is kept and is read under the new type.
                accType = 0;
                refreshAccountType();
                break;
            case R.id.iv_account_email:
                accType = 1;
                refreshAccountType();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mViewFlipper.getDisplayedChild() != 0) {
            mViewFlipper.setDisplayedChild(0);
            mTextViewTitle.setText(R.string.login_forget_password_title);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in onStop ends the countdown, so the button is re-enabled with its label
        // restored and a new code can be requested after returning.
        stopTimer();
        // Drops tick messages the Timer has already queued, so none of them can overwrite the
        // label restored below.
        mHandler.removeCallbacksAndMessages(null);
        timeCount = 0;
        mButtonCheck.setEnabled(true);
        mButtonCheck.setText(R.string.login_get_check);
    }

    /**
     * Runs on the main looper so the Timer thread can change the button. Message 0 ends the
     * countdown and restores the button; message 1 shows the remaining seconds followed by the
     * localized unit text.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopTimer();
                    mButtonCheck.setEnabled(true);
                    mButtonCheck.setText(R.string.login_get_check);
                    break;
                case 1:
                    mButtonCheck.setText(timeCount + getString(R.string.miao));
            }
        }
    };


    /**
     * Cancels any running timer first so two tasks never decrement timeCount together. Worked
     * example: the button is disabled showing 60; the first tick, one second later, drops the
     * count to 59 and posts 1; on the sixtieth tick the count reaches 0 and posts 0, which stops
     * the timer and re-enables the button.
     */
    private void startVerifyCodeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        timeCount = 60;
        // 设置为不可点击
        mButtonCheck.setEnabled(false);
        mButtonCheck.setText(timeCount + getString(R.string.miao));
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCount--;
                if (timeCount <= 0) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }, 1000, 1000);
    }

    /**
     * Null-checked and clears the field, so the Handler and onStop can both call it in any order.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_REGION) {
            XLog.i("Register", "Select Region Result = " + resultCode);
            if (resultCode == RESULT_OK) {
                RegionInfo region = data.getParcelableExtra("data");
                if (region != null) {
                    mTextViewRegion.setText("" + region.name);
                    mTextContryCode.setText("" + (region.code.startsWith("+") ? region.code : "+" + region.code));
                }
            }
        }
    }

    /**
     * Keeps the two type icons' selected states in step with accType. Email hides the dial code
     * and the region row and uses an email keyboard; phone shows them both and uses a numeric
     * keyboard. The hint is set on both the input field and the label above it.
     */
    private void refreshAccountType() {
        mPhoneTypeView.setSelected(accType == 0);
        mEmailTypeView.setSelected(accType == 1);
        if (accType == 1) {
            //email
            mTextContryCode.setVisibility(View.GONE);
            mEditTextPhone.setHint(R.string.login_email_input_hint);
            mTextAccHint.setText(R.string.login_email_input_hint);
            // The email variation is combined with TYPE_CLASS_TEXT, like the phone branch, which
            // sets a full class.
            mEditTextPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            itemRegion.setVisibility(View.GONE);
        } else {
            //手机
            mTextContryCode.setVisibility(View.VISIBLE);
            mEditTextPhone.setHint(R.string.login_phone_num);
            mTextAccHint.setText(R.string.login_phone_num);
            mEditTextPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            itemRegion.setVisibility(View.VISIBLE);
        }
    }
}
