/*
 * Finishes car authentication. The user types a plate and picks a driving licence photo through
 * SelectImagePop, and TakePhoto delivers the compressed file to takeSuccess. submit checks both,
 * fills the AddCar with phone, token and plate, appends the photo to any images already in it and
 * posts it through ServiceHandler.addCar. setHindLayout only takes effect if called before the
 * view is built, and setAddCar only if called before submit runs.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.View.SelectImagePop;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Last step of car authentication: the plate and the driving licence photo. Submitting sends the
 * AddCar, with the earlier steps' name, ID number and photo when there were any, to the server.
 */
public class ThirdSetpFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    @BindView(R.id.layout_step)
    RelativeLayout layoutStep;
    @BindView(R.id.edit_plate)
    EditText editPlate;
    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;
    @BindView(R.id.image_car_card)
    ImageView imageCarCard;
    @BindView(R.id.btn_auth_submit)
    Button btnAuthSubmit;
    private AddCar addCar;
    /**
     * Read once in initView, so it must be set before the view is created; true hides the step
     * header.
     */
    private boolean hindLayout;
    private SelectImagePop selectImagePop;
    /**
     * Compressed licence photo from takeSuccess; null until one is picked, which blocks submit.
     */
    private File carCardFile;

    @Override
    protected void initView(View mRootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Users already through the first steps come here directly, without the step header.
        if (hindLayout) {
            layoutStep.setVisibility(View.GONE);
        }
        selectImagePop = new SelectImagePop(getActivity(), this, this, null);
    }

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_authen_third_step;
    }

    public void setHindLayout(boolean hindLayout) {
        this.hindLayout = hindLayout;
    }

    public void setAddCar(AddCar addCar) {
        this.addCar = addCar;
    }

    @OnClick({R.id.image_car_card, R.id.btn_auth_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_car_card:
                // The pop-up is anchored on the tapped image.
                selectImagePop.showPop(view);
                break;
            case R.id.btn_auth_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed first, so a plate of only spaces counts as empty.
        String plate = editPlate.getText().toString().trim();
        if (plate.equals("")) {
            ToastUtils.msg("请输入车牌号");
            return;
        }
        if (carCardFile == null) {
            ToastUtils.msg("请上传行驶证照片");
            return;
        }
        // When the fragment is reached without earlier steps, a new AddCar is made and its image
        // list starts empty.
        if (addCar == null) {
            addCar = new AddCar();
        }
        // Phone and token are set here on every submit, whichever way the fragment was reached.
        addCar.setPhone(SmartcityApplication.getInstance().getAppCustomer().getMoblie());
        addCar.setToken(AppConfigShared.getToken());
        addCar.setPlate(plate);
        // The earlier images are copied into a new list and the licence is appended after them: on
        // a first submit [card] becomes [card, licence].
        List<File> images = new ArrayList<>();
        if (addCar.getImages() != null) {
            images.addAll(addCar.getImages());
        }
        images.add(carCardFile);
        addCar.setImages(images);
        ServiceHandler.addCar(addCar, getActivity(), new HandlerBaseFace() {
            @Override
            public void success() {
                ToastUtils.msg("提交成功，请等待审核");
                // Success closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }

            @Override
            public void failed(int code) {
                // 1 is the server's refusal: a malformed plate, a plate another user holds or a
                // bad ID number.
                ToastUtils.msg(code == 1 ? "提交失败，请检查车牌号和身份信息" : "提交失败，请稍后再试");
            }

            @Override
            public void error() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results reach TakePhoto only through this call.
        selectImagePop.getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // A later pick replaces both the file and the preview.
        carCardFile = new File(result.getImage().getCompressPath());
        imageCarCard.setImageBitmap(BitmapFactory.decodeFile(carCardFile.getPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.msg(msg);
    }

    @Override
    public void takeCancel() {
    }
}
