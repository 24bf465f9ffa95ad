/*
 * Drives the inventory task screens and the scrapped-asset storeroom under Robolectric against a
 * stub server. Most tests reach a task through tapMyFirstTask, which lists the counting tasks of
 * flag 51 and taps one part of the first row, and then through openTask, which starts the task
 * screen and waits for its assets of task id 1. Pickers, date dialogs and result intents are
 * handled by hand, and the test starts each screen from the intent recorded by nextStarted. Before
 * waiting for a request the tests clear the stub's log wherever an earlier request to the same
 * path could otherwise satisfy lastRequest.
 */
package com.selrolin.smarttraining;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.work.inventory.InventoryManagerAcitivity;
import com.selrolin.smarttraining.ui.work.inventory.InventoryManagerFragment;
import com.selrolin.smarttraining.ui.work.inventory.add.AddInventoryActivity;
import com.selrolin.smarttraining.ui.work.inventory.add.UserListActivity;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryDetailsFragment;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryGoodsActivity;
import com.selrolin.smarttraining.ui.work.inventory.result.InventoryResultActivity;
import com.selrolin.smarttraining.ui.work.inventory.terminal.TerminalActivity;
import com.selrolin.smarttraining.ui.work.inventory.terminal.TerminalResultActivity;
import com.selrolin.smarttraining.ui.work.property.edit.AddAssetsActivity;
import com.selrolin.smarttraining.ui.work.scraps.ScrapsAssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.scraps.ScrapsMainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.pick;
import static com.selrolin.smarttraining.AppTestSupport.resume;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.tapRow;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.AppTestSupport.workTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inventory: creating a task (I1), browsing tasks (I2), counting one (I3), a terminal count (I4); the scrapped-asset storeroom (H8). */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    /**
     * Stub server whose request log the tests read; it is assigned in setUp before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void adminCreatesATaskForARoomWithACountingTeacher() {
        loggedInAs("teacher");
        // Flag 27 lists all tasks, and its list request carries no type, unlike the flag 51 list,
        // which sends type 1.
        InventoryManagerAcitivity tasks = start(InventoryManagerAcitivity.class, workTile(null, R.id.assets_recyclerview, 27));
        waitFor(() -> stub.lastRequest("checks/checksList") != null);
        assertNull(stub.lastRequest("checks/checksList").param("type"));
        tasks.findViewById(R.id.tvAdd).performClick();
        AddInventoryActivity add = start(AddInventoryActivity.class, nextStarted(tasks));
        ((EditText) add.findViewById(R.id.et_name)).setText("June inventory, Lab 2");
        add.findViewById(R.id.tv_adminname).performClick();
        // Choosing the second counting teacher gives userIds 4.
        pick(add, 1);
        add.findViewById(R.id.tv_date).performClick();
        // The date dialog is accepted unchanged, so okTime is today's date.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        settle();
        add.findViewById(R.id.tv_department).performClick();
        Intent pickDepartment = nextStarted(add);
        UserListActivity departments = start(UserListActivity.class, pickDepartment);
        tapRow(departments, departments.findViewById(R.id.recyclerview), 0);
        // Robolectric does not deliver activity results, so the department list's result is handed
        // back to the add screen under request code 120.
        Shadows.shadowOf(add).receiveResult(pickDepartment, 120, Shadows.shadowOf(departments).getResultIntent());
        add.findViewById(R.id.tv_area).performClick();
        // pick(add, 0, 0, 0) takes the first entry at each of three levels, which gives the
        // building, floor and room in tv_area.
        pick(add, 0, 0, 0);
        assertEquals("Chen Jie", text(add, R.id.tv_adminname));
        assertEquals("Training Building A-Floor 1-Lab 2", text(add, R.id.tv_area));
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("checks/addChecks") != null);
        LoggedRequest sent = stub.lastRequest("checks/addChecks");
        // The task name goes out as the number parameter.
        assertEquals("June inventory, Lab 2", sent.param("number"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.param("okTime"));
        // The chosen department and area go out as separate ids: department 1, areas 1, floors 1,
        // classroom 2.
        assertEquals("1 1 1 2", sent.param("department") + " " + sent.param("areas") + " " + sent.param("floors") + " " + sent.param("classroom"));
        assertEquals("4", sent.param("userIds"));
        waitFor(add::isFinishing);
    }

    @Test
    public void counterBrowsesMyTasksAndOpensOneWithItsCounts() {
        loggedInAs("teacher");
        Intent started = tapMyFirstTask(null, R.id.un_check_ll);
        // Tapping the un_check_ll part of the row opens the task with type 51.
        assertEquals(51, started.getIntExtra("type", 0));
        InventoryGoodsActivity task = openTask(started);
        assertEquals("May inventory, Lab 2", text(task, 2131297079));
        assertEquals("4", text(task, 2131296461));
        assertEquals(View.VISIBLE, task.findViewById(2131296318).getVisibility());
        RecyclerView assets = MainTest.fragment(task, InventoryDetailsFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> assets.getAdapter().getItemCount() > 0);

        stub.clearRequests();
        // The tab given by raw id asks for the assets in status 2.
        task.findViewById(2131296452).performClick();
        // Pausing the screen before the response is applied means the status 2 data arrives while
        // it is in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(task);
        waitFor(() -> stub.lastRequest("checks/views") != null);
        assertEquals("2", stub.lastRequest("checks/views").param("status"));
        settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(task);
        // After resuming, the second fragment of the pager still shows the rows that arrived while
        // paused.
        RecyclerView second = task.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertTrue(second.getAdapter().getItemCount() > 0);
        ((ViewPager) task.findViewById(2131297329)).setCurrentItem(2);
        // Moving the pager to its third page loads that page with status 3.
        waitFor(() -> "3".equals(stub.lastRequest("checks/views").param("status")));
    }

    @Test
    public void areaManagerScansAnAssetCompletesItsCountAndClearsTheTask() {
        loggedInAs("teacher");
        InventoryGoodsActivity task = openTask(tapMyFirstTask("AREAS", R.id.scan_tv));
        // An unknown code gives a toast and starts nothing.
        scan(task, "XX-404");
        waitFor(() -> "Nothing is registered under the code XX-404".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(task));
        scan(task, "A-0001");
        // A known code is looked up through smart/device with the code as sign before the result
        // screen starts.
        waitFor(() -> "A-0001".equals(stub.lastRequest("smart/device").param("sign")));
        settle();
        Intent started = nextStarted(task);
        assertEquals(51, started.getIntExtra("type", 0));
        InventoryResultActivity result = start(InventoryResultActivity.class, started);
        // The result screen loads both the task detail and asset 1 before anything can be done on
        // it.
        waitFor(() -> stub.lastRequest("checks/detail") != null && stub.lastRequest("assets/detail") != null);
        assertEquals("1", stub.lastRequest("assets/detail").param("id"));
        settle();
        result.findViewById(R.id.tv_inventory_do1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInventoryOk).performClick();
        waitFor(() -> stub.lastRequest("checks/checks") != null);
        // editAssets is read once only checks/checks has been awaited, so it must already have
        // been logged by then.
        assertEquals("1", stub.lastRequest("checks/editAssets").param("id"));
        assertEquals("", stub.lastRequest("checks/editAssets").param("content"));
        // Joining id and type checks task 1 and type 3 in one comparison.
        assertEquals("1 3", stub.lastRequest("checks/checks").param("id") + " " + stub.lastRequest("checks/checks").param("type"));
        waitFor(result::isFinishing);

        // resume brings the task screen back once the result screen has finished.
        resume(task);
        task.findViewById(2131297142).performClick();
        settle();
        Dialog clear = ShadowDialog.getLatestDialog();
        // The clear dialog's count text starts with 4 and a space, so a count such as 40 would not
        // match.
        assertTrue(((TextView) clear.findViewById(R.id.tvInventoryNum)).getText().toString().startsWith("4 "));
        clear.findViewById(R.id.tvInventoryOk).performClick();
        // Confirming the clear sends checks/checks with type 5 for task caId 1.
        waitFor(() -> "5".equals(stub.lastRequest("checks/checks").param("type")));
        assertEquals("1", stub.lastRequest("checks/checks").param("caId"));
    }

    @Test
    public void counterAddsAnAssetFoundInTheRoomToTheTask() {
        loggedInAs("teacher");
        InventoryGoodsActivity task = openTask(tapMyFirstTask(null, R.id.scan_tv));
        task.findViewById(2131297140).performClick();
        Intent started = nextStarted(task);
        // Adding an asset from a task passes addType 2 and the task id in cid.
        assertEquals("2 1", started.getIntExtra("addType", 0) + " " + started.getIntExtra("cid", 0));
        AddAssetsActivity add = start(AddAssetsActivity.class, started);
        // Each index is a form row; null marks rows set by a picker, such as 4, 5, 7 and 11, or
        // rows left empty.
        String[] texts = {"Oscilloscope", null, null, "Unit", null, null, null, null, null, "SC-0099", "DS1104", null, "3100"};
        for (int row = 0; row < texts.length; row++) {
            if (texts[row] != null) {
                ((EditText) formRow(add, row).findViewById(R.id.et_content)).setText(texts[row]);
            }
        }
        formRow(add, 4).findViewById(R.id.llItemMain).performClick();
        pick(add, 0);
        formRow(add, 5).findViewById(R.id.llItemMain).performClick();
        // Rows 5 and 7 are three-level pickers, each given its first entry at every level.
        pick(add, 0, 0, 0);
        formRow(add, 7).findViewById(R.id.llItemMain).performClick();
        pick(add, 0, 0, 0);
        add.findViewById(R.id.tv_submit).performClick();
        settle();
        // Row 11, the buy time, is still empty, so the submit stops at a toast and no addAssets
        // request is sent.
        assertEquals(add.getString(R.string.please_select_buytime), ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("checks/addAssets"));
        // Row 11 opens a date dialog, accepted unchanged.
        formRow(add, 11).findViewById(R.id.llItemMain).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        settle();
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("checks/addAssets") != null);
        LoggedRequest sent = stub.lastRequest("checks/addAssets");
        // name, stateCode and price come from rows 0, 9 and 12; caId is the task id.
        assertEquals("1 Oscilloscope SC-0099 3100", sent.param("caId") + " " + sent.param("name") + " " + sent.param("stateCode") + " " + sent.param("price"));
        waitFor(add::isFinishing);
        // Clearing the log means the wait below only passes if the task screen requests its assets
        // again after it resumes.
        stub.clearRequests();
        resume(task);
        waitFor(() -> stub.lastRequest("checks/views") != null);
    }

    @Test
    public void terminalCountsTheCodesOfTheTasksAssetsAndListsTheOthersAsErrors() {
        loggedInAs("teacher");
        Intent started = tapMyFirstTask(null, R.id.input_tv);
        // The input_tv part of the row opens the terminal screen for task id 1.
        assertEquals(1, started.getIntExtra("id", 0));
        TerminalActivity terminal = start(TerminalActivity.class, started);
        // Submit is disabled until codes have been entered.
        assertFalse(terminal.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) terminal.findViewById(R.id.et_value)).setText("A-0001-01\nA-0002-01\nA-0001-02\nB-0700-01");
        String api = WebUrlUtil.apiBaseUrl;
        // With the base URL changed, the first submit fails; the original value is kept in api so
        // it can be restored.
        WebUrlUtil.apiBaseUrl = "http://127.0.0.1:1/api/";
        int toasts = ShadowToast.shownToastCount();
        terminal.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInventoryOk).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        settle();
        // The failed submit shows exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        WebUrlUtil.apiBaseUrl = api;
        terminal.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInventoryOk).performClick();
        waitFor(() -> stub.lastRequest("checks/checksAssets") != null);
        assertEquals("1", stub.lastRequest("checks/checksAssets").param("useType"));
        String codes = stub.lastRequest("checks/checksAssets").param("nfcNo");
        // Only the three distinct codes are sent in nfcNo, separated by commas.
        assertEquals(3, codes.split(",").length);
        settle();
        TerminalResultActivity result = start(TerminalResultActivity.class, nextStarted(terminal));
        // Two codes belong to the task and count as successes; B-0700 is the one error line.
        assertEquals(result.getString(R.string.inventory_success_count, "2"), text(result, R.id.tv_success_count));
        assertEquals(result.getString(R.string.inventory_errir_cont, 1), text(result, R.id.tv_errir_cont));
        assertEquals("B-0700: not an asset of this inventory\n", shownText(result.findViewById(R.id.ll_chist_parent)));
    }

    @Test
    public void scrapAdminBrowsesTheStoreroomAndOpensAScrappedAsset() {
        loggedInAs("teacher");
        // Flag 42 with the SCRAPADMIN role opens the storeroom.
        ScrapsMainActivity storeroom = start(ScrapsMainActivity.class, workTile("SCRAPADMIN", R.id.assets_recyclerview, 42));
        // The second row is the scrapped asset with id 2, which the detail screen then requests.
        tapRow(storeroom, storeroom.findViewById(R.id.recycler_view), 1);
        Intent started = nextStarted(storeroom);
        assertEquals(2, started.getIntExtra("id", 0));
        ScrapsAssetsDetailActivity asset = start(ScrapsAssetsDetailActivity.class, started);
        waitFor(() -> stub.lastRequest("assets/scraps/detail") != null);
        assertEquals("2", stub.lastRequest("assets/scraps/detail").param("id"));
        settle();
        assertTrue(shownText(asset.getWindow().getDecorView()).contains("Signal generator"));
    }

    /** My counting tasks (the tile of flag 51) listed; that part of the first, ongoing, task's row tapped; the screen it started. */
    private Intent tapMyFirstTask(String role, int part) {
        InventoryManagerAcitivity tasks = start(InventoryManagerAcitivity.class, workTile(role, R.id.assets_recyclerview, 51));
        // At flag 51 the add button is hidden.
        assertEquals(View.GONE, tasks.findViewById(R.id.tvAdd).getVisibility());
        RecyclerView list = MainTest.fragment(tasks, InventoryManagerFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits for more than one row before laying out, then taps the given part of the first
        // row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The list was loaded with type 1.
        assertEquals("1", stub.lastRequest("checks/checksList").param("type"));
        StartTest.layout(tasks);
        list.getChildAt(0).findViewById(part).performClick();
        return nextStarted(tasks);
    }

    /** The task screen started from the list, its assets loaded. */
    private InventoryGoodsActivity openTask(Intent started) {
        InventoryGoodsActivity task = start(InventoryGoodsActivity.class, started);
        waitFor(() -> stub.lastRequest("checks/views") != null);
        // Every test that opens a task opens task 1.
        assertEquals("1", stub.lastRequest("checks/views").param("id"));
        settle();
        return task;
    }

    /** Taps the task screen's scan button and enters the code as the scan. */
    private static void scan(InventoryGoodsActivity task, String code) {
        task.findViewById(2131297141).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With null as the text, find returns the dialog's EditText, into which the code is typed.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(code);
        // The positive button submits the code as a scan.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The form row at that position of the add-asset screen. */
    private static View formRow(AddAssetsActivity add, int row) {
        // Rows are the children of llMainParent in order, so the index matches the texts array of
        // the add test.
        return ((ViewGroup) add.findViewById(R.id.llMainParent)).getChildAt(row);
    }
}
