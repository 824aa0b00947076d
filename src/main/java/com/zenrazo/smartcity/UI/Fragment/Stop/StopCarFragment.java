/*
 * Shows car parks on a Baidu map around searchPoint. initView starts a location client, or first
 * asks for location permission. The first good fix sets searchPoint and calls searchNearPark. The
 * results become markers whose extra bundle carries the MapPark, and a marker tap passes it to
 * showPark. The radio group, the Inside/Outside events and a place returned by the search screen
 * all change parkType or searchPoint and search again. parkType, searchPoint and parkPopupWindow
 * are shared by all these paths.
 */
package com.zenrazo.smartcity.UI.Fragment.Stop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrazo.smartcity.Tools.BaiduMaoTool;
import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.Model.SearchPOI;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventInside;
import com.zenrazo.smartcity.UI.Event.MessageEventOutside;
import com.zenrazo.smartcity.UI.ToolActivity.FindCarActivity;
import com.zenrazo.smartcity.UI.View.ParkPopupWindow;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 停车tab: the parks of the chosen type near the device (or near a searched place) on the map;
 * choosing one shows it in a popup and in the info box. locationPark needs the view created; the
 * Inside/Outside events are heard from onCreate to onDestroy.
 */
public class StopCarFragment extends BaseFragment {
    @BindView(R.id.baidu_map_view)
    MapView baiduMapView;
    @BindView(R.id.search_stop)
    SearchView searchStop;
    @BindView(R.id.stop_park_info_title)
    TextView stopParkInfoTitle;
    @BindView(R.id.image_stop_park_image)
    ImageView imageStopParkImage;
    @BindView(R.id.text_stop_park_address)
    TextView textStopParkAddress;
    @BindView(R.id.text_remain_number)
    TextView textRemainNumber;
    @BindView(R.id.text_park_number_m)
    TextView textParkNumberM;
    @BindView(R.id.text_stop_park_distance_m)
    TextView textStopParkDistanceM;
    @BindView(R.id.text_stop_number)
    TextView textStopNumber;
    @BindView(R.id.text_share_number)
    TextView textShareNumber;
    @BindView(R.id.stop_park_share)
    LinearLayout stopParkShare;
    @BindView(R.id.text_stop_park_fee_label)
    TextView textStopParkFeeLabel;
    @BindView(R.id.text_stop_park_fee_info)
    TextView textStopParkFeeInfo;
    @BindView(R.id.btn_stop_navigation)
    Button btnStopNavigation;
    @BindView(R.id.stop_park_info_layout)
    RelativeLayout stopParkInfoLayout;
    @BindView(R.id.stop_park_info_off)
    ImageView stopParkInfoOff;
    @BindView(R.id.stop_park_info_box)
    RelativeLayout stopParkInfoBox;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.text_stop_now_location)
    TextView textStopNowLocation;
    @BindView(R.id.text_stop_park_name)
    TextView textStopParkName;
    @BindView(R.id.btn_stop_park_navigation_m)
    Button btnStopParkNavigationM;
    @BindView(R.id.text_stop_park_distance_label)
    TextView textStopParkDistanceLabel;
    @BindView(R.id.text_stop_park_number_label)
    TextView textStopParkNumberLabel;
    @BindView(R.id.text_stop_park_price_label)
    TextView textStopParkPriceLabel;
    @BindView(R.id.stop_park_info_label)
    LinearLayout stopParkInfoLabel;
    @BindView(R.id.text_stop_park_distance)
    TextView textStopParkDistance;
    @BindView(R.id.text_stop_park_number)
    TextView textStopParkNumber;
    @BindView(R.id.text_stop_park_price)
    TextView textStopParkPrice;
    @BindView(R.id.stop_park_simple_info_open)
    Button stopParkSimpleInfoOpen;
    @BindView(R.id.stop_park_simple_info_layout)
    RelativeLayout stopParkSimpleInfoLayout;
    @BindView(R.id.stop_indoor)
    RadioButton stopIndoor;
    @BindView(R.id.stop_outdoor)
    RadioButton stopOutdoor;
    @BindView(R.id.gro_park_type)
    RadioGroup groParkType;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.ll_find_car)
    LinearLayout llFindCar;
    @BindView(R.id.tv_fee_standard)
    TextView tvFeeStandard;

    /**
     * RC_LOCATION tags both the permission request and the settings dialog. RC_SEARCH_POI tags the
     * place search started from the search box.
     */
    private final int RC_LOCATION = 1;
    private final int RC_SEARCH_POI = 2;
    public LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    private ParkPopupWindow parkPopupWindow;
    /**
     * Starts as outdoor and is changed by the radio group and by the Inside/Outside events. It is
     * sent with every park query.
     */
    private int parkType = MapPark.PARK_TYPE_OUTDORR;
    /**
     * Where parks are looked for: the device's position, or the place last searched; null until
     * the first fix.
     */
    private LatLng searchPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view lets events that arrive before the
        // view exists still set parkType.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setRootViewId() {
        // The Baidu SDK must be initialised before a layout holding a MapView is inflated, so it
        // is done where the layout id is handed out.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        return R.layout.fragment_stop_car;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaiduMap = baiduMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The "park" entry is the bundle put on each marker in searchNearPark. Returning
                // true consumes the tap.
                showPark((MapPark) marker.getExtraInfo().getSerializable("park"));
                return true;
            }
        });
        // An event heard before the view existed has already set parkType.
        (parkType == MapPark.PARK_TYPE_INDORR ? stopIndoor : stopOutdoor).setChecked(true);
        // The listener is attached after the initial check above, so restoring the saved type does
        // not start a search by itself.
        groParkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking stop_indoor sets PARK_TYPE_INDORR and searches again.
                // RadioGroup calls this only when the checked button actually changes, so
                // re-checking the same type does nothing.
                parkType = checkedId == R.id.stop_indoor ? MapPark.PARK_TYPE_INDORR : MapPark.PARK_TYPE_OUTDORR;
                searchNearPark();
            }
        });
        llFindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindCarActivity.class));
            }
        });
        // The application context keeps the location client from holding on to the fragment's
        // activity.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        initLocation();
        // If the permissions are already granted, locating starts now. Otherwise the request's
        // answer comes through onRequestPermissionsResult to listener, which starts the client on
        // success.
        if (AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mLocationClient.start();
        } else {
            AndPermission.with(this)
                    .requestCode(RC_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .send();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the Baidu map, so a fix can be used as a LatLng directly. The
        // address request fills getAddrStr shown below.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * The first fix centres the map there and looks for parks; one fix is enough. A failed fix
     * (no GPS or network) has no position and is skipped.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (BaiduMaoTool.isFix(location)) {
                // Stopping on the first good fix keeps later fixes from moving the map or
                // replacing a place the user searched for afterwards.
                mLocationClient.stop();
                textStopNowLocation.setText(location.getAddrStr());
                searchPoint = new LatLng(location.getLatitude(), location.getLongitude());
                // newLatLng only recentres the map and keeps the current zoom.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(searchPoint));
                searchNearPark();
            }
        }
    }

    private void searchNearPark() {
        // Nothing is known to search around before the first fix or a searched place, so type
        // changes made that early are dropped.
        if (searchPoint == null) {
            return;
        }
        // The query sends longitude before latitude, both as strings, plus the current parkType
        // and the stored token.
        ServiceHandler.searchNearPark(getActivity(), SmartcityApplication.getInstance().getAppCustomer().getMoblie(),
                String.valueOf(searchPoint.longitude), String.valueOf(searchPoint.latitude), parkType, AppConfigShared.getToken(), new HandlerParseFace() {
                    @Override
                    public void success(Object value) {
                        // clear removes every overlay, including the old park markers, before the
                        // new result set is drawn.
                        mBaiduMap.clear();
                        // The success value is cast to a list of MapPark without a check, so the
                        // handler must deliver exactly that.
                        for (MapPark mapPark : (List<MapPark>) value) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("park", mapPark);
                            mBaiduMap.addOverlay(new MarkerOptions()
                                    .position(new LatLng(mapPark.getLatitude(), mapPark.getLongitude()))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_park_marker))
                                    .title(mapPark.getParkingName())
                                    .extraInfo(bundle));
                        }
                    }

                    @Override
                    public void failed(int code) {
                        mBaiduMap.clear();
                        // Markers were cleared first so parks from an earlier query do not stay on
                        // screen. Code 1 means none nearby; any other code reads as a failed
                        // query.
                        ToastUtils.msg(code == 1 ? "附近没有停车场" : "查询停车场失败");
                    }

                    @Override
                    public void error() {
                    }
                });
    }

    /**
     * Centres the map on the park and shows it as a park chosen on the map.
     */
    public void locationPark(MapPark mapPark) {
        // Uses mBaiduMap and the bound views, so it can be called only once initView has run.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(mapPark.getLatitude(), mapPark.getLongitude())));
        showPark(mapPark);
    }

    private void showPark(MapPark mapPark) {
        // Only one popup is kept. A previous one is dismissed before the new park's popup replaces
        // it.
        if (parkPopupWindow != null) {
            parkPopupWindow.dismiss();
        }
        parkPopupWindow = new ParkPopupWindow(getActivity(), mapPark);
        parkPopupWindow.showPopupWindow(groParkType);
        // Distances over 1000 metres show in kilometres with one decimal, so 1500 gives 1.5千米.
        // Otherwise the value is cut to whole metres, so 850.7 gives 850米, and exactly 1000 stays
        // 1000米.
        String distance = mapPark.getDistance() > 1000
                ? String.format("%.1f千米", mapPark.getDistance() / 1000) : (int) mapPark.getDistance() + "米";
        textStopParkName.setText(mapPark.getParkingName());
        textStopParkDistance.setText(distance);
        // Free spaces over total spaces, for example 12 free of 80 shows as 12/80.
        textStopParkNumber.setText(mapPark.getEmptyNo() + "/" + mapPark.getParingNo());
        textStopParkPrice.setText(mapPark.getPrice() + "元/小时");
        stopParkInfoTitle.setText(mapPark.getParkingName());
        ImageLoader.getInstance().displayImage(mapPark.getImageUrl(), imageStopParkImage);
        textStopParkAddress.setText(mapPark.getParkingAddress());
        textRemainNumber.setText(mapPark.getEmptyNo() + "");
        textParkNumberM.setText(mapPark.getParingNo() + "");
        textShareNumber.setText(mapPark.getShareNo() + "");
        textStopParkDistanceM.setText(distance);
        tvFeeStandard.setText(mapPark.getChargeReferencee());
        textStopParkFeeInfo.setText(mapPark.getParkingInfo());
        // A newly chosen park always opens in the short form, with the box shown and the detailed
        // layout hidden.
        stopParkInfoLayout.setVisibility(View.GONE);
        stopParkSimpleInfoLayout.setVisibility(View.VISIBLE);
        stopParkInfoBox.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.search_stop, R.id.stop_park_info_off, R.id.stop_park_simple_info_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_stop:
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.BaiduMap.SearchPOIActivity");
                // The chosen place comes back in onActivityResult under RC_SEARCH_POI.
                startActivityForResult(intent, RC_SEARCH_POI);
                break;
            // The close and open controls swap between the detailed layout and the short form; the
            // box itself stays visible.
            case R.id.stop_park_info_off:
                stopParkInfoLayout.setVisibility(View.GONE);
                stopParkSimpleInfoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.stop_park_simple_info_open:
                stopParkSimpleInfoLayout.setVisibility(View.GONE);
                stopParkInfoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * SearchPOIActivity answers the chosen place (SearchPOI under "data" in the bundle
     * "type_page"); parks are then looked for around it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SEARCH_POI && resultCode == Activity.RESULT_OK) {
            // This replaces searchPoint, so later type changes also search around the chosen place
            // rather than the device.
            SearchPOI searchPOI = (SearchPOI) data.getBundleExtra("type_page").getSerializable("data");
            textStopNowLocation.setText(searchPOI.getPOIName());
            searchPoint = new LatLng(searchPOI.getLatitude(), searchPOI.getLongtitude());
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(searchPoint));
            searchNearPark();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventOutside event) {
        // parkType is set before the null check, so an event heard before the view exists still
        // decides which button initView checks.
        parkType = MapPark.PARK_TYPE_OUTDORR;
        if (stopOutdoor != null) {
            // Checking the button fires the radio group listener when the type changes, which also
            // searches again.
            stopOutdoor.setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventInside event) {
        parkType = MapPark.PARK_TYPE_INDORR;
        if (stopIndoor != null) {
            stopIndoor.setChecked(true);
        }
    }

    /**
     * Receives the permission answers that onRequestPermissionsResult forwards. Only RC_LOCATION
     * starts the client.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == RC_LOCATION) {
                mLocationClient.start();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            ToastUtils.msg("无法定位，查询附近停车场失败");
            // When a permission is permanently denied the system will not ask again, so a dialog
            // offers to open the app's settings instead.
            if (AndPermission.hasAlwaysDeniedPermission(StopCarFragment.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(StopCarFragment.this, RC_LOCATION).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding the listener above would never be called and locating would not
        // start after the grant.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView must be told of resume, pause and destroy; these calls follow the
        // fragment's lifecycle.
        baiduMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        baiduMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Locating stops before the map is destroyed, so a late fix cannot act on a map that is
        // gone.
        mLocationClient.stop();
        baiduMapView.onDestroy();
        if (parkPopupWindow != null) {
            parkPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events are heard while the view is being
        // rebuilt too.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
