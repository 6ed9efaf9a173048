package com.telvavio.http;

import static org.junit.Assert.assertNotNull;

import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.telvavio.bean.YH_DLBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuildApiLoginTest {
    /** Records what the callback receives. */
    public static class Result implements MyCallBack {
        public int note = -1;
        public Object object;
        public String error;

        @Override
        public void onSuccess(int note, Object object) {
            this.note = note;
            this.object = object;
        }

        @Override
        public void onSuccessList(int note, List list) {
        }

        @Override
        public void onFail(int note, String error) {
            this.note = note;
            this.error = error;
        }
    }

    @Test
    public void codeLoginReachesTheCallbackWithAToken() {
        final Result sent = new Result();
        BuildApi.goYZM(18, "13900000009", sent);
        TestUtil.await(() -> sent.note == 18);
        final Result login = new Result();
        BuildApi.goYH_DL(17, "13900000009", TestMyApp.backend.lastCode("13900000009"), "uuid", "", login);
        TestUtil.await(() -> login.note == 17);
        assertNotNull(((YH_DLBean) login.object).getData().getToken());
    }
}
