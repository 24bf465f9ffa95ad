/*
 * Robolectric tests cover course arranging, course bookings, change requests for a lesson's time,
 * teacher and classroom, and the audit of classroom changes. Each screen is opened from a work
 * tile built by CourseTest.tile, and the tests then assert the parameters the stub server logged.
 * Forms are opened with open, which keeps the ActivityController. pick then clicks a form row and
 * pauses the form. It runs the picker activity the row launched, clicks the wanted items, and
 * hands the picker's result back through receiveResult. Finally it resumes the form, the order a
 * real return from another screen follows. row and fromMyCourse supply a form's rows and the
 * Intents of the change-request forms.
 */
package com.selrolin.smarttraining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selrolin.smarttraining.ui.work.workschedule.AddArrangingActivity;
import com.selrolin.smarttraining.ui.work.workschedule.AddSubscribeCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.SubscribeCourseDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseAuditActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseAuditFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyClassesActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyLaboratoryActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyTimeActivty;
import com.selrolin.smarttraining.ui.work.workschedule.updatetime.UpdateLessionTimeBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.CourseTest.click;
import static com.selrolin.smarttraining.CourseTest.firstList;
import static com.selrolin.smarttraining.CourseTest.list;
import static com.selrolin.smarttraining.CourseTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs C5-C11: arranging and booking courses, the change requests, their tracking and their audit. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    /**
     * Stub server whose request log every assertion reads; it is set again before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void schedulerFillsTheArrangementFormAndAddsIt() {
        ArrangingManageActivity arranging = start(ArrangingManageActivity.class, tile("teacher", null, "Course arranging"));
        waitFor(() -> stub.lastRequest("course/arrangeCourse/list") != null);
        RecyclerView rows = list(arranging, ArrangingManageFragment.class);
        // At least two rows are required before layout, so the shown text includes more than one
        // course.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        StartTest.layout(arranging);
        assertTrue(shownText(rows).contains("Circuit Fundamentals"));
        arranging.findViewById(R.id.tv_add).performClick();
        // Opened with open rather than start, because pick needs the controller to pause and
        // resume the form around each picker.
        ActivityController<AddArrangingActivity> form = open(AddArrangingActivity.class, nextStarted(arranging));

        // An empty submit must only raise a toast, whose text is compared with the string for that
        // raw resource id.
        form.get().findViewById(R.id.commit_btn).performClick();
        settle();
        assertEquals(context().getString(2131689560), ShadowToast.getTextOfLatestToast());
        pick(form, R.id.linearLayout, 0, "2024-2025 Autumn");
        pick(form, R.id.linearLayout, 1, "PLC Programming");
        pick(form, R.id.linearLayout, 2, "PLC Group B");
        // Row 3 is never picked. After the group in row 2 is chosen, the test waits for row 3 to
        // show both classes.
        waitFor(() -> shownText(row(form.get(), R.id.linearLayout, 3)).contains("EE Class 1,EE Class 2"));
        pick(form, R.id.linearLayout, 4, "Chen Jie");
        pick(form, R.id.linearLayout, 7, "Logistics");
        // The location takes three levels (building, floor, lab), each clicked on the picker in
        // turn.
        pick(form, R.id.linearLayout, 8, "Training Building B", "Floor 2", "Lab 5");
        ((EditText) row(form.get(), R.id.linearLayout, 6).findViewById(R.id.ed_txt)).setText("4");
        pick(form, R.id.linearLayout, 10, "14:00-15:40");
        form.get().findViewById(R.id.commit_btn).performClick();

        waitFor(() -> stub.lastRequest("course/arrangeCourse/addArrangeCourse") != null);
        LoggedRequest sent = stub.lastRequest("course/arrangeCourse/addArrangeCourse");
        // Each label picked above must be sent as its stub id. For example, "Lab 5" is sent as
        // areasId "3", and "14:00-15:40" as courseTimeId "3".
        assertEquals("2", sent.param("yearPlanId"));
        assertEquals("2", sent.param("courseId"));
        assertEquals("2", sent.param("courseClassesId"));
        assertEquals("3", sent.param("webUserId"));
        assertEquals("3", sent.param("departmentId"));
        assertEquals("3", sent.param("areasId"));
        assertEquals("4", sent.param("courseHourNum"));
        assertEquals("3", sent.param("courseTimeId"));
        waitFor(() -> form.get().isFinishing());
    }

    @Test
    public void teacherBooksACourseWithThemselvesAsTeacher() {
        SubscribeCourseActivity bookings = start(SubscribeCourseActivity.class, tile("teacher", null, "Course bookings"));
        waitFor(() -> stub.lastRequest("course/makeCourse/list") != null);
        bookings.findViewById(R.id.tv_add).performClick();
        ActivityController<AddSubscribeCourseActivity> form = open(AddSubscribeCourseActivity.class, nextStarted(bookings));
        // Row 4 has to show the teacher's own name before anything is picked. That teacher's id,
        // "2", is then sent as webUserId.
        waitFor(() -> shownText(row(form.get(), R.id.one_ll, 4)).contains("Wang Fang"));

        pick(form, R.id.one_ll, 0, "2023-2024 Spring");
        pick(form, R.id.one_ll, 1, "Circuit Fundamentals");
        pick(form, R.id.one_ll, 2, "Circuits Group A");
        pick(form, R.id.one_ll, 7, "Electrical Engineering");
        pick(form, R.id.one_ll, 8, "Training Building A", "Floor 1", "Lab 2");
        ((EditText) row(form.get(), R.id.one_ll, 6).findViewById(R.id.ed_txt)).setText("2");
        pick(form, R.id.one_ll, 10, "08:00-09:40");
        form.get().findViewById(R.id.btn_subscribe).performClick();

        waitFor(() -> stub.lastRequest("course/makeCourse/addMakeCourse") != null);
        LoggedRequest sent = stub.lastRequest("course/makeCourse/addMakeCourse");
        // Mapping in this stub data: "Circuit Fundamentals" gives courseId "1", "Lab 2" gives
        // areasId "2", and "08:00-09:40" gives courseTimeId "1".
        assertEquals("2", sent.param("webUserId"));
        assertEquals("1", sent.param("courseId"));
        assertEquals("1", sent.param("departmentId"));
        assertEquals("2", sent.param("areasId"));
        assertEquals("1", sent.param("courseTimeId"));
        waitFor(() -> form.get().isFinishing());
    }

    @Test
    public void teacherTracksABookingAndOpensItsDetail() {
        SubscribeCourseActivity bookings = start(SubscribeCourseActivity.class, tile("teacher", null, "Course bookings"));
        waitFor(() -> stub.lastRequest("course/makeCourse/list") != null);
        // The list is first loaded with status "0".
        assertEquals("0", stub.lastRequest("course/makeCourse/list").param("status"));
        RecyclerView rows = list(bookings, SubscribeCourseFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // Layout creates the row views, which getChildAt reads below.
        StartTest.layout(bookings);
        assertTrue(shownText(rows.getChildAt(1)).contains("PLC Programming"));
        rows.getChildAt(1).performClick();
        Intent detail = nextStarted(bookings);
        assertEquals(SubscribeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1, "PLC Programming", must open the detail screen with id 2, and that id is then
        // sent as the detail request's id.
        assertEquals(2, detail.getIntExtra("id", 0));

        SubscribeCourseDetailActivity booking = start(SubscribeCourseDetailActivity.class, detail);
        waitFor(() -> stub.lastRequest("course/makeCourse/detail") != null);
        assertEquals("2", stub.lastRequest("course/makeCourse/detail").param("id"));
        settle();
        assertTrue(shownText(booking.getWindow().getDecorView()).contains("PLC Programming"));
    }

    @Test
    public void teachingAdministratorApprovesAClassroomChange() {
        SubscribeCourseAuditActivity audits = start(SubscribeCourseAuditActivity.class,
                tile("teacher", "Teaching administrator", "Classroom change approvals"));
        waitFor(() -> stub.lastRequest("makeClassroom/classroomAdminList") != null);
        // With "Teaching administrator" given to the tile, the same screen loads the admin list
        // under role TEACHINGADMIN.
        assertEquals("TEACHINGADMIN", stub.lastRequest("makeClassroom/classroomAdminList").role);
        RecyclerView rows = list(audits, SubscribeCourseAuditFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        StartTest.layout(audits);
        rows.getChildAt(0).performClick();
        Intent detail = nextStarted(audits);
        assertEquals(1, detail.getIntExtra("detailsType", 0));

        UpdateLessionTimeBaseActivity request = start(UpdateLessionTimeBaseActivity.class, detail);
        waitFor(() -> stub.lastRequest("makeClassroom/classroomDetails") != null);
        settle();
        // The audit controls must be visible on the request screen before rl_do_one is tapped.
        assertEquals(View.VISIBLE, request.findViewById(R.id.lession_goon_ll).getVisibility());
        request.findViewById(R.id.rl_do_one).performClick();
        settle();
        // Tapping rl_do_one opens a dialog, where the opinion is typed into ed_audit and sent with
        // bt_submit.
        Dialog audit = ShadowDialog.getLatestDialog();
        ((EditText) audit.findViewById(R.id.ed_audit)).setText("Room is free");
        audit.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> stub.lastRequest("makeClassroom/adminAudit") != null);
        // The rl_do_one path must send approvalNo "2" together with the typed opinion.
        assertEquals("2", stub.lastRequest("makeClassroom/adminAudit").param("approvalNo"));
        assertEquals("Room is free", stub.lastRequest("makeClassroom/adminAudit").param("approvalOpinion"));
        // The audited id must be the detailsId extra the list row put in the Intent; it reads as 0
        // if that extra is missing.
        assertEquals(String.valueOf(detail.getIntExtra("detailsId", 0)), stub.lastRequest("makeClassroom/adminAudit").param("id"));
    }

    @Test
    public void teacherAuditsClassroomChangesThroughTheirOwnList() {
        SubscribeCourseAuditActivity audits = start(SubscribeCourseAuditActivity.class,
                tile("teacher", null, "Classroom change approvals"));
        waitFor(() -> stub.lastRequest("makeClassroom/classroomAuditList") != null);
        // Without a second argument to tile, the same tile loads classroomAuditList under role
        // TEACHER instead of the admin list.
        assertEquals("TEACHER", stub.lastRequest("makeClassroom/classroomAuditList").role);
    }

    @Test
    public void teacherRequestsANewTimeForALesson() {
        ActivityController<ModifyTimeActivty> form = open(ModifyTimeActivty.class, fromMyCourse(R.id.viewTime));
        waitFor(() -> stub.lastRequest("meCourse/alterTimeList") != null);
        settle();
        assertTrue(shownText(form.get().findViewById(R.id.original_info_ll)).contains("Circuit Fundamentals"));
        // An empty submit must only toast, and the assertNull below confirms no alterTime request
        // was made.
        form.get().findViewById(R.id.audit_tv_submit).performClick();
        settle();
        assertEquals("Please choose the new time", ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("meCourse/alterTime"));

        ((ViewGroup) row(form.get(), R.id.one_ll, 0)).getChildAt(0).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        pick(form, null, 0, "14:00-15:40");
        ((EditText) row(form.get(), R.id.one_ll, 2).findViewById(R.id.ed_txt)).setText("Lab booked");
        form.get().findViewById(R.id.audit_tv_submit).performClick();
        waitFor(() -> stub.lastRequest("meCourse/alterTime") != null);
        LoggedRequest sent = stub.lastRequest("meCourse/alterTime");
        assertEquals("1", sent.param("id"));
        // "14:00-15:40" must be sent as courseTimeId "3", the same id the arrangement test
        // expects.
        assertEquals("3", sent.param("courseTimeId"));
        assertEquals("Lab booked", sent.param("cause"));
    }

    @Test
    public void teacherRequestsASubstituteTeacher() {
        ActivityController<ModifyClassesActivty> form = open(ModifyClassesActivty.class, fromMyCourse(R.id.viewTeacher));
        waitFor(() -> stub.lastRequest("meCourse/alterTeacherList") != null);
        // Submitting through the view with this raw resource id must toast please_approval_title
        // while the form is empty, and send nothing.
        form.get().findViewById(2131297084).performClick();
        settle();
        assertEquals(context().getString(R.string.please_approval_title), ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("meCourse/alterTeacher"));

        pick(form, R.id.one_ll, 0, "Chen Jie");
        // Both names are clicked in turn on the same picker and then confirmed, giving teacherId
        // "4,5". Row 0's "Chen Jie" alone gives webUserId "4".
        pick(form, R.id.one_ll, 1, "Chen Jie", "Liu Yang");
        ((EditText) row(form.get(), R.id.one_ll, 2).findViewById(R.id.ed_txt)).setText("Away at a conference");
        form.get().findViewById(2131297084).performClick();
        waitFor(() -> stub.lastRequest("meCourse/alterTeacher") != null);
        LoggedRequest sent = stub.lastRequest("meCourse/alterTeacher");
        assertEquals("4", sent.param("webUserId"));
        assertEquals("4,5", sent.param("teacherId"));
        assertEquals("Away at a conference", sent.param("cause"));
    }

    @Test
    public void teacherRequestsAnotherClassroom() {
        ActivityController<ModifyLaboratoryActivty> form = open(ModifyLaboratoryActivty.class, fromMyCourse(R.id.viewRoom));
        waitFor(() -> stub.lastRequest("meCourse/makeClassroomList") != null);
        pick(form, R.id.one_ll, 0, "Mechanical Engineering");
        pick(form, R.id.one_ll, 1, "Training Building B", "Floor 2", "Room 101");
        // Picking the room triggers the approver lookup. "Room 101" has id "4", which is later
        // sent as makeClassroom.
        waitFor(() -> stub.lastRequest("makeClassroom/getAuditUser") != null);
        assertEquals("4", stub.lastRequest("makeClassroom/getAuditUser").param("classroomId"));
        ((EditText) row(form.get(), R.id.one_ll, 4).findViewById(R.id.ed_txt)).setText("Need the PLC benches");
        form.get().findViewById(R.id.audit_tv_submit).performClick();
        waitFor(() -> stub.lastRequest("meCourse/makeClassroom") != null);
        LoggedRequest sent = stub.lastRequest("meCourse/makeClassroom");
        assertEquals("1", sent.param("id"));
        assertEquals("4", sent.param("makeClassroom"));
        assertEquals("Need the PLC benches", sent.param("cause"));
    }

    /** The teacher's "My courses" list; taps the first lesson's button with that id and returns the Intent it made. */
    private Intent fromMyCourse(int button) {
        // The My courses screen keeps its rows in ArrangingManageFragment, the same fragment class
        // as the arranging list.
        TeacherCourseActivity courses = start(TeacherCourseActivity.class, tile("teacher", null, "My courses"));
        RecyclerView rows = list(courses, ArrangingManageFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // Layout creates row 0's views, so findViewById can reach the button inside it.
        StartTest.layout(courses);
        rows.getChildAt(0).findViewById(button).performClick();
        Intent intent = nextStarted(courses);
        // The first lesson must have id 1, which the change-request tests expect to be sent back
        // as id "1".
        assertEquals(1, intent.getIntExtra("id", 0));
        return intent;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. The
        // controller is returned so pick can pause and resume it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    private static View row(Activity form, int container, int index) {
        // Returns the container's child at that index, or null when the index is out of range. The
        // container must be a ViewGroup, or the cast throws.
        return ((ViewGroup) form.findViewById(container)).getChildAt(index);
    }

    /**
     * Taps the form's row (the screen is already open when container is null), on the screen it opens picks the rows with these texts, one
     * a level (confirming a screen that stays open), goes back and hands the form the picker's result, if any.
     */
    private static void pick(ActivityController<?> form, Integer container, int index, String... items) {
        Activity activity = form.get();
        if (container != null) {
            ((ViewGroup) row(activity, container, index)).getChildAt(0).performClick();
        }
        // The Intent is read before pausing, and the form is paused because the picker is about to
        // take the foreground.
        Intent opened = nextStarted(activity);
        form.pause();
        Activity picker;
        try {
            // The picker class is resolved from the Intent's component name, so one helper serves
            // every picker. A missing class fails the test as an AssertionError.
            picker = start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (String item : items) {
            // The item must appear followed by a newline, so a longer label that begins with the
            // same characters does not end the wait.
            waitFor(() -> shownText(picker.getWindow().getDecorView()).contains(item + "\n"));
            // Each level shows new rows, which need layout before they can be clicked.
            StartTest.layout(picker);
            click(firstList(picker.getWindow().getDecorView()), item);
            settle();
        }
        // A picker that closes itself on the last click is left alone. One still open, such as the
        // multi-teacher picker, is confirmed with f_right_tv.
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.f_right_tv).performClick();
        }
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // receiveResult passes the picker's result to the form's onActivityResult for the opened
        // Intent. Nothing is passed if the picker set no result.
        if (shadow.getResultIntent() != null) {
            Shadows.shadowOf(activity).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        }
        // Resuming after the result is delivered matches Android's order, in which
        // onActivityResult runs before onResume.
        form.resume();
        settle();
    }
}
