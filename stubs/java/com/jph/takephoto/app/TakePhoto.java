package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Stand-in for the TakePhoto library, which can't be had here: picks an image from the gallery or the camera
 * and hands back a processed copy (see TakePhotoImpl). The host forwards onActivityResult to it.
 */
public interface TakePhoto {
    void onPickFromGallery();

    /** Picks up to limit images from the gallery, each cropped as cropOptions says. */
    void onPickMultipleWithCrop(int limit, CropOptions cropOptions);

    /** Takes a photo with the camera into outPutUri (a file: Uri). */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
