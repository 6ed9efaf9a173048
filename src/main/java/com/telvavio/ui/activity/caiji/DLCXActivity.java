/*
 * Looks up a user by the phone number typed in, keeps the phone the server sends back as the
 * selected user, and opens membership for that user for the typed number of months. Both requests
 * go through BuildApi to the shared myCallBack, and the request tag (17 for the lookup, 18 for
 * opening) picks the branch in onSuccess. Opening needs a successful lookup first, since phone is
 * only set by a lookup response. After opening, the same user is looked up again so the shown
 * membership is current.
 */
package com.telvavio.ui.activity.caiji;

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
import com.telvavio.bean.DLKT_HYBean;
import com.telvavio.bean.DLSS_YHBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.LinearAdapter_ht;
import com.telvavio.utils.ToastUtils;

import java.util.List;

/**
 * 代理查询: the agent looks a user up by phone and opens membership for that user for a number of months.
 */
public class DLCXActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.Text_chaxun)
    TextView Text_chaxun;
    @BindView(R.id.text_xinxi)
    TextView text_xinxi;
    @BindView(R.id.edit_yueshu)
    EditText edit_yueshu;
    @BindView(R.id.Text_kaitong)
    TextView Text_kaitong;

    /**
     * Request tags that tell the two responses apart in onSuccess; they only need to differ within
     * this activity, since it has its own callback.
     */
    private final int DLSS_YH_QCL = 17;
    private final int DLKT_HY_QCL = 18;
    /**
     * Empty means no user is selected, and the open button refuses to act until a lookup sets it.
     */
    private String phone = "";//查到的用户
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlcx);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_chaxun.setOnClickListener(click);
        Text_kaitong.setOnClickListener(click);
    }

    /**
     * Shows a blocking progress HUD that the lookup's success branch or onFail dismisses.
     */
    private void goDLSS_YH(String phone) {
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
        BuildApi.goDLSS_YH(DLSS_YH_QCL, MyApp.getToken(), phone, myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_chaxun:
                    String input = edit_phone.getText().toString().trim();
                    if (input.equals("")) {
                        ToastUtils.showShort(DLCXActivity.this, "请输入用户手机号");
                        return;
                    }
                    // Clearing the selection before the request means that if this lookup fails,
                    // no earlier user stays selected for opening.
                    phone = "";
                    text_xinxi.setText("");
                    goDLSS_YH(input);
                    break;
                case R.id.Text_kaitong:
                    String num = edit_yueshu.getText().toString().trim();
                    if (phone.equals("")) {
                        ToastUtils.showShort(DLCXActivity.this, "请先查询用户");
                    } else if (num.equals("")) {
                        ToastUtils.showShort(DLCXActivity.this, "请输入开通月数");
                    } else {
                        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
                        // The request carries the phone from the last successful lookup, not
                        // whatever is in the phone field now.
                        BuildApi.goDLKT_HY(DLKT_HY_QCL, MyApp.getToken(), phone, Integer.parseInt(num), myCallBack);
                    }
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case DLSS_YH_QCL:
                    mSVProgressHUD.dismiss();
                    DLSS_YHBean.DataBean user = ((DLSS_YHBean) object).getData();
                    // The selected phone is the response's username, so the selection is what the
                    // server matched, not the raw input.
                    phone = user.getUsername();
                    // Name and phone go on the first line, and the second line is the text
                    // LinearAdapter_ht.huiyuan builds from getVip() and getOver_time().
                    text_xinxi.setText(user.getName() + "  " + phone + "\n" + LinearAdapter_ht.huiyuan(user.getVip(), user.getOver_time()));
                    break;
                case DLKT_HY_QCL:
                    // The HUD is left up here: goDLSS_YH shows it again, and the lookup's response
                    // or onFail dismisses it.
                    ToastUtils.showShort(DLCXActivity.this, ((DLKT_HYBean) object).getMsg());
                    goDLSS_YH(phone);//刷新会员信息
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // Any failed request, lookup or opening, ends the HUD and shows the server's message.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(DLCXActivity.this, msg);
        }
    };
}
