/*
 * Runs a login screen. The phone number and SMS code are checked locally, requesting a code starts
 * a 60-second countdown on the button, and login sends the phone, code, device id and invitation
 * code through BuildApi. All replies come back through one myCallBack that branches on the request
 * tag. A login reply stores the token under sp_token and opens MainActivity, showing the server's
 * notice dialog first when open is 1. Login stays blocked until an EventBus EtBean of the
 * agreement type sets xuanding, and the device id comes from getUDID, which caches it in a static
 * field and in SharedPreferences.
 */
package com.telvavio.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.MainActivity;
import com.telvavio.R;
import com.telvavio.base.BaseFragment;
import com.telvavio.bean.EtBean;
import com.telvavio.bean.YH_DLBean;
import com.telvavio.bean.YZMbean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.caiji.gongyingxuqiu.XYActivity;
import com.telvavio.utils.SPUtils;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DLFragment extends BaseFragment {

    @BindView(R.id.anniu)
    ImageView anniu;
    @BindView(R.id.shoujihao)
    EditText shoujihao;
    @BindView(R.id.zhucema)
    EditText zhucema;
    @BindView(R.id.denglu)
    Button denglu;
    @BindView(R.id.yanzhengma)
    EditText YanZhengMa;
    @BindView(R.id.huoquyanzheng)
    TextView HuoQuYanZhengMa;
    @BindView(R.id.LA_DX_GF)
    LinearLayout LA_DX_GF;
    @BindView(R.id.edit_yaoqingma)
    EditText edit_yaoqingma;

    /**
     * Request tags. Each BuildApi call passes one, so onSuccess can tell which reply it has
     * received.
     */
    private final int EWM_QCL = 17;
    private final int YZM_QCL = 18;
    private final int YHCS_QCL = 19;
    private String phone;
    private String pwd;
    /**
     * Starts empty and is read again from the invitation field on each login.
     */
    private String yaoqingma = "";
    private SVProgressHUD mSVProgressHUD;
    //设备唯一标识
    protected static String uuid;
    /**
     * Preferences file and key where getUDID stores the id, so later launches reuse it instead of
     * computing it again.
     */
    protected static final String PREFS_FILE = "gank_device_id.xml";
    protected static final String PREFS_DEVICE_ID = "gank_device_id";
    /**
     * Seconds left in the code countdown. The value is shown on the button and reset to 60 when it
     * reaches 0.
     */
    private int number = 60;
    /**
     * Agreement flag: 0 blocks login. Only messageEventBus sets it to 1, and nothing here resets
     * it.
     */
    private int xuanding = 0;

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10086 is the message code for a countdown tick. Starting from 60, the ticks show 59s
            // down to 0s one second apart over 60 ticks; the 61st tick restores the label, sets
            // number back to 60 and makes the button clickable again.
            if (msg.what == 10086) {
                if (number != 0) {
                    number--;
                    HuoQuYanZhengMa.setText(number + "s");
                    handler.sendEmptyMessageDelayed(10086, 1000);
                }else {
                    HuoQuYanZhengMa.setText("获取验证码");
                    number = 60;
                    HuoQuYanZhengMa.setClickable(true);
                }
            }

        }
    };




    /**
     * Only checks that the trimmed phone is non-empty. It then starts the countdown and disables
     * the button before sending the code request, so the countdown runs whether or not the request
     * succeeds.
     */
    private void HuoQuYanZhengMa() {
        phone = shoujihao.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getActivity(), "手机号不能为空");
            return;
        }
        handler.sendEmptyMessageDelayed(10086, 1000);
        HuoQuYanZhengMa.setClickable(false);
        goYZM();
    }

    /**
     * Returns a UUID for the current device, derived from ANDROID_ID, falling back on
     * TelephonyManager.getDeviceId() when ANDROID_ID is missing or the known broken value, and
     * finally on a random UUID. The value is persisted to SharedPreferences.
     *
     * @return a UUID identifying the device
     */
    public static synchronized String getUDID(Context context) {
        // Both null checks run under the class lock. Once uuid is set, later calls return the
        // cached value without touching the preferences.
        if (uuid == null) {
            if (uuid == null) {
                final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                        PREFS_FILE, Context.MODE_PRIVATE);
                final String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id != null) {
                    // Use the ids previously computed and stored in the prefs file
                    uuid = id;
                } else {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // Use the Android ID unless it's broken, in which case fallback on deviceId,
                    // unless it's not available, then fallback on a random number which we store
                    // to a prefs file
                    try {
                        // A missing ANDROID_ID or a single fixed value is treated as unusable and
                        // goes to the device id branch instead.
                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                            // A name-based UUID from the UTF-8 bytes, so the same ANDROID_ID
                            // always gives the same string.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                        } else {
                            // The device id needs the phone state permission; without it the random UUID is used.
                            final String deviceId = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                    ? ((TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE )).getDeviceId() : null;
                            uuid = deviceId!=null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    // Write the value out to the prefs file
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid ).commit();
                }
            }
        }
        return uuid;
    }

    /**
     * The invitation code is read when the request is sent. phone and pwd must already be filled
     * by isRight, and uuid by onCreateView.
     */
    private void goYH_DL() {
        yaoqingma = edit_yaoqingma.getText().toString().trim();
        showProgressDialog("加载中..");
        BuildApi.goYH_DL(EWM_QCL, phone, pwd, uuid,yaoqingma, myCallBack);
    }

    /**
     * Sends with the YHCS_QCL tag. Its reply stores the token and opens MainActivity without the
     * notice dialog.
     */
    private void goYH_DLa() {
        Log.d("uuid",uuid);
        BuildApi.goYH_DLcs(YHCS_QCL, phone, pwd, uuid, myCallBack);
    }

    private void goYZM() {
        BuildApi.goYZM(YZM_QCL, phone, myCallBack);
    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(getContext());
    }

    /**
     * Fills phone and pwd from the fields without trimming, so whitespace-only input counts as
     * non-empty here.
     */
    private boolean isRight() {
        phone = shoujihao.getText().toString();
        pwd = YanZhengMa.getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            return true;
        } else {
            ToastUtils.showShort(getActivity(), "手机号或验证码不能为空");
            return false;
        }
    }

    public void dismissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }

    }

    /**
     * Runs on the posting thread. Only an EtBean whose type equals the agreement string ticks the
     * box and enables login.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EtBean bean) {
        if ("短信群发规范".equals(bean.getType())) {
            xuanding = 1;
            anniu.setImageResource(R.drawable.select_yes);
        }

    }

    @OnClick({R.id.LA_DX_GF,R.id.denglu, R.id.huoquyanzheng})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.denglu:
                // The agreement flag is checked before the fields, so an unaccepted agreement
                // shows its toast without validating the input.
                if (xuanding == 0){
                    Toast.makeText(getActivity(),"请先阅读注册协议！",Toast.LENGTH_SHORT).show();
                }else {
                    if (isRight()) {
                        goYH_DL();
                    }
                }
                break;
            case R.id.huoquyanzheng:
                HuoQuYanZhengMa();
                break;
            case R.id.LA_DX_GF:
                // Opens XYActivity with 7 under the id extra. The box is ticked only through
                // messageEventBus, not by this click.
                intent = new Intent(getActivity(), XYActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
                break;
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case EWM_QCL:
                    YH_DLBean bean = (YH_DLBean) object;
                    dismissProgressDialog();
                    // The token is saved before the branch, so both the dialog path and the direct
                    // path leave it stored.
                    SPUtils.put(getActivity(),"sp_token",bean.getData().getToken());
                    // When open is 1, the returned content is shown in a dialog and navigation
                    // waits for its button. Any other value navigates at once.
                    if (bean.getData().getOpen() == 1){
                        AlertDialogFactory.createFactory( getActivity() ).getAlertDialog( null, bean.getData().getContent(), "确定",null,
                                new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {

                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        startActivity(intent);
                                        // Finishing the host activity removes the login screen, so
                                        // going back does not return to it.
                                        getActivity().finish();
                                    }
                                }, null );
                    }else {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    break;
                case YZM_QCL:
                    YZMbean yzm = (YZMbean) object;
                    // Only shows the server's message. HuoQuYanZhengMa already started the
                    // countdown before this reply.
                    Toast.makeText(getActivity(), yzm.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case YHCS_QCL:
                    YH_DLBean bean1 = (YH_DLBean) object;
                    SPUtils.put(getActivity(), "sp_token",  bean1.getData().getToken());

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List object) {

        }

        @Override
        public void onFail(int tag, String msg) {
            // Every tag gets the same handling, so a failed code request still leaves the
            // countdown running.
            dismissProgressDialog();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmeng_denglu, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; a view made again for the same fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills the static uuid that the login requests send. It must be set before the login
        // button can send anything.
        uuid = getUDID(getActivity());
        initDialog();
        Log.d("kk",uuid);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Dark-mask variant, used by goYH_DL. Like the other show helpers, it dismisses the current
     * HUD first.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressError(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressSuccess(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);

    }
}
