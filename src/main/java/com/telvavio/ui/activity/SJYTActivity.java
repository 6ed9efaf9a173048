/*
 * Collects a six-part data customization request and sends it to the server through BuildApi.
 * Every click goes through one shared listener. The submit button checks membership level first,
 * then whether the rules were acknowledged, then that all fields are filled, and only then calls
 * the API. The acknowledgement flag is set only by an EventBus event, so it can change only
 * between registration in onCreate and unregistration in onDestroy. The asynchronous reply comes
 * back to myCallBack, which closes the screen on success.
 */
package com.telvavio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.EtBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.caiji.SJYGFActivity;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.VipUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据定制申请
 */
public class SJYTActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_xinxiyuan)
    EditText edit_xinxiyuan;//信息源
    @BindView(R.id.edit_leibie)
    EditText edit_leibie;//类别
    @BindView(R.id.edit_mingcheng)
    EditText edit_mingcheng;//地址
    @BindView(R.id.edit_yongtu)
    EditText edit_yongtu;//用途
    @BindView(R.id.edit_lianxiren)
    EditText edit_lianxiren;//联系人
    @BindView(R.id.edit_lianxidianhua)
    EditText edit_lianxidianhua;//联系电话
    @BindView(R.id.LA_tijiao)
    LinearLayout LA_tijiao;
    @BindView(R.id.LA_DX_GF)
    LinearLayout LA_DX_GF;
    @BindView(R.id.anniu)
    ImageView anniu;

    /**
     * Snapshots of the form, filled by isRight and read by submitDataRequest, so isRight must run
     * first for the request to carry the current text.
     */
    private String xinxiyuan;
    private String leibie;
    private String dizhi;
    private String yongtu;
    private String name;
    private String dianhua;

    /**
     * Passed along with the request and compared in onSuccess to recognise this request's reply.
     */
    private final int REQUEST_CODE = 17;
    private int id = 0;

    /**
     * Zero until the rules event arrives; nothing resets it, so one acknowledgement lasts for the
     * life of this activity.
     */
    private  int xuanding=0;

    private void submitDataRequest() {
        BuildApi.goSQ_SHUJU(REQUEST_CODE, MyApp.getToken(), xinxiyuan,
                leibie, dizhi, yongtu, name, dianhua, myCallBack);
    }

    /**
     * Reads all six inputs before testing any, so the snapshots are refreshed even when validation
     * fails. Example: five fields filled and the phone left blank gives the toast and false, and
     * no request is sent.
     */
    private boolean isRight() {
        xinxiyuan = edit_xinxiyuan.getText().toString();
        leibie = edit_leibie.getText().toString();
        dizhi = edit_mingcheng.getText().toString();
        yongtu = edit_yongtu.getText().toString();
        name = edit_lianxiren.getText().toString();
        dianhua = edit_lianxidianhua.getText().toString();

        if (TextUtils.isEmpty(xinxiyuan)
                || TextUtils.isEmpty(leibie)
                || TextUtils.isEmpty(dizhi)
                || TextUtils.isEmpty(yongtu)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(dianhua)) {
            ToastUtils.showShort(this,"请输入全部信息");
            return false;
        }


        return true;
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int requestCode, Object object) {
            // Other request codes are ignored, so a success for a different request does not close
            // this screen.
            if (requestCode == REQUEST_CODE) {
                Toast.makeText(SJYTActivity.this, "您的数据定制申请已为您提交成功!", Toast.LENGTH_SHORT).show();
                finish();

            }
        }

        @Override
        public void onSuccessList(int requestCode, List list) {
        }

        @Override
        public void onFail(int requestCode, String errMsg) {
            // Failures are shown whatever the request code, using the message text passed to the
            // callback.
            Toast.makeText(SJYTActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        LA_tijiao.setOnClickListener(click);
        LA_DX_GF.setOnClickListener(click);

    }

    private class OnClick implements View.OnClickListener {

        Intent intent = null;
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.LA_tijiao:
                    // Membership is checked first. The stored level string is parsed as an int and
                    // compared with VipUtils.VipA, so a non-member is stopped before the
                    // acknowledgement or the form is looked at.
                    if(Integer.parseInt(MyApp.getVip())<VipUtils.VipA){
                        Toast.makeText(SJYTActivity.this, "此功能只有会员才能使用！", Toast.LENGTH_SHORT).show();
                    }else {
                        if(xuanding!=0) {
                            if (isRight()) {
                                submitDataRequest();
                            }
                        }else {
                            Toast.makeText(SJYTActivity.this, "必须先阅读数据源申请规范", Toast.LENGTH_SHORT).show();
                        }
                    }


                    break;
                case R.id.LA_DX_GF:

                    // Only opens the rules screen; the flag changes only when the matching event
                    // arrives.
                    intent = new Intent(SJYTActivity.this, SJYGFActivity.class);
                    startActivity(intent);
                    break;

            }
        }


    }
    /**
     * 注册监听
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjyt);
        EventBus.getDefault().register(this);
        // Must come before setListeners, since the listeners are attached to the fields that
        // binding fills.
        ButterKnife.bind(this);
        setListeners();

    }

    /**
     * 反注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread, so the event must be posted from the main thread
     * for the image update to be valid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EtBean etBean) {
        // Only events whose type equals this exact string count. Comparing from the literal side
        // keeps a null type from throwing.
        if ("短信群发规范".equals(etBean.getType())) {
            // The submit check only tests for nonzero.
            xuanding=1;
            anniu.setImageResource(R.drawable.select_yes);
        }
    }
}
