/*
 * Plans and previews routes from a stored start location to a destination passed in the launching
 * intent, with up to three optional way points, and sends the chosen route to a device over
 * Bluetooth. initData reads the start from InfoDataHelper and the end from the intent extras, then
 * asks the shared AMapNavi instance to calculate routes. The SDK answers through
 * onCalculateRouteSuccess, which fills the three route summary rows and calls drawCustomRoute to
 * paint the selected route over the dimmed alternatives. Choosing a way point, strategy or vehicle
 * type updates the stored settings or the wayPoints slots and runs recalculateRoad, which starts
 * the same cycle again. The state shared across these steps is wayPoints, middleList, routeid,
 * selectPathId and mCustomRouteOverlays.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.utils.DataUtils;
import com.quavitec.motohud.view.fragment.StrategyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the AMapNavi listener in initData. Of the listener callbacks, only the route
 * calculation results act: onCalculateRouteSuccess(int[]) and
 * onCalculateRouteFailure(AMapCalcRouteResult). The rest are empty.
 */
public class NavigateActivity extends BaseActivity implements View.OnClickListener, AMapNaviListener {
    private static String TAG = "NavigateActivity";
    /**
     * 线 图标的集合，保存那些线路是可显示
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();

    /**
     * 路径的结果是否成功
     */
    private boolean calculateSuccess = false;
    /**
     * Obtained from mapView in initData. Camera moves, route overlays and polylines all go onto
     * this map.
     */
    private AMap aMap;
    /**
     * startLatlng is set only when a stored navigate location exists, so it can stay null.
     * endLatlng is always built from the intent extras.
     */
    private NaviLatLng startLatlng, endLatlng;
    /**
     * Destination coordinates from the intent, defaulting to 0 when an extra is missing. They are
     * reused for camera bounds and sent to the device as strings.
     */
    private double endlat, endlon;
    /**
     * 终点列表
     */
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

    /**
     * 途经点
     */
    private WayPoint[] wayPoints = new WayPoint[3];

    /**
     * A NaviLatLng that also carries a display address, so one object can go into middleList for
     * route calculation and fill its way point row's text.
     */
    class WayPoint extends NaviLatLng {
        public String address;

        public WayPoint(double latitude, double longitude, String address) {
            super(latitude, longitude);
            this.address = address;
        }
    }

    /**
     * Rebuilt by recalculateRoad from the non-null wayPoints slots, in slot order. Until the first
     * recalculation it is empty, and the send button passes it to the device as it stands.
     */
    private List<NaviLatLng> middleList = new ArrayList<>();

    /**
     * 起点列表
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();

    @BindView(R.id.tv_route_address)
    TextView mTextViewRouteAddress;

    @BindView(R.id.tv_route_start)
    TextView mTextViewStart;

    @BindView(R.id.tv_route_end)
    TextView mTextViewEnd;

    @BindView(R.id.mv_route)
    MapView mapView;

    @BindView(R.id.btn_route_send)
    Button mButtonSendAddress;

    @BindView(R.id.iv_route_back)
    ImageView mImageViewBack;

    @BindView(R.id.ib_move_Location)
    ImageButton mButtonLocation;

    /**
     * Way point input rows. The index of each row matches its wayPoints slot, and the add button
     * reveals the rows one at a time.
     */
    @BindViews({R.id.rl_route_one, R.id.rl_route_two, R.id.rl_route_three})
    List<LinearLayout> mListRelativeLayout;//路线添加的布局

    @BindView(R.id.iv_route_add)
    ImageView mImageViewAdd;//添加的图片

    @BindViews({R.id.iv_route_one, R.id.iv_route_two, R.id.iv_route_three})
    List<ImageView> mListImageView;//路线地址的删除图片

    @BindViews({R.id.et_route_one, R.id.et_route_two, R.id.et_route_three})
    List<TextView> mTextViewAddress;//路线具体地址

    @BindViews({R.id.tv_distance_noe, R.id.tv_distance_two, R.id.tv_distance_three})
    List<TextView> mTextViewDistance;//距离地址

    @BindViews({R.id.tv_minute_one, R.id.tv_minute_two, R.id.tv_minute_three})
    List<TextView> mTextViewTime;//时间

    @BindViews({R.id.tv_traffic_light_one, R.id.tv_traffic_light_two, R.id.tv_traffic_light_three})
    List<TextView> mTextViewTrafficLight;//红绿灯个数

    @BindViews({R.id.iv_light_one, R.id.iv_light_two, R.id.iv_light_three})
    List<ImageView> mTrafficLight;

    /**
     * Route summary rows. Row i shows routeIds[i] from the latest calculation, and hideView hides
     * the rows that have no route.
     */
    @BindViews({R.id.rl_navigate_one, R.id.rl_navigate_two, R.id.rl_navigate_three})
    List<RelativeLayout> mListRl;

    /**
     * Separator lines between summary rows; hideView toggles them together with rows 1 and 2.
     */
    @BindView(R.id.line12)
    View mLine12;
    @BindView(R.id.line23)
    View mLine23;

    /**
     * Strategy options. A view's index equals the saved strategy value that selects it, which is
     * how refeshStrategyView marks the current one.
     */
    @BindViews({R.id.navi_str_01, R.id.navi_str_02, R.id.navi_str_03, R.id.navi_str_04})
    List<TextView> mTextViewStrategys;

    /**
     * Vehicle type options. A view's index equals the saved car type value that refeshNaviTypeView
     * marks as selected.
     */
    @BindViews({R.id.navi_type_moto, R.id.navi_type_car})
    List<TextView> mTvNaviType;

    /**
     * Strategy panel, shown or hidden by mButtonStrategy.
     */
    @BindView(R.id.navi_strategy_views)
    LinearLayout mViewStrategys;

    @BindView(R.id.navi_setting_strategy)
    ImageButton mButtonStrategy;

    /**
     * Shared navigator obtained with AMapNavi.getInstance. It does route calculation and route
     * selection, and it is torn down with AMapNavi.destroy in onDestroy.
     */
    private AMapNavi mAMapNavi;
    /**
     * Created in code in initData rather than bound from the layout. Its only configuration is
     * turning off automatic route drawing, and its lifecycle is forwarded in onResume, onPause and
     * onDestroy.
     */
    private AMapNaviView aMapNaviView;

    /**
     * routeid holds the selected summary row index as a string ("0" to "2"); it is sent to the
     * device with the route.
     */
    private String endAddress, routeid;

    /**
     * Number of way point rows currently revealed, from 0 to 3. The add button raises it, and
     * refreshWayPoints resets it to the number of filled slots.
     */
    private int poistion;
    /**
     * Saved strategy index, re-read before every calculation. It indexes the StrategyFragment
     * tables in getFinalStrategy, and a negative value skips calculation altogether.
     */
    private int strategyFlag;
    /**
     * code is the request code for SearchActivity, though onActivityResult checks resultCode, not
     * requestCode, against 1001. The POISTION constants are compared with poistion.
     */
    private static int code = 1001, POISTION_ONE = 1, POISTION_TWO = 2, POISTION_THREE = 3;
    /**
     * Stored start coordinates kept as strings. They are parsed for the map and sent to the device
     * unchanged.
     */
    private String navigateLocationLat, navigateLocationLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is used right after super.onCreate, so the view binding must have run by the
        // time it returns.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout handed to the base class; the bound views below come from it.
        return R.layout.activity_navigate;
    }

    @Override
    protected void onResume() {
        // Both the map and the navigation view get the lifecycle event.
        super.onResume();
        mapView.onResume();
        aMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses both map views to mirror onResume.
        super.onPause();
        mapView.onPause();
        aMapNaviView.onPause();
    }

    @Override
    protected void initData() {
        // Runs the setup in order: the navigator must exist before the listener is added, the car
        // info is set, and then a calculation is started. A calculation result can only arrive
        // after all three.
        aMap = mapView.getMap();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        mTextViewStart.setText(R.string.navigate_my_location);
        // If the navigator cannot be created, the screen closes at once and none of the remaining
        // setup runs.
        try {
            mAMapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // The listener is added before calculateDriveRoute, so the success or failure callback
        // reaches this activity.
        mAMapNavi.addAMapNaviListener(this);

        // Vehicle info is applied before the first calculation so that it takes effect for it.
        setNaviCarInfo();

        navigateLocationLat = InfoDataHelper.getInstance(this).getNavigateLocationLat();
        navigateLocationLon = InfoDataHelper.getInstance(this).getNavigateLocationLon();
        // Both strings must be non-empty. Otherwise startList stays empty, startLatlng stays null
        // and the location button does nothing. A string that is not a number makes parseDouble
        // throw here.
        if (!TextUtils.isEmpty(navigateLocationLat) && !TextUtils.isEmpty(navigateLocationLon)) {
            startLatlng = new NaviLatLng(Double.parseDouble(navigateLocationLat), Double.parseDouble(navigateLocationLon));
            startList.add(startLatlng);
        }

        Intent intent = getIntent();
        // A missing extra becomes 0, so an intent with no coordinates targets (0, 0).
        endlat = intent.getDoubleExtra("lat", 0);
        endlon = intent.getDoubleExtra("lon", 0);

        endLatlng = new NaviLatLng(endlat, endlon);
        endList.add(endLatlng);

        endAddress = intent.getStringExtra("addrName");
        mTextViewEnd.setText(endAddress);
        mTextViewRouteAddress.setText(endAddress);

        // 初始化AMapNaviView
        aMapNaviView = new AMapNaviView(this);
        // 获取导航视图配置
        AMapNaviViewOptions viewOptions = aMapNaviView.getViewOptions();
        // 不自动绘制路线
        viewOptions.setAutoDrawRoute(false);
        aMapNaviView.setViewOptions(viewOptions);

        // With strategyFlag 2 and car type 1, the call passes StrategyFragment.naviStrategy[2]. A
        // negative saved value starts no calculation, leaving the summary rows unfilled.
        strategyFlag = InfoDataHelper.getInstance(this).getNaviStrategy();
        if (strategyFlag >= 0) {
            mAMapNavi.calculateDriveRoute(startList, endList, null, getFinalStrategy());
        }

        // Only the end point goes into the first bounds. With padding 100 the camera centres on
        // the destination.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(endlat, endlon));

        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        // 默认选中第一个
        changeShape(0);
        routeid = "0";

        refeshStrategyView();
        refeshNaviTypeView();
    }

    /**
     * 重新计算路径，途经点、策略或车型变化时调用
     */
    private void recalculateRoad() {
        // Starts a fresh calculation after any change to way points, strategy or vehicle type.
        // Callers must save the new setting first, because this method re-reads the strategy and
        // car type from InfoDataHelper.
        ToastUtil.showLong(this, R.string.navigate_route_caculate_retry);

        // middleList is cleared first so removed way points do not linger. Null slots are skipped,
        // so the gaps never reach the SDK.
        middleList.clear();
        // Car info is re-applied because the vehicle type may just have changed.
        setNaviCarInfo();
        for (WayPoint way : wayPoints) {
            if (way != null) {
                middleList.add(way);
                XLog.i(TAG, "calculateDriveRoute with way point ， " + way.toString());
            }
        }
        // The old custom overlays come off now. The new ones are drawn only when the next success
        // callback arrives.
        clearRouteOverLay();
        // The stored location is re-read for the camera bounds and the Bluetooth send. The route
        // start still comes from startList, built once in initData.
        navigateLocationLat = InfoDataHelper.getInstance(this).getNavigateLocationLat();
        navigateLocationLon = InfoDataHelper.getInstance(this).getNavigateLocationLon();
        strategyFlag = InfoDataHelper.getInstance(this).getNaviStrategy();

        XLog.i(TAG, "calculateDriveRoute Start Point= " + startLatlng + " , EndPoint = " + endLatlng.toString());

        // An empty way point list is passed as null rather than as an empty list.
        if (strategyFlag >= 0) {
            if (middleList.size() > 0) {
                mAMapNavi.calculateDriveRoute(startList, endList, middleList, getFinalStrategy());
            } else {
                mAMapNavi.calculateDriveRoute(startList, endList, null, getFinalStrategy());
            }
        }

        LatLngBounds.Builder b = LatLngBounds.builder();
        // The start point joins the bounds only when both stored strings are present, so the
        // camera frames the start and the destination together.
        if (!TextUtils.isEmpty(navigateLocationLat) && !TextUtils.isEmpty(navigateLocationLon)) {
            b.include(new LatLng(Double.parseDouble(navigateLocationLat), Double.parseDouble(navigateLocationLon)));
        }
        b.include(new LatLng(endlat, endlon));
        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        // 默认选中第一个
        changeShape(0);
        routeid = "0";
    }

    private void refeshStrategyView() {
        // Selects the view whose index equals the saved strategy. A value outside 0 to 3 leaves
        // every option unselected.
        int naviStrategy = InfoDataHelper.getInstance(this).getNaviStrategy();
        for (int i = 0; i < mTextViewStrategys.size(); i++) {
            mTextViewStrategys.get(i).setSelected(i == naviStrategy);
        }
    }

    private void refeshNaviTypeView() {
        // Same rule as refeshStrategyView, applied to the vehicle type options.
        int naviCarType = InfoDataHelper.getInstance(this).getNaviCarType();
        for (int i = 0; i < mTvNaviType.size(); i++) {
            mTvNaviType.get(i).setSelected(i == naviCarType);
        }
    }

    private void setNaviCarInfo() {
        // Type 0 sends car type "11" with the stored plate and displacement and turns restriction
        // on. If no stored vehicle info exists, nothing is set. Type 1 sends car type "0". Any
        // other value leaves the navigator's previous car info in place.
        int naviCarType = InfoDataHelper.getInstance(this).getNaviCarType();
        if (naviCarType == 0) {
            MotoInfo motoInfo = InfoDataHelper.getInstance(this).getUserCarInfo();
            if (motoInfo != null) {
                AMapCarInfo carInfo = new AMapCarInfo();
                carInfo.setCarType("11");
                carInfo.setCarNumber(motoInfo.plate);
                carInfo.setMotorcycleCC(motoInfo.motoCC);
                carInfo.setRestriction(true);
                mAMapNavi.setCarInfo(carInfo);
                XLog.i(TAG, "setNaviCarInfo 摩托车模式，Plate = " + motoInfo.plate + " , 排量 = " + motoInfo.motoCC);
            }
        } else if (naviCarType == 1) {
            AMapCarInfo carInfo = new AMapCarInfo();
            carInfo.setCarType("0");
            mAMapNavi.setCarInfo(carInfo);
            XLog.i(TAG, "setNaviCarInfo : 汽车模式 ");
        }
    }

    /**
     * 获取算路策略
     */
    public int getFinalStrategy() {
        // Maps the saved index in strategyFlag to an SDK strategy value, using the motorcycle
        // table when car type is 0 and the car table otherwise. It reads the field, not storage,
        // so strategyFlag must be refreshed first and must be within the table's range.
        int strategy;
        if (InfoDataHelper.getInstance(this).getNaviCarType() == 0) {
            strategy = StrategyFragment.naviMotoStrategy[strategyFlag];
        } else {
            strategy = StrategyFragment.naviStrategy[strategyFlag];
        }
        XLog.i(TAG, "getFinalStrategy ，strategy = " + strategy);
        return strategy;
    }

    @Override
    protected void setListener() {
        // Every control routes to onClick, which dispatches by view id. The first loop relies on
        // the three row lists having the same length.
        super.setListener();
        mImageViewBack.setOnClickListener(this);
        mImageViewAdd.setOnClickListener(this);
        for (int i = 0; i < mListImageView.size(); i++) {
            mListImageView.get(i).setOnClickListener(this);
            mListRl.get(i).setOnClickListener(this);
            mTextViewAddress.get(i).setOnClickListener(this);
        }
        mButtonStrategy.setOnClickListener(this);
        mButtonSendAddress.setOnClickListener(this);
        for (int i = 0; i < mTextViewStrategys.size(); i++) {
            mTextViewStrategys.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < mTvNaviType.size(); i++) {
            mTvNaviType.get(i).setOnClickListener(this);
        }
        mButtonLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each settings case saves its choice before calling recalculateRoad, because
        // recalculateRoad reads the saved value back.
        switch (v.getId()) {
            case R.id.iv_route_back://返回键
                finish();
                break;
            // Sends the stored start strings, an empty third argument, the destination as strings,
            // the address, routeid and middleList. The reply goes to handler with what = 0. The
            // success toast appears whenever the call returns; a not-initialised or disconnected
            // link is only printed to the log.
            case R.id.btn_route_send://发送蓝牙的指令
                XLog.i(TAG, "middlelist is size :" + middleList.size());
                try {
                    XBluetoothManager.setNavigateRoute(navigateLocationLat, navigateLocationLon, "", (endlat + ""), endlon + "", endAddress, routeid, middleList, handler.obtainMessage(0));
                    ToastUtil.showShort(this, R.string.navigate_route_send_success);
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                break;
            // Reveals the next hidden way point row, up to three. For example, poistion 0 becomes
            // 1 and row 0 is shown. No way point exists until a search result fills the slot.
            case R.id.iv_route_add://添加的路线地址
                if (poistion < POISTION_THREE) {
                    poistion++;
                    if (poistion == POISTION_ONE) {
                        mListRelativeLayout.get(0).setVisibility(View.VISIBLE);
                    } else if (poistion == POISTION_TWO) {
                        mListRelativeLayout.get(1).setVisibility(View.VISIBLE);
                    } else if (poistion == POISTION_THREE) {
                        mListRelativeLayout.get(2).setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Clears the slot, compacts the remaining way points to the front and recalculates.
            // For example, [A, B, C] with the first removed becomes [B, C, null], with rows 0 and
            // 1 shown.
            case R.id.iv_route_one://移除第一个路线地址
                wayPoints[0] = null;
                refreshWayPoints();
                recalculateRoad();
                break;
            case R.id.iv_route_two:
                wayPoints[1] = null;
                refreshWayPoints();
                recalculateRoad();
                break;
            case R.id.iv_route_three:
                wayPoints[2] = null;
                refreshWayPoints();
                recalculateRoad();
                break;
            // The tag names the slot the search result belongs to, and onActivityResult reads it
            // back under "type".
            case R.id.et_route_one://设置路线的地址
                setAddress("et_one");
                break;
            case R.id.et_route_two:
                setAddress("et_two");
                break;
            case R.id.et_route_three:
                setAddress("et_three");
                break;
            // Each row sets routeid to its index and passes a fixed id (12, 13 or 14) to
            // changeRoute, which moves the highlight only if the navigator holds a path under that
            // id.
            case R.id.rl_navigate_one:
                routeid = "0";
                changeShape(0);
                changeRoute(12);
                break;
            case R.id.rl_navigate_two:
                routeid = "1";
                changeShape(1);
                changeRoute(13);
                break;
            case R.id.rl_navigate_three:
                routeid = "2";
                changeShape(2);
                changeRoute(14);
                break;
            case R.id.ib_move_Location:
                // Does nothing when no stored start location was found in initData.
                if (startLatlng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(startLatlng.getLatitude(), startLatlng.getLongitude())));
                }
                break;
            case R.id.navi_setting_strategy:
                // The strategy panel toggles between VISIBLE and INVISIBLE, so it keeps its layout
                // space while hidden.
                if (mViewStrategys.getVisibility() == View.VISIBLE) {
                    mViewStrategys.setVisibility(View.INVISIBLE);
                } else {
                    mViewStrategys.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.navi_str_01:
                // Saves index 0, sends StrategyFragment.naviStrategy[0] to the device with what =
                // 1, refreshes the option highlight, then recalculates. The three cases below do
                // the same for indexes 1 to 3.
                InfoDataHelper.getInstance(this).saveNaviStrategy(0);
                try {
                    XBluetoothManager.setNavigationStrategy(StrategyFragment.naviStrategy[0], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshStrategyView();
                recalculateRoad();
                break;
            case R.id.navi_str_02:
                InfoDataHelper.getInstance(this).saveNaviStrategy(1);
                try {
                    XBluetoothManager.setNavigationStrategy(StrategyFragment.naviStrategy[1], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshStrategyView();
                recalculateRoad();
                break;
            case R.id.navi_str_03:
                InfoDataHelper.getInstance(this).saveNaviStrategy(2);
                try {
                    XBluetoothManager.setNavigationStrategy(StrategyFragment.naviStrategy[2], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshStrategyView();
                recalculateRoad();
                break;
            case R.id.navi_str_04:
                InfoDataHelper.getInstance(this).saveNaviStrategy(3);
                try {
                    XBluetoothManager.setNavigationStrategy(StrategyFragment.naviStrategy[3], handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshStrategyView();
                recalculateRoad();
                break;
            case R.id.navi_type_moto:
                // The type is saved before recalculateRoad, because both setNaviCarInfo and
                // getFinalStrategy read it from storage.
                InfoDataHelper.getInstance(this).saveNaviCarType(0);
                try {
                    XBluetoothManager.setNaviCarType(0, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshNaviTypeView();
                recalculateRoad();
                break;
            case R.id.navi_type_car:
                InfoDataHelper.getInstance(this).saveNaviCarType(1);
                try {
                    XBluetoothManager.setNaviCarType(1, handler.obtainMessage(1));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
                refeshNaviTypeView();
                recalculateRoad();
                break;
        }
        // Logs the way point row count after every click.
        XLog.i(TAG, "" + poistion);
    }

    /**
     * 蓝牙指令的回调消息
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Receives the replies to the Bluetooth calls on the main looper: what 0 after a route
        // send, 1 after a strategy or vehicle type change. Only the default handling runs.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void setRouteColor(int position) {
        if (routeOverlays.size() <= 1) {
            return;
        }
        routeOverlays.keyAt(position);
    }

    /**
     * Shifts the filled slots to the front without changing their order, then makes the rows
     * match: filled rows are shown with their addresses, the rest are emptied and hidden.
     */
    private void refreshWayPoints() {
        WayPoint way1 = wayPoints[0];
        WayPoint way2 = wayPoints[1];
        WayPoint way3 = wayPoints[2];
        // The slots are cleared before refilling. Otherwise [null, B, C] would become [B, C, C]
        // instead of [B, C, null].
        wayPoints[0] = null;
        wayPoints[1] = null;
        wayPoints[2] = null;

        int count = 0;
        if (way1 != null) {
            wayPoints[count] = way1;

            count++;
        }
        if (way2 != null) {
            wayPoints[count] = way2;

            count++;
        }
        if (way3 != null) {
            wayPoints[count] = way3;
            count++;
        }

        // Syncs the row count with the filled slots, so the next add reveals the row right after
        // them.
        poistion = count;

        for (int i = 0; i < 3; i++) {
            if (i < count) {
                mListRelativeLayout.get(i).setVisibility(View.VISIBLE);
                if (wayPoints[i] != null) {
                    mTextViewAddress.get(i).setText(wayPoints[i].address);
                }
            } else {
                mTextViewAddress.get(i).setText("");

                mListRelativeLayout.get(i).setVisibility(View.GONE);
            }
        }

    }

    /**
     * 重新设置ui的状态
     *
     * @param position
     */
    private void changeShape(int position) {
        // Highlights the summary row at position and resets the others. An index outside 0 to 2
        // leaves all three rows plain.
        for (int i = 0; i < mListRl.size(); i++) {
            if (i == position) {
                mTextViewTime.get(i).setTextColor(getResources().getColor(R.color.navigate_road_select));
                mTextViewTime.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTextViewTrafficLight.get(i).setTextColor(getResources().getColor(R.color.navigate_road_select));
                mTextViewDistance.get(i).setTextColor(getResources().getColor(R.color.navigate_road_select));
                mTextViewTrafficLight.get(i).setSelected(true);
                mTrafficLight.get(i).setImageResource(R.mipmap.ic_navi_signs_selected);
            } else {
                mTextViewTime.get(i).setTextColor(getResources().getColor(R.color.setting_black));
                mTextViewTime.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextViewTrafficLight.get(i).setTextColor(getResources().getColor(R.color.setting_black));
                mTextViewDistance.get(i).setTextColor(getResources().getColor(R.color.setting_black));
                mTextViewTrafficLight.get(i).setSelected(false);
                mTrafficLight.get(i).setImageResource(R.mipmap.ic_navi_signs_unselected);
            }
        }
    }

    /**
     * 跳转到搜索页面
     */
    private void setAddress(String address) {
        // onActivityResult expects the returned data to carry the same tag under "type".
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", address);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before AMapNavi.destroy tears down the shared navigator. Both
        // destroy calls run even if initData ended early.
        super.onDestroy();
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
        }
        AMapNavi.destroy();
        mapView.onDestroy();
        if (aMapNaviView != null) {
            aMapNaviView.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when resultCode is 1001, and then assumes data and its "type" extra are
        // non-null. The slot named by the tag is replaced directly, with no compaction, and
        // missing coordinates become 0.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            String address = data.getStringExtra("addrName");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            String type = data.getStringExtra("type");
            XLog.i("navi", "Addr: " + address + ", lat = " + lat + ", lon = " + lon + ", type =" + type);
            WayPoint passPoint = new WayPoint(lat, lon, address);
            if (type.equals("et_one")) {
                wayPoints[0] = passPoint;
                mTextViewAddress.get(0).setText(address);
                recalculateRoad();
            } else if (type.equals("et_two")) {
                wayPoints[1] = passPoint;
                mTextViewAddress.get(1).setText(address);
                recalculateRoad();
            } else if (type.equals("et_three")) {
                wayPoints[2] = passPoint;
                mTextViewAddress.get(2).setText(address);
                recalculateRoad();
            }
        }
    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
        // The only failure callback that records state. calculateSuccess is set back to true in
        // drawRoutes.
        calculateSuccess = false;
    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {

    }

    private long pathId = 0;
    private int zindex = 1;
    /**
     * Path id of the highlighted route. drawCustomRoute compares each path's getPathid against it,
     * so it must hold a path id, not a route id.
     */
    private long selectPathId = 0;

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Expects at most three route ids, one per summary row. Each row shows time and distance
        // formatted by DataUtils and the size of the path's light list.
        hideView(routeIds.length);
        XLog.i(TAG, "routes --->" + routeIds.length + " Route IDs = " + Arrays.toString(routeIds));
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < routeIds.length; i++) {
            AMapNaviPath path = paths.get(routeIds[i]);
            if (i == 0) {
                // The first route's path id becomes the highlight, matching the
                // selectRouteId(routeIds[0]) call and row 0, which changeShape(0) highlighted
                // earlier.
                selectPathId = path.getPathid();
            }
            XLog.i(TAG, "Route ID " + routeIds[i] + " , AMapNaviPath Path ID = " + path.getPathid());
            mTextViewTime.get(i).setText(DataUtils.changeTime(path.getAllTime()));//预计时间
            mTextViewDistance.get(i).setText(DataUtils.changeDistance(path.getAllLength()));//距离
            mTextViewTrafficLight.get(i).setText(path.getLightList().size() + "");//红绿灯个数
        }
        mAMapNavi.selectRouteId(routeIds[0]); // 选择一条线路为当前线路
        drawCustomRoute();
    }

    /**
     * 根据路线的个数进行隐藏
     *
     * @param length
     */
    private void hideView(int length) {
        // One route hides rows 1 and 2, two routes hide row 2, and three show all rows. Row 0 is
        // never hidden, and any other count leaves visibility unchanged.
        switch (length) {
            case 1:
                mLine12.setVisibility(View.GONE);
                mLine23.setVisibility(View.GONE);
                mListRl.get(1).setVisibility(View.GONE);
                mListRl.get(2).setVisibility(View.GONE);
                break;
            case 2:
                mLine12.setVisibility(View.VISIBLE);
                mLine23.setVisibility(View.GONE);
                mListRl.get(1).setVisibility(View.VISIBLE);
                mListRl.get(2).setVisibility(View.GONE);
                break;
            case 3:
                mLine12.setVisibility(View.VISIBLE);
                mLine23.setVisibility(View.VISIBLE);
                mListRl.get(1).setVisibility(View.VISIBLE);
                mListRl.get(2).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {

    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {

    }

    @Override
    public void onGpsSignalWeak(boolean arg0) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo arg0) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {

    }

    @Override
    public void onPlayRing(int arg0) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

    }

    @Override
    public void showModeCross(AMapModelCross arg0) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat arg0) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

    }


    /**
     * 选中一条线路并重新绘制
     *
     * @param routeId 路线规划的Id值
     */
    public void changeRoute(int routeId) {
        // Selects the route in the navigator and updates selectPathId only when a path exists
        // under that key. The redraw happens either way, so a missing key redraws the previous
        // highlight.
        mAMapNavi.selectRouteId(routeId);
        if (mAMapNavi.getNaviPaths() != null && mAMapNavi.getNaviPaths().get(routeId) != null) {
            selectPathId = mAMapNavi.getNaviPaths().get(routeId).getPathid();
        }
        drawCustomRoute();
    }

    /**
     * Draws a route with the SDK overlay (width 30, live traffic line, lights hidden) plus a green
     * polyline of width 20. The overlay is stored in routeOverlays under routeId, and
     * calculateSuccess is set.
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        XLog.i("routeID", "" + routeId);
        calculateSuccess = true;
        // Resets the camera tilt to 0 so the route is seen from straight above.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        List<NaviLatLng> driveCoord = path.getCoordList();
        //添加路线
        RouteOverLay drivingRouteOverlay = new RouteOverLay(aMap, path, this);
        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setLineWidth(30);
        drivingRouteOverlay.setRouteOverlayOptions(options);
        drivingRouteOverlay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_poi_start));
        drivingRouteOverlay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_poi_end));
        drivingRouteOverlay.setTrafficLine(true);//显示实时交通状况的折线
        drivingRouteOverlay.setLightsVisible(false);
        drivingRouteOverlay.addToMap();
        routeOverlays.put(routeId, drivingRouteOverlay);

        // The path's NaviLatLng coordinates are converted to LatLng, because PolylineOptions takes
        // map coordinates.
        List<LatLng> driveLatLngCoord = new ArrayList<LatLng>();
        for (int i = 0; i < driveCoord.size(); i++) {
            driveLatLngCoord.add(new LatLng(driveCoord.get(i).getLatitude(), driveCoord.get(i).getLongitude()));
        }
        //按路线坐标添加折线
        if (routeId == 12) {
            aMap.addPolyline(new PolylineOptions()
                    .addAll(driveLatLngCoord)
                    .width(20)
                    .color(getResources().getColor(R.color.map_green)));
        } else {
            aMap.addPolyline(new PolylineOptions()
                    .addAll(driveLatLngCoord)
                    .width(20)
                    .color(getResources().getColor(R.color.map_green)));
        }
    }

    /**
     * Removes each overlay kept in routeOverlays and empties that array. aMap.clear then also
     * removes the polylines from drawRoutes, which are not tracked anywhere else.
     */
    private void clearRoute() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.setTrafficLine(true);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
        aMap.clear();
    }

    /**
     * Overlays drawn by drawCustomRoute. clearRouteOverLay destroys and empties them before each
     * redraw and at the start of recalculateRoad.
     */
    ArrayList<RouteOverLay> mCustomRouteOverlays = new ArrayList<>();

    /**
     * 展示自定义的线路
     */
    private void drawCustomRoute() {
        // Clears the previous overlays first, so each redraw replaces them instead of stacking on
        // top.
        clearRouteOverLay();
        // 未知
        Bitmap mUnknownTexture = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture);
        // 通畅
        Bitmap mSmoothTexture = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_green);
        // 缓行
        Bitmap mSlowTexture = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_slow);
        // 拥堵
        Bitmap mJamTexture = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_bad);
        // 严重拥堵
        Bitmap mVeryJamTexture = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_grayred);
        // 未选中的未知
        Bitmap mUnknownTexture1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_no_unselected);
        // 未选中的通畅
        Bitmap mSmoothTexture1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_green_unselected);
        // 未选中的缓行
        Bitmap mSlowTexture1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_slow_unselected);
        // 未选中的拥堵
        Bitmap mJamTexture1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_bad_unselected);
        // 未选中的严重拥堵
        Bitmap mVeryJamTexture1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_navi_lbs_custtexture_serious_unselected);

        // With no paths in the navigator, the map is left with no custom overlays.
        if (mAMapNavi.getNaviPaths() == null) {
            return;
        }
        Collection<AMapNaviPath> paths = mAMapNavi.getNaviPaths().values();
        for (AMapNaviPath path : paths) {
            // The selected path gets the full-colour traffic textures and start and end markers,
            // drawn 50 wide.
            if (path.getPathid() == selectPathId) {
                RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
                routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_poi_start));
                routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_poi_end));
                RouteOverlayOptions options = new RouteOverlayOptions();
                options.setUnknownTraffic(mUnknownTexture);
                options.setSmoothTraffic(mSmoothTexture);
                options.setSlowTraffic(mSlowTexture);
                options.setJamTraffic(mJamTexture);
                options.setVeryJamTraffic(mVeryJamTexture);
                options.setLineWidth(50);
                routeOverLay.setLightsVisible(false);
                routeOverLay.setRouteOverlayOptions(options);
                routeOverLay.addToMap();
                mCustomRouteOverlays.add(routeOverLay);
            } else {
                // Other paths get the unselected textures and z-index -1, so they lie under the
                // selected route. Their start, end and via markers are hidden so that only one set
                // of markers shows.
                RouteOverLay otherRoutes = new RouteOverLay(aMap, path, this);
                RouteOverlayOptions options = new RouteOverlayOptions();
                options.setUnknownTraffic(mUnknownTexture1);
                options.setSmoothTraffic(mSmoothTexture1);
                options.setSlowTraffic(mSlowTexture1);
                options.setJamTraffic(mJamTexture1);
                options.setVeryJamTraffic(mVeryJamTexture1);
                options.setLineWidth(50);
                otherRoutes.setRouteOverlayOptions(options);
                otherRoutes.setZindex(-1);
                otherRoutes.showStartMarker(false);
                otherRoutes.showEndMarker(false);
                otherRoutes.showViaMarker(false);
                otherRoutes.setLightsVisible(false);
                otherRoutes.addToMap();
                mCustomRouteOverlays.add(otherRoutes);
            }
        }

    }

    /**
     * Each overlay is destroyed and then the list is cleared, so the same overlay is never
     * destroyed twice on the next call.
     */
    private void clearRouteOverLay() {
        for (RouteOverLay mCustomRouteOverlay : mCustomRouteOverlays) {
            mCustomRouteOverlay.destroy();
        }
        mCustomRouteOverlays.clear();
    }
}
