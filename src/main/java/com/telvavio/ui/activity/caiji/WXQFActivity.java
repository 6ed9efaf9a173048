/*
 * Hosts a web page whose address comes from the launching intent, with the session token appended,
 * and drives a search inside that page from native controls. onCreate binds the views, then
 * FF_initData reads the intent and passes the address through FF_RZXY_bangzhu to WebV, which
 * configures and loads the WebView. onCreate also wires the click listeners and copies every edit
 * of the search box into keyword. The LA_caiji button alternates between calling the page's
 * startSearch and stopSearch JavaScript functions, with sousuotingzhi holding which one comes
 * next. The page can call back into copyNo and downloadEwm through the AndroidWebView bridge. The
 * LA_sousuoweizhi button opens a full-screen popup whose list is filled by a BuildApi request
 * answered in myCallBack; tapping its first or second row sets searchType to 1 or 2.
 */
package com.telvavio.ui.activity.caiji;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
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
import android.webkit.ValueCallback;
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
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.DonwloadSaveImg;

import java.util.ArrayList;
import java.util.List;

public class WXQFActivity extends BaseActivity {

    /**
     * Request code passed to BuildApi.goSSQ; myCallBack.onSuccess only handles responses carrying
     * this code.
     */
    private final int EWM_QCL = 17;
    /**
     * id and type are sent as they are by goSSQ; while id is 0, shengji_tankuang starts each popup
     * from a new empty list.
     */
    private int id = 0;
    private int type = 1;
    /**
     * Sent as the first argument of the page's startSearch; the popup rows set it, and text_difang
     * shows the matching label.
     */
    private int searchType = 2;  //采集类型 1 微信群 2 个人
    /**
     * Shared with gridAdapterDxMb: shengji_tankuang replaces it before the adapter is built, and
     * onSuccess clears and refills that same instance so the adapter sees the new rows.
     */
    private ArrayList<SSQBean.DataBean> arrayList;  //省市区的实体类，用于解析省市区的数据
    private GridAdapter_CJ_SP gridAdapterDxMb;
    /**
     * Set by the LA_sousuoweizhi click before shengji_tankuang reads it, and handed to the
     * adapter.
     */
    private String zhuangtai;                         //微信支付宝等等判断状态
    private String title;                             //标题
    /**
     * Starts empty, so starting a search before typing sends an empty keyword argument.
     */
    private String keyword = "";                   //关键词
    /**
     * First holds the intent's content extra, then the full address with the token, which WebV
     * loads.
     */
    private String content;
    private String leixing;                        //模板类型
    private int m_id;
    private int p_id;
    private int c_id;
    private ProgressBar progressBar;
    /**
     * 0 means no search is running and the next LA_caiji press starts one; 1 means the next press
     * stops it.
     */
    private int sousuotingzhi = 0;


    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.text_acaiji)
    TextView text_acaiji;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.title_activity)
    TextView title_activity;                     //Activity标题


    @BindView(R.id.LA_sousuoweizhi)
    LinearLayout LA_sousuoweizhi;

    @BindView(R.id.text_difang)
    TextView text_difang;


    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;


    /* 省市区数据*/
    PopupWindow ShiJi_window,ShengJi_window,QuYu_window;

    View Back,Back1,Back2,Back3,Back4;
    TextView xuanze;
    RecyclerView Rc_Sheng;

    private WebView webView;




    /**
     * ButterKnife.bind must come before FF_initData, which writes title_activity. progressBar is
     * looked up before the page load starts, because the webViewClient callbacks toggle it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxqf);
        ButterKnife.bind(this);
        arrayList = new ArrayList<>();                         //省市区集合
        webView = findViewById(R.id.Web_albb);  //获取到wenview组件
        progressBar = findViewById(R.id.DL_progressbar);         //加载进度条组件
        leixing = "百度地图";
        FF_initData();                                              //解析bundle数据，也就是接收上一个界面的数据
        setListeners();


        //搜索框内容，返回内容到关键词中


        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                keyword = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Runs right after the load has been issued; the script runs in whatever document the
        // WebView holds at that moment.
        FF_WebHuiDiao();

    }
    /*
    *  接收WEBview回调方法
    *  调用网页的下载二维码方法
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void FF_WebHuiDiao() {
        // evaluateJavascript needs API 19, hence the RequiresApi annotations here and on onCreate.
        // The callback gets the script's result as a JSON-encoded string, for example "null" when
        // the function returns nothing, and it is only logged.
        webView.evaluateJavascript("javascript:downloadEwm()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("下载微信二维码", value);
            }
        });
    }





    private class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        //网页复制方法
        @JavascriptInterface
        public void copyNo(String title) {
            WXQFActivity.CopyToClipboard(WXQFActivity.this,title);
        }

        /**
         * 供js调用下载图片
         */
        @JavascriptInterface
        public void downloadEwm(String imgStr) {
            // The string the page supplies is passed unchanged to DonwloadSaveImg.donwloadImg,
            // then logged.
            DonwloadSaveImg.donwloadImg(WXQFActivity.this, imgStr);
            Log.d("js调用Android",imgStr);
        }




    }



    /**
     * Replaces the clipboard contents with s as plain text and confirms with a short toast; the
     * bridge's copyNo calls it with the page's text.
     */
    public static void CopyToClipboard(final Context mContext, final String s) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(s);
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /*
     *   设置点击事件
     *    LA_sousuoweizhi  搜索位置模板
     * */
    private void setListeners() {
        // One listener instance serves all three views and dispatches on the clicked view's id.
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        LA_sousuoweizhi.setOnClickListener(click);
        LA_caiji.setOnClickListener(click);

    }


    /*
    *   设置网页地址并加载
     */
    private void FF_RZXY_bangzhu(String url) {
        // WebV takes no parameter and loads whatever content holds, so the address is stored here
        // first.
        content = url;
        WebV();
    }




    /*
    *   解析intent方法
     */
    private void FF_initData() {
        // Missing extras give m_id 0 and null title and content; a null content turns into the
        // text "null" in the address built below.
        m_id = getIntent().getIntExtra("m_id",0);    //模板id
        title = getIntent().getStringExtra("title"); //模板title
        content = getIntent().getStringExtra("content");  //模板内容
        title_activity.setText(title);               //标题
        Log.d("m_id", m_id + "");
        // A content value P and a token T give the address P?token=T.
        FF_RZXY_bangzhu(content + "?token=" + MyApp.getToken());


    }





    /*
    *   请求微信省市区方法
      * */
    private void goSSQ() {
        // The result arrives asynchronously in myCallBack.onSuccess with code EWM_QCL.
        BuildApi.goSSQ(EWM_QCL, type, id, myCallBack);
    }





    /*
    *   接口回调，接收接口返回的数据
     * */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccessList(int code, List list) {

        }

        @Override
        public void onSuccess(int code, Object entity) {
            /* 省列表返回*/
            if (code == EWM_QCL) {
                // Relies on BuildApi delivering an SSQBean for this request code.
                SSQBean ssqBean = (SSQBean) entity;
                arrayList.clear();
                arrayList.addAll(ssqBean.getData());
                // gridAdapterDxMb already exists here, because shengji_tankuang calls
                // FF_RecyclerView before goSSQ.
                gridAdapterDxMb.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(int code, String msg) {
            // Every failed request, whatever its code, only shows the server message.
            Toast.makeText(WXQFActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };


    /*
     *  网页设置,支持js
     * */
    @SuppressLint("JavascriptInterface")

    public void WebV() {
        // JavaScript must be enabled for the startSearch and stopSearch calls and for the
        // AndroidWebView bridge to work.
        webView.setWebChromeClient(webChromeClient);
        WebSettings wSet = webView.getSettings();
        wSet.setBuiltInZoomControls(true);
        wSet.setDefaultFontSize(20);  //默认字号
        //设置WebView是否允许执行JavaScript脚本(安全性不高，不建议使用)，默认false
        wSet.setJavaScriptEnabled(true);


        webView.loadUrl(content);
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");  //设置实现js调用android方法
        /*
         *  WebView加载页面不使用缓存
         */
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*
         *  支持缩放
         */
        wSet.setSupportZoom(true);
        webView.setWebViewClient(webViewClient);
    }




    /**
     * The progress bar is shown when a page starts loading and hidden when it finishes; its
     * percentage is never set.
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("ansen", "拦截url:" + request);
            // Exact string match: an address that differs only in scheme or trailing slash falls
            // through to super and loads normally. Returning true cancels the navigation. This
            // overload is only called on API 24 and later.
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(WXQFActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    /*
     *  网页弹框、进度和标题处理
     * */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page's alert text in a native dialog with a single OK button that cannot
            // be cancelled.
            AlertDialog.Builder b = new AlertDialog.Builder(webView.getContext());
            b.setMessage(message).setPositiveButton("确定", null);

            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so the page's alert() returns without waiting for
            // the user to press OK. Returning true stops WebView from showing its own dialog.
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






    /**
     * 省的RecyclerView
     *  立即创建RecyclerView适配器
     */

   public void FF_RecyclerView() {


            // Must run after shengji_tankuang has looked up Rc_Sheng. A new adapter is built over
            // the current arrayList on every popup opening.
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(WXQFActivity.this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(WXQFActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;
                @Override
                public void onClick(int position) {
                    // Row 0 selects search type 1 and row 1 selects type 2, and each closes the
                    // popup; taps on any other row do nothing.
                    switch (position) {
                        case 0:
                            searchType = 1;
                            text_difang.setText("微信群");
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            searchType = 2;
                            text_difang.setText("个人");
                            ShengJi_window.dismiss();
                            break;

                    }
                }
            }, leixing, zhuangtai, arrayList);      //微信、支付宝模板判断
            Rc_Sheng.setAdapter(gridAdapterDxMb);

    }



    /*
    *  省市区弹框
    *
    * */
    public void shengji_tankuang() {
        // A new popup and view tree are inflated on every call.
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);

        // Only when zhuangtai equals this label is the list built and requested; the click handler
        // sets exactly this value just before calling.
        if (zhuangtai.equals("微信")) {
            xuanze.setText("请选择目标城市");
            //清空数据，加载初始数据
            if (id == 0) {
                arrayList = new ArrayList<>();
            }
            // The adapter is created before the request so onSuccess has something to notify.
            FF_RecyclerView();
            goSSQ();  //请求第一级省市区
        }


        /* 返回按钮*/
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });


        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);

    }







    private class OnClick implements View.OnClickListener {
        Intent intent = null;
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;       //返回

                case R.id.LA_sousuoweizhi:    //搜索位置
                    zhuangtai = "微信";
                    shengji_tankuang();
                    break;





                /* 开始/停止采集 */

                case R.id.LA_caiji: {
                    if (sousuotingzhi == 0) {
                        sousuotingzhi = 1;

                        /*关闭软键盘，跳转后没有自动关闭软键盘*/
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the search box's window token.
                        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
                        text_acaiji.setText("停止");
                        webView.setWebChromeClient(webChromeClient);

                        Log.d("给后台传的数据", "searchType: " + searchType + ",keyword:" + keyword);
                        /* 调用网页中定义的js方法，关键词转义后放入js字符串*/
                        String safeKeyword = keyword == null ? null : keyword.replace("\\", "\\\\").replace("'", "\\'");
                        // With searchType 2 and keyword x, this loads
                        // javascript:startSearch('2','x','1').
                        webView.loadUrl("javascript:startSearch('" + searchType + "','" + safeKeyword + "','" + 1 + "')");

                        Log.d("js交互", keyword + p_id + c_id);
                    } else {
                        webView.setWebChromeClient(webChromeClient);
                        // Stops the search in the page and resets the button text and
                        // sousuotingzhi so the next press starts again.
                        webView.loadUrl("javascript:stopSearch()");
                        text_acaiji.setText("开始");
                        sousuotingzhi = 0;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


}
