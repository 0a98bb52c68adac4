/*
 * Shows saved favourite places by address only, reading straight from the list the caller passes
 * in. Rows reuse their binding through the view tag, and a null list gives an empty list view.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.bean.CollecteHistory;
import com.quavitec.motohud.databinding.ModleItemCollectBinding;

import java.util.List;

/**
 * 搜索页的收藏地址列表
 */
public class CollectAdapter extends BaseAdapter {
    private List<CollecteHistory> itemList;
    private Context context;

    public CollectAdapter(List<CollecteHistory> itemList, Context context) {
        // The list is not copied, so caller edits show after a notify.
        this.itemList = itemList;
        this.context = context;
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
        ModleItemCollectBinding binding;
        if (convertView == null) {
            binding = ModleItemCollectBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ModleItemCollectBinding) convertView.getTag();
        }
        // Shows only the address; coordinates and the top flag are not used here.
        binding.tvMapAddress.setText(itemList.get(position).getAddress());
        return convertView;
    }
}
