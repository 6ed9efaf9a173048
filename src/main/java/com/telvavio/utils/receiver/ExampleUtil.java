/*
 * Checks push tag or alias strings against an allowed character set and reports whether a network
 * connection is active.
 */
package com.telvavio.utils.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/** Push helpers: alias/tag check and network state. */
public class ExampleUtil {
    // Letters, digits, Chinese characters and _!@#$&*+=.|
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // matches() needs the whole string to fit, and + needs at least one character, so an empty
        // string fails.
        return TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
