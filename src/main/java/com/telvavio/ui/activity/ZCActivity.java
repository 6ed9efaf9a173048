/*
 * Shows the activity_zc layout with a single back button that closes the screen.
 */
package com.telvavio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;

public class ZCActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;

    private final int REQUEST_CODE = 17;


    /**
     * Must run after ButterKnife.bind in onCreate, because back is null until binding fills it.
     */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
    }

    private class OnClick implements View.OnClickListener {

        Intent intent = null;

        @Override
        public void onClick(View view) {
            // Only the back id is handled; any other view routed here does nothing.
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc);
        ButterKnife.bind(this);
        setListeners();
    }

    public void FF_sfqr() {
    }
}
