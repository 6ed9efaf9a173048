package com.telvavio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvavio.base.MyApp;
import com.telvavio.base.TestMyApp;
import com.telvavio.utils.SPUtils;

import java.util.concurrent.Callable;

/** Waits for the backend's replies on the main looper, and logs a user in as the app does. */
public final class TestUtil {
    private TestUtil() {
    }

    /**
     * Polls for up to 10 s. The main looper is idled before each check, so callbacks already
     * posted have run when done is asked.
     */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from done, an interrupted sleep or a null result (unboxing) fails the
            // test as an AssertionError.
            throw new AssertionError(e);
        }
        // Reached only after the deadline with done never true.
        fail("timed out waiting for the backend");
    }

    /** Stores a token for the phone and its membership level, as login and user info do. */
    public static String login(String phone, String vip) {
        String token = TestMyApp.backend.login(phone);
        SPUtils.put(MyApp.myApplication, "sp_token", token);
        SPUtils.put(MyApp.myApplication, "sp_vip", vip);
        // Levels "0" and "1" are kept only in preferences. Any other level is also set on the
        // backend for this phone.
        if (!vip.equals("1") && !vip.equals("0")) {
            TestMyApp.backend.setVip(phone, vip, 0);
        }
        return token;
    }
}
