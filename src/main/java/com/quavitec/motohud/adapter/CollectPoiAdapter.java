/*
 * Lists saved places with a pinned marker, and in edit mode a checkbox per row. Checked rows are
 * tracked by collection id in selectIds, not by position, so the selection stays correct when rows
 * are recycled or reordered. The owner toggles a row's checkbox from its own item click, and the
 * listener set in getView copies that change into selectIds.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quavitec.motohud.bean.CollecteHistory;
import com.quavitec.motohud.databinding.ModleItemMapBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏地址列表；编辑状态下显示勾选框，勾选的收藏ID保存在 selectIds 中
 */
public class CollectPoiAdapter extends BaseAdapter {
    private List<CollecteHistory> itemList;
    private Context context;
    private boolean isShowCheckBox = false;
    /**
     * Keeps each id at most once; onCheckedChanged checks before adding.
     */
    private List<Long> selectIds = new ArrayList<>();

    public CollectPoiAdapter(List<CollecteHistory> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Replacing the list leaves selectIds as they are; only setShowCheckBox(false) clears them.
     */
    public void setList(List<CollecteHistory> itemList) {
        this.itemList = itemList;
    }

    /**
     * Returns the live list rather than a copy, so changes through it affect the adapter's
     * selection.
     */
    public List<Long> getSelectIds() {
        return selectIds;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        // 退出编辑时清空勾选
        if (!showCheckBox) {
            selectIds.clear();
        }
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
        Viewholder holder;
        if (convertView == null) {
            ModleItemMapBinding binding = ModleItemMapBinding.inflate(LayoutInflater.from(context));
            holder = new Viewholder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        final CollecteHistory collect = itemList.get(position);
        // Boxed once so that selectIds.remove(id) below calls remove(Object) and removes by value;
        // an unboxed long would not compile into that call.
        final Long id = collect.getId();
        holder.binding.tvMapName.setText(collect.getAddress());
        holder.binding.ivTopState.setVisibility(collect.isTop() ? View.VISIBLE : View.GONE);

        // 先清掉旧监听，避免复用行时改动别的收藏
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // Restores this row's checked state from the ids, which is safe only because the old
        // listener was removed just above.
        holder.checkBox.setChecked(selectIds.contains(id));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!selectIds.contains(id)) {
                        selectIds.add(id);
                    }
                } else {
                    // Removes the id value, not an index: an id of 3 removes 3, not the fourth
                    // element.
                    selectIds.remove(id);
                }
            }
        });
        return convertView;
    }

    public static class Viewholder {
        public CheckBox checkBox;
        ModleItemMapBinding binding;

        Viewholder(ModleItemMapBinding binding) {
            this.binding = binding;
            this.checkBox = binding.cbCollectAddressCheck;
            // 勾选由整行点击切换（CollectFragment.onItemClick），勾选框本身不抢占点击和焦点
            this.checkBox.setClickable(false);
            this.checkBox.setFocusable(false);
        }
    }
}
