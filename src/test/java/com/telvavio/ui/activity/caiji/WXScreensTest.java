/*
 * Robolectric tests for the card and group list screen (WXAActivity), the two upload screens
 * (SCGRActivity for cards, SCQEWMActivity for groups), the card detail popup, and the web
 * collection screen (WXQFActivity). Uploads fill text fields, make their choices through the same
 * Rc_Sheng popups the list screen uses, and answer camera or gallery intents with small generated
 * PNGs; the tests then read backend tables and open a fresh list screen to see the result. row
 * binds a fresh holder straight from the adapter, so list rows can be clicked without a layout
 * pass; firstShown still lays out to check scroll position. Membership levels come from
 * TestUtil.login, and a re-login mid-test changes what the open screen allows.
 */
package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WXScreensTest {

    /** The view of a list row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // Creating and binding a holder directly skips layout, so it works for any position below
        // the item count; the holder is not attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static RecyclerView popupList() {
        // Gives null when no popup has been shown, so count can return -1 and await can poll
        // before the popup opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null ? null : popup().findViewById(R.id.Rc_Sheng);
    }

    /** Waits for the latest popup's list to hold n rows, then taps row i. */
    static void choose(int n, int i) {
        // n also serves as a check that the expected popup (its row count) is the latest one,
        // before row i is tapped.
        TestUtil.await(() -> count(popupList()) == n);
        row(popupList(), i).performClick();
    }

    /** Answers the gallery pick the activity started with a small PNG. */
    public static void pickPicture(Activity activity) throws Exception {
        // nanoTime keeps the file names distinct when one test picks more than one picture.
        File png = new File(activity.getCacheDir(), System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result carries the picture as a file Uri in the intent's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Takes the picture with the camera the activity started: a camera app writes it through the given address. */
    private static void takeFromDialog(Activity activity, View slot) throws Exception {
        slot.performClick();
        // The slot opens a choice dialog; its camera view starts the capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes the PNG into the EXTRA_OUTPUT address before reporting RESULT_OK with null data,
        // so the screen must read the picture from that address.
        try (OutputStream out = activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void pickFromDialog(Activity activity, View slot) throws Exception {
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        pickPicture(activity);
    }

    private static int count(RecyclerView list) {
        // Null-safe so choose can poll while popupList is still null.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out 200 px high and gives its first row shown. */
    private static int firstShown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static void awaitHud() {
        // Waits for the latest dialog, the loading indicator, to close.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cardListFiltersByCityAndSex() {
        TestUtil.login("13800000001", "3");
        WXAActivity activity = Robolectric.buildActivity(WXAActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        // Four seed cards load without any filter.
        TestUtil.await(() -> count(list) == 4);

        activity.findViewById(R.id.LA_fenlei).performClick();
        // Row 0 of the three provinces opens its city list of two.
        choose(3, 0);
        TestUtil.await(() -> count(popupList()) == 2);
        // Closing the city list of a province and opening the filter again starts at the provinces.
        popup().findViewById(R.id.Back).performClick();
        activity.findViewById(R.id.LA_fenlei).performClick();
        choose(3, 0);
        // City row 0 is 杭州市, which narrows the four cards to two.
        choose(2, 0);
        TestUtil.await(() -> count(list) == 2);
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.text_fenlei)).getText().toString());

        activity.findViewById(R.id.LA_dianhualeixing).performClick();
        // Sex row 0 is 男, leaving one card.
        row(popupList(), 0).performClick();
        TestUtil.await(() -> count(list) == 1);
        assertEquals("男", ((TextView) activity.findViewById(R.id.text_JiaGe)).getText().toString());
    }

    @Test
    public void groupListPagesAndRefreshesAsGroups() {
        // Adds 20 groups (ids 10 to 29); with the two seed groups that makes 22, one full page of
        // 20 and a second of 2.
        for (int n = 10; n < 30; n++) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", (long) n);
            group.put("name", "群" + n);
            group.put("wx_no", "qun" + n);
            group.put("ewm", "");
            TestMyApp.backend.table("wxquns").add(group);
        }
        TestUtil.login("13800000001", "3");
        WXAActivity activity = Robolectric.buildActivity(WXAActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        TestUtil.await(() -> count(list) == 4);
        // A load-more on the card list runs and settles before switching to groups, so its state
        // is what the switch starts from.
        refresh.autoLoadmore();
        awaitHud();
        idle();

        activity.findViewById(R.id.LA_ditu).performClick();
        // Row 1 of the type popup switches the list to groups (微信群).
        row(popupList(), 1).performClick();
        TestUtil.await(() -> count(list) == 20);
        assertEquals("微信群", ((TextView) activity.findViewById(R.id.text_ditu)).getText().toString());
        list.scrollToPosition(19);
        assertTrue(firstShown(list) > 0);
        refresh.autoLoadmore();
        // The second page appends the remaining 2 groups: 20 + 2 = 22.
        TestUtil.await(() -> count(list) == 22);
        assertTrue(firstShown(list) > 0); // load-more leaves the list scrolled down
        idle();
        // A refresh starts again from page 0, giving back only the first 20.
        refresh.autoRefresh();
        awaitHud();
        assertEquals(20, count(list));

        // The copy keeps the other fields of the first group, but a list-valued name cannot be
        // read as a group name.
        Map<String, Object> unreadable = new LinkedHashMap<>(TestMyApp.backend.table("wxquns").get(0));
        unreadable.put("name", List.of());
        TestMyApp.backend.table("wxquns").add(unreadable); // the second page fails
        // With 23 groups the second page now holds the unreadable record.
        idle();
        refresh.autoLoadmore();
        View reload = activity.findViewById(R.id.button_chongxinjiazai);
        TestUtil.await(() -> reload.getVisibility() == View.VISIBLE);
        reload.performClick();
        TestUtil.await(() -> reload.getVisibility() == View.GONE);
        assertEquals(20, count(list)); // the retry starts the list over

        // Scrolling to the top and laying out binds rows, so the refused switch below has bound
        // rows to clear.
        list.scrollToPosition(0);
        firstShown(list);
        // Level "2" is refused by the list screen, so the next type pick empties the list with a
        // toast.
        TestUtil.login("13800000001", "2");
        activity.findViewById(R.id.LA_ditu).performClick();
        row(popupList(), 0).performClick();
        assertEquals("此功能只有高级会员才能使用！", ShadowToast.getTextOfLatestToast());
        list.scrollBy(0, 300); // the emptied list binds none of the rows that are gone
        assertEquals(-1, firstShown(list));
    }

    @Test
    public void uploadedCardIsListedAndItsDetailCopiesAndSavesTheQrCode() throws Exception {
        TestUtil.login("13800000001", "3");
        SCGRActivity upload = Robolectric.buildActivity(SCGRActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.text_nicheng)).setText("测试昵称");
        ((EditText) upload.findViewById(R.id.shoujihao)).setText("test_wx");
        ((EditText) upload.findViewById(R.id.zhucema)).setText("13800000009");
        // Row 0 of the seven industry rows stores 销售.
        upload.findViewById(R.id.LA_yunyingshang).performClick();
        choose(7, 0);
        upload.findViewById(R.id.LA_chengshi).performClick();
        // Row 1 of this popup stores sex 2, which the detail later shows as 女.
        row(popupList(), 1).performClick();
        upload.findViewById(R.id.LA_haoduan).performClick();
        // Province row 1, then city row 1, gives c_id 202.
        choose(3, 1);
        choose(2, 1);
        // The first picture comes from the camera and the second from the gallery, so the QR code
        // is files entry 1.
        takeFromDialog(upload, upload.findViewById(R.id.shang_V));
        pickFromDialog(upload, upload.findViewById(R.id.ewm_V));
        upload.findViewById(R.id.denglu).performClick();
        TestUtil.await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> card = TestMyApp.backend.table("wxusers").get(0);
        assertEquals("[测试昵称, test_wx, 13800000009, 销售, 2, 202]", List.of(card.get("name"), card.get("wx_no"), card.get("phone"),
                card.get("industry"), card.get("sex"), card.get("c_id")).toString());
        // One stored file for each picture.
        assertEquals(2, TestMyApp.backend.table("files").size());

        WXAActivity activity = Robolectric.buildActivity(WXAActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        // Four seed cards plus the upload make five, and the new card is row 0.
        TestUtil.await(() -> count(list) == 5);
        row(list, 0).performClick();
        View detail = popup();
        assertEquals("昵称：测试昵称", ((TextView) detail.findViewById(R.id.xuanze)).getText().toString());
        assertEquals("性别：女", ((TextView) detail.findViewById(R.id.text_xingbie)).getText().toString());
        // Copy puts the card's wx_no, not its nickname, on the clipboard.
        detail.findViewById(R.id.text_fuzhi).performClick();
        assertEquals("test_wx", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        detail.findViewById(R.id.text_xiazaierweima).performClick();
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
        // The toast text after the prefix is the saved path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length()));
        assertEquals(pictures, saved.getParentFile());
        // The saved bytes equal the uploaded QR code as stored, files entry 1.
        assertArrayEquals((byte[]) TestMyApp.backend.table("files").get(1).get("bytes"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void uploadedGroupNeedsItsQrCodeAndIsListedInGroups() throws Exception {
        TestUtil.login("13800000001", "3");
        SCQEWMActivity upload = Robolectric.buildActivity(SCQEWMActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.edit_qunhao)).setText("hz_test");
        ((EditText) upload.findViewById(R.id.edit_qunming)).setText("杭州测试群");
        ((EditText) upload.findViewById(R.id.edit_dengji)).setText("3");
        // Upload without a QR picture is refused by a toast before anything is sent.
        upload.findViewById(R.id.denglu).performClick();
        assertEquals("请选择群二维码再进行上传!", ShadowToast.getTextOfLatestToast());
        pickFromDialog(upload, upload.findViewById(R.id.ewm_V));
        upload.findViewById(R.id.denglu).performClick();
        // A successful upload finishes the screen.
        TestUtil.await(upload::isFinishing);
        Map<String, Object> group = TestMyApp.backend.table("wxquns").get(0);
        assertEquals("[杭州测试群, hz_test, 3]", List.of(group.get("name"), group.get("wx_no"), group.get("level")).toString());

        WXAActivity activity = Robolectric.buildActivity(WXAActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(list) == 4);
        activity.findViewById(R.id.LA_ditu).performClick();
        row(popupList(), 1).performClick();
        // Two seed groups plus the upload give 3, and the new group is row 0.
        TestUtil.await(() -> count(list) == 3);
        assertEquals("杭州测试群", ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void cardListIsRefusedBelowSeniorMembers() {
        TestUtil.login("13800000001", "2");
        WXAActivity activity = Robolectric.buildActivity(WXAActivity.class).setup().get();
        // The refusal happens at start, so no adapter is ever attached.
        assertEquals("此功能只有高级会员才能使用！", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_caiji)).getAdapter());
    }

    @Test
    public void webCollectionLoadsTheModulePageAndDrivesItsScripts() throws Exception {
        String token = TestUtil.login("13800000001", "4");
        Intent intent = new Intent().putExtra("m_id", 5).putExtra("title", "微信采集").putExtra("content", "https://service.example/app/module/wx");
        WXQFActivity activity = Robolectric.buildActivity(WXQFActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.Web_albb);
        assertEquals("微信采集", ((TextView) activity.findViewById(R.id.title_activity)).getText().toString());
        // The login token is appended to the content URL as a query parameter.
        assertEquals("https://service.example/app/module/wx?token=" + token, shadowOf(web).getLastLoadedUrl());
        // Calling onPageFinished by hand stands in for the page load and hides the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.DL_progressbar).getVisibility());
        // The chrome client handles the JS alert itself, returning true and showing an AlertDialog
        // with the same message.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "已复制", new JsResult(r -> { })));
        assertEquals("已复制", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        // Reflection reaches copyNo on the object registered as "AndroidWebView"; setAccessible
        // allows the call even if that class is not public.
        java.lang.reflect.Method copy = bridge.getClass().getMethod("copyNo", String.class);
        copy.setAccessible(true);
        copy.invoke(bridge, "wx_from_page");
        assertEquals("wx_from_page", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        activity.findViewById(R.id.LA_sousuoweizhi).performClick();
        // Row 0 of the two search types shows 微信群.
        choose(2, 0);
        assertEquals("微信群", ((TextView) activity.findViewById(R.id.text_difang)).getText().toString());
        ((EditText) activity.findViewById(R.id.search_edit)).setText("装修");
        activity.findViewById(R.id.LA_caiji).performClick();
        // Tapping collect runs startSearch with the typed keyword as its middle argument and
        // relabels the button 停止; a second tap runs stopSearch and restores 开始.
        assertEquals("javascript:startSearch('1','装修','1')", shadowOf(web).getLastLoadedUrl());
        assertEquals("停止", ((TextView) activity.findViewById(R.id.text_acaiji)).getText().toString());
        activity.findViewById(R.id.LA_caiji).performClick();
        assertEquals("javascript:stopSearch()", shadowOf(web).getLastLoadedUrl());
        assertTrue(((TextView) activity.findViewById(R.id.text_acaiji)).getText().toString().equals("开始"));
    }
}
