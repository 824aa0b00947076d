/*
 * Offers a full-screen popup with album, camera and cancel buttons for picking an image through
 * the TakePhoto library. Each click first gets the TakePhoto, making it on first use, sets
 * gallery, orientation and Luban compression options, and prepares a temp file under external
 * storage. Album and camera then crop to 800 by 800 only when setIMAGE_TYPE chose IMAGE_HEAD. A
 * TakePhoto made here is built around the fragment and the TakeResultListener given at
 * construction. startAlbum is a separate path that opens the system picker from the fragment once
 * camera permission is granted.
 */
package com.zenrazo.smartcity.UI.View;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zenrazo.smartcity.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class SelectImagePop extends PopupWindow{
    private Context context;
    private Fragment fragment;
    private File file;
    private InvokeListener invokeListener;
    TakePhoto.TakeResultListener takeResultListener;
    private TakePhoto takePhoto;

    private InvokeParam invokeParam;
    //当前要传图片的类型
    public static int IMAGE_HEAD=1;//头像

    public static int IMAGE_PERSON_CARD=2;//身份证

    private int IMAGE_CAR_CARD=3;//行车证
    /**
     * Stays -1 until setIMAGE_TYPE is called, and -1 means no crop.
     */
    private int IMAGE_TYPE=-1;

    /**
     * Request code for the permission request sent from startAlbum.
     */
    public final static int RC_CAMERA =100;


    /**
     * Request codes passed by startCapture and startAlbum, so the fragment can tell the two
     * results apart.
     */
    public final static int TYPE_CAMERA=0;
    public final static int TYPE_PHOTO=1;
    /**
     * init runs first; takeResultListener and takePhoto are read only on a button click, after
     * this constructor has returned.
     */
    public SelectImagePop(Context context, AttributeSet attrs, int defStyleAttr,Fragment fragment, TakePhoto.TakeResultListener takeResultListener,TakePhoto takePhoto) {
        super(context, attrs, defStyleAttr);
        this.fragment=fragment;
        init(context);
        context=this.context;
        this.takeResultListener=takeResultListener;
        this.takePhoto= takePhoto;
    }

    /**
     * Passes null attrs, then default style 0, through the other constructors.
     */
    public SelectImagePop(Context context,  Fragment fragment, TakePhoto.TakeResultListener takeResultListener,TakePhoto takePhoto) {
        this(context,null,fragment,takeResultListener,takePhoto);
    }

    public SelectImagePop(Context context,AttributeSet attrs,  Fragment fragment, TakePhoto.TakeResultListener takeResultListener,TakePhoto takePhoto) {
        this(context,attrs,0,fragment,takeResultListener,takePhoto);
    }
    public void setTakePhoto(TakePhoto takePhoto){
        this.takePhoto=takePhoto;
    }

    public InvokeListener getInvokeListener() {
        return invokeListener;
    }

    /**
     * Must be set before the first getTakePhoto call when no TakePhoto was passed in, because the
     * TakePhoto built there is bound to this listener.
     */
    public void setInvokeListener(InvokeListener invokeListener) {
        this.invokeListener = invokeListener;
    }

    private void init(Context context){
        View view= View.inflate(context,R.layout.pop_select_window,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        Button btnAlbum,btnPhoto,btnCanel;
       btnAlbum= (Button) view.findViewById(R.id.btn_album);
        btnPhoto = (Button) view.findViewById(R.id.btn_photo);
        btnCanel = (Button) view.findViewById(R.id.btn_cancel);
       View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every button, cancel included. getTakePhoto makes the TakePhoto on first use.
                TakePhoto takePhoto = getTakePhoto();
                configTakePhotoOption(takePhoto);
                configCompress(takePhoto);
                // The file name is the current time in milliseconds, so 12345 gives
                // temp/12345.jpg, and the parent folder is made when missing. Only the camera
                // branch uses the URI.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        //"选择取消";
                        dismiss();
                        break;
                    case R.id.btn_album:
                       // "打开相册";
                        dismiss();
                        if (IMAGE_TYPE==IMAGE_HEAD){
                            // Picks one image from the gallery and crops it with the 800 by 800
                            // options.
                            takePhoto.onPickMultipleWithCrop(1,getCropOptions());

                        }else {
                            takePhoto.onPickFromGallery();

                        }
                        break;
                    case R.id.btn_photo:
                        //"打开相机";
                        dismiss();

                        if (IMAGE_TYPE==IMAGE_HEAD){
                            takePhoto.onPickFromCaptureWithCrop(imageUri,getCropOptions());

                        }else {

                            takePhoto.onPickFromCapture(imageUri);
                        }
                        break;

                }
            }
        } ;
        btnAlbum.setOnClickListener(onClickListener);
        btnCanel.setOnClickListener(onClickListener);
        btnPhoto.setOnClickListener(onClickListener);
    }
    public void startAlbum() {
            //如果没有对应权限则申请权限
        if (AndPermission.hasPermission(fragment.getActivity(), Manifest.permission.CAMERA)) {
            try {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, TYPE_PHOTO);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                try {
                    Intent intent=new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    fragment.startActivityForResult(intent, TYPE_PHOTO);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }else{
            AndPermission.with(fragment).requestCode(RC_CAMERA).permission(Manifest.permission.CAMERA).send();
        }

    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no file set, no output extra is added.
        if (file != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        fragment.startActivityForResult(intent, TYPE_CAMERA);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


    public void showPop(View view){
        if (!this.isShowing()){

            this.showAtLocation(view,Gravity.CENTER_HORIZONTAL,0,0);
        }
    }
    /**
     * Builds the TakePhoto once, wrapping a TakePhotoImpl for the fragment in a
     * TakePhotoInvocationHandler made from invokeListener, and reuses it afterwards. A TakePhoto
     * given through the constructor or setTakePhoto is used as it is.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {

            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeListener)
                    .bind(new TakePhotoImpl(fragment, takeResultListener));
        }

        return takePhoto;
    }
    private void configCompress(TakePhoto takePhoto) {


        // Compressed images are limited to 800 by 800 and a max size of 2 * 1024 * 1024 = 2097152.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(2 * 1024 * 1024)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option);
        takePhoto.onEnableCompress(config, false);
    }
    private CropOptions getCropOptions() {

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        // Uses the library's own crop screen for the crop.
        builder.setWithOwnCrop(true);
        return builder.create();
    }
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        //使用自带相册
        builder.setWithOwnGallery(true);
        //使用纠正方向
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());

    }

    public void setIMAGE_TYPE(int iMAGE_TYPE) {
        this.IMAGE_TYPE = iMAGE_TYPE;
    }

}
