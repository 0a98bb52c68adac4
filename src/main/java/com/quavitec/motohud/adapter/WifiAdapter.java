/*
 * Lists Wi-Fi entries, one row per WifiData, showing the SSID, a band label and a signal-level
 * icon. The adapter itself is the click listener for every row's icon. It stores the row position
 * in the icon's tag and forwards the tapped view to InnerItemOnclickListener, so the receiver can
 * read the position back from the tag.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.WifiData;

import java.util.List;

public class WifiAdapter extends BaseAdapter implements View.OnClickListener {
    private List<WifiData> mList;
    private Context context;
    private InnerItemOnclickListener mListener;

    public WifiAdapter(List<WifiData> list, Context context, InnerItemOnclickListener listener) {
        super();
        this.mList = list;
        this.context = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.modle_item_wifi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        WifiData wifiData = mList.get(position);
        holder.mTextViewName.setText(wifiData.ssid);
        setWifiBandText(wifiData, holder.mTvBand);

        // One listener object serves all rows, so the position tag tells rows apart; because it is
        // rewritten on every bind, a recycled icon always carries its current position.
        holder.mImageView.setOnClickListener(this);
        holder.mImageView.setTag(position);
        // Only levels 2 and 3 pick their own icons; any other value of l, such as 0, 1 or 4, keeps
        // the level 4 icon.
        int resLeverId = R.drawable.ic_wifi_level4;
        switch (wifiData.l) {
            case 2:
                resLeverId = R.drawable.ic_wifi_level2;
                break;
            case 3:
                resLeverId = R.drawable.ic_wifi_level3;
                break;
            default:
                break;
        }
        holder.mImageView.setImageResource(resLeverId);

        return convertView;
    }

    /**
     * Both band flags give "2.4G/5G" and a single flag gives its own band. With neither flag the
     * label is set to empty, so a recycled row drops its old band text.
     */
    private void setWifiBandText(WifiData wifiData, TextView tvBand) {
        if (wifiData.is5GHz() && wifiData.is24GHz()) {
            tvBand.setText("2.4G/5G");
        } else if (wifiData.is5GHz()) {
            tvBand.setText("5G");
        } else if (wifiData.is24GHz()) {
            tvBand.setText("2.4G");
        } else {
            tvBand.setText("");
        }
    }

    /**
     * Passes the tapped icon on unchanged; the row index is in its Integer tag.
     */
    @Override
    public void onClick(View v) {
        mListener.itemClick(v);
    }


    private class ViewHolder {
        private TextView mTextViewName,mTvBand;
        private ImageView mImageView;

        public ViewHolder(View view) {
            mTextViewName = (TextView) view.findViewById(R.id.tv_wifi_name);
            mImageView = (ImageView) view.findViewById(R.id.iv_wifi_connect);
            mTvBand = view.findViewById(R.id.tv_wifi_band);
        }
    }

    /**
     * Callback for icon taps, where v is the icon view and its tag holds the row position.
     */
    public interface InnerItemOnclickListener {
        public void itemClick(View v);
    }
}
