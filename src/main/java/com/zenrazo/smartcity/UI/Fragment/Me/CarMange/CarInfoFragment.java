/*
 * Shows the customer's cars in a list and opens either a detail screen for a tapped car or
 * AuthenticationActivity to add one. Each onResume calls init, which asks ServiceHandler.queryCar
 * for the cars using the customer's mobile number and the stored token. On success the callback
 * stores the result, builds a new ListCarInfoAdapter over it, and installs a click listener that
 * sends the tapped car's carNo as the "plate" extra.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.CarInfoBean;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Adapter.ListCarInfoAdapter;
import com.zenrazo.smartcity.UI.ToolActivity.AuthenticationActivity;
import com.zenrazo.smartcity.UI.ToolActivity.CarInfoDetailActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;

import java.util.List;

public class CarInfoFragment extends BaseFragment {


    @BindView(R.id.btn_car_info_back)
    Button btnCarInfoBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.list_car_info)
    ListView listCarInfo;

    /**
     * Replaced by each successful query. The item listener reads this field at click time, so a
     * tapped position indexes the list currently shown.
     */
    List<CarInfoBean> carInfoBeanList = null;

    @Override
    protected void initView(View mRootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every showing, so a car added in AuthenticationActivity is listed on return.
        // The list stays as it was until the query below reports success.
        init();
    }

    @Override
    protected int setRootViewId() {
            // The layout inflated for this fragment; the binding class expects the back button,
            // add button, title layout and list IDs to be in it.
            return R.layout.fragment_car_info;
        }

    private void init() {
        // The mobile number and token are read afresh on every call, so a changed token is picked
        // up on the next resume.
        ServiceHandler.queryCar(getContext(), SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(),
                "1", "15", new HandlerParseFace() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(Object message) {

                        // The cast is unchecked, hence the suppressed warning; queryCar's success
                        // result is taken to be the car list.
                        carInfoBeanList = (List<CarInfoBean>) message;
                        Log.e("carInfoBeanList", carInfoBeanList.toString());
                        // A new adapter is built on each success, replacing the old one rather
                        // than updating it.
                        ListCarInfoAdapter listCarInfoAdapter = new ListCarInfoAdapter(carInfoBeanList, getActivity());
                        listCarInfo.setAdapter(listCarInfoAdapter);
                        // The listener is set again on each success, and the newest replaces the
                        // earlier one.
                        listCarInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent();
                                intent.setClass(getContext(), CarInfoDetailActivity.class);
                                // Example: tapping the third row sends
                                // carInfoBeanList.get(2).carNo under the key "plate".
                                intent.putExtra("plate", carInfoBeanList.get(position).carNo);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void failed(int what) {
                    }

                    @Override
                    public void error() {
                    }
                });
    }

    @OnClick({R.id.btn_car_info_back, R.id.btn_add_car})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view ID.
        switch (view.getId()) {
            case R.id.btn_car_info_back:
               // Back finishes the whole host activity rather than popping a fragment.
               getActivity().finish();
                break;
            case R.id.btn_add_car:
                Intent intent = new Intent();
                // No extras are sent, so the add flow starts with nothing prefilled.
                intent.setClass(getActivity(), AuthenticationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
