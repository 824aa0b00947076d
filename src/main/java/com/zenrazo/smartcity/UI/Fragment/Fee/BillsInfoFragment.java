/*
 * Shows one parking bill, taken from the fragment arguments under "data", and opens the pay screen
 * for it. initView fills the plate, price, park name, note and start and end times, loads the park
 * image without blocking, and hides the submit area once the bill is paid. Tapping submit packs
 * the order id, price and count into a Bundle and starts StopPayMangerActivity for a result.
 * setBundle has to be called with a StopBills under "data" before the view is built, since Init
 * reads it unchecked.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FaileTools.ImageManger;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.ToolActivity.StopPayMangerActivity;
import com.zenrazo.smartcity.Util.DateUtlis;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BillsInfoFragment extends BaseFragment {
  @BindView(R.id.text_bill_money)
  TextView textBillMoney;
  @BindView(R.id.image_stop_bills_info)
  ImageView imageStopBillsInfo;
  @BindView(R.id.text_park_name)
  TextView textParkName;
  @BindView(R.id.text_stop_bill_msg_label)
  TextView textStopBillMsgLabel;
  @BindView(R.id.text_bills_info_msg)
  TextView textBillsInfoMsg;
  @BindView(R.id.text_bills_plate)
  TextView textBillsPlate;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.text_start_time)
  TextView textStartTime;
  @BindView(R.id.text_end_time)
  TextView textEndTime;
  @BindView(R.id.layout_bill_info_submit)
  RelativeLayout layoutBillInfoSubmit;
  @BindView(R.id.btn_fee_back)
  Button btnFeeBack;
  @BindView(R.id.layout_bills_info_date)
  RelativeLayout layoutBillsInfoDate;
  private StopBills stopBills;

  @Override protected int setRootViewId() {
    return R.layout.fragment_bills_info;
  }

  @Override public void setInflater(LayoutInflater inflater) {
    super.setInflater(inflater);
  }

  @Override protected void initView(View view, LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
   Init();
    btnFeeBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          // Back closes the whole hosting activity, not just this fragment.
          getActivity().finish();
      }
    });
  }



  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view =super.onCreateView(inflater, container, savedInstanceState);
    // Binding fills the @BindView fields from the built view; the binding is not kept, so nothing
    // here unbinds it.
    ButterKnife.bind(this,view);
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  public Bundle getBundle() {
    return getArguments();
  }

  /**
   * Kept as the fragment's arguments, so a fragment the system rebuilds still has it.
   */
  public void setBundle(Bundle bundle) {
    setArguments(bundle);
  }

  private void Init(){
   stopBills = (StopBills) getBundle().getSerializable("data");
    Logger.d("FEE_NOT",GsonUtils.toJson(stopBills));
    textBillsPlate.setText("停车车牌"+" :"+stopBills.getPlateNo());
    // The price is appended as a double, so a price of 12.5 shows as "￥:12.5" and 12 shows as
    // "￥:12.0".
    textBillMoney.setText("￥:"+stopBills.getPrice());
    textParkName.setText(stopBills.getParkingName());
    textBillsInfoMsg.setText(stopBills.getChargeReference());
    textEndTime.setText( DateUtlis.dateFormat(stopBills.getEndTime()));
    textStartTime.setText( DateUtlis.dateFormat(stopBills.getStartTime()));
    // The shared image loader is configured here, before the first loadImage call that depends on
    // it.
    ImageManger.configImageLoader(getActivity());
    ImageSize imageSize = new ImageSize(100,100);
    // The image loads in the background at a 100 by 100 target size, and the bitmap is set only in
    // the completion callback, so the view stays empty until then or if loading fails.
    ImageLoader.getInstance().loadImage(stopBills.getParkingImageUrl(), imageSize, new SimpleImageLoadingListener(){
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageStopBillsInfo.setImageBitmap(loadedImage);
        super.onLoadingComplete(imageUri, view, loadedImage);
      }
    });
    // Only the value 1 hides the submit area; any other value leaves payment open.
    if (stopBills.getIsPaid()==1){
      layoutBillInfoSubmit.setVisibility(View.GONE);
    }

  }

  @OnClick(R.id.btn_submit) public void onClick() {
     // A bill without an order id cannot be paid, so the click does nothing.
     if (stopBills!=null&&stopBills.getOrderId()!=null){
      // A single bill is paid here, so the count passed on is 1.
      postPayPage(stopBills.getOrderId(),stopBills.getPrice(),1);
    }
  }
   /*
  * 付款
  * */
  private void postPayPage(String bills,double total,int number){
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("bills",bills);
    bundle.putDouble("total",total);
    bundle.putInt("number",number);
    bundle.putInt("PAGE_TYPE",1);
    // The pay screen receives everything inside one Bundle under the "STOP_PAY" extra, not as
    // separate extras.
    intent.putExtra("STOP_PAY",bundle);
    // The pay screen reads the other-pay flag from the preferences; it is set from the list that
    // opened this bill, not left from the last list that paid.
    SharedPreferencesHelper.getInstance(getContext()).setOtherPay(getBundle().getString("otherPay", "0"));
    intent.setClass(getActivity(), StopPayMangerActivity.class);
    // Any result comes back to onActivityResult with request code 2.
    startActivityForResult(intent,2);


  }
}
