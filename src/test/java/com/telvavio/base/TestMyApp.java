package com.telvavio.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.provider.Settings;

import com.telvavio.backend.BackendServer;

/**
 * The app under test: starts the backend stand-in (once per JVM, which also points URLS.HOST at
 * it) and gives every test fresh seed data. It also gives the host what a device has: an
 * ANDROID_ID and a signed package.
 */
public class TestMyApp extends MyApp {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        backend = BackendServer.start();
        backend.reset();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("3082012230")};
        super.onCreate();
    }
}
