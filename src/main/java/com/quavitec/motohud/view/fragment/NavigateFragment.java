/*
 * Shows a map centred once on the device location, lets the user pick a destination and starts
 * navigation to it. initData wires the map, a location client and a reverse geocoder, and every
 * usable location fix is saved through InfoDataHelper and FormRequestBuilder. A long press stores
 * tagetLatLng and asks the geocoder for an address, and the geocoder's callback then places the
 * marker and fills the destination panel; a POI tap does both at once with the POI's name. The
 * start button passes tagetLatLng and addressName to NavigateActivity, and back first closes the
 * panel before leaving the screen.
 */
package com.quavitec.motohud.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.view.NavigateActivity;
import com.quavitec.motohud.view.SearchActivity;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.net.FormRequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigateFragment extends BaseSettingFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMapLongClickListener, AMap.OnPOIClickListener, GeocodeSearch.OnGeocodeSearchListener{

    private static String TAG = "NavigateFragment";

    @BindView(R.id.ly_navigate_search)
    RelativeLayout linearLayout;

    @BindView(R.id.lv_navi_tag)
    LinearLayout  lvTagView;

    @BindView(R.id.mv_navigate)
    MapView mMapView;

    @BindView(R.id.tv_map_address)
    TextView tvAddrName;

    @BindView(R.id.tv_map_distance)
    TextView tvDistanceView;

    @BindView(R.id.btn_address_start)
    Button btnStartNavi;

    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;//实例化UiSettings类对象
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    /**
     * Only the first usable fix moves the camera, so later fixes do not pull the view away after
     * the user pans.
     */
    private int cameraMoveCount = 0;
    /**
     * Set by a long press before its address is known, and again by showTagetAddr; the start
     * button reads it.
     */
    private LatLng tagetLatLng;  //标记的位置
    /**
     * These hold the last fix and stay 0 until the first one arrives, so a distance shown before
     * any fix is measured from 0,0.
     */
    private double currLat = 0;
    private double currLon = 0;

    private String addressName; //标记位置的名称
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_navigate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView has already bound mMapView here, so the saved state can be handed to
        // it; onResume, onPause and onDestroy below forward the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        return view;
    }

    @Override
    protected void setListener() {
        super.setListener();
        linearLayout.setOnClickListener(this);
        btnStartNavi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onNaviSettingsEvent receives events
        // only while the fragment exists.
        EventBus.getDefault().register(this);
        // If the Bluetooth link is uninitialised or disconnected, sendAddress only prints the
        // exception and map setup continues.
        sendAddress();
        try{
            geocoderSearch = new GeocodeSearch(getContext());
        }catch (AMapException e){
            e.printStackTrace();
        }
        //初始化
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false); //隐藏缩放按钮
        aMap.setOnMapLongClickListener(this);
        aMap.setOnPOIClickListener(this);
        //设置缩放比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //初始化定位蓝点样式类myLocationStyle
        myLocationStyle = new MyLocationStyle();
        aMap.setMapCustomEnable(true);
        aMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位,默认是flase
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // If the GeocodeSearch constructor threw above, geocoderSearch is null and no listener
        // is set.
        if (geocoderSearch != null) {
            geocoderSearch.setOnGeocodeSearchListener(this);
        }

        //初始化client
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // If creating or starting the client fails, the exception is printed and mlocationClient
        // may be left null, which onDestroy checks.
        try {
            mlocationClient = new AMapLocationClient(getActivity());
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(locationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition position) {
            }

            public void onCameraChangeFinish(CameraPosition position) {
                float azimuth = position.bearing;
                CameraPosition mCameraPosition = new CameraPosition.Builder().zoom(18)
                        .bearing(azimuth).build();
                AMapOptions mAMapOptions = new AMapOptions();
                mAMapOptions.camera(mCameraPosition);
            }
        };
        //变化监听器
        aMap.setOnCameraChangeListener(onCameraChangeListener);
    }


    private void sendAddress(){
        try {
            // Both requests share one try, so an exception on the first request skips the second.
            XBluetoothManager.setHostCollectAddress(handler.obtainMessage(0));
            //向仪表请求导航设置信息
            XBluetoothManager.getNavigationSettings(handler.obtainMessage(1));


        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_navigate_search:
                  Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                  searchIntent.putExtra("type","type");
                  startActivity(searchIntent);
                  break;
            case R.id.btn_address_start:
                  // Uses the point and name from the last showTagetAddr call.
                  startNavigateActivity(tagetLatLng.latitude, tagetLatLng.longitude, addressName);

        }
    }
    @Override
    public void onTitleRightClick(View view) {
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from arriving while the map and location client are
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mMapView.onDestroy();
        // stopLocation and then onDestroy release the client; errors are only printed, so the
        // fragment still finishes being destroyed.
        try {
             if (mlocationClient != null) {
                 mlocationClient.stopLocation();
                 mlocationClient.onDestroy();
             }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        currLat = aMapLocation.getLatitude();       // 纬度
        currLon = aMapLocation.getLongitude();  // 经度
        // A fix with latitude or longitude exactly 0 counts as no fix: it neither moves the camera
        // nor is saved.
        if(currLat != 0 && currLon != 0){
          if(cameraMoveCount == 0){
              aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currLat, currLon)));
              cameraMoveCount++;
          }
        }
        if(currLat != 0 && currLon !=0) {
            // Each valid fix overwrites the saved city and coordinates, stored as Double.toString
            // text, and sets the same values on FormRequestBuilder.
            InfoDataHelper.getInstance(getActivity()).saveNavigateCity(aMapLocation.getCity());
            InfoDataHelper.getInstance(getActivity()).saveNavigateLocationLat(Double.toString(currLat));
            InfoDataHelper.getInstance(getActivity()).saveNavigateLocationLon(Double.toString(currLon));
            XLog.i(TAG, "onLocationChanged , City = " + aMapLocation.getCity());

            FormRequestBuilder.setLocCity(aMapLocation.getCity());
            FormRequestBuilder.setLocLatitude(Double.toString(currLat));
            FormRequestBuilder.setLocLongitude(Double.toString(currLon));
        }
    }


    @Override
    public boolean onBack() {

        // Back first hides the destination panel and clears all markers, consuming the press; only
        // when no panel is shown does it go back normally.
        if (lvTagView.getVisibility() == View.VISIBLE) {
            lvTagView.setVisibility(View.GONE);
            aMap.clear();
            return true;
        } else {
            return super.onBack();
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        XLog.i(TAG, "onMapLongClick : " + latLng.toString());
        // The point is stored now because the geocoder callback receives only the address and
        // reads tagetLatLng to place the marker.
        tagetLatLng = latLng;
        getAddress(latLng);

    }

    @Override
    public void onPOIClick(Poi poi) {

        XLog.i(TAG, "onPolylineClick : " + poi.toString());

        // A POI already has a name, so no geocoding is done and the marker and panel update at
        // once.
        setMarket(poi.getCoordinate());
        showTagetAddr(poi.getName(), poi.getCoordinate());
    }

    public void getAddress(final LatLng latLng) {
        //第一个参数表示一个LatLonPoint(第一个参数为纬度，第二个为经度)，
        //第二参数表示范围多少米，
        //第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // If the geocoder's constructor failed, a long press shows nothing, although tagetLatLng
        // has already changed.
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }
    }


    private void showTagetAddr(String name, LatLng latLng){
        tvAddrName.setText(name);
        lvTagView.setVisibility(View.VISIBLE);
        // The distance is truncated to whole metres. Above 1000 it is shown in kilometres, so 2345
        // becomes 2.345 in the kilometre format, while exactly 1000 stays in metres.
        int dis  = (int)getMoveDistance(latLng.latitude, latLng.longitude);
        if(dis > 1000){
            tvDistanceView.setText(String.format(getString(R.string.distance_kilometer),( (float)dis)/1000));
        }else{
            tvDistanceView.setText(String.format(getString(R.string.distance_meter),dis));
        }

        tagetLatLng = latLng;
        addressName = name;
    }

    /**
     * 计算移动的距离（米）
     *
     * @param lat  目的地纬度
     * @param lng  目的地经度
     * @return 移动的距离
     */
    private float getMoveDistance(double lat, double lng) {
        // Straight-line distance in metres from the last fix, currLat and currLon, to the given
        // point.
        return AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(currLat, currLon));
    }

    private void startNavigateActivity(double lat, double lon, String addr){
        XLog.i(TAG, "Addr: "+ addr +", lat = " + lat +", lon = " + lon);
        Intent navigtion = new Intent(getActivity(), NavigateActivity.class);
        navigtion.putExtra("lat", lat);
        navigtion.putExtra("lon", lon);
        navigtion.putExtra("addrName", addr);
        startActivity(navigtion);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 is handled; other codes, or a result without a formatted address, leave
        // the map and panel unchanged.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // This local shadows the addressName field, which showTagetAddr sets below.
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                XLog.i("onRegeocodeSearched", "逆地理编码回调  得到的地址：" + addressName);
                String address_city = result.getRegeocodeAddress().getDistrict();
                // The marker goes to tagetLatLng as it stands when the result arrives, which is
                // the point of the most recent long press.
                setMarket(tagetLatLng);
                showTagetAddr(addressName, tagetLatLng);
            }
        }
    }

    private void setMarket(LatLng latLng) {
        // clear removes every marker first, so only one destination marker is shown at a time.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_curr_location));
        aMap.addMarker(markerOption);
        mMapView.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviSettingsEvent(NaviSettingsEvent event){

        // The user is asked to enter vehicle info only when car type 0 is selected and no vehicle
        // info is stored.
        if(InfoDataHelper.getInstance(getContext()).getNaviCarType() == 0) {
            if(InfoDataHelper.getInstance(getContext()).getUserCarInfo() == null){
                showMotoInfoAlert();
            }
        }
    }

    private void showMotoInfoAlert() {
        new VAlertDialog.Builder(getActivity())
                .setTitle(R.string.notice)
                .setMessage(R.string.navigate_car_setting_hint)
                .setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // Confirm opens the vehicle settings screen; the cancel listener does
                            // nothing.
                            startMotoInfoSetting();
                    }
                })
                .creat()
                .show();
    }


    private void startMotoInfoSetting(){
         Intent intent = new Intent(getActivity(), SettingActivity.class);
          intent.putExtra("title", getString(R.string.car));
          intent.putExtra("id", 1011);
          intent.putExtra("right", getString(R.string.done));
          startActivity(intent);
    }

}
