/*
 * Shows a rules page in a web view with a progress bar that is visible while a page loads.
 * onCreate posts an EtBean on EventBus before loading anything, so listeners are told as soon as
 * the screen opens, whether or not the page loads.
 */
package com.telvavio.ui.activity.caiji;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.bean.EtBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面：数据源申请规范. Opening it posts the "read" event that ticks SJYTActivity's box.
 */
public class SJYGFActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.XQ_WebView)
    BridgeWebView webView;

    @BindView(R.id.DL_progressbar)
    ProgressBar progressBar;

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

    /**
     * Shows the bar when a page starts and hides it when it finishes; any later page loaded in the
     * view toggles it the same way.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    @SuppressLint("JavascriptInterface")
    public void WebV(String content) {
        // The activity itself is exposed to page script under the name android, and script is
        // switched on so the page can run.
        webView.addJavascriptInterface(this, "android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page fresh each time it opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjygf);
        ButterKnife.bind(this);
        EventBus.getDefault().post(new EtBean("短信群发规范"));
        WebV("https://service.example/app/home/web_page?type=3&id=4");
        back.setOnClickListener(new OnClick());
    }
}
