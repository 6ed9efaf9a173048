/*
 * Robolectric tests of the collection screens: a web page driven by start and stop scripts, and
 * native Baidu, Gaode and Tencent map screens that page through search results and upload places.
 * A run picks a region through the popup with prepare and pick, types a keyword and taps collect.
 * The screen then registers a row in the backend's sessions table and stores records under its
 * text_id, which session and records read back. Pages come a second apart on the main looper's
 * clock, so tests advance it with tick. settle or settleTicking then check that stopping, retyping
 * or destroying the screen adds no further records.
 */
package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapCollectTest {
    /**
     * The latitude every native map screen should centre on at start, compared within 1e-9.
     */
    private static final double LAT = 39.9087;

    /** Picks the city (and district) and types the keyword, as the user does before collecting. */
    private static void prepare(Activity a, String province, String city, String district, String keyword) {
        // Province and city are picked in one popup opened from the city box. The district box
        // opens only when a district is given, and the keyword is typed last.
        a.findViewById(R.id.Re_chengshi).performClick();
        pick(province);
        pick(city);
        if (district != null) {
            a.findViewById(R.id.Re_quxian).performClick();
            pick(district);
        }
        ((EditText) a.findViewById(R.id.search_edit)).setText(keyword);
    }

    /** The text_id of the collecting session the screen registered for this keyword. */
    private static int session(String keyword, int mId, int pId, int cId) {
        // Waits until the newest session carries this keyword, then checks its map, province and
        // city ids; the Baidu run in Beijing, for example, expects 3, 3 and 301.
        List<Map<String, Object>> sessions = TestMyApp.backend.table("sessions");
        TestUtil.await(() -> keyword.equals(sessions.get(sessions.size() - 1).get("keyword")));
        Map<String, Object> s = sessions.get(sessions.size() - 1);
        assertEquals(Arrays.asList(mId, pId, cId), Arrays.asList(((Number) s.get("m_id")).intValue(), ((Number) s.get("p_id")).intValue(), ((Number) s.get("c_id")).intValue()));
        return ((Number) s.get("text_id")).intValue();
    }

    /** comp|address|tel|phone of each record stored under the session. */
    private static List<String> records(int textId) {
        List<String> out = new ArrayList<>();
        // An empty field shows as nothing between bars, as in
        // "西湖装饰工程有限公司|杭州市西湖区文三路90号||13805710013" for a place without a landline.
        for (Map<String, Object> r : TestMyApp.backend.records(textId)) out.add(r.get("comp") + "|" + r.get("address") + "|" + r.get("tel") + "|" + r.get("phone"));
        return out;
    }

    /** The two texts of each row of the result list. */
    private static List<String> rows(Activity a) {
        // Only rows laid out within the 480 by 2000 area are attached children, so rows past that
        // height are not returned.
        RecyclerView lv = a.findViewById(R.id.lv);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) out.add(text(lv.getChildAt(i), R.id.tv_detailAddress) + "|" + text(lv.getChildAt(i), R.id.tv_content));
        return out;
    }

    /** Keeps handling the main thread's work for 1.5 s, longer than one more page would take. */
    private static void settle() {
        // Counts 1.5 s of wall-clock time and, unlike settleTicking, does not move the main
        // looper's clock.
        long end = System.currentTimeMillis() + 1500;
        TestUtil.await(() -> System.currentTimeMillis() > end);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Rows the last pick was made from; it is static, so noPickYet resets it before each test.
     */
    private static List<String> pickedFrom;

    @Before
    public void noPickYet() {
        pickedFrom = new ArrayList<>();
    }

    /** Taps the row with this text in the region popup, once the popup lists new rows (the reply to the last pick). */
    private static void pick(String label) {
        // A one-element array and a list let the lambda hand back what it found.
        View[] found = new View[1];
        List<String> shown = new ArrayList<>();
        TestUtil.await(() -> {
            RecyclerView rc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Rc_Sheng);
            rc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rc.layout(0, 0, 480, 2000);
            shown.clear();
            for (int i = 0; i < rc.getChildCount(); i++) {
                shown.add(text(rc.getChildAt(i), R.id.text_name));
                if (label.equals(shown.get(i))) found[0] = rc.getChildAt(i);
            }
            // Waiting for rows that differ from the last pick's rows makes the helper wait for the
            // next level. After picking province 北京市, the city list also holds 北京市, and only the
            // changed rows tell the two apart.
            return found[0] != null && !shown.equals(pickedFrom);
        });
        pickedFrom = new ArrayList<>(shown);
        found[0].performClick();
    }

    @Test
    public void alibabaPageIsLoadedWithTheTokenAndDrivenByStartAndStopScripts() {
        // Logs in at vip 0 and keeps the token, which the page URL should carry.
        String token = TestUtil.login("13800000001", "0");
        Intent intent = new Intent().putExtra("title", "阿里巴巴采集").putExtra("content", "https://app.example/albb");
        ALBBActivity a = Robolectric.buildActivity(ALBBActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.Web_albb);
        assertEquals("阿里巴巴采集", text(a.getWindow().getDecorView(), R.id.title_activity));
        // The token is appended as a token query parameter to the content URL.
        assertEquals("https://app.example/albb?token=" + token, shadowOf(web).getLastLoadedUrl());

        a.findViewById(R.id.LA_caiji).performClick();
        // Collecting before a city is chosen only toasts.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.LA_sousuoweizhi).performClick();
        pick("浙江省");
        pick("杭州市");
        assertEquals("杭州市", text(a.getWindow().getDecorView(), R.id.text_difang));
        a.findViewById(R.id.LA_caiji).performClick(); // started and stopped before a keyword is typed
        // The start script's arguments carry the picked region and the keyword, empty here.
        assertEquals("javascript:startSearch('1','101','','1')", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.LA_caiji).performClick();
        ((EditText) a.findViewById(R.id.search_edit)).setText("王's");
        a.findViewById(R.id.LA_caiji).performClick();
        // The apostrophe in the keyword is escaped with a backslash, so 王's becomes 王\'s inside
        // the quoted script argument.
        assertEquals("javascript:startSearch('1','101','王\\'s','1')", shadowOf(web).getLastLoadedUrl());
        assertEquals("停止采集", text(a.getWindow().getDecorView(), R.id.text_acaiji));
        a.findViewById(R.id.LA_caiji).performClick();
        // Each tap toggles the run: a running collection is stopped with the stop script and the
        // label flips back.
        assertEquals("javascript:stopSearch()", shadowOf(web).getLastLoadedUrl());
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.text_acaiji));
    }

    @Test
    public void baiduRunUploadsTheDistrictsPlacesASecondApartAndEndsWithTheResultsOrTheScreen() {
        TestUtil.login("13800000001", "0");
        // The m_id extra, 3, is the map id the session is expected to record.
        org.robolectric.android.controller.ActivityController<BDDTActivity> c = Robolectric.buildActivity(BDDTActivity.class, new Intent().putExtra("m_id", 3)).setup();
        BDDTActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LAT, ((com.baidu.mapapi.map.MapView) a.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-9);
        prepare(a, "浙江省", "宁波市", "鄞州区", ""); // another city first, then the one collected in
        prepare(a, "北京市", "北京市", "朝阳区", "");
        a.findViewById(R.id.Re_quxian).performClick(); // the district box opens on the city's districts again
        // An observer on the district adapter waits for the reply that refills it, so the count is
        // read after the reload. Beijing has one district in the seed.
        RecyclerView.Adapter<?> districts = ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Rc_Sheng)).getAdapter();
        boolean[] replied = {false};
        districts.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        });
        TestUtil.await(() -> replied[0]);
        assertEquals(1, districts.getItemCount());
        a.findViewById(R.id.LA_caiji).performClick(); // started and stopped before a keyword is typed
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji));
        ((EditText) a.findViewById(R.id.search_edit)).setText("物流");
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("停止采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji));
        // Beijing is province 3, city 301 in the seed, and m_id follows the extra.
        int textId = session("物流", 3, 3, 301);
        TestUtil.await(() -> records(textId).size() == 1);
        assertEquals("停止采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji)); // the next page waits a second, the screen does not
        // Moving the looper clock one second lets the delayed next page run; it finds no more
        // results and the run ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestUtil.await(() -> "开始采集".equals(text(a.getWindow().getDecorView(), R.id.kaishi_caiji)));
        assertEquals(Arrays.asList("朝阳物流配送站|北京市朝阳区建国路88号|010-65550020|13910100020"), records(textId));
        // This screen joins landline and mobile with ",,", while the Tencent screen uses ";;".
        assertEquals(Arrays.asList("北京市朝阳区建国路88号|联系电话：010-65550020,,13910100020"), rows(a));
        // The counter matches the single stored record.
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.Text_caiji));

        prepare(a, "浙江省", "杭州市", null, "餐饮"); // a run left mid-way ends with the screen
        a.findViewById(R.id.LA_caiji).performClick();
        int left = session("餐饮", 3, 1, 101);
        TestUtil.await(() -> records(left).size() == 1);
        // The screen is destroyed mid-run. After 10 s of looper clock and 1.5 s of wall clock, no
        // record is added and the location client is stopped.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        settle();
        assertEquals(1, records(left).size());
        org.junit.Assert.assertFalse(a.mLocationClient.isStarted());
    }

    @Test
    public void gaodeRunShowsTipsSkipsPlacesWithoutPhoneAndSaysWhenResultsEnd() {
        TestUtil.login("13800000001", "0");
        // No m_id extra is passed, and the Gaode session is expected with m_id 0.
        GDDTActivity a = Robolectric.buildActivity(GDDTActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LAT, ((com.amap.api.maps.MapView) a.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-9);
        prepare(a, "浙江省", "宁波市", "鄞州区", ""); // another city first: its district no longer applies
        prepare(a, "浙江省", "杭州市", null, "装饰");
        // Switching city drops the earlier district, so the district label is back to its
        // placeholder.
        assertEquals("选择区县", text(a.getWindow().getDecorView(), R.id.text_fenlei));
        android.widget.AutoCompleteTextView edit = a.findViewById(R.id.search_edit);
        // Typing the keyword brings 4 suggestions into the autocomplete adapter.
        TestUtil.await(() -> edit.getAdapter() != null && edit.getAdapter().getCount() == 4);
        assertEquals("西湖装饰工程有限公司", edit.getAdapter().getItem(0));
        a.findViewById(R.id.LA_caiji).performClick();
        int textId = session("装饰", 0, 1, 101);
        String none = a.getString(R.string.no_result);
        // tick comes first, so every poll advances the clock a second and the paged run can reach
        // its end, shown by the no-result toast.
        TestUtil.await(() -> tick() && none.equals(ShadowToast.getTextOfLatestToast()) && records(textId).size() == 1);
        // Places without a phone are skipped, leaving one record with an empty landline.
        assertEquals(Arrays.asList("西湖装饰工程有限公司|杭州市西湖区文三路90号||13805710013"), records(textId));
        assertEquals(Arrays.asList("西湖装饰工程有限公司|联系电话：13805710013"), rows(a));
        // started again after the results ran out, the run begins at the first page, without holding the main thread
        long start = System.currentTimeMillis();
        int again = restart(a, "装饰", 0, 1, 101);
        TestUtil.await(() -> records(again).size() == 1);
        // Under a second of wall time shows the restart did not hold the main thread.
        org.junit.Assert.assertTrue(System.currentTimeMillis() - start < 1000);
    }

    /** Lets a second pass on the main looper's clock: the pause before the next page. */
    private static boolean tick() {
        // Returns true so it can lead an && chain in an await condition and run on every poll.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return true;
    }

    /** Taps stop and start, and returns the text_id of the new session. */
    private static int restart(Activity a, String keyword, int mId, int pId, int cId) {
        // The sessions count is taken before tapping, so the wait ends only once a new row is
        // added.
        int runs = TestMyApp.backend.table("sessions").size();
        a.findViewById(R.id.LA_caiji).performClick();
        a.findViewById(R.id.LA_caiji).performClick();
        TestUtil.await(() -> TestMyApp.backend.table("sessions").size() > runs);
        return session(keyword, mId, pId, cId);
    }

    /** Like settle(), with the main looper's clock running. */
    private static void settleTicking() {
        long end = System.currentTimeMillis() + 1500;
        // Any page still scheduled would fire during this wait, so an unchanged count afterwards
        // shows the run really ended.
        TestUtil.await(() -> tick() && System.currentTimeMillis() > end);
    }

    @Test
    public void gaodeStopEndsTheRunAfterThePageInFlight() {
        TestUtil.login("13800000001", "0");
        org.robolectric.android.controller.ActivityController<GDDTActivity> c = Robolectric.buildActivity(GDDTActivity.class).setup();
        GDDTActivity a = c.get();
        prepare(a, "浙江省", "杭州市", null, "餐饮");
        a.findViewById(R.id.LA_caiji).performClick();
        TextView counter = a.findViewById(R.id.Text_caiji);
        // Runs main-looper tasks one at a time and yields while the looper is idle so background
        // work can progress. It stops as soon as the counter reads 1, before the next page.
        while (!"1".equals(counter.getText().toString())) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.yield(); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Stop is tapped while a page is in flight: that page still lands, giving 2 records, and
        // nothing comes after it.
        a.findViewById(R.id.LA_caiji).performClick();
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji));
        int textId = session("餐饮", 0, 1, 101);
        TestUtil.await(() -> tick() && records(textId).size() == 2);
        settleTicking();
        assertEquals(2, records(textId).size());
        assertEquals("2", counter.getText().toString());
        // a new search text typed while collecting ends the run as well
        a.findViewById(R.id.LA_caiji).performClick();
        // The counter keeps rising across runs on this screen: 2, then 3, then 4.
        TestUtil.await(() -> "3".equals(counter.getText().toString()));
        ((EditText) a.findViewById(R.id.search_edit)).setText("装饰");
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji));
        settleTicking();
        assertEquals("3", counter.getText().toString());
        // and so does leaving the screen
        ((EditText) a.findViewById(R.id.search_edit)).setText("餐饮");
        a.findViewById(R.id.LA_caiji).performClick();
        TestUtil.await(() -> "4".equals(counter.getText().toString()));
        // Destroying the screen mid-run ends it too, and settleTicking confirms the counter stays
        // at 4.
        c.pause().stop().destroy();
        settleTicking();
        assertEquals("4", counter.getText().toString());
    }

    @Test
    public void gaodeLocationHelperEndsTheOldClientWhenANewOneIsBuilt() {
        List<Object> fixes = new ArrayList<>();
        com.telvavio.utils.amap.AmapLocationService.Builder first = new com.telvavio.utils.amap.AmapLocationService.Builder(RuntimeEnvironment.getApplication());
        first.setLatLongListener(fixes::add);
        // The first builder starts locating and delivers one fix into fixes.
        first.startLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // Building a second client must end the first, so five seconds of looper clock add no
        // further fix.
        new com.telvavio.utils.amap.AmapLocationService.Builder(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(1, fixes.size());
    }

    @Test
    public void tencentRunSearchesOnlyThePickedDistrictAndSkipsEmptyNumbers() {
        TestUtil.login("13800000001", "0");
        // The m_id extra, 4, is the map id the session is expected to record.
        TXDTActivity a = Robolectric.buildActivity(TXDTActivity.class, new Intent().putExtra("m_id", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The map fragment sits in the bmapView container.
        SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.bmapView);
        assertEquals(LAT, map.getMap().getCameraPosition().target.latitude, 1e-9);
        prepare(a, "浙江省", "宁波市", "鄞州区", ""); // another city first, then the one collected in
        prepare(a, "北京市", "北京市", "朝阳区", "物流");
        a.findViewById(R.id.LA_caiji).performClick();
        int textId = session("物流", 4, 3, 301);
        // Only Chaoyang, the picked district, is searched, and places with an empty number are
        // skipped, leaving one record.
        TestUtil.await(() -> tick() && records(textId).size() == 1);
        settleTicking();
        assertEquals(Arrays.asList("朝阳物流配送站|北京市朝阳区建国路88号|010-65550020|13910100020"), records(textId));
        assertEquals(Arrays.asList("朝阳物流配送站|联系电话：010-65550020;;13910100020"), rows(a));
        // started again after the results ran out, the run begins at the first page, without holding the main thread;
        // a new search text typed while it runs ends it
        long start = System.currentTimeMillis();
        int again = restart(a, "物流", 4, 3, 301);
        TestUtil.await(() -> records(again).size() == 1);
        org.junit.Assert.assertTrue(System.currentTimeMillis() - start < 1000);
        ((EditText) a.findViewById(R.id.search_edit)).setText("快递");
        // Typing new text ended the restarted run: the label is back to start, and ticking adds
        // nothing to the one stored record.
        assertEquals("开始采集", text(a.getWindow().getDecorView(), R.id.kaishi_caiji));
        settleTicking();
        assertEquals(1, records(again).size());
    }
}
