/*
 * Shows the app's home page. On creation it asks the location client for a position, first
 * requesting location permission if it is missing. A valid fix triggers a server request for the
 * home page near that point. The response, or the locally cached page when the request errs or
 * fails, fills three things: an image carousel hosted in a child fragment, a gallery of
 * recommended parking lots, and a list of activities. Shortcut buttons and gallery taps switch
 * tabs in the host activity's radio group and post events on the default EventBus.
 */
package com.zenrazo.smartcity.UI.Fragment.Index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenrazo.smartcity.Tools.BaiduMaoTool;
import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.Carousel;
import com.zenrazo.smartcity.GsonBean.HotActivity;
import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FaileTools.ImageManger;
import com.zenrazo.smartcity.Tools.Gallery.android.WGallery;
import com.zenrazo.smartcity.Tools.Gallery.ecogallery.EcoGalleryAdapterView;
import com.zenrazo.smartcity.Tools.ViewFactory;
import com.zenrazo.smartcity.UI.Adapter.IndexGalleryAdapter;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventInside;
import com.zenrazo.smartcity.UI.Event.MessageEventOutside;
import com.zenrazo.smartcity.UI.Fragment.Adapter.IndexActivityAdapter;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.IndexMangerImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ListViewUtility;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.Share;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IndexMangerImp so it can be handed to the gallery adapter through setIndexMangerImp.
 * The fragment assumes its host is a MainTableActivity, casting getActivity() both in initView and
 * in locationPark.
 */
public class IndexFragment extends BaseFragment implements IndexMangerImp {
    @BindView(R.id.news_manger)
    Button newsManger;
    @BindView(R.id.index_gallery)
    WGallery indexGallery;
    @BindView(R.id.index_btn_share)
    Button indexBtnShare;
    @BindView(R.id.index_btn_stop_road)
    Button indexBtnStopRoad;
    @BindView(R.id.index_btn_stop_business)
    Button indexBtnStopBusiness;
    @BindView(R.id.index_btn_fee)
    Button indexBtnFee;
    @BindView(R.id.list_index_activity)
    ListView listIndexActivity;
    @BindView(R.id.scrollview_index)
    ScrollView scrollviewIndex;
    /**
     * Child fragment found in setMainPage by R.id.index_fragment; it receives the carousel images.
     */
    LopeViewFragment lopeFragment;
    /**
     * Carousel images built from the page's roll pictures; each setMainPage call appends to this
     * same list before passing it to lopeFragment.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private IndexActivityAdapter indexActivityAdapter;
    /**
     * Created in init, and stopped either by the listener after a fix or in onDestroyView.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Set to true by MyLocationListener once a fix has been used; the start loops in initView and
     * onSucceed stop as soon as it is true.
     */
    private boolean isPost = false;
    /**
     * Counts start calls across initView and the permission callback; the two paths together make
     * at most ten.
     */
    private int count = 0;
    /**
     * Request code given to AndPermission, checked in onSucceed and reused for the settings
     * dialog.
     */
    private final int RC_LOCATION = 1;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any click, because onClick reads group; a host that is not a
        // MainTableActivity fails this cast with ClassCastException.
        MainTableActivity mainTableActivity = (MainTableActivity) getActivity();
        group = mainTableActivity.getTbRg();
        ImageManger.configImageLoader(getActivity());
        // init creates and configures mLocationClient, so it must run before the start calls
        // below, or the client would still be null.
        init();
        if (AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Starts the client while isPost is false and count is below ten; count is shared with
            // onSucceed, so the two paths together make at most ten start calls.
            while (!isPost && count < 10) {
                mLocationClient.start();
                count++;
            }
        } else {
            // Without permission, starting is deferred: the result reaches
            // onRequestPermissionsResult, which hands it to listener, whose onSucceed runs the
            // same start loop.
            AndPermission.with(this)
                    .requestCode(RC_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .send();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /** Until a real fix arrives the client keeps asking; it stops with the view it loads into. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationClient.stop();
    }

    /**
     * The new client gets its options and its listener here, before anything calls start on it.
     */
    private void init() {
        // 定位初始化
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);//注册监听函数

    }

    /**
     * Radio group of the host activity's tabs, taken in initView; onClick checks its children by
     * index.
     */
    private RadioGroup group;


    /**
     * Coordinates of the last valid fix, written by MyLocationListener and passed to
     * LoadingMainPage.
     */
    private double latitude;
    private double longitude;
    private Intent intent;


    /**
     * 资讯管理
     */
    @OnClick(R.id.news_manger)
    public void onClick() {
        // Opens the news activity by class name, so the compiler does not check that the class
        // exists; a name that matches no activity fails at startActivity with
        // ActivityNotFoundException.
        intent = new Intent();
        intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.ToolActivity.NewsMangerActivity");
        startActivity(intent);
    }

    @OnClick({R.id.index_btn_stop_business, R.id.index_btn_stop_road, R.id.index_btn_fee, R.id.index_btn_share})
    public void onClick(View view) {
        // Both parking buttons check child 1 of the tab group and differ only in the event they
        // post: MessageEventInside with "1" for business, MessageEventOutside with "2" for road.
        // The fee button checks child 2 and posts nothing; share hands over to Share.showShare.
        switch (view.getId()) {
            case R.id.index_btn_stop_business:
                RadioButton radioButton1 = (RadioButton) group.getChildAt(1);
                radioButton1.setChecked(true);
                EventBus.getDefault().post(new MessageEventInside("1", "inside"));
                break;
            case R.id.index_btn_stop_road:
                RadioButton radioButton2 = (RadioButton) group.getChildAt(1);
                radioButton2.setChecked(true);
                EventBus.getDefault().post(new MessageEventOutside("2", "outside"));
                break;
            case R.id.index_btn_fee:
                RadioButton radioButton3 = (RadioButton) group.getChildAt(2);
                radioButton3.setChecked(true);
                break;
            case R.id.index_btn_share:
                Share.showShare(getActivity());
                break;
        }
    }


    /**
     * 显示主页数据
     */
    private void setMainPage(final MainPage mainPage) {
        // A null page, for instance an empty cache after a failed request, leaves the screen
        // unchanged.
        if (mainPage != null) {
            List<Carousel> rollPics = mainPage.getRollPics();
            List<HotActivity> activities = mainPage.getHotavtives();
            /**
             * 获取图片集合
             */
            lopeFragment = (LopeViewFragment) this.getChildFragmentManager().findFragmentById(R.id.index_fragment);

            // Each roll picture becomes one ImageView carrying its image URL and link; with three
            // pictures the carousel gets three pages.
            if (rollPics != null) {
                for (int i = 0; i < rollPics.size(); i++) {
                    Carousel carousel = rollPics.get(i);
                    imageViewList.add(ViewFactory.getImageView(getActivity(), carousel.getRollImageUrl(), carousel.getHypeLink()));
                }
            }

            // The gallery shows the recommended parking lots and starts on position 1, the second
            // lot.
            IndexGalleryAdapter indexGalleryAdapter = new IndexGalleryAdapter(this.getActivity(), mainPage.getParkinglots());
            Logger.d("MAIN_MAIN", mainPage.getParkinglots() + "getParkinglots");
            indexGalleryAdapter.setIndexMangerImp(this);
            indexGallery.setAdapter(indexGalleryAdapter);
            indexGallery.setScalePivot(0);
            indexGallery.setSelection(1);
            // A tap copies the chosen lot into a MapPark and hands it to the host activity through
            // locationPark. It then posts an event by parking type: MessageEventOutside for
            // outdoor lots, MessageEventInside for indoor ones, both with "1". A lot of any other
            // type does nothing.
            indexGallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {


                    MainPage.ParkingRecommend parkingRecommend = mainPage.getParkinglots().get(position);
                    if (mainPage.getParkinglots() != null) {
                        if (parkingRecommend.getParkingType() == MapPark.PARK_TYPE_OUTDORR) {
                            MapPark mapPark = new MapPark();
                            mapPark.setChargeReferencee(parkingRecommend.getChargeReferencee());
                            mapPark.setLatitude(parkingRecommend.getLatitude());
                            mapPark.setLongitude(parkingRecommend.getLongitude());
                            mapPark.setImageUrl(parkingRecommend.getImageUrl());
                            mapPark.setEmptyNo(parkingRecommend.getEmptyNo());
                            mapPark.setDistance(parkingRecommend.getDistance());
                            mapPark.setParkingName(parkingRecommend.getParkingName());
                            mapPark.setParingNo(parkingRecommend.getParkingNo());
                            mapPark.setPrice(parkingRecommend.getPrice());
                            mapPark.setParkingType(parkingRecommend.getParkingType());
                            mapPark.setParkingAreaId(parkingRecommend.getParkAreaId());
                            mapPark.setParkingInfo(parkingRecommend.getParkingInfo());
                            mapPark.setMsg(parkingRecommend.getMsg());
                            locationPark(mapPark);
                            EventBus.getDefault().post(new MessageEventOutside("1", "outside"));

                            //定位

                        } else if (parkingRecommend.getParkingType() == MapPark.PARK_TYPE_INDORR) {


                            MapPark mapPark = new MapPark();
                            mapPark.setChargeReferencee(parkingRecommend.getChargeReferencee());
                            mapPark.setLatitude(parkingRecommend.getLatitude());
                            mapPark.setLongitude(parkingRecommend.getLongitude());
                            mapPark.setImageUrl(parkingRecommend.getImageUrl());
                            mapPark.setEmptyNo(parkingRecommend.getEmptyNo());
                            mapPark.setDistance(parkingRecommend.getDistance());
                            mapPark.setParkingName(parkingRecommend.getParkingName());
                            mapPark.setParingNo(parkingRecommend.getParkingNo());
                            mapPark.setPrice(parkingRecommend.getPrice());
                            mapPark.setParkingType(parkingRecommend.getParkingType());
                            mapPark.setParkingAreaId(parkingRecommend.getParkAreaId());
                            mapPark.setParkingInfo(parkingRecommend.getParkingInfo());
                            mapPark.setMsg(parkingRecommend.getMsg());
                            locationPark(mapPark);
                            EventBus.getDefault().post(new MessageEventInside("1", "inside"));
                            //定位
                        }
                    }
                }
            });

            // Gives the accumulated image list to the carousel fragment, which rebuilds its
            // indicators and adapter from it.
            if (imageViewList != null) {
                lopeFragment.setDate(imageViewList);
            }

            /**
             * 活动——————————————————————————————————————————————
             */
            Logger.d("MAIN_MAIN", activities + "活动————————————————————————");
            // The activity list sits inside scrollviewIndex; its height is set through
            // ListViewUtility, and the scroll view is sent back to its top once the new rows are
            // in.
            indexActivityAdapter = new IndexActivityAdapter(getActivity(), activities);
            listIndexActivity.setAdapter(indexActivityAdapter);
            ListViewUtility.setListViewHeightBasedOnChildren(listIndexActivity);
            scrollviewIndex.smoothScrollTo(0, 0);

        }
    }

    /**
     * 定位
     */

    public class MyLocationListener implements BDLocationListener {
        /**
         * Runs for each report the client delivers every scan span. On a fix it stores the
         * coordinates and starts the home-page request. It then stops the client, so no further
         * reports follow, and sets isPost so the start loops end.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            // A failed fix (no GPS or network) carries an error type and no position: it is
            // skipped, and the client keeps asking every scan span until a real fix comes.
            if (BaiduMaoTool.isFix(location)) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                Logger.d("MAIN_MAIN", latitude + "位置" + longitude + "_________________-`");
                LoadingMainPage(IndexFragment.this.getActivity(), latitude, longitude);

                mLocationClient.stop();
                isPost = true;

            }

        }
    }

    /**
     * High-accuracy mode with GPS on, results in bd09ll coordinates, and a request every 1000 ms,
     * so reports keep coming until stop is called. Address, location description and POI list are
     * requested too.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Forwards the chosen lot to the host activity; the fragment must be attached to a
     * MainTableActivity or the cast throws.
     */
    @Override
    public void locationPark(MapPark mapPark) {
        MainTableActivity mainTableActivity = (MainTableActivity) getActivity();
        mainTableActivity.locationPark(mapPark);

    }

    /**
     * 加载首页
     */
    public void LoadingMainPage(Context context, double latitude, double longitude) {
        // Success shows the parsed page and caches it through AppConfigShared. Error and failed
        // both show whatever page was cached last, and setMainPage ignores a null cache.
        HandlerParseFace handlerParseFace = new HandlerParseFace() {
            @Override
            public void success(Object obj) {
                // The result is cast to MainPage, so a result of another type throws
                // ClassCastException here.
                MainPage mainPage = (MainPage) obj;
                setMainPage(mainPage);
                AppConfigShared.putMainPage(mainPage);
            }

            @Override
            public void error() {
                MainPage mainPage = AppConfigShared.getMainPage();
                setMainPage(mainPage);
            }

            @Override
            public void failed(int msg) {
                MainPage mainPage = AppConfigShared.getMainPage();
                setMainPage(mainPage);

            }

        };


        // Sends the current customer's mobile number and stored token along with the coordinates;
        // the outcome arrives in handlerParseFace.
        ServiceHandler.getIndexPage(context, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), latitude, longitude, handlerParseFace);
    }

    /**
     * Receives the results that onRequestPermissionsResult forwards through AndPermission.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == RC_LOCATION) {

                // Same start loop as in initView, sharing count, so no more than ten starts happen
                // in total.
                while (!isPost && count < 10) {
                    mLocationClient.start();
                    count++;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            ToastUtils.msg("无法定位，获取数据失败");
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(IndexFragment.this.getActivity(), deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(IndexFragment.this.getActivity(), RC_LOCATION).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which calls listener's onSucceed or onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

}
