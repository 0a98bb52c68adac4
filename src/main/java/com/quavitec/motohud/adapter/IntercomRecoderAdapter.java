/*
 * Lists talkback records with team name, date and duration. The list is held by reference, so the
 * owning page can append a loaded page to it and then notify. Rows reuse their binding through the
 * view tag, and a null list counts as empty.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.base.utils.StringUtils;
import com.quavitec.motohud.bean.IntercomBean;
import com.quavitec.motohud.databinding.ModleIntercomRecoderBinding;

import java.util.List;

/**
 * 对讲记录列表，分页加载时列表原地增长
 */
public class IntercomRecoderAdapter extends BaseAdapter {
    private Context context;
    private List<IntercomBean> itemList;

    public IntercomRecoderAdapter(Context context, List<IntercomBean> itemList) {
        // The list is not copied; the owner adds pages to the same instance.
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
        ModleIntercomRecoderBinding binding;
        if (convertView == null) {
            binding = ModleIntercomRecoderBinding.inflate(LayoutInflater.from(context));
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ModleIntercomRecoderBinding) convertView.getTag();
        }
        IntercomBean bean = itemList.get(position);
        binding.tvIntercomName.setText(bean.teamName);
        binding.tvIntercomRecoderData.setText(bean.date);
        // 时长单位为分钟（TalkbackManager 上传的是向上取整的分钟数）
        binding.tvIntercomRecoderTime.setText(StringUtils.getAudioDurationS(bean.time * 60L));
        return convertView;
    }
}
