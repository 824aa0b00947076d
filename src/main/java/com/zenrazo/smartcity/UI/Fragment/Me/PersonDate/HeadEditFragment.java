/*
 * Shows the current head image from the URI UserShared gives, with a placeholder when that is
 * empty or fails to load. The select button opens SelectImagePop set to IMAGE_HEAD, and camera or
 * album answers reach TakePhoto through onActivityResult. takeSuccess uploads the compressed file
 * at once, with no confirmation step. On success personEditImp is told and the fragment pops
 * itself, while the back button pops without uploading.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.View.SelectImagePop;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.PersonEditImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.UserShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import java.io.File;

/**
 * Shows the head image and changes it: SelectImagePop picks a photo from the album or the camera,
 * TakePhoto hands it back cropped and compressed, and it is uploaded as the head image (type 1).
 * setPersonEditImp must be called before the fragment is shown.
 */
public class HeadEditFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    /**
     * Looked up by id in initView rather than bound; it only ever shows the stored image, not a
     * newly picked one.
     */
    private ImageView imageHead;
    private SelectImagePop selectImagePop;
    private PersonEditImp personEditImp;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_person_date_edit_head;
    }

    @Override
    protected void initView(final View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageHead = (ImageView) rootView.findViewById(R.id.image_head_edit);
        // The reproduction image stands in both when the stored URI is empty and when loading it
        // fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.reproduction)
                .showImageOnFail(R.mipmap.reproduction)
                .build();
        ImageLoader.getInstance().displayImage(UserShared.getHeadImage(), imageHead, options);
        selectImagePop = new SelectImagePop(getActivity(), this, this, null);
        selectImagePop.setIMAGE_TYPE(SelectImagePop.IMAGE_HEAD);
        rootView.findViewById(R.id.btn_head_edit_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop-up is anchored on the whole root view, not on the button.
                selectImagePop.showPop(rootView);
            }
        });
        rootView.findViewById(R.id.btn_head_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving anything; nothing is sent until a photo comes back.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album and camera answers come here; TakePhoto turns them into takeSuccess and co.
        selectImagePop.getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is the one uploaded.
        File image = new File(result.getImage().getCompressPath());
        // The upload starts as soon as TakePhoto delivers, using the head type, the stored token
        // and the phone from SharedPreferencesHelper.
        ServiceHandler.uploadUserImage(getActivity(), SelectImagePop.IMAGE_HEAD, AppConfigShared.getToken(), image,
                SharedPreferencesHelper.getInstance(getContext()).getPhone(), new HandlerParseFace() {
                    @Override
                    public void success(Object object) {
                        ToastUtils.msg("头像修改成功");
                        // personEditImp is called before the pop, so it must have been set.
                        personEditImp.editFinish();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void failed(int code) {
                        // Every failure code gets the same retry message.
                        ToastUtils.msg("头像上传失败，请稍后重试");
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows TakePhoto's own message for a failed pick.
        ToastUtils.msg(msg);
    }

    @Override
    public void takeCancel() {
    }

    public void setPersonEditImp(PersonEditImp personEditImp) {
        this.personEditImp = personEditImp;
    }
}
