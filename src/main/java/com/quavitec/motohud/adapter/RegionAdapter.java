/*
 * Shows a caller-supplied list of RegionInfo entries, one row each, with the name and id joined on
 * the title line and the code on the line below. The adapter keeps the caller's list reference and
 * copies nothing.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.databinding.ItemRegionBinding;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private Context context;
    private List<RegionInfo> itemList;

    public RegionAdapter(Context context, List<RegionInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getView, which reads the list
        // without a null check, is not reached.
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
        ItemRegionBinding binding;
        if (convertView == null) {
            binding = ItemRegionBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemRegionBinding) convertView.getTag();
        }

        RegionInfo region = itemList.get(position);
        // For example, name "A" with id 3 gives the title "A (3)".
        binding.nameTitle.setText(region.name + " (" + region.id + ")");
        binding.titleSub.setText(region.code);

        return convertView;
    }
}
