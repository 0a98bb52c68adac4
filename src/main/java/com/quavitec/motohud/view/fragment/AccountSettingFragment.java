/*
 * Shows the stored phone number and email read from InfoDataHelper and routes taps on the phone,
 * email and password rows to SettingActivity. Each row passes a title string and a numeric id,
 * which SettingActivity receives as extras.
 */
package com.quavitec.motohud.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quavitec.base.BaseFragment;
import com.quavitec.motohud.R;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.view.SettingActivity;

import java.util.List;

public class AccountSettingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.setting_phone_value)
    TextView mTextPhone;
    @BindView(R.id.setting_email_value)
    TextView mTextEmail;

    @BindViews({R.id.rl_setting_phone, R.id.rl_setting_email, R.id.rl_setting_password})
    List<RelativeLayout> relativeLayouts;

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_account_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        // All three rows bound through @BindViews share this fragment as click listener.
        for (int i = 0; i < relativeLayouts.size(); i++) {
            relativeLayouts.get(i).setOnClickListener(this);
        }
        // The values are read only here in initData and are not refreshed anywhere else in this
        // class.
        String phone = InfoDataHelper.getInstance(getContext()).getAppPhone();
        String email = InfoDataHelper.getInstance(getContext()).getUserEmail();
        mTextPhone.setText(phone);
        mTextEmail.setText(email);


    }

    @Override
    public void onClick(View view) {
        // Each row id maps to a fixed title resource and id code; a click from any other view
        // falls through the switch with no action.
        switch (view.getId()) {
            case R.id.rl_setting_email://跳转到设置界面，
                startSettingActivity(getString(R.string.setting_email_title01), 1023);
                break;
            case R.id.rl_setting_password:
                startSettingActivity(getString(R.string.setting_password_update), 1018);
                break;
            case R.id.rl_setting_phone:
                startSettingActivity(getString(R.string.setting_phone_title01), 1017);
                break;
        }
    }

    /**
     * Extras go under the keys "title" and "id"; the receiving activity must read the same keys.
     */
    private void startSettingActivity(String title, int id) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
