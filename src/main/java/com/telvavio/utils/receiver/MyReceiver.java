/*
 * Broadcast receiver for JPush intents that takes the text of custom messages and passes it to
 * dealJPushData; other actions are ignored.
 */
package com.telvavio.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.telvavio.utils.LogUtils;

public class MyReceiver extends BroadcastReceiver {
    

    private void dealJPushData(Context context, String data) {
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.i("自定义消息异常");
        // Any exception inside the try, for example from a missing extras bundle, is caught and
        // only logged, so onReceive does not throw for it.
        try {
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //自定义消息
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

                dealJPushData(context, message);
            }
        } catch (Exception e) {
            LogUtils.i("自定义消息异常");
        }
    }
}
