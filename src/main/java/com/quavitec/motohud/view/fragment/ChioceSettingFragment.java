/*
 * Shows one settings screen whose content depends on an integer type read from the arguments
 * bundle: a single-choice list built from string arrays or strings, plus extra switches and a
 * duration picker for some types. initView fills the adapter with items, optional subtitles and
 * the stored selected row from InfoDataHelper. Taps on the list only move the adapter's selection.
 * When the title's right button is pressed, onTitleRightClick saves the chosen position and switch
 * states through InfoDataHelper, sends them through XBluetoothManager, posts a ChioceSettingEvent
 * and finishes the host activity. The mType and triprecTime fields carry state from setup through
 * clicks to saving.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.ChioceAdapter;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.event.ChioceSettingEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, but only the three trip recording duration rows are given this
 * listener, in initTripRecTime.
 */
public class ChioceSettingFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * These fields are filled in by ChioceSettingFragment_ViewBinding, which is why they are
     * package-visible rather than private; they are null before binding and after unbind.
     */
    @BindView(R.id.chioce_item_list)
    ListView chioceLiseView;

    /**
     * Container for the top switch; only the TYPE_AUTO_CALL branch of initView makes it visible.
     */
    @BindView(R.id.top_switch_view)
    RelativeLayout topItemView;

    /**
     * Container for the trip recording options; only the TYPE_TRIPREC branch makes it visible.
     */
    @BindView(R.id.iv_triprec_bottom)
    LinearLayout botmItemView;

    /**
     * Only the TYPE_AUTO_CALL branch touches this hint, setting it visible; the other branches
     * leave it as the layout defines it.
     */
    @BindView(R.id.auto_call_hint)
    TextView topUnderHintView;

    @BindView(R.id.sw_top_view)
    Switch topSwitchView;

    /**
     * Its checked state is saved as the trip recording mute flag and sent to the device inverted.
     */
    @BindView(R.id.sw_bottom)
    Switch botmSwitchView;

    @BindView(R.id.sw_auto_start)
    Switch autoSwitchView;

    /**
     * Rows for the durations 1, 3 and 5; the matching ImageViews below mark which one is selected.
     */
    @BindView(R.id.triprec_time_1)
    RelativeLayout triprecItem1;
    @BindView(R.id.triprec_time_3)
    RelativeLayout triprecItem3;
    @BindView(R.id.triprec_time_5)
    RelativeLayout triprecItem5;
    @BindView(R.id.item_chioce_time1)
    ImageView triprecSelected1;
    @BindView(R.id.item_chioce_time3)
    ImageView triprecSelected3;
    @BindView(R.id.item_chioce_time5)
    ImageView triprecSelected5;
    @BindView(R.id.tv_triprec_time_1)
    TextView tvTriprecTime1;
    @BindView(R.id.tv_triprec_time_2)
    TextView tvTriprecTime2;
    @BindView(R.id.tv_triprec_time_3)
    TextView tvTriprecTime3;
    /**
     * Holds the currently selected row, which onTitleRightClick reads back as the value to save.
     */
    private ChioceAdapter mAdapter;
    /**
     * Chosen from the setting_type argument; a missing key also yields TYPE_PICTRUE, because
     * Bundle.getInt returns 0 when the key is absent.
     */
    private int mType = TYPE_PICTRUE;
    /**
     * Loaded from InfoDataHelper only for TYPE_TRIPREC; for the other types it stays 1 and is
     * never sent.
     */
    private int triprecTime = 1;

    /**
     * Values of the setting_type argument; each one selects a branch in initView and the matching
     * branch in onTitleRightClick.
     */
    public static final int TYPE_PICTRUE = 0;
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_TRIPREC = 2;
    public static final int TYPE_AUTO_CALL = 3;
    public static final int TYPE_MUSIC_MODE = 4;
    public static final int TYPE_SPEED_UNIT = 5;
    public static final int TYPE_SYS_LANGUAGE = 6;

    public static final int TYPE_HOME_THEME = 7;

    /**
     * Language codes indexed by list position: row 0 saves and sends zh, and row 1 sends en.
     */
    private String[] lanValue = {"zh", "en", "ja"};

    /**
     * Bound to the main looper, so the Message objects handed to XBluetoothManager are delivered
     * on the UI thread; every send in this class uses what 1.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            mType = bundle.getInt("setting_type");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_chioce;
    }

    public ChioceSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.triprec_time_1:
                triprecTime = 1;
                resetTripRecTime();
                break;
            case R.id.triprec_time_3:
                triprecTime = 3;
                resetTripRecTime();
                break;
            case R.id.triprec_time_5:
                triprecTime = 5;
                resetTripRecTime();
                break;
        }

    }

    /**
     * Builds the adapter contents for mType: item labels, subtitles (created only for TYPE_RECORD
     * and TYPE_TRIPREC) and the stored selected index. A type with no matching case leaves the
     * list empty with row 0 selected.
     */
    private void initView() {
        mAdapter = new ChioceAdapter(getContext());
        List<String> list = new ArrayList<String>();
        List<String> subTitles = null;
        // Default row, kept whenever a branch sets no other value.
        int selectPoistion = 0;
        switch (mType) {
            case TYPE_PICTRUE:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                for (String item : getResources().getStringArray(R.array.modle_setting_picture)) {
                    list.add(item);
                }
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostPictureType();
                break;
            case TYPE_RECORD:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                for (String item : getResources().getStringArray(R.array.modle_setting_video)) {
                    list.add(item);
                }
                subTitles = new ArrayList<>();
                for (String item : getResources().getStringArray(R.array.modle_setting_video_hint)) {
                    subTitles.add(item);
                }
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostVideoType();
                break;
            case TYPE_TRIPREC:
                botmItemView.setVisibility(View.VISIBLE);
                topItemView.setVisibility(View.GONE);

                // The same format string is filled with 1, 3 and 5, the values onClick stores in
                // triprecTime for the three rows.
                tvTriprecTime1.setText(String.format(getString(R.string.setting_triprec_duration), 1));
                tvTriprecTime2.setText(String.format(getString(R.string.setting_triprec_duration), 3));
                tvTriprecTime3.setText(String.format(getString(R.string.setting_triprec_duration), 5));

                for (String item : getResources().getStringArray(R.array.modle_setting_triprec_resolution)) {
                    list.add(item);
                }
                subTitles = new ArrayList<>();
                for (String item : getResources().getStringArray(R.array.modle_setting_triprec_hint)) {
                    subTitles.add(item);
                }
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostTriprecType();
                // The bottom switch mirrors the stored mute flag directly, with no inversion on
                // load.
                boolean isAudioMode = InfoDataHelper.getInstance(getActivity()).getHostTriprecMute();
                boolean autoRecord = InfoDataHelper.getInstance(getActivity()).getTriprecAutoStart();
                // Wires the duration rows' click listeners as well, so those rows react only in
                // this type.
                initTripRecTime();
                botmSwitchView.setChecked(isAudioMode);
                autoSwitchView.setChecked(autoRecord);
                break;
            case TYPE_AUTO_CALL:
                for (String item : getResources().getStringArray(R.array.modle_setting_auto_accept)) {
                    list.add(item);
                }
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostAutoCallTime();
                // The top switch shows the stored enable flag, while the list row holds the stored
                // time index.
                boolean isEnable = InfoDataHelper.getInstance(getActivity()).getHostAutoCallEnable();
                topSwitchView.setChecked(isEnable);
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.VISIBLE);
                topUnderHintView.setVisibility(View.VISIBLE);
                break;
            case TYPE_MUSIC_MODE:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                for (String item : getResources().getStringArray(R.array.modle_setting_music_mode)) {
                    list.add(item);
                }
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostMusicMode();
                break;
            case TYPE_SPEED_UNIT:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                list.add(getString(R.string.speed_unit_kmh));
                list.add(getString(R.string.speed_unit_mph));
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostSpeedUnit();
                break;
            case TYPE_SYS_LANGUAGE:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                list.add(getString(R.string.language_chinese));
                list.add(getString(R.string.language_english));
                String value = InfoDataHelper.getInstance(getActivity()).getHostLanguage();
                // Checks every code without breaking early; if none equals the stored value,
                // selectPoistion keeps 0, the first row.
                for (int i = 0; i < lanValue.length; i++) {
                    if (lanValue[i].equals(value)) {
                        selectPoistion = i;
                    }
                }
                break;
            case TYPE_HOME_THEME:
                botmItemView.setVisibility(View.GONE);
                topItemView.setVisibility(View.GONE);
                list.add(getString(R.string.theme_card));
                list.add(getString(R.string.theme_grid));
                selectPoistion = InfoDataHelper.getInstance(getActivity()).getHostTheme();
                break;

        }
        mAdapter.setItemList(list);
        // Subtitles are passed only when a branch created them.
        if (subTitles != null) {
            mAdapter.setSubitemList(subTitles);
        }
        mAdapter.setSelectPoistion(selectPoistion);
        chioceLiseView.setAdapter(mAdapter);
        // A tap only moves the highlighted row and redraws the list; stored settings change only
        // in onTitleRightClick.
        chioceLiseView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPoistion(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onTitleRightClick(View view) {

        // For every type this is the row index the user last tapped, or the stored index if no row
        // was tapped.
        int position = mAdapter.getSelectPoistion();
        switch (mType) {
            case TYPE_PICTRUE:
                InfoDataHelper.getInstance(getActivity()).saveHostPictureType(position);
                try {
                    XBluetoothManager.setHostCameraQuality("" + position, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_RECORD:
                InfoDataHelper.getInstance(getActivity()).saveHostVideoType(position);
                try {
                    XBluetoothManager.setHostVideoQuality("" + position, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_MUSIC_MODE:
                InfoDataHelper.getInstance(getActivity()).saveMusicMode(position);
                try {
                    XBluetoothManager.setHostMusicMode("" + position, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_AUTO_CALL:
                InfoDataHelper.getInstance(getActivity()).saveHostAutoCallEnable(topSwitchView.isChecked());
                InfoDataHelper.getInstance(getActivity()).saveHostAutoCallTime(position);
                try {
                    // The row index maps through accepTime before sending: row 0 sends 3, row 1
                    // sends 5 and row 2 sends 10, while the saved value stays the index itself.
                    XBluetoothManager.setHostAutoAccept(topSwitchView.isChecked(), accepTime[position], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_SPEED_UNIT:
                InfoDataHelper.getInstance(getActivity()).saveHostSpeedUnit(position);
                try {
                    XBluetoothManager.sendSpeedUnit(position, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_TRIPREC:
                // Mute flag, resolution row, duration and auto start are all saved before the
                // single send below.
                InfoDataHelper.getInstance(getActivity()).saveHostTriprecMute(botmSwitchView.isChecked());
                InfoDataHelper.getInstance(getActivity()).saveHostTriprecType(position);
                InfoDataHelper.getInstance(getActivity()).saveHostTriprecTime(triprecTime);
                boolean autoRecord = autoSwitchView.isChecked();
                InfoDataHelper.getInstance(getActivity()).saveTriprecAutoStart(autoRecord);
                try {
                    // The switch is sent negated: checked true saves true locally but sends false;
                    // triprecTime is sent as 1, 3 or 5.
                    XBluetoothManager.setHostTriprecQuality("" + position, !botmSwitchView.isChecked(), triprecTime, autoRecord,
                            handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_SYS_LANGUAGE:
                // The row indexes lanValue, so row 1 saves and sends "en"; the same code string is
                // used for both.
                InfoDataHelper.getInstance(getActivity()).saveHostLanguage(lanValue[position]);
                try {
                    XBluetoothManager.sendHostLanguage(lanValue[position], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_HOME_THEME:
                InfoDataHelper.getInstance(getActivity()).saveHostTheme(position);
                try {
                    XBluetoothManager.sendHomeTheme(position, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;

        }
        // Posted even when the Bluetooth send threw, and before the host activity is closed.
        EventBus.getDefault().post(new ChioceSettingEvent());
        getActivity().finish();
    }

    /**
     * Called only from the TYPE_TRIPREC branch of initView; it loads the stored duration, then
     * refreshes the markers.
     */
    private void initTripRecTime() {
        triprecItem1.setOnClickListener(this);
        triprecItem3.setOnClickListener(this);
        triprecItem5.setOnClickListener(this);

        triprecTime = InfoDataHelper.getInstance(getActivity()).getHostTriprecTime();
        resetTripRecTime();
    }

    /**
     * Shows one marker when triprecTime is 1, 3 or 5; any other value hides all three.
     */
    private void resetTripRecTime() {
        triprecSelected1.setVisibility(triprecTime == 1 ? View.VISIBLE : View.GONE);
        triprecSelected3.setVisibility(triprecTime == 3 ? View.VISIBLE : View.GONE);
        triprecSelected5.setVisibility(triprecTime == 5 ? View.VISIBLE : View.GONE);
    }
    /**
     * Read with the auto-call list position in onTitleRightClick; the device gets the table value,
     * while InfoDataHelper keeps the position.
     */
    public static final int[] accepTime = {3, 5, 10};
}
