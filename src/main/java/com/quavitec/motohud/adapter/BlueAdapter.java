/*
 * Lists scanned HUD devices by name, each with a connect button. The adapter itself is the
 * button's click listener. It stores the row position in the button's tag and passes the clicked
 * view on, so the listener reads the position with v.getTag().
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.bluetooth.bean.BlueDevice;
import com.quavitec.motohud.databinding.ModleItemBluetoothBinding;

import java.util.List;

/**
 * 扫描到的HUD列表；按钮的点击交给监听者，位置保存在按钮的tag中
 */
public class BlueAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<BlueDevice> mList;
    private InnerItemOnclickListener mListener;

    /**
     * Keeps the caller's list as given, so changes to it show after notifyDataSetChanged.
     */
    public BlueAdapter(Context context, List<BlueDevice> list, InnerItemOnclickListener listener) {
        this.context = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public BlueDevice getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModleItemBluetoothBinding binding;
        if (convertView == null) {
            // The binding is kept in the row's tag, so recycled rows skip inflation.
            binding = ModleItemBluetoothBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ModleItemBluetoothBinding) convertView.getTag();
        }
        BlueDevice device = mList.get(position);
        binding.tvBlueName.setText(device.name);
        // 复用的行每次都要重设位置
        binding.btnBlueConnect.setTag(position);
        binding.btnBlueConnect.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (mListener != null) {
            mListener.itemClick(v);
        }
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }
}
