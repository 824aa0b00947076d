/*
 * Collects the ID card photo for the car authentication flow. Tapping the image opens
 * SelectImagePop, and camera or album answers come back through onActivityResult to TakePhoto,
 * which calls takeSuccess with a compressed file. The next button stores that file in the shared
 * AddCar and swaps in the third step. setAddCar has to run before the next button is pressed.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.View.SelectImagePop;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Second step of car authentication: the ID card photo, picked through SelectImagePop. The photo
 * is added to the AddCar from the first step, which goes on to ThirdSetpFragment.
 */
public class SecondStepFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    @BindView(R.id.authen_waring)
    TextView authenWaring;
    @BindView(R.id.label_first_step)
    TextView labelFirstStep;
    @BindView(R.id.label_second_step)
    TextView labelSecondStep;
    @BindView(R.id.item_second_step)
    TextView itemSecondStep;
    @BindView(R.id.item_third_step)
    TextView itemThirdStep;
    @BindView(R.id.label_third_step)
    TextView labelThirdStep;
    @BindView(R.id.text_authen_second_step)
    TextView textAuthenSecondStep;
    @BindView(R.id.text_authen_first_step)
    TextView textAuthenFirstStep;
    @BindView(R.id.text_authen_third_step)
    TextView textAuthenThirdStep;
    @BindView(R.id.btn_step)
    Button btnStep;
    @BindView(R.id.image_person_card)
    ImageView imagePersonCard;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.layout_step)
    RelativeLayout layoutStep;
    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;
    /**
     * Request object carried through the steps; set by setAddCar and passed on unchanged apart
     * from its image list.
     */
    private AddCar addCar;
    private SelectImagePop selectImagePop;
    /**
     * Compressed ID card photo; stays null until takeSuccess runs, and the next button refuses to
     * move on while it is null.
     */
    private File cardFile;

    @Override
    protected void initView(View mRootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectImagePop = new SelectImagePop(getActivity(), this, this, null);
        selectImagePop.setIMAGE_TYPE(SelectImagePop.IMAGE_PERSON_CARD);
    }

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_authen_second_step;
    }

    public void setAddCar(AddCar addCar) {
        this.addCar = addCar;
    }

    @OnClick({R.id.image_person_card, R.id.btn_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_person_card:
                // The pop-up is anchored on the tapped image.
                selectImagePop.showPop(view);
                break;
            case R.id.btn_step:
                // Without a photo a toast asks for the ID card picture and the step stays put.
                if (cardFile == null) {
                    ToastUtils.msg("请上传身份证照片");
                    return;
                }
                // A fresh list replaces whatever images addCar held, so it carries exactly one
                // file, the card photo, into the third step.
                List<File> images = new ArrayList<>();
                images.add(cardFile);
                addCar.setImages(images);
                // The third step replaces this fragment in the person_date_autj_fm container; the
                // transaction is not added to the back stack.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ThirdSetpFragment thirdSetpFragment = new ThirdSetpFragment();
                thirdSetpFragment.setAddCar(addCar);
                transaction.replace(R.id.person_date_autj_fm, thirdSetpFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results reach TakePhoto only through this call, which then fires
        // takeSuccess, takeFail or takeCancel.
        selectImagePop.getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is kept and decoded in full for the preview; picking again
        // overwrites the earlier file.
        cardFile = new File(result.getImage().getCompressPath());
        imagePersonCard.setImageBitmap(BitmapFactory.decodeFile(cardFile.getPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.msg(msg);
    }

    @Override
    public void takeCancel() {
    }
}
