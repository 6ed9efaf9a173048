/*
 * Runs one screen for both post kinds, chosen by the intent's type_gx, which defaults to 1.
 * onCreate requests the category grid and a first post list. Tapping a category or searching
 * reloads the posts through goGX_LBA, which filters by the search text and the selected type_id. A
 * toggled form publishes a post through goFB_GX, with pictures picked through TakePhoto collected
 * in images. Every reply goes to myCallBack, which routes it by tag and refreshes the matching
 * adapter.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.GX_LBABean;
import com.telvavio.bean.GX_LBBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.ui.recyclerview.LinearAdapter_GX;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应/需求 ("type_gx" 1/2): the categories, the hot posts, the posts of a category with a title
 * search, a form that publishes a post (with up to six pictures), and the way to the user's own posts.
 */
public class GYKActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title_activity)
    TextView title_activity;
    @BindView(R.id.Text_wode)
    TextView Text_wode;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.text_sousuo)
    TextView text_sousuo;
    @BindView(R.id.recycler_fenlei)
    RecyclerView recycler_fenlei;
    @BindView(R.id.text_liebiao)
    TextView text_liebiao;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.Text_fabu)
    TextView Text_fabu;
    @BindView(R.id.LA_fabu)
    LinearLayout LA_fabu;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.text_tupian)
    TextView text_tupian;
    @BindView(R.id.button_fabu)
    Button button_fabu;

    /**
     * Reply tags that route each response to its branch in onSuccess.
     */
    private final int GX_LB_QCL = 17;
    private final int GX_LBA_QCL = 18;
    private final int FB_GX_QCL = 19;
    /**
     * fenlei holds the category beans, and labels holds their names at the same index. Both are
     * refilled together so that a grid position picks the same category in each.
     */
    private final ArrayList<GX_LBBean.DataBean> fenlei = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();
    private final ArrayList<GX_LBABean.DataBean> arrayList = new ArrayList<>();
    /**
     * Local compressed paths of the picked pictures, at most six while every pick starts from
     * text_tupian.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private GridAdapter_CJ_SP adapter_fenlei;
    private LinearAdapter_GX adapter;
    private SVProgressHUD mSVProgressHUD;
    private TakePhoto takePhoto;
    private int type_gx;
    /**
     * Selected category id. It stays 0 until a category is tapped, and goFB_GX refuses to publish
     * while it is 0.
     */
    private int type_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gyk);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        takePhoto = new TakePhotoImpl(this, this);
        type_gx = getIntent().getIntExtra("type_gx", 1);
        title_activity.setText(type_gx == 1 ? "供应" : "需求");
        recycler_fenlei.setLayoutManager(new GridLayoutManager(this, 4));
        adapter_fenlei = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Selecting a category sets the filter for later searches and the category of the
                // next post, then reloads the list with that category.
                type_id = fenlei.get(position).getId();
                text_liebiao.setText(labels.get(position));
                text_fenlei.setText("分类：" + labels.get(position));
                goGX_LBA();
            }
        }, "供需分类", labels);
        recycler_fenlei.setAdapter(adapter_fenlei);
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LinearAdapter_GX(this, arrayList);
        recycler_caiji.setAdapter(adapter);
        OnClick click = new OnClick();
        // One listener serves all six views and dispatches by id.
        for (View view : new View[]{back, Text_wode, text_sousuo, Text_fabu, text_tupian, button_fabu}) {
            view.setOnClickListener(click);
        }
        // One HUD covers both requests below; the first reply to arrive dismisses it.
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        // goGX_LB's arguments go out by position as type, page and pageSize.
        BuildApi.goGX_LB(GX_LB_QCL, type_gx, 0, 50, myCallBack);
        // Replies under the same tag as the filtered list, so both replace arrayList and whichever
        // arrives last is shown, until a category tap or a search loads again.
        BuildApi.goGX_TJ_LB(GX_LBA_QCL, MyApp.getToken(), type_gx, myCallBack);
    }

    private void goGX_LBA() {
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        // The last argument goes out as type_id, the category (0: all).
        BuildApi.goGX_LBA(GX_LBA_QCL, MyApp.getToken(), search_edit.getText().toString().trim(), type_gx, type_id, myCallBack);
    }

    private void goFB_GX() {
        String title = edit_title.getText().toString().trim();
        String phone = edit_phone.getText().toString().trim();
        String content = edit_content.getText().toString().trim();
        // Checks run in order: an empty title, phone or content first, then a missing category.
        // Only after both pass is the HUD shown and a request sent.
        if (title.equals("") || phone.equals("") || content.equals("")) {
            ToastUtils.showShort(this, "标题、电话和内容不能为空!");
        } else if (type_id == 0) {
            ToastUtils.showShort(this, "请先在上方选择分类!");
        } else {
            mSVProgressHUD.showWithStatus("发布中..", SVProgressHUD.SVProgressHUDMaskType.Black);
            // Without pictures, a different call is made that takes no picture arguments.
            if (images.isEmpty()) {
                BuildApi.goFB_XQ(FB_GX_QCL, MyApp.getToken(), title, phone, content, type_id, myCallBack);
            } else {
                // Pads to exactly six slots with empty strings. For example, pictures a and b give
                // a, b and four empty strings.
                String[] p = new String[6];
                for (int i = 0; i < 6; i++) {
                    p[i] = i < images.size() ? images.get(i) : "";
                }
                BuildApi.goFB_GX(FB_GX_QCL, MyApp.getToken(), title, phone, content, type_id, p[0], p[1], p[2], p[3], p[4], p[5], myCallBack);
            }
        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_wode:
                    startActivity(new Intent(GYKActivity.this, WDGXLBActivity.class).putExtra("type_gx", type_gx));
                    break;
                case R.id.text_sousuo:
                    // Keeps the selected type_id, so the search runs within the current category,
                    // or across all of them while type_id is 0.
                    text_liebiao.setText("搜索结果");
                    goGX_LBA();
                    break;
                case R.id.Text_fabu:
                    LA_fabu.setVisibility(LA_fabu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;
                case R.id.text_tupian:
                    // Checked before each pick. The cap holds only because every pick starts here;
                    // takeSuccess adds without counting.
                    if (images.size() >= 6) {
                        ToastUtils.showShort(GYKActivity.this, "最多上传6张图片");
                    } else {
                        // Compression is set before each pick so that the result carries a
                        // compressed path, limited to 200 * 1024 = 204800 bytes and 1200 pixels.
                        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(1200).create(), true);
                        takePhoto.onPickFromGallery();
                    }
                    break;
                case R.id.button_fabu:
                    goFB_GX();
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            // Dismissed before routing, so a reply under any tag removes the HUD.
            mSVProgressHUD.dismiss();
            switch (tag) {
                case GX_LB_QCL:
                    // Both lists are cleared and refilled in the same loop to keep their indexes
                    // aligned.
                    fenlei.clear();
                    labels.clear();
                    for (GX_LBBean.DataBean bean : ((GX_LBBean) object).getData()) {
                        fenlei.add(bean);
                        labels.add(bean.getName());
                    }
                    adapter_fenlei.notifyDataSetChanged();
                    break;
                case GX_LBA_QCL:
                    arrayList.clear();
                    arrayList.addAll(((GX_LBABean) object).getData());
                    adapter.notifyDataSetChanged();
                    break;
                case FB_GX_QCL:
                    ToastUtils.showShort(GYKActivity.this, "发布成功");
                    // Title and content are cleared, but the phone is kept for the next post, and
                    // the category stays selected.
                    edit_title.setText("");
                    edit_content.setText("");
                    images.clear();
                    text_tupian.setText("添加图片（0/6）");
                    LA_fabu.setVisibility(View.GONE);
                    // Reloads the list with the current search text and category, so the new post
                    // can appear.
                    goGX_LBA();
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(GYKActivity.this, msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must receive the gallery result, because it is what calls takeSuccess or
        // takeFail.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Stores the compressed file path, which goFB_GX later sends as one of the six picture
        // arguments.
        images.add(result.getImage().getCompressPath());
        text_tupian.setText("添加图片（" + images.size() + "/6）");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void takeCancel() {
    }
}
