package com.telvavio.base;

import com.telvavio.backend.BackendServer;

/**
 * The app under test: starts the backend stand-in (once per JVM, which also points URLS.HOST at
 * it) and gives every test fresh seed data.
 */
public class TestMyApp extends MyApp {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        backend = BackendServer.start();
        backend.reset();
        super.onCreate();
    }
}
