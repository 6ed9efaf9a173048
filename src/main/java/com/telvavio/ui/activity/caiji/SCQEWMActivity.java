/*
 * Collects a group's number, name, level and a QR image, then uploads them in one request. The
 * image comes from the TakePhoto library. Tapping the image area opens a dialog to take a photo or
 * pick one, and either way the image is cropped square and compressed. onActivityResult hands the
 * result back to TakePhoto, which calls takeSuccess with the compressed file path. Upload is
 * refused until all three texts are filled and an image path is set, and a successful upload
 * closes the screen.
 */
package com.telvavio.ui.activity.caiji;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 采集员--------上传微信群: the group's WeChat id, name, level and QR image (goSC_WXQ). The group then
 * shows in WXAActivity's group list.
 */
public class SCQEWMActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_qunhao)
    EditText edit_qunhao;
    @BindView(R.id.edit_qunming)
    EditText edit_qunming;
    @BindView(R.id.edit_dengji)
    EditText edit_dengji;
    @BindView(R.id.ewm_V)
    RelativeLayout ewm_V;
    @BindView(R.id.logo_ewm)
    ImageView logo_ewm;
    @BindView(R.id.denglu)
    Button denglu;

    private final int SC_WXQ_QCL = 17;
    /**
     * This is created at field init rather than in onCreate because the dialog's camera and photo
     * buttons reuse the same listener.
     */
    private final OnClick click = new OnClick();
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    /**
     * The compressed image file from the last takeSuccess; it stays empty until an image has been
     * chosen, and while empty it blocks upload.
     */
    private String path = "";
    private Dialog dialog;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scqewm);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        takePhoto = new TakePhotoImpl(this, this);
        // Aspect 3:3 gives a square crop, done by the library's own cropper.
        cropOptions = new CropOptions.Builder().setAspectX(3).setAspectY(3).setWithOwnCrop(true).create();
        // Compressed output is limited to 50 * 1024 = 51200 bytes and a maximum pixel size of 800.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        back.setOnClickListener(click);
        ewm_V.setOnClickListener(click);
        denglu.setOnClickListener(click);
    }

    private void goSC_WXQ() {
        String qunhao = edit_qunhao.getText().toString().trim();
        String qunming = edit_qunming.getText().toString().trim();
        String dengji = edit_dengji.getText().toString().trim();
        if (qunhao.equals("") || qunming.equals("") || dengji.equals("")) {
            ToastUtils.showShort(this, "群号，群名称和群等级不能为空!");
        } else if (path.equals("")) {
            ToastUtils.showShort(this, "请选择群二维码再进行上传!");
        } else {
            mSVProgressHUD.showWithStatus("上传中..", SVProgressHUD.SVProgressHUDMaskType.Black);
            // The level text is parsed as an int here.
            BuildApi.goSC_WXQ(SC_WXQ_QCL, MyApp.getToken(), path, qunhao, qunming, Integer.parseInt(dengji), myCallBack);
        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.ewm_V:
                    // A new dialog is built on each tap; the dialog field keeps the latest one so
                    // that the camera or photo click can dismiss it.
                    View view = getLayoutInflater().inflate(R.layout.dialog_image_choose, null);
                    view.findViewById(R.id.camera).setOnClickListener(click);
                    view.findViewById(R.id.photo).setOnClickListener(click);
                    dialog = new AlertDialog.Builder(SCQEWMActivity.this).setView(view).create();
                    dialog.show();
                    break;
                case R.id.camera:
                case R.id.photo:
                    // Each pick writes to a new file in the external cache dir, named by the
                    // current time in milliseconds, so earlier results are not overwritten.
                    Uri uri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "crop.jpg"));
                    // Compression is switched on before the pick so the result carries a
                    // compressed path for takeSuccess.
                    takePhoto.onEnableCompress(compressConfig, true);
                    if (v.getId() == R.id.camera) {
                        takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                    } else {
                        takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                    }
                    // The dialog closes once the pick has started, and the result arrives later
                    // through onActivityResult.
                    dialog.dismiss();
                    break;
                case R.id.denglu:
                    goSC_WXQ();
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            // Only the upload uses this callback, so any success dismisses the HUD and closes the
            // screen without checking the tag.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(SCQEWMActivity.this, "上传成功！");
            finish();
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(SCQEWMActivity.this, msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see every activity result to finish the capture or crop and then call
        // takeSuccess or takeFail.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path, not the original, is both shown here and later uploaded.
        path = result.getImage().getCompressPath();
        Glide.with(this).load(path).into(logo_ewm);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void takeCancel() {
    }
}
