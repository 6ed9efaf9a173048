/*
 * Drives three screens under Robolectric: the data-request form SJYTActivity, the same-city number
 * generator TCKYActivity, and the SMS group sender DXQFActivity. The tests hit each gate in turn:
 * membership, then reading the rules page, then the action itself. follow opens whichever screen
 * the activity started, and pick chooses rows from the shared choice popup by their text. Results
 * are checked in the backend's tables, in the user's SMS count, and in the contacts provider,
 * which contacts queries one column at a time.
 */
package com.telvavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.telvavio.ui.activity.caiji.DXGFActivity;
import com.telvavio.ui.activity.caiji.SJYGFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomisationNumbersSmsTest {
    private static final String PHONE = "13800000001";

    /** Opens the screen that activity started last, as the app does. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the activity started any other screen, then builds the started screen from that
        // intent through setup.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void dataRequestNeedsMembershipAndTheRulesThenIsSent() {
        TestUtil.login(PHONE, "1");
        SJYTActivity a = Robolectric.buildActivity(SJYTActivity.class).setup().get();
        // Each field gets text carrying its own id, so the stored columns show which field fed
        // them.
        int[] ids = {R.id.edit_xinxiyuan, R.id.edit_leibie, R.id.edit_mingcheng, R.id.edit_yongtu, R.id.edit_lianxiren, R.id.edit_lianxidianhua};
        for (int id : ids) ((EditText) a.findViewById(id)).setText("值" + id);
        a.findViewById(R.id.LA_tijiao).performClick();
        assertEquals("此功能只有会员才能使用！", toast());
        // Level 2 passes the membership gate; the rules gate is passed by opening SJYGFActivity
        // from LA_DX_GF.
        TestUtil.login(PHONE, "2");
        a.findViewById(R.id.LA_tijiao).performClick();
        assertEquals("必须先阅读数据源申请规范", toast());
        a.findViewById(R.id.LA_DX_GF).performClick();
        follow(a, SJYGFActivity.class);
        a.findViewById(R.id.LA_tijiao).performClick();
        // A successful submit finishes the form.
        TestUtil.await(() -> a.isFinishing());
        assertEquals("您的数据定制申请已为您提交成功!", toast());
        Map<String, Object> row = TestMyApp.backend.table("applies").get(0);
        // edit_xinxiyuan is stored as froms, and edit_lianxidianhua as phone.
        assertEquals("值" + R.id.edit_xinxiyuan, row.get("froms"));
        assertEquals("值" + R.id.edit_lianxidianhua, row.get("phone"));
    }

    /** The row with this text in the choice popup, once it is listed. */
    private static void pick(String label) {
        // A one-slot array, so the lambda can hand the found row out.
        View[] found = new View[1];
        TestUtil.await(() -> {
            RecyclerView rc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Rc_Sheng);
            // The popup is not laid out, so each poll lays it out at 480 by 2000 px to bind its
            // rows; the wait ends once a row's text_name equals the label, and the last match
            // wins.
            rc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rc.layout(0, 0, 480, 2000);
            for (int i = 0; i < rc.getChildCount(); i++) {
                if (label.equals(((TextView) rc.getChildAt(i).findViewById(R.id.text_name)).getText().toString())) found[0] = rc.getChildAt(i);
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    private static List<String> contacts(String column, android.net.Uri uri, String selection, String arg) {
        List<String> out = new ArrayList<>();
        // Matches one column exactly through a ?-bound argument and returns the projected column
        // of each row.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{column}, selection + "=?", new String[]{arg}, null);
        while (c.moveToNext()) out.add(c.getString(0));
        c.close();
        return out;
    }

    @Test
    public void sameCityNumbersAreGeneratedForTheChosenSegmentImportedAndRemoved() {
        // Both contacts permissions, since the test writes contacts and then deletes them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        TCKYActivity a = Robolectric.buildActivity(TCKYActivity.class).setup().get();
        TextView status = a.findViewById(R.id.shoujihao_text);
        // Generating first only gives the rules toast; opening DXGFActivity passes that gate.
        a.findViewById(R.id.Text_shengcheng).performClick();
        assertEquals("必须先阅读短信群发规范", toast());
        a.findViewById(R.id.LA_DX_GF).performClick();
        follow(a, DXGFActivity.class);
        // Region, carrier, segment and quantity are each chosen from the popup by their text
        // before generating.
        a.findViewById(R.id.LA_chengshi).performClick();
        pick("浙江省");
        pick("杭州市");
        a.findViewById(R.id.LA_yunyingshang).performClick();
        pick("电信");
        a.findViewById(R.id.LA_haoduan).performClick();
        pick("1890571");
        a.findViewById(R.id.LA_shuliang).performClick();
        pick("20");
        a.findViewById(R.id.Text_shengcheng).performClick();
        // Waits for the generated count; the list then holds the same 20 numbers.
        TestUtil.await(() -> ((TextView) a.findViewById(R.id.text_yishengcheng)).getText().toString().equals("已生成20个号码"));
        assertEquals(20, ((RecyclerView) a.findViewById(R.id.recycler_caiji)).getAdapter().getItemCount());

        // wxcircle imports the 20 numbers: each lands as a phone data row made of the chosen
        // segment plus four digits, under a raw contact named 同城客源.
        a.findViewById(R.id.wxcircle).performClick();
        TestUtil.await(() -> status.getText().toString().equals("已导入20个号码"));
        List<String> numbers = contacts(Phone.NUMBER, Data.CONTENT_URI, Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        assertEquals(20, numbers.size());
        for (String n : numbers) assertTrue(n, n.matches("1890571\\d{4}"));
        assertEquals(20, contacts(RawContacts._ID, RawContacts.CONTENT_URI, RawContacts.DISPLAY_NAME_PRIMARY, "同城客源").size());

        // LA_tongxun removes those raw contacts along with their phone rows.
        a.findViewById(R.id.LA_tongxun).performClick();
        TestUtil.await(() -> status.getText().toString().equals("已清除20个号码"));
        assertEquals(0, contacts(RawContacts._ID, RawContacts.CONTENT_URI, RawContacts.DISPLAY_NAME_PRIMARY, "同城客源").size());
        assertEquals(0, contacts(Phone.NUMBER, Data.CONTENT_URI, Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).size());
    }

    @Test
    public void smsGroupSendGoesToTheTypedNumbersWithThePickedTemplate() {
        TestUtil.login(PHONE, "1");
        // 10 SMS to spend, so the two numbers sent to below leave 8.
        TestMyApp.backend.setSmsCount(PHONE, 10);
        DXQFActivity a = Robolectric.buildActivity(DXQFActivity.class).setup().get();
        // The send is gated in order: first numbers must be typed, then a template picked.
        a.findViewById(R.id.Text_fasong).performClick();
        assertEquals("请输入手机号码", toast());
        ((EditText) a.findViewById(R.id.edit_shoujihao)).setText("13900000001,13900000002");
        a.findViewById(R.id.Text_fasong).performClick();
        assertEquals("请先选择短信模板", toast());

        a.findViewById(R.id.Text_mb).performClick();
        // The template picker is built from the started intent, and its result is handed back
        // through receiveResult.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        DXNRMBActivity picker = Robolectric.buildActivity(DXNRMBActivity.class, next).setup().get();
        RecyclerView rc = picker.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> rc.getAdapter().getItemCount() == 1);
        // An unspecified measure, then a 480 by 800 layout, so the single template row exists to
        // click.
        rc.measure(0, 0);
        rc.layout(0, 0, 480, 800);
        rc.getChildAt(0).performClick();
        shadowOf(a).receiveResult(next, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        a.findViewById(R.id.Text_fasong).performClick();
        TestUtil.await(() -> "短信发送成功！".equals(toast()));
        Map<String, Object> sent = TestMyApp.backend.table("sent").get(0);
        // The seeded template's id 1 and both numbers; the count drops by one per number, from 10
        // to 8.
        assertEquals(1L, ((Number) sent.get("t_id")).longValue());
        assertEquals(2, ((List<?>) sent.get("phones")).size());
        assertEquals(8L, ((Number) TestMyApp.backend.user(PHONE).get("sms_count")).longValue());
    }
}
