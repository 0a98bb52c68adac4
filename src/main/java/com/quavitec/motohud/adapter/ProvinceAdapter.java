/*
 * Supplies a list or grid with one text cell per character of a fixed string. The item binding is
 * inflated once per new view and kept in the view's tag, so recycled cells only get their text
 * reset.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavitec.motohud.databinding.ItemProviceBinding;

public class ProvinceAdapter extends BaseAdapter {
    private Context mContext;

    public ProvinceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Count and positions come straight from this string, so position n shows its n-th character;
     * adding or removing a character changes the item count with no other edit.
     */
    private static final String PROVINCES = "京津渝沪冀晋辽吉黑苏浙皖闽赣鲁豫鄂湘粤琼川贵云陕甘青蒙桂宁新藏使领警学港澳";

    @Override
    public Object getItem(int position) {
        return "" + PROVINCES.charAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemProviceBinding itemProviceBinding;
        if (convertView == null) {
            itemProviceBinding = ItemProviceBinding.inflate(LayoutInflater.from(
                    mContext));
            convertView = itemProviceBinding.getRoot();
            convertView.setTag(itemProviceBinding);
        } else {
            itemProviceBinding = (ItemProviceBinding) convertView.getTag();
        }
        itemProviceBinding.tvItem.setText(PROVINCES.charAt(position) + "");
        return convertView;
    }

    @Override
    public int getCount() {
        return PROVINCES.length();
    }
}
