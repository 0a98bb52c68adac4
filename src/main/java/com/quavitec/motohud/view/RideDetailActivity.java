/*
 * Shows one recorded ride. It fetches the ride using the id in the launching intent and fills the
 * summary text views. It then draws the route on the map, coloured by speed, and plots speed and
 * altitude line charts. The network callback fills the public fields and locList, then posts to
 * mHandler; that runnable calls refreshTrackLine (polyline, camera, start and end markers) and
 * refreshChartViewData. A touch listener lets the user drag the detail panel over the map, and
 * updateViewPosition clamps that drag. Sharing reframes the map, pushes the panel up, waits, and
 * takes a map screenshot; buildShareImage then combines it with snapshots of the panel sections
 * into a PNG that is saved and handed to the system share sheet.
 */
package com.quavitec.motohud.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.BaseCallback;
import com.quavitec.motohud.http.NetRequestUtil;
import com.quavitec.motohud.wifi.AlbumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RideDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "RideDetail";
    @BindView(R.id.tb_ride)
    Toolbar toolbar;

    @BindView(R.id.mv_ride_navigate)
    MapView mMapView = null;
    @BindView(R.id.ride_chat_height)
    LineChart alitudeChart;

    @BindView(R.id.ride_chat_speed)
    LineChart speedChart;
    @BindView(R.id.ride_detail_view)
    LinearLayout mContentView;

    @BindView(R.id.rl_ride_user)
    RelativeLayout mUserView;
    @BindView(R.id.lv_track_info)
    LinearLayout mInfoView;
    @BindView(R.id.ly_speed)
    LinearLayout mSpeedView;
    @BindView(R.id.ly_alitude)
    LinearLayout mAlitudeView;

    @BindView(R.id.iv_detail_icon)
    ImageView mImageViewUserIcon;
    @BindView(R.id.tv_detail_name)
    TextView mTvUserName; // 用户姓名
    @BindView(R.id.btn_ride_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_locus_time)
    TextView mTvRideDate;  // 记录日期
    @BindView(R.id.tv_locus_distance)
    TextView mTvRideDistance; // 总里程数
    @BindView(R.id.tv_locus_total_time)
    TextView mTvRideDuration;  // 总时长
    @BindView(R.id.tv_avg_speed)
    TextView mTvAvgSpeed;  // 平均速度
    @BindView(R.id.tv_max_speed)
    TextView mTvMaxSpeed; // 最大速度
    @BindView(R.id.tv_avg_altitude)
    TextView mTvAvgHeight;  // 平均海拔
    @BindView(R.id.tv_min_altitude)
    TextView mTvMinHeight;  //  最小海拔
    @BindView(R.id.tv_max_altitude)
    TextView mTvMaxHeight;  // 最大海拔


    private AMap aMap;
    /**
     * Bitmaps collected for the share image: mapImg comes from the map screenshot callback and the
     * other four from the panel views' drawing caches. buildShareImage sets all five back to null
     * when it finishes successfully.
     */
    private Bitmap userImg,trackImg,speedImg, alitudeImg,mapImg;

    private RequestOptions options;
    /**
     * Coordinates of the first and last kept track point, set after parsing; drawLine includes
     * them in the camera bounds. They stay 0 when the track has no usable points.
     */
    public double starting_longitude = 0;
    public double starting_latitude = 0;
    public double end_longitude = 0;
    public double end_latitude = 0;
    /**
     * Limits for the panel's top margin, computed on the first call to updateViewPosition.
     * maxHeight is the largest margin (panel lowest) and minHeight the smallest (panel highest);
     * minHeight can be negative.
     */
    private int maxHeight, minHeight;

    /**
     * One array per track point: [0] latitude, [1] longitude, [2] speed, [3] altitude. Six-value
     * points also carry [4] bearing and [5] time. Only 4- and 6-value arrays from the server are
     * kept.
     */
    public List<double[]> locList = new ArrayList<>();

    /**
     * Created together with the activity, so posted runnables run on that thread. onDestroy
     * removes everything still queued here.
     */
    private Handler mHandler = new Handler();

    /**
     * Set when the ride request is sent and cleared as soon as its callback arrives, whether it
     * succeeded or not.
     */
    public boolean isLoadData = false;

    /**
     * Summary values copied from the server response. distance is in metres and is shown divided
     * by 1000; minAlti is computed from the track points rather than read from the response.
     */
    public long distance = 0;
    public int duration = 0;
    public String startTime = null;
    public String endTime = null;
    public String startAddr = null;
    public String endAddr = null;
    public float avgSpeed = 0;
    public float maxSpeed = 0;
    public int avgAlti = 0;
    public int maxAlti = 0;
    public double minAlti = 0;
    public int totalClimb = 0;

    /**
     * Map points rebuilt from locList by refreshTrackLine; index i here matches colors at index i.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private boolean isUpdateLocLine = false;

    /**
     * Raw Y of the last touch event handled, so each move reports only the change since the
     * previous event.
     */
    private int orgY = 0;
    /**
     * Screen height in pixels, captured in initWindows and used to derive the panel limits.
     */
    private int screenH;
    /**
     * Returning true consumes ACTION_DOWN, which the panel needs in order to keep receiving the
     * MOVE events that drive the drag.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                orgY = (int)event.getRawY();
            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                int moveTo = (int) event.getRawY();
                // Example: previous raw Y 900 and current raw Y 860 give -40, which moves the
                // panel 40 px up.
                int distance = moveTo - orgY;
                updateViewPosition(distance);
                // Resetting after every move makes the offsets incremental instead of measured
                // from where the finger first went down.
                orgY = (int) event.getRawY();//重置
            }
            return true;
        }
    };

    /**
     * Estimated panel height in pixels, computed lazily; 0 means the limits have not been computed
     * yet.
     */
    private int viewHeigt = 0;

    /**
     * Filled from six-value track points (position, speed, bearing, time) while the response is
     * parsed.
     */
    private ArrayList<TraceLocation> traceLocations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the saved state forwarded to it, so mMapView must already be bound by
        // the time super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dropping queued runnables first keeps the delayed screenshot and the posted UI update
        // from touching the map after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenH = dm.heightPixels;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ride_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        options = new RequestOptions().placeholder(R.mipmap.ic_team_user).circleCrop().error(R.mipmap.ic_team_user);

        Intent intent = getIntent();
        if (intent != null){
            // Without an id nothing is requested and the views keep their defaults. With an id, a
            // progress dialog stays up until the request callback hides it.
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)){
                showProgressDialog(getString(R.string.data_loading_hint));
                // The request goes out before the map is configured below; its results reach the
                // views and the map only through a runnable posted to mHandler.
                getRideTrack(id);
            }else{
                XLog.i(TAG, " ride track id is null");
            }

        }

        aMap = mMapView.getMap();
        // 设置地图是否显示缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 不支持旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 不支持倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        String styleName = "style01.data";
        String styleExtraName = "style_extra.data";
        // Both style paths are plain concatenations, so the directory string from
        // FileUtil.getQuavitecDir must end with a separator for these files to be found.
        String filePath = FileUtil.getQuavitecDir(getBaseContext()) + styleName;
        String extraPath = FileUtil.getQuavitecDir(getBaseContext()) + styleExtraName;

        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath(filePath)
                .setStyleExtraPath(extraPath)
        );

        String name01 = InfoDataHelper.getInstance(this).getInfoName();
        // Falls back to a name built from the app id when no display name is stored.
        if (TextUtils.isEmpty(name01)){
            name01 = "用户_" + InfoDataHelper.getInstance(this).getAppID();
        }
        mTvUserName.setText(name01);
        String imageUrl = InfoDataHelper.getInstance(this).getUserImage();
        // Without an image URL the placeholder icon is set directly. Otherwise Glide loads the
        // image cropped to a circle and shows the same placeholder while loading and on error.
        if (TextUtils.isEmpty(imageUrl)){
            mImageViewUserIcon.setImageResource(R.mipmap.ic_team_user);
        }else{
            Glide.with(this).load(imageUrl).apply(options).into(mImageViewUserIcon);
        }

        // Only the content panel gets the drag listener; the map view keeps its own gestures.
        mContentView.setOnTouchListener(onTouchListener);

    }

    /**
     * Moves the detail panel by changing its top margin by move pixels, clamped to the range
     * minHeight to maxHeight. Example with screenH 2000, dp_200 = 600, dp_36 = 108, dp_240 = 720
     * and dp_100 = 300: viewHeigt = 2508, maxHeight = 1280, minHeight = -808. A margin of 100
     * moved by -1000 gives -900, which is clamped to -808.
     */
    private void updateViewPosition(int move){
        if (viewHeigt == 0) {
            // Four 200dp blocks plus 36dp are used as the panel height; the limits below depend
            // only on this estimate and screenH, not on the measured view.
            viewHeigt = getResources().getDimensionPixelSize(R.dimen.dp_200) * 4 + getResources().getDimensionPixelSize(R.dimen.dp_36);
            maxHeight = screenH - getResources().getDimensionPixelSize(R.dimen.dp_240);
            minHeight = screenH - viewHeigt - getResources().getDimensionPixelSize(R.dimen.dp_100);
            XLog.i("TrackMap","内容高度：" + viewHeigt + "， 最大上移距离： " + minHeight +
                    "， 最大下移距离：" + maxHeight +" , 屏幕高度：" + screenH);
        }

        // The cast requires the panel's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mContentView.getLayoutParams();
        int nextXY = params.topMargin + move;
        if(nextXY <= maxHeight) {
            if(nextXY < minHeight){
                nextXY = minHeight;
            }
        }else{
            nextXY = maxHeight;
        }

        params.topMargin = nextXY;
        mContentView.setLayoutParams(params);
    }

    /**
     * Rebuilds latLngs and colors from locList and redraws the route, colouring each point by its
     * speed. Speeds up to 100 become a fraction from 0 to 1 and are blended from yellow to red;
     * for example, 50 gives a half mix (orange) and 0 gives pure yellow. Any speed above 100 stays
     * pure red.
     */
    private void refreshTrackLine(){
        latLngs.clear();
        colors.clear();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        for (int i = 0; i < locList.size(); i++){
            LatLng latLng = new LatLng(locList.get(i)[0], locList.get(i)[1]);
            latLngs.add(latLng);
            // 增加颜色
            double radio_speed = locList.get(i)[2];
            int color = Color.RED;
            if (radio_speed <= 100){
                radio_speed = radio_speed / 100;
                // 速度由低到高，颜色由黄色渐变为红色
                color = (int) evaluator.evaluate((float)(radio_speed), Color.YELLOW, Color.RED);
            }
            colors.add(color);

        }

        // drawLine reads the first and last element of latLngs, so it runs only when there is at
        // least one point.
        if (!latLngs.isEmpty()) drawLine(starting_latitude, starting_longitude, end_latitude, end_longitude);
    }

    /**
     * Per-point polyline colours, kept the same length and order as latLngs.
     */
    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * 绘制陆地行驶轨迹图 对应的 经纬度
     * @param starting_latitude
     * @param starting_longitude
     * @param end_latitude
     * @param end_longitude
     */
    private void drawLine(double starting_latitude,double starting_longitude,double end_latitude,double end_longitude) {
        // Clearing first removes the previous polyline and markers, so repeated calls do not stack
        // overlays. The parameters shadow the fields of the same names.
        aMap.clear();
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);
        // With useGradient, colorValues blends between neighbouring points' colours along the line
        // instead of drawing solid segments.
        options.colorValues(colors);
        options.useGradient(true);
        options.width(14);

        aMap.addPolyline(options);

        // 缩放地图
        LatLngBounds.Builder builder = LatLngBounds.builder();
        LatLng latLng01 = new LatLng(starting_latitude, starting_longitude);
        LatLng latLng02 = new LatLng(end_latitude, end_longitude);
        // The start and end passed in come from the first and last entries of locList, so they
        // coincide with the ends of latLngs; the loop below adds every point to the bounds.
        builder.include(latLng01);
        builder.include(latLng02);
        for (LatLng ll : latLngs){
            builder.include(ll);
        }
        LatLngBounds bounds = builder.build();

        // The bottom padding leaves only the top part of the map for the route, so the route stays
        // visible above the panel. Example: map height 2000 px and dp_200 = 600 give a bottom
        // padding of 1400; with dp_30 = 90 as top padding, the route fits between rows 90 and 600.
        int paddingBottom = mMapView.getHeight() - getResources().getDimensionPixelSize(R.dimen.dp_200);
        XLog.i("TrackMap","地图内容底边距："+ paddingBottom);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_30),
                paddingBottom));


        // Both markers are centred on the first and last points of latLngs, using the start and
        // end icons.
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.position(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude));
        BitmapDescriptor startDescr = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_poi_start));
        startOptions.anchor(0.5f, 0.5f);
        startOptions.icon(startDescr);
        MarkerOptions endOptions = new MarkerOptions();
        endOptions.position(new LatLng(latLngs.get(latLngs.size() - 1).latitude, latLngs.get(latLngs.size()-1).longitude));
        BitmapDescriptor endDescr = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_poi_end));
        endOptions.anchor(0.5f, 0.5f);
        endOptions.icon(endDescr);
        aMap.addMarker(startOptions);
        aMap.addMarker(endOptions);

    }


    /**
     * Configures a chart before its data is set. The x axis runs from 0 to xMax and the left y
     * axis from 0 to yMax with dashed grid lines; the right axis and the legend are hidden.
     */
    private void initChart(LineChart chart, float xMax, float yMax){
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // scaling and dragging
        chart.setScaleEnabled(true);
        chart.setDragEnabled(false);
        // With touch disabled the chart ignores taps and drags, so the plots are display-only.
        chart.setTouchEnabled(false);

        chart.animateY(500);
        chart.animateX(500);

        chart.setNoDataText(getString(R.string.data_loading_hint));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xMax);
        // Forcing the count asks for evenly spaced labels across the axis; the chart library caps
        // how many labels it actually uses.
        xAxis.setLabelCount(1000, true);
        xAxis.setDrawGridLines(false);

        xAxis.setTextColor(Color.WHITE);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setTextColor(Color.BLACK);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextColor(Color.WHITE);
        l.setDrawInside(true);
        l.setEnabled(false);
    }

    /**
     * 绘制图表
     * @param chart
     * @param set1
     * @param color
     * @param fillColor
     * @param entries
     */
    private void  initLineDataSet(LineChart chart , LineDataSet set1, int color, Drawable fillColor, List<Entry> entries){
        // 指定数据点的样式
        set1.setColor(color);  // 数据点颜色
        // These style settings go onto the set passed in. refreshChartViewData installs that same
        // object with setData right after this call, so these are the settings that show on
        // screen.
        set1.setCircleColor(color); // 绘制该数据点时颜色
        set1.setValueTextColor(color); // 数据显示（没有绘制点）颜色
        set1.setLineWidth(1.2f);  // 线条宽度
        set1.setCircleRadius(1f);  // 数据点圆点半径
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);  // 不绘制数据点圆点
        set1.setDrawValues(false);  // 不绘制数据点值

        // 填充效果
        set1.setDrawFilled(true);
        set1.setFillDrawable(fillColor);
        // Cubic Bezier mode smooths the curve between points, and the fill drawable is painted
        // beneath it.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);  // 设置数据点展示风格

        chart.getDescription().setEnabled(false);
        // If the chart already has data, only the first dataset's values and colors are replaced.
        // Otherwise a new LineDataSet is built from entries.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {

            // From here on set1 refers to the chart's current first set; only its values and its
            // three colours are updated.
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.setColor(color);  // 数据点颜色
            set1.setCircleColor(color); // 绘制该数据点时颜色
            set1.setValueTextColor(color); // 数据显示（没有绘制点）颜色

            // The set, the data object and the chart are each notified so that ranges are
            // recomputed before the redraw.
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(entries, "DataSet 1");

            set1.setDrawIcons(false);

            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);

            // white lines and points
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // 指定数据点的样式
            set1.setColor(color);  // 数据点颜色
            set1.setCircleColor(color); // 绘制该数据点时颜色
            set1.setValueTextColor(color); // 数据显示（没有绘制点）颜色
            set1.setDrawFilled(true);
            // The fill reaches down to the left axis minimum, which initChart sets to 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }

        // Requests a redraw with whatever data the chart now holds.
        chart.invalidate();
    }


    /**
     * Plots speed and altitude against the point index. The x range ends at size + 5 and the speed
     * y range at maxSpeed + 10. The altitude range gets 50 extra above 100 and 10 otherwise; for
     * example, maxAlti 300 gives 350 and maxAlti 80 gives 90.
     */
    public void refreshChartViewData(){
                // 设置最大X坐标
                int maxX = locList.size() + 5;
                initChart(speedChart, maxX,  maxSpeed + 10);
                initChart(alitudeChart, maxX, maxAlti > 100 ? maxAlti + 50 : maxAlti+10);
                List<Entry> speed = new ArrayList<>();
                List<Entry> height = new ArrayList<>();
                for (int i = 0; i < locList.size(); i++) {
                        // x is the point's index in locList, not a time value; y is element 2
                        // (speed) or element 3 (altitude) of its array.
                        Entry s =  new Entry(i, (float) locList.get(i)[2]);
                        speed.add(s);
                        Entry h = new Entry(i, (float) locList.get(i)[3]);
                        height.add(h);
                }
        LineDataSet set1 = new LineDataSet(speed, "速度曲线图 X轴:秒 Y轴:km/h");
        Drawable drawable = getResources().getDrawable(R.drawable.fade_gray);
        Drawable Gradient = getResources().getDrawable(R.drawable.fade_chart02);

                // The setData call that follows replaces whatever initLineDataSet installed, so
                // each chart ends up showing the set that was styled at the start of that method.
                initLineDataSet(speedChart, set1, getResources().getColor(R.color.ride_yellow), drawable , speed);
                LineData data01 = new LineData(set1);
                speedChart.setData(data01);

                LineDataSet set2 = new LineDataSet(height, "海拔曲线图 X轴:秒 Y轴:米");
                initLineDataSet(alitudeChart, set2, getResources().getColor(R.color.ride_green), Gradient , height);

                LineData data02 = new LineData(set2);
                alitudeChart.setData(data02);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // The share button is looked up directly rather than bound; onClick tells the two views
        // apart by their ids.
        findViewById(R.id.track_share).setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ride_back:
                finish();
                break;
            case R.id.track_share:
                // The dialog is hidden later, either by buildShareImage or by the screenshot
                // callback when it gets no bitmap.
                showProgressDialog(getString(R.string.ride_img_share_loading));
                startShareTrack();
                break;
        }
    }


    /**
     * Fits the camera to the track points at once, with the same padding as drawLine. Using
     * moveCamera instead of the animated call means no animation is in progress when the
     * screenshot is taken.
     */
    private void moveMapCamera(){
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng ll : latLngs){
            builder.include(ll);
        }
        LatLngBounds bounds = builder.build();
        int paddingBottom = mMapView.getHeight() - getResources().getDimensionPixelSize(R.dimen.dp_200);
        XLog.i("TrackMap","地图内容底边距："+ paddingBottom);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_30),
                paddingBottom));
    }

    /**
     * Reframes the map, pushes the panel up, and after 1.5 s asks the map for a screenshot; the
     * delay gives the camera and layout time to settle. Example: screenH 2000 and dp_200 = 600
     * give a move of 2000 - 6000 = -4000, far past the range, so updateViewPosition clamps the
     * margin to minHeight.
     */
    private void startShareTrack() {
        moveMapCamera(); // 重新定位
        int moveUp = getResources().getDimensionPixelSize(R.dimen.dp_200) * 10;
        updateViewPosition(screenH - moveUp);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the two-argument callback does any work: a bitmap continues to
                // buildShareImage, while null ends the flow by hiding the dialog.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        if (bitmap != null){
                            mapImg = bitmap;
                            buildShareImage();
                        }else{
                            hideProgressDailog();
                        }
                    }
                });
            }
        }, 1500);

    }

    /**
     * Draws one share picture: the map screenshot at the top left, a gradient band from
     * gradientHeight down, the speed legend and app icon in the top corners, and the four panel
     * snapshots stacked below. Under them come a white rounded tip box with text and a QR code.
     * The result is saved as a PNG and sent to the share sheet.
     */
    private void buildShareImage(){

        int gradientHeight = getResources().getDimensionPixelSize(R.dimen.dp_250);
        int infoViewHeight = getResources().getDimensionPixelSize(R.dimen.dp_40);
        // Example with dp_200 = 600, dp_250 = 750 and dp_40 = 120: 3000 + 750 - 120 = 3630 px
        // tall. The width matches the content panel's width.
        int imgHeight = getResources().getDimensionPixelSize(R.dimen.dp_200) * 5 + gradientHeight - infoViewHeight;
        int imgWidth = mContentView.getWidth();

        try{
            // user 视图截图
            mUserView.destroyDrawingCache();
            mUserView.setDrawingCacheEnabled(true);
            this.userImg = mUserView.getDrawingCache();

            // info 视图截图
            mInfoView.destroyDrawingCache();
            mInfoView.setDrawingCacheEnabled(true);
            this.trackImg = mInfoView.getDrawingCache();
            // speed 视图截图
            mSpeedView.destroyDrawingCache();
            mSpeedView.setDrawingCacheEnabled(true);
            this.speedImg = mSpeedView.getDrawingCache();
            // alitude 视图截图
            mAlitudeView.destroyDrawingCache();
            mAlitudeView.setDrawingCacheEnabled(true);
            this.alitudeImg = mAlitudeView.getDrawingCache();


            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // 背景色
            Paint bgPaint = new Paint();
            bgPaint.setColor(0xfff5f5f5);
            Rect bgRect = new Rect(0, 0, imgWidth, imgHeight);
            canvas.drawRect(bgRect, bgPaint);

            // map截图
            Rect src = new Rect(0, 0, this.mapImg.getWidth(), this.mapImg.getHeight());
            // The screenshot is copied at its own size from the origin; anything beyond imgWidth
            // or imgHeight is cut off.
            Rect dst = new Rect(0 , 0, this.mapImg.getWidth() + 0,  this.mapImg.getHeight() + 0);
            canvas.drawBitmap(this.mapImg, src, dst, null);

            // gradient background;
            Paint paint = new Paint();
            // The stops fall at 0, 0.3 and 1 of the band; the shader runs from y = gradientHeight
            // to the bottom, and CLAMP holds the end colours outside that span.
            int colors[] = {0xf4f4f4, 0xfff1eef3,  0xffdbd0ee};// 背景色
            float positions[] = {0.0f, 0.3f, 1.0f}; // 0 ~ 1;
            LinearGradient shader = new LinearGradient(0, gradientHeight, 0, imgHeight, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            Rect gradientRect = new Rect(0, gradientHeight, imgWidth, imgHeight);
            canvas.drawRect(gradientRect, paint);

            // 标题 处理
            int infoMagin = getResources().getDimensionPixelSize(R.dimen.dp_15);
            int legendWidth = getResources().getDimensionPixelSize(R.dimen.dp_82);
            int legendHeight = getResources().getDimensionPixelSize(R.dimen.dp_20);

            // draw legend
            Bitmap legendBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_legend);
            // The legend is scaled into an 82 by 20 dp box at the top left, inset by 15dp on both
            // sides.
            if (legendBmp != null) canvas.drawBitmap(legendBmp,
                    new Rect(0, 0, legendBmp.getWidth(), legendBmp.getHeight()),
                    new Rect(infoMagin, infoMagin, infoMagin + legendWidth, infoMagin + legendHeight), null);


            // Snapshots start 26dp above the top of the gradient band, so the user row straddles
            // the edge where the gradient begins.
            int currY = gradientHeight - getResources().getDimensionPixelSize(R.dimen.dp_26) + 0;
            int currX = getResources().getDimensionPixelSize(R.dimen.dp_15) + 0;
            // 用户
            canvas.drawBitmap(this.userImg, new Rect(0, 0, this.userImg.getWidth(), this.userImg.getHeight()),
                    new Rect(currX, currY, this.userImg.getWidth() + currX, this.userImg.getHeight() + currY), null);

            // Each snapshot is drawn at its own size, and currY advances by its height plus 5dp.
            // Example: a 300 px user row at currY 700 with 5dp = 15 px puts the next row at 1015.
            currY += this.userImg.getHeight() + getResources().getDimensionPixelSize(R.dimen.dp_5);
            // info
            canvas.drawBitmap(this.trackImg, new Rect(0, 0, this.trackImg.getWidth(), this.trackImg.getHeight()),
                    new Rect(currX, currY, this.trackImg.getWidth() + currX, this.trackImg.getHeight() + currY), null);

            currY += this.trackImg.getHeight() + getResources().getDimensionPixelSize(R.dimen.dp_5);
            canvas.drawBitmap(this.speedImg, new Rect(0, 0, this.speedImg.getWidth(), this.speedImg.getHeight()),
                    new Rect(currX, currY, this.speedImg.getWidth() + currX, this.speedImg.getHeight() + currY), null);

            currY += this.speedImg.getHeight() + getResources().getDimensionPixelSize(R.dimen.dp_5);
            canvas.drawBitmap(this.alitudeImg, new Rect(0, 0, this.alitudeImg.getWidth(), this.alitudeImg.getHeight()),
                    new Rect(currX, currY, this.alitudeImg.getWidth() + currX, this.alitudeImg.getHeight() + currY), null);


            // app icon
            currY += this.alitudeImg.getHeight() + getResources().getDimensionPixelSize(R.dimen.dp_10);
            // The app icon goes in the top right corner, independent of currY. After the altitude
            // row plus 10dp, currY marks the top of the tip box.
            int icoWidth = getResources().getDimensionPixelSize(R.dimen.dp_36);
            Bitmap icoBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            if (icoBmp != null) canvas.drawBitmap(icoBmp,
                    new Rect(0, 0, icoBmp.getWidth(), icoBmp.getHeight()),
                    new Rect(imgWidth - infoMagin - icoWidth, infoMagin, imgWidth - infoMagin, infoMagin + icoWidth), null);

            // tip info
            int tipBgHeight = getResources().getDimensionPixelSize(R.dimen.dp_100);
            int radius = getResources().getDimensionPixelSize(R.dimen.dp_5);
            Paint bg = new Paint();
            bg.setColor(Color.WHITE);
            // White rounded box spanning the width minus the 15dp margins, 100dp tall, placed
            // below the altitude snapshot.
            RectF rect = new RectF(infoMagin, currY, imgWidth - infoMagin, currY + tipBgHeight);
            canvas.drawRoundRect(rect, radius, radius, bg);

            Paint textPinted = new Paint();
            textPinted.setColor(0XFF999999);
            // The text size is in raw pixels and is not scaled by screen density.
            textPinted.setTextSize(45f);
            Locale locale = getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            String shareInfo = getString(R.string.ride_long_press_share);
            // Non-Chinese text longer than 22 characters is split into two lines at character 22.
            // Example: a 30-character string becomes 22 + 8 characters, drawn 30 px above and 45
            // px below the box's vertical centre. Otherwise one line is drawn 20 px below the
            // centre.
            if( ! "zh".equals(lang) && shareInfo.length() > 22){
                // 不加非中文分行 处理就太长了
                int newLine = 22;
                String sdata1 = shareInfo.substring(0, newLine);
                String sdata2 = shareInfo.substring(newLine);
                canvas.drawText(sdata1, currX + infoMagin * 3, tipBgHeight / 2 + currY - 30, textPinted);
                canvas.drawText(sdata2, currX + infoMagin * 3, tipBgHeight / 2 + currY + 45, textPinted);
            }else{
                canvas.drawText(getString(R.string.ride_long_press_share), currX + infoMagin * 3, tipBgHeight / 2 + currY + 20, textPinted);
            }

            XLog.i(TAG, "分享图 Height = " + imgHeight + " ， curr Y = " + currY);

            // qr code
            int qrWidth = getResources().getDimensionPixelSize(R.dimen.dp_76);
            int qrMarginY = getResources().getDimensionPixelSize(R.dimen.dp_12);
            Bitmap qrBmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_qrcode);
            if (qrBmp != null){
                // The QR code is right-aligned 30dp from the right edge and starts 12dp below the
                // top of the tip box, so its 76dp square sits inside the 100dp box.
                currX = imgWidth - infoMagin * 2;
                currY = currY + qrMarginY;
                canvas.drawBitmap(qrBmp,
                        new Rect(0, 0, qrBmp.getWidth(), qrBmp.getHeight()),
                        new Rect(currX - qrWidth, currY, currX, currY + qrWidth), null);
            }


            // The file name uses the ride id from the response, so sharing the same ride twice
            // writes to the same path.
            String path = AlbumUtils.pathImage.getAbsolutePath() + File.separator + "share_img_" + trackId + ".png";
            boolean isSuccess = FileUtil.saveBitmap2file(getBaseContext(), bitmap, path);
            ToastUtil.showLong(getBaseContext(), getString(R.string.image_save) + (isSuccess ? getString(R.string.success) : getString(R.string.fail)));
            hideProgressDailog();
            // Sharing starts only after a successful save; the dialog is hidden either way.
            if (isSuccess) sharePic(this, path, getString(R.string.ride_record_share));

            // Turning the caches off lets the views release their cached bitmaps.
            mUserView.setDrawingCacheEnabled(false);
            mInfoView.setDrawingCacheEnabled(false);
            mSpeedView.setDrawingCacheEnabled(false);
            mAlitudeView.setDrawingCacheEnabled(false);

            if (mapImg != null && mapImg.isRecycled())  mapImg.recycle();
            mapImg = null;
            if (userImg != null && userImg.isRecycled())  userImg.recycle();
            userImg = null;
            if (trackImg != null && trackImg.isRecycled())  trackImg.recycle();
            trackImg = null;
            if (speedImg != null && speedImg.isRecycled())  speedImg.recycle();
            speedImg = null;
            if (alitudeImg != null && alitudeImg.isRecycled())  alitudeImg.recycle();
            alitudeImg = null;
            if (legendBmp != null && legendBmp.isRecycled())  legendBmp.recycle();
            if (icoBmp != null && icoBmp.isRecycled())  icoBmp.recycle();
            if (qrBmp != null && qrBmp.isRecycled())  qrBmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDailog();
            ToastUtil.showLong(this, R.string.ride_share_rail);
        }

    }

    /**
     * 调用系统分享 功能
     * @param bitmap
     */
    public void shareImage(Bitmap bitmap) {
        // Inserts the bitmap into the media store and shares the returned content URI through a
        // chooser. Unlike sharePic, this method writes no file to the album directory itself.
        Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "骑行记录分享"));
    }

    /**
     * 分享 照片
     * @param ctx
     * @param path
     * @param dialogTitle
     * @return
     */
    public static int sharePic(Context ctx, String path, String dialogTitle){
        // Returns -1 when the file is missing and 0 otherwise, even if no app can receive the
        // share. The media-scan broadcast goes out first so the saved picture can appear in
        // galleries; a failure there is only logged.
        File file = new File(path);
        try {
            Intent intents = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intents.setData(Uri.fromFile(file));
            ctx.sendBroadcast(intents);
        }catch(Exception e){
            e.printStackTrace();
        }
        if(!file.exists()) return -1;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // From Android N on, the file is shared as a content URI from the app's FileProvider
        // (authority: package name plus ".fileprovider") with a read grant; older versions share
        // the plain file URI.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri uri = FileProvider.getUriForFile(ctx,ctx.getPackageName()+".fileprovider",file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//告诉系统添加读权限
        }else{
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        shareIntent.setType("image/*");
        Intent intent = Intent.createChooser(shareIntent, dialogTitle);
        // The chooser is started only when some activity can handle the send intent.
        if (shareIntent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
        return 0;
    }


    /**
     * Ride id from the response, used in the share file name; it stays 0 until the ride has
     * loaded.
     */
    private long trackId = 0;
    /**
     * Posts the id together with the stored token. On success it copies the ride summary into the
     * fields and parses the track into locList. Each point array must have 4 or 6 values; arrays
     * of any other size are skipped entirely.
     */
    private void getRideTrack( String id){
        this.isLoadData = true;
        String token = InfoDataHelper.getInstance(this).getAppToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",  id);
        NetRequestUtil.getInstance().post("https://ride-server.example/api/drivingInfo", params, token,  new BaseCallback() {
            @Override
            public void onCallback(boolean isSuc, int code, String msg, Object obj) {
                isLoadData = false;
                if (isSuc){
                    double sum = 0;
                    // On success, obj holds the "driving" summary and the "drivingTrack" object
                    // that contains the point list.
                    JSONObject jsonBean = (JSONObject) obj;
                    JSONObject driving = jsonBean.getJSONObject("driving");
                    JSONObject drivingTrack = jsonBean.getJSONObject("drivingTrack");
                    trackId = driving.getLongValue("id");
                    distance = driving.getLong("mileage");
                    duration = driving.getInteger("duration");
                    startTime = driving.getString("start_time");
                    endTime = driving.getString("end_time");

                    startAddr = driving.getString("start_position");
                    endAddr = driving.getString("end_position");
                    avgSpeed = driving.getFloat("avg_speed");
                    maxSpeed = driving.getInteger("max_speed");
                    avgAlti = driving.getInteger("avg_elevation");
                    maxAlti = driving.getInteger("max_elevation");
                    totalClimb = driving.getInteger("total_climbing");

                    if (drivingTrack.containsKey("track")){
                        JSONArray jsonArray_track = drivingTrack.getJSONArray("track");
                        if (jsonArray_track.size() > 0){
                            for (int i = 0; i < jsonArray_track.size(); i++){
                                JSONArray jsonArray = jsonArray_track.getJSONArray(i);
                                double[] locs = null;
                                if (jsonArray.size() == 4){
                                    locs = new double[]{jsonArray.getDouble(0),
                                            jsonArray.getDouble(1),
                                            jsonArray.getDouble(2),
                                            jsonArray.getDouble(3)};
                                }else if (jsonArray.size() == 6){
                                    locs = new double[]{jsonArray.getDouble(0),
                                            jsonArray.getDouble(1),
                                            jsonArray.getDouble(2),
                                            jsonArray.getDouble(3),
                                            jsonArray.getDouble(4),
                                            jsonArray.getDouble(5)};
                                    // 轨迹纠偏数据
                                    TraceLocation traceLocation = new TraceLocation();
                                    traceLocation.setLatitude(locs[0]);
                                    traceLocation.setLongitude(locs[1]);
                                    traceLocation.setSpeed((float) locs[2]);
                                    traceLocation.setBearing((float) locs[4]);
                                    traceLocation.setTime((long) locs[5]);
                                    traceLocations.add(traceLocation);
                                    // Set whenever at least one six-value point is seen.
                                    isUpdateLocLine = true;
                                }

                                // The minimum altitude is seeded from the point at index 1 and
                                // lowered by later points; index 0 is not compared. Example:
                                // altitudes 50, 40, 60, 30 give 40, then 30.
                                if (i == 1 && locs != null){
                                    minAlti = locs[3];
                                    XLog.i("CollectFragement", "最小的海拔值："  +  minAlti);
                                }else if (i > 1){
                                    if (locs != null && locs[3] < minAlti){
                                        minAlti = locs[3];
                                        XLog.i("CollectFragement", "最小的海拔值："  +  minAlti);
                                    }
                                }

                                if (locs != null){
                                    locList.add(locs);
                                    // 累加相邻两点距离，用于复核总里程
                                    if (locList.size() > 1){
                                        LatLng l1 = new LatLng(locs[0], locs[1]);
                                        LatLng l2 = new LatLng(locList.get(locList.size() - 2)[0], locList.get(locList.size() - 2)[1]);
                                        // This local float shadows the field distance, which keeps
                                        // the server mileage.
                                        float distance = AMapUtils.calculateLineDistance(l1, l2);
                                        sum += distance;
                                    }
                                }
                            }
                            // Start and end coordinates come from the first and last kept points.
                            if (!locList.isEmpty()){
                                starting_latitude = locList.get(0)[0];
                                starting_longitude = locList.get(0)[1];
                                end_latitude = locList.get(locList.size() - 1)[0];
                                end_longitude = locList.get(locList.size() - 1)[1];
                            }
                        }
                    }else{
                        XLog.i("CollectFragement", "未找到 打他字段");
                    }

                    XLog.i("CollectFragement", "记录总里程 sum = " + distance + "，复核 sum = " + sum );

                    // Views and the map are updated in a runnable on mHandler's thread, not inside
                    // the callback itself.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDailog();
                            // Drops the last three characters of start_time; for a value ending in
                            // hours, minutes and seconds, that removes ":ss".
                            mTvRideDate.setText(startTime.substring(0, startTime.length()-3));
                            // Mileage in metres is shown in kilometres with one decimal; for
                            // example, 12345 becomes 12.3.
                            mTvRideDistance.setText((String.format("%.1f", distance / 1000F)));
                            mTvRideDuration.setText(StringUtils.getAudioDurationS(duration));

                            // Speeds are truncated to whole numbers; for example, 35.8 shows as
                            // 35.
                            mTvAvgSpeed.setText((int) avgSpeed + "");
                            mTvMaxSpeed.setText((int) maxSpeed + "");

                            mTvAvgHeight.setText(avgAlti + "");
                            mTvMinHeight.setText((int)minAlti +"");
                            mTvMaxHeight.setText(maxAlti + "");

                            // The route and charts are drawn only after locList has been fully
                            // built.
                            refreshTrackLine();
                            refreshChartViewData();

                        }
                    });

                }else{
                    // On failure only the dialog is hidden; the fields and views keep their
                    // earlier values.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDailog();
                        }
                    });
                }
            }
        });
    }

}
