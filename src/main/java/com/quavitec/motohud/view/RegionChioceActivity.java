/*
 * Shows regions read from a bundled JSON asset and returns the one the user taps to the calling
 * activity. A worker thread picks the Chinese or English asset by device language, parses and
 * sorts it, then sends message 1001 so the main-thread handler builds the adapter. A tap finishes
 * with RESULT_OK and the chosen RegionInfo under the extra "data"; back finishes with
 * RESULT_CANCELED.
 */
package com.quavitec.motohud.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.Base2Activity;
import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.adapter.RegionAdapter;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.databinding.ActivityRegionChioceBinding;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.net.NetWorkUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class RegionChioceActivity extends Base2Activity {
    private static final String TAG = "RegionChioce";
    private static final String KEY_CT_CODE = "temp_ct_code";
    private static final String KEY_CT_NAME = "temp_ct_name";

    private ActivityRegionChioceBinding mBinding;
    /**
     * Null until the loader finishes; before then the list has no adapter and so no rows to tap.
     */
    private List<RegionInfo> regionList = null;
    private RegionAdapter mAdapter = null;

    @Override
    protected View getContentLayout() {
        mBinding = ActivityRegionChioceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(mBinding.tbConnect).statusBarDarkFont(true).init();
        init();
    }

    @Override
    protected void setListener() {
        super.setListener();

        mBinding.ivConBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        mBinding.lsChioce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes regionList directly, which works because the adapter was built from
                // this same sorted list.
                RegionInfo info = regionList.get(pos);
                XLog.i(TAG,"国家名称：" + info.name + " ， 国家码：" + info.code + " , 缩写：" + info.id);

                Intent data = new Intent();
                // Passing the object as an extra needs RegionInfo to be Serializable or
                // Parcelable; the caller reads it back under "data".
                data.putExtra("data", info);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

    }

    /**
     * Bound to the main looper so adapter changes happen on the UI thread; message 0 reloads from
     * the asset and 1001 shows the parsed list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    getContryCode();
                    break;

                case 1001:
                    Collections.sort(regionList);
                    mAdapter = new RegionAdapter(getBaseContext(), regionList);
                    mBinding.lsChioce.setAdapter(mAdapter);
                    break;
            }
        }
    };

    private void init() {
        getContryCode();
    }


    /**
     * 获取国家码
     */
    private void getContryCode(){
        new Thread(){
            @Override
            public void run() {
                String result = "";
                // Only the language code "zh" selects the Chinese file; every other language uses
                // English.
                if("zh".equals(getResources().getConfiguration().locale.getLanguage())){
                    result = FileUtil.readTextFromAsset(getBaseContext(), "region_zh.json", "UTF-8");
                }else{
                    result = FileUtil.readTextFromAsset(getBaseContext(), "region_en.json", "UTF-8");
                }

                // An empty result leaves regionList unchanged and sends no message, so the list
                // stays empty.
                if(!TextUtils.isEmpty(result)){
                    regionList = JSON.parseArray(result, RegionInfo.class);
                    Collections.sort(regionList);
                    mHandler.sendEmptyMessage(1001);
                }
            }
        }.start();
    }

    /**
     * type picks the storage key: 0 stores the body under KEY_CT_CODE, 1 under KEY_CT_NAME and
     * then schedules a reload, and any other value only logs.
     */
    private void requestUrl(final int type, String url){
        //构造请求头并加入请求
        Headers.Builder headers = new Headers.Builder();
        Request request = new Request.Builder().headers(headers.build()).url(url).get().build();
        //异步请求
        NetWorkUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.e(TAG, "onFailure :" + e.getMessage());
                // OkHttp callbacks run off the main thread, so hiding the progress dialog is
                // posted to the main-looper handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDailog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String result = response.body().string();

                XLog.i(TAG,"Code :" + code + " , Body : " + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDailog();
                    }
                });
                // Responses other than 200 are logged and dropped without storing anything.
                if(code == 200){
                    if(type == 0){
                        InfoDataHelper.getInstance(getBaseContext()).saveSettingValue(KEY_CT_CODE, result);
                    }
                    else if(type == 1){
                        InfoDataHelper.getInstance(getBaseContext()).saveSettingValue(KEY_CT_NAME, result);
                        // Half a second after storing the name, message 0 reloads the region list.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }
        });
    }
}
