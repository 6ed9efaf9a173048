package com.telvavio.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.android.providers.contacts.ContactsProvider;
import com.telvavio.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The app under test: starts the backend stand-in (once per JVM, which also points URLS.HOST at
 * it) and gives every test fresh seed data. It also gives the host what a device has: an
 * ANDROID_ID, a signed package and the contacts provider.
 */
public class TestMyApp extends MyApp {
    /**
     * Static so tests reach it; it is reassigned on every onCreate.
     */
    public static BackendServer backend;

    @Override
    public void onCreate() {
        // Robolectric builds a new application for each test. start() reuses the one server, and
        // reset() restores the seed data.
        backend = BackendServer.start();
        backend.reset();
        // A fixed ANDROID_ID gives every test the same device id.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Gives the package one signature so code that reads it finds one.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("3082012230")};
        // Registers the contacts provider under the platform authority, so contact inserts and
        // queries resolve in tests.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // FileProvider keeps its roots in a static cache, while each test has its own storage folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Called last, so the app's own setup already sees the backend, device id, signature,
        // provider and a cleared FileProvider cache.
        super.onCreate();
    }
}
