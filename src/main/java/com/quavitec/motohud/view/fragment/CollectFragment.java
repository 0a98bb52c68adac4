/*
 * Shows the user's saved points (`CollecteHistory`) in a list and lets the user add, delete, pin
 * and unpin them. Each server request goes through `UserController` and carries a message from
 * `mHandler`, and the message's `what` code decides how the result is handled: 0 is a list load, 1
 * a delete, 3 a pin and 4 an unpin. After every successful change the list is fetched again and
 * the collection is pushed to the Bluetooth host through `sendAddress`. Edit mode is toggled from
 * the title bar's right button; in edit mode rows show checkboxes and the delete button replaces
 * the add button.
 */
package com.quavitec.motohud.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.CollectPoiAdapter;
import com.quavitec.motohud.bean.CollecteHistory;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.NavigateSettingEvent;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.view.CollectOnMapActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseSettingFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	@BindView(R.id.btn_map_add)
	Button mButtonAdd;

	@BindView(R.id.lv_map)
	ListView listView;
	@BindView(R.id.rl_collect_delete)
	Button mRelativeLayout;
	/**
	 * Replaced on each successful load; the long-click listener indexes into it by row position,
	 * so it must stay the same list the adapter shows.
	 */
	private List<CollecteHistory> listAddress;
	private CollectPoiAdapter collectPoiAdapter;
	/**
	 * True while rows show checkboxes; it blocks the long-press pin dialog and makes a row click
	 * toggle that row's checkbox instead.
	 */
	private boolean isEdit;
	/**
	 * Assigned only on the first `onTitleRightClick`. The delete button appears only in edit mode,
	 * which is reached through that click, so handler case 1 finds this field already set.
	 */
	private TextView mTextViewRight;
	/**
	 * Runs on the main looper, so results can touch views directly; `arg1 == 0` means success in
	 * every case handled here. Messages with `what` 2 from `sendAddress` match no case and are
	 * dropped.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					hideProgressDailog();
					// A failed load only hides the progress dialog and leaves the current rows
					// unchanged.
					if (msg.arg1 == 0) {
						listAddress = (List<CollecteHistory>) msg.obj;
						// The adapter is created on the first successful load; later loads hand
						// the new list to the same adapter.
						if (collectPoiAdapter == null) {
							collectPoiAdapter = new CollectPoiAdapter(listAddress, getActivity());
							listView.setAdapter(collectPoiAdapter);
						} else {
							collectPoiAdapter.setList(listAddress);
							collectPoiAdapter.notifyDataSetChanged();
						}

					}
					break;
				case 1:
					// A successful delete leaves edit mode and clears the selection before
					// reloading. The progress dialog opened in `deleteData` stays up until the
					// reload reaches case 0.
					if (msg.arg1 == 0) {
						mTextViewRight.setText(R.string.edit);
						isEdit = false;
						collectPoiAdapter.getSelectIds().clear();
						collectPoiAdapter.setShowCheckBox(false);
						mRelativeLayout.setVisibility(View.GONE);
						mButtonAdd.setVisibility(View.VISIBLE);
						getCollectList();
						sendAddress();
					}
					else {
						hideProgressDailog();
						ToastUtil.showLong(getContext(),R.string.delete_fail);
					}
					break;

				// On success the progress dialog from `showCollectTopDialog` stays open until the
				// reload in case 0 hides it; only a failure hides it here.
				case 3:
					if (msg.arg1 == 0) {
						getCollectList();
						sendAddress();
					}else {
						hideProgressDailog();
						ToastUtil.showLong(getContext(),R.string.take_top_fail);
					}
					break;
				case 4:
					if (msg.arg1 == 0) {
						getCollectList();
						sendAddress();
					} else {
						hideProgressDailog();
						ToastUtil.showLong(getContext(),R.string.cancel_top_fail);
					}
					break;
			}
		}
	};

	@Override
	protected int getContentLayoutId() {
		return R.layout.modle_fragment_collect;
	}

	@Override
	protected void initData() {
		super.initData();
		EventBus.getDefault().register(this);
		// Case 0 hides this dialog whether the load succeeds or fails.
		showProgressDialog(getString(R.string.operate_holding));
		getCollectList();
	}

	private void getCollectList() {
		// Tagging the request with `what` 0 routes the reply to the list-refresh branch of
		// `mHandler`.
		UserController.getCollectPois(getActivity(), 999, 1, mHandler.obtainMessage(0));
	}

	@Override
	protected void setListener() {
		super.setListener();
		mButtonAdd.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		mRelativeLayout.setOnClickListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Returning false leaves the press unconsumed while editing, so no pin dialog
				// opens in edit mode.
				if(isEdit)
					return false;
				CollecteHistory collect= listAddress.get(position);
				showCollectTopDialog(collect);
				return true;
			}
		});
	}

	/**
	 * Receives `NavigateSettingEvent` on the main thread and does nothing with it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNaviagateSettingItem(NavigateSettingEvent naviagateSetting) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_map_add:
				// Uses request code 1, but `onActivityResult` checks only the result code and the
				// `address` extra.
				startActivityForResult(new Intent(getActivity(), CollectOnMapActivity.class), 1);
				break;
			case R.id.rl_collect_delete:
				// The adapter is still null if no list load has succeeded, so that case is treated
				// like an empty selection.
				if (collectPoiAdapter == null || collectPoiAdapter.getSelectIds().size() < 1) {
					ToastUtil.showShort(getActivity(), R.string.chioce_first_hint);
				} else {
					new VAlertDialog.Builder(getActivity())
							.setMessage(R.string.delete_chioce_alert)
							.setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							})
							.setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									deleteData();
								}
							})
							.creat()
							.show();
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded and the host updated only when the map screen returns result code 1
		// with a non-empty `address` extra.
		if (resultCode == 1 && !TextUtils.isEmpty(data.getStringExtra("address"))) {
			getCollectList();
			sendAddress();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the `register` call in `initData`.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// Only rows carrying the adapter's view holder as their tag react, and only in edit mode;
		// outside edit mode a click does nothing.
		if (view.getTag() instanceof CollectPoiAdapter.Viewholder) {
			if (isEdit) {
				((CollectPoiAdapter.Viewholder) view.getTag()).checkBox.toggle();
			}
		}
	}

	private void deleteData() {
		showProgressDialog(getString(R.string.operate_holding));
		// The selected ids are serialised as a JSON array and the brackets are cut off, so numeric
		// ids 3 and 7 become "[3,7]" and then "3,7".
		String deleteIdS = JSON.toJSONString(collectPoiAdapter.getSelectIds());
		deleteIdS = deleteIdS.substring(1, deleteIdS.length() - 1);
		XLog.i("Collect", "收藏删除：" + deleteIdS);
		UserController.deleteCollectPoi(getActivity(), deleteIdS, mHandler.obtainMessage(1));
	}

	private void sendAddress() {
		try {
			// The reply uses `what` 2, which `mHandler` ignores; uninitialised and disconnected
			// errors are only printed, so saving on the server still succeeds without a device.
			XBluetoothManager.setHostCollectAddress(mHandler.obtainMessage(2));
		} catch (XUninitException e) {
			e.printStackTrace();
		} catch (XDisconnectException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTitleRightClick(View v) {
		// The title view is cached from the first click so that handler case 1 can reset its text
		// after a delete.
		if (mTextViewRight == null)
			mTextViewRight = (TextView) v;
		if (!isEdit) {
			mRelativeLayout.setVisibility(View.VISIBLE);
			mButtonAdd.setVisibility(View.GONE);
			if (collectPoiAdapter != null) {
				collectPoiAdapter.setShowCheckBox(true);
				collectPoiAdapter.notifyDataSetChanged();
			}
			mTextViewRight.setText(R.string.cancel);
		} else {
			if (collectPoiAdapter != null) {
				collectPoiAdapter.setShowCheckBox(false);
				collectPoiAdapter.notifyDataSetChanged();
			}
			mRelativeLayout.setVisibility(View.GONE);
			mButtonAdd.setVisibility(View.VISIBLE);
			mTextViewRight.setText(R.string.edit);
		}
		// The flag is flipped only after the views have been switched, so each branch above tests
		// the mode being left.
		isEdit = !isEdit;

	}
	/**
	 * The dialog text and the action on confirm both depend on `isTop()`: a pinned entry is
	 * offered unpinning (reply `what` 4), an unpinned one pinning (reply `what` 3).
	 */
	private void showCollectTopDialog(final CollecteHistory coll) {
		new VAlertDialog.Builder(getActivity())
				.setMessage(coll.isTop() ? R.string.top_cancel_alert : R.string.top_add_alert)
				.setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (coll.isTop()) {
							showProgressDialog(getString(R.string.operate_holding));
							UserController.cancelTopCollectPoi(getActivity(), coll.getId(), mHandler.obtainMessage(4));
						} else {
							showProgressDialog(getString(R.string.operate_holding));
							UserController.topCollectPoi(getActivity(), coll.getId(), mHandler.obtainMessage(3));
						}
					}
				})
				.creat()
				.show();
	}
}
