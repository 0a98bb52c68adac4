/*
 * Lists ride records passed in through setData, one row per RideBean, showing start and end
 * address, date, distance and time. Rows reuse recycled views through a holder stored in the tag,
 * so the five view lookups run only when a row is first inflated. Until setData is called the list
 * is null and the count is zero.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RideBean;

import java.util.List;

public class RideAdapter extends BaseAdapter{
    private List<RideBean> mData;
    private Context context;

    public RideAdapter(Context c){
        context = c;
    }

    /**
     * Replaces the list reference without notifying observers, so the list view keeps its old rows
     * until a refresh is triggered elsewhere.
     */
    public void setData(List<RideBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        if (mData!=null){
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mData!=null){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder = null;
        if (convertView == null){
            convertView = View.inflate(context,R.layout.modle_item_ride_recoder,null);
            holder = new Viewholder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Viewholder) convertView.getTag();
        }
        // A null or empty start address falls back to the unknown-address string resource, so the
        // cell shows a placeholder instead of blank text.
        String startAddressStr = null;
        startAddressStr = mData.get(position).startAddress;
        if (TextUtils.isEmpty(startAddressStr)){
            startAddressStr = context.getString(R.string.unknow_addresss);
        }
        holder.mTextViewStartAdd.setText(startAddressStr);

        // Same fallback as the start address, applied to the end address.
        String  endAddressStr = null;
        endAddressStr = mData.get(position).ednAddress;
        if (TextUtils.isEmpty(endAddressStr)){
            endAddressStr = context.getString(R.string.unknow_addresss);
        }
        holder.mTextViewEndAdd.setText(endAddressStr);

        // Date, distance and time go to setText as stored, with no fallback.
        holder.mTextViewDate.setText(mData.get(position).date);
        holder.mTextViewDistance.setText(mData.get(position).distance);
        holder.mTextViewTime.setText(mData.get(position).time);
        return convertView;
    }
    /**
     * Holds the five text views of one row so getView can refill them without calling findViewById
     * again.
     */
    private class Viewholder{
        private TextView mTextViewStartAdd;
        private TextView mTextViewEndAdd;
        private TextView mTextViewDate;
        private TextView mTextViewTime;
        private TextView mTextViewDistance;
        public Viewholder(View view){
            mTextViewStartAdd = (TextView) view.findViewById(R.id.tv_ride_startAddress);
            mTextViewEndAdd = (TextView) view.findViewById(R.id.tv_ride_endAddress);
            mTextViewDate = (TextView) view.findViewById(R.id.tv_ride_recoder_date);
            mTextViewTime = (TextView) view.findViewById(R.id.tv_ride_recoder_time);
            mTextViewDistance = (TextView) view.findViewById(R.id.tv_ride_recoder_distance);

        }
    }
}
