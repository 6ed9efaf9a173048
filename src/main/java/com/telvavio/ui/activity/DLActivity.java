/*
 * Shows the login screen by inflating activity_dl; the layout supplies the fragment, so the
 * activity adds no logic of its own.
 */
package com.telvavio.ui.activity;

import android.os.Bundle;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;

/**
 * 登录: hosts DLFragment, which its layout declares.
 */
public class DLActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dl);
    }
}
