/*
 * Robolectric tests that drive the region collection screen (DQCJActivity) and the keyword
 * collection screen (JYCJActivity) against the seed tables in TestMyApp.backend. Each test logs in
 * with a membership level, opens the city and type popups, and checks the list rows, toasts,
 * dialogs and started intents. The pick, rows and firstShown helpers lay the RecyclerView out by
 * hand, because Robolectric binds only the rows that a layout pass places. Tests log in again part
 * way through to change the level the screen sees, so that refused and allowed searches run on the
 * same activity.
 */
package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.telvavio.ui.activity.DXNRMBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class RegionIndustryCollectionTest {
    /**
     * Every login in this class uses this number; the tests change only the level argument.
     */
    private static final String PHONE = "13800000001";

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns -1 when no adapter is set yet, so await conditions such as count(list) > 0 stay
     * false until the screen has attached one.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Each row's two texts, "name|content", once the list is laid out. */
    private static List<String> rows(RecyclerView list) {
        // A 20000 px tall pass gives every position a view holder; without it
        // findViewHolderForAdapterPosition returns null for rows off screen, and the next lines
        // throw.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView content = row.findViewById(R.id.text_content);
            // A row with no text_content gives the name alone, and trimming makes a content of "
            // 13805711112 " compare as "杭州恒泰物流有限公司|13805711112".
            out.add(((TextView) row.findViewById(R.id.text_name)).getText() + (content == null ? "" : "|" + content.getText().toString().trim()));
        }
        return out;
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs make the layout manager use these sizes whatever the list's own layout
        // params say.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** Lays the list out 200 px high and gives its first row shown. */
    private static int firstShown(RecyclerView list) {
        // At 200 px a long list cannot fit, so a first visible position above 0 shows that it was
        // scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static void scrolledToEnd(RecyclerView list) {
        // scrollToPosition only records the target, and the layout inside firstShown applies it;
        // the assertion also proves the list is taller than 200 px.
        list.scrollToPosition(count(list) - 1);
        assertTrue(firstShown(list) > 0);
    }

    /** Clicks the popup row with this text once the popup lists it. */
    private static void pick(int listId, String label) {
        // The province and city steps share the Rc_Sheng list, so the list is looked up again from
        // the latest popup on each pick.
        RecyclerView list = popup().getContentView().findViewById(listId);
        // The list fills asynchronously, so the check polls until the label is present; indexOf
        // then works as an adapter position because rows keeps adapter order.
        TestUtil.await(() -> count(list) > 0 && rows(list).contains(label));
        list.findViewHolderForAdapterPosition(rows(list).indexOf(label)).itemView.performClick();
    }

    private static void pickHangzhou(Activity activity) {
        activity.findViewById(R.id.LA_fenlei).performClick();
        pick(R.id.Rc_Sheng, "浙江省");
        pick(R.id.Rc_Sheng, "杭州市");
    }

    private static void confirm(String message) {
        // The latest dialog must carry this exact message, or the test fails before the positive
        // button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The 杭州市 seed firms as the screen lists them: mobile, then landline, "firm|number". */
    private static List<String> hangzhou(int firms) {
        // Walks the data table in seed order and counts only the first `firms` rows with c_id 101,
        // giving one entry per non-empty mobile and then tel; for example, hangzhou(20) must equal
        // the 33 rows of page 0, so 13 of those 20 firms list both numbers.
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : TestMyApp.backend.table("data")) {
            // Because of short-circuiting, firms-- runs only for c_id 101 rows, so other cities
            // never use up the budget; the comparison uses the value before the decrement.
            if (((Number) r.get("c_id")).intValue() != 101 || firms-- <= 0) continue;
            for (String k : new String[]{"mobile", "tel"}) if (!"".equals(r.get(k))) out.add(r.get("comp") + "|" + r.get(k));
        }
        return out;
    }

    /** Confirms the export and gives the shared sheet's rows, "firm|number". */
    private static List<String> exported(Activity a) throws Exception {
        // Runs the whole export and takes the chooser's wrapped ACTION_SEND intent, so a later
        // call to getNextStartedActivityForResult sees the next start, not this one.
        a.findViewById(R.id.LA_shangchuan).performClick();
        confirm("是否确认导出Excel");
        Intent send = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Sheet sheet = Workbook.getWorkbook(a.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))).getSheet(0);
        List<String> out = new ArrayList<>();
        // Row 0 is the header, so data starts at 1; columns 0 and 2 are joined in the same
        // "firm|number" form as rows().
        for (int r = 1; r < sheet.getRows(); r++) out.add(sheet.getCell(0, r).getContents() + "|" + sheet.getCell(2, r).getContents());
        return out;
    }

    private static void loadMore(SmartRefreshLayout refresh) {
        // Two seconds of main-looper time let earlier refresh work settle, and the assertion fails
        // if SmartRefreshLayout will not start the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadmore());
    }

    @Test
    public void regionSearchPagesAndRefreshesWithoutRepeatedRows() {
        // Level "4" may search by region; later the test logs in as "3" to reach the refusal.
        TestUtil.login(PHONE, "4");
        DQCJActivity a = Robolectric.buildActivity(DQCJActivity.class).setup().get();
        // Searching with no city picked only toasts and loads nothing.
        a.findViewById(R.id.LA_dianhualeixing).performClick();
        assertEquals("请输入您要搜索的城市！", toast());
        pickHangzhou(a);
        RecyclerView list = a.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(list) == 33);
        assertEquals(hangzhou(20), rows(list));
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        scrolledToEnd(list);
        loadMore(refresh);
        // The next page adds firms 21 to 24, which give 40 - 33 = 7 rows, and hangzhou(24) checks
        // them in order after the first page.
        TestUtil.await(() -> count(list) == 40);
        assertTrue(firstShown(list) > 0); // load-more leaves the list scrolled down
        assertEquals(hangzhou(24), rows(list));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A pull refresh starts again from page 0, so the count goes back to 33 instead of
        // growing.
        assertTrue(refresh.autoRefresh());
        TestUtil.await(() -> count(list) == 33);
        loadMore(refresh);
        TestUtil.await(() -> count(list) == 40);
        a.findViewById(R.id.LA_dianhualeixing).performClick(); // searching again starts at page 0
        TestUtil.await(() -> count(list) == 33);

        // The type popup's "仅固话" row keeps only landlines: one row per firm on page 0, each
        // matching the 0571 pattern.
        a.findViewById(R.id.LA_ditu).performClick();
        pick(R.id.Rc_Sheng, "仅固话");
        TestUtil.await(() -> count(list) == 20);
        for (String row : rows(list)) assertTrue(row, row.matches(".*\\|0571-\\d{8}"));

        // Laying the list out now binds rows, so the refused search below has bound rows to clear.
        firstShown(list);
        // Changing the level on the open screen is what makes the next "不限" search refused rather
        // than loaded.
        TestUtil.login(PHONE, "3");
        a.findViewById(R.id.LA_ditu).performClick();
        pick(R.id.Rc_Sheng, "不限");
        assertEquals("此功能只有高级会员才能使用", toast());
        list.scrollBy(0, 300); // the emptied list binds none of the rows that are gone
        // -1 is RecyclerView.NO_POSITION, meaning nothing is bound after the list was emptied.
        assertEquals(-1, firstShown(list));
        TestUtil.login(PHONE, "4");
        a.findViewById(R.id.LA_ditu).performClick();
        pick(R.id.Rc_Sheng, "不限");
        TestUtil.await(() -> count(list) == 33);
        a.findViewById(R.id.LA_fenlei).performClick();
        pick(R.id.Rc_Sheng, "广东省");
        pick(R.id.Rc_Sheng, "广州市");
        View reload = a.findViewById(R.id.button_chongxinjiazai);
        // The reload button shows when the city search returns nothing; after one firm is added,
        // the count reaches exactly 1, so the seed lists no numbers here.
        TestUtil.await(() -> reload.getVisibility() == View.VISIBLE);
        // The added record carries the same keys as the seed rows, with c_id 201 so that the
        // Guangzhou search finds it.
        TestMyApp.backend.table("data").add(Map.of("id", 99L, "comp", "广州新开公司", "address", "天河路1号", "mobile", "13902001234", "tel", "", "c_id", 201L, "kw", 1L));
        reload.performClick(); // the empty "不限" search can be reloaded
        TestUtil.await(() -> count(list) == 1);
        assertEquals(Arrays.asList("广州新开公司|13902001234"), rows(list));
    }

    @Test
    public void exportWritesTheShownRowsToAnXlsAndSharesIt() throws Exception {
        TestUtil.login(PHONE, "4");
        DQCJActivity a = Robolectric.buildActivity(DQCJActivity.class).setup().get();
        // Export with an empty list is refused by a toast before any dialog opens.
        a.findViewById(R.id.LA_shangchuan).performClick();
        assertEquals("请先生成手机号！再做导出Excel表操作！", toast());
        pickHangzhou(a);
        RecyclerView list = a.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(list) == 33);
        loadMore(a.findViewById(R.id.refresh));
        TestUtil.await(() -> count(list) == 40);
        a.findViewById(R.id.LA_shangchuan).performClick();
        confirm("是否确认导出Excel");
        assertEquals("导出Excel至手机成功", toast());

        ShadowActivity.IntentForResult share = shadowOf(a).getNextStartedActivityForResult();
        // The share chooser is started for result with request code 120.
        assertEquals(120, share.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The sheet is also written as a file in external storage under this name, besides being
        // shared through a content Uri.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GXKY_Excel/地区采集1).xls").isFile());
        Workbook book = Workbook.getWorkbook(a.getContentResolver().openInputStream(uri)); // (closing it trips Robolectric on Java 17)
        Sheet sheet = book.getSheet(0);
        assertEquals(Arrays.asList("来源app", "来源模块", "手机号"), Arrays.asList(sheet.getCell(0, 0).getContents(), sheet.getCell(1, 0).getContents(), sheet.getCell(2, 0).getContents()));
        List<String> written = new ArrayList<>();
        for (int r = 1; r < sheet.getRows(); r++) written.add(sheet.getCell(0, r).getContents() + "|" + sheet.getCell(2, r).getContents());
        // The region export writes every shown number, landlines included, in list order, because
        // it is compared with rows(list).
        assertEquals(rows(list), written);
        book.close();
    }

    @Test
    public void regionSearchIsForTopMembersOnly() {
        // Level "3" is below what region search needs, so choosing the city only toasts.
        TestUtil.login(PHONE, "3");
        DQCJActivity a = Robolectric.buildActivity(DQCJActivity.class).setup().get();
        pickHangzhou(a);
        assertEquals("此功能只有高级会员才能使用", toast());
        // One second of looper time lets any delayed load run before the test checks that no
        // adapter was attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((RecyclerView) a.findViewById(R.id.recycler_caiji)).getAdapter());
        // Bulk SMS (LA_caiji) needs a higher level still, with its own message.
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("此功能只对最高级会员开放！", toast());
    }

    /** Picks 物流 by its pinyin initials and 杭州市. */
    private static JYCJActivity industryScreen() {
        // Builds a keyword screen with 物流 and 杭州市 chosen but no search run yet, so each caller
        // decides the level and when to search.
        JYCJActivity a = Robolectric.buildActivity(JYCJActivity.class).setup().get();
        a.findViewById(R.id.LA_dianhualeixing).performClick();
        assertEquals("请输入您要搜索的关键字！", toast());
        a.findViewById(R.id.LA_ditu).performClick();
        RecyclerView keywords = popup().getContentView().findViewById(R.id.RecyclerView_hangye);
        // The keyword popup opens with five keywords before any filter text.
        TestUtil.await(() -> count(keywords) == 5);
        try {
            Thread.sleep(1200); // the filter skips the box's first settled text, 1 s after it opens
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ((EditText) popup().getContentView().findViewById(R.id.search_edit)).setText("WL");
        TestUtil.await(() -> count(keywords) == 1);
        pick(R.id.RecyclerView_hangye, "物流");
        assertEquals("物流", ((TextView) a.findViewById(R.id.text_ditu)).getText().toString());
        a.findViewById(R.id.LA_dianhualeixing).performClick();
        assertEquals("请输入您要搜索的城市！", toast());
        pickHangzhou(a);
        return a;
    }

    @Test
    public void industrySearchListsTheKeywordsFirmsInTheCityForMembers() throws Exception {
        // Level "1" can pick a keyword and city, but the search itself is refused.
        TestUtil.login(PHONE, "1");
        JYCJActivity a = industryScreen();
        a.findViewById(R.id.LA_dianhualeixing).performClick();
        assertEquals("此功能只有高级会员才能使用", toast());
        TestUtil.login(PHONE, "3");
        RecyclerView list = a.findViewById(R.id.recycler_caiji);
        for (int i = 0; i < 2; i++) { // a repeated search replaces the list
            a.findViewById(R.id.LA_dianhualeixing).performClick();
            // After the first pass the count is already 5, so waiting for the progress dialog to
            // close as well makes the second pass wait for its own load.
            TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing() && count(list) == 5);
        }
        // Five firms in seed order; the last has only a landline.
        assertEquals(Arrays.asList("杭州恒泰物流有限公司|13805711112", "杭州博远物流有限公司|13505711297", "杭州市滨江区华宇物流有限公司|13905711482",
                "杭州市西湖区金石物流有限公司|13805711667", "杭州市滨江区锦华物流有限公司|0571-88232299"), rows(list));
        scrolledToEnd(list);
        loadMore(a.findViewById(R.id.refresh));
        // The next page adds nothing, so only the dialog's close is awaited.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(firstShown(list) > 0); // an empty next page leaves the list scrolled down
        // Unlike the region export, this one keeps only mobiles, dropping the landline-only firm.
        assertEquals(Arrays.asList("杭州恒泰物流有限公司|13805711112", "杭州博远物流有限公司|13505711297", "杭州市滨江区华宇物流有限公司|13905711482",
                "杭州市西湖区金石物流有限公司|13805711667"), exported(a)); // each listed mobile once
        // Level "3" can search by keyword but not send bulk SMS.
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("此功能只对最高级会员开放！", toast());
        pickHangzhou(a); // a city pick drops the shown rows and their numbers
        assertEquals(0, rows(list).size());
        // After the city pick cleared the rows, export is refused again as with an empty list.
        a.findViewById(R.id.LA_shangchuan).performClick();
        assertEquals("请先生成手机号！再做导出Excel表操作！", toast());
    }

    @Test
    public void smsGoesToTheListedMobilesWithTheTemplatePickedAfterTheRules() {
        TestUtil.login(PHONE, "4");
        // The backend records an SMS count of 10 for this number before the send.
        TestMyApp.backend.setSmsCount(PHONE, 10);
        JYCJActivity a = industryScreen();
        a.findViewById(R.id.LA_dianhualeixing).performClick();
        TestUtil.await(() -> count((RecyclerView) a.findViewById(R.id.recycler_caiji)) == 5);
        // The confirm dialog leads to the rules screen (DXGFActivity), and pressing back there
        // starts the template picker for result 111.
        a.findViewById(R.id.LA_caiji).performClick();
        confirm("点击阅读短信群发规范并群发");
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(DXGFActivity.class.getName(), rules.getComponent().getClassName());
        Robolectric.buildActivity(DXGFActivity.class, rules).setup().get().findViewById(R.id.back).performClick();

        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(111, next.requestCode);
        DXNRMBActivity picker = Robolectric.buildActivity(DXNRMBActivity.class, next.intent).setup().get();
        pickIn(picker.findViewById(R.id.recycler_caiji));
        // Feeds the picker's result code and intent back to the screen, which then posts the send.
        shadowOf(a).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestUtil.await(() -> !TestMyApp.backend.table("sent").isEmpty());
        Map<String, Object> sent = TestMyApp.backend.table("sent").get(0);
        // Template id 1 is the only template the picker lists, taken from row 0.
        assertEquals(1L, ((Number) sent.get("t_id")).longValue());
        // Recipients are the four listed mobiles in list order; the landline row is left out.
        assertEquals(Arrays.asList("13805711112", "13505711297", "13905711482", "13805711667"), sent.get("phones"));
    }

    private static void pickIn(RecyclerView templates) {
        // One template is expected; the layout pass is needed so position 0 has a holder to click.
        TestUtil.await(() -> count(templates) == 1);
        layout(templates);
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
