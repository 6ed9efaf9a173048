/*
 * Shows an agreement page in a web view; an integer id from the launching intent chooses the title
 * and the page. onCreate binds the views, builds the page address from the id, and loads it
 * through WebV. WebV turns on script access, no-cache loading and zoom, and installs the client
 * that drives the progress bar and routes links. An EtBean event is posted on the EventBus when
 * the activity is created, and another when the back button closes it. content holds the loaded
 * address, and the client reads it again to compare hosts.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.bean.EtBean;

import org.greenrobot.eventbus.EventBus;

public class XYActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title_activity)
    TextView title_activity;

    @BindView(R.id.XQ_WebView)
    BridgeWebView webView;
    @BindView(R.id.DL_progressbar)
    ProgressBar progressBar;
    /**
     * The address of the current page. The client's host check compares every link against it, so
     * it must be set before WebV loads.
     */
    private String content;
    /**
     * Comes from the intent extra "id" and is 0 when that extra is absent. Values 7 and 6 pick a
     * title; any other value leaves the title as it is but still loads a page.
     */
    private int id;

    /**
     * The address is stored first because WebV loads content and takes no argument.
     */
    private void FF_RZXY_bangzhu(String url) {
        content = url;
        WebV();
    }

    private void initData() {
        id = getIntent().getIntExtra("id",0);
        if (id==7){
            title_activity.setText("注册协议");
        }else if(id==6){
            title_activity.setText("支付协议");
        }
        // The id goes into the query unchanged. For example, id 7 makes the address end with id=7.
        FF_RZXY_bangzhu("https://app.example/app/home/web_page?type=3&id="+id);
    }

    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
    }

    @SuppressLint("JavascriptInterface")
    public void WebV(){
        // Registers this activity under the name "android", so page scripts can call its public
        // methods; the client keeps other sites out of this view.
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network and ignore any cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //加载需要显示的网页
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(content);
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading ends, and keeps
     * navigation on the agreement page's host.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//默认在WebView打开网页
            Log.i("ansen","拦截url:" + request);
            // Only one exact address is caught here and answered with a toast. Every other request
            // goes to super; on the platform WebViewClient, super passes the url string to the
            // overload below, where the host check runs.
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(XYActivity.this,"国内不能访问google,拦截该url",Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the app's own pages load here, since the view exposes the activity to scripts;
            // other sites open in the browser.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(content).getHost())) {
                // Hosts are compared with TextUtils.equals, so a link with no host matches only
                // when content has no host either. A link to another host is sent out as an
                // ACTION_VIEW intent, and returning true stops this view from loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Returning false lets this web view load the same-host link itself.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy);
        ButterKnife.bind(this);
        initData();
        // Every EtBean subscriber on the default bus receives this event each time the activity is
        // created.
        EventBus.getDefault().post(new EtBean("短信群发规范"));

        setListeners();
    }

    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    // Posts text that differs from the onCreate event, and then closes the
                    // activity.
                    EventBus.getDefault().post(new EtBean("短信群发规范啊啊"));
                    finish();
                    break;
            }
        }
    }

}
