/*
 * Edits one text value chosen by the "name_type" argument: 0 is the user's name, 1 the talkback
 * team's name and 2 the user's city or address. initArgs stores the type, initData sets the
 * matching hint and pre-fills the stored value, and onTitleRightClick sends the trimmed input with
 * a Message from mHandler. The Message's what is 0 for user fields and 1 for the team, and
 * mHandler reads arg1 0 as success and obj as the failure text. On success, user changes post a
 * UserDataRefreshEvent, while team changes are saved locally and posted as a TeamChangeEvent, and
 * then the screen finishes.
 */
package com.quavitec.motohud.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.utils.ToastUtil;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.event.UserDataRefreshEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;
import com.quavitec.net.VCall;

import org.greenrobot.eventbus.EventBus;

public class NameUpdateFragment extends BaseSettingFragment {

    @BindView(R.id.et_update_name)
    EditText mEditTextName;

    @BindView(R.id.tv_input_hint)
    TextView mHintTextName;

    /**
     * Selects the edited value: 0 is the user name, 1 the team name and 2 the city or address. Any
     * other value leaves the field unfilled, and saving then only flashes the progress dialog.
     */
    private int type = 0;


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // A missing bundle keeps type 0, and a bundle without the key also gives 0, because getInt
        // defaults to 0.
        if (null != bundle) {
            type = bundle.getInt("name_type");
        }
    }

    /**
     * Bound to the main looper so result handling can touch views. what 0 means a user field
     * update (name or address) and what 1 a team name update; arg1 0 means success, and otherwise
     * obj is appended to the failure toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // After the screen has closed, a success keeps its lasting effect and touches no view.
            if (getActivity() == null) {
                if (what == 0 && msg.arg1 == 0) {
                    EventBus.getDefault().post(new UserDataRefreshEvent(true));
                } else if (what == 1 && msg.arg1 == 0) {
                    // The message carries only a status, so the new team name is read back from
                    // the edit field.
                    TeamInfo teamInfo = TalkbackUtils.getTalkbackTeamData(getContext());
                    teamInfo.name = mEditTextName.getText().toString().trim();
                    TalkbackUtils.saveTalkbackTeam(getContext(), teamInfo);
                    EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_NAME_CHANGE));
                }
                return;
            }
            switch (what) {
                case 0:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        ToastUtil.showLong(getContext(), R.string.update_success);
                        //update user info
                        EventBus.getDefault().post(new UserDataRefreshEvent(true));
                        // RESULT_OK tells the calling screen that user data changed; the team
                        // branch below finishes without setting a result.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showLong(getContext(), getString(R.string.update_fail) + (String) msg.obj);
                    }

                    break;
                case 1:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        ToastUtil.showLong(getContext(), R.string.update_success);
                        // The name saved locally is read from the field again when the result
                        // arrives. It matches the sent value unless the field was edited while the
                        // request ran.
                        final String inputName = mEditTextName.getText().toString().trim();
                        TeamInfo teamInfo = TalkbackUtils.getTalkbackTeamData(getContext());
                        teamInfo.name = inputName;

                        TalkbackUtils.saveTalkbackTeam(getActivity(), teamInfo);

                        EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_NAME_CHANGE));

                        getActivity().finish();
                    } else {
                        ToastUtil.showLong(getContext(), getString(R.string.update_fail) + (String) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_name;
    }


    @Override
    protected void initData() {
        super.initData();
        // Each type shows its own hint and pre-fills the locally stored current value; when none
        // is stored, only the hint is shown.
        if(type == 0){
            mEditTextName.setHint(R.string.setting_name_hint02);
            final String userName = InfoDataHelper.getInstance(getContext()).getInfoName();

            if(!TextUtils.isEmpty(userName)){
                mEditTextName.setText(userName);
            }

        }else if(type == 1){
            mEditTextName.setHint(R.string.setting_name_hint03);
            TeamInfo teamInfo = TalkbackUtils.getTalkbackTeamData(getContext());
            if(!TextUtils.isEmpty(teamInfo.name)){
                mEditTextName.setText(teamInfo.name);
            }

        }else if(type == 2){
            mEditTextName.setHint(R.string.setting_name_hint04);
            // City or address input is capped at 100 characters and the input hint row is hidden;
            // the other types keep the layout's own filters and hint.
            mEditTextName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            mHintTextName.setVisibility(View.GONE);
            final String mSettingCity = InfoDataHelper.getInstance(getActivity()).getInfoSettingCity();
            if(!TextUtils.isEmpty(mSettingCity)){
                mEditTextName.setText(mSettingCity);
            }
        }
    }


    @Override
    public void onTitleRightClick(View view) {
        String strInputValue = mEditTextName.getText().toString().trim();

        // Blank input is rejected before any dialog or request is started; for example, "   "
        // trims to empty.
        if(TextUtils.isEmpty(strInputValue)){
            ToastUtil.showLong(getContext(), R.string.navigate_not_null);
            return;
        }

        VCall vCall = null;
        // The dialog is shown before the request is chosen, so on every path it is either hidden
        // by mHandler or hidden at once below.
        showProgressDialog(getString(R.string.operate_holding));
        if(type == 0){
            // Types 0 and 2 share what 0 and differ only in the field key, "name" or "address", so
            // both take the same success path in mHandler.
            vCall = UserController.updateUserInfo(getContext(), "name", strInputValue, mHandler.obtainMessage(0));
        }else if(type == 1){
            vCall = TalkbackController.updateTeamName(getContext(), strInputValue, mHandler.obtainMessage(1));
        }else if(type == 2){
            vCall = UserController.updateUserInfo(getContext(), "address", strInputValue, mHandler.obtainMessage(0));
        }

        // When no call object was produced, for example for a type other than 0 to 2, no result
        // will arrive to hide the dialog, so it is hidden here.
        if(null == vCall) {
            hideProgressDailog();
        }
    }

    @Override
    public boolean onBack() {
        return super.onBack();
    }
}
