/*
 * Lists search history strings one per row, reading straight from the list the page passes in.
 * Because the list is not copied, the page's adds, removals and clears show once it calls
 * notifyDataSetChanged. A null list counts as empty.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.databinding.ModleItemSearchBinding;

import java.util.List;

/**
 * 搜索历史列表，列表由页面持有并直接修改
 */
public class SearchAdapter extends BaseAdapter {
    private List<String> itemList;
    private Context context;

    public SearchAdapter(List<String> itemList, Context context) {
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
        ModleItemSearchBinding binding;
        if (convertView == null) {
            binding = ModleItemSearchBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ModleItemSearchBinding) convertView.getTag();
        }
        // Each row shows the stored string unchanged.
        binding.tvSearchObject.setText(itemList.get(position));
        return convertView;
    }
}
