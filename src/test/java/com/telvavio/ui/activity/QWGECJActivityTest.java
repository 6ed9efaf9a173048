/*
 * Robolectric tests for QWGECJActivity. Each test logs a user in at a given vip level, builds the
 * screen and drives its popups and lists with helpers borrowed from CJSKActivityTest. Data comes
 * from the fake backend in TestMyApp, which some tests seed or inspect directly, and from the
 * Robolectric contacts provider, which rows and contacts count. Most tests first need pickCategory
 * to choose a map and a category, because the record list, the number list, sending and contact
 * import all depend on that choice. awaitNumbers then waits for the background paging of numbers
 * to finish before anything uses them.
 */
package com.telvavio.ui.activity;

import static com.telvavio.ui.activity.CJSKActivityTest.clickRow;
import static com.telvavio.ui.activity.CJSKActivityTest.confirm;
import static com.telvavio.ui.activity.CJSKActivityTest.count;
import static com.telvavio.ui.activity.CJSKActivityTest.loadMore;
import static com.telvavio.ui.activity.CJSKActivityTest.popup;
import static com.telvavio.ui.activity.CJSKActivityTest.popupList;
import static com.telvavio.ui.activity.CJSKActivityTest.row;
import static com.telvavio.ui.activity.CJSKActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QWGECJActivityTest {
    /**
     * Every test logs in with this one number; start pairs it with the vip level under test.
     */
    private static final String PHONE = "13800000001";

    /**
     * Counts the rows a content-resolver query returns, and try-with-resources closes the cursor.
     * With no args the varargs array is empty, so rows(context, Data.CONTENT_URI, null) counts
     * every Data row.
     */
    static int rows(Context context, Uri uri, String selection, String... args) {
        try (Cursor c = context.getContentResolver().query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    /** Raw contacts named 同城客源, as both imports write them. */
    static int contacts(Context context) {
        return rows(context, ContactsContract.RawContacts.CONTENT_URI, "display_name=?", "同城客源");
    }

    /**
     * Logging in comes first so the session is in place when setup() runs the activity through
     * create, start and resume.
     */
    private static QWGECJActivity start(String vip) {
        TestUtil.login(PHONE, vip);
        return Robolectric.buildActivity(QWGECJActivity.class).setup().get();
    }

    /** Waits until the screen has gathered all n numbers of the category (it pages through them in the background). */
    private static void awaitNumbers(QWGECJActivity activity, int n) {
        // lista1 and phonePage are private to the activity and read by reflection, so renaming
        // either breaks this helper only at run time. The size and phonePage being 0 must both
        // hold in the same poll.
        TestUtil.await(() -> ((List<?>) field(activity, "lista1")).size() == n && (int) field(activity, "phonePage") == 0);
    }

    /**
     * getDeclaredField sees only fields declared on the target's own runtime class, not inherited
     * ones, and setAccessible allows a private field to be read.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Picks the seed's map 高德地图 (m_id 2), then its category at position, and waits for the list. */
    private static RecyclerView pickCategory(QWGECJActivity activity, int position, int rows) {
        // The map popup fills its rows asynchronously, so the test waits for all 5 before tapping
        // row 1. The category popup then needs more than position rows before that row can be
        // tapped.
        activity.findViewById(R.id.LA_ditu).performClick();
        assertEquals("请选择采集的地图", text(popup().getContentView(), R.id.xuanze));
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 5);
        clickRow(popupList(R.id.Rc_Sheng), 1);
        assertEquals("高德地图", text(activity.getWindow().getDecorView(), R.id.text_ditu));
        activity.findViewById(R.id.LA_fenlei).performClick();
        assertEquals("请选择分类", text(popup().getContentView(), R.id.xuanze));
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) > position);
        clickRow(popupList(R.id.Rc_Sheng), position);
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        // rows is the record count the category's first page shows; 0 waits for an empty list, as
        // for a category with no records.
        TestUtil.await(() -> count(list) == rows);
        return list;
    }

    @Test
    public void belowVipAOnlyTheNonMemberPanelShows() {
        // vip 1 and vip 2 sit on either side of the membership boundary; each start logs in again
        // and builds a fresh activity.
        QWGECJActivity activity = start("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LA_feihuiyuan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LA_huiyuan).getVisibility());
        activity = start("2");
        assertEquals(View.GONE, activity.findViewById(R.id.LA_feihuiyuan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LA_huiyuan).getVisibility());
    }

    @Test
    public void writeContactsIsAskedForWhenOnlyReadIsGranted() {
        // Only READ_CONTACTS is granted, so the activity should ask for WRITE_CONTACTS alone, in a
        // one-element request made while it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_CONTACTS}, shadowOf(start("4")).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void mapListThenItsCategoriesThenTheRecords() {
        QWGECJActivity activity = start("4");
        // Tapping the category box before a map is chosen only toasts and opens no category list.
        activity.findViewById(R.id.LA_fenlei).performClick();
        assertEquals("请先选择全网列表", ShadowToast.getTextOfLatestToast());
        RecyclerView list = pickCategory(activity, 0, 3);
        assertEquals("餐饮", text(activity.getWindow().getDecorView(), R.id.text_fenlei));
        assertEquals("杭州知味观餐饮有限公司", text(row(list, 0), R.id.text_name));
        // The content line joins the mobile number and the landline with two spaces.
        assertEquals("13905710001  0571-87065871", text(row(list, 0), R.id.text_content));
    }

    @Test
    public void recordsPageInAndANewChoiceStartsAgain() {
        // Adds 22 records, ids 10 to 31, to category text_id 1. Each has a mobile such as
        // 13905720010 and no address or landline. With the seed's 3 records that makes 25: the
        // first page shows 20 and one load-more brings 25. The numbers reach 24, the 22 new ones
        // plus the seed's 2.
        List<Map<String, Object>> records = TestMyApp.backend.table("map_records");
        for (int i = 10; i < 32; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", (long) i);
            r.put("text_id", 1L);
            r.put("comp", "餐饮店" + i);
            r.put("address", "");
            r.put("tel", "");
            r.put("phone", "139057200" + i);
            records.add(r);
        }
        // Copies the first session as a template and gives it text_id 2 and a new keyword, so the
        // map gets a second category with no records, picked later at position 1.
        Map<String, Object> empty = new LinkedHashMap<>(TestMyApp.backend.table("sessions").get(0));
        empty.put("text_id", 2L);
        empty.put("keyword", "装修");
        TestMyApp.backend.table("sessions").add(empty);

        QWGECJActivity activity = start("4");
        RecyclerView list = pickCategory(activity, 0, 20);
        awaitNumbers(activity, 24);
        loadMore(activity.findViewById(R.id.refresh));
        TestUtil.await(() -> count(list) == 25);

        activity.findViewById(R.id.LA_dianhualeixing).performClick();
        assertEquals("请选择号码类型", text(popup().getContentView(), R.id.xuanze));
        // Row 1 of the number-type popup is the filter whose label is then checked.
        clickRow(popupList(R.id.Rc_Sheng), 1);
        assertEquals("仅手机", text(activity.getWindow().getDecorView(), R.id.text_JiaGe));
        // Picked again while the numbers still come in: the earlier chain's pages are not added.
        activity.findViewById(R.id.LA_dianhualeixing).performClick();
        clickRow(popupList(R.id.Rc_Sheng), 1);
        // The new choice restarts at a first page of 20, and with the filter a load-more ends at
        // 24 rows rather than 25.
        TestUtil.await(() -> count(list) == 20);
        awaitNumbers(activity, 24);
        loadMore(activity.findViewById(R.id.refresh));
        TestUtil.await(() -> count(list) == 24);

        // A category without records leaves no numbers to send to.
        pickCategory(activity, 1, 0);
        awaitNumbers(activity, 0);
        // With no numbers gathered, the send button refuses with a toast.
        activity.findViewById(R.id.LA_qunfa).performClick();
        assertEquals("请先生成手机号再做此操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingOneCategoryEmptiesItOnTheServer() {
        QWGECJActivity activity = start("4");
        // The clear popup lists the same 5 maps, and row 1 is the map pickCategory uses.
        activity.findViewById(R.id.LA_shiyongbanzhu).performClick();
        assertEquals("请点击选择您要清除的数据", text(popup().getContentView(), R.id.xuanze));
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 5);
        clickRow(popupList(R.id.Rc_Sheng), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择清空数据的类型", shadowOf(dialog).getMessage().toString());
        // The negative button leads to picking a single category in the same popup; the seed has
        // one, at row 0.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 1);
        clickRow(popupList(R.id.Rc_Sheng), 0);
        TestUtil.await(() -> "此类数据已全部清除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestMyApp.backend.records(1).isEmpty());
        // A whole map cleared before any records were shown.
        activity.findViewById(R.id.LA_shiyongbanzhu).performClick();
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 5);
        clickRow(popupList(R.id.Rc_Sheng), 1);
        // The positive button clears the whole map; no records were on screen, so only the toast
        // is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.await(() -> "此数据已被清除！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingAWholeMapEmptiesTheShownRecords() {
        QWGECJActivity activity = start("4");
        RecyclerView list = pickCategory(activity, 0, 3);
        // Waits for the 2 numbers from the 3 records, so the clear runs after number paging has
        // finished.
        awaitNumbers(activity, 2);
        activity.findViewById(R.id.LA_shiyongbanzhu).performClick();
        TestUtil.await(() -> count(popupList(R.id.Rc_Sheng)) == 5);
        clickRow(popupList(R.id.Rc_Sheng), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.await(() -> "此数据已被清除！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestMyApp.backend.records(1).isEmpty());
        // Clearing the map also empties the shown list and the gathered numbers, so sending
        // refuses.
        assertEquals(0, count(list));
        activity.findViewById(R.id.LA_qunfa).performClick();
        assertEquals("请先生成手机号再做此操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importedNumbersAreClearedFromContactsAgain() {
        QWGECJActivity activity = start("4");
        pickCategory(activity, 0, 3);
        awaitNumbers(activity, 2);
        // Imports the gathered numbers after the confirmation dialog, which should give one raw
        // contact per number, 2 here.
        activity.findViewById(R.id.wxcircle).performClick();
        confirm("导入通讯录需要一些时间，请先不要做其他操作，谢谢！");
        TestUtil.await(() -> "导入完成!请前往通讯录查看结果!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, contacts(activity));
        assertEquals(1, rows(activity, ContactsContract.Data.CONTENT_URI, "data1=?", "13905710002"));

        activity.findViewById(R.id.LA_qingkong).performClick();
        confirm("是否确认清除通讯录中共享客源的信息？");
        TestUtil.await(() -> "已清除所有客源相关信息!请前往通讯录查看结果!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, contacts(activity));
        // Clearing removes the raw contacts and every row of the Data table, counted here with no
        // selection.
        assertEquals(0, rows(activity, ContactsContract.Data.CONTENT_URI, null));
    }
}
