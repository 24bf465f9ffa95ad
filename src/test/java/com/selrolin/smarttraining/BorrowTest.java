/*
 * Drives the borrowing screens under Robolectric against a stub server, checking both the requests
 * the app sends and what the screens then show. Each test sets the login role, starts a screen
 * from a work tile or a built intent, and follows the intents each screen starts by starting them
 * itself through nextStarted. Because responses arrive asynchronously, the tests poll with waitFor
 * until the stub has logged the expected path, call settle so the response is applied, and only
 * then read views or request parameters. lastRequest returns the newest logged request for a path,
 * or null when none was sent.
 */
package com.selrolin.smarttraining;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrolin.smarttraining.ui.work.borrow.BorrowApplyActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowDetailActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowGoodsActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowManagerAcitivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowManagerFragment;
import com.selrolin.smarttraining.ui.work.borrow.BorrowSeeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.tapRow;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.AppTestSupport.workTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Borrowing: browsing and applying (J1), my requests (J2), approving and confirming returns (J3). */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest {

    /**
     * Stub server whose request log every test reads; it is assigned in setUp before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherOpensABorrowableAssetAndAppliesToBorrowIt() {
        loggedInAs("teacher");
        // Builds the intent of the borrow tile with flag 28 for no particular role; the goods list
        // is started from it only after checking that it carries type 2.
        Intent tile = workTile(null, R.id.borrow_recyclerview, 28);
        assertEquals(2, tile.getIntExtra("type", 0));
        BorrowGoodsActivity goods = start(BorrowGoodsActivity.class, tile);
        RecyclerView list = goods.findViewById(2131296834);
        // Rows come from a stub response, so the test polls until the adapter holds at least one
        // row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list must be laid out before findViewHolderForAdapterPosition can return a bound
        // holder; without it the call gives null.
        StartTest.layout(goods);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131297054).performClick();
        // Robolectric records the started intent without launching it, so the test starts the
        // detail screen itself from that intent.
        BorrowSeeDetailActivity asset = start(BorrowSeeDetailActivity.class, nextStarted(goods));
        waitFor(() -> stub.lastRequest("assets/detail") != null);
        // The first row of the stub data is asset id 1, which the detail screen requests.
        assertEquals("1", stub.lastRequest("assets/detail").param("id"));
        settle();
        assertTrue(shownText(asset.getWindow().getDecorView()).contains("Oscilloscope"));
        asset.findViewById(R.id.tv_applyBorrow).performClick();

        BorrowApplyActivity apply = start(BorrowApplyActivity.class, nextStarted(asset));
        // The apply form requests findAudit as it opens; the test waits for it so the form has
        // loaded before it is filled in.
        waitFor(() -> stub.lastRequest("assets/borrow/findAudit") != null);
        apply.findViewById(R.id.et_time).performClick();
        // The date dialog is accepted unchanged, which is why returnTime below starts with today's
        // date.
        AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        settle();
        ((EditText) apply.findViewById(R.id.et_cause)).setText("Lab practice");
        ((EditText) apply.findViewById(R.id.et_remark)).setText("With probes");
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("assets/borrow/addBorrows") != null);
        LoggedRequest sent = stub.lastRequest("assets/borrow/addBorrows");
        // assetsList is a JSON array with one entry: asset id 1 with the remark typed above.
        assertEquals("[{\"id\":1,\"remark\":\"With probes\"}]", sent.param("assetsList"));
        assertEquals("Lab practice", sent.param("cause"));
        assertTrue(sent.param("returnTime").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Success is shown by the screen finishing, after which the latest toast must be the
        // ApplySuccess string.
        waitFor(apply::isFinishing);
        assertEquals(apply.getString(R.string.ApplySuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherTracksMyRequestsAndOpensOne() {
        loggedInAs("teacher");
        // Flag 29 opens the teacher's own requests.
        BorrowManagerAcitivity mine = start(BorrowManagerAcitivity.class, workTile(null, R.id.borrow_recyclerview, 29));
        // tapRow taps the first row of the fragment's list; that list was loaded with status 0.
        tapRow(mine, MainTest.fragment(mine, BorrowManagerFragment.class).getView().findViewById(R.id.recyclerView), 0);
        assertEquals("0", stub.lastRequest("assets/borrow/borrowsList").param("status"));
        Intent started = nextStarted(mine);
        // The detail screen is started with the same type 29 the list was opened with.
        assertEquals(29, started.getIntExtra("type", 0));
        BorrowDetailActivity request = start(BorrowDetailActivity.class, started);
        waitFor(() -> stub.lastRequest("assets/borrow/detail") != null);
        assertEquals("1", stub.lastRequest("assets/borrow/detail").param("id"));
        settle();
        // Both the view and the expected string resource are given by raw id.
        assertEquals(request.getString(2131689860), AppTestSupport.text(request, 2131297264));
        assertTrue(shownText(request.getWindow().getDecorView()).contains("Oscilloscope"));
    }

    @Test
    public void requestDetailsThatArriveWhileTheirScreensAreInTheBackgroundShowWhenEachComesBack() {
        loggedInAs("teacher");
        // Only create() runs, so neither screen is started or resumed when its detail response
        // comes back.
        ActivityController<BorrowDetailActivity> first = Robolectric.buildActivity(BorrowDetailActivity.class,
                AppTestSupport.intent(BorrowDetailActivity.class).putExtra("id", 1).putExtra("type", 29)).create();
        ActivityController<BorrowDetailActivity> second = Robolectric.buildActivity(BorrowDetailActivity.class,
                AppTestSupport.intent(BorrowDetailActivity.class).putExtra("id", 2).putExtra("type", 29)).create();
        // Both detail requests must be logged before settle delivers the responses to the
        // background screens.
        waitFor(() -> stub.requests("assets/borrow/detail").size() == 2);
        settle();
        // Bringing each screen to the front afterwards must still show its own asset: id 1 the
        // oscilloscope, id 2 the signal generator.
        first.start().resume();
        second.start().resume();
        assertTrue(shownText(first.get().getWindow().getDecorView()).contains("Oscilloscope"));
        assertTrue(shownText(second.get().getWindow().getDecorView()).contains("Signal generator"));
    }

    @Test
    public void aNewRequestFromMyListTakesTheTickedAssetsToTheForm() {
        loggedInAs("teacher");
        BorrowManagerAcitivity mine = start(BorrowManagerAcitivity.class, workTile(null, R.id.borrow_recyclerview, 29));
        // The add button opens the goods list with type 1, in which rows can be ticked for a new
        // request.
        mine.findViewById(R.id.tv_add).performClick();
        Intent started = nextStarted(mine);
        assertEquals(1, started.getIntExtra("type", 0));
        BorrowGoodsActivity goods = start(BorrowGoodsActivity.class, started);
        RecyclerView list = goods.findViewById(2131296834);
        // Rows 0 and 1 are ticked; the wait and layout are repeated before each tap so the holder
        // for that row exists when it is fetched.
        for (int row = 0; row < 2; row++) {
            waitFor(() -> list.getAdapter().getItemCount() > 1);
            StartTest.layout(goods);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(2131297054).performClick();
        }
        // Confirms the ticked rows and starts the apply form.
        goods.findViewById(2131297068).performClick();
        BorrowApplyActivity apply = start(BorrowApplyActivity.class, nextStarted(goods));
        waitFor(() -> stub.lastRequest("assets/borrow/findAudit") != null);
        // Two ticked assets give two entries in the beanMap extra and two rows in the form's goods
        // list.
        assertEquals(2, ((Map<?, ?>) apply.getIntent().getSerializableExtra("beanMap")).size());
        assertEquals(2, ((android.view.ViewGroup) apply.findViewById(R.id.ll_goods_list_parent)).getChildCount());
    }

    @Test
    public void adminConfirmsAReturnThenApprovesARequestWithARemark() {
        loggedInAs("teacher");
        // The teacher login is used with the TRAININGADMIN role on the tile; flag 30 opens the
        // requests to approve.
        BorrowManagerAcitivity requests = start(BorrowManagerAcitivity.class, workTile("TRAININGADMIN", R.id.borrow_recyclerview, 30));
        RecyclerView list = MainTest.fragment(requests, BorrowManagerFragment.class).getView().findViewById(R.id.recyclerView);
        // At least three rows are needed because the third row is the one whose return is
        // confirmed.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertEquals("0", stub.lastRequest("assets/borrow/auditList").param("status"));
        StartTest.layout(requests);
        // Tapping the status of row 2 opens a confirm dialog, and confirming it sends audit for
        // that row, id 3.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_borrow_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        waitFor(() -> stub.lastRequest("assets/borrow/audit") != null);
        assertEquals("3", stub.lastRequest("assets/borrow/audit").param("id"));
        settle();
        // Clearing the log means the audit request awaited below can only be the approval, not the
        // return confirmation sent above.
        stub.clearRequests();
        tapRow(requests, list, 0);
        BorrowDetailActivity request = start(BorrowDetailActivity.class, nextStarted(requests));
        waitFor(() -> stub.lastRequest("assets/borrow/detail") != null);
        settle();
        // submitWithRemark presses the button given by raw id and enters the remark to send.
        AppTestSupport.submitWithRemark(request, 2131296663, "Return by Friday");
        waitFor(() -> stub.lastRequest("assets/borrow/audit") != null);
        LoggedRequest sent = stub.lastRequest("assets/borrow/audit");
        // Joining the three values checks id 1, type 1 and the remark in one comparison.
        assertEquals("1 1 Return by Friday", sent.param("id") + " " + sent.param("type") + " " + sent.param("remark"));
        waitFor(request::isFinishing);
    }
}
