/*
 * Lets the user create a riding team or join one by code, including a code taken from an
 * invitation on the clipboard. Clicks go to creatTeam or joinTeam, which show a progress dialog
 * and hand a message from mHandler to TalkbackController; the result comes back on that
 * main-thread handler, which hides the dialog and either opens TeamActivity and finishes or toasts
 * the error. The same handler runs two delayed jobs: a clipboard check 1.5 s after initData and a
 * scroll-down 1 s after the code field is tapped.
 */
package com.quavitec.motohud.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.http.TalkbackController;

public class JoinTeamActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_join_team)
    Toolbar toolbar;
    @BindView(R.id.btn_creat_team)
    Button mButton;
    @BindView(R.id.btn_team_join)
    Button mJoinButton;
    @BindView(R.id.et_team_id)
    EditText mEditTextID;
    @BindView(R.id.root_scroll)
    ScrollView rootScorllView;
    @BindView(R.id.btn_join_team_back)
    ImageView mImageViewBack;
    @BindView(R.id.btn_title_help)
    ImageView mImageViewHelp;
    @BindView(R.id.tv_team_title)
    TextView mTextViewTitle;


    @Override
    protected void initWindows() {
        super.initWindows();
        // STATE_VISIBLE opens the keyboard on entry; ADJUST_PAN pans the window rather than
        // resizing it, which is why the form is scrolled by hand in message 5.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {
        super.initData();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // Message 3 runs the clipboard check 1500 ms later, once the screen is up.
        mHandler.sendEmptyMessageDelayed(3, 1500);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mJoinButton.setOnClickListener(this);
        mEditTextID.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_creat_team:
                creatTeam();
                break;
            case R.id.btn_join_team_back:
                hideInput();
                this.finish();
                break;
            case R.id.btn_team_join:
                joinTeam();
                break;
            case R.id.et_team_id:
                mEditTextID.requestFocus();
                showInput(mEditTextID);
                // The delay gives the keyboard time to appear before the scroll view is moved down
                // one step.
                mHandler.sendEmptyMessageDelayed(5, 1000);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_join_team;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity closes so it does not remain open after this
        // screen is gone.
        hideInput();
        super.onBackPressed();
    }

    //创建队伍
    private void creatTeam() {
        showProgressDialog(getString(R.string.team_creat_loading));
        TalkbackController.creatTeam(this, mHandler.obtainMessage(1));
    }

    //加入队伍
    private void joinTeam() {
        // Empty or whitespace-only input stops here with a hint and no request; otherwise the code
        // is upper-cased, e.g. " ab12 " becomes "AB12", before it is sent.
        String joinCode = mEditTextID.getText().toString().trim();
        if (TextUtils.isEmpty(joinCode)) {
            ToastUtil.showLong(this, R.string.team_join_code_input_hint);
            return;
        }
        joinCode = joinCode.toUpperCase();
        showProgressDialog(getString(R.string.team_join_loading));
        TalkbackController.joinTeam(this, joinCode, mHandler.obtainMessage(2));
    }

    private void startTeamActivity() {
        startActivity(new Intent(this, TeamActivity.class));
    }

    private void sendTeamInfo(String teamID, String joinCode, String name, int stateCode) {
        try {
            XBluetoothManager.sendTeamInfo(teamID, name, joinCode, stateCode, mHandler.obtainMessage(0));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // For what 1 and 2, arg1 == 0 means success and obj holds the error text appended to
            // the failure toast.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        startTeamActivity();
                        finish();
                    } else {
                        String errMsg = (String) msg.obj;
                        ToastUtil.showLong(getBaseContext(), getString(R.string.team_creat_fail) + errMsg);
                    }
                    break;
                case 2:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clipboard is emptied after a successful join so the invitation is
                        // not picked up again by the clipboard check.
                        cmb.setText("");
                        startTeamActivity();
                        finish();
                    } else {
                        String errMsg = (String) msg.obj;
                        ToastUtil.showLong(getBaseContext(), getString(R.string.team_join_fail) + errMsg);
                    }
                    break;
                case 3:
                    String content = getClipboardContent(getBaseContext());
                    if(!TextUtils.isEmpty(content)){
                        // Example: "MotoEye//:...【邀请码：AB12】" splits at the first 【, giving
                        // "邀请码：AB12】" at index 1; removing the label and the closing bracket and
                        // trimming leaves "AB12". The contains check guarantees index 1 exists.
                        if(content.startsWith("MotoEye//:") && content.contains("【")){
                            String code = content.split("【", -1)[1];
                            code = code.replace("邀请码：","");
                            code = code.replace("】","");
                            code = code.trim();
                            XLog.i("JoinTeamActivity", "Teame code = "+code);
                            mEditTextID.setText(code);
                            // joinTeam reads the code back from the field, so setText has to come
                            // first.
                            joinTeam();
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Cleared right after the request is sent, whatever its outcome, so
                            // reopening the screen does not submit the same code again.
                            cmb.setText("");
                        }
                    }
                    break;
                case 5:
                    rootScorllView.arrowScroll(View.FOCUS_DOWN);
                    break;
            }

        }
    };

    /**
     * Returns the first clip item as text, or null when there is no clipboard service, no clip, no
     * items or no text; coerceToText also turns non-text items such as URIs into strings.
     */
    public static String getClipboardContent(Context context) {
        String content = null;
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        if (cm != null) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence text = item.coerceToText(context);
                    if (text != null) {
                        content = text.toString();
                    }
                }
            }
        }
        return content;
    }

    public void showInput(EditText editText){
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only asks for the keyboard without forcing it, so the system may not show
        // it.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, and then there is no
        // window token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
