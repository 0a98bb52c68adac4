/*
 * Backs a single-choice settings list. Each row shows a title, a subtitle when one exists for that
 * index, and a check icon on the row whose index equals selectPoistion. The setters only store
 * values, so the owner must call notifyDataSetChanged for changes to show.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.databinding.ItemChioceSettingBinding;

import java.util.List;

/**
 * 单选设置列表：标题、可选的副标题，选中行显示勾选图标
 */
public class ChioceAdapter extends BaseAdapter {
    private Context context;
    private List<String> itemList;
    /**
     * 为空时不显示副标题
     */
    private List<String> subitemList;
    /**
     * Starts at 0, so the first row shows as checked until a position is set. A value outside the
     * list checks no row.
     */
    private int selectPoistion = 0;

    public ChioceAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }

    public void setSubitemList(List<String> subitemList) {
        this.subitemList = subitemList;
    }

    /**
     * Only stores the index; the check icon moves on the next getView pass.
     */
    public void setSelectPoistion(int selectPoistion) {
        this.selectPoistion = selectPoistion;
    }

    public int getSelectPoistion() {
        return selectPoistion;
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
        ItemChioceSettingBinding binding;
        if (convertView == null) {
            binding = ItemChioceSettingBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemChioceSettingBinding) convertView.getTag();
        }
        binding.chioceTitle.setText(itemList.get(position));
        // The subtitle list may be shorter than the titles; with 3 titles and 2 subtitles, the
        // third row hides its subtitle.
        if (subitemList != null && position < subitemList.size()) {
            binding.chioceTitleSub.setVisibility(View.VISIBLE);
            binding.chioceTitleSub.setText(subitemList.get(position));
        } else {
            binding.chioceTitleSub.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the icon's space, so titles stay aligned whether checked or not.
        binding.itemChioceState.setVisibility(position == selectPoistion ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
