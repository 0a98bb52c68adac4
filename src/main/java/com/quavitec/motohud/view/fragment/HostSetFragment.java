/*
 * Shows the settings of a Bluetooth-connected helmet and lets the user change them, keeping a
 * local cache in InfoDataHelper and the device in step. On start it asks the device for its
 * settings through XBluetoothManager and fills every view from the cache; the device's answer
 * arrives later as a HostSettingEvent, which refreshes the screen. Toggling a switch writes the
 * new value to the cache and then sends it to the device. Tapping a row either opens
 * SettingItemActivity for that setting or confirms and sends a reset command. Replies to each
 * request come back on one main-thread Handler, told apart by the message code chosen when the
 * request was made.
 */
package com.quavitec.motohud.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.FwVersion;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.ChioceSettingEvent;
import com.quavitec.motohud.event.DisplayEvent;
import com.quavitec.motohud.event.HostSettingEvent;
import com.quavitec.motohud.event.RenameDeviceEvent;
import com.quavitec.motohud.event.SpeedEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.utils.VersionInfoUtils;
import com.quavitec.motohud.view.SettingItemActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostSetFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static String TAG = HostFragment.class.getSimpleName();
	
	/**
	 * Every row in this list gets this fragment as its click listener in setListener, so a row id
	 * bound here must also have a case in onClick or taps on it do nothing.
	 */
	@BindViews({R.id.rl_host_name,R.id.rl_host_speed, R.id.item_speed_unit, R.id.rl_host_display, R.id.rl_host_picture, R.id.rl_host_video,
		R.id.rl_host_triprec, R.id.rl_host_reset, R.id.rl_host_synchronize, R.id.rl_host_updata,R.id.rl_setting_autocall,R.id.rl_sdcard_reset, R.id.rl_music_mode,
			R.id.item_speech_wakeup,R.id.item_dev_language,R.id.item_home_theme,R.id.item_light_am,R.id.item_light_st })
	List<RelativeLayout> mRelativeLayoutSettings;
	
	@BindView(R.id.sw_key_voice)
	Switch mSwicthKeyVoice;
	@BindView(R.id.sw_host_time)
	Switch mSwicthTime;
	@BindView(R.id.sw_speech_wakeup)
	Switch mSwicthWakeup;
	
	@BindView(R.id.tv_host_name)
	TextView mTextViewName;
	@BindView(R.id.tv_host_is_speed)
	TextView mTextViewIsSPeed;
	@BindView(R.id.tv_speed_unit)
	TextView mTextViewSpeedUnit;
	@BindView(R.id.tv_host_is_display)
	TextView mTextViewDisplay;
	@BindView(R.id.tv_setting_picture)
	TextView mTextViewPicture;
	@BindView(R.id.tv_setting_video)
	TextView mTextViewVideo;
	@BindView(R.id.tv_setting_triprec)
	TextView mTextViewTriprec;
	@BindView(R.id.tv_setting_music)
	TextView mTextViewMusicMode;
	@BindView(R.id.tv_setting_auto)
	TextView mTextViewAutoCall;

	@BindView(R.id.tv_dev_language)
	TextView mTextViewLanguage;
	@BindView(R.id.tv_home_theme)
	TextView mTextViewTheme;

	@BindView(R.id.tv_host_setting_updata)
	TextView mTextViewVersion;
	
	/**
	 * The arrays below hold the display names for stored index values (for example picture type 2
	 * shows mListPictureName[2]); they stay null until setViewData loads them from resources.
	 */
	private String[] mListPictureName;
	private String[] mListVideoName;
	private String[] mListAutoCallTimes;
	private String[] mListVideoResolution;
	private String[] mListTriprecName;
	private String[] mListTriprecResolution;
	private String[] mListMusicMode;
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.modle_fragment_setting_host;
	}

	@Override
	protected void initData() {
		super.initData();
		getHostSettingInfo();
		EventBus.getDefault().register(this);
		setViewData();
	}

	/**
	 * Fills the screen from cached values only. It runs once at start and again on each
	 * HostSettingEvent, so the string arrays are reloaded each time.
	 */
	private void setViewData() {
		onUpdataName();
		upDataSpeedStatu();
		updateDisplayStatu();
		
		String model = InfoDataHelper.getInstance(getActivity()).getDeviceModel();
		// The m6, m6 SE, e6 and e6 SE models have no picture or video rows; they show the speed
		// unit row and the extra m6 settings block instead.
		if(getString(R.string.model_m6).equals(model) || getString(R.string.model_m6_se).equals(model) || getString(R.string.model_e6).equals(model) || getString(R.string.model_e6_se).equals(model)){
			mRoot.findViewById(R.id.rl_host_picture).setVisibility(View.GONE);
			mRoot.findViewById(R.id.line_photo_setting).setVisibility(View.GONE);
			mRoot.findViewById(R.id.rl_host_video).setVisibility(View.GONE);
			mRoot.findViewById(R.id.line_video_setting).setVisibility(View.GONE);
			mRoot.findViewById(R.id.rl_speed_unit).setVisibility(View.VISIBLE);
			mRoot.findViewById(R.id.m6_settings).setVisibility(View.VISIBLE);
			
			// The light st row appears only on the two SE models.
			if(getString(R.string.model_m6_se).equals(model) || getString(R.string.model_e6_se).equals(model)){
				mRoot.findViewById(R.id.line_light_st).setVisibility(View.VISIBLE);
				mRoot.findViewById(R.id.item_light_st).setVisibility(View.VISIBLE);
			}
		}
		
		
		int voice=InfoDataHelper.getInstance(getActivity()).getCmdButtonVoice();
		int time=InfoDataHelper.getInstance(getActivity()).getHostTimeFormat();
		
		// Any nonzero cached value turns the switch on. CompoundButton calls the change listener
		// only when the state really changes, so once listeners are set, a differing value also
		// triggers onCheckedChanged.
		if(voice==0){
			mSwicthKeyVoice.setChecked(false);
		}else{
			mSwicthKeyVoice.setChecked(true);
		}
		if(time==0){
			mSwicthTime.setChecked(false);
		}else{
			mSwicthTime.setChecked(true);
		}
		
		mListPictureName = getResources().getStringArray(R.array.modle_setting_picture);
		mListVideoName = getResources().getStringArray(R.array.modle_setting_video);
		mListVideoResolution = getResources().getStringArray(R.array.modle_setting_video_resolution);
		mListTriprecName = getResources().getStringArray(R.array.modle_setting_triprec);
		mListTriprecResolution = getResources().getStringArray(R.array.modle_setting_triprec_resolution);
		mListAutoCallTimes = getResources().getStringArray(R.array.modle_setting_auto_accept);
		mListMusicMode = getResources().getStringArray(R.array.modle_setting_music_mode);
		
		int type=InfoDataHelper.getInstance(getActivity()).getHostPictureType();
		// Out-of-range stored indexes leave the label at its layout default instead of throwing.
		if(type>=0 && type<mListPictureName.length){
			mTextViewPicture.setText(mListPictureName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostVideoType();
		if(type>=0 && type<mListVideoName.length){
			mTextViewVideo.setText(mListVideoName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostTriprecType();
		if(type>=0 && type<mListTriprecName.length){
			mTextViewTriprec.setText(mListTriprecName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostMusicMode();
		if(type>=0 && type<mListMusicMode.length){
			mTextViewMusicMode.setText(mListMusicMode[type]);
		}
		type = InfoDataHelper.getInstance(getActivity()).getHostAutoCallTime();
		// When auto answer is off, the label reads as not open, whatever time index is stored.
		if(InfoDataHelper.getInstance(getActivity()).getHostAutoCallEnable()){
			mTextViewAutoCall.setText(mListAutoCallTimes[type]);
		}else{
			mTextViewAutoCall.setText(R.string.unopen);
		}
		
		InfoDataHelper.getInstance(getActivity()).getHostIsUpdata();
		
		String s=InfoDataHelper.getInstance(getActivity()).getSystemVersion();
		if(s!=null){
			mTextViewVersion.setText(s);
		}
	}

	@Override
	protected void setListener() {
		super.setListener();
		for (View view : mRelativeLayoutSettings) {
			view.setOnClickListener(this);
		}
		mSwicthKeyVoice.setOnCheckedChangeListener(this);
		mSwicthTime.setOnCheckedChangeListener(this);
		mSwicthWakeup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		// The third argument goes to SettingItemActivity as the "id" extra; for 4005 the fourth,
		// "setting_type", picks the setting: 0 picture, 1 video, 2 trip recording, 3 auto call, 4
		// music mode, 5 speed unit, 6 language, 7 theme. For 4007, 0 and 1 pick the am and st
		// light rows.
		switch (view.getId()) {
		case R.id.rl_host_display:
			startSettingItemActivity(getString(R.string.setting_set_display), getString(R.string.setting_coplete),
					4002);
			break;
		case R.id.rl_host_speed:
			startSettingItemActivity(getString(R.string.setting_set_speed), getString(R.string.setting_coplete),
					4001);
			break;
		case R.id.item_dev_language:
			startSettingItemActivity(getString(R.string.setting_sys_language), getString(R.string.setting_coplete),
					4005, 6);
			break;
		case R.id.item_home_theme:
			startSettingItemActivity(getString(R.string.setting_home_theme), getString(R.string.setting_coplete),
					4005, 7);
			break;
		case R.id.item_light_am:
			startSettingItemActivity(getString(R.string.setting_light_am), getString(R.string.setting_coplete),
					4007, 0);
			break;
		case R.id.item_light_st:
			startSettingItemActivity(getString(R.string.setting_light_st), getString(R.string.setting_coplete),
					4007, 1);
			break;

		case R.id.rl_host_picture:
			startSettingItemActivity(getString(R.string.setting_picture_quality), getString(R.string.setting_coplete),
					4005, 0);
			break;
		case R.id.rl_host_video:
			startSettingItemActivity(getString(R.string.setting_video_quality), getString(R.string.setting_coplete),
					4005, 1);
			break;

		case R.id.rl_host_triprec:
			startSettingItemActivity(getString(R.string.setting_triprec_quality), getString(R.string.setting_coplete),
					4005, 2);
			break;

		case R.id.rl_sdcard_reset:
			// The right button only closes the dialog; the left button confirms and sends the SD
			// card reset.
			new VAlertDialog.Builder(getActivity()).setTitle(R.string.notice).setMessage(R.string.setting_tfcard_reset_hint)
			.setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setSDCardReset();
				}
			})
			.creat().show();
			break;
		case R.id.rl_setting_autocall:
			startSettingItemActivity(getString(R.string.label_autocall), getString(R.string.setting_coplete),
					4005, 3);
			break;
		case R.id.rl_host_reset:
			// The same two-button confirmation as the SD card reset, here guarding the factory
			// reset command.
			new VAlertDialog.Builder(getActivity()).setTitle(R.string.setting_reset_factroy_mode)
			.setMessage(R.string.setting_reset_factroy_hint)
			.setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setHostReset();
				}
			})
			.creat().show();
			break;

		case R.id.rl_music_mode:
			startSettingItemActivity(getString(R.string.setting_music_mode), getString(R.string.setting_coplete),
					4005, 4);
			break;
		case R.id.rl_host_updata:
			// This only starts the version check; the upgrade command itself is sent from the
			// handler's 1000 case.
			checkFwVersion();
			break;
		case R.id.rl_host_synchronize:
			// The toast shows as soon as the request is handed over, and the handler's code 1
			// shows it again when the device confirms. If the manager throws, the trace is printed
			// and no toast appears.
			try {
				XBluetoothManager.synchronizeConnect(handler.obtainMessage(1));
				ToastUtil.showShort(getActivity(), R.string.setting_contact_syncing);
			} catch (XUninitException e) {
				e.printStackTrace();
			} catch (XDisconnectException e) {
				e.printStackTrace();
			}
			break;
		case R.id.item_speed_unit:
			startSettingItemActivity(getString(R.string.setting_speed_unit), getString(R.string.setting_coplete),
					4005, 5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		onUpdataName();
		upDataSpeedStatu();
	}

	private void checkFwVersion() {
		// The reply comes back as handler message 1000 with a FwVersion in obj.
		UserController.getFwVersionInfo(getContext(), handler.obtainMessage(1000));
	}


	private void onUpdataName() {
		// An empty or null cached name keeps whatever the label already shows.
		String name = InfoDataHelper.getInstance(getActivity()).getHostName();
		if (!TextUtils.isEmpty(name)) {
			mTextViewName.setText(name);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.sw_key_voice: //回显示音
			if(isChecked){
				InfoDataHelper.getInstance(getActivity()).saveCmdButtonVoice(1);
				setHostSettingInfo("1");
			}else{
				InfoDataHelper.getInstance(getActivity()).saveCmdButtonVoice(0);
				setHostSettingInfo("0");
			}
			break;
		case R.id.sw_host_time: //时间显示
			if(isChecked){
				InfoDataHelper.getInstance(getActivity()).saveHostTime(1);
				setHostTime("1");
			}else{
				InfoDataHelper.getInstance(getActivity()).saveHostTime(0);
				setHostTime("0");
			}
			break;
		case R.id.sw_speech_wakeup: //语音唤醒
			boolean wakeup = InfoDataHelper.getInstance(getActivity()).getHostWakeupEnable();
			// The send is skipped when the switch state matches the stored value. Setting the
			// switch from HostSettingEvent to the value already stored therefore sends nothing
			// back to the device.
			if(wakeup != isChecked){
				InfoDataHelper.getInstance(getActivity()).saveHostWakeupEnable(isChecked);
				setSpeechWakeup(isChecked);
			}
			break;
		}		
	}
	
	/**
	 * This overload leaves out the setting_type extra; onClick uses it for the speed (4001) and
	 * display (4002) rows.
	 */
	private void startSettingItemActivity(String title, String right, int id) {
		Intent intent = new Intent(getActivity(), SettingItemActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("right", right);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	private void startSettingItemActivity(String title, String right, int id, int settingType) {
		Intent intent = new Intent(getActivity(), SettingItemActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("right", right);
		intent.putExtra("id", id);
		intent.putExtra("setting_type", settingType);
		startActivity(intent);
	}

	
	/**
	 * 获取速度开关中
	 */
	private void upDataSpeedStatu() {
		// When speed is enabled, the cached number is shown with a fixed km/h suffix whatever unit
		// is set; for example, 60 shows "60km/h".
		if(InfoDataHelper.getInstance(getActivity()).getHostIsspeed()){
			int isspeed =InfoDataHelper.getInstance(getActivity()).getHostSpeed();
			mTextViewIsSPeed.setText(isspeed+"km/h");
		}else{
			mTextViewIsSPeed.setText(R.string.unopen);
		}
	}
	/**
	 * 获取显示
	 */
	private void updateDisplayStatu() {
		int display= InfoDataHelper.getInstance(getActivity()).getHostDisolay();
		// The auto flag wins over the number: with auto on, the label shows the auto string even
		// if a brightness such as 3 is cached; with auto off it shows "3".
		if(InfoDataHelper.getInstance(getActivity()).getHostInfoDisplayAuto()){
			mTextViewDisplay.setText(R.string.setting_auto);
		}else{
			mTextViewDisplay.setText("" + display);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this the event bus would keep delivering events to a destroyed fragment whose
		// views are gone.
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 设置头盔的时间格式
	 * */
	private void setHostTime(String time){
		// The helmet reply arrives as handler code 0, which only logs on success. When the manager
		// is not set up or the device is disconnected, the trace is printed and no message
		// arrives.
		try {
			XBluetoothManager.setHostTimeFormat(time,handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 恢复出厂设置
	 * */
	private void setHostReset(){
		try {
			// Sent only from the confirmed factory reset dialog; the result goes to code 0, which
			// only logs.
			XBluetoothManager.setHostReset(handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}
	
	private void setSDCardReset(){
		try {
			// Sent only from the confirmed SD card reset dialog, again answered on code 0.
			XBluetoothManager.setSDCardReset(handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 固件升级
	 * */
	private void setHostUpdata(){
		try {
			// Called only from the handler's 1000 case after the server reports a newer version
			// than the one cached for the device.
			XBluetoothManager.setHostUpdata(handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}

	/**
	 *设置指令按钮声音
	 * */
	private void setHostSettingInfo(String i){
		try {
			// "1" turns the button sound on and "0" turns it off, matching the value just saved to
			// the cache.
			XBluetoothManager.setComControlVoice(i,handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}

	private void setSpeechWakeup(boolean enable){
		try {
			XBluetoothManager.sendSpeechWakeup(enable, handler.obtainMessage(0));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread and may touch views and
	 * show toasts. The what codes are the ones the request methods pass to obtainMessage: 0 for
	 * plain commands, 1 for contact sync, 99 for the settings request and 1000 for the version
	 * check; for every code except 1000, arg1 == 1 marks success.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if(msg.arg1 == 1){ //发送成功
					XLog.i(TAG,"发送成功");
				}
				break;
			case 1:
				if(msg.arg1 == 1){ //发送成功
					ToastUtil.showShort(getActivity(), R.string.setting_contact_syncing);
					XLog.i(TAG,"发送成功");
				}
				break;
			case 99:
				// Only a failed settings request hides the progress dialog here; on success the
				// dialog stays until onHostSeetingInfoEvent hides it.
				if(msg.arg1 != 1){
					hideProgressDailog();
				}
				break;
			case 6:
				if(msg.arg1 == 1){
					ToastUtil.showLong(getActivity(), R.string.setting_rename_hint);
				}
				
				break;
			case 1000:
				// Unlike the other codes, success here is arg1 == 0, and only then does obj hold a
				// FwVersion; any other arg1 is ignored with no message to the user.
				if(msg.arg1 == 0){
					FwVersion curVersion = (FwVersion) msg.obj;
					
					String deviceVersion = InfoDataHelper.getInstance(getActivity()).getSystemVersion();
					int compareCode = VersionInfoUtils.compareVersion(curVersion.name, deviceVersion);
					// A positive compareVersion result means the server's name is newer than the
					// version stored for the device, and only then is the upgrade command sent to
					// the helmet. A reply after the screen has closed still sends it, with no toast.
					if(compareCode > 0){
						setHostUpdata();
						if(getActivity() != null){
							ToastUtil.showLong(getContext(),String.format(getString(R.string.setting_host_new_version_hint),curVersion.name));
						}
					}else if(getActivity() != null){
						ToastUtil.showLong(getContext(), R.string.setting_host_version_already);
					}
				}
				break;
			}
		}
	};
	
	private String newName = null;
	/**
	 * Only logs the rename result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRenameDeviceEvent(RenameDeviceEvent event){
		XLog.i("", "Rename Device result = "+event.success+" , new Name is "+newName);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSpeedEvent(SpeedEvent event){
		upDataSpeedStatu();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDisplayEvent(DisplayEvent event){
		updateDisplayStatu();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChioceSettingEvent(ChioceSettingEvent event){
		int type=InfoDataHelper.getInstance(getActivity()).getHostPictureType();
		if(type>=0 && type<mListPictureName.length){
			mTextViewPicture.setText(mListPictureName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostVideoType();
		if(type>=0 && type<mListVideoName.length){
			mTextViewVideo.setText(mListVideoName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostTriprecType();
		if(type>=0 && type<mListTriprecName.length){
			mTextViewTriprec.setText(mListTriprecName[type]);
		}
		type=InfoDataHelper.getInstance(getActivity()).getHostMusicMode();
		if(type>=0 && type<mListMusicMode.length){
			mTextViewMusicMode.setText(mListMusicMode[type]);
		}
		type = InfoDataHelper.getInstance(getActivity()).getHostAutoCallTime();
		if(InfoDataHelper.getInstance(getActivity()).getHostAutoCallEnable()){
			mTextViewAutoCall.setText(mListAutoCallTimes[type]);
		}else{
			mTextViewAutoCall.setText(R.string.unopen);
		}
		String model = InfoDataHelper.getInstance(getActivity()).getDeviceModel();
		// For the four m6 and e6 models, speed unit 0 shows km/h, 1 shows mph, and any other value
		// clears the label. Language "zh" or "en" sets the label, and anything else leaves it as
		// it was. Theme 0 shows card and 1 shows grid.
		if(getString(R.string.model_m6).equals(model) || getString(R.string.model_m6_se).equals(model) || getString(R.string.model_e6).equals(model) || getString(R.string.model_e6_se).equals(model)){
			//速度单位
			int value = InfoDataHelper.getInstance(getActivity()).getHostSpeedUnit();
			String txt = "";
			if(value == 0){
				txt = getString(R.string.speed_unit_kmh);
			}else if(value == 1){
				txt = getString(R.string.speed_unit_mph);
			}
			mTextViewSpeedUnit.setText(txt);
			//语言
			String language = InfoDataHelper.getInstance(getActivity()).getHostLanguage();
			if("zh".equals(language)){
				mTextViewLanguage.setText(R.string.language_chinese);
			}else if("en".equals(language)){
				mTextViewLanguage.setText(R.string.language_english);
			}
			//首页主题
			int theme = InfoDataHelper.getInstance(getActivity()).getHostTheme();
			if(theme == 0){
				mTextViewTheme.setText(R.string.theme_card);
			}else if(theme == 1){
				mTextViewTheme.setText(R.string.theme_grid);
			}
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHostSeetingInfoEvent(HostSettingEvent event){
		// This event is the success path of the request sent from initData, so the progress dialog
		// is closed here. setViewData then redraws the cached values.
		hideProgressDailog();
		setViewData();
		
		// Here the model, unit, language, theme and wakeup come from the event, not the cache,
		// using the same mapping as onChioceSettingEvent.
		String model = event.model;
		if(getString(R.string.model_m6).equals(model) || getString(R.string.model_m6_se).equals(model) 
				 || getString(R.string.model_e6).equals(model) || getString(R.string.model_e6_se).equals(model)){
			//速度单位
			int value = event.speedUnit;
			String txt = "";
			if(value == 0){
				txt = getString(R.string.speed_unit_kmh);
			}else if(value == 1){
				txt = getString(R.string.speed_unit_mph);
			}
			mTextViewSpeedUnit.setText(txt);
			//语言
			String language = event.lan;
			if("zh".equals(language)){
				mTextViewLanguage.setText(R.string.language_chinese);
			}else if("en".equals(language)){
				mTextViewLanguage.setText(R.string.language_english);
			}
			//首页主题
			int theme = event.theme;
			if(theme == 0){
				mTextViewTheme.setText(R.string.theme_card);
			}else if(theme == 1){
				mTextViewTheme.setText(R.string.theme_grid);
			}
			//语音唤醒
			mSwicthWakeup.setChecked(event.isWakeup);
		}
	}
	
	
	private void getHostSettingInfo(){
		// The dialog stays open until message 99 reports failure or a HostSettingEvent arrives.
		// This catch closes it when the request cannot even be sent.
		showProgressDialog(getString(R.string.setting_dev_setting_geting));
		try {
			XBluetoothManager.getHostSettingInfo(handler.obtainMessage(99));
		} catch (Exception e) {
			e.printStackTrace();
			hideProgressDailog();
		} 
	}
	
	
}
