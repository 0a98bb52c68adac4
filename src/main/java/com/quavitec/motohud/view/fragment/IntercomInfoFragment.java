/*
 * Shows intercom time details and opens the intercom record screen. setListener registers this
 * fragment as the click listener for the buy button and the record row. onClick dispatches on the
 * clicked view's id, and the record row opens SettingActivity through startSettingItemActivity.
 */
package com.quavitec.motohud.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.motohud.R;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.WebViewActivity;

public class IntercomInfoFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.btn_intercom_buy_time)
    Button mButtonBuy;
    @BindView(R.id.tv_intercom_total_time)
    TextView mTextViewToalTime;
    @BindView(R.id.tv_intercom_last_time)
    TextView mTextViewLastTime;
    @BindView(R.id.rl_intercom_recoder)
    RelativeLayout mRelativeLayout;


    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_intercom;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mButtonBuy.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_intercom_recoder:
                // The record screen is requested with item type 4004, and its right-side text is
                // passed as null.
                startSettingItemActivity(getString(R.string.intercom_recoder), null, 4004);
                break;
        }
    }


    private void startWebActivity(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Passes the title, the right-side text and the item type as the extras title, right and id.
     * SettingActivity reads them back under those keys.
     */
    private void startSettingItemActivity(String titleName,String rightName, int itemType) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("title", titleName);
        intent.putExtra("right", rightName);
        intent.putExtra("id", itemType);
        startActivity(intent);
    }
}
