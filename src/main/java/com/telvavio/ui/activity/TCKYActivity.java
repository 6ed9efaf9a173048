/*
 * Builds a list of phone numbers for a chosen city, carrier and number segment, then writes them
 * into the device contacts as one-number entries that all carry the display name in name, or
 * deletes every entry with that name. Each choice is made in one shared popup: tankuang opens it
 * and records its label in zhuangtai, xuanze applies the tapped row according to that label, and
 * the shared callback fills the rows that come from the backend. Generating needs the rules screen
 * acknowledged through an EventBus event and a segment chosen. Import and removal run on an
 * AsyncTask after a contacts permission check.
 */
package com.telvavio.ui.activity;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.bean.EtBean;
import com.telvavio.bean.HD_QZBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.caiji.DXGFActivity;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 同城客源: generates numbers of a city's number segment and imports them into the phone's contacts
 * under the name 同城客源, or removes them again.
 */
public class TCKYActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.LA_shuliang)
    LinearLayout LA_shuliang;
    @BindView(R.id.text_shuliang)
    TextView text_shuliang;
    @BindView(R.id.LA_yunyingshang)
    LinearLayout LA_yunyingshang;
    @BindView(R.id.LA_chengshi)
    LinearLayout LA_chengshi;
    @BindView(R.id.LA_haoduan)
    LinearLayout LA_haoduan;
    @BindView(R.id.LA_fangshi)
    LinearLayout LA_fangshi;
    @BindView(R.id.wxcircle)
    LinearLayout wxcircle;//导入通讯录
    @BindView(R.id.LA_tongxun)
    LinearLayout LA_tongxun;//清除通讯录
    @BindView(R.id.LA_shiyongbanzhu)
    LinearLayout LA_shiyongbanzhu;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.text_chengshi)
    TextView text_chengshi;
    @BindView(R.id.textview_yunyingshang)
    TextView textview_yunyingshang;
    @BindView(R.id.Text_shengcheng)
    TextView Text_shengcheng;
    @BindView(R.id.text_haoduan)
    TextView text_haoduan;
    @BindView(R.id.text_fangshi)
    TextView text_fangshi;
    @BindView(R.id.text_yishengcheng)
    TextView text_yishengcheng;
    @BindView(R.id.LA_DX_GF)
    LinearLayout LA_DX_GF;
    @BindView(R.id.anniu)
    ImageView anniu;
    @BindView(R.id.shoujihao_text)
    TextView shoujihao_text;
    @BindView(R.id.jindu)
    ProgressBar jindu;

    /**
     * Request tags echoed to myCallBack; the callback switches on them, so they must be distinct.
     */
    private final int SSQ_QCL = 17;
    private final int HD_QZ_QCL = 18;
    private final int HD_QLB_QCL = 19;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final String name = "同城客源";
    /**
     * Set to 1 only by the EventBus event; generating is refused while it is 0.
     */
    private int xuanding = 0;
    /** Area level (1 province, 2 city) and parent id of the city popup. */
    private int type = 1;
    /**
     * Parent area id for the next goSSQ call: 0 at province level, the province's id at city
     * level.
     */
    private int id = 0;
    /**
     * The city finally chosen; 0 means none, which blocks the segment popup.
     */
    private int c_id = 0;
    /** 1 移动, 2 联通, 3 电信; 0 until chosen. */
    private int yunyingshang = 0;
    /**
     * Chosen segment as row text; empty means none, and when generating it is parsed as an int.
     */
    private String haoduan = "";
    /**
     * Upper limit on how many generated numbers are kept; defaults to 100 and takes 20, 50 or 100
     * from the popup.
     */
    private int shuliang = 100;
    /**
     * "顺序" keeps the backend's order and "随机" shuffles it before trimming.
     */
    private String fangshi = "顺序";
    /**
     * Label of the popup now open; xuanze switches on it, so it must equal the case strings
     * exactly.
     */
    private String zhuangtai;
    /**
     * Areas from the last goSSQ reply, index-aligned with xuanxiang while the city popup is open,
     * so a row's position finds its id here.
     */
    private final ArrayList<SSQBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Popup rows; the popup adapter holds this list, so it is always refilled in place.
     */
    private final ArrayList<String> xuanxiang = new ArrayList<>();
    /**
     * Generated numbers shown in recycler_caiji; import works on a copy of it.
     */
    private final ArrayList<String> haoma = new ArrayList<>();
    private GridAdapter_CJ_SP gridAdapter;
    private GridAdapter_CJ_SP adapter_haoma;
    private PopupWindow ShengJi_window;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcky);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so rule events only reach a screen that
        // still exists.
        EventBus.getDefault().register(this);
        mSVProgressHUD = new SVProgressHUD(this);
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        adapter_haoma = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        }, "号码", haoma);
        recycler_caiji.setAdapter(adapter_haoma);
        OnClick click = new OnClick();
        for (View v : new View[]{back, LA_chengshi, LA_yunyingshang, LA_haoduan, LA_shuliang, LA_fangshi, LA_DX_GF,
                Text_shengcheng, wxcircle, LA_tongxun, LA_shiyongbanzhu}) {
            v.setOnClickListener(click);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EtBean etBean) {
        // POSTING runs this on the thread that posts the event; any type other than this exact
        // string is ignored.
        if ("短信群发规范".equals(etBean.getType())) {
            xuanding = 1;
            anniu.setImageResource(R.drawable.select_yes);
        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.LA_chengshi:
                    // Every open restarts at province level, since an earlier visit may have left
                    // type at 2 and id at a province.
                    type = 1;
                    id = 0;
                    tankuang("城市");
                    // The popup opens empty and the SSQ branch of the callback fills it when the
                    // reply arrives.
                    BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
                    break;
                case R.id.LA_yunyingshang:
                    tankuang("运营商", "移动", "联通", "电信");
                    break;
                case R.id.LA_haoduan:
                    // Segments depend on both city and carrier, so both must be chosen before they
                    // can be requested.
                    if (c_id == 0 || yunyingshang == 0) {
                        ToastUtils.showShort(TCKYActivity.this, "请先选择城市和运营商");
                    } else {
                        tankuang("号段");
                        BuildApi.goHD_QZ(HD_QZ_QCL, c_id, yunyingshang, myCallBack);
                    }
                    break;
                case R.id.LA_shuliang:
                    tankuang("数量", "20", "50", "100");
                    break;
                case R.id.LA_fangshi:
                    tankuang("生成方式", "顺序", "随机");
                    break;
                case R.id.LA_DX_GF:
                    startActivity(new Intent(TCKYActivity.this, DXGFActivity.class));
                    break;
                case R.id.Text_shengcheng:
                    if (xuanding == 0) {
                        ToastUtils.showShort(TCKYActivity.this, "必须先阅读短信群发规范");
                    } else if (haoduan.equals("")) {
                        ToastUtils.showShort(TCKYActivity.this, "请先选择城市、运营商和号段");
                    } else {
                        mSVProgressHUD.showWithStatus("生成中..", SVProgressHUD.SVProgressHUDMaskType.Black);
                        BuildApi.goHD_QLB(HD_QLB_QCL, c_id, yunyingshang, Integer.parseInt(haoduan), myCallBack);
                    }
                    break;
                case R.id.wxcircle:
                    if (haoma.isEmpty()) {
                        ToastUtils.showShort(TCKYActivity.this, "请先生成号码");
                    } else if (quanxian()) {
                        // The bar's max is the number count, so each published count moves it one
                        // step.
                        jindu.setMax(haoma.size());
                        // The task walks a copy, so generating again while it runs does not change
                        // the numbers being written.
                        new ChildUpdate("导入", new ArrayList<>(haoma)).execute();
                    }
                    break;
                case R.id.LA_tongxun:
                    // Removal needs no generated numbers, because it deletes by display name
                    // alone.
                    if (quanxian()) {
                        new ChildUpdate("清除", null).execute();
                    }
                    break;
                case R.id.LA_shiyongbanzhu:
                    AlertDialogFactory.createFactory(TCKYActivity.this).getAlertDialog("使用帮助",
                            "选择城市、运营商、号段、数量和生成方式后点击生成号码；导入通讯录后号码以“同城客源”为名保存，可在微信、QQ中通过通讯录添加好友；用完可一键清除。",
                            "确定", null, null, null);
                    break;
            }
        }
    }

    /**
     * Opens the choice popup; rows is its fixed list, or empty while the list comes from the backend.
     */
    private void tankuang(String zhuangtai, String... rows) {
        // Stored so xuanze knows which choice the tapped row belongs to.
        this.zhuangtai = zhuangtai;
        xuanxiang.clear();
        // Fixed choices fill the rows at once; backend lists pass no rows and arrive later through
        // the callback.
        xuanxiang.addAll(Arrays.asList(rows));
        View popupView = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) popupView.findViewById(R.id.xuanze)).setText("请选择" + zhuangtai);
        popupView.findViewById(R.id.Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShengJi_window.dismiss();
            }
        });
        RecyclerView Rc_Sheng = popupView.findViewById(R.id.Rc_Sheng);
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        // gridAdapter is replaced with each popup, so callback refreshes always reach the popup
        // now on screen.
        gridAdapter = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                xuanze(position);
            }
        }, zhuangtai, xuanxiang);
        Rc_Sheng.setAdapter(gridAdapter);
        ShengJi_window.showAtLocation(back, Gravity.CENTER, 0, 0);
    }

    private void xuanze(int position) {
        String row = xuanxiang.get(position);
        switch (zhuangtai) {
            case "城市":
                // A province tap lists its cities in the same popup; a city tap ends the choice.
                if (type == 1) {
                    type = 2;
                    // The tapped province's id becomes the parent for the city request.
                    id = arrayList.get(position).getId();
                    BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
                    // Returning skips the dismiss below, so the same popup stays open and shows
                    // the cities.
                    return;
                }
                c_id = arrayList.get(position).getId();
                text_chengshi.setText(row);
                qingkong_haoduan();
                break;
            case "运营商":
                // Rows 0, 1, 2 are 移动, 联通, 电信, so position + 1 gives the carrier code; tapping 联通
                // sets 2.
                yunyingshang = position + 1;
                textview_yunyingshang.setText(row);
                qingkong_haoduan();
                break;
            case "号段":
                // Only the row text is stored; it reaches the backend after parseInt when
                // generating.
                haoduan = row;
                text_haoduan.setText(row);
                break;
            case "数量":
                // The only rows are "20", "50" and "100", so this parse has only those three
                // inputs.
                shuliang = Integer.parseInt(row);
                text_shuliang.setText(row);
                break;
            case "生成方式":
                fangshi = row;
                text_fangshi.setText(row);
                break;
        }
        // Reached for every choice except a province tap, which returned above.
        ShengJi_window.dismiss();
    }

    /** The segments belong to a city and a carrier, so changing either drops the chosen one. */
    private void qingkong_haoduan() {
        haoduan = "";
        text_haoduan.setText("请选择");
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case SSQ_QCL:
                    arrayList.clear();
                    arrayList.addAll(((SSQBean) object).getData());
                    xuanxiang.clear();
                    for (SSQBean.DataBean bean : arrayList) {
                        xuanxiang.add(bean.getName());
                    }
                    // Refreshes the popup adapter that tankuang created just before this request
                    // was sent.
                    gridAdapter.notifyDataSetChanged();
                    break;
                case HD_QZ_QCL:
                    xuanxiang.clear();
                    xuanxiang.addAll(((HD_QZBean) object).getData());
                    gridAdapter.notifyDataSetChanged();
                    break;
                case HD_QLB_QCL:
                    mSVProgressHUD.dismiss();
                    // The reply is copied into a new list, so shuffling reorders the copy rather
                    // than the bean's own list.
                    List<String> list = new ArrayList<>(((HD_QZBean) object).getData());
                    if (fangshi.equals("随机")) {
                        Collections.shuffle(list);
                    }
                    haoma.clear();
                    // Keeps at most shuliang numbers: with 100 chosen and 60 returned all 60 stay,
                    // and with 20 chosen and 500 returned the first 20 of the order set above
                    // stay.
                    haoma.addAll(list.subList(0, Math.min(shuliang, list.size())));
                    adapter_haoma.notifyDataSetChanged();
                    // The count shown is what was kept, which can be lower than the chosen amount.
                    text_yishengcheng.setText("已生成" + haoma.size() + "个号码");
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // The HUD is dismissed even for the popup requests, which never showed it; dismissing
            // it then has nothing to hide.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(TCKYActivity.this, msg);
        }
    };

    /** True when contacts may be written; otherwise asks for the permission, and the user taps again. */
    private boolean quanxian() {
        // Only WRITE_CONTACTS is checked, though the request below asks for both read and write.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }

    /**
     * 将号码逐个导入通讯录 ("导入"), or removes every contact named 同城客源 ("清除"). Returns the count,
     * or -1 when the contacts provider refused.
     */
    private class ChildUpdate extends AsyncTask<Void, Integer, Integer> {
        /**
         * Either "导入" or "清除"; doInBackground imports for any value other than "清除".
         */
        private final String zhonglei;
        /**
         * Numbers to import; null for "清除", whose path never reads it.
         */
        private final List<String> list;

        ChildUpdate(String zhonglei, List<String> list) {
            this.zhonglei = zhonglei;
            this.list = list;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            ContentResolver resolver = getContentResolver();
            try {
                if (zhonglei.equals("清除")) {
                    // Selects raw contacts whose display name equals name; contacts with any other
                    // name are untouched.
                    Cursor query = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                            ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name}, null);
                    int n = 0;
                    while (query.moveToNext()) {
                        // Each raw contact's data rows are deleted first, and the raw contacts
                        // themselves are deleted afterwards.
                        resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=?", new String[]{"" + query.getLong(0)});
                        // n counts raw contacts found, not data rows deleted.
                        n++;
                    }
                    query.close();
                    // Removes the raw contact rows whose data rows were just deleted, using the
                    // same name match.
                    resolver.delete(RawContacts.CONTENT_URI, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name});
                    return n;
                }
                for (int i = 0; i < list.size(); i++) {
                    // One batch per number: a raw contact, then a name row and a phone row that
                    // point at it.
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    // A null account type and name make a local contact that is not tied to a
                    // synced account.
                    operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                            .withValue(RawContacts.ACCOUNT_TYPE, null)
                            .withValue(RawContacts.ACCOUNT_NAME, null).build());
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                            .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                            .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(StructuredName.DISPLAY_NAME, name).build());
                    operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                            .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                            .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                            .withValue(Phone.NUMBER, list.get(i))
                            .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
                    // Each number is its own batch, so a failure partway keeps the numbers already
                    // written, and the catch below returns -1.
                    resolver.applyBatch(ContactsContract.AUTHORITY, operations);
                    // i + 1 is the count done so far; after the first number it publishes 1.
                    publishProgress(i + 1);
                }
                return list.size();
            } catch (Exception e) {
                // Any exception, a refused permission among them, reports -1 without the count of
                // work already done.
                return -1;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread; the value is the number of contacts written so far, shown
            // against the bar's max.
            jindu.setProgress(values[0]);
            shoujihao_text.setText("正在导入 " + values[0] + "/" + list.size());
        }

        @Override
        protected void onPostExecute(Integer n) {
            // A negative n gives the failure text; importing 20 numbers shows "已导入20个号码".
            String text = n < 0 ? zhonglei + "失败，请检查通讯录权限" : "已" + zhonglei + n + "个号码";
            shoujihao_text.setText(text);
            ToastUtils.showShort(TCKYActivity.this, text);
        }
    }
}
