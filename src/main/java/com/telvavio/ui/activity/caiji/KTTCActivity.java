/*
 * Loads the package list on start, lets the user pick one, and creates an order for it with the
 * WeChat payment type and an optional invitation code. The list call, the code check and the order
 * call all report to myCallBack, told apart by tags 17, 18 and 19. With a code typed, the order is
 * created only after the check succeeds; with none, it is created at once. The chosen package is
 * held in goods_id, which is set from the row that was clicked.
 */
package com.telvavio.ui.activity.caiji;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telvavio.bean.TC_LBBean;
import com.telvavio.bean.ZX_CZbean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通套餐: lists the membership packages and creates an order for the chosen one, with the
 * inviter's code ("shifouyou_yaoqingma", or one typed and checked first). Payment is the billing
 * service's: the order is created unpaid, and this screen says so.
 */
public class KTTCActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.text_taocan)
    TextView text_taocan;
    @BindView(R.id.edit_yaoqingma)
    EditText edit_yaoqingma;
    @BindView(R.id.Text_kaitong)
    TextView Text_kaitong;
    @BindView(R.id.text_dingdan)
    TextView text_dingdan;

    private final int TC_LB_QCL = 17;
    private final int PD_YQM_QCL = 18;
    private final int ZX_CZ_QCL = 19;
    private final int WX_PAY = 2;           //goZX_CZ: 微信支付
    /**
     * list and labels are filled together in the same order, so a row position indexes both;
     * labels is the list handed to the adapter.
     */
    private final ArrayList<TC_LBBean.DataBean> list = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();
    private GridAdapter_CJ_SP adapter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * 0 means no package has been chosen yet, and the open button refuses to act while it stays 0.
     */
    private int goods_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kttc);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        String yaoqingma = getIntent().getStringExtra("shifouyou_yaoqingma");
        // A non-empty code passed in is filled in and locked, so the user cannot change or remove
        // it.
        if (yaoqingma != null && !yaoqingma.equals("")) {
            edit_yaoqingma.setText(yaoqingma);
            edit_yaoqingma.setEnabled(false);
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                goods_id = list.get(position).getId();
                text_taocan.setText("已选：" + labels.get(position));
            }
        }, "套餐", labels);
        recycler_caiji.setAdapter(adapter);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_kaitong.setOnClickListener(click);
        // This HUD is dismissed only by the list response or by onFail.
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        BuildApi.goTC_LB(TC_LB_QCL, myCallBack);
    }

    /**
     * The code field is read at send time, so an empty field sends an empty code.
     */
    private void goZX_CZ() {
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
        BuildApi.goZX_CZ(ZX_CZ_QCL, MyApp.getToken(), WX_PAY, goods_id, edit_yaoqingma.getText().toString().trim(), myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_kaitong:
                    String yaoqingma = edit_yaoqingma.getText().toString().trim();
                    if (goods_id == 0) {
                        ToastUtils.showShort(KTTCActivity.this, "请选择套餐");
                    } else if (yaoqingma.equals("")) {
                        goZX_CZ();
                    } else {
                        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
                        // The HUD stays up through the check and the order call, because goZX_CZ
                        // shows it again and the order's response or onFail dismisses it.
                        BuildApi.goPD_YQM(PD_YQM_QCL, yaoqingma, myCallBack);
                    }
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case TC_LB_QCL:
                    // Both lists are cleared first so that a repeated load leaves no stale or
                    // duplicate rows.
                    list.clear();
                    labels.clear();
                    for (TC_LBBean.DataBean bean : ((TC_LBBean) object).getData()) {
                        list.add(bean);
                        // Example: a package named A with price 19.9 and months 3 gets the label
                        // "A  ￥19.90  3个月"; months 0 gets the 永久 text instead of a count.
                        labels.add(bean.getName() + "  ￥" + String.format("%.2f", bean.getPrice())
                                + (bean.getMonths() == 0 ? "  永久" : "  " + bean.getMonths() + "个月"));
                    }
                    adapter.notifyDataSetChanged();
                    mSVProgressHUD.dismiss();
                    break;
                case PD_YQM_QCL:
                    // The code passed the check, so the order is now created with the same field
                    // value.
                    goZX_CZ();
                    break;
                case ZX_CZ_QCL:
                    mSVProgressHUD.dismiss();
                    ZX_CZbean.DataBean order = ((ZX_CZbean) object).getData();
                    // Status 0 gets the unpaid text, and any other value is shown as paid.
                    text_dingdan.setText("订单号：" + order.getOrder_no() + "\n金额：￥" + String.format("%.2f", order.getMoney())
                            + "\n状态：" + (order.getStatus() == 0 ? "待支付（在线支付暂未开通，请联系客服完成支付）" : "已支付"));
                    ToastUtils.showShort(KTTCActivity.this, ((ZX_CZbean) object).getMsg());
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // A failed code check ends here, so no order is created for a rejected code.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(KTTCActivity.this, msg);
        }
    };
}
