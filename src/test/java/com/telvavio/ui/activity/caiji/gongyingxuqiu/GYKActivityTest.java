/*
 * Drives the supply and demand screen of GYKActivity through Robolectric against the test app's
 * backend. It checks that categories and hot posts load, that picking a category swaps the post
 * list, and that publishing stores a row in the "supplys" table. Each test logs a user in, opens
 * the screen with a "type_gx" extra, and then waits with TestUtil.await until the RecyclerViews,
 * which fill asynchronously, reach the expected counts before asserting. The own-posts screen
 * WDGXLBActivity is checked both with the intent the screen starts and with one built directly.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.TestUtil;
import com.telvavio.base.TestMyApp;
import com.telvavio.ui.activity.caiji.WXScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GYKActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its lists begin loading
     * before the test looks at them; the int picks the board, 1 and 2 being the two used here.
     */
    private static GYKActivity open(int type) {
        return Robolectric.buildActivity(GYKActivity.class, new Intent().putExtra("type_gx", type)).setup().get();
    }

    /**
     * Reads the title text of one bound row; the row must already exist, which is why callers
     * await the item count first.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) WXScreensTest.row(list, position).findViewById(R.id.text_title)).getText().toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Phone and content are always filled with fixed non-empty text, so only the title varies
     * between tests and decides whether publishing is refused.
     */
    private static void fill(GYKActivity activity, String title) {
        ((EditText) activity.findViewById(R.id.edit_title)).setText(title);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("每周上门，价格面议。");
    }

    @Test
    public void supplyShowsItsCategoriesHotPostsAndThePostsOfACategory() {
        TestUtil.login("13800000001", "1");
        GYKActivity activity = open(1);
        RecyclerView categories = activity.findViewById(R.id.recycler_fenlei);
        RecyclerView posts = activity.findViewById(R.id.recycler_caiji);
        // Both counts are awaited together because categories and hot posts arrive separately, and
        // asserting after only one could read an empty list.
        TestUtil.await(() -> count(categories) == 3 && count(posts) == 1);
        assertEquals("供应五金配件", title(posts, 0));
        assertEquals("农产品", ((TextView) WXScreensTest.row(categories, 0).findViewById(R.id.text_name)).getText().toString());

        // Tapping the first category replaces the hot posts with that category's posts, so the
        // awaited title changes while the count stays at one.
        WXScreensTest.row(categories, 0).performClick();
        TestUtil.await(() -> title(posts, 0).equals("供应临安山核桃"));
        assertEquals(1, count(posts));
    }

    @Test
    public void publishedPostWithAPictureShowsInTheUsersOwnList() throws Exception {
        TestUtil.login("13800000001", "1");
        GYKActivity activity = open(1);
        RecyclerView categories = activity.findViewById(R.id.recycler_fenlei);
        TestUtil.await(() -> count(categories) == 3);
        // The third category is chosen so that the stored row carries type_id 3, as checked below.
        WXScreensTest.row(categories, 2).performClick();
        activity.findViewById(R.id.Text_fabu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LA_fabu).getVisibility());
        fill(activity, "上门保洁");
        activity.findViewById(R.id.text_tupian).performClick();
        WXScreensTest.pickPicture(activity);
        // After one picked picture the label counts 1 out of a maximum of 6.
        assertEquals("添加图片（1/6）", ((TextView) activity.findViewById(R.id.text_tupian)).getText().toString());
        activity.findViewById(R.id.button_fabu).performClick();
        TestUtil.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> post = TestMyApp.backend.table("supplys").get(0);
        // Title, category id and image count are joined into one list so a single assertion covers
        // all three stored fields.
        assertEquals("[上门保洁, 3, 1]", List.of(post.get("title"), post.get("type_id"), ((List<?>) post.get("images")).size()).toString());
        RecyclerView posts = activity.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(posts) == 1 && title(posts, 0).equals("上门保洁"));

        // Text_wode does not show the list in place; it starts WDGXLBActivity, which is built from
        // the captured intent so it gets the same extras.
        activity.findViewById(R.id.Text_wode).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        WDGXLBActivity own = Robolectric.buildActivity(WDGXLBActivity.class, mine).setup().get();
        RecyclerView list = own.findViewById(R.id.recycler_caiji);
        TestUtil.await(() -> count(list) == 1);
        assertEquals("上门保洁", title(list, 0));
        assertEquals(View.GONE, own.findViewById(R.id.image_kongbai).getVisibility());
    }

    @Test
    public void emptyTitleIsRefusedAndANewUserSeesTheEmptyPlaceholder() {
        TestUtil.login("13800000007", "1");
        GYKActivity activity = open(2);
        RecyclerView categories = activity.findViewById(R.id.recycler_fenlei);
        TestUtil.await(() -> count(categories) == 2);
        WXScreensTest.row(categories, 0).performClick();
        // A title of a single space is treated as empty, so publishing is refused with the
        // empty-fields toast.
        fill(activity, " ");
        activity.findViewById(R.id.button_fabu).performClick();
        assertEquals("标题、电话和内容不能为空!", ShadowToast.getTextOfLatestToast());
        // The table still holds its four seeded rows, which shows nothing was written.
        assertEquals(4, TestMyApp.backend.table("supplys").size());

        // User 13800000007 has no posts of type 2, so the own list shows the empty image and the
        // reload button.
        WDGXLBActivity own = Robolectric.buildActivity(WDGXLBActivity.class, new Intent().putExtra("type_gx", 2)).setup().get();
        TestUtil.await(() -> own.findViewById(R.id.image_kongbai).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, own.findViewById(R.id.button_chongxinjiazai).getVisibility());
    }
}
