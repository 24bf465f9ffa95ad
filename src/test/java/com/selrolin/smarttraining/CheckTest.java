/*
 * Covers teaching checks: browsing them, carrying out or re-checking one, starting one for a
 * lesson, and opening its reviews. Tests reach a check list with workTile, using a role and a tile
 * flag. openCheck opens the check in a given row, and teachingCheckOf opens a lesson's
 * teaching-check menu and taps its first item. After a form is submitted, each test reads the
 * parameters of the last standard/manage request the stub logged. Some strings and one view are
 * looked up by numeric resource ids exactly as written.
 */
package com.selrolin.smarttraining;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.selrolin.smarttraining.ui.work.check.AddCheckActivity;
import com.selrolin.smarttraining.ui.work.check.StartCheckActivity;
import com.selrolin.smarttraining.ui.work.check.area.CheckAreaManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.review.CheckReviewManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.review.ReviewCheckActivity;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.ui.work.check.stu.CheckStuManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.teacher.CheckTeachManagerAcitivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageFragment;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.tapRow;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.AppTestSupport.workTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Teaching checks: browsing them (F1), carrying out or re-checking one (F2), starting one for a lesson and seeing its reviews (F3). */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {

    /**
     * Stub server handle set before each test; the assertions read the requests it logged.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherBrowsesTheChecksAndOpensOneWithItsCourseAndStatus() {
        loggedInAs("teacher");
        // With no role, the tile carrying flag 52 is used, and the intent it starts passes that
        // flag on as its type extra.
        Intent tile = workTile(null, R.id.recyclerview, 52);
        assertEquals(52, tile.getIntExtra("type", 0));
        ReviewDetailActivity check = openCheck(tile, CheckTeachManagerAcitivity.class, 0);
        // The first row of the teacher list is check id 1, and its detail is requested with that
        // id.
        assertEquals("1", stub.lastRequest("standard/manage/detail").param("id"));
        assertTrue(shownText(check.getWindow().getDecorView()).contains("Circuit Fundamentals"));
        assertTrue(shownText(check.getWindow().getDecorView()).contains(check.getString(2131690031)));
        // For a teacher the detail shows the check button; the student test below expects it gone.
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(check.getString(2131690098), text(check, R.id.tv_submit));
    }

    @Test
    public void studentOpensACheckButGetsNoCheckButtonOnAStudentCheck() {
        loggedInAs("student");
        // The student's tile, flag 5, opens the student check list, whose rows live in
        // rcy_checker.
        ReviewDetailActivity check = openCheck(workTile(null, R.id.recyclerview, 5), CheckStuManagerAcitivity.class, 0);
        assertTrue(shownText(check.getWindow().getDecorView()).contains("Circuit Fundamentals"));
        assertEquals(View.GONE, check.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void teacherCarriesOutTheCheckWithScoresAPhotoAndARemark() throws Exception {
        loggedInAs("teacher");
        ReviewDetailActivity check = openCheck(workTile(null, R.id.recyclerview, 52), CheckTeachManagerAcitivity.class, 0);
        // The check button starts the form with the check's id as an int extra.
        check.findViewById(R.id.tv_submit).performClick();
        Intent started = nextStarted(check);
        assertEquals(1, started.getIntExtra("id", 0));
        StartCheckActivity form = start(StartCheckActivity.class, started);
        // The form's title repeats the text of the button that opened it, which is how the
        // re-check test tells the two forms apart.
        assertEquals(check.getString(2131690098), text(form, R.id.tv_title));
        // For this check the whole row of the tv_tab_50 option is hidden, so its parent's
        // visibility is asserted.
        assertEquals(View.GONE, ((View) form.findViewById(R.id.tv_tab_50).getParent()).getVisibility());
        form.findViewById(R.id.tv_tab_11).performClick();
        settle();
        // Together with tab 11 above, this choice makes the request carry ready 2, normal 1, cases
        // 2 and tidiness 1.
        form.findViewById(R.id.tv_tab_31).performClick();
        ((ViewGroup) form.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicturesAlbum).performClick();
        Intent picker = nextStarted(form);
        ImageItem photo = new ImageItem();
        // A real temporary file with three bytes is written so the path handed back from the
        // picker points at something that can be uploaded.
        photo.path = File.createTempFile("station", ".png").getPath();
        Files.write(new File(photo.path).toPath(), new byte[]{1, 2, 3});
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(photo);
        // Returns the picker's result to the form as if the user had picked that one image.
        Shadows.shadowOf(form).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The photo row grows from one child to two once the picked image is added.
        waitFor(() -> ((ViewGroup) form.findViewById(R.id.flow_layout)).getChildCount() == 2);
        ((EditText) form.findViewById(R.id.tv_remark)).setText("Bench left untidy");
        settle();
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("standard/manage/standard") != null);
        LoggedRequest sent = stub.lastRequest("standard/manage/standard");
        assertEquals("1", sent.param("id"));
        assertEquals("2 1 2 1", sent.param("ready") + " " + sent.param("normal") + " " + sent.param("cases") + " " + sent.param("tidiness"));
        assertEquals("Bench left untidy", sent.param("content"));
        // The image parameter begins with the stub's files address, so the photo was uploaded to
        // the stub and its address is what was sent.
        assertTrue(sent.param("imges").startsWith(stub.url() + "/files/"));
        waitFor(form::isFinishing);
    }

    @Test
    public void trainingAdminReChecksACheckedOneAndRejectsIt() {
        loggedInAs("teacher");
        // The training-admin role and tile flag 53 open the area check list; row 1 is an
        // already-checked check, so its button offers the re-check.
        ReviewDetailActivity check = openCheck(workTile("TRAININGADMIN", R.id.recyclerview, 53), CheckAreaManagerAcitivity.class, 1);
        assertEquals(check.getString(2131690097), text(check, R.id.tv_submit));
        check.findViewById(R.id.tv_submit).performClick();
        StartCheckActivity form = start(StartCheckActivity.class, nextStarted(check));
        assertEquals(check.getString(2131690097), text(form, R.id.tv_title));
        // A re-check form has no photo section.
        assertEquals(View.GONE, form.findViewById(R.id.pic_ll).getVisibility());
        // With this tab chosen, implementReady goes out as 1 and implementStatus as 2.
        form.findViewById(R.id.tv_tab_51).performClick();
        ((EditText) form.findViewById(R.id.tv_remark)).setText("Not cleaned after all");
        settle();
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("standard/manage/standard") != null);
        LoggedRequest sent = stub.lastRequest("standard/manage/standard");
        assertEquals("2", sent.param("id"));
        assertEquals("1 2", sent.param("implementReady") + " " + sent.param("implementStatus"));
        assertEquals("Not cleaned after all", sent.param("implementContent"));
        // A re-check sends only the implement fields; the first check's score fields such as ready
        // are absent.
        assertNull(sent.param("ready"));
    }

    @Test
    public void teacherStartsACheckForALessonWithTheChosenStudent() {
        loggedInAs("teacher");
        // Row 1 of the arrangement list is lesson id 2, and that id reaches the add-check screen.
        Intent started = teachingCheckOf(1);
        assertEquals(2, started.getIntExtra("id", 0));
        AddCheckActivity add = start(AddCheckActivity.class, started);
        // The add screen loads the lesson's students, using the lesson id as aId.
        waitFor(() -> stub.lastRequest("standard/manage/student") != null);
        assertEquals("2", stub.lastRequest("standard/manage/student").param("aId"));
        add.findViewById(R.id.tv_obj_student).performClick();
        // Picks the second student row; in the stub's data that student's id is 6, which
        // studentIds sends.
        tapRow(add, add.findViewById(R.id.rv_student), 1);
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("standard/manage/addStandard") != null);
        LoggedRequest sent = stub.lastRequest("standard/manage/addStandard");
        assertEquals("2 6 2", sent.param("obj") + " " + sent.param("studentIds") + " " + sent.param("aId"));
        waitFor(add::isFinishing);
    }

    @Test
    public void aCheckedLessonOpensItsReviewsAndWhoWasChecked() {
        loggedInAs("teacher");
        // Row 2 is a lesson that already has a check, so the same menu item opens the review list
        // with type 1 instead of the add screen.
        Intent started = teachingCheckOf(2);
        assertEquals(CheckReviewManagerAcitivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        CheckReviewManagerAcitivity reviews = start(CheckReviewManagerAcitivity.class, started);
        RecyclerView rows = reviews.findViewById(R.id.rcy_checker);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Review rows are loaded for lesson 3, sent as aId.
        assertEquals("3", stub.lastRequest("standard/manage/standardArrangeList").param("aId"));
        reviews.findViewById(2131296616).performClick();
        ReviewCheckActivity review = start(ReviewCheckActivity.class, nextStarted(reviews));
        waitFor(() -> stub.lastRequest("standard/manage/findObj") != null);
        assertEquals("3", stub.lastRequest("standard/manage/findObj").param("id"));
        settle();
        // Lays out the review screen so the shown text includes its list rows.
        StartTest.layout(review);
        assertTrue(shownText(review.getWindow().getDecorView()).contains("Sun Li"));
    }

    /** A lesson of the teacher's arrangement list (the tile of flag 1), opened; its teaching-check menu's first item tapped. */
    private Intent teachingCheckOf(int row) {
        // Tile flag 1, with no role, opens the teacher's arrangement list.
        ArrangingManageActivity lessons = start(ArrangingManageActivity.class, workTile(null, R.id.recyclerview, 1));
        // The rows live in the ArrangingManageFragment tab of that screen.
        RecyclerView list = MainTest.fragment(lessons, ArrangingManageFragment.class).getView().findViewById(R.id.recycler_view);
        tapRow(lessons, list, row);
        LessionDetailsActivity lesson = start(LessionDetailsActivity.class, nextStarted(lessons));
        // Waits for the lesson detail and then settles so the 5S menu has its items before the row
        // is clicked.
        waitFor(() -> stub.lastRequest("course/arrangeCourse/detail") != null);
        settle();
        lesson.findViewById(R.id.ll_lession_5s).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.rcv_list);
        // The popup list is laid out at a fixed 600 by 600 so its first item exists as a child
        // view.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 600, 600);
        items.getChildAt(0).performClick();
        return nextStarted(lesson);
    }

    /** The check list a tile started, its rows loaded; the check in that row opened. */
    private ReviewDetailActivity openCheck(Intent tile, Class<? extends Activity> listType, int row) {
        Activity list = start(listType, tile);
        // The teacher list keeps its rows in recycler_view; the student and area lists use
        // rcy_checker.
        RecyclerView rows = list.findViewById(listType == CheckTeachManagerAcitivity.class ? R.id.recycler_view : R.id.rcy_checker);
        tapRow(list, rows, row);
        // Each of these lists asks for checks with status 0.
        assertEquals("0", stub.lastRequest("standard/manage/standardManageList").param("status"));
        ReviewDetailActivity check = start(ReviewDetailActivity.class, nextStarted(list));
        // Waits for the detail request and then settles, so callers see the loaded check.
        waitFor(() -> stub.lastRequest("standard/manage/detail") != null);
        settle();
        return check;
    }
}
