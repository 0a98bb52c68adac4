/*
 * Shows the current navigation settings and opens an editor screen for each one. initData makes
 * this fragment the click listener of all six setting rows and registers it on the default
 * EventBus. onClick maps each row to an activity launch that carries a title, a numeric id and an
 * optional right-button label. refreshView reads the stored voice, strategy, vehicle-type and
 * view-mode indexes from InfoDataHelper and turns each into a string resource through the parallel
 * arrays below. It runs on each resume and on each NaviSettingsEvent, and the EventBus
 * registration is released in onDestroy.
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
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.SettingItemActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigateSettingFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.setting_moto_value)
    TextView mTextMotoInfo;

    @BindView(R.id.setting_voice_value)
    TextView mTextVoice;

    @BindView(R.id.setting_strategy_value)
    TextView mTextStrategy;

    @BindView(R.id.setting_navi_mode)
    TextView mTextCarType;

    @BindView(R.id.setting_view_mode)
    TextView mTextViewMode;

    /**
     * initData only uses this list to attach the click listener, so the order of the ids here does
     * not affect behaviour.
     */
    @BindViews({R.id.rl_setting_collect, R.id.rl_setting_moto, R.id.rl_setting_voice, R.id.rl_setting_strategy, R.id.rl_setting_car, R.id.rl_setting_view})
    List<RelativeLayout> relativeLayouts;

    /**
     * A stored setting value is used directly as the position in its array, so voice 0 shows
     * navigate_voice_detail, 1 concise and 2 mute.
     */
    private int[] voiceTypes = {R.string.navigate_voice_detail, R.string.navigate_voice_concise, R.string.navigate_vocie_mute};
    /**
     * The order does not follow the resource names: stored strategy 0 shows navigate_strategy_03,
     * 1 shows navigate_strategy_01 and 3 shows navigate_strategy_04.
     */
    private int[] strategyTypes = {R.string.navigate_strategy_03, R.string.navigate_strategy_01, R.string.navigate_strategy_02, R.string.navigate_strategy_04};
    private int[] naviTypes = {R.string.navigate_type_moto,R.string.navigate_type_car};
    private int[] naviViewMode = {R.string.navigate_view_hud,R.string.navigate_view_map};

    @Override
    protected void initData() {
        super.initData();
        // Each bound row routes its clicks to onClick, which picks the action by the row's view
        // id.
        for (int i = 0; i < relativeLayouts.size(); i++) {
            relativeLayouts.get(i).setOnClickListener(this);
        }
        // Paired with the unregister in onDestroy, so onNaviSettingsEvent receives events from
        // here until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // The numbers 3003 to 3007 and 1011 are passed unchanged as the "id" extra, for the
        // launched activity to read.
        switch (v.getId()) {
            case R.id.rl_setting_collect:
                // Only the collect row supplies a right-button label; the other item rows pass
                // null as "right".
                startSettingItemActivity(getString(R.string.navigate_collect),3003,getString(R.string.navigate_collect_edit));
                break;
            case R.id.rl_setting_moto:
                // The motorcycle row is the only one that opens SettingActivity instead of
                // SettingItemActivity, with the done label as its right button.
                startSettingActivity(getString(R.string.car),1011,getString(R.string.done));
                break;
            case R.id.rl_setting_voice:
                startSettingItemActivity(getString(R.string.navigate_voice),3004,null);
                break;
            case R.id.rl_setting_strategy:
                startSettingItemActivity(getString(R.string.navigate_strategy),3005,null);
                break;
            case R.id.rl_setting_car:
                startSettingItemActivity(getString(R.string.navigate_car_type),3006,null);
                break;
            case R.id.rl_setting_view:
                startSettingItemActivity(getString(R.string.navigate_view_mode),3007,null);
                break;
            default:break;
        }
    }

    /**
     * Both launchers put the same three extras, "title", "id" and "right", and differ only in the
     * target activity class.
     */
    private void startSettingItemActivity(String title,int id,String rightBtn){
        Intent intent = new Intent(getActivity(), SettingItemActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("right",rightBtn);
        startActivity(intent);
    }

    private void startSettingActivity(String title,int id,String rightBtn){
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("right",rightBtn);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up values changed in the launched settings screens once the
        // user comes back, even if no event was posted.
        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each stored index selects its label directly; for example, carType 1 selects naviTypes[1],
     * navigate_type_car. The plate text changes only when a user car record exists, and otherwise
     * keeps its previous text.
     */
    private void refreshView(){
        int voiceType = InfoDataHelper.getInstance(getActivity()).getVoiceType();
        int strategy = InfoDataHelper.getInstance(getActivity()).getNaviStrategy();
        int carType = InfoDataHelper.getInstance(getActivity()).getNaviCarType();
        int naviView = InfoDataHelper.getInstance(getActivity()).getNaviViewMode();
        mTextVoice.setText(voiceTypes[voiceType]);
        mTextStrategy.setText(strategyTypes[strategy]);
        mTextCarType.setText(naviTypes[carType]);
        mTextViewMode.setText(naviViewMode[naviView]);
        MotoInfo userCarInfo = InfoDataHelper.getInstance(getActivity()).getUserCarInfo();
        if(userCarInfo != null) {
            mTextMotoInfo.setText(userCarInfo.getPlate());
        }
    }

    /**
     * Delivered on the main thread, so refreshView can update views whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviSettingsEvent(NaviSettingsEvent event) {
        refreshView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_navigate_setting;
    }
}
