/*
 * Lets the user see and change the HUD's Wi-Fi connection over Bluetooth. The search label either
 * asks XBluetoothManager for the Wi-Fi list or, when isCon is true, sends a disconnect and posts a
 * WifiEvent. Scan results arrive as a WifiNameEvent and fill mList for WifiAdapter. Tapping a row
 * opens SettingActivity for that network, and its result switches the screen to the connected
 * state. refreshView rebuilds the screen from the stored Wi-Fi status and name, and several
 * EventBus events call it. The fragment registers on the bus in initData and unregisters in
 * onDestroy.
 */
package com.quavitec.motohud.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.WifiAdapter;
import com.quavitec.motohud.bean.WifiData;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.event.WifiDisconnectEvent;
import com.quavitec.motohud.event.WifiEvent;
import com.quavitec.motohud.event.WifiNameEvent;
import com.quavitec.motohud.event.WifiStatueEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.view.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiFragment extends BaseFragment
        implements View.OnClickListener, WifiAdapter.InnerItemOnclickListener,AdapterView.OnItemClickListener {

    @BindView(R.id.tv_wifi_title)
    TextView textViewTitle;
    @BindView(R.id.tv_wifi_con_success)
    TextView mTextViewResult;
    @BindView(R.id.tv_wifi_search)
    TextView mTextViewSearch;
    @BindView(R.id.ly_wifi)
    ListView listView;
    /**
     * Backing list shared with wifiAdapter; it is only cleared and refilled in place after
     * initData, so the adapter keeps seeing the same list.
     */
    private List<WifiData> mList;

    private WifiAdapter wifiAdapter;
    /**
     * Footer row added on the first non-empty scan; the null check keeps later scans from adding
     * another.
     */
    View bottomEmptyView;
    private ProgressDialog waitingDialog;

    /**
     * Decides what the search label does: true sends a disconnect, false starts a scan.
     */
    private boolean isCon;//连接状态
    private String wifiName;//wifi名字
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {

            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_wifi;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration comes before the early return below, so events still arrive while Bluetooth
        // is down.
        EventBus.getDefault().register(this);

        mList = new ArrayList<WifiData>();
        wifiAdapter = new WifiAdapter(mList, getActivity(), this);
        listView.setAdapter(wifiAdapter);

        // Shown when a scan is requested and dismissed in onGetWifiNameEvent; being cancelable
        // lets the user close it if no list arrives.
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage(getString(R.string.data_loading_hint));
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(true);

        try {
            // With Bluetooth down, the search label is hidden and refreshView is skipped until a
            // state 2 event shows the label again. If isConnected throws, execution falls through
            // to refreshView.
            if (!XBluetoothManager.isConnected()) {
                mTextViewResult.setText(R.string.text_connect);
                mTextViewSearch.setVisibility(View.GONE);
                return;
            }
        } catch (XUninitException e) {
            e.printStackTrace();
        }
        refreshView();

    }

    private void refreshView() {
        int type = InfoDataHelper.getInstance(getActivity()).getWifiStatue();
        // Stored status 1 counts as connected, and any other value as not connected. For example,
        // status 1 with stored name "Home" hides the list, shows the success text formatted with
        // "Home" and turns the label into the disconnect text.
        if (type == 1) {
            isCon = true;
            wifiName = InfoDataHelper.getInstance(getActivity()).getWifiName();//连上的wifi
            listView.setVisibility(View.GONE);
            mTextViewResult.setVisibility(View.VISIBLE);
            mTextViewSearch.setText(getString(R.string.wifi_disconnect));
            String con = getActivity().getResources().getString(R.string.wifi_connect_success);
            // An empty stored name is replaced by the unknown network text in the success message.
            if (!TextUtils.isEmpty(wifiName)) {
                con = String.format(con, wifiName);
                mTextViewResult.setText(con);
            } else {
                con = String.format(con, getString(R.string.wifi_unknow_net));
                mTextViewResult.setText(con);
            }
        } else {
            isCon = false;
            listView.setVisibility(View.VISIBLE);
            mTextViewResult.setText(R.string.wifi_no_con);
            mTextViewSearch.setText(getString(R.string.wifi_search));

        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        mTextViewSearch.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wifi_search:
                if (!isCon) {//搜索wifi
                    try {
                        XBluetoothManager.getWifiListInfo(mHandler.obtainMessage(0));//查询所有连接
                        waitingDialog.show();
                    } catch (XUninitException e) {
                        e.printStackTrace();
                    } catch (XDisconnectException e) {
                        e.printStackTrace();
                    }
                } else {//断开wifi
                    // The name is read again from storage, so the disconnect names the last stored
                    // connected network.
                    wifiName = InfoDataHelper.getInstance(getActivity()).getWifiName();//连上的wifi
                    try {
                        XBluetoothManager.disconnectWifi(wifiName, mHandler.obtainMessage(0));//断开前wifi名字
                    } catch (XUninitException e) {
                        e.printStackTrace();
                    } catch (XDisconnectException e) {
                        e.printStackTrace();
                    }
                    // The screen switches to the disconnected state without waiting for a reply.
                    // The posted WifiEvent with statue 0 also reaches onWifiEvent, which redraws
                    // from the stored status.
                    mTextViewResult.setVisibility(View.GONE);
                    mTextViewSearch.setText(getString(R.string.wifi_search));
                    // isCon was true in this branch, so it becomes false.
                    isCon = !isCon;
                    WifiEvent myEvent = new WifiEvent();
                    myEvent.statue = 0;
                    EventBus.getDefault().post(myEvent);
                }
                break;
        }
    }

    @Override
    public void itemClick(View view) {

    }

    //ssid  wifi名字
    //level wifi信号

    private void startActivity(String name, int pwd, int level) {
        // Overloads Fragment.startActivity by its parameters. It passes the name as "title", pwd
        // as "id" and level as "level", and uses request code 1, which onActivityResult checks.
        Intent intent = null;
        intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("id", pwd);
        intent.putExtra("level", level);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen changes only when request 1 returns data with wifiresult true and a non-empty
        // name; anything else leaves it as it was.
        if (requestCode == 1) {
            if (data != null) {
                boolean haveResuleCode =  data.getBooleanExtra("wifiresult",false);
                if(haveResuleCode){
                    String name =data.getStringExtra("name");
                    XLog.i("wifiData", name);
                    if (!TextUtils.isEmpty(name)) {
                        // Posting from the main thread delivers the event at once to onWifiEvent,
                        // which runs refreshView from the stored status. The direct updates that
                        // follow then set the final text and state.
                        WifiEvent myEvent = new WifiEvent();
                        listView.setVisibility(View.GONE);
                        myEvent.statue = 1;
                        EventBus.getDefault().post(myEvent);
                        mTextViewResult.setVisibility(View.VISIBLE);
                        String msg = getActivity().getResources().getString(R.string.wifi_connect_success);
                        msg = String.format(msg, name);
                        mTextViewResult.setText(msg);
                        mTextViewSearch.setText(getString(R.string.wifi_disconnect));
                        textViewTitle.setText(R.string.wifi_main);
                        isCon = true;

                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStatueEvnet(WifiStatueEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWifiNameEvent(WifiNameEvent event) {
        waitingDialog.dismiss();
        textViewTitle.setText(getString(R.string.wifi_use_list));
        mTextViewSearch.setText(getString(R.string.wifi_search_repeat));
        listView.setVisibility(View.VISIBLE);
        // An empty result keeps the old entries and shows a toast, but the list is still made
        // visible.
        if (event.list.size() < 1) {
            ToastUtil.showLong(getContext(), R.string.wifi_scan_unaviliable);
        } else {
            // New results replace the old ones.
            mList.clear();
            mList.addAll(event.list);

            if (bottomEmptyView == null) {
                bottomEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_item, null);
                listView.addFooterView(bottomEmptyView);
            }
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // State 2 shows the search label and state 0 hides it; any other state leaves it
        // unchanged.
        switch (event.newState) {
            case 2:
                mTextViewSearch.setVisibility(View.VISIBLE);
                break;
            case 0:
                mTextViewSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiEvent(WifiEvent event) {
        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiConnectStatueEvent(WifiDisconnectEvent event) {
        //1 wifi 连接断开
        if ("1".equals(event.statue)) {
            // Only the status string "1" clears the stored status and name. The screen itself
            // changes only when a later event runs refreshView.
            InfoDataHelper.getInstance(getActivity()).saveWifiStatue(0);
            InfoDataHelper.getInstance(getActivity()).saveWifiName(null);//连上的wifi为无
            XLog.i("WifiDisconnectEvent", event.statue + "");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also skips the footer row, whose position equals mList.size(); with three networks, a
        // tap at position 3 returns here.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // Passes 1005 as the "id" extra and the entry's l field as the level.
        this.startActivity(mList.get(position).ssid, 1005, mList.get(position).l);
    }
}
