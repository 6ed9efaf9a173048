/*
 * Writes info and debug messages to the Android log, tagged "telvavio".
 */
package com.telvavio.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String message) {
        Log.i("telvavio", message);
    }

    public static void d(String message) {
        Log.d("telvavio", message);
    }
}
