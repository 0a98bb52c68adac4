/*
 * Checks the current password and a new password typed twice on the device, and only then sends
 * them through UserController. updatePassword stops at the first failing check and shows a toast.
 * When every check passes, it shows the progress dialog and passes a what-0 message obtained from
 * mHandler. mHandler runs on the main looper; an arg1 of 0 means success, and any other value is a
 * failure whose obj string is added to the error toast.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.motohud.R;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.http.UserController;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the password. A successful update closes the activity and posts
 * AutoLogoutEvent(TYPE_INFOR_UPDATE).
 */
public class PasswordUpdateFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_update_pwd)
    Button btnUpdatePed;

    @BindView(R.id.ed_orgin_password)
    EditText mEditTextPasswordOr;

    @BindView(R.id.ed_update_password01)
    EditText mEditTextPassword01;

    @BindView(R.id.ed_update_password02)
    EditText mEditTextPassword02;

    /**
     * The main looper keeps the toast, dialog and finish calls on the UI thread, whichever thread
     * sends the result message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With no activity attached there is nothing to toast on or finish, but a
                    // success still posts the logout event; a failure is dropped.
                    if (getActivity() == null) {
                        if (msg.arg1 == 0) {
                            EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_INFOR_UPDATE));
                        }
                        break;
                    }
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        ToastUtil.showLong(getActivity(),R.string.setting_pwd_update_success);
                        getActivity().finish();
                        EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_INFOR_UPDATE));
                    } else {
                        // The failure text is the resource string followed directly by msg.obj,
                        // which is cast to String.
                        ToastUtil.showLong(getActivity(),
                                getString(R.string.setting_pwd_update_fail)+(String) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        btnUpdatePed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_pwd:
                updatePassword();
                break;
        }
    }

    private void updatePassword(){
        // All three inputs are trimmed, so a field holding only spaces counts as empty.
        String passwordOr = mEditTextPasswordOr.getText().toString().trim();
        String password01 = mEditTextPassword01.getText().toString().trim();
        String password02 = mEditTextPassword02.getText().toString().trim();
        if(TextUtils.isEmpty(passwordOr)){
            ToastUtil.showLong(getActivity(),R.string.setting_org_pwd_input_hint);
            return;
        }
        if(TextUtils.isEmpty(password01)){
            ToastUtil.showLong(getActivity(),R.string.setting_pwd_new_input_hint);
            return;
        }
        // Only the first new-password field is checked against the password rule; the confirmation
        // then has to equal it exactly after trimming.
        if(!StringUtils.isValidePassword(password01)){
            ToastUtil.showLong(getActivity(),R.string.login_password_illegal);
            return;
        }
        if(TextUtils.isEmpty(password02)){
            ToastUtil.showLong(getActivity(),R.string.setting_comfir_pwd_input_hint);
            return;
        }
        if(!password01.equals(password02)){
            ToastUtil.showLong(getActivity(),R.string.login_password_not_same);
            return;
        }
        showProgressDialog(getString(R.string.operate_holding));
        // obtainMessage(0) gives a message aimed at mHandler whose what is 0, the only case
        // handleMessage acts on.
        UserController.updateUserPassword(getContext(), passwordOr, password01, password02, mHandler.obtainMessage(0));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_password;
    }

}
