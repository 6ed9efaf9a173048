/*
 * Opens a screen that loads a fixed web page in a BridgeWebView, shows a progress bar while each
 * page loads, and closes on the back view. onCreate sets the layout, binds the views and posts an
 * EtBean to the default EventBus. It then stores the page address, configures and loads the web
 * view, and finally wires the back click. The address is kept in content, which WebV reads, so it
 * must be set before WebV runs.
 */
package com.telvavio.ui.activity.caiji;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.bean.EtBean;

import org.greenrobot.eventbus.EventBus;

public class HYGZActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.XQ_WebView)
    BridgeWebView webView; //设置WEBVIEW


    @BindView(R.id.DL_progressbar)
    ProgressBar  progressBar;//加载进度

    /**
     * Stores the address first because WebV loads whatever content holds at the moment it is
     * called.
     */
    private void FF_RZXY_bangzhu(String value) {
        content=value;
        WebV();
    }

    private class OnClick implements View.OnClickListener {

        Intent intent = null;

        @Override
        public void onClick(View view) {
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

    /**
     * Drives the progress bar from page load events: the bar is shown when a page starts and
     * hidden when it finishes.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("web_client","拦截url:"+request);
            // Only an exact match of the full address string is blocked. Returning true stops the
            // web view from loading it, and every other request falls through to the default
            // handling.
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(HYGZActivity.this,"国内不能访问google,拦截该url",Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    };
   private String content;

    @SuppressLint("JavascriptInterface")
    public void WebV(){
        webView.addJavascriptInterface(this, "android");
        // The settings and the client are applied before loadUrl, so the very first load already
        // has JavaScript enabled, bypasses the cache and reports its start and finish to
        // webViewClient.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hygz);
        // Binding must come after setContentView and before WebV, which uses webView and
        // progressBar.
        ButterKnife.bind(this);
        EventBus.getDefault().post(new EtBean("短信群发规范"));
        FF_RZXY_bangzhu("https://app-server.example/app/home/web_page?type=3&id=5");
        setListeners();
    }
}
