/*
 * Robolectric tests of the main screen and what it opens, run against TestMyApp.backend. A test
 * starts the activity and uses TestUtil.await to idle the main looper until backend replies have
 * reached the views. It then checks texts, toasts, dialogs and the intents that were started.
 * TestUtil.login writes the token and membership level to preferences before start(), so the
 * screen opens logged in. Without that, startup shows a login dialog.
 */
package com.telvavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebView;
import com.telvavio.ui.activity.GYWMActivity;
import com.telvavio.ui.activity.QWCJActivity;
import com.telvavio.ui.activity.caiji.ALBBActivity;
import com.telvavio.ui.activity.caiji.GDDTActivity;
import com.telvavio.ui.activity.caiji.KTTCActivity;
import com.telvavio.ui.activity.caiji.XiaoXiActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvavio.base.MyApp;
import com.telvavio.base.TestMyApp;
import com.telvavio.ui.activity.DLActivity;
import com.telvavio.ui.activity.caiji.gongyingxuqiu.XYActivity;
import com.telvavio.ui.fragment.DLFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The test host never lays out views, so a RecyclerView has no children until it is measured
     * and laid out. An exact 480 by 4000 box is tall enough for every item, for example all 13
     * tiles, so getChildAt(i) is item i.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Lays the tile list out first so the index points at an existing child.
     */
    private static void tapTile(MainActivity a, int position) {
        laidOut((RecyclerView) a.findViewById(R.id.RecyclerView_shangpin)).getChildAt(position).performClick();
    }

    /** Taps a view once the main looper has run, as ButterKnife's click guard expects between taps. */
    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /**
     * ShadowAlertDialog tracks only the most recently shown dialog, so each new dialog replaces
     * what this returns.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void startupContentIsFilledLoggedOutAndOffersLogin() {
        MainActivity a = start();
        // Content arrives asynchronously: the test waits for two entries in the top list and for
        // the banner's second child to read "1/2".
        TestUtil.await(() -> laidOut((RecyclerView) a.findViewById(R.id.RecyclerView_qw)).getChildCount() == 2
                && "1/2".equals(((TextView) ((ViewGroup) a.findViewById(R.id.Banner_image)).getChildAt(1)).getText().toString()));
        assertEquals("系统检测到您还未登录", message(latestDialog()));
        assertEquals("微信采集", ((TextView) ((RecyclerView) a.findViewById(R.id.RecyclerView_qw)).getChildAt(0)).getText().toString());
        assertEquals(13, laidOut((RecyclerView) a.findViewById(R.id.RecyclerView_shangpin)).getChildCount());
        assertEquals("1.0", text(a.getWindow().getDecorView(), R.id.Text_banbenhao));
        // The contact row is hidden while logged out; after login the row becomes visible.
        assertEquals(View.GONE, a.findViewById(R.id.LA_lianxi).getVisibility());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DLActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatedTileOffersLoginWhenLoggedOut() {
        MainActivity a = start();
        // Closes the startup login dialog with its negative button, so the next dialog found comes
        // from the tile.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tapTile(a, 8);
        assertEquals("此功能须登录后才能使用", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DLActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginByCodeStoresTheTokenAndOpensTheHomeScreen() {
        // The static uuid is cleared too, so a value cached by an earlier test in the same JVM
        // does not carry over.
        Settings.Secure.putString(MyApp.myApplication.getContentResolver(), Settings.Secure.ANDROID_ID, null); // a device without one
        ReflectionHelpers.setStaticField(DLFragment.class, "uuid", null);
        DLActivity login = Robolectric.buildActivity(DLActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        // With the phone field empty, a tap only produces a toast.
        click(root, R.id.huoquyanzheng);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.shoujihao)).setText("13900000009");
        click(root, R.id.huoquyanzheng);
        // The backend records the code it issued per phone, and the test types that code into the
        // field.
        TestUtil.await(() -> TestMyApp.backend.lastCode("13900000009") != null);
        ((EditText) root.findViewById(R.id.yanzhengma)).setText(TestMyApp.backend.lastCode("13900000009"));
        click(root, R.id.denglu);
        // Login is refused until the agreement has been opened. Opening it from R.id.LA_DX_GF and
        // setting up XYActivity from that exact intent is what lets the next login tap go through.
        assertEquals("请先阅读注册协议！", ShadowToast.getTextOfLatestToast());
        click(root, R.id.LA_DX_GF);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(XYActivity.class.getName(), agreement.getComponent().getClassName());
        Robolectric.buildActivity(XYActivity.class, agreement).setup();
        click(root, R.id.denglu);
        // Login completes asynchronously; once the screen finishes, it has started MainActivity
        // and stored the token the backend holds for that user.
        TestUtil.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TestMyApp.backend.user("13900000009").get("token"), MyApp.getToken());

        MainActivity a = start();
        TestUtil.await(() -> text(a.getWindow().getDecorView(), R.id.WoDe_id).equals("13900000009"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.LA_lianxi).getVisibility());
    }

    @Test
    public void userInfoIsShownAndANonMemberIsRefused() {
        // TestUtil.login stores "1" only locally; only levels other than "0" and "1" are also sent
        // to the backend.
        TestUtil.login("13800000001", "1");
        TestMyApp.backend.setMoney("13800000001", 12.5f);
        MainActivity a = start();
        View root = a.getWindow().getDecorView();
        TestUtil.await(() -> text(root, R.id.WoDe_nicheng).equals("张三"));
        // The balance 12.5f is shown as its float text, "12.5".
        assertEquals("12.5", text(root, R.id.Text_yueaa));
        assertEquals(View.GONE, a.findViewById(R.id.image_vip).getVisibility());
        assertEquals("1", MyApp.getVip());
        // Tile 8 needs a higher membership, so level "1" gets a toast and no activity starts.
        tapTile(a, 8);
        assertEquals("此功能需要高级会员才能使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aboutUsAndTheWeChatTileWaitForTheirData() {
        TestUtil.login("13800000001", "2");
        // Emptying module_other means the data that about-us and tile 4 need never arrives.
        TestMyApp.backend.table("module_other").clear();
        MainActivity a;
        synchronized (TestMyApp.backend) { // no reply comes before the tap
            a = start();
            a.findViewById(R.id.LA_guanyuwomen).performClick();
        }
        // The about-us tap happened before any reply, so it is refused with a toast.
        assertEquals("数据未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        TestUtil.await(() -> text(a.getWindow().getDecorView(), R.id.WoDe_nicheng).equals("张三"));
        // Clears the earlier toast, so the next assertion can only see the one from tile 4.
        ShadowToast.reset();
        tapTile(a, 4);
        assertEquals("数据未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void wholeNetworkTileListsTheModulesAndOpensTheirCollectors() {
        TestUtil.login("13800000001", "1");
        MainActivity a = start();
        tapTile(a, 0);
        Intent hub = shadowOf(a).getNextStartedActivity();
        assertEquals(QWCJActivity.class.getName(), hub.getComponent().getClassName());
        QWCJActivity q = Robolectric.buildActivity(QWCJActivity.class, hub).setup().get();
        RecyclerView modules = q.findViewById(R.id.recycler_caiji);
        // The module list fills asynchronously; it is laid out only after all five items have
        // arrived.
        TestUtil.await(() -> modules.getAdapter().getItemCount() == 5);
        laidOut(modules).getChildAt(1).performClick();
        Intent gaode = shadowOf(q).getNextStartedActivity();
        assertEquals(GDDTActivity.class.getName(), gaode.getComponent().getClassName());
        // Each collector gets the module's m_id. The last one also gets a content URL.
        assertEquals(2, gaode.getIntExtra("m_id", 0));
        laidOut(modules).getChildAt(4).performClick();
        Intent albb = shadowOf(q).getNextStartedActivity();
        assertEquals(ALBBActivity.class.getName(), albb.getComponent().getClassName());
        assertEquals(7, albb.getIntExtra("m_id", 0));
        assertEquals("https://service.example/app/module/albb", albb.getStringExtra("content"));
    }

    @Test
    public void feedbackIsRefusedEmptyAndSubmittedWithItsType() {
        TestUtil.login("13800000001", "1");
        MainActivity a = start();
        a.findViewById(R.id.LA_yijianfankui).performClick();
        View popup = shadowOf(MyApp.myApplication).getLatestPopupWindow().getContentView();
        // The spinner's five report types load from the backend before submit is tried.
        TestUtil.await(() -> ((Spinner) popup.findViewById(R.id.spinner_weixiu_leixing)).getCount() == 5);
        popup.findViewById(R.id.LA_tijiao).performClick();
        // An empty report is refused locally and never reaches the reports table.
        assertEquals("请输入您要发布的举报内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.edit_neirong)).setText("号码有误");
        // The counter updates as text is typed: four characters give 4, shown against the
        // 60-character limit.
        assertEquals("字数：4  （60字/条）", text(popup, R.id.Text_zishu));
        popup.findViewById(R.id.LA_tijiao).performClick();
        List<Map<String, Object>> reports = TestMyApp.backend.table("reports");
        TestUtil.await(() -> !reports.isEmpty());
        assertEquals("意见/建议", reports.get(0).get("type"));
        assertEquals("号码有误", reports.get(0).get("content"));
    }

    @Test
    public void versionCheckOpensTheDownloadOnlyForANewVersion() {
        MainActivity a = start();
        a.findViewById(R.id.LA_dangqianbanben).performClick();
        // At the installed version the check just closes its dialog and starts nothing.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Lowers the installed versionName to "0.9", so the same check now finds a newer version
        // and opens the download URL with ACTION_VIEW.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "0.9";
        a.findViewById(R.id.LA_dangqianbanben).performClick();
        TestUtil.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app-release.apk", download.getDataString());
        // Two seconds of looper time let the dialog close after the download starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheUser() {
        TestUtil.login("13800000001", "1");
        MainActivity a = start();
        TestUtil.await(() -> text(a.getWindow().getDecorView(), R.id.WoDe_id).equals("13800000001"));
        a.findViewById(R.id.Image_tuichu).performClick();
        assertEquals("是否确认退出登录", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout leaves an empty token, not null, and resets the nickname to the login label.
        assertEquals("", MyApp.getToken());
        assertEquals("登录/注册", text(a.getWindow().getDecorView(), R.id.WoDe_nicheng));
        assertFalse(a.findViewById(R.id.Image_tuichu).isShown());
        assertTrue(MyApp.getUsername().isEmpty());
    }
    @Test
    public void drawerEntriesOpenTheirScreensWithTheUsersValues() {
        TestUtil.login("13800000001", "1");
        TestMyApp.backend.setMoney("13800000001", 30f);
        MainActivity a = start();
        TestUtil.await(() -> text(a.getWindow().getDecorView(), R.id.Text_yueaa).equals("30.0"));
        DrawerLayout drawer = a.findViewById(R.id.drawerLayout);
        a.findViewById(R.id.Image_geren).performClick();
        // DrawerLayout moves only while computeScroll runs. At most 60 steps of 16 ms, about one
        // second of frames, are allowed before the open check.
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.START); i++) {
            drawer.computeScroll(); // the draw pass that moves the drawer, which the host doesn't run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        a.findViewById(R.id.LA_fenxiang).performClick();
        // The invite code goes out under the yaoqingma extra. The share URL below carries the same
        // code as share_code.
        assertEquals("ZS2024", shadowOf(a).getNextStartedActivity().getStringExtra("yaoqingma"));
        a.findViewById(R.id.LA_shouhuofuwu).performClick();
        // The balance goes out as a float extra and is compared with zero tolerance.
        assertEquals(30f, shadowOf(a).getNextStartedActivity().getFloatExtra("money", 0), 0);
        a.findViewById(R.id.LA_guanyuwomen).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(GYWMActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("kefu").startsWith("客服电话："));
        a.findViewById(R.id.LA_shangcheng).performClick();
        assertEquals(KTTCActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.Image_xiaoxi).performClick();
        assertEquals(XiaoXiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpPageBannerShareAndDoubleBackToExit() {
        TestUtil.login("13800000001", "1");
        MainActivity a = start();
        TestUtil.await(() -> "1/2".equals(((TextView) ((ViewGroup) a.findViewById(R.id.Banner_image)).getChildAt(1)).getText().toString())
                && text(a.getWindow().getDecorView(), R.id.WoDe_id).equals("13800000001"));
        a.findViewById(R.id.LA_bangzhuzhongxin).performClick();
        View page = shadowOf(MyApp.myApplication).getLatestPopupWindow().getContentView();
        assertEquals("开通会员", text(page, R.id.biaoti));
        assertEquals("https://service.example/static/apply/vip.html", shadowOf((WebView) page.findViewById(R.id.XQ_WebView)).getLastLoadedUrl());
        // Back closes the help popup before the banner is used.
        page.findViewById(R.id.back).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ViewGroup) a.findViewById(R.id.Banner_image)).getChildAt(0).performClick();
        // Tapping the first banner image opens the share dialog; the test picks R.id.wechat and
        // waits for the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        TestUtil.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the newest entry in ShareAction.shared to check its platform and URL.
        ShareAction shared = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("https://service.example/app/home/my_share?share_code=ZS2024", shared.web.url);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast. The second, sent with the same event and no
        // looper time in between, finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }
}
