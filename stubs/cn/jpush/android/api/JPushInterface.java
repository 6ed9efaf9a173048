// Stand-in for the JPush push SDK (not served): keeps the device's alias and answers alias calls as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Delivered to the app's JPushMessageReceiver (declared in its manifest for this action). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String PREFS = "jpush_stand_in";

    public static void setAlias(Context context, int sequence, String alias) {
        store(context, alias);
        answer(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context, null);
        answer(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, sequence, currentAlias(context));
    }

    /** The stand-in posts no notifications of its own, so there are none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    /** The legacy call: a null alias leaves the alias as it is; the result goes to the callback on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (alias != null) {
            store(context, alias);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /** The alias this device is known by, or null. */
    public static String currentAlias(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", null);
    }

    private static void store(Context context, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    /**
     * The code is always 0 here; JPush reports a nonzero code when an alias operation fails.
     */
    private static void answer(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra("sequence", sequence).putExtra("alias", alias).putExtra("code", 0));
    }
}
