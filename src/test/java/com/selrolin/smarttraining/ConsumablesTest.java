/*
 * Drives the consumables screens (the catalogue, its add and edit form, stock-in and its record,
 * requests and their approval) against a stub server, logged in as a teacher before each test.
 * Screens are started by hand from the intents the previous screen started, and each submit is
 * checked through the stub's last request for its path, read with param for plain values or
 * through params for nested JSON. Before taps on buttons that go through IsFastClick, the tests
 * set its static lastClickTime to 0, so the time of the previous tap in the test does not count
 * against the next one. catalogue, shownRows and text are shared helpers that give the catalogue
 * intent, a loaded and laid-out list, and a view's text.
 */
package com.selrolin.smarttraining;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.selrolin.smarttraining.ui.work.consumables.management.AddConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesMainActivity;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesRecordActivity;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesWarehActivity;
import com.selrolin.smarttraining.ui.work.consumables.management.LookConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyWantActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApprovalConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.ApplyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Consumables: K1 the catalogue (list, view, add, edit), K2 stock-in and its record, K3 requests, K4 approvals. */
@RunWith(RobolectricTestRunner.class)
public class ConsumablesTest {

    /**
     * Stub server whose request log the tests read; it is assigned in setUp before each test.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
        // Every test in this class runs as the teacher login.
        loggedInAs("teacher");
    }

    @Test
    public void viewingAConsumableAndEditingItSendsTheNewSupplierAndStock() {
        // The tile is looked up by role and label; its puchaseType of 31 is the same value
        // catalogue() puts on its intent.
        Intent tile = AppTestSupport.tile("TEACHER", "Consumables");
        assertEquals(31, tile.getIntExtra("puchaseType", 0));
        ConsumablesMainActivity main = start(ConsumablesMainActivity.class, tile);
        // shownRows returns the list only after it has two rows and has been laid out, so
        // getChildAt(0) is a real row.
        RecyclerView rows = shownRows(main);
        assertEquals("Solder wire", text(rows.getChildAt(0), R.id.consume_name_tv));
        rows.getChildAt(0).performClick();
        LookConsumablesActivity look = start(LookConsumablesActivity.class, nextStarted(main));
        ViewGroup fields = look.findViewById(2131296861);
        // The detail fields are filled from a stub response; once all 10 rows exist, the first one
        // holds the name.
        waitFor(() -> fields.getChildCount() == 10);
        assertEquals("Solder wire", text(fields.getChildAt(0), R.id.content_tv));

        // Opens the edit form, which starts out filled with the item's current values, as the name
        // check shows.
        look.findViewById(2131296506).performClick();
        AddConsumablesActivity edit = start(AddConsumablesActivity.class, nextStarted(look));
        ViewGroup form = edit.findViewById(R.id.root_main_ll);
        assertEquals("Solder wire", ((EditText) form.getChildAt(0).findViewById(R.id.item_input_et)).getText().toString());
        IsFastClick.lastClickTime = 0;
        // Row 2 is the supplier picker; pick(edit, 1) chooses the second entry and returns the
        // picker intent, which carries type 2.
        form.getChildAt(2).findViewById(R.id.item_picker_tv).performClick();
        assertEquals(2, AppTestSupport.pick(edit, 1).getIntExtra("type", 0));
        assertEquals("City Hardware Co.", text(form.getChildAt(2), R.id.item_picker_tv));
        ((EditText) form.getChildAt(6).findViewById(R.id.item_input_et)).setText("50");
        assertTrue(text(form.getChildAt(8), R.id.item_all_price_tv).startsWith("1750"));

        IsFastClick.lastClickTime = 0;
        edit.findViewById(R.id.consum_add_tv).performClick();
        waitFor(() -> stub.lastRequest("consume/editConsume") != null);
        LoggedRequest sent = stub.lastRequest("consume/editConsume");
        assertEquals("1", sent.param("id"));
        // The second supplier in the stub data has id 8.
        assertEquals("8", sent.param("supplierId"));
        // The keeper id 6 and its name are sent unchanged from the loaded item, since this test
        // never picks a keeper.
        assertEquals("6 Zhou Min", sent.param("consumeAdminId") + " " + sent.param("consumeAdminName"));
        assertEquals("50", sent.param("repertoryNum"));
        assertEquals("Solder wire", sent.param("consumeName"));
        waitFor(edit::isFinishing);
        // needRefresh is a static field, so it keeps its value after the edit screen finishes and
        // outlives the activity.
        assertTrue(ConsumablesMainActivity.needRefresh);
    }

    @Test
    public void addingAConsumableNeedsItsKeeperAndSendsTheTotal() {
        ConsumablesMainActivity main = start(ConsumablesMainActivity.class, catalogue());
        main.findViewById(R.id.consum_add_tv).performClick();
        AddConsumablesActivity add = start(AddConsumablesActivity.class, nextStarted(main));
        // Rows by index: 0 name, 1 keeper picker, 2 supplier picker, 4 to 6 the inputs typed here,
        // 7 unit price in its second input.
        ViewGroup form = add.findViewById(R.id.root_main_ll);
        ((EditText) form.getChildAt(0).findViewById(R.id.item_input_et)).setText("Heat-shrink tube");
        ((EditText) form.getChildAt(4).findViewById(R.id.item_input_et)).setText("3mm");
        ((EditText) form.getChildAt(5).findViewById(R.id.item_input_et)).setText("bag");
        ((EditText) form.getChildAt(6).findViewById(R.id.item_input_et)).setText("4");
        ((EditText) form.getChildAt(7).findViewById(R.id.item_input_et_two)).setText("2.5");
        IsFastClick.lastClickTime = 0;
        add.findViewById(R.id.consum_add_tv).performClick();
        // Without a keeper the submit stops at a toast, and no addConsume request is sent.
        assertEquals(add.getString(R.string.consume_item_admin_tag), ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("consume/addConsume"));

        IsFastClick.lastClickTime = 0;
        form.getChildAt(1).findViewById(R.id.item_picker_tv).performClick();
        // The keeper picker is row 1; its intent carries type 1, and choosing its first entry
        // fills the keeper's name.
        assertEquals(1, AppTestSupport.pick(add, 0).getIntExtra("type", 0));
        IsFastClick.lastClickTime = 0;
        form.getChildAt(2).findViewById(R.id.item_picker_tv).performClick();
        // The first supplier entry gives supplierId 3.
        AppTestSupport.pick(add, 0);
        assertEquals("Zhou Min", text(form.getChildAt(1), R.id.item_picker_tv));
        IsFastClick.lastClickTime = 0;
        add.findViewById(R.id.consum_add_tv).performClick();
        waitFor(() -> stub.lastRequest("consume/addConsume") != null);
        LoggedRequest sent = stub.lastRequest("consume/addConsume");
        assertEquals("6", sent.param("consumeAdminId"));
        assertEquals("3", sent.param("supplierId"));
        assertEquals("Heat-shrink tube", sent.param("consumeName"));
        // The total is the stock times the unit price: 4 × 2.5 = 10.
        assertTrue(sent.param("totalMoney").startsWith("10"));
    }

    @Test
    public void puttingAConsumableIntoStockSendsItsSupplierAndTotalAndTheRecordListsTheMoves() {
        ConsumablesMainActivity main = start(ConsumablesMainActivity.class, catalogue());
        RecyclerView rows = shownRows(main);
        // The edit_tv view of the first row opens the stock-in screen for item id 1, not the edit
        // form.
        rows.getChildAt(0).findViewById(R.id.edit_tv).performClick();
        Intent open = nextStarted(main);
        assertEquals(1, open.getIntExtra("id", 0));
        ConsumablesWarehActivity stock = start(ConsumablesWarehActivity.class, open);
        ViewGroup form = stock.findViewById(R.id.root_main_ll);
        // The stock-in form is built from a stub response and has 10 rows once loaded.
        waitFor(() -> form.getChildCount() == 10);
        assertEquals("Solder wire", text(form.getChildAt(0), R.id.tv_input2));
        IsFastClick.lastClickTime = 0;
        stock.findViewById(R.id.tv_btn).performClick();
        // Submitting before a supplier is chosen stops at the check_member toast.
        assertEquals(stock.getString(R.string.check_member), ShadowToast.getTextOfLatestToast());

        IsFastClick.lastClickTime = 0;
        form.getChildAt(4).findViewById(R.id.tv_input).performClick();
        AppTestSupport.pick(stock, 1);
        assertEquals("City Hardware Co.", text(form.getChildAt(4), R.id.tv_input));
        ((EditText) form.getChildAt(6).findViewById(R.id.et_input)).setText("10");
        ((EditText) form.getChildAt(7).findViewById(R.id.et_input2)).setText("3.5");
        // Quantity 10 at a unit price of 3.5 gives a total starting with 35.
        assertTrue(text(form.getChildAt(8), R.id.tv_input2).startsWith("35"));
        IsFastClick.lastClickTime = 0;
        stock.findViewById(R.id.tv_btn).performClick();
        waitFor(() -> stub.lastRequest("consume/putIn") != null);
        LoggedRequest sent = stub.lastRequest("consume/putIn");
        assertEquals("1", sent.param("id"));
        // putIn sends the supplier as a nested JSON object, so its id is read from the raw params
        // instead of with param.
        assertEquals("8", sent.params.getAsJsonObject("supplier").get("id").getAsString());
        assertEquals("10", sent.param("repertoryNum"));
        assertEquals("3.5", sent.param("unitPrice"));
        waitFor(stock::isFinishing);

        IsFastClick.lastClickTime = 0;
        // The delete_tv view of the same row opens the record screen for item id 1, which lists at
        // least two movements.
        rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        ConsumablesRecordActivity record = start(ConsumablesRecordActivity.class, nextStarted(main));
        RecyclerView moves = record.findViewById(R.id.recyclerview);
        waitFor(() -> moves.getAdapter().getItemCount() >= 2);
        assertEquals("1", stub.lastRequest("consume/record").param("id"));
    }

    @Test
    public void requestingTwoConsumablesSendsTheirQuantitiesAndARequestOpensFromTheList() {
        ApplyConsumablesActivity requests = start(ApplyConsumablesActivity.class,
                AppTestSupport.tile("TEACHER", "Consumable requests"));
        RecyclerView rows = AppTestSupport.shownList(requests, R.id.recyclerview);
        rows.getChildAt(0).findViewById(R.id.item_purchase_layout).performClick();
        Intent track = nextStarted(requests);
        // Opening a request from the requester's list passes type 32.
        assertEquals(32, track.getIntExtra("type", 0));
        ApplyDetailActivity detail = start(ApplyDetailActivity.class, track);
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_goodsListParent)).getChildCount() == 2);
        // The requester's view of a request has no approval bar; the approver's view at type 33
        // shows it.
        assertFalse(detail.findViewById(R.id.ll_bottom).isShown());

        // The add button opens the catalogue in choose mode instead of the edit flow.
        requests.findViewById(R.id.tv_add).performClick();
        ConsumablesMainActivity choose = start(ConsumablesMainActivity.class, nextStarted(requests));
        RecyclerView consumables = shownRows(choose);
        // settle after each tap lets the tick take effect before the next row is tapped.
        consumables.getChildAt(0).performClick();
        settle();
        consumables.getChildAt(1).performClick();
        settle();
        // Confirming the choice starts the request form with one goods row for each ticked
        // consumable.
        choose.findViewById(R.id.choose_sub_tv).performClick();
        ApplyWantActivity apply = start(ApplyWantActivity.class, nextStarted(choose));
        ViewGroup goods = apply.findViewById(2131296705);
        assertEquals(2, goods.getChildCount());
        // The form is filled in only once the view given by raw id is shown.
        waitFor(() -> apply.findViewById(2131296672).isShown());

        EditText firstNum = goods.getChildAt(0).findViewById(2131296488);
        // A quantity of 999 is rejected as soon as it is typed: a toast appears and the field is
        // emptied.
        firstNum.setText("999");
        assertEquals(apply.getString(2131689893), ShadowToast.getTextOfLatestToast());
        assertEquals("", firstNum.getText().toString());
        // Each of the two rows gets quantity 2 and a place of use.
        for (int i = 0; i < 2; i++) {
            ((EditText) goods.getChildAt(i).findViewById(2131296488)).setText("2");
            ((EditText) goods.getChildAt(i).findViewById(2131296495)).setText("Lab 3");
        }
        ((EditText) apply.findViewById(2131296682).findViewById(2131296483)).setText("Circuits practice");
        apply.findViewById(2131297231).performClick();
        waitFor(() -> stub.lastRequest("consume/applyConsume") != null);
        LoggedRequest sent = stub.lastRequest("consume/applyConsume");
        // consumeList is a JSON array, one object per row, each with its num.
        JsonArray lines = sent.params.getAsJsonArray("consumeList");
        assertEquals(2, lines.size());
        assertEquals(2, lines.get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals("Circuits practice", sent.param("cause"));
        waitFor(apply::isFinishing);
    }

    @Test
    public void theConsumablesAdminApprovesARequest() {
        ApprovalConsumablesActivity approvals = start(ApprovalConsumablesActivity.class,
                AppTestSupport.tile("CONSUMEADMIN", "Consumable approvals"));
        RecyclerView rows = AppTestSupport.shownList(approvals, R.id.recyclerview);
        // The audit list request is sent under the CONSUMEADMIN role, taken from the tile.
        assertEquals("CONSUMEADMIN", stub.lastRequest("consume/consumeApply/auditList").role);
        rows.getChildAt(0).findViewById(R.id.item_purchase_layout).performClick();
        Intent open = nextStarted(approvals);
        assertEquals(33, open.getIntExtra("type", 0));
        ApplyDetailActivity detail = start(ApplyDetailActivity.class, open);
        // For the approver the bottom bar appears once the request has loaded.
        waitFor(() -> detail.findViewById(R.id.ll_bottom).isShown());

        // Approving with a remark sends audit for request 1 with type 1 and that remark.
        AppTestSupport.submitWithRemark(detail, R.id.agree_button, "Take them from shelf 2");
        waitFor(() -> stub.lastRequest("consume/consumeApply/audit") != null);
        LoggedRequest sent = stub.lastRequest("consume/consumeApply/audit");
        assertEquals("1", sent.param("id"));
        assertEquals("1", sent.param("type"));
        assertEquals("Take them from shelf 2", sent.param("remark"));
        waitFor(detail::isFinishing);
    }

    /** The catalogue as its tile opens it. */
    private static Intent catalogue() {
        // Carries the same title and puchaseType 31 as the tile, so tests can open the catalogue
        // without looking the tile up.
        return intent(ConsumablesMainActivity.class).putExtra("title", "Consumables").putExtra("puchaseType", 31);
    }

    /**
     * Waits for at least two rows, since tests tap rows 0 and 1, and lays the screen out so
     * getChildAt returns those rows.
     */
    private static RecyclerView shownRows(ConsumablesMainActivity main) {
        RecyclerView rows = main.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        StartTest.layout(main);
        return rows;
    }


    /**
     * Throws if the id is absent from the row or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
