/*
 * Drives CJSKActivity under Robolectric: the login and membership gates, the contacts permission
 * request, the region and industry popups, paged searches, the number-type filter, importing
 * results into contacts, and sending SMS through the template picker. Static helpers find the
 * latest popup, lay out its lists so rows exist, click rows, confirm dialogs and wait for adapter
 * counts. search chains them in the order the screen needs: region first, then the typed keyword,
 * then the search button. Each test logs in at its own level and checks toasts, the contacts
 * provider or the backend's sent table.
 */
package com.telvavio.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.telvavio.utils.sousuo.DefaultFuzzySearchRule;
import com.telvavio.utils.sousuo.PinYinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CJSKActivityTest {
    private static final String PHONE = "13800000001";

    /**
     * Built through setup, so the activity is created, started and resumed before the test clicks
     * anything.
     */
    private static CJSKActivity start() {
        return Robolectric.buildActivity(CJSKActivity.class).setup().get();
    }

    /**
     * Reads the popup the application showed last, so each call sees the one currently open.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static RecyclerView popupList(int id) {
        return popup().getContentView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Gives -1 while no adapter is set, so waits on a count stay false until the list has loaded.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out (popups are not) and gives the row's view. */
    static View row(RecyclerView list, int position) {
        // 480 by 8000 px, both exact, so holders are bound far enough down for the 40-row results;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    static void confirm(String message) {
        // Checks the latest alert's message, then presses its positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void sleep(long millis) {
        try {
            // A real sleep on the test thread, for waits measured in wall time; an interruption
            // fails the test.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void loadMore(SmartRefreshLayout refresh) {
        // Moves the main looper's clock on by 2 s before asking for more, then requires that the
        // refresh layout started the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadmore());
    }

    /** 浙江省 then 杭州市 in the region popup. */
    private static void pickHangzhou(CJSKActivity activity) {
        // The region popup reuses Rc_Sheng: it lists three provinces, then, once the first is
        // picked, that province's two cities.
        activity.findViewById(R.id.Text_hangyediqu).performClick();
        assertEquals("请选择目标城市", text(popup().getContentView(), R.id.xuanze));
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 3);
        clickRow(popupList(R.id.Rc_Sheng), 0);
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 2);
        clickRow(popupList(R.id.Rc_Sheng), 0);
        assertEquals("杭州市", text(activity.getWindow().getDecorView(), R.id.Text_hangyediqu));
    }

    /** Types a keyword in the industry popup and confirms it, then searches in 杭州市. */
    private static RecyclerView search(CJSKActivity activity, String keyword, int rows) {
        pickHangzhou(activity);
        activity.findViewById(R.id.LA_hangye).performClick();
        // The industry popup lists five keywords; the typed text is taken up by the search button
        // rather than by picking a row.
        TestUtil.await(() -> count(popupList(R.id.RecyclerView_hangye)) == 5);
        ((EditText) popup().getContentView().findViewById(R.id.search_edit)).setText(keyword);
        popup().getContentView().findViewById(R.id.searchButton_qishi).performClick();
        assertEquals(keyword, text(activity.getWindow().getDecorView(), R.id.Text_hangye));
        // Image_sousuo runs the search with the chosen region and keyword, and the wait ends when
        // the result list holds the expected count.
        activity.findViewById(R.id.Image_sousuo).performClick();
        RecyclerView list = activity.findViewById(R.id.lv);
        TestUtil.await(() -> count(list) == rows);
        return list;
    }

    @Test
    public void loginAndMembershipGatesTurnAwayFirst() {
        CJSKActivity activity = start();
        // While logged out, the region control asks for a login, and its confirm opens DLActivity.
        activity.findViewById(R.id.LA_hangyediqu).performClick();
        confirm("此功能须登录后才能使用");
        assertEquals(DLActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // At level 1, the search, SMS and add controls each answer with their own toast.
        TestUtil.login(PHONE, "1");
        activity.findViewById(R.id.Image_sousuo).performClick();
        assertEquals("此功能需要高级会员才能使用！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.text_duanxinqunfa).performClick();
        assertEquals("此功能只对最高级会员开放！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.text_tianjia).performClick();
        assertEquals("此功能只有最高级会员才能使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeContactsIsAskedForWhenOnlyReadIsGranted() {
        // With read granted and write not, the activity asks on start for WRITE_CONTACTS alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_CONTACTS}, shadowOf(start()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void regionPopupPicksProvinceThenCity() {
        TestUtil.login(PHONE, "3");
        CJSKActivity activity = start();
        pickHangzhou(activity);
        assertFalse(popup().isShowing());
    }

    @Test
    public void keywordListFiltersByPinyinInitialsAndPicks() {
        TestUtil.login(PHONE, "3");
        CJSKActivity activity = start();
        activity.findViewById(R.id.LA_hangye).performClick();
        // Waits for the loading dialog to close before leaving the popup with back1.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        popup().getContentView().findViewById(R.id.back1).performClick();
        // Opened again, it lists each keyword once.
        activity.findViewById(R.id.LA_hangye).performClick();
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = popupList(R.id.RecyclerView_hangye);
        assertEquals(5, count(list));
        sleep(1200); // the list skips the box's first settled text, 1 s after it opens
        ((EditText) popup().getContentView().findViewById(R.id.search_edit)).setText("WL");
        // WL, the pinyin initials of 物流, leaves one row.
        TestUtil.await(() -> count(list) == 1);
        clickRow(list, 0);
        assertEquals("物流", text(activity.getWindow().getDecorView(), R.id.Text_hangye));
        assertFalse(popup().isShowing());

        // The rule on its own: the initials cy and the character 饮 both match 餐饮, and zx does not.
        DefaultFuzzySearchRule rule = new DefaultFuzzySearchRule();
        List<String> pinyin = PinYinUtils.getPinYinList("餐饮");
        assertTrue(rule.accept("cy", "餐饮", pinyin) && rule.accept("饮", "餐饮", pinyin));
        assertFalse(rule.accept("zx", "餐饮", pinyin));
    }

    @Test
    public void typedKeywordSearchPagesInOnceEach() {
        TestUtil.login(PHONE, "3");
        CJSKActivity activity = start();
        // 24 firms in 杭州市 hold "杭州": page 0 has 20 of them, as 33 rows (mobile and landline).
        RecyclerView list = search(activity, "杭州", 33);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        loadMore(refresh);
        // The 4 firms left for page 1 add 7 rows, so 33 plus 7 gives 40.
        TestUtil.await(() -> count(list) == 40);
        // A new search pages in from its own page 0 again.
        activity.findViewById(R.id.Image_sousuo).performClick();
        TestUtil.await(() -> count(list) == 33);
        loadMore(refresh);
        TestUtil.await(() -> count(list) == 40);
        // A search that finds nothing leaves no numbers behind to import.
        activity.findViewById(R.id.LA_hangye).performClick();
        TestUtil.await(() -> count(popupList(R.id.RecyclerView_hangye)) == 5);
        ((EditText) popup().getContentView().findViewById(R.id.search_edit)).setText("无此商家");
        popup().getContentView().findViewById(R.id.searchButton_qishi).performClick();
        activity.findViewById(R.id.Image_sousuo).performClick();
        // This search lists nothing to count, so the wait is on the loading dialog closing.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.text_tianjia).performClick();
        assertEquals("请先搜索手机号，再做一键添加操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberTypeFilterSearchesAgainWithThatType() {
        TestUtil.login(PHONE, "4");
        CJSKActivity activity = start();
        search(activity, "杭州", 33);
        // The same popup, now titled for number type; row 2 is 仅固话, and picking it reruns the
        // search.
        activity.findViewById(R.id.text_JiaGe).performClick();
        assertEquals("请选择号码类型", text(popup().getContentView(), R.id.xuanze));
        clickRow(popupList(R.id.Rc_Sheng), 2);
        assertEquals("仅固话", text(activity.getWindow().getDecorView(), R.id.text_JiaGe));
        // 20 of the 24 firms have a landline.
        RecyclerView list = activity.findViewById(R.id.lv);
        TestUtil.await(() -> count(list) == 20);
        // Landline rows show the tel in text_content.
        assertEquals("0571-88002000", text(row(list, 0), R.id.text_content));
        // Landlines take no SMS: the mobiles of the search before are not sent to.
        activity.findViewById(R.id.text_duanxinqunfa).performClick();
        assertEquals("请先搜索手机号，再做短信群发操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importPutsEachFoundMobileIntoContactsOnce() {
        TestUtil.login(PHONE, "3");
        CJSKActivity activity = start();
        search(activity, "杭州", 33);
        // Both pages are loaded: 40 rows, of which the filter test shows 20 are landlines, which
        // leaves 20 mobiles to import.
        loadMore(activity.findViewById(R.id.refresh));
        TestUtil.await(() -> count(activity.<RecyclerView>findViewById(R.id.lv)) == 40);
        activity.findViewById(R.id.text_tianjia).performClick();
        confirm("是否确认导入通讯录,导入需要一些时间请耐心等待！");
        TestUtil.await(() -> "导入完成!请前往通讯录查看结果!".equals(ShadowToast.getTextOfLatestToast()));
        // Counts contacts with QWGECJActivityTest's helper; 20 means each mobile went in once.
        assertEquals(20, QWGECJActivityTest.contacts(activity));
    }

    @Test
    public void smsGoesToTheResultsWithThePickedTemplate() {
        TestUtil.login(PHONE, "4");
        // Gives the user 100 SMS for the send to draw on.
        TestMyApp.backend.setSmsCount(PHONE, 100);
        CJSKActivity activity = start();
        // 9 rows; the send below reaches four mobiles from them.
        search(activity, "餐饮", 9);
        activity.findViewById(R.id.text_duanxinqunfa).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The SMS button opens the template picker for result code 111; the picker is built from
        // that intent, and its result is handed back through receiveResult.
        assertEquals(111, request.requestCode);
        DXNRMBActivity picker = Robolectric.buildActivity(DXNRMBActivity.class, request.intent).setup().get();
        RecyclerView templates = picker.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(templates) == 1);
        clickRow(templates, 0);
        // Clicking the single template finishes the picker with its result.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestUtil.await(() -> "短信发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = TestMyApp.backend.table("sent").get(0);
        // Template id 1, and the mobiles in result order.
        assertEquals(1L, sent.get("t_id"));
        assertEquals("[13905711038, 13805711223, 13905711593, 13805711778]", sent.get("phones").toString());
    }
}
