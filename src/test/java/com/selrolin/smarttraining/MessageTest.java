/*
 * Robolectric tests that drive the app's main screen against a stub backend and check both what
 * the screens show and what the app sent. Each test logs in as a role, starts MainActivity and
 * switches tabs by sending a bare touch-down to a tab view. It then waits for the stub's canned
 * replies to fill a list, clicks through to the next screen and starts that screen itself from the
 * intent the click produced. Request counts are read from the stub's log before an action and
 * compared after it, so each wait fires only on a request the action caused.
 */
package com.selrolin.smarttraining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.message.MessageFragment;
import com.selrolin.smarttraining.ui.message.OtherMsgMessageActivity;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.SubscribeCourseDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartControlActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartElectricActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Message tab: categories and unread counts (B2), a category's messages and their record (B3); scanning a code on the work tab (B5). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Handle on the stub backend: its request log is what the assertions inspect, and it is set
     * again before every test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        // Fetched per test; the tests compare request counts relative to a snapshot rather than
        // absolute numbers, so earlier entries in the log do not affect them.
        stub = AppTestSupport.stub();
    }

    @Test
    public void studentSeesCategoriesWithUnreadCountsAndPullsToRefresh() {
        loggedInAs("student");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // A student is expected to see exactly 3 categories; the header badge then reads 2 while
        // the first row reads 1, so the badge is not simply the first row's count.
        RecyclerView list = messageList(main, 3);
        assertEquals("2", text(main, R.id.tv_message_num));
        View signIn = list.getChildAt(0);
        assertEquals("Sign-in reminders", ((TextView) signIn.findViewById(R.id.tv_message_name)).getText().toString());
        assertEquals("1", ((TextView) signIn.findViewById(R.id.tv_message_count)).getText().toString());
        // A category with no unread messages hides its count view (GONE) instead of showing an
        // empty or zero badge.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_message_count).getVisibility());
        MessageFragment messages = MainTest.fragment(main, MessageFragment.class);
        assertEquals(View.GONE, messages.getView().findViewById(2131296507).getVisibility());

        // Snapshot taken before the gesture so the wait below is satisfied only by a reload the
        // pull itself triggered.
        int loads = stub.requests("message/list").size();
        pull(messages.getView().findViewById(2131296837));
        waitFor(() -> stub.requests("message/list").size() > loads);
        settle();
        // Still 3 items after the reload, so the refresh replaces the list instead of appending to
        // it (which would give 6).
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void openingABookingMessageShowsTheBookingWithTheMessagesAuditButtons() {
        loggedInAs("teacher");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // A teacher's category list has 12 entries; the second row is the one opened below.
        RecyclerView list = messageList(main, 12);
        list.getChildAt(1).performClick();
        // nextStarted yields the intent the click asked to start; the test then starts that
        // activity itself from the same intent.
        Intent category = nextStarted(main);
        assertEquals(OtherMsgMessageActivity.class.getName(), category.getComponent().getClassName());

        OtherMsgMessageActivity messages = start(OtherMsgMessageActivity.class, category);
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The opened category's id, 2, travels to the message list request as its id parameter.
        assertEquals("2", stub.lastRequest("message/otherMsg").param("id"));
        assertEquals("Course booking requests", text(messages, R.id.f_title_tv));
        // Layout is forced so the rows have measured children whose text shownText can read.
        StartTest.layout(messages);
        assertTrue(shownText(rows).contains("Circuit Fundamentals"));
        rows.getChildAt(0).findViewById(R.id.item_msg).performClick();
        Intent detail = nextStarted(messages);
        assertEquals(SubscribeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        // The detail screen receives the audit permissions as a string list extra, and the key
        // must match the app's spelling exactly.
        assertEquals(Arrays.asList("passMake", "rejectMake"), detail.getStringArrayListExtra("permisson"));

        SubscribeCourseDetailActivity booking = start(SubscribeCourseDetailActivity.class, detail);
        // With both permissions both audit buttons appear once the detail has loaded; the booking
        // id 1 is sent to the detail request.
        waitFor(() -> booking.findViewById(R.id.do_one_rl).isShown());
        assertEquals("1", stub.lastRequest("course/makeCourse/detail").param("id"));
        assertTrue(shownText(booking.getWindow().getDecorView()).contains("Circuit Fundamentals"));
        assertTrue(booking.findViewById(R.id.do_two_rl).isShown());

        // Reusing the same intent with only the pass permission: then only the second button area
        // shows, and the first is hidden.
        detail.putStringArrayListExtra("permisson", new ArrayList<>(Arrays.asList("passMake")));
        SubscribeCourseDetailActivity approver = start(SubscribeCourseDetailActivity.class, detail);
        waitFor(() -> approver.findViewById(R.id.do_two_rl).isShown());
        // shownText output ends in a newline, so the expected label gets one appended.
        assertEquals(approver.getString(R.string.audit_yes) + "\n", shownText(approver.findViewById(R.id.do_two_rl)));
        assertFalse(approver.findViewById(R.id.do_one_rl).isShown());

        // With no active network, starting the detail screen again must leave the latest dialog
        // not showing.
        Shadows.shadowOf((ConnectivityManager) AppTestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(SubscribeCourseDetailActivity.class, detail);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanningFromTheWorkTabOpensTheBoxDoorOrAssetTheCodeBelongsTo() {
        loggedInAs("teacher");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Same tab-switch technique as messageList, this time on the work tab.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> MainTest.fragment(main, WorkFragment.class) != null);

        // The stub maps EB-002 to an electric box with id 2, passed on as deviceId, and A-0004 to
        // an asset with id 4.
        Intent box = scan(main, "EB-002");
        assertEquals(SmartElectricActivity.class.getName(), box.getComponent().getClassName());
        assertEquals(2, box.getIntExtra("deviceId", 0));
        Intent asset = scan(main, "A-0004");
        assertEquals(AssetsDetailActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals(4, asset.getIntExtra("id", 0));
        // An unregistered code starts no screen, so scan returns null, and a toast names the code
        // that was tried.
        assertNull(scan(main, "XX-404"));
        assertEquals("Nothing is registered under the code XX-404", ShadowToast.getTextOfLatestToast());

        Intent door = scan(main, "AC-003");
        assertEquals(SmartControlActivity.class.getName(), door.getComponent().getClassName());
        SmartControlActivity control = start(SmartControlActivity.class, door);
        waitFor(() -> "Room 101 door".equals(text(control, R.id.control_name_tv)));
        // The door screen asks for its detail with id 3, the id the scan reply gave for AC-003.
        assertEquals("3", stub.lastRequest("smart/access/control/detail").param("id"));
    }

    /** Waits until the Message tab lists that many categories, then lays them out. */
    private static RecyclerView messageList(MainActivity main, int count) {
        // A single ACTION_DOWN on the tab view is enough to switch tabs; no ACTION_UP is sent.
        main.findViewById(R.id.lin1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> MainTest.fragment(main, MessageFragment.class) != null);
        RecyclerView list = MainTest.fragment(main, MessageFragment.class).getView().findViewById(2131296834);
        // Waits on the exact item count, so callers must pass the number of categories the stub
        // returns for the logged-in role.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        // Without this layout pass the RecyclerView has no child views, and getChildAt in the
        // callers would return null.
        StartTest.layout(main);
        return list;
    }

    /** Taps the work tab's scan icon, enters the code as the scan and answers the screen the reply started, if any. */
    private Intent scan(MainActivity main, String code) {
        MainTest.fragment(main, WorkFragment.class).getView().findViewById(R.id.iv_scanning).performClick();
        // The scan icon is expected to open an AlertDialog with a text field in place of a camera
        // scan.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(code);
        // Snapshot of device lookups before confirming, so the wait only ends on the lookup for
        // this code.
        int scans = stub.requests("smart/device").size();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stub.requests("smart/device").size() > scans);
        // The typed code is sent unchanged as the sign parameter.
        assertEquals(code, stub.lastRequest("smart/device").param("sign"));
        settle();
        // Returns null when the reply started no screen, which the unknown-code case relies on.
        return nextStarted(main);
    }

    /** A finger pulling the view down by 600 pixels and letting go. */
    private static void pull(View view) {
        // Event times are based on the current uptime so the gesture reads as a fresh, consistent
        // sequence.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // Twelve moves from y=150 to y=700 in steps of 50, each stamped y milliseconds after the
        // down; with the down at y=100 the finger travels 600 pixels.
        for (int y = 150; y <= 700; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        // The release comes at t+800, 100 ms after the last move at t+700, at the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 700, 0));
    }
}
