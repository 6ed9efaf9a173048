/*
 * Robolectric tests of the agent screens DLHTActivity and DLCXActivity. They cover paging through
 * sub-members, sharing the sign-up link, looking a user up and opening membership for months, and
 * refusal for a non-agent. loginAgent logs the fixed number in and marks it as an agent in the
 * fake TestMyApp backend, and the last test relies on leaving that mark out. Rows are read by
 * laying the list out so holders exist. Paging failures are forced by storing an expired token,
 * then logging in again.
 */
package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.MyApp;
import com.telvavio.base.TestMyApp;
import com.telvavio.utils.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AgentScreensTest {
    private static final String AGENT = "13900000009";

    /**
     * Logs in, then marks the number as an agent in the fake backend; tests call it again after a
     * failed request to restore a valid token.
     */
    private String loginAgent() {
        String token = TestUtil.login(AGENT, "1");
        TestMyApp.backend.setAgent(AGENT, true);
        return token;
    }

    /**
     * Scrolls to the row and lays the list out at exactly 480 by 4000 so the row has a bound
     * holder, then joins its name and content texts with " / ".
     */
    private static String rowText(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.text_name)).getText() + " / " + ((TextView) row.findViewById(R.id.text_content)).getText();
    }

    @Test
    public void agentPagesThroughSubMembersAndReloadStartsOver() {
        loginAgent();
        Object code = TestMyApp.backend.user(AGENT).get("my_code");
        // Registers 25 members, 13700000000 to 13700000024 (i = 7 gives 13700000007), each with
        // the agent's my_code as father_code so they count as the agent's sub-members.
        for (int i = 0; i < 25; i++) {
            String phone = String.format("1370000%04d", i);
            TestMyApp.backend.login(phone);
            TestMyApp.backend.user(phone).put("father_code", code);
        }
        DLHTActivity activity = Robolectric.buildActivity(DLHTActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        // The adapter may still be null before the first reply; the first page holds 20 of the 25.
        TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertTrue(rowText(list, 0), rowText(list, 0).startsWith("用户0000  13700000000 / 未开通会员    注册："));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        // An expired token makes the load-more fail and brings up the reload button.
        SPUtils.put(MyApp.myApplication, "sp_token", "expired");
        refresh.autoLoadmore();
        TestUtil.await(() -> activity.findViewById(R.id.button_chongxinjiazai).getVisibility() == View.VISIBLE);
        loginAgent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadmore();
        // The retry brings the remaining 5, ending at the 25th member, without replacing the
        // layout manager or adding a decoration.
        TestUtil.await(() -> list.getAdapter().getItemCount() == 25);
        assertSame(manager, list.getLayoutManager());
        assertTrue(rowText(list, 24).startsWith("用户0024  13700000024"));
        assertEquals(1, list.getItemDecorationCount());

        // Reload drops back to the first page of 20.
        activity.findViewById(R.id.button_chongxinjiazai).performClick();
        TestUtil.await(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void shareSendsTheSignUpLinkAndTheButtonsOpenQueryAndRules() {
        loginAgent();
        DLHTActivity activity = Robolectric.buildActivity(DLHTActivity.class, new Intent().putExtra("yaoqingma", "DL2024")).setup().get(); // as the home screen opens it
        // Waits until the private shareImage field, read by reflection, is set before sharing.
        TestUtil.await(() -> ReflectionHelpers.getField(activity, "shareImage") != null);

        activity.findViewById(R.id.LA_caiji).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last recorded ShareAction is the one the QQ button made, and its link carries the
        // invite code from the extra.
        ShareAction action = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.QQ, action.platform);
        assertEquals("https://service.example/app/home/reg_share?share_code=DL2024", action.web.url);
        assertEquals("共享客源", action.web.title);
        assertEquals("https://img.example/share.png", action.web.thumb.url);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.Image_chaxun).performClick();
        // The query and rules buttons each start a screen, checked through the started intents in
        // order.
        assertEquals(DLCXActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.Image_guize).performClick();
        assertEquals(HYGZActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentLooksAUserUpAndOpensMembershipForMonths() {
        loginAgent();
        TestMyApp.backend.login("13700001111");
        DLCXActivity activity = Robolectric.buildActivity(DLCXActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.text_xinxi);
        ((EditText) activity.findViewById(R.id.edit_yueshu)).setText("3");
        // Months are typed, but opening still needs a looked-up user, so it only toasts.
        activity.findViewById(R.id.Text_kaitong).performClick();
        assertEquals("请先查询用户", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13700009999");
        activity.findViewById(R.id.Text_chaxun).performClick();
        // A number the backend does not know only toasts.
        TestUtil.await(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13700001111");
        activity.findViewById(R.id.Text_chaxun).performClick();
        TestUtil.await(() -> info.getText().toString().equals("用户1111  13700001111\n未开通会员"));

        activity.findViewById(R.id.Text_kaitong).performClick();
        TestUtil.await(() -> info.getText().toString().contains("会员等级2，到期："));
        assertTrue(ShadowToast.showedToast("开通成功"));
        Map<String, Object> user = TestMyApp.backend.user("13700001111");
        // over_time is in seconds and the clock in milliseconds, and both are cut to whole days
        // since the epoch. That truncation can lose a day, so three months should give 89 or 90
        // days.
        long days = ((Number) user.get("over_time")).longValue() / 86400 - System.currentTimeMillis() / 86400000;
        assertEquals("2", user.get("vip"));
        assertTrue("days " + days, days >= 89 && days <= 90);
    }

    @Test
    public void nonAgentIsRefusedInBothScreens() {
        // Logged in without setAgent, so the backend treats this user as no agent.
        TestUtil.login(AGENT, "1");
        TestMyApp.backend.login("13700001111");
        DLHTActivity back = Robolectric.buildActivity(DLHTActivity.class).setup().get();
        TestUtil.await(() -> back.findViewById(R.id.image_kongbai).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("您还不是代理，无法使用此功能"));

        DLCXActivity query = Robolectric.buildActivity(DLCXActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.edit_phone)).setText("13700001111");
        query.findViewById(R.id.Text_chaxun).performClick();
        // Two toasts in all: the refusal on the back-office screen, then the same refusal for the
        // query.
        TestUtil.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("您还不是代理，无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) query.findViewById(R.id.text_xinxi)).getText().toString());
        query.findViewById(R.id.Text_kaitong).performClick();
        assertEquals("请先查询用户", ShadowToast.getTextOfLatestToast());
        // The refused screens leave the looked-up user's vip level at 1.
        assertEquals("1", TestMyApp.backend.user("13700001111").get("vip"));
    }
}
