/*
 * Shows the activity_jshh layout and nothing more: it binds no views and loads no data.
 */
package com.telvavio.ui.activity.caiji.jishihuihua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telvavio.R;

public class JSHHActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jshh);
    }
}
