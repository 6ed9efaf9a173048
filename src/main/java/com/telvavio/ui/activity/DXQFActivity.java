/*
 * Sends an SMS template to the numbers typed by the user. Tapping the template row opens
 * DXNRMBActivity with request code 111, and its result sets t_id, which stays 0 until a template
 * is picked. Sending checks the number field first and then t_id before one request goes out. The
 * callback clears the number field on success.
 */
package com.telvavio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.utils.ToastUtils;

import java.util.List;

/**
 * 短信群发: sends one SMS template, picked in DXNRMBActivity, to the numbers the user types.
 */
public class DXQFActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_shoujihao)
    EditText edit_shoujihao;
    @BindView(R.id.Text_mb)
    TextView Text_mb;
    @BindView(R.id.Text_fasong)
    TextView Text_fasong;

    private final int FS_DX_QCL = 17;
    /**
     * 0 means no template chosen; goFS_DX refuses to send while it is 0.
     */
    private int t_id = 0;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqf);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_mb.setOnClickListener(click);
        Text_fasong.setOnClickListener(click);
    }

    /**
     * 选择短信模板后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 111 is the request code used to open the picker and 112 the
        // result it sets. A pick cancelled with back returns neither code and no data, so the
        // earlier choice stays and data is not read.
        if (requestCode == 111 && resultCode == 112) {
            t_id = data.getIntExtra("t_id", 0);
            Text_mb.setText("已选择短信模板（点击更换）");
        }
    }

    private void goFS_DX() {
        String shoujihao = edit_shoujihao.getText().toString().trim();
        // The number is checked before the template, so with both missing only the number prompt
        // shows.
        if (shoujihao.equals("")) {
            ToastUtils.showShort(this, "请输入手机号码");
        } else if (t_id == 0) {
            ToastUtils.showShort(this, "请先选择短信模板");
        } else {
            mSVProgressHUD.showWithStatus("发送中..", SVProgressHUD.SVProgressHUDMaskType.Black);
            // The trimmed field text is sent as one string; it is not split or checked here.
            BuildApi.goFS_DX(FS_DX_QCL, MyApp.getToken(), t_id, shoujihao, myCallBack);
        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_mb:
                    startActivityForResult(new Intent(DXQFActivity.this, DXNRMBActivity.class), 111);
                    break;
                case R.id.Text_fasong:
                    goFS_DX();
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            if (tag == FS_DX_QCL) {
                mSVProgressHUD.dismiss();
                // Only the number field is cleared; t_id stays, so another batch can use the same
                // template.
                edit_shoujihao.setText("");
                ToastUtils.showShort(DXQFActivity.this, "短信发送成功！");
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(DXQFActivity.this, msg);
        }
    };
}
