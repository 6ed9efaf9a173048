/*
 * Shows two lines of text passed in by the caller as the "kefu" and "weixin" extras; its only
 * action is back, which closes it.
 */
package com.telvavio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;

/**
 * 关于我们: shows the service phone ("kefu") and after-sales WeChat ("weixin") lines it is given.
 */
public class GYWMActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_kefu)
    TextView text_kefu;
    @BindView(R.id.text_weixin)
    TextView text_weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gywm);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent extra, and setText(null) shows an empty line
        // rather than failing.
        text_kefu.setText(getIntent().getStringExtra("kefu"));
        text_weixin.setText(getIntent().getStringExtra("weixin"));
        back.setOnClickListener(new OnClick());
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
}
