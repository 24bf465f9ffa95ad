/*
 * Robolectric tests for the smart door and electric box screens, their usage records, and the
 * requests and approvals for using them, all run against the stub backend. Each test logs in,
 * starts a list screen from the intent that tile gives for a labelled entry of the work grid, and
 * waits for its rows with the AttendanceTest helpers. It then clicks a row, starts the next screen
 * from the intent that click produced, and checks shown text, toasts and the parameters the stub
 * logged. Request counts are snapshotted before an action so each wait ends only on a request that
 * action caused.
 */
package com.selrolin.smarttraining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyDoorRecordMianActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyElcMianActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyMianActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartControlActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartElectricActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainDoorActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainElcActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static com.selrolin.smarttraining.AttendanceTest.rowText;
import static com.selrolin.smarttraining.AttendanceTest.rows;
import static com.selrolin.smarttraining.AttendanceTest.switchRole;
import static com.selrolin.smarttraining.AttendanceTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Smart doors and electric boxes, their records, and the requests to use them (jobs G1-G5). */
@RunWith(RobolectricTestRunner.class)
public class SmartDeviceTest {

    /**
     * Stub backend handle whose request log the assertions read; set again before every test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        // Fetched per test; assertions use relative counts or the last request for a path, not
        // absolute totals.
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherOpensADoorFromTheDoorList() {
        loggedInAs("teacher");
        SmartMainDoorActivity doors = start(SmartMainDoorActivity.class, tile(R.id.smart_recyclerview, "Smart doors"));
        RecyclerView list = rows(doors, 3);
        assertEquals("Lab 2 door", rowText(list.getChildAt(0), R.id.item_smart_door_tv));
        // For a plain teacher the usage-record icon on a door row is hidden; the area-manager test
        // below expects it shown.
        assertFalse(list.getChildAt(0).findViewById(R.id.item_smart_door_s).isShown());
        list.getChildAt(0).performClick();
        SmartControlActivity door = start(SmartControlActivity.class, nextStarted(doors));
        waitFor(() -> text(door, R.id.control_name_tv).length() > 0);
        assertEquals("AC-001", text(door, R.id.control_mac_tv));
        assertEquals("Open", text(door, R.id.door_status_tv));

        // Tapping the first tab sends an operation for door id 1 with status 2, and the reply is
        // shown as a toast.
        door.findViewById(R.id.tab_1_tv).performClick();
        waitFor(() -> stub.lastRequest("smart/access/control/operation") != null);
        // settle lets the reply be handled so the toast exists before it is read.
        settle();
        assertEquals("1", stub.lastRequest("smart/access/control/operation").param("id"));
        assertEquals("2", stub.lastRequest("smart/access/control/operation").param("status"));
        assertEquals("Door opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSwitchesOnAnOutletOfAnElectricBox() {
        loggedInAs("teacher");
        SmartMainElcActivity boxes = start(SmartMainElcActivity.class, tile(R.id.smart_recyclerview, "Electric boxes"));
        RecyclerView list = rows(boxes, 3);
        list.getChildAt(0).performClick();
        SmartElectricActivity box = start(SmartElectricActivity.class, nextStarted(boxes));
        waitFor(() -> text(box, R.id.control_name_tv).length() > 0);
        assertEquals("Lab 2 box", text(box, R.id.control_name_tv));

        // The second outlet control sends status 1 and type 2 for box id 1.
        box.findViewById(R.id.smart_ctrl_2).performClick();
        waitFor(() -> stub.lastRequest("smart/electric/box/operation") != null);
        settle();
        assertEquals("1", stub.lastRequest("smart/electric/box/operation").param("id"));
        assertEquals("1", stub.lastRequest("smart/electric/box/operation").param("status"));
        assertEquals("2", stub.lastRequest("smart/electric/box/operation").param("type"));
        assertEquals("Operation succeeded", ShadowToast.getTextOfLatestToast());

        // After an operation the box screen keeps requesting its detail; waiting for one more
        // request proves that polling is running.
        int polls = stub.requests("smart/electric/box/detail").size();
        waitFor(() -> stub.requests("smart/electric/box/detail").size() > polls);
        settle();
        // Once the screen is finished, the log is cleared and the main looper is advanced 3
        // seconds; no new detail request may appear, so polling must stop with the screen.
        box.finish();
        stub.clearRequests();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertNull(stub.lastRequest("smart/electric/box/detail"));
    }

    @Test
    public void areaManagerReadsWhoUsedADoor() {
        loggedInAs("teacher");
        // Switching to the AREAS role is what makes the record icon appear on door rows.
        switchRole("AREAS");
        SmartMainDoorActivity doors = start(SmartMainDoorActivity.class, tile(R.id.smart_recyclerview, "Smart doors"));
        RecyclerView list = rows(doors, 3);
        View record = list.getChildAt(1).findViewById(R.id.item_smart_door_s);
        assertTrue(record.isShown());
        record.performClick();
        ApplyDoorRecordMianActivity records = start(ApplyDoorRecordMianActivity.class, nextStarted(doors));
        RecyclerView used = rows(records, 3);
        // The records screen asks for door id 2 with type 1.
        assertEquals("2", stub.lastRequest("smart/access/control/recordList").param("id"));
        assertEquals("1", stub.lastRequest("smart/access/control/recordList").param("type"));
        assertTrue(AppTestSupport.shownText(used.getChildAt(1)).contains("Chen Jie"));
    }

    @Test
    public void teacherWithoutApprovalAppliesToOpenADoor() {
        loggedInAs("teacher");
        SmartMainDoorActivity doors = start(SmartMainDoorActivity.class, tile(R.id.smart_recyclerview, "Smart doors"));
        rows(doors, 3).getChildAt(1).performClick();
        SmartControlActivity door = start(SmartControlActivity.class, nextStarted(doors));
        // The apply button is shown for a door whose opening has not been approved; the open tab
        // then only raises a toast and sends no operation request.
        waitFor(() -> door.findViewById(R.id.tv_ok).isShown());
        door.findViewById(R.id.tab_1_tv).performClick();
        settle();
        assertEquals("Your request to open this door has not been approved", ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("smart/access/control/operation"));

        door.findViewById(R.id.tv_ok).performClick();
        ApplyOpenActivity apply = start(ApplyOpenActivity.class, nextStarted(door));
        // Waits until the approver list has loaded into the form before filling it in.
        waitFor(() -> AppTestSupport.shownText(apply.findViewById(R.id.ll_approval_parent)).contains("Chen Jie"));
        assertEquals("Lab 5 door", text(apply, R.id.tv_name));
        // pickHour also moves the year wheel one above its minimum; picking 18 and then 20 gives a
        // duration of 20 - 18 = 2 hours.
        pickHour(apply, R.id.tv_start, 18);
        pickHour(apply, R.id.tv_end, 20);
        assertEquals("2", text(apply, R.id.tv_count));
        ((EditText) apply.findViewById(R.id.tv_cause)).setText("Evening practice");
        apply.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the form, which is what ends the wait.
        waitFor(() -> apply.isFinishing());

        // The request body is nested JSON: the door and classroom go in as objects holding only an
        // id, and hour is the computed 2.
        JsonObject sent = stub.lastRequest("smart/openthedoor/addOpen").params;
        assertEquals("2", sent.getAsJsonObject("accessControl").get("id").getAsString());
        assertEquals("3", sent.getAsJsonObject("classroom").get("id").getAsString());
        assertEquals("Evening practice", sent.get("cause").getAsString());
        assertEquals("2", sent.get("hour").getAsString());
        Intent details = nextStarted(apply);
        assertEquals(ApplyOpenDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(45, details.getIntExtra("type", 0));
        ApplyOpenDetailsActivity shown = start(ApplyOpenDetailsActivity.class, details);
        waitFor(() -> text(shown, R.id.tv_apply_code).length() > 0);
        // The submitter's own view of the request shows no audit block.
        assertFalse(shown.findViewById(R.id.ll_audit).isShown());
    }

    @Test
    public void approverPassesAPendingDoorRequest() {
        loggedInAs("teacher");
        ApplyMianActivity requests = start(ApplyMianActivity.class, tile(R.id.smart_recyclerview, "Door-open approvals"));
        RecyclerView list = rows(requests, 3);
        // The approvals list is loaded from the audit list path, not from the applicant's list.
        assertNotNull(stub.lastRequest("smart/openthedoor/auditList"));
        list.getChildAt(0).performClick();
        ApplyOpenDetailsActivity request = start(ApplyOpenDetailsActivity.class, nextStarted(requests));
        // For an approver the audit block appears once the detail has loaded.
        waitFor(() -> request.findViewById(R.id.ll_audit).isShown());
        assertEquals("Evening practice", text(request, R.id.tv_apply_cause));

        // Pass opens a remark dialog; settle lets it be created before it is fetched as the latest
        // dialog.
        request.findViewById(R.id.tv_pass).performClick();
        settle();
        Dialog approval = ShadowDialog.getLatestDialog();
        ((EditText) approval.findViewById(R.id.etRemarkContent)).setText("Agreed");
        approval.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> stub.lastRequest("smart/openthedoor/audit") != null);
        assertEquals("1", stub.lastRequest("smart/openthedoor/audit").param("id"));
        // Request 1 is passed with type 1 and the typed remark.
        assertEquals("1", stub.lastRequest("smart/openthedoor/audit").param("type"));
        assertEquals("Agreed", stub.lastRequest("smart/openthedoor/audit").param("remark"));
        // A second detail request shows that the screen reloads the request after auditing.
        waitFor(() -> stub.requests("smart/openthedoor/detail").size() == 2);
    }

    @Test
    public void myPowerUseRequestShowsItsStepsWithoutApprovalButtons() {
        loggedInAs("teacher");
        ApplyElcMianActivity requests = start(ApplyElcMianActivity.class, tile(R.id.smart_recyclerview, "Power-use requests"));
        rows(requests, 3).getChildAt(0).performClick();
        ApplyOpenDetailsActivity request = start(ApplyOpenDetailsActivity.class, nextStarted(requests));
        // Power-use requests reuse the door request detail screen, with the device label switched
        // to the electric box wording.
        waitFor(() -> text(request, R.id.tv_apply_device).length() > 0);
        assertEquals("1", stub.lastRequest("smart/applyuse/detail").param("id"));
        assertEquals("Electric box", text(request, R.id.tv_apply_device_label));
        assertEquals("Lab 2 box", text(request, R.id.tv_apply_device));
        assertTrue(AppTestSupport.shownText(request.findViewById(R.id.ll_approval)).contains("Chen Jie"));
        // As with the applicant's door request, no audit buttons are shown to the requester.
        assertFalse(request.findViewById(R.id.ll_audit).isShown());
    }
    @Test
    public void aPowerUseFilterKeepsItsTabsStatusAndItsNextPageKeepsTheFilter() throws Exception {
        loggedInAs("teacher");
        ApplyElcMianActivity requests = start(ApplyElcMianActivity.class, tile(R.id.smart_recyclerview, "Power-use requests"));
        rows(requests, 3);
        String path = "smart/applyuse/list";
        int loads = stub.requests(path).size();
        ((ViewGroup) ((ViewGroup) requests.findViewById(R.id.tab_segment)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> stub.requests(path).size() > loads);
        // On this screen the view with id back opens the filter popup.
        requests.findViewById(R.id.back).performClick();
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppTestSupport.find(panel, EditText.class, null).setText("Lab 2");
        panel.findViewById(R.id.screen_confirm_btn).performClick();
        // The filtered request carries both the typed name and the current tab's status.
        waitFor(() -> "Lab 2".equals(stub.lastRequest(path).param("name")));
        assertEquals("1", stub.lastRequest(path).param("status"));
        settle();

        int pages = stub.requests(path).size();
        // Finds the fragment created for tab position 1 and triggers its load-more directly.
        for (Fragment tab : requests.getSupportFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("position") == 1) {
                SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
                // SmartRefreshLayout keeps its listener in a private field, so reflection is used
                // to call onLoadMore without simulating a swipe.
                Field listener = SmartRefreshLayout.class.getDeclaredField("listener");
                listener.setAccessible(true);
                ((OnRefreshLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
            }
        }
        waitFor(() -> stub.requests(path).size() > pages);
        LoggedRequest next = stub.lastRequest(path);
        // Page 2 must still carry status 1 and the name filter; joining the three into one string
        // shows all of them if the assertion fails.
        assertEquals("2 1 Lab 2", next.param("pageNo") + " " + next.param("status") + " " + next.param("name"));
    }

    @Test
    public void resetOnTheDoorAndBoxFiltersClearsTheNameAndReloads() {
        loggedInAs("teacher");
        // The same filter panel behaviour is checked on both the door list and the box list, each
        // with its own list path.
        filterThenReset(start(SmartMainDoorActivity.class, tile(R.id.smart_recyclerview, "Smart doors")), "smart/access/control/list");
        filterThenReset(start(SmartMainElcActivity.class, tile(R.id.smart_recyclerview, "Electric boxes")), "smart/electric/box/list");
    }

    /** Filters the list by a name from its filter panel, then resets the panel: the list is asked for again without it. */
    private void filterThenReset(Activity devices, String path) {
        rows(devices, 3);
        // The filter icon opens a popup whose content view is taken from the latest popup window.
        devices.findViewById(R.id.iv_screen).performClick();
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText name = AppTestSupport.find(panel, EditText.class, null);
        name.setText("Lab 2");
        panel.findViewById(R.id.confirm_btn).performClick();
        // Confirm must send the typed name with the list request.
        waitFor(() -> "Lab 2".equals(stub.lastRequest(path).param("name")));
        int asked = stub.requests(path).size();
        // Reset issues a new list request and clears the name, both in the request and in the
        // field.
        panel.findViewById(R.id.reset_btn).performClick();
        waitFor(() -> stub.requests(path).size() > asked);
        assertEquals("", stub.lastRequest(path).param("name"));
        assertEquals("", name.getText().toString());
    }

    /** Taps the time field, sets the year wheel to next year and the hour wheel to that hour, and confirms. */
    private static void pickHour(Activity form, int field, int hour) {
        form.findViewById(field).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // All wheels of the picker share one parent; the first NumberPicker found is used only to
        // reach it, with the year at index 0 and the hour at index 3.
        ViewGroup wheels = (ViewGroup) AppTestSupport.find(picker.getWindow().getDecorView(), NumberPicker.class, null).getParent();
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        // The year wheel is set one above its minimum, as the helper's description states, before
        // the hour is set.
        year.setValue(year.getMinValue() + 1);
        ((NumberPicker) wheels.getChildAt(3)).setValue(hour);
        // The confirm button is found by its OK text rather than by an id.
        AppTestSupport.find(picker.getWindow().getDecorView(), TextView.class, "OK").performClick();
        settle();
    }
}
