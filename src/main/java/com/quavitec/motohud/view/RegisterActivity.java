/*
 * Runs the account registration screen for either a phone number or an email address, chosen by
 * the accType flag that refreshAccountType mirrors into the form. Tapping the code button
 * validates the account and asks UserController for a verification code; tapping confirm validates
 * the whole form and asks UserController to register. Both requests carry a Message from mHandler,
 * which runs on the main thread and also receives ticks from a background Timer that counts the
 * resend button down from 60 seconds. startTime records when a code was sent, so onResume can
 * rebuild the countdown after onStop has cancelled the timer.
 */
package com.quavitec.motohud.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.http.UserController;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("unused")
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "RegisterActivity";

    /**
     * Request code that onActivityResult matches to recognise the answer from the region picker.
     */
    private static final int REQUEST_REGION = 1001;

    @BindView(R.id.tb_login)
    Toolbar toolbar;
    @BindView(R.id.btn_register_confim)
    Button mButtonCongfim;
    @BindView(R.id.btn_register_check)
    Button mButtonCheck;
    @BindView(R.id.ed_register_password)
    EditText mEditTextPassword;
    @BindView(R.id.ed_register_phone_num)
    EditText mEditTextPhone;
    @BindView(R.id.ed_register_check)
    EditText mEditTextCheck;
    @BindView(R.id.tv_register_title)
    TextView mTextView;
    @BindView(R.id.register_accept_check)
    CheckBox mAcceptCheckbox;
    @BindView(R.id.iv_register_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_register_service)
    TextView mTextViewService;
    @BindView(R.id.tv_register_privacy)
    TextView mTextViewPrivacy;
    @BindView(R.id.item_register_region)
    LinearLayout itemRegion;
    @BindView(R.id.tv_register_region)
    TextView mTextViewRegion;
    @BindView(R.id.tv_contry_code)
    TextView mTextContryCode;
    @BindView(R.id.iv_account_phone)
    ImageView mPhoneTypeView;
    @BindView(R.id.iv_account_email)
    ImageView mEmailTypeView;

    private Timer mTimer;


    private int max_limit = 12;
    private int min_limit = 6;
    private boolean isCommit;

    /**
     * Account mode: 0 means phone registration and 1 means email; refreshAccountType treats any
     * value other than 1 as phone.
     */
    private int accType = 0;
    /**
     * Main-looper handler through which timer ticks and request results reach the views: 0 ends
     * the countdown, 1 redraws the remaining seconds, 2 is the registration result and 3 the
     * code-send result, where arg1 == 0 means success and otherwise obj holds the error text to
     * show.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The TimerTask keeps firing after the count reaches zero, sending 0 every
                    // second, so the timer is cancelled here to end those ticks.
                    stopTimer();
                    mButtonCheck.setEnabled(true);
                    mButtonCheck.setText(R.string.login_get_check);
                    break;
                case 1:
                    mButtonCheck.setText(timeCount + getString(R.string.miao));
                    break;
                case 2:
                    if (msg.arg1 == 0) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.register_success);
                        finish();
                    } else {
                        ToastUtil.showShort(RegisterActivity.this, (String) msg.obj);
                    }
                    break;
                case 3:
                    if (msg.arg1 == 0) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.login_verfy_code_send_success);
                        // Recording the send time lets onResume work out how many of the 60
                        // seconds remain when the screen comes back.
                        startTime = System.currentTimeMillis();
                        timeCount = 60;
                        startVerifyCodeTimer();
                    } else {
                        ToastUtil.showShort(RegisterActivity.this, (String) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Seconds left before another code may be requested; decremented on the Timer thread and read
     * on the main thread when the button label is built.
     */
    private int timeCount = 0;

    /**
     * Wall-clock time in milliseconds of the last successful code send, 0 until one succeeds.
     */
    private long startTime = 0;

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void setListener() {
        super.setListener();
        mButtonCongfim.setOnClickListener(this);
        mButtonCheck.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mTextViewService.setOnClickListener(this);
        mTextViewPrivacy.setOnClickListener(this);
        itemRegion.setOnClickListener(this);

        mPhoneTypeView.setOnClickListener(this);
        mEmailTypeView.setOnClickListener(this);

        // refreshAccountType runs before the defaults are written, so the form starts in phone
        // mode with China and +86 shown; a region picked later replaces both.
        refreshAccountType();
        if (accType == 0) {
            Locale curLocale = getResources().getConfiguration().locale;
            String lang = curLocale.getLanguage();
            if ("zh".equals(lang)) {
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
            case R.id.btn_register_check:
                // In email mode the same field holds the email address, so this value is the
                // account either way.
                String account = mEditTextPhone.getText().toString().trim();
                XLog.i(TAG, "Vaild Account ：" + account);
                if (accType == 0) {
                    //校验手机号
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.login_phone_num);
                        return;
                    }
                    if (!StringUtils.isNumeric(account)) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.login_phone_format_hint);
                        return;
                    }

                } else {
                    //校验邮箱
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.login_email_input_hint);
                        return;
                    }

                    if (!StringUtils.isEmailFormat(account)) {
                        ToastUtil.showShort(RegisterActivity.this, R.string.login_email_format_hint);
                        return;
                    }
                }

                //获取验证码
                String countryCode = mTextContryCode.getText().toString();
                if (countryCode != null && countryCode.startsWith("+")) {
                    countryCode = countryCode.substring(1);
                }
                // Message 3 is handed to the controller; its arg1 and obj come back to case 3 of
                // mHandler, which starts the countdown only on success.
                UserController.getRegisterVerfyCode(RegisterActivity.this,
                        accType,
                        countryCode,
                        account,
                        mHandler.obtainMessage(3));

                break;

            case R.id.btn_register_confim:
                if (!mAcceptCheckbox.isChecked()) {
                    ToastUtil.showShort(RegisterActivity.this, R.string.register_read_first);
                    return;
                }
                String code = mEditTextCheck.getText().toString();
                String password = mEditTextPassword.getText().toString();
                // In email mode this holds the email address, and code_country stays empty.
                String phone = mEditTextPhone.getText().toString();
                String code_country = "";
                // A country code is sent only for phone registration (accType 0).
                if (accType == 0) {
                    //手机号注册提取国别码
                    code_country = mTextContryCode.getText().toString();
                    if (code_country != null && code_country.startsWith("+")) {
                        code_country = code_country.substring(1);
                    }
                }

                //校验手机号
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(RegisterActivity.this, R.string.login_phone_num);
                    return;
                }
                //校验验证码
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(RegisterActivity.this, R.string.login_check);
                    return;
                }
                //校验密码
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(RegisterActivity.this, R.string.login_password);
                    return;
                }
                //校验密码是否符合条件
                if (StringUtils.isValidePassword(password)) {
                    UserController.register(RegisterActivity.this,
                            accType,
                            code_country,
                            phone,
                            code,
                            password,
                            mHandler.obtainMessage(2)
                    );
                } else {
                    ToastUtil.showShort(RegisterActivity.this, R.string.login_password_illegal);
                }
                break;
            case R.id.iv_account_email:
                // Switching mode only reshapes the form; text already typed stays in the field.
                accType = 1;
                refreshAccountType();
                break;
            case R.id.iv_account_phone:
                accType = 0;
                refreshAccountType();
                break;
            case R.id.iv_register_back:
                finish();
                break;

            case R.id.item_register_region:
                // The picker's answer arrives in onActivityResult under REQUEST_REGION.
                startActivityForResult(new Intent(RegisterActivity.this,  RegionChioceActivity.class),REQUEST_REGION);
                break;

            case R.id.tv_register_privacy:
                // Chinese locales open the zh page and every other language the en page; the
                // service link below follows the same rule.
                Locale curLocale = getResources().getConfiguration().locale;
                String lang = curLocale.getLanguage();
                if ("zh".equals(lang)) {
                    startWebActivity("https://docs.helmet-app.example/article/ystk?language=zh");
                } else {
                    startWebActivity("https://docs.helmet-app.example/article/ystk?language=en");
                }
                break;
            case R.id.tv_register_service:
                Locale curLocale2 = getResources().getConfiguration().locale;
                String lang2 = curLocale2.getLanguage();
                if ("zh".equals(lang2)) {
                    startWebActivity("https://docs.helmet-app.example/article/fwtk?language=zh");
                } else {
                    startWebActivity("https://docs.helmet-app.example/article/fwtk?language=en");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the code was sent 25 s ago, timeCount becomes 60 - 25 = 35 and the countdown resumes
        // from there; once 60 s have passed since a send, message 0 resets the button. While
        // startTime is still 0 the difference is far above 60000 and the else-if is skipped, so a
        // screen that never sent a code keeps the button enabled.
        if (System.currentTimeMillis() - startTime < 60000) {
            timeCount = 60 - (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (timeCount > 0) {
                startVerifyCodeTimer();
            } else {
                mHandler.sendEmptyMessage(0);
            }
        } else if (startTime != 0) {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled while the screen is hidden; onResume restarts it from startTime.
        stopTimer();
    }

    /**
     * Replaces any running timer so only one task decrements timeCount, disables the button and
     * shows the current count at once, then ticks every 1000 ms after a first delay of 1000 ms.
     * Starting from 60 the label reads 60, 59 and so on, and when the count reaches 0 message 0
     * re-enables the button.
     */
    private void startVerifyCodeTimer() {

        if (mTimer != null) {
            mTimer.cancel();    //停止定时器
            mTimer.purge();
            mTimer = null;
        }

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
     * Does nothing when no timer exists; nulling the field lets startVerifyCodeTimer and later
     * calls see that none is running.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();    //停止定时器
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * 跳转至WebView
     *
     * @param url 要打开的URL
     */
    private void startWebActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity receives the page address in the "url" extra.
        intent.putExtra("url", url);
        startActivity(intent);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_REGION) {
            XLog.i("Register","Select Region Result = " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK is expected to carry a RegionInfo under the "data" extra; a null
                // result leaves the current region and code unchanged.
                RegionInfo result = data.getParcelableExtra("data");
                if (result != null) {
                    mTextViewRegion.setText(result.name + "");
                    String code = "";
                    // A plus is added only when missing, so "852" is shown as "+852" while "+1" is
                    // kept as is.
                    if (result.code.startsWith("+")) {
                        code = result.code;
                    } else {
                        code = "+" + result.code;
                    }
                    mTextContryCode.setText(code + "");
                }
            }
        }
    }

    /**
     * Highlights the selected type icon and reshapes the account field: email mode hides the
     * country code and region row and switches to an email keyboard, phone mode shows them with a
     * numeric keyboard.
     */
    private void refreshAccountType() {
        mPhoneTypeView.setSelected(accType == 0);
        mEmailTypeView.setSelected(accType == 1);


        if (accType == 1) {
            /**
             * 邮箱注册
             */
            mTextContryCode.setVisibility(View.GONE);
            mEditTextPhone.setHint(R.string.login_email_input_hint);
            // The email variation is set together with TYPE_CLASS_TEXT.
            mEditTextPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            itemRegion.setVisibility(View.GONE);
        } else {
            /**
             * 手机号注册
             */
            mTextContryCode.setVisibility(View.VISIBLE);
            mEditTextPhone.setHint(R.string.login_phone_num);
            mEditTextPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            itemRegion.setVisibility(View.VISIBLE);
        }
    }
}
