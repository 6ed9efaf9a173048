/*
 * Robolectric tests of the account screens: the message list, withdrawal with its records and
 * balance details, package ordering, the invite code and the about screen. Each test logs in
 * through TestUtil, seeds or reads the fake backend in TestMyApp, builds the screen and reads rows
 * back as text with row and texts. The paged lists share loadMoreAfterAFailure. It forces a
 * failure by storing an expired sp_token through SPUtils, logs in again and checks that load-more
 * continues and reload starts over. next follows an activity's started intent into the screen it
 * opens.
 */
package com.telvavio.ui.activity.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.MyApp;
import com.telvavio.base.TestMyApp;
import com.telvavio.ui.activity.GYWMActivity;
import com.telvavio.ui.activity.caiji.cebianlan.CBLActivity;
import com.telvavio.ui.activity.caiji.tixian.SYMXActivity;
import com.telvavio.ui.activity.caiji.tixian.TXJLActivity;
import com.telvavio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static final String PHONE = "13900000009";

    /**
     * Counts adapter items, not laid-out rows, so it works before any layout pass.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_caiji)).getAdapter().getItemCount();
    }

    /** The texts of a row's views, each followed by "|". */
    private static String row(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_caiji);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return texts(recycler.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Walks the view tree depth first. Any TextView, subclasses included, gives its text and a
     * "|", and other leaves give nothing; a layout holding TextViews "a" and "b" yields "a|b|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Takes the intent the from activity last started, checks its target class and builds that
     * class with the same intent, so extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void awaitToast(String text) {
        TestUtil.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A failed load-more, then one that works: no page is skipped, the list keeps its place and one divider.
     * Another failed load-more, then reload: the first page alone again.
     */
    private static void loadMoreAfterAFailure(Activity activity, int all) {
        RecyclerView list = activity.findViewById(R.id.recycler_caiji);
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        View reload = activity.findViewById(R.id.button_chongxinjiazai);
        // An expired token makes the next request fail, and the reload button turning visible is
        // the sign the failure was handled.
        SPUtils.put(MyApp.myApplication, "sp_token", "expired");
        refresh.autoLoadmore();
        TestUtil.await(() -> reload.getVisibility() == View.VISIBLE);
        // Logging in again restores a valid token before the retry.
        TestUtil.login(PHONE, "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadmore();
        // all is the full row count, so the retry must bring exactly the remaining rows, none
        // skipped or doubled.
        TestUtil.await(() -> rows(activity) == all);
        // The same layout manager and a single decoration show the list was updated in place, not
        // set up again.
        assertSame(manager, list.getLayoutManager());
        assertEquals(1, list.getItemDecorationCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SPUtils.put(MyApp.myApplication, "sp_token", "expired");
        refresh.autoLoadmore();
        TestUtil.await(() -> reload.getVisibility() == View.VISIBLE);
        TestUtil.login(PHONE, "1");
        // After a second failure, reload starts over from the first page of 20.
        reload.performClick();
        TestUtil.await(() -> reload.getVisibility() == View.GONE);
        assertEquals(20, rows(activity));
    }

    @Test
    public void messagesPageByTwentyAndReloadAfterAFailedLoadMoreStartsOver() {
        TestUtil.login(PHONE, "1");
        XiaoXiActivity activity = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        // The first page holds 20 of the seed's 22 messages, and the helper then loads the other
        // 2.
        TestUtil.await(() -> rows(activity) == 20);
        assertTrue(row(activity, 0).startsWith("系统通知|"));
        loadMoreAfterAFailure(activity, 22);
    }

    @Test
    public void withdrawalAppliesForTheWholeBalanceOnlyFromTheMinimumUpAndIsListed() {
        TestUtil.login(PHONE, "1");
        // The backend balance and the money extra both say 5, and the screen shows the extra with
        // two decimals.
        TestMyApp.backend.setMoney(PHONE, 5);
        TXActivity activity = Robolectric.buildActivity(TXActivity.class, new Intent().putExtra("money", 5f)).setup().get();
        assertEquals("5.00", ((TextView) activity.findViewById(R.id.text_yue)).getText().toString());
        // With account and name empty, the screen refuses before any request.
        click(activity, R.id.Text_tixian);
        assertEquals("请输入支付宝账号和真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_zhanghao)).setText("pay@example.com");
        ((EditText) activity.findViewById(R.id.edit_xingming)).setText("测试");
        click(activity, R.id.Text_tixian);
        // The backend refuses below 10 and leaves the balance at 5.
        awaitToast("余额不足10元，无法提现");
        assertEquals(5.0, (double) TestMyApp.backend.user(PHONE).get("money"), 0.001);

        TestMyApp.backend.setMoney(PHONE, 50);
        click(activity, R.id.Text_tixian);
        // At 50 the whole balance is applied for, so the shown balance drops to 0.00.
        awaitToast("提现申请已提交，请等待审核");
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.text_yue)).getText().toString());
        // Copies the first withdrawal and the first deal 21 times, giving 22 rows in each list: a
        // first page of 20 and 2 more.
        for (int i = 0; i < 21; i++) {
            TestMyApp.backend.table("takes").add(new HashMap<>(TestMyApp.backend.table("takes").get(0)));
            TestMyApp.backend.table("deals").add(new HashMap<>(TestMyApp.backend.table("deals").get(0)));
        }

        click(activity, R.id.Text_jilu);
        TXJLActivity records = next(activity, TXJLActivity.class);
        TestUtil.await(() -> rows(records) == 20);
        // A row reads status, amount, account with name, then a date beginning with 20.
        assertTrue(row(records, 0).startsWith("审核中|￥50.00|支付宝：pay@example.com（测试）|20"));
        loadMoreAfterAFailure(records, 22);
        click(activity, R.id.Text_mingxi);
        SYMXActivity deals = next(activity, SYMXActivity.class);
        TestUtil.await(() -> rows(deals) == 20);
        assertTrue(row(deals, 0).startsWith("提现|-50.00|支出|20"));
        loadMoreAfterAFailure(deals, 22);
    }

    @Test
    public void packageOrderIsCreatedUnpaidAndListedInOrders() {
        TestUtil.login(PHONE, "1");
        KTTCActivity activity = Robolectric.buildActivity(KTTCActivity.class, new Intent().putExtra("shifouyou_yaoqingma", "")).setup().get();
        // 3 packages are listed, and tapping open before choosing one only toasts.
        TestUtil.await(() -> rows(activity) == 3);
        click(activity, R.id.Text_kaitong);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals("高级会员  ￥299.00  3个月|", row(activity, 1));
        ((RecyclerView) activity.findViewById(R.id.recycler_caiji)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edit_yaoqingma)).setText("NOPE");
        click(activity, R.id.Text_kaitong);
        awaitToast("邀请码不存在");
        // An unknown invite code creates no order.
        assertTrue(TestMyApp.backend.table("orders").isEmpty());

        ((EditText) activity.findViewById(R.id.edit_yaoqingma)).setText("GXKY88");
        click(activity, R.id.Text_kaitong);
        TextView dingdan = activity.findViewById(R.id.text_dingdan);
        TestUtil.await(() -> dingdan.getText().toString().contains("待支付"));
        Map<String, Object> order = TestMyApp.backend.table("orders").get(0);
        assertEquals(2L, order.get("goods_id"));
        assertEquals(0L, order.get("status"));
        assertEquals("GXKY88", order.get("share_code"));
        // The order is unpaid (status 0), so the user's vip level stays 1.
        assertEquals("1", TestMyApp.backend.user(PHONE).get("vip"));

        CBLActivity orders = Robolectric.buildActivity(CBLActivity.class).setup().get();
        TestUtil.await(() -> rows(orders) == 1);
        // The order screen lists the new order with its number taken from the backend row.
        assertTrue(row(orders, 0).startsWith("高级会员|￥299.00|订单号：" + order.get("order_no") + "  待支付|20"));
    }

    @Test
    public void inviteCodeIsShownCopiedAndShareCodesListed() {
        YQMActivity activity = Robolectric.buildActivity(YQMActivity.class, new Intent().putExtra("yaoqingma", "ZS2024")).setup().get();
        click(activity, R.id.Text_fuzhi);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code is the one passed in the intent extra.
        assertEquals("ZS2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TestUtil.await(() -> rows(activity) == 2);
        // 2 share codes are listed, the first carrying the seed's GXKY88 code.
        assertEquals("官方推广：GXKY88|", row(activity, 0));
    }

    @Test
    public void aboutUsShowsTheServicePhoneAndWeChatItIsGiven() {
        Intent intent = new Intent().putExtra("kefu", "客服电话：400-800-1234").putExtra("weixin", "售后微信：kefu_2024");
        GYWMActivity activity = Robolectric.buildActivity(GYWMActivity.class, intent).setup().get();
        assertEquals("客服电话：400-800-1234", ((TextView) activity.findViewById(R.id.text_kefu)).getText().toString());
        assertEquals("售后微信：kefu_2024", ((TextView) activity.findViewById(R.id.text_weixin)).getText().toString());
        click(activity, R.id.back);
        // The back control finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
