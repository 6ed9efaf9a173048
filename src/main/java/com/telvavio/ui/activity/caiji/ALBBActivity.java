/*
 * Hosts a web page that runs the collection and drives it from native controls. onCreate binds the
 * views, reads m_id, title and content from the Intent, and loads content with the session token
 * appended into a WebView that exposes this activity to page script as "android". The location row
 * opens a popup list filled by a region request. A first tap picks a province and reopens the
 * popup for the next level, and a second tap records the city. The collect row then toggles
 * between calling the page's startSearch with province id, city id and keyword, and calling
 * stopSearch.
 */
package com.telvavio.ui.activity.caiji;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.EtBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
  阿里巴巴采集
 */
public class ALBBActivity extends BaseActivity {
    View Back, Back1, Back2, Back3, Back4;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title_activity)
    TextView title_activity;
    /**
     * Starts empty and is overwritten by the text watcher in onCreate on every edit, so it always
     * holds the whole current text when collection starts.
     */
    private String keyword = "";//关键字
    @BindView(R.id.LA_sousuoweizhi)
    LinearLayout LA_sousuoweizhi;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;
    @BindView(R.id.text_difang)
    TextView text_difang;
    @BindView(R.id.text_acaiji)
    TextView text_acaiji;
    @BindView(R.id.search_edit)//关键字
            EditText search_edit;
    /**
     * Rebuilt by FF_RecyclerView each time the popup opens; onSuccess notifies it, so it must
     * exist before goSSQ is called.
     */
    private GridAdapter_CJ_SP gridAdapterDxMb;//地区适配
    PopupWindow ShengJi_window, ShiJi_window, QuYu_window;
    private int m_id;
    private String title;
    private String content;
    /**
     * Shared by the adapter and myCallBack: onSuccess clears and refills this same list in place,
     * which is how the adapter sees new rows without being rebuilt.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    RecyclerView Rc_Sheng;
    private String leixing; //类型
    private String zhuangtai;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Request code passed with the region request and checked in onSuccess to recognise its
     * response.
     */
    private final int EWM_QCL = 0x11;
    TextView xuanze;
    /**
     * Sent with type to the region request; holds the id of the last tapped row, and while it is
     * still 0 the popup starts from a fresh list.
     */
    private int id = 0;
    /**
     * 1 while choosing a province, 2 while choosing a city; each tap in the popup flips it.
     */
    private int type = 1;//省市区
    private int caijizhuangtai = 0;//采集状态 0未采集 非0采集中
    private int p_id;//省id
    /**
     * City id; 0 means no city chosen yet, and the collect click refuses to start while it is 0.
     */
    private int c_id;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albb);
        // Binding must come before FF_initData, which writes to title_activity.
        ButterKnife.bind(this);
        arrayList = new ArrayList<>();
        webView = findViewById(R.id.Web_albb);
        progressBar = findViewById(R.id.DL_progressbar);
        leixing = "百度地图";
        FF_initData();
        setListeners();
        //监听输入框变化
        search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void goSSQ() {
        // Passes EWM_QCL so onSuccess can tell this response apart from others on the shared
        // callback.
        BuildApi.goSSQ(EWM_QCL, type, id, myCallBack);
    }

    // 读取传入参数并加载网页
    private void FF_initData() {
        // Falls back to 0 when the Intent has no m_id extra.
        m_id = getIntent().getIntExtra("m_id", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        title_activity.setText(title);
        Log.d("m_id", m_id + "");
        // The token is joined as a query parameter, e.g. a content of .../page becomes
        // .../page?token= followed by the token.
        FF_RZXY_bangzhu(content + "?token=" + MyApp.getToken());
    }

    //加载web
    private void FF_RZXY_bangzhu(String url) {
        // WebV loads from the content field, so the full URL is stored there first.
        content = url;
        WebV();
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void js() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }


    private void setListeners() {
        OnClick onClick = new OnClick();
        // 给需要的控件添加点击事件
        back.setOnClickListener(onClick);
        LA_sousuoweizhi.setOnClickListener(onClick);
        LA_caiji.setOnClickListener(onClick);

    }


    /**
     * One shared listener that dispatches on the clicked view's id; only the three views
     * registered in setListeners reach it.
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        // 当需要点击某个控件时会回调方法,通过参数v来区分
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Posts an EtBean before closing so subscribers elsewhere hear that this
                    // screen is finishing.
                    EventBus.getDefault().post(new EtBean("geshu"));
                    finish();
                    break;
                case R.id.LA_sousuoweizhi://地址
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.LA_caiji://采集
                    // caijizhuangtai decides which way the button toggles: 0 starts collection,
                    // anything else stops it and resets it to 0.
                    if (caijizhuangtai == 0) {
                        if (c_id == 0) {
                            Toast.makeText(ALBBActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        caijizhuangtai = 1;
                        // Hides the soft keyboard opened by the keyword field before the page
                        // starts working.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
                        text_acaiji.setText("停止采集");
                        //调用网页中的js方法，关键字中的引号和反斜杠需转义
                        String safeKeyword = String.valueOf(keyword).replace("\\", "\\\\").replace("'", "\\'");
                        webView.setWebChromeClient(webChromeClient);
                        // With province 12, city 345 and keyword shoes this runs
                        // startSearch('12','345','shoes','1'); the page must define startSearch.
                        webView.loadUrl("javascript:startSearch('" + p_id + "','" + c_id + "','" + safeKeyword + "','" + 1 + "')");
                        Log.d("js交互", keyword + p_id + c_id);
                    } else {
                        webView.setWebChromeClient(webChromeClient);
                        webView.loadUrl("javascript:stopSearch()");
                        text_acaiji.setText("开始采集");
                        caijizhuangtai = 0;
                    }
                    break;
            }
        }
    }

    public void FF_RecyclerView() {
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int position) {
                // Two-step selection: a province tap moves on to cities, a city tap finishes the
                // choice.
                switch (type) {
                    //省 市
                    case 1://省
                        // Setting type to 2 and id to the province before reopening makes the next
                        // popup request type 2 with this province's id.
                        type = 2;//市
                        id = arrayList.get(position).getId();
                        p_id = arrayList.get(position).getId();
                        ShengJi_window.dismiss();
                        shengji_tankuang();
                        break;
                    case 2://市
                        // Resetting type to 1 makes the next opening ask for type 1 again; id
                        // keeps the city id, so that opening reuses arrayList instead of replacing
                        // it.
                        type = 1;
                        id = arrayList.get(position).getId();
                        text_difang.setText(arrayList.get(position).getName());
                        c_id = arrayList.get(position).getId();
                        ShengJi_window.dismiss();
                        break;
                }
            }
        }, leixing, zhuangtai, arrayList);
        Rc_Sheng.setAdapter(gridAdapterDxMb);


    }

    //省 市 区 所有地图网站 弹框
    public void shengji_tankuang() {
        // A new popup and list are inflated on every call, so the previous window is not reused.
        View Sheng_View = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(Sheng_View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = Sheng_View.findViewById(R.id.Rc_Sheng);
        Back = Sheng_View.findViewById(R.id.Back);
        xuanze = Sheng_View.findViewById(R.id.xuanze);
        // zhuangtai is set to this value by the location click before this method runs; for any
        // other value the list is neither built nor requested.
        if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择目标城市");
            // A fresh list only before the first choice; later the existing list is kept and
            // onSuccess clears it when the response arrives.
            if (id == 0) {
                arrayList = new ArrayList<>();
            }
            // The adapter is built before the request so that onSuccess has an adapter to notify.
            FF_RecyclerView();
            goSSQ();
        }


        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });

        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();
        // Back only supplies a view for showing the full-screen popup centred in the window.
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);

    }


    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccessList(int requestCode, List data) {

        }

        @Override
        public void onSuccess(int requestCode, Object data) {
            if (requestCode == EWM_QCL) {
                // Assumes every EWM_QCL response is an SSQBean; the list is replaced wholesale
                // rather than appended to.
                SSQBean bean = (SSQBean) data;
                arrayList.clear();
                arrayList.addAll(bean.getData());
                gridAdapterDxMb.notifyDataSetChanged();
            }

        }

        @Override
        public void onFail(int requestCode, String message) {
            // Any failure, including the region request, is only shown as a toast; the popup list
            // stays as it was.
            Toast.makeText(ALBBActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Callable from page script as android.backHome(), because WebV registers this activity under
     * that name.
     */
    @JavascriptInterface
    public void backHome() {
        finish();
    }


    @SuppressLint("JavascriptInterface")
    public void WebV() {
        // Every method of this activity marked @JavascriptInterface becomes callable from the
        // loaded page through this object.
        webView.addJavascriptInterface(this, "android");
        WebSettings settings = webView.getSettings();
        //设置网页支持js代码
        settings.setJavaScriptEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持缩放
        settings.setSupportZoom(true);

        // Both clients are set before loadUrl so the first load already toggles the progress bar
        // and handles alerts.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(content);
    }


    private WebViewClient webViewClient = new WebViewClient() {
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
            Log.i("ansen", "拦截url:" + request);
            // Exact string match, trailing slash included; returning true cancels that navigation,
            // and every other URL gets the default handling.
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(ALBBActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(webView.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            // Only the OK button closes the dialog.
            b.setCancelable(false); // click back button
            b.create().show();
            // Confirming at once lets the page script continue without waiting for the user to
            // close the dialog.
            result.confirm();
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题：" + title);
        }
    };


}
