/*
 * Lets the user pick a destination from three sources and passes the chosen coordinates on: saved
 * search history, live AMap input tips fetched while typing, and the user's saved collection.
 * initData loads the history from settings and, unless the caller's "type" extra is "et_four",
 * requests the collection, whose reply arrives on mHandler; setListener then wires every list and
 * button to this activity. Each text change starts an async tips query, whose results fill
 * mListViewAuto and the index-aligned lists mListAddress and mListLocation. A click either returns
 * a result to the caller or starts NavigateActivity, depending on type, and then finishes.
 */
package com.quavitec.motohud.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.CollectAdapter;
import com.quavitec.motohud.adapter.SearchAdapter;
import com.quavitec.motohud.bean.CollecteHistory;
import com.quavitec.motohud.bean.SearchHistory;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    private static String TAG = "SearchActivity";

    @BindView(R.id.et_search)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.tb_search)
    Toolbar toolbar;
    @BindView(R.id.lv_search)
    ListView mListView;
    @BindView(R.id.lv_search_auto)
    ListView mListViewAuto;

    @BindView(R.id.iv_search_back)
    ImageView mImageViewBack;
    @BindView(R.id.btn_input_clear)
    ImageView mImageViewClear;
    @BindView(R.id.item_select_collect)
    RelativeLayout mCollectView;

    @BindView(R.id.search_viewflipper)
    ViewFlipper mViewflipper;
    @BindView(R.id.lv_collects)
    ListView mListViewCollect;
    @BindView(R.id.none_collect_hint)
    TextView mNoneCollectView;

    /**
     * Clear-history label inside the footer that initData inflates; it is not bound by annotation,
     * so it stays null until initData runs, and setListener dereferences it.
     */
    private TextView mTextView;

    /**
     * Tips shown in mListViewAuto, kept index-aligned with the adapter rows so that a click
     * position maps straight back to its Tip.
     */
    private List<Tip> mListAddress;
    /**
     * Points of the same tips, filled in step with mListAddress.
     */
    private List<LatLonPoint> mListLocation;

    /**
     * Address strings backing searchAdapter, copied once from searchHistories in initData.
     */
    private List<String> stringList;
    private List<String> mListArea;
    /**
     * Persisted history, stored as a JSON array under the setting key "searchHistory";
     * getSearchHistories may replace it with a freshly parsed list.
     */
    private List<SearchHistory> searchHistories;
    /**
     * Set by mHandler when the collection request replies; null until then, which onItemClick
     * guards against.
     */
    private List<CollecteHistory> collects;
    private SearchAdapter searchAdapter;
    private CollectAdapter collectAdapter;
    /**
     * Navigation city used for the tips query, though setCityLimit(false) also lets results come
     * from other cities.
     */
    private String city;
    /**
     * Mode from the caller's "type" extra; on each click it decides whether to return a result or
     * to open NavigateActivity.
     */
    private String type;
    private StringBuilder builder;

    /**
     * Result code used by backNavigateActivity for the et_one to et_three modes; the et_four mode
     * returns 200 instead.
     */
    private static int CODE = 1001;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        type = getIntent().getStringExtra("type");
        city = InfoDataHelper.getInstance(this).getNavigateCity();
        builder = new StringBuilder();
        stringList = new ArrayList<String>();
        mListLocation = new ArrayList<LatLonPoint>();
        mListAddress = new ArrayList<Tip>();

        // Must run before the loop below, which reads searchHistories; when nothing is saved it
        // leaves an empty list.
        getSearchHistories();

        for (int i = 0; i < searchHistories.size(); i++) {
            stringList.add(searchHistories.get(i).getAddress());
        }
        searchAdapter = new SearchAdapter(stringList, SearchActivity.this);
        // The footer holds the clear-history label and takes the position after the last history
        // row, which the bounds check in onItemClick excludes.
        View view = View.inflate(SearchActivity.this, R.layout.modle_listview_root_search, null);
        mTextView = view.findViewById(R.id.tv_history_clean);
        mListView.addFooterView(view);
        mListView.setAdapter(searchAdapter);
        // Returning false leaves the editor action to its default handling.
        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // The et_four mode hides the collection entry and skips the request; otherwise the reply
        // comes back as message what 0 on mHandler.
        if (type.equals("et_four")) {
            mCollectView.setVisibility(View.GONE);
        } else {
            mCollectView.setVisibility(View.VISIBLE);
            UserController.getCollectPois(this, 9999, 1, mHandler.obtainMessage(0));
        }
        // Focus comes first because showSoftInput targets this view.
        autoCompleteTextView.requestFocus();
        showInput();
    }

    @Override
    protected void setListener() {
        super.setListener();
        autoCompleteTextView.addTextChangedListener(this);
        mCollectView.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mTextView.setOnClickListener(this);
        mListViewAuto.setOnItemClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mListViewCollect.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Starts a new async query on every change, including an empty string after the clear button
     * is pressed; results arrive in onGetInputtips.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        InputtipsQuery inputQuery = new InputtipsQuery(newText, city);
        //检索条件，根据城市或区域名称来查询
        inputQuery.setCityLimit(false);//是否限制在同一城市中
        Inputtips inputTips = new Inputtips(SearchActivity.this, inputQuery);
        inputTips.setInputtipsListener(SearchActivity.this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Rebuilds the suggestion list: it hides the history list and replaces mListAddress and
     * mListLocation. Null tips are skipped both in the rows and in the parallel lists, so row i
     * still maps to mListAddress.get(i); for example, tips [A, null, B] give rows A, B and
     * mListAddress [A, B]. Any other code is only shown as a toast.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        XLog.i(TAG, "code == " + rCode);
        if (rCode == 1000) {// 正确返回
            // Each row map holds "name" and "address", but only "name" is bound, into
            // poi_field_id.
            List<HashMap<String, String>> listString = new ArrayList<HashMap<String, String>>();
            if (tipList != null) {
                // Nothing in this class makes the history list visible again once suggestions
                // arrive.
                mListView.setVisibility(View.GONE);
                int autoCompleteActionCount = tipList.size();
                mListAddress.clear();
                mListLocation.clear();
                for (int i = 0; i < autoCompleteActionCount; i++) {
                    if (tipList.get(i) != null) {
                        HashMap<String, String> aMap = new HashMap<String, String>();
                        aMap.put("name", tipList.get(i).getName());
                        aMap.put("address", tipList.get(i).getDistrict());

                        mListLocation.add(tipList.get(i).getPoint());
                        XLog.i(TAG, "" + tipList.get(i).getPoint());
                        mListAddress.add(tipList.get(i));
                        listString.add(aMap);
                        XLog.i("address", tipList.get(i).getName() + "\r\n");
                    }
                }
                SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listString, R.layout.modle_item_search_auto, new String[]{"name"}, new int[]{R.id.poi_field_id});

                // 设置adapter
                mListViewAuto.setAdapter(aAdapter);
                aAdapter.notifyDataSetChanged();
            }
        } else {
            // 错误返回时提示状态码
            ToastUtil.showLong(getApplicationContext(), String.valueOf(rCode));
        }
    }

    /**
     * Dispatches on which list was clicked; each branch checks the position against its own
     * backing list. This also drops the history footer: with 3 entries the footer is position 3
     * and fails position < 3.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_search:
                if (searchHistories != null && searchHistories.size() > 0 && position < searchHistories.size()) {
                    double lat = searchHistories.get(position).getLat();
                    double lon = searchHistories.get(position).getLon();
                    String addrName = searchHistories.get(position).getAddress();
                    String counties = searchHistories.get(position).getDistrict();
                    // et_one, et_two and et_three return the point to the caller with the type
                    // echoed back; et_four returns it with result 200 and a "conties" district
                    // extra; any other value starts navigation directly.
                    if (type.equals("et_one")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_two")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_three")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_four")) {
                        hideInput();
                        Intent intent = new Intent(SearchActivity.this, CollectOnMapActivity.class);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("addrName", addrName);
                        intent.putExtra("conties", counties);
                        setResult(200, intent);
                        finish();
                    } else {
                        startNavigateActivity(lat, lon, addrName);
                    }
                }
                break;
            case R.id.lv_search_auto:
                if (mListAddress != null && mListAddress.size() > 0 && position < mListAddress.size()) {
                    Tip tip = mListAddress.get(position);
                    // A tip without a point cannot be navigated to, so the click is rejected
                    // before anything is saved.
                    if (tip.getPoint() == null) {
                        ToastUtil.showLong(this, R.string.navigate_error_data);
                        return;
                    }
                    //纬度
                    double lat = tip.getPoint().getLatitude();
                    //经度
                    double lon = tip.getPoint().getLongitude();
                    String addrName = mListAddress.get(position).getName();
                    String counties = mListAddress.get(position).getDistrict();
                    XLog.i("address", "位置:" + position + "  地址:" + addrName);

                    // The picked tip is appended to the history and persisted before leaving;
                    // existing identical entries are not checked for, so repeats accumulate.
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.setDistrict(counties);
                    searchHistory.setAddress(addrName);
                    searchHistory.setLat(lat);
                    searchHistory.setLon(lon);

                    if (searchHistories == null) {
                        searchHistories = new ArrayList<>();
                    }
                    searchHistories.add(searchHistory);
                    saveSearchHistory();
                    if (type.equals("et_one")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_two")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_three")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_four")) {
                        hideInput();
                        Intent intent = new Intent(SearchActivity.this, CollectOnMapActivity.class);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("addrName", addrName);
                        intent.putExtra("conties", counties);
                        setResult(200, intent);
                        finish();
                    } else {
                        startNavigateActivity(lat, lon, addrName);
                    }
                }
                break;
            case R.id.lv_collects:
                if (collects != null && collects.size() > 0 && position < collects.size()) {
                    // Collection coordinates are strings, so parseDouble throws on a null or
                    // non-numeric value.
                    double lat = Double.parseDouble(collects.get(position).getLat());
                    double lon = Double.parseDouble(collects.get(position).getLon());
                    String addrName = collects.get(position).getAddress();
                    // There is no et_four branch here, because that mode hides the collection
                    // entry in initData.
                    if (type.equals("et_one")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_two")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else if (type.equals("et_three")) {
                        backNavigateActivity(lat, lon, addrName, type);
                    } else {
                        startNavigateActivity(lat, lon, addrName);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                // Back first leaves the collection page (child 1) for the search page (child 0);
                // only from child 0 does it close the activity.
                if (mViewflipper.getDisplayedChild() != 0) {
                    mViewflipper.setDisplayedChild(0);
                } else {
                    hideInput();
                    finish();
                }
                break;
            case R.id.tv_history_clean:
                // Clears the displayed copy and the persisted list together, so the saved setting
                // becomes an empty JSON array.
                stringList.clear();
                searchHistories.clear();
                saveSearchHistory();
                searchAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_input_clear:
                // Setting empty text fires onTextChanged, which queries tips for an empty string.
                autoCompleteTextView.setText("");
                break;
            case R.id.item_select_collect:
                // Child 1 is the collection page, filled by mHandler.
                mViewflipper.setDisplayedChild(1);
                break;
        }
    }

    /**
     * Same page logic as the back icon, but delegates to the default back behaviour instead of
     * hiding the keyboard.
     */
    @Override
    public void onBackPressed() {
        if (mViewflipper.getDisplayedChild() != 0) {
            mViewflipper.setDisplayedChild(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(autoCompleteTextView, 0);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, and then there is nothing
        // to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Opens navigation for the point and finishes, so going back from NavigateActivity does not
     * return here.
     */
    private void startNavigateActivity(double lat, double lon, String add) {
        hideInput();
        XLog.i("search", "Addr: " + add + ", lat = " + lat + ", lon = " + lon);
        Intent intent = new Intent(SearchActivity.this, NavigateActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("addrName", add);
        startActivity(intent);
        finish();
    }

    /**
     * Hands the point back to the activity that started this one, with result CODE and the type so
     * the caller can tell which request mode it answered.
     */
    private void backNavigateActivity(double lat, double lon, String add, String type) {
        hideInput();
        XLog.i("search", "Addr: " + add + ", lat = " + lat + ", lon = " + lon + ", type =" + type);
        Intent intent = new Intent(SearchActivity.this, NavigateActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("addrName", add);
        intent.putExtra("type", type);
        setResult(CODE, intent);
        finish();
    }

    /**
     * Writes the whole list as JSON under "searchHistory"; a null list is saved as an empty
     * string, which getSearchHistories reads back as an empty list.
     */
    private void saveSearchHistory() {
        String result = "";
        if (searchHistories != null) {
            result = JSON.toJSONString(searchHistories);
        }
        InfoDataHelper.getInstance(this).saveSettingValue("searchHistory", result);
    }

    /**
     * For an empty setting it clears the existing list object, or creates one if there is none;
     * otherwise the parsed list replaces the field.
     */
    private void getSearchHistories() {
        String temp = InfoDataHelper.getInstance(this).getSettingString("searchHistory");
        if (TextUtils.isEmpty(temp)) {
            if (searchHistories == null) {
                searchHistories = new ArrayList<>();
            } else {
                searchHistories.clear();
            }
        } else {
            searchHistories = JSON.parseArray(temp, SearchHistory.class);
        }
    }

    /**
     * Main-looper handler, so the collection reply can touch views. It acts only on what 0 with
     * arg1 0, taking obj as the List<CollecteHistory>. The adapter is built on the first such
     * message only, and the empty hint shows when the list is null or empty.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == 0) {
                        collects = (List<CollecteHistory>) msg.obj;
                        if (collectAdapter == null) {
                            collectAdapter = new CollectAdapter(collects, getBaseContext());
                            mListViewCollect.setAdapter(collectAdapter);
                        }
                        if (collects == null || collects.size() < 1) {
                            mNoneCollectView.setVisibility(View.VISIBLE);
                        } else {
                            mNoneCollectView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };
}
