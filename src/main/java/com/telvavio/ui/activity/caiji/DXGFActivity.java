/*
 * Shows one fixed web page inside a WebView, with a progress bar that is visible while a page
 * loads. onCreate binds the views, posts an EtBean event, then stores the address and hands it to
 * WebV, which sets up the settings and the client before loading. Pressing the back view posts a
 * second EtBean event and closes the screen.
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

/**
 * 页面：短信规范<p>
 */
public class DXGFActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * Page address that WebV loads; it must be set before WebV runs.
     */
    private String content;

    @BindView(R.id.DL_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.XQ_WebView)
    BridgeWebView webView;

    /**
     * 加载网页
     *
     * @param content 网页地址
     */
    private void FF_RZXY_bangzhu(String content) {
        this.content = content;
        WebV();
    }

    /**
     * 设置点击监听
     */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
    }

    /**
     * 点击监听
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back://返回键
                    // Posts an event with a different text from the one posted in onCreate, then
                    // finishes.
                    EventBus.getDefault().post(new EtBean("短信群发规范啊啊"));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * WebV加载数据=========================================================================================
     */
    @SuppressLint("JavascriptInterface")
    public void WebV() {
        webView.addJavascriptInterface(this, "android");
        WebSettings mWebSettings = webView.getSettings();
        // 让WebView能够执行javaScript
        mWebSettings.setJavaScriptEnabled(true);
        // 设置 缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放
        mWebSettings.setSupportZoom(true);
        // The client is set before loadUrl so the start and finish callbacks of the first load can
        // toggle the progress bar.
        webView.setWebViewClient(webViewClient);

        // 调用loadUrl方法为WebView加入链接
        webView.loadUrl(content);
    }

    /**
     * WebView监听=========================================================================================
     */

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果有值返回true
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("ansen", "拦截url:" + request);
            // Only this exact address is stopped: it returns true after a toast, so the WebView
            // does not load it. Every other address goes to the default handling.
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(DXGFActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar once loading has finished.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the bar for each page that starts loading, including redirects.
            progressBar.setVisibility(View.VISIBLE);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxgf);
        ButterKnife.bind(this);
        // Posted before the page starts loading.
        EventBus.getDefault().post(new EtBean("短信群发规范"));
        FF_RZXY_bangzhu("https://service.example/app/home/web_page?type=3&id=3");

        setListeners();// 点击监听
    }
}
