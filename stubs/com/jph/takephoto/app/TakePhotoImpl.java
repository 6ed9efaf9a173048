// Stands in for TakePhoto's TakePhotoImpl (com.jph.takephoto, not served): starts the system camera or gallery, then
// crops the returned picture to the aspect ratio and compresses it to the configured limits.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_CAPTURE = 1001;
    private static final int RC_GALLERY = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, so no dialog appears while
        // compressing, unlike TakePhoto, which shows a progress dialog when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        // The camera is another app: it writes through the app's FileProvider, as file:// may not leave the app.
        captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), RC_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), RC_GALLERY);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        try {
            if (resultCode != Activity.RESULT_OK) {
                listener.takeCancel();
                return;
            }
            Uri source = requestCode == RC_CAPTURE ? captureUri : data == null ? null : data.getData();
            TImage image = new TImage(save(source));
            listener.takeSuccess(new TResult(image));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        } finally {
            // Each pick sets its options again, as the caller does before every pick.
            cropOptions = null;
            compressConfig = null;
        }
    }

    /** Decodes the picture, crops and shrinks it, and writes it as JPEG; returns the file's path. */
    private String save(Uri source) throws IOException {
        Bitmap bitmap = null;
        if (source != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("图片读取失败");
        }
        if (cropOptions != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
            int ch = Math.min(h, w * cropOptions.getAspectY() / cropOptions.getAspectX());
            // The crop here is the largest centered region of the aspect ratio, cut with no crop
            // screen, unlike TakePhoto, which lets the user adjust the crop area.
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        int quality = 100;
        if (compressConfig != null) {
            float scale = Math.min(1f, (float) compressConfig.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            quality = 90;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig != null && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = outPutUri != null && outPutUri.getPath() != null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getPath();
    }
}
