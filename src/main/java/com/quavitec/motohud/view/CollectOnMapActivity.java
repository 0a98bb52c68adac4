/*
 * Lets the user pick a location on an AMap map and save it as a favourite address. A point comes
 * from a long press (resolved to an address by reverse geocoding), a tapped POI, or a result from
 * SearchActivity. Each path ends in setMarket and showTagetAddr, which store tagetLatLng and
 * addressName and enable the add button. The add button sends both to UserController. The reply
 * arrives in mHandler, which on success returns result code 1 with the "address" extra and closes
 * the page. A location client tracks the current position, used to centre the map once and to show
 * the distance to the chosen point.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.Base2Activity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.ActivityMapBinding;
import com.quavitec.motohud.http.UserController;

/**
 * 在地图上选点（长按、点击 POI 或搜索）添加收藏地址，成功后返回 result 1 和 "address"
 */
public class CollectOnMapActivity extends Base2Activity implements View.OnClickListener, AMapLocationListener,
        AMap.OnMapLongClickListener, AMap.OnPOIClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "CollectOnMap";
    /**
     * Request code for SearchActivity, matched in onActivityResult together with RESULT_SEARCH.
     */
    private static final int REQUEST_SEARCH = 100;
    /**
     * SearchActivity 以 "et_four" 打开时返回的结果码
     */
    private static final int RESULT_SEARCH = 200;

    private ActivityMapBinding mBinding;
    private Bundle savedState;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private GeocodeSearch geocoderSearch;
    private boolean isLocated = false;
    private double currLat = 0;
    private double currLon = 0;

    /**
     * Set by a long press before geocoding finishes, then confirmed by showTagetAddr. The add
     * button reads both fields only after showTagetAddr has run.
     */
    private LatLng tagetLatLng;  //标记的位置
    private String addressName; //标记位置的名称

    /**
     * Receives the addCollectAddress result as message what 0 on the main thread; arg1 0 means
     * success, otherwise obj holds the error text.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                hideProgressDailog();
                if (msg.arg1 == 0) {
                    ToastUtil.showLong(CollectOnMapActivity.this, R.string.success);
                    setResult(1, new Intent().putExtra("address", addressName));
                    finish();
                } else {
                    ToastUtil.showLong(CollectOnMapActivity.this, getString(R.string.fail) + msg.obj);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // MapView.onCreate 需要在 initData 使用地图之前拿到保存的状态
        savedState = bundle;
        super.onCreate(bundle);
    }

    @Override
    protected View getContentLayout() {
        mBinding = ActivityMapBinding.inflate(getLayoutInflater());
        mBinding.mvMap.onCreate(savedState);
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(mBinding.tbMap).statusBarDarkFont(true).init();
        // Stays disabled until showTagetAddr sets a target, so a click on add always has
        // tagetLatLng and addressName set.
        mBinding.btnAddressAdd.setEnabled(false);
        try {
            // If the GeocodeSearch constructor throws, geocoderSearch stays null and long presses
            // place no marker.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        aMap = mBinding.mvMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        // Shows the blue location dot without moving the camera; centring is done once in
        // onLocationChanged.
        aMap.setMyLocationEnabled(true);

        try {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(new AMapLocationClientOption());
            // Uses default client options; each fix calls onLocationChanged until onDestroy stops
            // the client.
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.ivMapBack.setOnClickListener(this);
        mBinding.lyMapSearch.setOnClickListener(this);
        mBinding.btnAddressAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map_back:
                finish();
                break;
            case R.id.ly_map_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("type", "et_four");
                startActivityForResult(searchIntent, REQUEST_SEARCH);
                break;
            case R.id.btn_address_add:
                showProgressDialog(getString(R.string.operate_holding));
                // Coordinates are sent as decimal strings; the reply comes back to mHandler as
                // what 0.
                UserController.addCollectAddress(this, addressName, Double.toString(tagetLatLng.latitude),
                        Double.toString(tagetLatLng.longitude), mHandler.obtainMessage(0));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled search, leaves the current marker and address
        // unchanged.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_SEARCH && data != null) {
            // Missing "lat" or "lon" extras default to 0.
            LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
            setMarket(latLng);
            showTagetAddr(data.getStringExtra("addrName"), data.getStringExtra("conties"), latLng);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        currLat = aMapLocation.getLatitude();
        currLon = aMapLocation.getLongitude();
        // 第一次定位成功时把地图移到当前位置
        if (currLat != 0 && currLon != 0 && !isLocated) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currLat, currLon)));
            // Every later fix still updates currLat and currLon for distance display, but no
            // longer moves the camera.
            isLocated = true;
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        XLog.i(TAG, "onMapLongClick : " + latLng.toString());
        tagetLatLng = latLng;
        // Disables add while the new point is being resolved, so the previous address name cannot
        // be saved against the new coordinates.
        mBinding.btnAddressAdd.setEnabled(false);
        // Reverse geocode searches within 500 metres of the pressed point. The answer arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 500f, GeocodeSearch.AMAP);
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onPOIClick(Poi poi) {
        setMarket(poi.getCoordinate());
        showTagetAddr(poi.getName(), "", poi.getCoordinate());
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with a non-null formatted address places the marker; any other
        // result leaves the add button disabled.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            setMarket(tagetLatLng);
            showTagetAddr(result.getRegeocodeAddress().getFormatAddress(),
                    result.getRegeocodeAddress().getDistrict(), tagetLatLng);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private void showTagetAddr(String name, String detail, LatLng latLng) {
        tagetLatLng = latLng;
        addressName = name;
        mBinding.tvMapAddress.setText(name);
        mBinding.tvMapAddressDetail.setText(detail);
        // The straight-line distance in metres is truncated to an int.
        int dis = (int) AMapUtils.calculateLineDistance(latLng, new LatLng(currLat, currLon));
        // Exactly 1000 m still shows meters. For example, 2350 m is above 1000, so it is formatted
        // as 2350 / 1000 = 2.35 with the kilometre string.
        if (dis > 1000) {
            mBinding.tvMapDistance.setText(String.format(getString(R.string.distance_kilometer), ((float) dis) / 1000));
        } else {
            mBinding.tvMapDistance.setText(String.format(getString(R.string.distance_meter), dis));
        }
        mBinding.btnAddressAdd.setEnabled(true);
    }

    private void setMarket(LatLng latLng) {
        // clear() removes every marker and overlay, so at most one chosen-point marker is shown.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_curr_location));
        aMap.addMarker(markerOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed before the location client, which is stopped and released only if
        // its constructor succeeded.
        mBinding.mvMap.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
