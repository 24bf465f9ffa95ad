/*
 * Robolectric tests start MainActivity for a logged-in role and check, through the stub server's
 * request log, what its tabs show, how the role popup changes the work grid, and how logout ends
 * the session. Each test starts the activity with the Intent from AppTestSupport.intent. Each test
 * reaches views through the static fragment helper, which searches the activity's fragments
 * depth-first, including fragments nested in other fragments. Other test classes call that helper
 * as well.
 */
package com.selrolin.smarttraining;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.message.MessageFragment;
import com.selrolin.smarttraining.ui.mine.MineFragment;
import com.selrolin.smarttraining.ui.supplier.SupplierManagerFragment;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.util.data.MySp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The main screen of each user, the role switch and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Stub server whose request log every assertion reads; it is set again before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherSeesTheWorkGridAndItFollowsTheRoleChosenInThePopup() {
        loggedInAs("teacher");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        WorkFragment work = fragment(main, WorkFragment.class);
        RecyclerView course = work.getView().findViewById(R.id.recyclerview);
        // The grid fills asynchronously, so the wait ends once the adapter exists and has at least
        // one tile. That count is kept as the teacher baseline.
        waitFor(() -> course.getAdapter() != null && course.getAdapter().getItemCount() > 0);
        int teacherTiles = course.getAdapter().getItemCount();

        // Clicking the view with this raw resource id in the message fragment must open the role
        // popup asserted next.
        fragment(main, MessageFragment.class).getView().findViewById(2131296603).performClick();
        // Robolectric records the most recently shown PopupWindow on the application's shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView roles = popup.getContentView().findViewById(R.id.rv_device_type);
        // A RecyclerView creates its row views only during layout. Measuring and laying out the
        // role list at an exact 600 by 1200 makes getChildAt(1) return a row.
        StartTest.layout(main);
        roles.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        roles.layout(0, 0, 600, 1200);
        // At least two roles are needed so that index 1 exists.
        assertTrue(roles.getAdapter().getItemCount() > 1);
        roles.getChildAt(1).performClick();
        waitFor(() -> stub.lastRequest("roleAuthority/switchRole") != null);
        String chosen = stub.lastRequest("roleAuthority/switchRole").param("roleName");
        // Row 1 must switch away from the current TEACHER role.
        assertNotEquals("TEACHER", chosen);
        waitFor(() -> stub.requests("roleAuthority/otherRole").size() > 1);
        settle();
        assertEquals(chosen, stub.lastRequest("roleAuthority/otherRole").role);
        // A different tile count shows the grid was reloaded for the new role rather than kept.
        assertNotEquals(teacherTiles, course.getAdapter().getItemCount());
    }

    @Test
    public void studentSeesTheSixFixedTiles() {
        loggedInAs("student");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView grid = fragment(main, WorkFragment.class).getView().findViewById(R.id.recyclerview);
        // The wait passes only once the student grid holds exactly six tiles.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
    }

    @Test
    public void supplierSeesTheOrdersSentToThem() {
        loggedInAs("supplier");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // A single ACTION_DOWN event at (0,0), built with downTime and eventTime 0, is dispatched
        // to lin2 to switch tabs.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Until the supplier fragment has been added the helper returns null, so the test polls
        // for it.
        waitFor(() -> fragment(main, SupplierManagerFragment.class) != null);
        SupplierManagerFragment orders = fragment(main, SupplierManagerFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(stub.lastRequest("supplier/workbench/list") != null);
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() {
        loggedInAs("student");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_logout).performClick();
        waitFor(() -> stub.lastRequest("security/logout") != null);
        waitFor(() -> main.isFinishing());
        // Logout must clear the stored login state, not just close the screen.
        assertFalse(MySp.isLoggedIn(context()));
        // The Intent that the finishing activity started last must target LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The fragment of that type among the activity's fragments and theirs, or null. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Starts the search at the activity's own fragment manager. The first match in depth-first
        // order wins.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Checks each fragment before its children. For example, if a host fragment holds a
     * WorkFragment as a child, asking for WorkFragment returns it through the recursive call.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Children are searched only for fragments that are added.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // Returned when no fragment at any depth matches; callers such as the supplier test poll
        // until this becomes non-null.
        return null;
    }
}
