/*
 * Sets, deletes or queries the JPush alias and retries failed requests. Each request is numbered
 * from the shared static sequence counter and cached under that number. JPush echoes the number in
 * its result, which MyAliasReceiver hands to onAliasOperatorResult. Success drops the cache entry,
 * and a retryable failure is reissued under a fresh number through a delayed handler.
 */
package com.telvavio.utils.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.telvavio.base.MyApp;
import com.telvavio.utils.LogUtils;

import java.util.HashMap;

public class AliasOperatorHelper {
    /**
     * Shared request counter; setAlias and deleteAlias pre-increment it, so when it starts from 1
     * the first request uses 2.
     */
    public static int sequence = 1;

    public static final int ACTION_GET = 5;
    public static final int ACTION_SET = 1;
    public static final int ACTION_DELETE = 2;
    public static final int DELAY_SEND_ACTION = 1;
    private Context context;
    private static AliasOperatorHelper mInstance;
    //Tag操作的缓存。
    private HashMap<Integer, TagAliasBean> aliasActionCache = new HashMap<>();


    /**
     * Created without a Looper, so it uses the looper of the thread that builds the singleton, and
     * retries run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler delaySendHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        // Each retry takes a new number, so its result is matched under that
                        // number rather than the failed one.
                        sequence++;
                        TagAliasBean tagAliasBean = (TagAliasBean) msg.obj;
                        aliasActionCache.put(sequence, tagAliasBean);
                        if (context != null) {
                            handleAction(context, sequence, tagAliasBean);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };



    private AliasOperatorHelper() {

    }
    /**
     * Double-checked creation: the second test inside the class lock stops two racing threads from
     * each building an instance.
     */
    public static AliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (AliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new AliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }
    public TagAliasBean get(int sequence) {

        return aliasActionCache.get(sequence);
    }

    public void put(int sequence, TagAliasBean tagAliasBean) {
        aliasActionCache.put(sequence, tagAliasBean);
    }

    public TagAliasBean remove(int sequence) {
        return aliasActionCache.remove(sequence);
    }

    /**
     * Stores only the application context, which outlives the activity or receiver context passed
     * in; null leaves the stored value unchanged.
     */
    public void init(Context context){
        if (context == null) {
            return;
        }
        if (context != null) {
            context = context.getApplicationContext();
            this.context = context;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i("别名结果");
        int sequence = jPushMessage.getSequence();
        String logs = "onAliasOperatorResult, 标识:" + sequence + ",别名:" + jPushMessage.getAlias();
        LogUtils.i(logs);

        init(context);
        // Results whose number was never cached by handleAction are logged and ignored.
        TagAliasBean aliasBean = aliasActionCache.get(sequence);
        if (aliasBean == null) {
            LogUtils.i("获取缓存记录失败");
            return;
        }

        // Code 0 means success and frees the entry; any other code goes to the retry check.
        switch (jPushMessage.getErrorCode()) {
            case 0:
                LogUtils.i("操作别名成功  标识:" + sequence);
                remove(sequence);
                break;
                default:
                boolean isRetry = RetryActionIfNeeded(jPushMessage.getErrorCode(), aliasBean);
                LogUtils.i(isRetry ? "重试操作别名" : "操作别名失败");
        }
    }
    /**
     * Retries only when the device is connected and the code is 6002 or 6014. In that case the
     * same bean is posted to the handler with a delay of 1000 * 60 ms, i.e. 60 seconds; otherwise
     * it returns false at once.
     */
    private boolean RetryActionIfNeeded(int errorCode, TagAliasBean aliasBean) {
        if (!ExampleUtil.isConnected(context)) {
            LogUtils.i("没有网络");
            return false;
        }
        if (errorCode == 6002 || errorCode == 6014) {
            LogUtils.i("操作失败，需要重试");
            if (aliasBean != null) {
                Message message = new Message();
                message.what = DELAY_SEND_ACTION;
                message.obj = aliasBean;
                delaySendHandler.sendMessageDelayed(message, 1000 * 60);
                return true;
            }
        }
        return false;
    }
    /**
     * Sends a set request through the application context held by MyApp, numbered by the
     * incremented counter.
     */
    public static void setAlias(String alias){
        TagAliasBean aliasBean = new TagAliasBean();
        aliasBean.action = AliasOperatorHelper.ACTION_SET;
        aliasBean.alias = alias;
        getInstance().handleAction(MyApp.myApplication, ++sequence, aliasBean);
    }

    /**
     * Besides requesting alias removal, clears JPush's notifications and cancels every
     * notification the app has posted.
     */
    public static void deleteAlias(){
        /* 删除极光推送别名+通知栏通知 */
        TagAliasBean aliasBean = new TagAliasBean();
        aliasBean.action = AliasOperatorHelper.ACTION_DELETE;
        getInstance().handleAction(MyApp.myApplication, ++sequence, aliasBean);
        JPushInterface.clearAllNotifications(MyApp.myApplication);
        ((NotificationManager) MyApp.myApplication.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }




    //此函数会被调用到来设置、删除和获取alias
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);
        if (tagAliasBean == null) {
            return;
        }
        // The bean is cached before JPush is called, so the result callback can find it by its
        // number. A null bean is neither cached nor sent, and unknown actions are cached but only
        // logged.
        put(sequence, tagAliasBean);
        switch (tagAliasBean.action) {
            case ACTION_SET:
                LogUtils.i("设置别名");

                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                LogUtils.i("删除别名");
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            default:
                LogUtils.i("unsupport alias action type");
                break;

        }
    }
    
    /**
     * Request record: action holds ACTION_SET, ACTION_DELETE or ACTION_GET, and alias is read only
     * for set.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        
        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", alias='" + alias + '\'' +
                    '}';
        }
    }
}
