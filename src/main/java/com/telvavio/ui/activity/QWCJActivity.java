/*
 * Lists collection modules from the backend and opens the matching screen when one is tapped.
 * onCreate shows the HUD and requests the list. The callback replaces the contents of arrayList,
 * which the adapter draws from directly, and dismisses the HUD. open maps each module's m_id to a
 * screen class and passes the module's id, name and url along; ids without a screen are ignored.
 */
package com.telvavio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.HQ_QWCJLBBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.caiji.ALBBActivity;
import com.telvavio.ui.activity.caiji.BDDTActivity;
import com.telvavio.ui.activity.caiji.GDDTActivity;
import com.telvavio.ui.activity.caiji.TXDTActivity;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全网采集: lists the collection modules and opens the one tapped with its m_id and name (and,
 * for the web module, its address as content): 1 百度地图, 2 高德地图, 3 搜客, 4 腾讯地图, 7 阿里巴巴.
 */
public class QWCJActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;

    /**
     * Request tag echoed back to myCallBack; onSuccess ignores replies carrying any other tag.
     */
    private final int HQ_QWCJLB_QCL = 18;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced by a
     * new list.
     */
    private final ArrayList<HQ_QWCJLBBean.DataBean> arrayList = new ArrayList<>();
    private GridAdapter_CJ_SP gridAdapter;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qwcj);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        gridAdapter = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes arrayList, the same list the adapter draws, so the tapped row
                // and the module match.
                open(arrayList.get(position));
            }
        }, "全网采集", arrayList);
        recycler_caiji.setAdapter(gridAdapter);
        back.setOnClickListener(new OnClick());
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        BuildApi.goHQ_QWCJLB(HQ_QWCJLB_QCL, MyApp.getToken(), myCallBack);
    }

    private void open(HQ_QWCJLBBean.DataBean module) {
        Class<?> screen;
        // m_id picks the screen; for example m_id 3 opens CJSKActivity, while 5, 6 or any other
        // value falls to default and the tap does nothing.
        switch (module.getM_id()) {
            case 1:
                screen = BDDTActivity.class;
                break;
            case 2:
                screen = GDDTActivity.class;
                break;
            case 3:
                screen = CJSKActivity.class;
                break;
            case 4:
                screen = TXDTActivity.class;
                break;
            case 7:
                screen = ALBBActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("m_id", module.getM_id());
        intent.putExtra("title", module.getName());
        // The url goes out under "content" for every module, whether or not the target screen
        // reads it.
        intent.putExtra("content", module.getUrl());
        startActivity(intent);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            if (tag == HQ_QWCJLB_QCL) {
                arrayList.clear();
                // Clearing before addAll means a repeated load replaces the rows instead of
                // appending duplicates.
                arrayList.addAll(((HQ_QWCJLBBean) object).getData());
                gridAdapter.notifyDataSetChanged();
                mSVProgressHUD.dismiss();
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // Only the HUD is hidden and the message shown; the list keeps whatever it held, which
            // is empty after a failed first load.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(QWCJActivity.this, msg);
        }
    };
}
