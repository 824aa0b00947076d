package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TakePhoto library, which can't be had here. It starts the system's gallery
 * (ACTION_PICK, image/*) or camera (ACTION_IMAGE_CAPTURE into the given file Uri) from the
 * fragment, and in onActivityResult reads each image, turns it upright if asked, cuts the
 * centre to the crop shape, scales it down to the crop and compression bounds (keeping its
 * aspect), writes it as a JPEG into the app's cache dir (lowering the quality until it fits the
 * size limit) and hands it to the listener. A cancelled pick calls takeCancel; an image that
 * can't be read calls takeFail.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 0x7A01;
    private static final int RC_CAPTURE = 0x7A02;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri captureUri;
    private int limit = 1;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions cropOptions) {
        pick(limit, cropOptions);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions) {
        capture(outPutUri, cropOptions);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // No progress dialog here: processing is quick and runs in onActivityResult.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void pick(int limit, CropOptions cropOptions) {
        this.limit = limit;
        this.cropOptions = cropOptions;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (limit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_PICK);
    }

    private void capture(Uri outPutUri, CropOptions cropOptions) {
        this.limit = 1;
        this.cropOptions = cropOptions;
        this.captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有可用的相册或相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == RC_CAPTURE) {
            if (captureUri != null) uris.add(captureUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system gallery is only asked to allow several images and does not stop the
                // user at limit, so any images picked beyond limit are silently dropped here. The
                // TakePhoto library instead uses its own multi-select gallery, which holds the
                // user to limit while picking.
                for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (uris.isEmpty()) {
            listener.takeFail(new TResult(images), "没有取到图片");
            return;
        }
        for (int i = 0; i < uris.size(); i++) {
            try {
                images.add(process(uris.get(i), i));
            } catch (IOException e) {
                listener.takeFail(new TResult(images), "图片无法读取：" + e.getMessage());
                return;
            }
        }
        listener.takeSuccess(new TResult(images));
    }

    private TImage process(Uri uri, int index) throws IOException {
        Context context = fragment.getActivity();
        String stamp = System.currentTimeMillis() + "_" + index;
        File original;
        if ("file".equals(uri.getScheme())) {
            original = new File(uri.getPath());
        } else {
            original = new File(context.getCacheDir(), "takephoto_" + stamp + "_original");
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException(uri.toString());
            copy(in, new FileOutputStream(original));
        }

        int maxWidth = 0, maxHeight = 0, maxSize = 0;
        if (compressConfig != null && compressConfig.getLubanOptions() != null) {
            LubanOptions luban = compressConfig.getLubanOptions();
            maxWidth = luban.getMaxWidth();
            maxHeight = luban.getMaxHeight();
            maxSize = luban.getMaxSize();
        }
        if (cropOptions != null) {
            maxWidth = smallerBound(maxWidth, cropOptions.getOutputX());
            maxHeight = smallerBound(maxHeight, cropOptions.getOutputY());
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("不是图片 " + uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while ((maxWidth > 0 && bounds.outWidth / (opts.inSampleSize * 2) >= maxWidth)
                && (maxHeight > 0 && bounds.outHeight / (opts.inSampleSize * 2) >= maxHeight)) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), opts);
        if (bitmap == null) throw new IOException("不是图片 " + uri);

        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            int degrees = rotation(original);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        if (cropOptions != null && cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            float shape = (float) cropOptions.getOutputX() / cropOptions.getOutputY();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = w, ch = h;
            // The TakePhoto library opens a crop screen (the system's or its own) where the user
            // chooses the area. This stub shows no screen and always keeps the centre. For
            // example, a 4000x3000 image with a 1:1 outputX:outputY is wider than the shape, so cw
            // = round(3000 × 1) = 3000 and ch stays 3000, cut from x = (4000 − 3000) / 2 = 500, y
            // = 0.
            if ((float) w / h > shape) cw = Math.max(1, Math.round(h * shape));
            else ch = Math.max(1, Math.round(w / shape));
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        while (maxSize > 0 && jpeg.size() > maxSize && quality > 10) {
            quality -= 10;
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        File compressed = new File(context.getCacheDir(), "takephoto_" + stamp + ".jpg");
        OutputStream out = new FileOutputStream(compressed);
        try {
            jpeg.writeTo(out);
        } finally {
            out.close();
        }
        return new TImage(original.getPath(), compressed.getPath());
    }

    /** The smaller of two bounds, where 0 means none. */
    private static int smallerBound(int a, int b) {
        if (a <= 0) return b;
        if (b <= 0) return a;
        return Math.min(a, b);
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (IOException e) {
            // No readable EXIF: leave the image as it is.
        }
        return 0;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
