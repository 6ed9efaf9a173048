/*
 * Shows a screen whose only handled action is the back view, which closes the activity. onCreate
 * sets the layout, binds the back field and only then attaches the click listener, because back is
 * null until ButterKnife.bind has run.
 */
package com.telvavio.ui.activity.caiji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;

public class HCWActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    private final int EWM_QCL = 17;

    private class OnClick implements View.OnClickListener {

        Intent intent = null;

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; any id other than R.id.back is ignored.
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    }

    private void setListeners() {
        OnClick ol = new OnClick();
        back.setOnClickListener(ol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcw);
        ButterKnife.bind(this);
        setListeners();
    }
}
