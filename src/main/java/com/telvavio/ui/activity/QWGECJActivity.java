/*
 * Shows a member the merchant records the server has collected, one page at a time, after they
 * pick a collection map, then a keyword category, then a number-type filter. Every server call
 * goes through BuildApi with a request code, and the shared myCallBack routes each reply by that
 * code into list updates, toasts and HUD changes. Alongside the visible list, a second chain of
 * paged requests gathers all phone numbers of the chosen category into lista1 and the comma-joined
 * shoujihao. Those numbers feed the bulk SMS send (after a template is picked in DXNRMBActivity)
 * and the contact import. Popups and dialogs share the mode strings leixing, zhuangtai and
 * clearMarker, so these must be set before shengji_tankuang or FF_RecyclerView runs; contact
 * import and clearing run on an AsyncTask that reports back through a Handler.
 */
package com.telvavio.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.HQ_QWCJLBBean;
import com.telvavio.bean.HQ_SSGJZLBBean;
import com.telvavio.bean.TG_SSJLHQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_NR;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.LogUtils;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.VipUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Runnable so that run() can show the import HUD.
 */
public class QWGECJActivity extends BaseActivity implements Runnable {
    /**
     * Reassigned to 20 before each phone-page request; the visible list passes the literal 20
     * instead.
     */
    private int pageSize = 20;
    private static final int TAG_PERMISSION = 1023;
    private static final String[] SQL_COLUMN = {"display_name", Phone.NUMBER};
    /**
     * Request codes passed to BuildApi and echoed back as qcl, so myCallBack can tell replies
     * apart; each one must stay distinct.
     */
    private final int EWM_QCL = 17;
    private final int HQ_QWCJLB_QCL = 18;
    private final int HQ_SSGJZLB_QCL = 19;
    private final int QK_CJSJ_QCL = 20;
    private final int FS_DX_QCL = 21;
    private final int EWM_QCL1 = 22;
    private List<String> list;
    PopupWindow ShengJi_window;
    PopupWindow ShiJi_window;
    /**
     * Chosen category id. 0 means none is chosen, which stops FF_RecyclerView from building the
     * main list and makes the type filter skip loading.
     */
    private int text_id;
    private SVProgressHUD mSVProgressHUD;
    private SmartRefreshLayout refresh;
    /**
     * Set by the scope dialog in FF_xuan: 1 from the "全部" button, 0 from the "单个" button.
     * goQK_CJSJ and its reply both read it.
     */
    private int clearScope;
    /**
     * Records shown in the main list; the "清空单个" popup also binds to it.
     */
    private ArrayList<TG_SSJLHQBean.DataBean> arrayList_huode;
    private GridAdapter_CJ_NR gridAdapterCjNr;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    RecyclerView Rc_Sheng;
    private ArrayList<HQ_SSGJZLBBean.DataBean> arrayList_fenlei;
    /**
     * Number-type filter (0, 1 or 2), sent with both the visible-list and the phone-chain
     * requests.
     */
    private int check = 0;
    /**
     * Chosen map id. While it is 0, the category popup refuses to open, because goHQ_SSGJZLB sends
     * it.
     */
    private int m_id;
    TextView xuanze;
    private int t_id;
    /**
     * Page of the visible list; the phone-number chain keeps its own page in phonePage.
     */
    private int page;
    View Back1;
    View Back2;
    View Back3;
    View Back4;
    PopupWindow QuYu_window;
    RecyclerView Rc_shi;
    RecyclerView Rc_qu;
    @BindView(R.id.LA_shiyongbanzhu)
    LinearLayout LA_shiyongbanzhu;
    View Back;
    @BindView(R.id.wxcircle)
    LinearLayout wxcircle;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.LA_qunfa)
    LinearLayout LA_qunfa;
    @BindView(R.id.LA_qingkong)
    LinearLayout LA_qingkong;
    @BindView(R.id.LA_dianhualeixing)
    LinearLayout LA_dianhualeixing;
    @BindView(R.id.LA_fenlei)
    LinearLayout LA_fenlei;
    @BindView(R.id.LA_ditu)
    LinearLayout LA_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_JiaGe)
    TextView text_JiaGe;
    WebView webView;
    private String leixing;
    /**
     * Map list filled by the HQ_QWCJLB_QCL reply and shown by the map, type and clear-data popups.
     */
    private ArrayList<HQ_QWCJLBBean.DataBean> arrayList;
    private GridAdapter_CJ gridAdapter_cj;
    private int phonePage = 0;
    private ArrayList<TG_SSJLHQBean.DataBean> arrayList_huode1;
    private List<String> lista1;
    /**
     * Label handed to GridAdapter_CJ_NR together with the list; set with check by the type popup.
     */
    private String numberType;
    /**
     * Display name that deleteZX searches for; it equals the name addContact writes, so imported
     * contacts are found again.
     */
    private String name = "同城客源";
    /**
     * Must be non-null before a category row is clicked, because the click handler calls equals on
     * it.
     */
    private String clearMarker;
    ProgressBar progressBar;
    @BindView(R.id.LA_feihuiyuan)
    LinearLayout LA_feihuiyuan;
    @BindView(R.id.LA_huiyuan)
    LinearLayout LA_huiyuan;
    private String quanxian = "无权限";
    /**
     * Comma-joined numbers built by the phone chain. Empty means nothing has been gathered yet,
     * which blocks the SMS send.
     */
    private String shoujihao = "";
    /**
     * Collects the non-empty phones of every visible page delivered under EWM_QCL.
     */
    private List<String> lista;
    /**
     * Popup mode that picks both the popup's title and request in shengji_tankuang and its adapter
     * and click behaviour in FF_RecyclerView.
     */
    private String zhuangtai;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Read when an EWM_QCL reply arrives: 0 clears the main list before adding the page, 1 appends
     * to it.
     */
    private int qingchu = 0;

    /**
     * 选择短信模板后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the template picker started from FF_xuan; result 112 brings back the
        // chosen template id, and the send starts at once.
        if (requestCode == 111 && resultCode == 112) {
            // Falls back to 0 when the extra is absent, which goFS_DX rejects with a toast.
            t_id = data.getIntExtra("t_id", 0);
            goFS_DX();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qwgecj);
        ButterKnife.bind(this);
        refresh = findViewById(R.id.refresh);
        // The HUD must exist before any showProgressDialog call, since dissmissProgressDialog
        // dereferences it.
        initDialog();
        numberType = "不限";
        lista = new ArrayList<>();
        arrayList = new ArrayList<>();
        arrayList_huode = new ArrayList<>();
        arrayList_fenlei = new ArrayList<>();
        lista1 = new ArrayList<>();
        list = new ArrayList<>();

        // The VIP level is stored as a string and parsed here; a non-numeric value would throw
        // NumberFormatException. Below VipA, the non-member panel is shown instead of the member
        // one.
        if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipA) {
            LA_huiyuan.setVisibility(View.GONE);
            LA_feihuiyuan.setVisibility(View.VISIBLE);
        } else {
            LA_huiyuan.setVisibility(View.VISIBLE);
            LA_feihuiyuan.setVisibility(View.GONE);
        }

        // Needs refresh, which was looked up above, to attach the pull and load-more listeners.
        initView();
        // leixing must be set before FF_RecyclerView, which calls equals on it. With text_id still
        // 0, that call returns without attaching an adapter.
        leixing = "商户电话";
        FF_RecyclerView();
        setListeners();
        // READ_CONTACTS is requested only when no rationale is due. The second block asks for
        // WRITE_CONTACTS whenever it is missing on API 23+.
        if (ContextCompat.checkSelfPermission(QWGECJActivity.this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(QWGECJActivity.this,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(QWGECJActivity.this,
                        new String[]{Manifest.permission.READ_CONTACTS}, TAG_PERMISSION);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否是动态权限
            if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    /**
     * 同城客源的信息显示
     */
    private void loadCollectedPage(final int page, int pageSize) {

        showProgressDialog("加载中..");
        Log.d("请求的数据", "" + text_id);
        // Stores the requested page so that load-more continues from it.
        QWGECJActivity.this.page = page;
        // The reply comes back to myCallBack as EWM_QCL; whether it replaces or appends the list
        // depends on qingchu at the time it arrives.
        BuildApi.TG_SSJLHQ(EWM_QCL, MyApp.getToken(), text_id, check, page, pageSize, myCallBack);
    }

    /**
     * The phone chain that is running; replies of an earlier chain are dropped.
     */
    private int lian = 0;

    /**
     * 获取电话号码. Page 0 starts a new chain, which drops the numbers gathered before.
     */
    private void loadPhoneNumberPage(int page, int pageSize) {
        if (page == 0) {
            shoujihao = "";
            lista1.clear();
            lian++;
        }
        // Captures the chain id. The wrapper forwards a reply only while no newer chain has
        // started. For example, if chain 3 is waiting on page 2 and the type filter restarts at
        // page 0, lian becomes 4 and chain 3's page-2 reply is ignored.
        final int chain = lian;
        Log.d("请求的数据", "" + text_id);
        // Replies are relayed to myCallBack under EWM_QCL1, which asks for the next page, so the
        // chain keeps going on its own.
        BuildApi.TG_SSJLHQ1(EWM_QCL1, MyApp.getToken(), text_id, check, page, pageSize, new MyCallBack() {
            @Override
            public void onSuccess(int qcl, Object obj) {
                if (chain == lian) myCallBack.onSuccess(qcl, obj);
            }

            @Override
            public void onSuccessList(int qcl, List lst) {
            }

            @Override
            public void onFail(int qcl, String msg) {
                if (chain == lian) myCallBack.onFail(qcl, msg);
            }
        });
    }

    /**
     * Each entry is trimmed and parsed as a raw contact id; a non-numeric entry throws
     * NumberFormatException before any delete runs. All deletes go in one batch, and provider
     * failures are printed and swallowed.
     */
    public static void batchDelContact(Context act, List<String> contactNames) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (int position = 0; position < contactNames.size(); position++) {
            String contactAcount = contactNames.get(position);
            operations.add(ContentProviderOperation.newDelete
                    (ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, Long.parseLong(contactAcount.trim())))
                    .withYieldAllowed(true)
                    .build());
        }
        try {
            act.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //根据同城客源名称删除本地联系人
    private void deleteZX() {
        // Looks up data rows whose display_name equals name and deletes the raw contact each one
        // belongs to.
        Cursor cursor = getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, new String[]{Data.RAW_CONTACT_ID},
                "display_name=?", new String[]{name}, null);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex(Data.RAW_CONTACT_ID));
                operations.add(ContentProviderOperation.newDelete(
                        ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id))
                        .build());
                // The batch is applied once per matching row. Any exception logs and returns
                // before the success toast.
                try {
                    getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                            operations);
                } catch (Exception e) {
                    Log.d("错误", e.toString());
                    return;
                }
            }
            while (cursor.moveToNext());
            cursor.close();
        }
        // The toast is posted to the UI thread so that this method can run on a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(QWGECJActivity.this, "Delete successfully!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送短信
     */
    private void goFS_DX() {
        // The HUD is shown first and dismissed on each early return; otherwise the FS_DX_QCL reply
        // dismisses it.
        showProgressDialog("加载中..");
        // shoujihao stays empty until the phone chain has delivered at least one non-empty number.
        if (shoujihao.equals("")) {
            ToastUtils.showShort(QWGECJActivity.this, "请先选择您采集的手机号");
            dissmissProgressDialog();
            return;
        }
        if (t_id == 0) {
            ToastUtils.showShort(QWGECJActivity.this, "请先选择模板再做此操作");
            dissmissProgressDialog();
            return;
        }
        BuildApi.goFS_DX(FS_DX_QCL, MyApp.getToken(), t_id, shoujihao, myCallBack);
    }

    /**
     * 获取全网采集列表
     */
    private void goHQ_QWCJLB() {

        showProgressDialog("加载中..");
        BuildApi.goHQ_QWCJLB(HQ_QWCJLB_QCL, MyApp.getToken(), myCallBack);
    }

    /**
     * 获取分类列表
     */
    private void goHQ_SSGJZLB() {
        showProgressDialog("加载中..");
        BuildApi.goHQ_SSGJZLB(HQ_SSGJZLB_QCL, MyApp.getToken(), m_id, myCallBack);
    }

    /**
     * 清空采集数据
     */
    private void goQK_CJSJ() {
        // clearScope 0 clears one category (m_id sent as 0); otherwise the whole map (text_id
        // sent as 0).
        if (clearScope == 0) {
            BuildApi.goQK_CJSJ(QK_CJSJ_QCL, MyApp.getToken(), text_id, 0, myCallBack);
            Log.d("清空textid", "" + text_id);
        } else {
            BuildApi.goQK_CJSJ(QK_CJSJ_QCL, MyApp.getToken(), 0, m_id, myCallBack);
            Log.d("清空mid", "" + m_id);
        }

        // The QK_CJSJ_QCL reply, or onFail, dismisses this HUD.
        showProgressDialog("加载中..");
    }

    //初始化弹框
    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    //初始化视图
    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before loading, and qingchu 1 makes the reply append
                // instead of replace.
                QWGECJActivity.this.page++;
                qingchu = 1;
                loadCollectedPage(QWGECJActivity.this.page, 20);
                // The footer closes after a fixed 1000 ms, whether or not the reply has arrived.
                refreshlayout.finishLoadmore(1000);
            }
        });
        refresh.setEnableAutoLoadmore(true);
        refresh.setReboundInterpolator(new DecelerateInterpolator());
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 0 with qingchu 0 replaces the list. phonePage is reset so the next phone
                // chain starts over.
                QWGECJActivity.this.page = 0;
                phonePage = 0;
                qingchu = 0;
                loadCollectedPage(QWGECJActivity.this.page, 20);
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    //绑定监听
    private void setListeners() {
        // One shared handler serves all eight views and dispatches on the view id.
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
        LA_ditu.setOnClickListener(onClick);
        LA_fenlei.setOnClickListener(onClick);
        LA_dianhualeixing.setOnClickListener(onClick);
        wxcircle.setOnClickListener(onClick);
        LA_qunfa.setOnClickListener(onClick);
        LA_qingkong.setOnClickListener(onClick);
        LA_shiyongbanzhu.setOnClickListener(onClick);
    }

    /**
     * 按当前类型刷新列表或弹框中的列表
     */
    public void FF_RecyclerView() {
        // Builds a fresh adapter for the current mode on every call and attaches it. leixing
        // chooses between the main list and the popup, and zhuangtai chooses the popup's content;
        // an unmatched mode returns without attaching anything.
        final RecyclerView recyclerView;
        final RecyclerView.Adapter adapter;
        // The main list is built only once a category is chosen. It is rebuilt on every EWM_QCL
        // reply, after the new page has been added.
        if (leixing.equals("商户电话")) {
            if (text_id != 0) {
                Log.d("列表长度", arrayList_huode.size() + "");
                recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
                gridAdapterCjNr = new GridAdapter_CJ_NR(this, new GridAdapter_CJ_NR.OnItemClickListener() {
                    Intent intent = null;

                    @Override
                    public void onClick(int position) {
                    }
                }, arrayList_huode, numberType);
                gridAdapterCjNr.notifyDataSetChanged();
                recyclerView = recycler_caiji;
                adapter = gridAdapterCjNr;
            } else {
                return;
            }
        } else if (leixing.equals("弹框")) {
            // When leixing is "弹框", zhuangtai must be non-null, because it is compared here.
            if (zhuangtai.equals("分类")) {
                Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
                gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                    Intent intent = null;

                    @Override
                    public void onClick(int position) {
                        if (zhuangtai.equals("分类")) {
                            // "清空啊啊" marks a category popup opened from the clear flow. Picking
                            // then clears that category instead of loading it. Both paths that
                            // open this popup set clearMarker first.
                            if (clearMarker.equals("清空啊啊")) {
                                ShengJi_window.dismiss();
                                text_id = arrayList_fenlei.get(position).getText_id();
                                Log.d("text_idaa", "" + text_id);
                                goQK_CJSJ();
                            } else {

                                // Loads page 0 of the visible list (qingchu 0 makes it replace)
                                // and restarts the phone chain at page 0, which drops the numbers
                                // gathered for the previous category.
                                text_id = arrayList_fenlei.get(position).getText_id();
                                text_fenlei.setText(arrayList_fenlei.get(position).getKeywords());
                                //根据text_id获取列表
                                Log.d("获得列表数据", "" + text_id);
                                // leixing goes back to the main-list mode so that the reply's call
                                // to FF_RecyclerView redraws the main list rather than this popup.
                                leixing = "商户电话";
                                qingchu = 0;
                                loadCollectedPage(0, 20);
                                phonePage = 0;
                                loadPhoneNumberPage(phonePage, 20);
                                ShengJi_window.dismiss();
                            }
                        }
                    }
                }, leixing, zhuangtai, arrayList_fenlei, 1);
                recyclerView = Rc_Sheng;
                adapter = gridAdapterDxMb;
            } else if (zhuangtai.equals("清空单个")) {
                Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
                gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                    Intent intent = null;

                    @Override
                    public void onClick(int position) {

                    }
                }, leixing, zhuangtai, arrayList_huode, 1.0);
                recyclerView = Rc_Sheng;
                adapter = gridAdapterDxMb;
            } else {
                Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
                gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                    Intent intent = null;

                    @Override
                    public void onClick(int position) {
                        if (zhuangtai.equals("全网采集列表")) {
                            // Picking a map stores its id and name. The chosen category is reset,
                            // because categories are fetched per map.
                            m_id = arrayList.get(position).getM_id();
                            text_ditu.setText(arrayList.get(position).getName());
                            //切换地图后清除已选分类
                            if (text_id != 0) {
                                text_id = 0;
                                gridAdapterDxMb.notifyDataSetChanged();
                            }
                            text_fenlei.setText("请选择分类");
                        } else if (zhuangtai.equals("类型")) {
                            // Row index maps to check 0/1/2. numberType is the label handed to the
                            // list adapter. With no category chosen, only the filter changes and
                            // the popup closes.
                            if (position == 0) {
                                check = 0;
                                text_JiaGe.setText("不限");
                                numberType = "不限";
                                leixing = "商户电话";
                                if (text_id == 0) {
                                    ShengJi_window.dismiss();
                                    return;
                                }
                                qingchu = 0;
                                // The old records are cleared before the reload, so the list never
                                // mixes rows from different filters.
                                arrayList_huode.clear();
                                loadCollectedPage(0, 20);
                                phonePage = 0;
                                loadPhoneNumberPage(phonePage, 20);
                            } else if (position == 1) {
                                check = 1;
                                text_JiaGe.setText("仅手机");
                                numberType = "手机";
                                leixing = "商户电话";
                                if (text_id == 0) {
                                    ShengJi_window.dismiss();
                                    return;
                                }
                                qingchu = 0;
                                arrayList_huode.clear();
                                loadCollectedPage(0, 20);
                                phonePage = 0;
                                loadPhoneNumberPage(phonePage, 20);
                            } else if (position == 2) {
                                check = 2;
                                text_JiaGe.setText("仅固话");
                                numberType = "固话";
                                leixing = "商户电话";
                                if (text_id == 0) {
                                    ShengJi_window.dismiss();
                                    return;
                                }
                                qingchu = 0;
                                arrayList_huode.clear();
                                loadCollectedPage(0, 20);
                                phonePage = 0;
                                loadPhoneNumberPage(phonePage, 20);
                            } else {
                                return;
                            }
                            gridAdapterCjNr.notifyDataSetChanged();
                            FF_RecyclerView();
                        } else {
                            // In the clear-data flow, picking a map switches to category mode with
                            // clearMarker set and then asks for the scope. The return skips the
                            // dismiss below; the dialog's buttons close the popup instead.
                            if (zhuangtai.equals("清空采集数据")) {
                                m_id = arrayList.get(position).getM_id();
                                clearMarker = "清空啊啊";
                                zhuangtai = "分类";
                                leixing = "弹框";
                                Log.d("m_id", "" + m_id);
                                FF_xuan("请选择清空数据的类型", 1, "单个", "全部");
                            }
                            return;
                        }
                        // Reached after a map pick or a type choice.
                        ShengJi_window.dismiss();
                    }
                }, leixing, zhuangtai, arrayList, 1, 1);
                recyclerView = Rc_Sheng;
                adapter = gridAdapterDxMb;
            }

        } else {
            return;
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 确认dialog
     */
    public void FF_xuan(final String message, final int type, String cancelText, String retryConfirmText) {
        // type 1 shows a two-button dialog and type 2 a single OK button. The branches match on
        // the message text, so callers must pass these exact strings.
        if (type == 1)
            AlertDialogFactory.createFactory(this)
                    .getAlertDialog(null, message, retryConfirmText, cancelText, new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {
                            // Scope question: callers pass "全部" as retryConfirmText and "单个" as
                            // cancelText. This listener sets clearScope 1, so goQK_CJSJ sends m_id
                            // and clears the whole map.
                            if (message.equals("请选择清空数据的类型")) {
                                ShengJi_window.dismiss();
                                clearScope = 1;
                                goQK_CJSJ();
                            } else if (message.equals("是否确认群发信息")) {
                                Intent intent = new Intent(QWGECJActivity.this, DXNRMBActivity.class);
                                startActivityForResult(intent, 111);
                            } else if (message.equals("是否确认清除通讯录中共享客源的信息？")) {
                                showProgressDialog("正在清除客源信息..");
                                // Import and clearing both run on ChildUpdate behind a HUD;
                                // doInBackground does not read the integer argument.
                                new ChildUpdate("清除").execute(100);
                            } else if (message.equals("导入通讯录需要一些时间，请先不要做其他操作，谢谢！")) {
                                showProgressDialog("正在导入通讯录..");
                                new ChildUpdate("导入").execute(100);
                            }
                        }
                    }, new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {
                            // The "单个" path sets clearScope 0 and reopens the popup. zhuangtai is
                            // still "分类" and clearMarker is "清空啊啊" from the map pick, so the next
                            // category click sends that category's text_id to goQK_CJSJ.
                            if (message.equals("请选择清空数据的类型")) {
                                ShengJi_window.dismiss();
                                clearScope = 0;
                                Log.d("m_id2", "" + m_id);
                                shengji_tankuang();
                            } else if (message.equals("是否确认群发信息")) {
                            }
                        }
                    });
        else if (type == 2)
            AlertDialogFactory.createFactory(this)
                    .getAlertDialog(null, message, "确定", null, new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {

                        }
                    }, null);
    }

    /**
     * 将号码批量导入通讯录
     */
    public boolean addContact(Context pContext, String pGroupName, List<String> lista1) {
        // Adds three inserts per number: a raw contact with a null account, a name row and a
        // mobile phone row. Returns false for a null or empty list and true otherwise, including
        // when the batch throws.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        if (lista1 == null || lista1.size() == 0) {
            return false;
        }
        for (int i = 0; i < lista1.size(); i++) {
            // The back reference points the name and phone rows at this raw contact's index in the
            // batch. For example, the second number gets index 3, so its rows are operations 3, 4
            // and 5.
            int rawContactInsertIndex = operations.size();//本条联系人在操作列表中的位置
            //这里我们把联系人相关信息全部设置为空
            operations.add(ContentProviderOperation
                    .newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withYieldAllowed(true).build());
            //以同城客源为名字
            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Phone.RAW_CONTACT_ID,
                            rawContactInsertIndex)
                    .withValue(Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "同城客源")
                    .withYieldAllowed(true).build());
            //接着添加电话
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, lista1.get(i).trim()) // 手机号码
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .withYieldAllowed(true).build());
        }
        try {
            // All numbers go to the provider as one batch.
            pContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                    operations);
            // This runs on the import's worker thread, so the HUD is dismissed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dissmissProgressDialog();
                }
            });
        } catch (RemoteException e) {
            Log.d("导入通讯录报错", e.toString());
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            Log.d("导入通讯录报错", e.toString());
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows the import HUD; it must be called on the UI thread.
     */
    @Override
    public void run() {
        showProgressDialog("正在导入，请不要做其他操作！");
    }

    /**
     * 清除通讯录方法
     */
    public void deleteSharedContacts() {
        //删除raw_contact表中display_name为同城客源的记录
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        // Finds raw contacts named "同城客源" and keeps the first id. It then deletes every raw
        // contact with that name and the data rows of the kept id. If nothing matches, nothing is
        // deleted.
        ContentResolver contentResolver = getContentResolver();
        //先查询id
        Cursor query = contentResolver.query(uri, new String[]{ContactsContract.Contacts._ID}, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{"同城客源"}, null);
        if (query.moveToFirst()) {
            int id = query.getInt(0);

            //delete直接根据条件删除
            contentResolver.delete(uri, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{"同城客源"});
            uri = Uri.parse("content://com.android.contacts/data");

            //删除data表中同样的id的一系列数据
            contentResolver.delete(uri, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{"" + id});
        }
    }

    /**
     * Background worker for the two contact jobs; zhonglei is "清除" or "导入". The work runs off the
     * UI thread, and the result goes back through hHandler.
     */
    private class ChildUpdate extends AsyncTask<Integer, Integer, String> {
        private String zhonglei;

        ChildUpdate(String zhonglei) {
            this.zhonglei = zhonglei;
        }

        @Override
        protected String doInBackground(Integer... params) {
            if (zhonglei.equals("清除")) {
                try {
                    deleteSharedContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (zhonglei.equals("导入")) {
                addContact(QWGECJActivity.this, "加入通讯录", lista1);
            }
            return "执行完毕。";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread and posts message 2 for clearing or message 1
            // for import.
            if (zhonglei.equals("清除")) {
                hHandler.sendMessage(hHandler.obtainMessage(2));
            } else if (zhonglei.equals("导入")) {
                hHandler.sendMessage(hHandler.obtainMessage(1));
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Created on the main thread while the activity is being constructed, so it handles messages
     * on the main looper. Message 1 turns the HUD into a success notice; message 2 dismisses it.
     */
    private final Handler hHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    showProgressSuccess("导出成功！");
                    Toast.makeText(QWGECJActivity.this, "导入完成!请前往通讯录查看结果!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    dissmissProgressDialog();
                    Toast.makeText(QWGECJActivity.this, "已清除所有客源相关信息!请前往通讯录查看结果!", Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    };

    /**
     * 数据返回处理
     */
    MyCallBack myCallBack = new MyCallBack() {
        // Routes each reply by its request code.
        @Override
        public void onSuccess(int qcl, Object obj) {
            switch (qcl) {
                case EWM_QCL:
                    TG_SSJLHQBean tg_ssjlhqBean = (TG_SSJLHQBean) obj;
                    // Page 0 from a refresh or a filter change replaces the list; load-more
                    // appends.
                    if (qingchu == 0) {
                        //清除原有列表;
                        dissmissProgressDialog();
                        arrayList_huode.clear();
                    } else {
                        dissmissProgressDialog();
                    }
                    arrayList_huode.addAll(tg_ssjlhqBean.getData());
                    // Rebuilds the main-list adapter from the merged records.
                    FF_RecyclerView();
                    if (arrayList_huode.size() != 0) {
                        for (int i = 0; i < arrayList_huode.size(); i++) {
                            if (!arrayList_huode.get(i).getPhone().equals("")) {
                                lista.add(arrayList_huode.get(i).getPhone());
                            }
                        }
                    }
                    break;
                case HQ_QWCJLB_QCL:
                    HQ_QWCJLBBean hq_qwcjlbBean = (HQ_QWCJLBBean) obj;
                    // The popup adapter was built before this request in shengji_tankuang, so
                    // notifying it shows the new maps.
                    arrayList.clear();
                    arrayList.addAll(hq_qwcjlbBean.getData());
                    gridAdapterDxMb.notifyDataSetChanged();
                    dissmissProgressDialog();
                    break;
                case HQ_SSGJZLB_QCL:
                    // Same pattern as the map list, for the categories of the chosen map.
                    HQ_SSGJZLBBean hq_ssgjzlbBean = (HQ_SSGJZLBBean) obj;
                    arrayList_fenlei.clear();
                    arrayList_fenlei.addAll(hq_ssgjzlbBean.getData());
                    gridAdapterDxMb.notifyDataSetChanged();
                    dissmissProgressDialog();
                    break;
                case QK_CJSJ_QCL:
                    // clearScope 0 (one category) only shows a toast. The whole-map case also
                    // empties the local records and numbers, so SMS and import are blocked until
                    // numbers are gathered again.
                    if (clearScope == 0) {
                        Toast.makeText(QWGECJActivity.this, "此类数据已全部清除成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QWGECJActivity.this, "此数据已被清除！", Toast.LENGTH_SHORT).show();
                        arrayList_huode.clear();
                        lista1.clear();
                        shoujihao = "";
                        if (gridAdapterCjNr != null) {
                            gridAdapterCjNr.notifyDataSetChanged();
                        }
                    }
                    dissmissProgressDialog();
                    break;
                case FS_DX_QCL:
                    dissmissProgressDialog();
                    break;
                case EWM_QCL1:
                    // One link of the phone chain. A non-empty page adds its numbers to lista1 and
                    // shoujihao and asks for the next page; an empty page ends the chain and
                    // resets phonePage. Example: pages of 20, 20 and 5 numbers, then an empty one,
                    // leave 45 numbers after four responses.
                    TG_SSJLHQBean tg_ssjlhqBean1 = (TG_SSJLHQBean) obj;
                    arrayList_huode1 = new ArrayList<>();
                    arrayList_huode1.addAll(tg_ssjlhqBean1.getData());
                    StringBuffer sb = new StringBuffer();
                    if (arrayList_huode1.size() != 0) {
                        for (int i = 0; i < arrayList_huode1.size(); i++) {
                            if (!arrayList_huode1.get(i).getPhone().equals("")) {
                                sb.append(arrayList_huode1.get(i).getPhone() + ",");
                                lista1.add(arrayList_huode1.get(i).getPhone());
                            }
                        }
                    }
                    if (arrayList_huode1.size() != 0) {
                        Log.d("搜索全部数据", "" + lista1.size());
                        String joined = sb.toString();
                        if (joined.length() != 0) {
                            // Drops the trailing comma: "a,b," becomes "a,b". When every phone on
                            // the page is empty, joined is empty and shoujihao is left unchanged.
                            String pageNumbers = joined.substring(0, joined.length() - 1);
                            Log.d("ssssssssa", pageNumbers);
                            // The first page replaces shoujihao, and later pages are added after a
                            // comma.
                            if (phonePage == 0) {
                                shoujihao = pageNumbers;
                            } else {
                                shoujihao = shoujihao + "," + pageNumbers;
                                LogUtils.d(shoujihao);
                            }
                        }
                        // The next page is requested straight away, and the chain runs until a
                        // page comes back empty.
                        phonePage++;
                        pageSize = 20;
                        loadPhoneNumberPage(phonePage, pageSize);
                    } else {
                        Log.d("群发短信", shoujihao);
                        dissmissProgressDialog();
                        phonePage = 0;
                    }
                    break;
            }
        }

        @Override
        public void onFail(int qcl, String msg) {
            // A failure stops the phone chain where it is, without resetting phonePage.
            dissmissProgressDialog();
            Toast.makeText(QWGECJActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccessList(int qcl, List lst) {

        }
    };

    //实现监听接口
    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the number-type popup, whose three rows set check to 0, 1 or 2.
                case R.id.LA_dianhualeixing:
                    zhuangtai = "类型";
                    leixing = "弹框";
                    shengji_tankuang();
                    FF_RecyclerView();
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.LA_fenlei:
                    if (m_id == 0) {
                        Toast.makeText(QWGECJActivity.this, "请先选择全网列表", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Clearing the marker makes a category click load the category instead of
                        // clearing it.
                        clearMarker = "";
                        zhuangtai = "分类";
                        leixing = "弹框";
                        shengji_tankuang();
                    }
                    break;
                case R.id.LA_ditu:
                    clearMarker = "";
                    zhuangtai = "全网采集列表";
                    leixing = "弹框";
                    shengji_tankuang();
                    break;
                // Asks for confirmation before removing the imported contacts from the address
                // book.
                case R.id.LA_qingkong:
                    FF_xuan("是否确认清除通讯录中共享客源的信息？", 1, "取消", "确认");
                    break;
                case R.id.LA_qunfa:
                    // Bulk SMS needs VIP level VipC or higher, and also numbers already gathered
                    // by the phone chain.
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipC) {
                        Toast.makeText(QWGECJActivity.this, "此功能只对最高级会员开放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (shoujihao.equals("")) {
                        Toast.makeText(QWGECJActivity.this, "请先生成手机号再做此操作！", Toast.LENGTH_SHORT).show();
                    } else {
                        FF_xuan("是否确认群发信息", 1, "取消", "确认");
                    }
                    break;
                case R.id.LA_shiyongbanzhu:
                    // Starts the clear-data flow. A fresh arrayList is bound by the popup adapter
                    // built next and is then filled by the HQ_QWCJLB_QCL reply.
                    arrayList = new ArrayList<>();
                    zhuangtai = "清空采集数据";
                    leixing = "弹框";
                    shengji_tankuang();
                    break;
                case R.id.wxcircle:
                    // Import is allowed only from VipB inclusive up to VipSY exclusive.
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipB || Integer.parseInt(MyApp.getVip()) >= VipUtils.VipSY) {
                        Toast.makeText(QWGECJActivity.this, "此功能只对高级会员开放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (lista1.size() == 0) {
                        Toast.makeText(QWGECJActivity.this, "请先生成手机号再做此操作！", Toast.LENGTH_SHORT).show();
                    } else {
                        FF_xuan("导入通讯录需要一些时间，请先不要做其他操作，谢谢！", 1, "取消", "确认");
                    }
                    break;
            }
        }
    }

    /**
     * 弹出选择框
     */
    public void shengji_tankuang() {
        // Each call inflates a new popup and replaces ShengJi_window, Rc_Sheng and Back, so
        // FF_RecyclerView attaches to this popup. It runs before each request, so the reply's
        // notify reaches the new adapter.
        View shengji_popwindow = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(shengji_popwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = shengji_popwindow.findViewById(R.id.Rc_Sheng);
        Back = shengji_popwindow.findViewById(R.id.Back);
        xuanze = shengji_popwindow.findViewById(R.id.xuanze);
        if (zhuangtai.equals("全网采集列表")) {
            FF_RecyclerView();
            goHQ_QWCJLB();
            xuanze.setText("请选择采集的地图");
        } else if (zhuangtai.equals("分类")) {
            FF_RecyclerView();
            goHQ_SSGJZLB();
            xuanze.setText("请选择分类");
        } else if (zhuangtai.equals("类型")) {
            FF_RecyclerView();
            xuanze.setText("请选择号码类型");
        } else if (zhuangtai.equals("清空采集数据")) {
            FF_RecyclerView();
            goHQ_QWCJLB();
            xuanze.setText("请点击选择您要清除的数据");
        } else if (zhuangtai.equals("清空单个")) {
            FF_RecyclerView();
            // Reloads page 0 of the visible list using whatever qingchu currently holds.
            loadCollectedPage(0, 20);
            xuanze.setText("请选择您要清除的数据");
        }
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }

    /**
     * Any HUD already showing is dismissed first, so only one HUD is on screen at a time; the
     * other show methods follow the same rule.
     */
    public void showProgressDialog(String status) {
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressError(String status) {
        dissmissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 显示SVProgress加载成功。请注意，调用此功能将会消失 其他Progress对话框。
     *
     * @param status 弹出框显示的内容
     */
    public void showProgressSuccess(String status) {
        dissmissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * Uses the Clear mask instead of Black.
     */
    public void showProgressWhiteDialog(String status) {
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    /**
     * 消失对话框
     */
    public void dissmissProgressDialog() {
        // The isShowing check lets callers dismiss without first checking whether a HUD is
        // showing.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }
}
