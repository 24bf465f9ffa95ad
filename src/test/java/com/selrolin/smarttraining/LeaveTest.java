/*
 * Robolectric tests drive the leave screens and then check what the app sent to a stub server.
 * Each test logs in as a role and moves from screen to screen. It does this by starting, with
 * start, the Intent that the previous screen launched, which nextStarted returns. Work is
 * asynchronous, so each test waits with waitFor until the stub has logged the expected request,
 * then asserts on that request's parameters. Two helpers build the shared starting points: one
 * walks a student from the leave list through lesson selection to the loaded form, and one opens a
 * row of a leave list into its detail screen.
 */
package com.selrolin.smarttraining;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.selrolin.smarttraining.ui.work.leave.ApplyLeaveMainFragment;
import com.selrolin.smarttraining.ui.work.leave.ApplyLeaveMianActivity;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveApplyActivity;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveCourseActivity;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.tapRow;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.AppTestSupport.workTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Leave: a student applies for leave from chosen lessons, tracks and revokes it (E1); the head teacher approves (E2). */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    /**
     * Stub server whose request log every assertion reads; it is set again before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        // Fetched in setUp, so each test reads the requests logged by the stub object it was
        // given.
        stub = AppTestSupport.stub();
    }

    @Test
    public void studentPicksTwoLessonsChoosesATypeAndSubmitsTheLeave() {
        LeaveApplyActivity apply = leaveFormForTwoLessons();
        // The helper ticked rows 0 and 1, and their ids reach the approvers lookup joined as
        // "1,2". This shows the selection made on the course screen travelled to this form.
        assertEquals("1,2", stub.lastRequest("course/vacates/findAudit").param("ids"));
        apply.findViewById(R.id.tv_leave_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        AppTestSupport.find(types.getWindow().getDecorView(), NumberPicker.class, null).setValue(1);
        AppTestSupport.find(types.getWindow().getDecorView(), Button.class, "OK").performClick();
        // Lets the dialog's OK handler run before the description is typed and the form submitted.
        settle();
        ((EditText) apply.findViewById(R.id.tv_add_desc_content)).setText("Dentist appointment");
        apply.findViewById(R.id.tv_submit).performClick();
        // The submit runs asynchronously, so without this wait lastRequest would still return
        // null.
        waitFor(() -> stub.lastRequest("course/vacates/addVacates") != null);
        assertEquals("1,2", stub.lastRequest("course/vacates/addVacates").param("courseIds"));
        assertEquals("2", stub.lastRequest("course/vacates/addVacates").param("type"));
        assertEquals("Dentist appointment", stub.lastRequest("course/vacates/addVacates").param("cause"));
        // The form finishes itself after a successful submit, and the success toast is checked
        // after that.
        waitFor(apply::isFinishing);
        assertEquals(apply.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLeaveWithoutATypeIsNotSent() {
        LeaveApplyActivity apply = leaveFormForTwoLessons();
        ((EditText) apply.findViewById(R.id.tv_add_desc_content)).setText("Dentist appointment");
        apply.findViewById(R.id.tv_submit).performClick();
        // settle rather than waitFor, because no request is expected; this only lets the click's
        // validation run.
        settle();
        assertEquals(apply.getString(R.string.activity_leave_type_tag), ShadowToast.getTextOfLatestToast());
        // A null result shows the missing type stopped the submit before any addVacates request
        // was made.
        assertNull(stub.lastRequest("course/vacates/addVacates"));
    }

    @Test
    public void studentOpensARefusedLeaveAndRevokesIt() {
        loggedInAs("student");
        // Row 2 of the student list in the stub data is a refused leave.
        LeaveDetailActivity leave = openLeave(workTile(null, R.id.recyclerview, 4), 2);
        assertEquals(leave.getString(R.string.refused), AppTestSupport.text(leave, R.id.tv_type));
        // The revoke bar has to be visible before its tv_return button can be tapped.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.ll_bottomReturn).getVisibility());
        leave.findViewById(R.id.tv_return).performClick();
        // Revoking asks for confirmation first, and tvConfirmOk in the latest dialog accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        waitFor(() -> stub.lastRequest("course/vacates/audit") != null);
        assertEquals("3", stub.lastRequest("course/vacates/audit").param("id"));
        // Revoking uses the audit endpoint with type "3". Approving, in the head-teacher test
        // below, uses the same endpoint with type "1".
        assertEquals("3", stub.lastRequest("course/vacates/audit").param("type"));
        waitFor(leave::isFinishing);
    }

    @Test
    public void headTeacherApprovesAPendingLeaveWithARemark() {
        loggedInAs("teacher");
        Intent tile = workTile("HEADMASTER", R.id.recyclerview, 48);
        // Type 48 is not 47, so openLeave expects the headmaster list endpoint for this tile.
        assertEquals(48, tile.getIntExtra("type", 0));
        LeaveDetailActivity leave = openLeave(tile, 0);
        assertEquals(leave.getString(R.string.approval_pending), AppTestSupport.text(leave, R.id.tv_type));
        AppTestSupport.submitWithRemark(leave, R.id.ll_comment, "Get well soon");
        waitFor(() -> stub.lastRequest("course/vacates/audit") != null);
        assertEquals("1", stub.lastRequest("course/vacates/audit").param("id"));
        assertEquals("1", stub.lastRequest("course/vacates/audit").param("type"));
        assertEquals("Get well soon", stub.lastRequest("course/vacates/audit").param("content"));
        waitFor(leave::isFinishing);
    }

    /** The leave list a tile opened; the leave in that row tapped and its detail loaded. */
    private LeaveDetailActivity openLeave(Intent tile, int row) {
        // The list screen gets the tile's Intent, so it sees the same type extra that the path
        // check below reads.
        ApplyLeaveMianActivity leaves = start(ApplyLeaveMianActivity.class, tile);
        // The list sits inside ApplyLeaveMainFragment and is found by MainTest.fragment, which
        // also searches nested fragment managers.
        RecyclerView list = MainTest.fragment(leaves, ApplyLeaveMainFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(leaves, list, row);
        // Type 47 selects studentList. Any other value, such as 48 from the head-teacher tile,
        // selects headmastertList.
        String listPath = tile.getIntExtra("type", 0) == 47 ? "course/vacates/studentList" : "course/vacates/headmastertList";
        // The list request is expected with status "0", the first list the screen loads.
        assertEquals("0", stub.lastRequest(listPath).param("status"));
        Intent detail = nextStarted(leaves);
        // The detail Intent must pass the tile's type through unchanged, so the detail screen
        // shows the controls for the same role.
        assertEquals(tile.getIntExtra("type", 0), detail.getIntExtra("type", 0));
        LeaveDetailActivity leave = start(LeaveDetailActivity.class, detail);
        waitFor(() -> stub.lastRequest("course/vacates/detail") != null);
        // Waiting for the detail request and then settling lets the response fill the views before
        // callers read tv_type.
        settle();
        return leave;
    }

    /** The student's leave tile, (+), two lessons ticked and confirmed: the leave form with its approvers loaded. */
    private LeaveApplyActivity leaveFormForTwoLessons() {
        loggedInAs("student");
        ApplyLeaveMianActivity leaves = start(ApplyLeaveMianActivity.class, workTile(null, R.id.recyclerview, 4));
        // tv_add launches the lesson picker. Its Intent, taken by nextStarted, is then started as
        // LeaveCourseActivity.
        leaves.findViewById(R.id.tv_add).performClick();
        LeaveCourseActivity courses = start(LeaveCourseActivity.class, nextStarted(leaves));
        // Rows 0 and 1 are ticked in turn; the approvers lookup and the submit later send their
        // ids as "1,2".
        tapRow(courses, courses.findViewById(R.id.recyclerview), 0);
        tapRow(courses, courses.findViewById(R.id.recyclerview), 1);
        courses.findViewById(R.id.tv_choose_sub).performClick();
        LeaveApplyActivity apply = start(LeaveApplyActivity.class, nextStarted(courses));
        // Returns only once the approvers lookup was requested, so callers act on a form whose
        // data has been asked for.
        waitFor(() -> stub.lastRequest("course/vacates/findAudit") != null);
        return apply;
    }
}
