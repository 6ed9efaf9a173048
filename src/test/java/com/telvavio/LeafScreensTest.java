/*
 * Robolectric tests for the small screens. Each test instance subscribes to the default EventBus
 * and records the type of every EtBean posted. The tests check each screen's title, the URL it
 * loads, how it handles links, the events it posts, and that back finishes it.
 */
package com.telvavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavio.bean.EtBean;
import com.telvavio.ui.activity.ZCActivity;
import com.telvavio.ui.activity.caiji.DXGFActivity;
import com.telvavio.ui.activity.caiji.HCWActivity;
import com.telvavio.ui.activity.caiji.HYGZActivity;
import com.telvavio.ui.activity.caiji.gongyingxuqiu.XYActivity;
import com.telvavio.ui.activity.caiji.jishihuihua.JSHHActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class LeafScreensTest {
    /**
     * JUnit makes a new instance for every test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EtBean bean) {
        events.add(bean.getType());
    }

    @Before
    public void register() {
        // Register and unregister run as a pair around every test, so an instance from a finished
        // test gets no later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void agreementShowsThePageForItsIdAndPostsTheEvent() {
        // The id extra 7 reappears as id=7 in the loaded URL.
        Intent intent = new Intent().putExtra("id", 7);
        XYActivity activity = Robolectric.buildActivity(XYActivity.class, intent).setup().get();
        assertEquals("注册协议", ((TextView) activity.findViewById(R.id.title_activity)).getText().toString());
        WebView web = activity.findViewById(R.id.XQ_WebView);
        assertEquals("https://app.example/app/home/web_page?type=3&id=7", shadowOf(web).getLastLoadedUrl());
        // Index 0 is the first event after registration, which is the one posted while the screen
        // was set up.
        assertEquals("短信群发规范", events.get(0));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads a link on the same site itself, even one with another id.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app.example/app/home/web_page?type=3&id=6"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page")); // other sites go to the browser
        assertEquals("https://other.example/page", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsRulesBackPostsItsEventAndFinishes() {
        DXGFActivity activity = Robolectric.buildActivity(DXGFActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        // Reads the last event, because the back tap posts after anything posted during setup.
        assertEquals("短信群发规范啊啊", events.get(events.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachOtherLeafScreenOpensAndBackFinishesIt() {
        // Each failed assertion is labelled with the class's simple name.
        for (Class<? extends Activity> type : new Class[]{ZCActivity.class, HCWActivity.class, HYGZActivity.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            activity.findViewById(R.id.back).performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
        // For JSHHActivity only the shown window after setup is checked; its back button is not.
        assertTrue(Robolectric.buildActivity(JSHHActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
