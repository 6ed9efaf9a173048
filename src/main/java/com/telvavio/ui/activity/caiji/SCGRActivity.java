/*
 * Gathers a collector's profile (three text fields, a job, a sex, a city and two cropped,
 * compressed photos) and sends it in one upload request. Every click goes through one OnClick
 * listener, which sets zhuangtai and opens a full-screen popup through shengji_tankuang. The job
 * and city lists are filled only after a BuildApi request answers in myCallBack. Popup picks and
 * takeSuccess write the shared fields zhiye, sex, c_id, path1 and path2, and goSC_GRMP reads them.
 * photo_type and type must both be set before TakePhoto reports back, because takeSuccess uses
 * them to choose the image slot and the shape of the result.
 */
package com.telvavio.ui.activity.caiji;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvavio.R;
import com.telvavio.base.MyApp;
import com.telvavio.bean.SSQBean;
import com.telvavio.bean.WX_ZYLBbean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.picker.InitAreaTask;
import com.telvavio.utils.picker.Util;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 采集员--------编辑个人资料(上传个人名片)
 */
public class SCGRActivity extends TakePhotoActivity implements InitAreaTask.onLoadingAddressListener {

    PopupWindow QuYu_window;
    View Back;
    /**
     * Each shengji_tankuang call reassigns this to the list in the newest popup, so myCallBack
     * fills whichever list was inflated last.
     */
    RecyclerView Rc_Sheng;
    TextView xuanze;
    WebView webView;

    PopupWindow ShiJi_window;
    View Back1;

    /**
     * Each shengji_tankuang call replaces this with a new PopupWindow. Every pick handler and the
     * Back view dismiss whichever popup is current.
     */
    PopupWindow ShengJi_window;
    View Back2;
    ProgressBar progressBar;

    /**
     * Request codes passed to BuildApi and handed back as qcl in onSuccess, so one callback can
     * tell the replies apart. EWM_QCL carries the city-list request.
     */
    private final int EWM_QCL = 17;
    private final int WX_ZYLB_QCL = 18;
    private final int SC_GRMP_QCL = 19;

    View Back3;
    View Back4;
    /**
     * Set to 1 by the camera choice and 2 by the gallery choice. takeSuccess reads
     * result.getImage() for 1 and the first entry of getImages() otherwise.
     */
    private int type = 1;
    private int ssqType = 1;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    /**
     * Holds the city level being shown. Each EWM_QCL reply clears and refills it in place, and the
     * adapter is built on this same list, so it must exist before any request; onCreate creates
     * it.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    /**
     * id and p_id both receive the id of the first-level entry that was picked; goSSQ sends id.
     */
    private int id = 0;
    private int p_id;
    /**
     * 0 means no city has been chosen yet, and goSC_GRMP will not upload until a second-level pick
     * sets it.
     */
    private int c_id = 0;
    private String leixing;
    /**
     * Chooses which list shengji_tankuang builds, compared with equals against three fixed
     * strings; the initial empty value matches none of them.
     */
    private String zhuangtai = "";
    private String name = "";
    private String phone;
    private String pwd;
    private String zhiye;
    private int text_id;
    private int m_id;
    private List<String> arrayList_zy;
    /**
     * 0 means not chosen; the gender popup sets 1, 2 or 3 for positions 0, 1 and 2.
     */
    private int sex = 0;
    /**
     * Compressed file paths of the two photos; each stays empty until takeSuccess fills its slot,
     * and goSC_GRMP requires both.
     */
    private String path1 = "";
    private String path2 = "";
    //微信二维码 和微信二维码压缩
    private Uri uritempFile;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    private TakePhoto takePhoto;


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.shoujihao)
    EditText shoujihao;
    @BindView(R.id.zhucema)
    EditText zhucema;
    @BindView(R.id.LA_yunyingshang)
    LinearLayout LA_yunyingshang;
    @BindView(R.id.LA_chengshi)
    LinearLayout LA_chengshi;
    @BindView(R.id.LA_haoduan)
    LinearLayout LA_haoduan;
    @BindView(R.id.shang_V)
    RelativeLayout shang_V;
    @BindView(R.id.ewm_V)
    RelativeLayout ewm_V;
    @BindView(R.id.denglu)
    Button denglu;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.logo_ewm)
    ImageView logo_ewm;
    @BindView(R.id.text_chengshi)
    TextView text_chengshi;
    @BindView(R.id.text_haoduan)
    TextView text_haoduan;
    @BindView(R.id.textview_yunyingshang)
    TextView textview_yunyingshang;
    @BindView(R.id.text_nicheng)
    EditText text_nicheng;
    private Dialog dialog;

    //-1-----未选择  1----logo  2----logo_ewm
    private int photo_type = -1;


    /**
     * Must run after onCreate has called super, since it fetches the TakePhoto instance. Cropping
     * is locked to a 3:3 (square) ratio with the library's own cropper, and compression caps
     * output at 50 * 1024 = 51200 bytes and 800 pixels.
     */
    private void FF_init() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(3).setAspectY(3).setWithOwnCrop(true).create();
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
    }


    /**
     * ssqType picks the list level: 1 asks for the top level, 2 asks for the children of the entry
     * whose id is stored in id. The log prints type, but the request uses ssqType.
     */
    private void goSSQ() {
        Log.d("城市数据", "type=" + type + "id=" + id);
        BuildApi.goSSQ(EWM_QCL, ssqType, id, myCallBack);
    }

    /**
     * The popup is not opened here; the WX_ZYLB_QCL branch of myCallBack opens it once the job
     * list arrives.
     */
    private void goWX_ZYLB() {
        BuildApi.goWX_ZYLB(WX_ZYLB_QCL, myCallBack);

    }

    /**
     * name, phone and pwd come from isRight, which has to run first. Both photos, a job, a sex and
     * a city must be set; otherwise only a toast is shown and nothing is sent.
     */
    private void goSC_GRMP() {
        if (!TextUtils.isEmpty(path1) && !TextUtils.isEmpty(path2) && !TextUtils.isEmpty(zhiye) && sex != 0 && c_id != 0) {
            BuildApi.goSC_GRMP(SC_GRMP_QCL, MyApp.getToken(), name, path1, path2, phone, pwd, zhiye, sex, c_id, myCallBack);
        } else {
            ToastUtils.showShort(SCGRActivity.this, "请选择所有信息再进行上传!");
        }

    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int qcl, Object response) {
            // Replies are told apart by the request code, not by the response type; each cast
            // below matches the bean its request returns.
            switch (qcl) {
                case EWM_QCL:
                    SSQBean ssqBean = (SSQBean) response;
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // is built on this same list reference.
                    arrayList.clear();
                    arrayList.addAll(ssqBean.getData());
                    Log.d("城市数据", arrayList.size() + "");
                    // Rc_Sheng belongs to the popup that shengji_tankuang just showed, so the
                    // reply fills that popup.
                    Rc_Sheng.setLayoutManager(new LinearLayoutManager(SCGRActivity.this));
                    gridAdapterDxMb = new GridAdapter_CJ_SP(SCGRActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                        Intent intent = null;

                        @Override
                        public void onClick(int position) {
                            switch (ssqType) {
                                case 1:
                                    // First level picked: store its id and open a fresh popup.
                                    // zhuangtai is still "目标城市", so the new popup calls goSSQ with
                                    // ssqType 2 and loads the children of this entry.
                                    ssqType = 2;
                                    id = arrayList.get(position).getId();
                                    p_id = arrayList.get(position).getId();
                                    ShengJi_window.dismiss();
                                    shengji_tankuang();
                                    break;
                                case 2:
                                    // Second level picked: reset ssqType so the next opening starts
                                    // again from the top level. c_id becomes non-zero, which
                                    // goSC_GRMP requires.
                                    ssqType = 1;
                                    text_haoduan.setText("城市    " + arrayList.get(position).getName());
                                    c_id = arrayList.get(position).getId();
                                    ShengJi_window.dismiss();
                                    break;
                            }
                        }
                    }, leixing, zhuangtai, arrayList);
                    gridAdapterDxMb.notifyDataSetChanged();
                    Rc_Sheng.setAdapter(gridAdapterDxMb);
                    break;
                case WX_ZYLB_QCL:
                    WX_ZYLBbean wx_zylBbean = (WX_ZYLBbean) response;
                    arrayList_zy = new ArrayList<>();
                    // Makes shengji_tankuang take the job branch, which builds its adapter on
                    // arrayList_zy.
                    zhuangtai = "职业列表";
                    arrayList_zy.clear();
                    arrayList_zy.addAll(wx_zylBbean.getData());
                    shengji_tankuang();
                    break;
                case SC_GRMP_QCL:
                    // Only a toast on success; the form keeps all of its values.
                    Toast.makeText(SCGRActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onSuccessList(int qcl, List response) {

        }

        @Override
        public void onFail(int code, String msg) {
            // Every failed request shows the server message, and popup and field state stay as
            // they were.
            Toast.makeText(SCGRActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Copies the three text fields into name, phone and pwd, and returns true only when none is
     * empty; otherwise it toasts and returns false.
     */
    private boolean isRight() {
        name = text_nicheng.getText().toString();
        phone = shoujihao.getText().toString();
        pwd = zhucema.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name)) {
            return true;
        } else {
            ToastUtils.showShort(SCGRActivity.this, "微信号，手机号和微信昵称不能为空!");
        }
        return false;
    }

    /**
     * When every character of text fits in ISO-8859-1, its Latin-1 bytes are decoded again as
     * UTF-8; for example "Ã©" becomes bytes C3 A9 and then "é". Other text comes back unchanged,
     * and any exception yields "".
     */
    public static String recode(String text) {
        try {
            boolean fitsLatin1 = Charset.forName("ISO-8859-1").newEncoder().canEncode(text);
            return fitsLatin1 ? new String(text.getBytes("ISO-8859-1"), "UTF-8") : text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 图片来源选择对话框(相机/相册)
     */

    private void setImageChooseDialog() {
        final AlertDialog.Builder b = new AlertDialog.Builder(this);
        LayoutInflater m_inflater;
        View m_view;
        m_inflater = LayoutInflater.from(this);
        m_view = m_inflater.inflate(R.layout.dialog_image_choose, null);
        b.setView(m_view);
        TextView camera = m_view.findViewById(R.id.camera);

        TextView photo = m_view.findViewById(R.id.photo);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                // The file name is the current time in milliseconds plus "crop.jpg" in the
                // external cache dir. It is deleted if present and then created, so TakePhoto gets
                // an empty target; an IOException is only printed and the pick still goes ahead.
                File file = new File(getExternalCacheDir(), System.currentTimeMillis() + "crop.jpg");
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Compression is switched on before each pick, so takeSuccess can read
                // getCompressPath for camera and gallery alike.
                takePhoto.onEnableCompress(compressConfig, true);
                uritempFile = Uri.fromFile(file);
                takePhoto.onPickFromCaptureWithCrop(uritempFile, cropOptions);
                // dialog is assigned below, before the dialog is shown, so it is already set when
                // any click can happen.
                dialog.dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                File file = new File(getExternalCacheDir(), System.currentTimeMillis() + "crop.jpg");
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                takePhoto.onEnableCompress(compressConfig, true);
                uritempFile = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(uritempFile, cropOptions);
                dialog.dismiss();
            }
        });
        dialog = b.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scgr);
        // Created before binding and listeners, so myCallBack always has a list to clear.
        arrayList = new ArrayList<>();
        ButterKnife.bind(this);
        FF_init();
        setListeners();
        leixing = "百度地图";
    }

    @Override
    public void onLoadFinished() {
        progressDialog.dismiss();
    }

    private Dialog progressDialog;

    @Override
    public void onLoading() {
        progressDialog = Util.createLoadingDialog(this, "请稍等...", true, 0);
        progressDialog.show();
    }

    /**
     * A single listener shared by the seven bound views, which dispatches on the view id.
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.LA_yunyingshang:
                    // No popup opens here; it appears when the job list reply reaches myCallBack.
                    zhuangtai = "职业列表";
                    goWX_ZYLB();
                    break;
                case R.id.LA_chengshi:
                    zhuangtai = "微信性别";
                    shengji_tankuang();
                    break;
                case R.id.LA_haoduan:
                    // Resetting the level means the city picker always starts from the top, even
                    // if an earlier pick stopped after the first level.
                    ssqType = 1;
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.shang_V:
                    // photo_type tells takeSuccess which image slot the chosen picture fills.
                    photo_type = 1;
                    setImageChooseDialog();
                    break;
                case R.id.ewm_V:
                    photo_type = 2;
                    setImageChooseDialog();
                    break;
                case R.id.denglu:
                    // isRight has to fill name, phone and pwd before goSC_GRMP reads them.
                    if (isRight()) {
                        goSC_GRMP();
                    }
                    break;

            }
        }
    }

    /**
     * Builds a new full-screen popup on each call and chooses its list by zhuangtai. The job and
     * gender lists get their adapters here, but the city branch leaves the list empty until the
     * EWM_QCL reply sets one. Picking a first-level city calls this again, so each level gets its
     * own popup.
     */
    public void shengji_tankuang() {
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);
        if (zhuangtai.equals("职业列表")) {
            xuanze.setText("请选择您的职业");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(SCGRActivity.this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(SCGRActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(int position) {
                    // The trimmed job name is both shown and stored in zhiye, which goSC_GRMP
                    // requires.
                    textview_yunyingshang.setText("职业    " + arrayList_zy.get(position).trim());
                    zhiye = arrayList_zy.get(position).trim();
                    ShengJi_window.dismiss();
                }
            }, zhuangtai, arrayList_zy);
            gridAdapterDxMb.notifyDataSetChanged();
            Rc_Sheng.setAdapter(gridAdapterDxMb);

        } else if (zhuangtai.equals("微信性别")) {
            xuanze.setText("请选择您的性别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(SCGRActivity.this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(SCGRActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(int position) {
                    // Positions 0, 1 and 2 map to sex 1, 2 and 3. Any other position returns
                    // without changing sex or dismissing the popup.
                    switch (position) {
                        case 0:
                            text_chengshi.setText("性别    男");
                            sex = 1;
                            break;
                        case 1:
                            text_chengshi.setText("性别    女");
                            sex = 2;
                            break;
                        case 2:
                            text_chengshi.setText("性别    保密");
                            sex = 3;
                            break;
                        default:
                            return;
                    }
                    ShengJi_window.dismiss();
                }
            }, zhuangtai);
            Rc_Sheng.setAdapter(gridAdapterDxMb);

        } else if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择您所在的城市");
            // The reply arrives later in myCallBack and fills this popup's Rc_Sheng.
            goSSQ();
        }

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        // Applies the focusable and outside-touch settings before the popup is shown centred over
        // its own Back view.
        ShengJi_window.update();
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }

    /**
     * Must come after ButterKnife.bind, because the bound fields are null before it runs.
     */
    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
        LA_yunyingshang.setOnClickListener(onClick);
        LA_chengshi.setOnClickListener(onClick);
        LA_haoduan.setOnClickListener(onClick);
        shang_V.setOnClickListener(onClick);
        ewm_V.setOnClickListener(onClick);
        denglu.setOnClickListener(onClick);

    }

    /**
     * takephoto
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        switch (photo_type) {
            case 1:
                if (type == 1) {
                    TImage image = result.getImage();
                    path1 = image.getCompressPath();//压缩
                    Glide.with(this).load(path1).into(logo);
                } else {
                    TImage image = result.getImages().get(0);
                    path1 = image.getCompressPath();//压缩
                    Glide.with(this).load(path1).into(logo);

                }
                break;

            case 2:
                if (type == 1) {
                    TImage image = result.getImage();
                    path2 = image.getCompressPath();//压缩
                    Glide.with(this).load(path2).into(logo_ewm);
                } else {
                    TImage image = result.getImages().get(0);
                    path2 = image.getCompressPath();//压缩
                    Glide.with(this).load(path2).into(logo_ewm);

                }
                break;
        }

    }

}
