/*
 * Edits the user's area. initView loads the region table into regions, fills the province wheel
 * and cascades to the city and district wheels, then restores a stored area by splitting it and
 * turning the wheels to match. The region text comes from the wheels through the confirm button or
 * from a one-shot device location. The save button writes it with the trimmed detail to the
 * server, reports through personEditImp and pops the back stack. provinces, cities and districts
 * are replaced together with the adapters of the three wheels, and the index lookups rely on that.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenrazo.smartcity.GsonBean.EditUser;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.kankan.wheel.widget.OnWheelChangedListener;
import com.zenrazo.smartcity.Tools.kankan.wheel.widget.WheelView;
import com.zenrazo.smartcity.Tools.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.PersonEditImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets the user set the area: a region ("province city district", picked on three wheels from
 * assets/area.txt, or filled from the device location) and a detail, saved as "region|detail".
 * setArea and setPersonEditImp must be called before the fragment is shown.
 */
public class AreaEditFragment extends BaseFragment implements OnWheelChangedListener {
    @BindView(R.id.btn_person_date_edit_address_cancel)
    Button btnPersonDateEditAddressCancel;
    @BindView(R.id.btn_person_date_edit_address_sav)
    Button btnPersonDateEditAddressSav;
    @BindView(R.id.layout_person_date_title_address)
    RelativeLayout layoutPersonDateTitleAddress;
    @BindView(R.id.title_x)
    RelativeLayout titleX;
    @BindView(R.id.id_province)
    WheelView mViewProvince;
    @BindView(R.id.id_city)
    WheelView mViewCity;
    @BindView(R.id.id_district)
    WheelView mViewDistrict;
    @BindView(R.id.layout_lin)
    LinearLayout layoutLin;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_select_address)
    Button btnSelectAddress;
    @BindView(R.id.text_area_name)
    TextView textAreaName;
    @BindView(R.id.btn_person_location)
    Button btnPersonLocation;
    @BindView(R.id.item_detailed)
    TextView itemDetailed;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.edit_detail_area_name)
    EditText editDetailAreaName;

    /**
     * Province → city → districts, in the order of the region file.
     */
    private final Map<String, Map<String, String[]>> regions = new LinkedHashMap<>();
    private String[] provinces;
    private String[] cities;
    private String[] districts;

    private String area;
    private PersonEditImp personEditImp;
    private LocationClient locationClient;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_person_date_edit_area;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadRegions();
        // Key order follows the file because regions is a LinkedHashMap, so the wheel lists
        // provinces as area.txt does; updateCities below needs at least one.
        provinces = regions.keySet().toArray(new String[0]);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), provinces));
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        // The district wheel gets no listener: nothing depends on it, and its item is only read
        // when confirm is pressed.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        // Must run before the stored area is restored, because turnTo reads cities and districts,
        // which are null until this fills them.
        updateCities();
        // The stored area is "region|detail"; either part may be missing.
        if (area != null && !area.isEmpty()) {
            // The limit 2 keeps any further bars inside the detail: "P C D|Room|5" gives ["P C D",
            // "Room|5"], and "P C D|" gives ["P C D", ""], which sets an empty detail.
            String[] parts = area.split("\\|", 2);
            showRegion(parts[0]);
            if (parts.length > 1) {
                editDetailAreaName.setText(parts[1]);
            }
        }
    }

    /**
     * Reads assets/area.txt: one city a line, "province city district…" split by spaces; lines
     * starting with # are comments.
     */
    private void loadRegions() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("area.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Any run of whitespace separates names and trim drops leading ones, so "P  C D1
                // D2" gives regions[P][C] = [D1, D2].
                String[] names = line.trim().split("\\s+");
                // Blank lines and lines with only a province and city are skipped along with
                // comment lines.
                if (names.length < 3 || names[0].startsWith("#")) {
                    continue;
                }
                // Several lines may share a province; each adds a city to the same inner map, and
                // a repeated city replaces its earlier districts.
                if (!regions.containsKey(names[0])) {
                    regions.put(names[0], new LinkedHashMap<String, String[]>());
                }
                regions.get(names[0]).put(names[1], Arrays.copyOfRange(names, 2, names.length));
            }
        } catch (IOException e) {
            // On a read error only the lines read so far are kept.
            Logger.d("PERSON_DATE", "地区表读取失败" + e.getMessage());
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds cities and districts; a city change rebuilds only districts.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        }
    }

    private void updateCities() {
        cities = regions.get(provinces[mViewProvince.getCurrentItem()]).keySet().toArray(new String[0]);
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), cities));
        // Each rebuild resets the lower wheels to their first item, so a new province always shows
        // its first city and that city's first district.
        mViewCity.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        districts = regions.get(provinces[mViewProvince.getCurrentItem()]).get(cities[mViewCity.getCurrentItem()]);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), districts));
        mViewDistrict.setCurrentItem(0);
    }

    /**
     * Shows the region ("province city district") and turns the wheels to its names, as far as
     * the region file has them.
     */
    private void showRegion(String region) {
        textAreaName.setText(region);
        // Split on single spaces, matching the format that confirm and locate build.
        String[] names = region.split(" ");
        // The && stops at the first name the table lacks and leaves the lower wheels where they
        // were, while the label still shows the full text.
        if (turnTo(mViewProvince, provinces, names, 0) && turnTo(mViewCity, cities, names, 1)) {
            turnTo(mViewDistrict, districts, names, 2);
        }
    }

    /**
     * Turns the wheel to names[level] if its items have it; answers whether they do.
     */
    private boolean turnTo(WheelView wheel, String[] items, String[] names, int level) {
        // Example: names ["P", "C"] at level 2 is past the end, so index is -1 and the wheel is
        // left alone.
        int index = level < names.length ? Arrays.asList(items).indexOf(names[level]) : -1;
        if (index >= 0) {
            wheel.setCurrentItem(index);
        }
        return index >= 0;
    }

    private void locate() {
        // The client and its listener are built only on the first press; later presses just start
        // it again.
        if (locationClient == null) {
            locationClient = new LocationClient(getActivity().getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopped on the first answer, so each press yields a single fix.
                    locationClient.stop();
                    if (location == null || location.getProvince() == null) {
                        ToastUtils.msg("定位失败，请手动选择地区");
                        return;
                    }
                    // showRegion turns the wheels only as far as these names match the table.
                    showRegion(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
                }
            });
        }
        locationClient.start();
    }

    private void editArea() {
        // The label, not the wheels, is saved, so a wheel turn without confirm is not stored.
        String region = textAreaName.getText().toString();
        if (region.isEmpty()) {
            ToastUtils.msg("请选择地区");
            return;
        }
        EditUser editUser = new EditUser();
        editUser.setPhone(SharedPreferencesHelper.getInstance(getContext()).getPhone());
        // Stored as region|detail with the detail trimmed: "P C D" and " Room 5 " give "P C D|Room
        // 5"; an empty detail leaves a trailing bar.
        editUser.setAddress(region + "|" + editDetailAreaName.getText().toString().trim());
        Logger.d("HTTP_DAL", "getAddress:" + editUser.toString());
        ServiceHandler.updateUserInfo(getActivity(), editUser, AppConfigShared.getToken(),
                new HandlerBaseFace() {
                    @Override
                    public void success() {
                        ToastUtils.msg("修改成功");
                        // personEditImp is called before the fragment leaves the back stack, so it
                        // must have been set.
                        personEditImp.editFinish();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void failed(int what) {
                        ToastUtils.msg("修改失败，请稍后重试");
                    }
                });
    }

    @OnClick({R.id.btn_person_date_edit_address_cancel, R.id.btn_person_date_edit_address_sav,
            R.id.btn_confirm, R.id.btn_select_address, R.id.btn_person_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_person_date_edit_address_cancel:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_person_date_edit_address_sav:
                editArea();
                break;
            case R.id.btn_select_address:
                // Only reveals the wheel panel; confirm writes the choice and hides it again.
                layoutLin.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                textAreaName.setText(provinces[mViewProvince.getCurrentItem()] + " " + cities[mViewCity.getCurrentItem()]
                        + " " + districts[mViewDistrict.getCurrentItem()]);
                layoutLin.setVisibility(View.GONE);
                break;
            case R.id.btn_person_location:
                locate();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            // Stops any location request still running when the fragment is destroyed.
            locationClient.stop();
        }
        super.onDestroy();
    }

    public void setPersonEditImp(PersonEditImp personEditImp) {
        this.personEditImp = personEditImp;
    }

    public void setArea(String area) {
        // Read only in initView, so it must be set before the view is created; null or empty
        // restores nothing.
        this.area = area;
    }
}
