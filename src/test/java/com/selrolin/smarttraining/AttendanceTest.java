/*
 * Drives the attendance and sign-in screens under Robolectric against a stub server. Each test
 * logs in, reaches a screen through a work-grid tile or a lesson's detail, clicks views, and then
 * checks both the text shown and the parameters of the request the stub logged. The helpers work
 * as a chain: tile returns the intent a work tile starts, start opens it, rows waits for a list to
 * load and lays it out, and pickMenuItem taps an entry of the popup a click has just opened.
 * Before a click, the helpers reset IsFastClick.lastClickTime so that back-to-back test clicks are
 * not held back by the double-tap guard.
 */
package com.selrolin.smarttraining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.nfc.NfcActivity;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.ui.work.workschedule.ClassAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.ExamineAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.AttendanceDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.StudentAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.TeacherPeriodActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentMyAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionSignActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionSignCodeActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionSignSuccessActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartControlActivity;
import com.selrolin.smarttraining.util.data.MySp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Attendance and sign-in (jobs D1-D8). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Stub server handle set before each test; assertions read what the screens sent through
     * lastRequest or requests, keyed by API path.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherStartsTheSignInOfALessonAndSeesTheCodeToGiveOut() {
        loggedInAs("teacher");
        // Opens the detail of the second row (index 1) of the teacher's "My courses" list.
        LessionDetailsActivity details = lesson(1);
        details.findViewById(R.id.rl_lession_sign).performClick();
        // On this lesson, menu item 1 leads to the confirmation dialog for starting the sign-in.
        pickMenuItem(1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Start the sign-in for this lesson now?", ((TextView) ask.findViewById(R.id.tvInitiateSignTitle)).getText().toString());
        ask.findViewById(R.id.tvInitiateSignOk).performClick();
        // The next activity is only recorded once the sponsor request has answered, so this wait
        // also covers the network round trip.
        waitFor(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        // In the stub's data, row 1 of the list maps to lesson id 2, and that id is what the
        // sponsor request sends.
        assertEquals("2", stub.lastRequest("attendance/sponsorAttendance").param("id"));

        // On this path the success screen shows the code in its status view and the class name in
        // its time view.
        LessionSignSuccessActivity done = start(LessionSignSuccessActivity.class, nextStarted(details));
        assertEquals("4821", text(done, R.id.tv_sign_status));
        assertEquals("EE Class 1", text(done, R.id.tv_sign_time));
    }

    @Test
    public void teacherReadsTheCodeOfARunningSignIn() {
        loggedInAs("teacher");
        // The third row (index 2) is a lesson whose sign-in is already running, so the same menu
        // item opens the code screen instead.
        LessionDetailsActivity details = lesson(2);
        details.findViewById(R.id.rl_lession_sign).performClick();
        pickMenuItem(1);
        Intent open = nextStarted(details);
        // The type extra of 1 is passed on by the code screen as the type parameter of
        // findAttendance.
        assertEquals(1, open.getIntExtra("type", 0));
        LessionSignCodeActivity code = start(LessionSignCodeActivity.class, open);
        // The code arrives from a request, so the test waits until the view is filled.
        waitFor(() -> text(code, R.id.tv_sign_code).length() > 0);
        assertEquals("4821", text(code, R.id.tv_sign_code));
        // Row 2 maps to lesson id 3 in the stub's data.
        assertEquals("3", stub.lastRequest("attendance/findAttendance").param("id"));
        assertEquals("1", stub.lastRequest("attendance/findAttendance").param("type"));
    }

    @Test
    public void studentSignsInToALessonWithTheRightCodeAfterAWrongOne() {
        loggedInAs("student");
        StudentCourseActivity lessons = start(StudentCourseActivity.class, tile(R.id.recyclerview, "My lessons"));
        // Waits for at least two rows so that getChildAt(1) exists after layout.
        RecyclerView list = rows(lessons, 2);
        list.getChildAt(1).performClick();
        LessionDetailsActivity details = start(LessionDetailsActivity.class, nextStarted(lessons));
        // For a student, the detail shows a sign-in button instead of the teacher's menu.
        assertTrue(details.findViewById(R.id.lession_sign_tv).isShown());
        details.findViewById(R.id.lession_sign_tv).performClick();
        LessionSignActivity sign = start(LessionSignActivity.class, nextStarted(details));

        // An empty code is rejected on the device: a toast appears and no meAttendance request is
        // sent.
        sign.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("Please enter the sign-in code", ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("attendance/meAttendance"));
        ((EditText) sign.findViewById(R.id.et_sign_code)).setText("1234");
        sign.findViewById(R.id.tv_submit).performClick();
        // A wrong code does reach the server; its refusal comes back as a toast and the sign-in
        // screen stays open.
        waitFor(() -> "Wrong sign-in code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isFinishing());
        ((EditText) sign.findViewById(R.id.et_sign_code)).setText("4821");
        sign.findViewById(R.id.tv_submit).performClick();
        // With the right code the sign-in screen finishes itself, and the success screen is the
        // activity it started.
        waitFor(() -> sign.isFinishing());
        assertEquals("2", stub.lastRequest("attendance/meAttendance").param("id"));
        assertEquals("4821", stub.lastRequest("attendance/meAttendance").param("code"));
        LessionSignSuccessActivity done = start(LessionSignSuccessActivity.class, nextStarted(sign));
        assertEquals("Signed in", text(done, R.id.tv_sign_status));
        assertEquals("Sign-in", text(done, R.id.tv_sign_time_status));
        // The time view starts with the sign-in date in yyyy-MM-dd form; the first 10 characters
        // are compared with today's date formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(done, R.id.tv_sign_time).substring(0, 10));
    }

    @Test
    public void tappingADoorsTagOnTheNfcScreenOpensThatDoorAndAnUnknownTagShowsTheServersMessage() {
        loggedInAs("teacher");
        // NFC hardware, the system feature and an enabled adapter are all set up so that the NFC
        // screen finds a working reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(AppTestSupport.context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(AppTestSupport.context())).setEnabled(true);
        // The screen is built through a controller rather than start because tap has to deliver
        // tags to it as new intents.
        ActivityController<NfcActivity> nfc = Robolectric.buildActivity(NfcActivity.class,
                tile(R.id.smart_recyclerview, "NFC sign-in")).setup();
        // A tag the server links to no door produces the server's message as a toast, and the
        // screen stays open.
        tap(nfc, "NFC-SPARE-TAG");
        waitFor(() -> "This NFC tag belongs to no door".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nfc.get().isFinishing());

        // A known tag sends its text as nfcCode, opens the door, closes the NFC screen and starts
        // the door's control screen.
        tap(nfc, "NFC-LAB5-DOOR");
        waitFor(() -> nfc.get().isFinishing());
        assertEquals("NFC-LAB5-DOOR", stub.lastRequest("smart/access/control/nfc/opendoor").param("nfcCode"));
        assertEquals("Door opened: Lab 5 door", ShadowToast.getTextOfLatestToast());
        SmartControlActivity door = start(SmartControlActivity.class, nextStarted(nfc.get()));
        waitFor(() -> text(door, R.id.control_name_tv).length() > 0);
        assertEquals("Lab 5 door", text(door, R.id.control_name_tv));
        // The control screen loads the door's detail by id, and that id is 2 for this tag in the
        // stub's data.
        assertEquals("2", stub.lastRequest("smart/access/control/detail").param("id"));
    }

    @Test
    public void studentOpensTheAttendanceOfOneOfTheirLessons() {
        loggedInAs("student");
        StudentMyAttendanceActivity mine = start(StudentMyAttendanceActivity.class, tile(R.id.recyclerview, "My attendance"));
        // Waits for two rows; the first row is the lesson checked below.
        RecyclerView list = rows(mine, 2);
        assertEquals("Circuit Fundamentals", rowText(list.getChildAt(0), R.id.titleTv));
        list.getChildAt(0).performClick();
        AttendanceDetailActivity detail = start(AttendanceDetailActivity.class, nextStarted(mine));
        waitFor(() -> text(detail, R.id.class_name_tv).length() > 0);
        assertEquals("1", stub.lastRequest("studentCheck/checkDetail").param("id"));
        assertEquals("EE Class 1", text(detail, R.id.class_name_tv));
        // AppTestSupport.find searches the given view tree for a TextView with that exact text;
        // non-null means the text is shown there.
        assertNotNull(AppTestSupport.find(detail.findViewById(R.id.slession_details_ll), TextView.class, "Circuit Fundamentals"));
        assertNotNull(AppTestSupport.find(detail.findViewById(R.id.attendance_detail_ll), TextView.class, "4821"));
    }

    @Test
    public void teacherAndAssistantSeeTheirOwnAttendanceLists() {
        loggedInAs("teacher");
        // The same activity class serves both tiles; each tile makes it call a different endpoint,
        // as the two request checks show.
        TeacherAttendanceActivity own = start(TeacherAttendanceActivity.class, tile(R.id.recyclerview, "My attendance"));
        RecyclerView list = rows(own, 2);
        assertNotNull(stub.lastRequest("attendance/teacherAttendance"));
        assertEquals("Wang Fang", rowText(list.getChildAt(0), R.id.tv_teacher_name));

        // A fresh main screen is started for the second tile, so the assistant list is reached
        // exactly as a user would reach it.
        TeacherAttendanceActivity assist = start(TeacherAttendanceActivity.class, tile(R.id.recyclerview, "Assistant attendance"));
        rows(assist, 2);
        assertNotNull(stub.lastRequest("attendance/assistAttendance"));
    }

    @Test
    public void headmasterFollowsAClassDownToAnAbsentStudentAndStartsAMakeUpSignIn() {
        loggedInAs("teacher");
        // The role is switched on the server before the main screen opens, so the work grid offers
        // the headmaster's tiles.
        switchRole("HEADMASTER");
        StudentAttendanceActivity courses = start(StudentAttendanceActivity.class, tile(R.id.recyclerview, "Student attendance"));
        RecyclerView list = rows(courses, 2);
        // The second course row leads to class id 2, which is sent to classesCheck.
        list.getChildAt(1).performClick();
        ClassAttendanceActivity inClass = start(ClassAttendanceActivity.class, nextStarted(courses));
        assertEquals("2", stub.lastRequest("studentCheck/classesCheck").param("id"));
        RecyclerView students = rows(inClass, 3);
        // The third row, index 2, is the absent student whose detail is opened below.
        assertEquals("Absent", rowText(students.getChildAt(2), R.id.tv_status));
        // The base URL is pointed at port 1 on the loopback address, where no server is expected
        // to listen, so loadFirstPage fails and the data area is hidden. The saved URL is then
        // restored so the reload and every later request reach the stub again.
        String api = WebUrlUtil.apiBaseUrl;
        WebUrlUtil.apiBaseUrl = "http://127.0.0.1:1/api/";
        inClass.loadFirstPage(0);
        waitFor(() -> !inClass.findViewById(R.id.data_ll).isShown());
        // Restoring this shared static field before reloading keeps later steps and later tests on
        // the stub server.
        WebUrlUtil.apiBaseUrl = api;
        inClass.loadFirstPage(0);
        waitFor(() -> inClass.findViewById(R.id.data_ll).isShown());
        rows(inClass, 3).getChildAt(2).performClick();
        AttendanceDetailActivity detail = start(AttendanceDetailActivity.class, nextStarted(inClass));
        // The right-hand title button gets its text only after the detail has loaded, so the test
        // waits for that before clicking.
        waitFor(() -> text(detail, R.id.f_right_tv).length() > 0);

        detail.findViewById(R.id.f_right_tv).performClick();
        settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Start the attendance check now?", ((TextView) ask.findViewById(R.id.tvInitiateSignTitle)).getText().toString());
        ask.findViewById(R.id.tvInitiateSignOk).performClick();
        // Confirming the dialog sends checkLeave with the record id 3, and the detail is then
        // requested a second time.
        waitFor(() -> stub.lastRequest("studentCheck/checkLeave") != null);
        assertEquals("3", stub.lastRequest("studentCheck/checkLeave").param("id"));
        waitFor(() -> stub.requests("studentCheck/checkDetail").size() == 2);
        settle();
        // After the reload, the attendance section holds four child views.
        assertEquals(4, ((ViewGroup) detail.findViewById(R.id.attendance_detail_ll)).getChildCount());
    }

    @Test
    public void teacherReviewsTheAttendanceHistoryOfAnEndedLesson() {
        loggedInAs("teacher");
        LessionDetailsActivity details = lesson(2);
        // The 5S row opens a menu popup whose item 1 starts the attendance history.
        details.findViewById(R.id.ll_lession_5s).performClick();
        IsFastClick.lastClickTime = 0; // a user is slower than the double-tap guard since the row tap
        pickMenuItem(1);
        Intent open = nextStarted(details);
        // The history screen receives the lesson's group name as its title extra and shows it in
        // its title bar.
        assertEquals("Circuits Group A", open.getStringExtra("title"));
        ExamineAttendanceActivity history = start(ExamineAttendanceActivity.class, open);
        RecyclerView list = rows(history, 2);
        assertEquals("3", stub.lastRequest("attendance/attendanceDetail").param("id"));
        assertEquals("Li Ming", rowText(list.getChildAt(0), R.id.name_tv));
        assertEquals("Circuits Group A", text(history, R.id.f_title_tv));
    }

    @Test
    public void teacherListsTheClassHoursOfEachTeacher() {
        loggedInAs("teacher");
        TeacherPeriodActivity hours = start(TeacherPeriodActivity.class, tile(R.id.recyclerview, "Teaching hours"));
        RecyclerView list = rows(hours, 2);
        assertNotNull(stub.lastRequest("attendance/teacherCourseNum"));
        // The name view may hold more after the teacher's name, so only its beginning is compared.
        assertTrue(rowText(list.getChildAt(0), R.id.tv_name).startsWith("Wang Fang"));
        assertTrue(rowText(list.getChildAt(1), R.id.tv_name).startsWith("Chen Jie"));
    }

    /** A tag with that text read while the NFC screen is in front, which comes to it as a new intent. */
    private static void tap(ActivityController<NfcActivity> nfc, String text) {
        // A single NDEF text record with language code "en" holds the tag text.
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("en", text));
        // newIntent hands the intent to the running activity as a new intent, the way a tag
        // discovered while the screen is in front arrives.
        nfc.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag}));
    }

    /** The lesson detail of row i of the teacher's "My courses" list, opened as that list opens it. */
    private LessionDetailsActivity lesson(int row) {
        // Each call opens its own main screen and course list.
        TeacherCourseActivity courses = start(TeacherCourseActivity.class, tile(R.id.recyclerview, "My courses"));
        // Waits for the button list request so the row is not clicked before the screen has asked
        // which buttons it may show.
        waitFor(() -> stub.lastRequest("roleAuthority/buttonList") != null);
        // Needs row + 1 loaded rows for index row to exist; for example, row 2 waits for three
        // rows.
        rows(courses, row + 1).getChildAt(row).performClick();
        return start(LessionDetailsActivity.class, nextStarted(courses));
    }

    /** Starts the main screen, opens its work tab and taps the tile of that name; the intent the tile starts. */
    static Intent tile(int section, String name) {
        // Starts a fresh main screen on every call, so each tile tap begins from the same state.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // A down event on lin2 switches the main screen to its work tab, as the CourseTest helper
        // does too.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The section id selects which grid of the work fragment to search.
        RecyclerView grid = MainTest.fragment(main, WorkFragment.class).getView().findViewById(section);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // Lays out the main screen so the grid creates child views that can be searched and
        // clicked.
        StartTest.layout(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppTestSupport.find(grid.getChildAt(i), TextView.class, name) != null) {
                // Reset right before the click so the fast-click guard lets this tap through.
                IsFastClick.lastClickTime = 0;
                grid.getChildAt(i).performClick();
                Intent started = nextStarted(main);
                assertNotNull(started);
                return started;
            }
        }
        // fail throws, so the return below is never reached; it is only there because the method
        // must return a value.
        fail("no tile " + name);
        return null;
    }

    /** Taps item i of the menu popup just shown. */
    static void pickMenuItem(int i) {
        // Robolectric keeps the latest popup shown by the application, which is the menu the
        // previous click opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.rcv_list);
        // A popup's list is not laid out in the test, so it is measured and laid out at a fixed
        // 600 by 1200; without this step getChildAt would return null.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 600, 1200);
        items.getChildAt(i).performClick();
        // Runs the work the tap has queued before the caller checks the result.
        settle();
    }

    /** The screen's first shown list once it holds at least n rows, laid out. */
    static RecyclerView rows(Activity activity, int n) {
        // Finds the first shown list that has an adapter anywhere in the window and waits until it
        // holds n or more items.
        waitFor(() -> {
            RecyclerView list = CourseTest.firstList(activity.getWindow().getDecorView());
            return list != null && list.getAdapter().getItemCount() >= n;
        });
        StartTest.layout(activity);
        // Reset so that the caller's first row click passes the fast-click guard.
        IsFastClick.lastClickTime = 0;
        // Looked up again after layout, so the returned list has its rows as child views.
        return CourseTest.firstList(activity.getWindow().getDecorView());
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Switches the session to another of the user's roles with the request the app sends. */
    static void switchRole(String role) {
        try {
            // Sends the same PUT the app sends, directly to the college URL stored for the
            // logged-in session, with the stored access token as Authorization.
            HttpURLConnection c = (HttpURLConnection) new URL(MySp.getCollegeUrl(AppTestSupport.context()) + "roleAuthority/switchRole").openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", MySp.getAccessToken(AppTestSupport.context()));
            // The JSON body carries only the role name.
            c.getOutputStream().write(("{\"roleName\":\"" + role + "\"}").getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader reply = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                // The reply must be a JSON object whose result field is 1; any other value fails
                // the test here.
                assertEquals(1, new JsonParser().parse(reply).getAsJsonObject().get("result").getAsInt());
            }
        } catch (IOException e) {
            // I/O failures are wrapped in an unchecked exception so callers need no throws clause
            // and the test still fails.
            throw new IllegalStateException(e);
        }
    }
}
