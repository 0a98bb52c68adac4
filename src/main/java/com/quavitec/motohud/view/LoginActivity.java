/*
 * Signs the user in with a phone number plus country code or with an email address, then opens the
 * main screen. accType (0 phone, 1 email) decides which inputs are shown and is sent with the
 * login request; refreshAccountType keeps the views in step with it. Both the login button and the
 * keyboard's Done action check for empty fields, show a progress dialog and call login, whose
 * result returns to mHandler on the main thread. The region picker's result fills in the region
 * name and country code.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.AtyContainer;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.event.LoginEvent;
import com.quavitec.motohud.http.UserController;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_login_register)
    TextView mButtonRegister;
    @BindView(R.id.tv_contry_code)
    TextView mTextContryCode;
    @BindView(R.id.ed_login_phone_num)
    EditText editTextNum;
    @BindView(R.id.ed_login_password)
    EditText editTextPasword;
    @BindView(R.id.btn_login)
    Button mButtonLogin;
    @BindView(R.id.tv_login_forget_password)
    TextView mTextViewForget;
    @BindView(R.id.item_register_region)
    LinearLayout itemRegion;
    @BindView(R.id.tv_register_region)
    TextView mTextViewRegion;
    @BindView(R.id.iv_account_email)
    ImageView mEmailTypeView;
    @BindView(R.id.iv_account_phone)
    ImageView mPhoneTypeView;

    private static final int REQUEST_REGION = 1001;
    /**
     * 0 means phone login and 1 means email login; it starts as phone.
     */
    private int accType = 0;

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).init();
        // Done on the password keyboard runs the same checks and request as the login button;
        // returning true consumes the action so the keyboard's default handling is skipped, while
        // other actions return false.
        editTextPasword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String user = editTextNum.getText().toString();
                    String pwd = editTextPasword.getText().toString();
                    if(TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)){
                        ToastUtil.showShort(getBaseContext(), R.string.login_input_empty_hint);
                        return true;
                    }
                    showProgressDialog(getString(R.string.operate_holding));
                    login(user,pwd);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mButtonRegister.setOnClickListener(this);
        mButtonLogin.setOnClickListener(this);
        mTextViewForget.setOnClickListener(this);
        itemRegion.setOnClickListener(this);
        mPhoneTypeView.setOnClickListener(this);
        mEmailTypeView.setOnClickListener(this);

        // The views are set to the current account type before the default region is filled in.
        refreshAccountType();
        // Phone mode starts with China and +86, labelled in Chinese only when the system language
        // is zh; a later region choice overrides both.
        if(accType == 0) {
            //获取默认区域
            if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                mTextViewRegion.setText("中国");
            } else {
                mTextViewRegion.setText("China");
            }
            mTextContryCode.setText("+86");
        }
    }

    @Override
    public void onClick(View view) {
        String phoneNum;
        String pwd;
        switch (view.getId()) {
            case R.id.btn_login_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 200);
                break;
            case R.id.btn_login:
                phoneNum = editTextNum.getText().toString();
                pwd = editTextPasword.getText().toString();
                if(TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)){
                    ToastUtil.showShort(this, R.string.login_input_empty_hint);
                }else {
                    showProgressDialog(getString(R.string.operate_holding));
                    login(phoneNum,pwd);
                }
                break;
            case R.id.tv_login_forget_password:
                startActivity(new Intent(this, ResertPasswordActivity.class));
                break;
            case R.id.item_register_region:
                startActivityForResult(new Intent(this, RegionChioceActivity.class), REQUEST_REGION);
                break;
            case R.id.iv_account_phone:
                // Switching account type only updates accType and the views; typed text stays in
                // the field.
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

    /**
     * The country code is sent without its plus sign, e.g. "+86" becomes "86"; in email mode the
     * hidden code view still holds its text and is passed along as well.
     */
    private void login(String num,String pwd) {
        String cCode = mTextContryCode.getText().toString();
        if(cCode != null && cCode.startsWith("+")){
            cCode = cCode.substring(1);
        }
        UserController.login(this,accType,cCode,num, pwd, mHandler.obtainMessage(1));
    }

    //登录
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 != 0) {
                        ToastUtil.showShort(LoginActivity.this, R.string.login_fail_token_error);
                    }
                    break;
                case 1:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        // On success a LoginEvent is posted, the host code is requested with
                        // message 0, and Main2Activity is opened before this activity finishes.
                        EventBus.getDefault().post(new LoginEvent());
                        UserController.getHostCode(LoginActivity.this, mHandler.obtainMessage(0));
                        startActivity(new Intent(LoginActivity.this, Main2Activity.class));
                        ToastUtil.showShort(LoginActivity.this, R.string.login_success);
                        finish();
                    } else {
                        String errMsg = (String) msg.obj;
                        ToastUtil.showShort(LoginActivity.this, errMsg);
                    }
                    break;
            }
        }
    };

    /**
     * Time of the last Back press that showed the quit hint; 0 means none yet.
     */
    private long firstTime = 0;

    /**
     * 监听返回按键
     * 2次退出
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Example: a Back at t=10000 ms is more than 2000 ms after 0, so it shows the hint and
            // records 10000; another at 11500 ms is 1500 ms later and closes all activities, while
            // one at 12500 ms would only show the hint again.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShort(this, R.string.app_quit_hint);
                firstTime = secondTime;
            } else {
                AtyContainer.getInstance().finishAllActivity();
            }
        }
        // True is returned for every key, so no key-up is passed on to default handling.
        return true;
    }

    //获取选择的区域
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_REGION:
                XLog.i("Login", "Select Region Result = " + resultCode);
                if (resultCode == RESULT_OK) {
                    RegionInfo code = data.getParcelableExtra("data");
                    if (code != null) {
                        mTextViewRegion.setText("" + code.name);
                        // The code is shown with exactly one leading plus: "44" becomes "+44" and
                        // "+44" stays as is, matching the plus that login strips again.
                        mTextContryCode.setText(""+(code.code.startsWith("+") ? code.code : ("+" + code.code)));
                    }
                }
                break;
        }
    }

    /**
     * Email mode hides the country code and region row and switches to an email keyboard; phone
     * mode shows them and uses a number-only keyboard. The selected icon marks the active type.
     */
    private void refreshAccountType() {
        mPhoneTypeView.setSelected(accType == 0);
        mEmailTypeView.setSelected(accType == 1);
        if(accType == 1){
            mTextContryCode.setVisibility(View.GONE);
            editTextNum.setHint(R.string.login_email_input_hint);
            editTextNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            itemRegion.setVisibility(View.GONE);
        }else{
            mTextContryCode.setVisibility(View.VISIBLE);
            editTextNum.setHint(R.string.login_phone_num);
            editTextNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            itemRegion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login2;
    }
}
