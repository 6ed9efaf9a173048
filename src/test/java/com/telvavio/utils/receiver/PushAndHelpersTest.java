/*
 * Exercises the push alias helper, the custom-message receiver, the slide-menu manager, relative
 * date labels and the permission filter under Robolectric. The alias tests read the static
 * AliasOperatorHelper.sequence right after each call to learn that operation's number, look up its
 * pending entry with get, and then drain the main looper so the queued JPush results arrive and
 * clear the entries. Time-based retries are driven by advancing the main looper's clock rather
 * than by waiting.
 */
package com.telvavio.utils.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.d.lib.slidelayout.SlideLayout;
import com.d.lib.slidelayout.SlideManager;
import com.telvavio.base.MyApp;
import com.telvavio.utils.DateUtils;
import com.telvavio.utils.quanxian.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushAndHelpersTest {
    /**
     * The alias tests rely on the pending entries created by the static setAlias and deleteAlias
     * calls being visible through this instance.
     */
    private final AliasOperatorHelper helper = AliasOperatorHelper.getInstance();

    /**
     * Runs every task currently due on the main looper, where the queued alias results and
     * broadcasts are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setAndDeleteAliasAreEachAnsweredUnderTheirOwnSequence() {
        AliasOperatorHelper.setAlias("13800000001");
        // Each operation advances sequence, so reading it straight after the call gives that
        // call's own number.
        int set = AliasOperatorHelper.sequence;
        AliasOperatorHelper.deleteAlias();
        int delete = AliasOperatorHelper.sequence;
        assertNotEquals(set, delete);
        assertEquals(AliasOperatorHelper.ACTION_SET, helper.get(set).action);
        assertEquals(AliasOperatorHelper.ACTION_DELETE, helper.get(delete).action);
        // Until the looper runs, both operations stay pending; afterwards neither remains and,
        // because delete ran last, no alias is set.
        idle();
        assertNull(helper.get(set));
        assertNull(helper.get(delete));
        assertNull(JPushInterface.currentAlias(MyApp.myApplication));

        AliasOperatorHelper.setAlias("13800000002");
        idle();
        assertEquals("13800000002", JPushInterface.currentAlias(MyApp.myApplication));
    }

    @Test
    public void aTimeoutIsRetriedAfterAMinuteOtherErrorsAreNot() {
        AliasOperatorHelper.setAlias("13800000003");
        int seq = AliasOperatorHelper.sequence;
        // Two results arrive under one sequence, but only one retry follows, as the single step in
        // sequence below shows.
        new MyAliasReceiver().onAliasOperatorResult(MyApp.myApplication, new JPushMessage(seq, "13800000003", 6002));
        new MyAliasReceiver().onAliasOperatorResult(MyApp.myApplication, new JPushMessage(seq, "13800000003", 6001));
        // After 59 seconds no new operation has been issued; one more second reaches the minute
        // and the retry runs as a fresh operation numbered seq + 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(seq, AliasOperatorHelper.sequence);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(seq + 1, AliasOperatorHelper.sequence);
        idle();
        assertNull(helper.get(seq + 1));
        assertEquals("13800000003", JPushInterface.currentAlias(MyApp.myApplication));
    }

    @Test
    public void aCustomMessageBroadcastReachesMyReceiver() {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hi");
        // Checks the manifest registration first, so a failure points at routing rather than at
        // the receiver's handling.
        assertTrue(shadowOf(MyApp.myApplication).getReceiversForIntent(intent).get(0) instanceof MyReceiver);
        // Clearing the log keeps earlier tests' entries from adding to the one entry expected
        // under the tag.
        ShadowLog.clear();
        MyApp.myApplication.sendBroadcast(intent);
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("telvavio").size());
    }

    @Test
    public void closeAllClosesEveryOtherOpenSlide() {
        SlideManager manager = new SlideManager();
        SlideLayout[] slides = new SlideLayout[3];
        for (int i = 0; i < 3; i++) {
            slides[i] = new SlideLayout(MyApp.myApplication);
            slides[i].addView(new TextView(MyApp.myApplication));
            // The second child, 200 wide, is the hidden menu; the first child fills the row.
            slides[i].addView(new TextView(MyApp.myApplication), 200, 100);
            slides[i].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            slides[i].layout(0, 0, 1000, 100);
            // Dragging left from x 900 to 750 moves 150 px, and on release the layout settles
            // fully open at the menu width of 200.
            slides[i].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 50, 0));
            slides[i].dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 750, 50, 0));
            slides[i].dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 750, 50, 0));
            assertEquals(200, slides[i].getScrollX());
            // Registering each open slide gives the manager three open layouts to close.
            manager.onChange(slides[i], true);
        }
        // Every open slide except the one passed in is scrolled back to 0, and true reports that
        // something was closed.
        assertTrue(manager.closeAll(slides[1]));
        assertEquals(0, slides[0].getScrollX());
        assertEquals(200, slides[1].getScrollX());
        assertEquals(0, slides[2].getScrollX());
    }

    @Test
    public void dateLabelsCountWholeSpansAndYesterdayIsTheDayBeforeToday() {
        Date now = new Date();
        // Fifteen seconds ago counts as one whole ten-second span, so the label reads ten seconds.
        assertEquals("10秒前", DateUtils.sdfDateDay(new Date(now.getTime() - 15000)));
        Date yesterday = new Date(now.getYear(), now.getMonth(), now.getDate() - 1, 12, 0); // the month before on the 1st
        // On the first of January the day before falls in the previous year, where the yesterday
        // label does not apply, so the check is skipped.
        if (yesterday.getYear() == now.getYear()) {
            assertEquals("昨天" + DateUtils.sdfDateH2s(yesterday.getTime()), DateUtils.sdfDateDay(yesterday));
        }
        Date older = new Date(now.getYear(), now.getMonth() < 6 ? 8 : 2, now.getDate() - 1, 12, 0); // another month, a day-of-month one less
        // A date in another month falls back to the format returned by sdfDateM2m.
        assertEquals(DateUtils.sdfDateM2m(older.getTime()), DateUtils.sdfDateDay(older));
    }

    @Test
    public void permissionUtilsListsOnlyTheDeniedPermissions() {
        shadowOf(MyApp.myApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the ungranted camera permission comes back, in a one-item list.
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), PermissionUtils.getDeniedList(MyApp.myApplication,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA));
    }
}
