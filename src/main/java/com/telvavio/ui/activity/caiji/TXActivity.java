/*
 * Shows the balance passed in by the caller and sends a withdrawal request with the Alipay account
 * and real name. The request goes through BuildApi with tag 17 to myCallBack. On success the shown
 * balance is set to zero on the screen, without asking the server again.
 */
package com.telvavio.ui.activity.caiji;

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
import com.telvavio.bean.SQ_TXBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.caiji.tixian.SYMXActivity;
import com.telvavio.ui.activity.caiji.tixian.TXJLActivity;
import com.telvavio.utils.ToastUtils;

import java.util.List;

/**
 * 提现: shows the balance ("money") and applies to withdraw it to an Alipay account. The request
 * carries no amount: the whole balance is applied for, and the server refuses a balance under
 * its minimum. Opens the withdrawal records and the income/spending records.
 */
public class TXActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_yue)
    TextView text_yue;
    @BindView(R.id.edit_zhanghao)
    EditText edit_zhanghao;
    @BindView(R.id.edit_xingming)
    EditText edit_xingming;
    @BindView(R.id.Text_tixian)
    TextView Text_tixian;
    @BindView(R.id.Text_jilu)
    TextView Text_jilu;
    @BindView(R.id.Text_mingxi)
    TextView Text_mingxi;

    private final int SQ_TX_QCL = 17;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        // A missing money extra falls back to 0 and shows 0.00; a value of 12.5 shows 12.50.
        text_yue.setText(String.format("%.2f", getIntent().getFloatExtra("money", 0)));
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_tixian.setOnClickListener(click);
        Text_jilu.setOnClickListener(click);
        Text_mingxi.setOnClickListener(click);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_tixian:
                    String zhanghao = edit_zhanghao.getText().toString().trim();
                    String xingming = edit_xingming.getText().toString().trim();
                    // Both fields must be non-empty after trimming; otherwise nothing is sent.
                    if (zhanghao.equals("") || xingming.equals("")) {
                        ToastUtils.showShort(TXActivity.this, "请输入支付宝账号和真实姓名");
                        return;
                    }
                    mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
                    BuildApi.goSQ_TX(SQ_TX_QCL, MyApp.getToken(), zhanghao, xingming, myCallBack);
                    break;
                case R.id.Text_jilu:
                    startActivity(new Intent(TXActivity.this, TXJLActivity.class));
                    break;
                case R.id.Text_mingxi:
                    startActivity(new Intent(TXActivity.this, SYMXActivity.class));
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case SQ_TX_QCL:
                    mSVProgressHUD.dismiss();
                    // After a successful application the balance shown becomes 0.00, because the
                    // whole balance was applied for.
                    text_yue.setText(String.format("%.2f", 0f));
                    ToastUtils.showShort(TXActivity.this, ((SQ_TXBean) object).getMsg());
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // On failure the shown balance is left unchanged, and the server's message is shown.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(TXActivity.this, msg);
        }
    };
}
