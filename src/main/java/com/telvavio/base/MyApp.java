package com.telvavio.base;

import android.app.Application;
import android.content.Context;

import com.telvavio.utils.SPUtils;

/**
 * The application. Holds itself in myApplication and reads back what SPUtils.put stored for the
 * logged-in user; each getter gives "" when nothing is stored.
 */
public class MyApp extends Application {
    public static MyApp myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters below throw NullPointerException if called before this runs.
        myApplication = this;
    }

    private static String read(String key) {
        // Opens the SPUtils.FILE_NAME preferences on every call; a missing key returns the default
        // rather than null.
        return myApplication.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Each key must match the one its value was stored under.
     */
    public static String getToken() {
        return read("sp_token");
    }

    public static String getVip() {
        return read("sp_vip");
    }

    public static String getName() {
        return read("sp_name");
    }

    public static String getImage() {
        return read("sp_image");
    }

    public static String getUsername() {
        return read("sp_username");
    }

    public static String getDaochu() {
        return read("sp_daochugeshu");
    }
}
