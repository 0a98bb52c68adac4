/*
 * Lists scanned controllers by name, using the same row layout as the HUD list but without wiring
 * its connect button. Clicks therefore reach the list's own item click handler, which the owning
 * page uses. Rows reuse their binding through the view tag.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.bean.DeviceInfoBean;
import com.quavitec.motohud.databinding.ModleItemBluetoothBinding;

import java.util.List;

/**
 * 扫描到的控制器列表；点击整行由页面处理（绑定），行内控件不拦截点击
 */
public class ComAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceInfoBean> itemList;

    public ComAdapter(Context context, List<DeviceInfoBean> itemList) {
        // The list is not copied, so newly scanned devices show after notifyDataSetChanged.
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList != null ? itemList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModleItemBluetoothBinding binding;
        if (convertView == null) {
            binding = ModleItemBluetoothBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ModleItemBluetoothBinding) convertView.getTag();
        }
        // The display name is the only field of DeviceInfoBean shown.
        binding.tvBlueName.setText(itemList.get(position).name);
        return convertView;
    }
}
