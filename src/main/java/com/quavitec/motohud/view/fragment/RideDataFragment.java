/*
 * Shows a rider's driving records for one month, or for all records, with totals above a paged
 * list. Month tabs and year arrows set the year and month fields and reset paging through
 * changeMonthStyle, then call getRideData. That method posts a paged request, parses totals and
 * rows in the callback, and posts the view updates through mHandler. The month field also selects
 * the tab: 1 to 12 for a month, 13 for the all-records tab, and isCurrentTab uses it to drop
 * replies for a tab that is no longer selected. Tapping a row opens RideDetailActivity with the
 * record's id and date.
 */
package com.quavitec.motohud.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.XLog;
import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.RideAdapter;
import com.quavitec.motohud.bean.RideBean;
import com.quavitec.motohud.event.TrackUpdateEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.BaseCallback;
import com.quavitec.motohud.http.NetRequestUtil;
import com.quavitec.motohud.view.RideDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RideDataFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static String TAG = RideDataFragment.class.toString();
    /**
     * Thirteen tabs in a fixed order: index 0 to 11 are January to December and index 12 is the
     * all-records tab; changeMonthStyle and the binding class both rely on this order.
     */
    @BindViews({R.id.tv_ride_1, R.id.tv_ride_2, R.id.tv_ride_3, R.id.tv_ride_4, R.id.tv_ride_5, R.id.tv_ride_6, R.id.tv_ride_7, R.id.tv_ride_8, R.id.tv_ride_9, R.id.tv_ride_10, R.id.tv_ride_11, R.id.tv_ride_12, R.id.tv_ride_all})
    List<TextView> mTextViewMonth;
    @BindView(R.id.iv_next_year)
    ImageView mNextYearView;
    @BindView(R.id.iv_last_year)
    ImageView mLastYearView;
    @BindView(R.id.tv_ride_date)
    TextView mTextViewDate;

    @BindView(R.id.tv_ride_speed)
    TextView mTextViewTotalKim;//显示总的公里数
    @BindView(R.id.tv_ride_count)
    TextView mTextViewCount;//显示总记录数
    @BindView(R.id.tv_ride_time)
    TextView mTextViewTime;//显示总得骑行时间
    @BindView(R.id.tv_ride_average_speed)
    TextView mTextViewSpeed;//显示平均速度

    @BindView(R.id.lv_ride)
    LoadMoreListView mListView;
    @BindView(R.id.hs_ride)
    HorizontalScrollView horizontalScrollView;
    private RideAdapter rideAdapter;

    /**
     * Selected year, kept between MIN_YEAR and currYear by the arrow visibility in
     * refreshYearArrow.
     */
    private int year;
    /**
     * 1 to 12 for a month tab, 13 for the all tab; changeMonthStyle always sets it to the tab
     * index plus one.
     */
    private int month;
    private List<RideBean> mList = new ArrayList<>();
    /**
     * Last page received for the selected tab; load-more requests pageIndex + 1, and every tab
     * change resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the limit parameter, so each request asks for at most this many rows.
     */
    private final int PAGE_ROW = 20;
    /**
     * Totals from the latest successful reply, held in fields so the Handler runnable can read
     * them when it runs.
     */
    private String kilometers;//公里
    private long time;//时间
    private String average_velocity;//速度
    private int trackCount = 0;//总的行程记录
    /**
     * Earliest year the previous-year arrow can reach.
     */
    private final int MIN_YEAR = 2019;
    private int currYear;
    private Handler mHandler = new Handler();

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_ridedata02;
    }

    @Override
    protected void initData() {
        super.initData();
        Calendar c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);//获取当前月份
        year = c.get(Calendar.YEAR);
        // Fixed at the year the fragment starts in; the next-year arrow stops here.
        currYear = year;
        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
        rideAdapter = new RideAdapter(getActivity());
        mListView.setAdapter(rideAdapter);
        pageIndex = 1;
        // Requests page 1 of all records before the all tab is selected. changeMonthStyle(12) then
        // replaces the 0-based month just read with 13, the value isCurrentTab expects for a
        // request with null year and month.
        getRideData(null, null, 1);
        refreshYearArrow();
        changeMonthStyle(12);
        initCustomMapStyle();
    }

    /**
     * 创建自定义底图样式
     */
    private void initCustomMapStyle() {
        // Copies two style files from assets into the app directory on a worker thread, and only
        // when they are absent; a failed copy is printed and not retried here.
        new Thread() {
            @Override
            public void run() {
                String filePath = FileUtil.getQuavitecDir(getContext()) + "style01.data";
                XLog.i(TAG, "文件缓存目录:" + filePath);
                if (!FileUtil.isFileExits(filePath)) {
                    try {
                        FileUtil.copyAssetsToSDCard(getContext(), "style01.data", filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String filePath2 = FileUtil.getQuavitecDir(getContext()) + "style_extra.data";
                XLog.i(TAG, "文件缓存目录:" + filePath2);
                if (!FileUtil.isFileExits(filePath2)) {
                    try {
                        FileUtil.copyAssetsToSDCard(getContext(), "style_extra.data", filePath2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void refreshYearArrow() {
        // The next arrow shows only while year is before currYear and the previous arrow only
        // while it is after MIN_YEAR, so at MIN_YEAR + 1 tapping previous hides that arrow.
        if (year < currYear) {
            mNextYearView.setVisibility(View.VISIBLE);
        } else {
            mNextYearView.setVisibility(View.GONE);
        }

        if (year > MIN_YEAR) {
            mLastYearView.setVisibility(View.VISIBLE);
        } else {
            mLastYearView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        for (int i = 0; i < mTextViewMonth.size(); i++) {
            mTextViewMonth.get(i).setOnClickListener(this);
        }
        mListView.setOnItemClickListener(this);
        mNextYearView.setOnClickListener(this);
        mLastYearView.setOnClickListener(this);
        // Pull-to-refresh is off; paging is driven only by load-more.
        mListView.setPullEnable(false);
        mListView.setLoadListener(new LoadMoreListView.LoadListener() {
            @Override
            public void onLoadMore() {
                // Month 13 is the all tab, so load-more then fetches without year and month.
                if (month <= 12) {
                    getRideData(String.valueOf(year), String.valueOf(month), pageIndex + 1);
                } else {
                    getRideData(null, null, pageIndex + 1);
                }

            }

            @Override
            public void onPullLoad() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each month tab passes its 0-based index to changeMonthStyle, which resets pageIndex to
        // 1. The request therefore starts at page 1, and its reply clears mList.
        switch (v.getId()) {
            case R.id.tv_ride_1:
                changeMonthStyle(0);
                getRideData(String.valueOf(year), String.valueOf(1), pageIndex);
                break;
            case R.id.tv_ride_2:
                changeMonthStyle(1);
                getRideData(String.valueOf(year), String.valueOf(2), pageIndex);
                break;
            case R.id.tv_ride_3:
                changeMonthStyle(2);
                getRideData(String.valueOf(year), String.valueOf(3), pageIndex);
                break;
            case R.id.tv_ride_4:
                changeMonthStyle(3);
                getRideData(String.valueOf(year), String.valueOf(4), pageIndex);
                break;
            case R.id.tv_ride_5:
                changeMonthStyle(4);
                getRideData(String.valueOf(year), String.valueOf(5), pageIndex);
                break;
            case R.id.tv_ride_6:
                changeMonthStyle(5);
                getRideData(String.valueOf(year), String.valueOf(6), pageIndex);
                break;
            case R.id.tv_ride_7:
                changeMonthStyle(6);
                getRideData(String.valueOf(year), String.valueOf(7), pageIndex);
                break;
            case R.id.tv_ride_8:
                changeMonthStyle(7);
                getRideData(String.valueOf(year), String.valueOf(8), pageIndex);
                break;
            case R.id.tv_ride_9:
                changeMonthStyle(8);
                getRideData(String.valueOf(year), String.valueOf(9), pageIndex);
                break;
            case R.id.tv_ride_10:
                changeMonthStyle(9);
                getRideData(String.valueOf(year), String.valueOf(10), pageIndex);
                break;
            case R.id.tv_ride_11:
                changeMonthStyle(10);
                getRideData(String.valueOf(year), String.valueOf(11), pageIndex);
                break;
            case R.id.tv_ride_12:
                changeMonthStyle(11);
                getRideData(String.valueOf(year), String.valueOf(12), pageIndex);
                break;
            case R.id.tv_ride_all:
                changeMonthStyle(12);
                getRideData(null, null, pageIndex);
                break;
            //下一年
            case R.id.iv_next_year:
                nextYear();
                break;
            //上一年
            case R.id.iv_last_year:
                lastYear();
                break;
        }

    }

    /**
     * 改变选中月份样式
     *
     * @param index 选中项
     */
    private void changeMonthStyle(int index) {
        // Index 12 gives month 13, which isCurrentTab and onLoadMore treat as the all tab.
        month = index + 1;
        if (index < 12) {
            mTextViewDate.setText(String.format(getString(R.string.ride_record_date_format), year, month));
        } else {
            mTextViewDate.setText(R.string.ride_record_all_distance);
        }
        // Exactly one tab, the one at index, gets the selection background; all others are
        // cleared.
        for (int i = 0; i < mTextViewMonth.size(); i++) {
            if (i != index) {
                mTextViewMonth.get(i).setBackground(null);
            } else {
                mTextViewMonth.get(i).setBackground(getResources().getDrawable(R.drawable.select_line));
            }
        }
        // Resets paging so the next fetch is page 1, whose reply replaces mList instead of
        // extending it.
        pageIndex = 1;
    }

    /**
     * 下一年
     */
    private void nextYear() {
        year = year + 1;
        refreshYearArrow();
        // A new year lands on January and jumps the tab strip to its left end without animation.
        changeMonthStyle(0);
        horizontalScrollView.setSmoothScrollingEnabled(false);
        horizontalScrollView.fullScroll(View.FOCUS_LEFT);
        getRideData(String.valueOf(year), String.valueOf(1), pageIndex);
    }

    /**
     * 上一年
     */
    private void lastYear() {
        year = year - 1;
        refreshYearArrow();
        // Going back a year lands on December, so the strip jumps to its right end instead.
        changeMonthStyle(11);
        horizontalScrollView.setSmoothScrollingEnabled(false);
        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
        getRideData(String.valueOf(year), String.valueOf(12), pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XLog.i(TAG, " click item_album_file id :" + position);
        // The list position is shifted down by one before indexing mList; positions outside mList
        // after the shift, such as 0, open nothing.
        int positionTmp = position - 1;
        if (positionTmp >= 0 && positionTmp < mList.size()) {
            Intent it = new Intent(getActivity(), RideDetailActivity.class);
            it.putExtra("id", mList.get(positionTmp).id);
            it.putExtra("date", mList.get(positionTmp).date);
            startActivity(it);
        }
    }

    /**
     * 分钟转换成小时分钟
     */
    public static String minToHour(int min) {
        String r = "";
        // Integer division already truncates: 135 gives hour 2 and min 15, so the result is 2时15分,
        // while 45 gives only 45分.
        int hour = (int) Math.floor(min / 60);
        min = min % 60;
        if (hour > 0) {
            r = hour + "时" + min + "分";
        } else {
            r = min + "分";
        }
        return r;
    }

    private void getRideData(String mYear, String mMonth, int page) {
        Map<String, String> map = new HashMap<>();
        // Year and month are sent only together; with either one null the request carries neither,
        // which is how the all tab asks.
        if (mYear != null && mMonth != null) {
            map.put("year", mYear);
            map.put("month", mMonth);
        }
        map.put("page", "" + page);
        map.put("limit", "" + PAGE_ROW);
        // The stored app token goes with every list request.
        String appToken = InfoDataHelper.getInstance(getActivity()).getAppToken();
        NetRequestUtil.getInstance().post("https://api.ridelog.example/api/drivingList", map, appToken, new BaseCallback() {
            @Override
            public void onCallback(boolean isSuccess, int code, String msg, Object data) {
                if (isSuccess) {
                    JSONObject jsonData = (JSONObject) data;
                    // current_page is read with getIntValue, which gives 0 when the key is absent;
                    // the other fields unbox Integer or Long values and throw if a key is missing.
                    int currentPage = jsonData.getIntValue("current_page");
                    int count = jsonData.getInteger("count");
                    long sumDuration = jsonData.getLong("sum_duration");
                    int avgSpeed = jsonData.getInteger("avg_speed");
                    long sumMileage = jsonData.getLong("sum_mileage");
                    int total = jsonData.getInteger("total");
                    // Metres to kilometres with one decimal, so 12345 becomes 12.3.
                    kilometers = String.format("%.1f", sumMileage / 1000f);//总里程单位km
                    time = sumDuration;
                    trackCount = count;
                    average_velocity = avgSpeed + "";
                    boolean current = isCurrentTab(mYear, mMonth);
                    // Only the first page of the still-selected tab clears mList; later pages
                    // append to it.
                    if (page == 1 && current) {
                        mList.clear();
                    }

                    // The all-records totals are broadcast even when another tab has since been
                    // selected.
                    if (mYear == null && mMonth == null) {
                        EventBus.getDefault().post(new TrackUpdateEvent(sumMileage, sumDuration));
                    }
                    // Stale replies stop here, before the Handler post, so mList and the views
                    // keep the selected tab's data and no loadComplete is posted for them.
                    if (!current) {
                        return;
                    }
                    XLog.i("RideDataFragment", "条数：" + total);
                    if (jsonData.containsKey("data")) {
                        JSONArray jsonArray = jsonData.getJSONArray("data");
                        if (jsonArray.size() > 0) {
                            // pageIndex advances only on a non-empty page, so after an empty page
                            // load-more asks for that same page again.
                            pageIndex = currentPage;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                RideBean bean = new RideBean();
                                String date = obj.getString("start_time");
                                // Keeps characters 5 through 15 of start_time; a string shorter
                                // than 16 characters throws.
                                bean.date = date.substring(5, 16);
                                bean.startAddress = obj.getString("start_position");
                                bean.ednAddress = obj.getString("end_position");
                                int distance = obj.getInteger("mileage");
                                // Metres to kilometres: 2500 becomes 2.5km.
                                bean.distance = String.format("%.1fkm", distance / 1000f);
                                int duration = obj.getInteger("duration");
                                bean.time = StringUtils.getAudioDurationS(duration);
                                bean.id = obj.getString("id");
                                mList.add(bean);
                            }
                        }
                    } else {
                        XLog.i("CollectFragement", "未找到 打他字段");
                    }

                    // The views and the adapter are updated on the Handler's thread, which was
                    // created with the fragment. On failure only loadComplete is posted.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.loadComplete();
                            mTextViewTotalKim.setText(kilometers);
                            mTextViewCount.setText(trackCount + "");
                            mTextViewTime.setText(StringUtils.getAudioDurationS(time));
                            mTextViewSpeed.setText(average_velocity);
                            // The adapter gets a copy, so rows the callback later adds to mList
                            // don't change what the adapter holds until the next post.
                            rideAdapter.setData(new ArrayList<>(mList));
                            rideAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.loadComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Matches a reply to the selected tab. A null month means the all tab, so the reply counts
     * only while month is 13. Otherwise both month and year must match: a January reply that
     * arrives after switching to February returns false.
     */
    private boolean isCurrentTab(String mYear, String mMonth) {
        if (mMonth == null) {
            return month > 12;
        }
        return month <= 12 && mMonth.equals(String.valueOf(month)) && String.valueOf(year).equals(mYear);
    }
}
