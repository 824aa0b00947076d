/*
 * Lets the user type a place name, lists matching places with address and coordinates, and returns
 * the chosen one to the hosting activity as its result. When the view is set up, a location client
 * starts, and the first good fix stores the current city and stops the client. Every text edit
 * drops the earlier results and searches, asks the suggestion search for keyword matches in that
 * city, and starts one detail search per suggestion. Each detail reply that has a location appends
 * a row to searchPOIs and refreshes the adapter. The adapter reports a pick through searchPOIImp,
 * and onDestroyView unbinds the views and ends the searches and the location client.
 */
package com.zenrazo.smartcity.UI.Fragment.Stop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zenrazo.smartcity.Tools.BaiduMaoTool;
import com.zenrazo.smartcity.Model.SearchPOI;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Adapter.SearchPOIAdapter;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.SearchPOIImp;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchParkFragment extends BaseFragment {
    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    /**
     * Set in onCreateView and released in onDestroyView; the views bound through it are null
     * outside that span.
     */
    Unbinder unbinder;
    @BindView(R.id.search_area)
    EditText searchArea;
    @BindView(R.id.list_area)
    ListView listPOI;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;

    /**
     * Rows shown by the adapter. Edits replace this object rather than clearing it, and detail
     * replies append to whichever list the field holds when they arrive.
     */
    ArrayList<SearchPOI> searchPOIs=new ArrayList<>();
    private SearchPOIAdapter searchPOIAdapter;
    /**
     * Null until the location listener gets its first fix, so a search typed before then is sent
     * with a null city.
     */
    private String nowCityName;
    private int index;

    @Override
    protected int setRootViewId() {
        SDKInitializer.initialize(getActivity().getApplicationContext());
        return R.layout.fragment_search_park;

    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built on the application context, so the client holds no reference to the activity.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        // Options are set before start() so the first request already uses them.
        initLocation();
        mLocationClient.start();
        init();
    }

    private void init() {
        searchArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a new list object, shown at once; the searches of earlier edits
                // are destroyed, so their late replies add nothing to it.
                searchPOIs = new ArrayList<>();
                // The adapter stays null until the first detail reply of this fragment arrives;
                // before that the list view has no adapter to reset.
                if (searchPOIAdapter != null) {
                    searchPOIAdapter.serData(searchPOIs);
                    searchPOIAdapter.notifyDataSetChanged();
                }
                for (PoiSearch poiSearch : poiSearches) {
                    poiSearch.destroy();
                }
                // Emptied so that the next edit, or onDestroyView, does not destroy these objects
                // a second time.
                poiSearches.clear();
                // Null only before the first edit; after that it holds the previous edit's search,
                // which searchPOI then replaces.
                if (mSuggestionSearch != null) {
                    mSuggestionSearch.destroy();
                }
                if (searchArea.getText().toString() != null) {
                    searchPOI(searchArea.getText().toString());
                }
            }
        });
    }


    /**
     * A field initializer, so the listener exists before initView registers it.
     */
    public BDLocationListener myListener = new SearchParkFragment.MyLocationListener();

    private SuggestionSearch mSuggestionSearch;
    /**
     * Every detail search started since the last edit, kept so each can be destroyed on the next
     * edit or when the view goes.
     */
    private List<PoiSearch> poiSearches = new ArrayList<>();

    /**
     * Creates a fresh suggestion search on each call; its reply arrives later through listener,
     * which fans out into detail searches.
     */
    private void searchPOI(String areaName) {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(nowCityName).keyword(areaName));
    }

    //根据建议名称得到UID

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A missing result or suggestion list starts no detail search, so the list emptied by
            // the edit stays empty.
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            List<SuggestionResult.SuggestionInfo> suggestions = res.getAllSuggestions();
            index = suggestions.size();
            // One detail search per suggestion: three suggestions start three PoiSearch objects
            // and can add at most three rows.
            for (SuggestionResult.SuggestionInfo suggestionInfo : suggestions) {
                PoiSearch mPoiSearch = PoiSearch.newInstance();
                // Recorded before the request goes out, so an edit that follows can still destroy
                // it.
                poiSearches.add(mPoiSearch);
                Logger.d("MAIN_STOP", "信息" + suggestionInfo.key + suggestionInfo.uid + suggestionInfo.district);
                mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
                mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(suggestionInfo.uid));
            }

        }
    };

    //根据uid得到兴趣点详情


    OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        // Only detail searches are started in this fragment, so this callback has nothing to
        // handle.
        @Override
        public void onGetPoiResult(PoiResult poiResult) {

        }

        // Called once per detail search, so the list grows one row at a time in the order replies
        // arrive. A failed detail search (or a suggestion with no place id) has no location and
        // adds no row.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            if (poiDetailResult.getLocation() == null) {
                return;
            }
            SearchPOI searchPOI = new SearchPOI();
            searchPOI.setPOIName(poiDetailResult.getName());
            searchPOI.setAddress(poiDetailResult.getAddress());
            searchPOI.setLatitude(poiDetailResult.getLocation().latitude);
            searchPOI.setLongtitude(poiDetailResult.getLocation().longitude);
            Logger.d("MAIN_STOP", "详细信息" + poiDetailResult.getAddress() + "名字" + poiDetailResult.getName() + poiDetailResult.getCheckinNum());
            searchPOIs.add(searchPOI);
            // The adapter is built on the first row of the fragment's life and then kept; later
            // rows and later edits only swap its list with serData and refresh.
            if(searchPOIAdapter==null){
                searchPOIAdapter=new SearchPOIAdapter(searchPOIs, getActivity());
                searchPOIAdapter.setSearchPOIImp(searchPOIImp);
                listPOI.setAdapter(searchPOIAdapter);
            }else {
                searchPOIAdapter.serData(searchPOIs);
                searchPOIAdapter.notifyDataSetChanged();
            }

        }
        // No indoor search is started here, so this stays empty.
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    };

    /**
     * Handed to the adapter when it is built, so the adapter can call sendBundle with a Bundle to
     * end the search.
     */
    SearchPOIImp searchPOIImp=new SearchPOIImp() {
        @Override
        public void sendBundle(Bundle bundle) {
            Intent intent=new Intent();
            // The Bundle travels under the key "type_page" in the result intent of the hosting
            // activity.
            intent.putExtra("type_page",bundle);
            intent.setClass(getActivity(), MainTableActivity.class);
            getActivity().setResult(Activity.RESULT_OK,intent);
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            // setResult comes before finish so the result reaches the activity that started this
            // one.
            getActivity().finish();
        }
    };

    /**
     * Created in initView; stopped by the listener after the first fix and again in onDestroyView.
     */
    public LocationClient mLocationClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view built by super; the returned unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    // The searches and the location client still on their way end with the view, so no reply
    // reaches the unbound views.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        for (PoiSearch poiSearch : poiSearches) {
            poiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mLocationClient.stop();
    }

    /**
     * Only the first real fix is used: the city is stored and the client is stopped. A failed fix
     * (no GPS or network) has no city and is skipped; the 1000 ms interval set in initLocation
     * brings the next one.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (BaiduMaoTool.isFix(location)) {
                Logger.d("MAIN_STOP", "导航" + GsonUtils.toJson(location));
                Logger.d("MAIN_STOP", "当前位置" + location.getAddrStr());
                nowCityName = location.getCity();
                mLocationClient.stop();
            }
        }
    }

    /**
     * Must run before mLocationClient.start(). Address information is requested because the
     * listener reads getCity() from each fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setOpenGps(true);//可选，设置是否使用gps
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        option.setIgnoreKillProcess(false);//可选，设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Leaves without calling setResult, so the caller receives no Bundle.
     */
    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        getActivity().finish();
    }

}
