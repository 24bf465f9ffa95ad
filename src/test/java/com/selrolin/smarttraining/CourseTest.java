/*
 * Tests the timetable, lesson lists, lesson detail and class screens. Each test enters through
 * tile, which logs in, optionally switches role, taps a named work-grid tile and returns the
 * intent it started; the test then starts that intent and checks the text shown and the stub's
 * logged requests. The static helpers list, firstList and click find, lay out and click lists by
 * shown text; AttendanceTest also uses firstList.
 */
package com.selrolin.smarttraining;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.mine.StudentMyClassActivity;
import com.selrolin.smarttraining.ui.mine.coursetable.CourseTableActivity;
import com.selrolin.smarttraining.ui.mine.teacgermyclass.TeacherMyClassActivity;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyClassesActivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs C1-C4 and C12: my timetable, my lessons, my teaching lessons, a lesson's detail, my classes. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Stub server handle set before each test; the tests check the parameters of logged requests
     * through it.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherOpensTheTimetablePicksADayAndOpensALesson() {
        Intent tile = tile("teacher", null, "Timetable");
        assertEquals(CourseTableActivity.class.getName(), tile.getComponent().getClassName());
        CourseTableActivity table = start(CourseTableActivity.class, tile);
        waitFor(() -> stub.lastRequest("meCourse/courseTable") != null);
        // The timetable first asks for the stub's current day as courseDate.
        assertEquals("2024-05-20", stub.lastRequest("meCourse/courseTable").param("courseDate"));
        // The title shows the week label the server returned.
        assertEquals("Week 12", text(table, R.id.f_title_tv));

        // Lays the screen out so the week strip has child views to click.
        StartTest.layout(table);
        ((RecyclerView) table.findViewById(R.id.week_rv)).getChildAt(2).performClick();
        waitFor(() -> "2024-05-22".equals(stub.lastRequest("meCourse/courseTable").param("courseDate")));
        ViewPager days = table.findViewById(R.id.viewpager);
        assertEquals(2, days.getCurrentItem());
        // The list of page 2 is taken from the fragment the pager adapter returns for that
        // position.
        RecyclerView lessons = ((FragmentPagerAdapter) days.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerview);
        waitFor(() -> lessons.getAdapter().getItemCount() == 3);
        StartTest.layout(table);
        assertTrue(shownText(lessons.getChildAt(0)).contains("Circuit Fundamentals"));
        lessons.getChildAt(0).performClick();
        Intent detail = nextStarted(table);
        assertEquals(LessionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        // The detail intent carries the granted button names in its permisson extra; here
        // updateTime is expected.
        assertTrue(detail.getStringArrayListExtra("permisson").contains("updateTime"));
    }

    @Test
    public void studentBrowsesMyLessonsAndOpensOneToSeeItsDetail() {
        Intent tile = tile("student", null, "My lessons");
        assertEquals(StudentCourseActivity.class.getName(), tile.getComponent().getClassName());
        StudentCourseActivity lessons = start(StudentCourseActivity.class, tile);
        waitFor(() -> stub.lastRequest("student/workbench/meCourseList") != null);
        // The student lesson list is first requested with status 0.
        assertEquals("0", stub.lastRequest("student/workbench/meCourseList").param("status"));
        // The rows live in the ArrangingManageFragment tab of the lessons screen.
        RecyclerView rows = list(lessons, ArrangingManageFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        StartTest.layout(lessons);
        assertTrue(shownText(rows.getChildAt(1)).contains("PLC Programming"));
        rows.getChildAt(1).performClick();
        Intent detail = nextStarted(lessons);
        // Row 1 of the student's list is lesson id 2, which the student detail endpoint receives.
        assertEquals(2, detail.getIntExtra("id", 0));

        LessionDetailsActivity lesson = start(LessionDetailsActivity.class, detail);
        waitFor(() -> stub.lastRequest("student/workbench/meCourseInfo") != null);
        assertEquals("2", stub.lastRequest("student/workbench/meCourseInfo").param("id"));
        settle();
        assertTrue(shownText(lesson.findViewById(R.id.lession_options_ll)).contains("PLC Programming"));
    }

    @Test
    public void teacherBrowsesMyCoursesWithTheButtonsTheServerGrants() {
        TeacherCourseActivity courses = start(TeacherCourseActivity.class, tile("teacher", null, "My courses"));
        waitFor(() -> stub.lastRequest("meCourse/list") != null);
        // The teacher course list asks which buttons it may show before listing courses with
        // status 0.
        assertEquals("102", stub.lastRequest("roleAuthority/buttonList").param("id"));
        assertEquals("0", stub.lastRequest("meCourse/list").param("status"));
        RecyclerView rows = list(courses, ArrangingManageFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        StartTest.layout(courses);
        assertTrue(shownText(rows.getChildAt(0)).contains("Circuit Fundamentals"));

        rows.getChildAt(0).performClick();
        Intent detail = nextStarted(courses);
        assertEquals(LessionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        // makeRoom is one of the granted buttons passed on to the lesson detail.
        assertTrue(detail.getStringArrayListExtra("permisson").contains("makeRoom"));
    }

    @Test
    public void teacherSeesALessonsDetailAndTheChangeRequestsItOffers() {
        TeacherCourseActivity courses = start(TeacherCourseActivity.class, tile("teacher", null, "My courses"));
        RecyclerView rows = list(courses, ArrangingManageFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        StartTest.layout(courses);
        rows.getChildAt(0).performClick();

        LessionDetailsActivity lesson = start(LessionDetailsActivity.class, nextStarted(courses));
        // The teacher detail loads from course/arrangeCourse/detail, while the student detail uses
        // the student workbench endpoint.
        waitFor(() -> stub.lastRequest("course/arrangeCourse/detail") != null);
        assertEquals("1", stub.lastRequest("course/arrangeCourse/detail").param("id"));
        settle();
        String rowsShown = shownText(lesson.findViewById(R.id.lession_options_ll));
        assertTrue(rowsShown.contains("Circuit Fundamentals"));
        // The lesson's teachers are shown joined with the "、" separator.
        assertTrue(rowsShown.contains("Wang Fang、Liu Yang"));
        // For this teacher both the time-change and appointment actions are shown.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tv_lession_time).getVisibility());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tv_lession_appiont).getVisibility());
        // The apply button opens the substitute request screen with the lesson id and group title.
        lesson.findViewById(R.id.tv_lession_apply).performClick();
        Intent substitute = nextStarted(lesson);
        assertEquals(ModifyClassesActivty.class.getName(), substitute.getComponent().getClassName());
        assertEquals(1, substitute.getIntExtra("id", 0));
        assertEquals("Circuits Group A", substitute.getStringExtra("title"));
    }

    @Test
    public void teacherOpensMyClassesThenAClassRoster() {
        Intent tile = tile("teacher", null, "My classes");
        TeacherMyClassActivity classes = start(TeacherMyClassActivity.class, tile);
        RecyclerView rows = classes.findViewById(R.id.recyclerView);
        // Waits for exactly the two classes the stub returns.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        StartTest.layout(classes);
        assertTrue(shownText(rows.getChildAt(0)).contains("EE Class 1"));
        rows.getChildAt(0).performClick();
        Intent roster = nextStarted(classes);
        assertEquals(1, roster.getIntExtra("id", 0));

        StudentMyClassActivity students = start(StudentMyClassActivity.class, roster);
        waitFor(() -> stub.lastRequest("teacher/classes/classInfo") != null);
        assertEquals("1", stub.lastRequest("teacher/classes/classInfo").param("id"));
        settle();
        // The roster title is the class name followed by a number in brackets.
        assertEquals("EE Class 1(3)", text(students, R.id.f_title_tv));
    }

    @Test
    public void studentOpensMyClassAndSeesItsMembers() {
        // A student's "My class" tile opens the same member screen directly, loaded from the
        // student classList endpoint.
        StudentMyClassActivity myClass = start(StudentMyClassActivity.class, tile("student", null, "My class"));
        waitFor(() -> stub.lastRequest("student/classes/classList") != null);
        settle();
        assertEquals("EE Class 1(3)", text(myClass, R.id.f_title_tv));
        StartTest.layout(myClass);
        assertTrue(shownText(myClass.findViewById(R.id.recyclerview)).contains("Sun Li"));
    }


    /** The list on the first tab of that kind in a screen with tabs, once it shows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        // Waits until the fragment's view exists and holds a shown list with an adapter, then
        // looks it up again to return it.
        waitFor(() -> firstList(MainTest.fragment(activity, tab).getView()) != null);
        return firstList(MainTest.fragment(activity, tab).getView());
    }

    /** The first shown RecyclerView with an adapter in that view tree, or null. */
    static RecyclerView firstList(View view) {
        // A hidden list, or one without an adapter, is skipped, but its own children are still
        // searched below because a RecyclerView is also a ViewGroup.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs the user in, opens the main screen on its work tab (after switching to that role, when one is given, with
     * the role popup), taps the work-grid tile with that name and returns the Intent the tile made.
     */
    static Intent tile(String user, String role, String name) {
        loggedInAs(user);
        // A static helper has no access to the test's field, so it takes the stub from
        // AppTestSupport.
        StubServer stub = AppTestSupport.stub();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // A down event on lin2 switches the main screen to its work tab.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        WorkFragment work = MainTest.fragment(main, WorkFragment.class);
        RecyclerView grid = work.getView().findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        if (role != null) {
            // The otherRole request count is recorded before the switch, so the wait below only
            // ends on a new request made after picking the role.
            int loads = stub.requests("roleAuthority/otherRole").size();
            work.getView().findViewById(R.id.iv_image).performClick();
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The role popup lists the user's roles as rows, and the row showing the role name is
            // clicked.
            click(popup.getContentView().findViewById(R.id.rv_device_type), role);
            waitFor(() -> stub.requests("roleAuthority/otherRole").size() > loads);
            // Settles so the grid shows the new role's tiles before it is searched.
            settle();
        }
        StartTest.layout(main);
        // Clicks the tile whose shown text contains the name; the main screen then records the
        // intent that tile started.
        click(grid, name);
        return nextStarted(main);
    }

    /** Lays the list out and clicks its row that shows that text. */
    static void click(RecyclerView list, String text) {
        // The list is measured and laid out at a fixed 1080 by 1920 so its rows exist as child
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The trailing newline keeps a name from matching a longer one that starts with it,
            // such as "My class" against "My classes", as long as shownText ends each text with a
            // newline.
            if (shownText(list.getChildAt(i)).contains(text + "\n")) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test with the missing row's text when no row matches.
        throw new AssertionError("no row " + text);
    }
}
