package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapCollectTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row with this text in the region popup, once it is listed. */
    private static void pick(String label) {
        View[] found = new View[1];
        TestUtil.await(() -> {
            RecyclerView rc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Rc_Sheng);
            rc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rc.layout(0, 0, 480, 2000);
            for (int i = 0; i < rc.getChildCount(); i++) {
                if (label.equals(text(rc.getChildAt(i), R.id.text_name))) found[0] = rc.getChildAt(i);
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    @Test
    public void alibabaPageIsLoadedWithTheTokenAndDrivenByStartAndStopScripts() {
        String token = TestUtil.login("13800000001", "0");
        Intent intent = new Intent().putExtra("title", "阿里巴巴采集").putExtra("content", "https://app.example/albb");
        ALBBActivity a = Robolectric.buildActivity(ALBBActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.Web_albb);
        assertEquals("阿里巴巴采集", text(a.getWindow().getDecorView(), R.id.title_activity));
        assertEquals("https://app.example/albb?token=" + token, shadowOf(web).getLastLoadedUrl());

        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.LA_sousuoweizhi).performClick();
        pick("浙江省");
        pick("杭州市");
        assertEquals("杭州市", text(a.getWindow().getDecorView(), R.id.text_difang));
        ((EditText) a.findViewById(R.id.search_edit)).setText("王's");
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("javascript:startSearch('1','101','王\\'s','1')", shadowOf(web).getLastLoadedUrl());
        assertEquals("停止采集", text(a.getWindow().getDecorView(), R.id.text_acaiji));
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("javascript:stopSearch()", shadowOf(web).getLastLoadedUrl());
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.text_acaiji));
    }
}
