/*
 * Drives the purchasing screens under Robolectric against the stub server, clicking real views and
 * then checking both the screen and the request the app logged. Each test walks a chain of
 * screens: a list opened from a home tile, an action on it, the next intent taken with nextStarted
 * and started by hand, then a wait for the server call. setUp takes the stub from AppTestSupport
 * and logs in as teacher, and a test for another role names that role in the tile it starts from.
 * Replies arrive asynchronously, so they are awaited with waitFor. IsFastClick.lastClickTime is
 * reset before each repeated click, so a time-based click check sees no recent click.
 */
package com.selrolin.smarttraining;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApprovalPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.LaunchPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.PurchaseAddressActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.WarehousingPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.OfferDetailActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.WareDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Purchasing: L1 start and track a request, L2 approve one, L3 pick a supplier's offer, L4 delivery address and stock-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Holds the server whose logged requests the tests inspect; lastRequest gives null while no
     * call to a path is logged, which the negative checks rely on.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
        loggedInAs("teacher");
    }

    @Test
    public void startingAPurchaseRequestPicksTwoSuppliersAndOpensTheNewRequest() {
        ApplyPurchaseActivity requests = start(ApplyPurchaseActivity.class, AppTestSupport.tile("TEACHER", "Purchase requests"));
        AppTestSupport.shownList(requests, R.id.recyclerview);
        requests.findViewById(R.id.tv_add).performClick();
        // Robolectric only records a started intent and does not run it, so the test takes that
        // intent and launches the form itself.
        LaunchPurchaseActivity launch = start(LaunchPurchaseActivity.class, nextStarted(requests));
        ViewGroup goods = launch.findViewById(R.id.ll_goodsMain);
        // The form loads one goods row, and the fields below are filled in that row.
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals("Chen Jie", text(launch.findViewById(R.id.ll_mainApproval), R.id.tv_itemTitle));
        View row = goods.getChildAt(0);
        ((EditText) row.findViewById(R.id.et_consumeName)).setText("Copper wire");
        ((EditText) row.findViewById(R.id.et_typeCode)).setText("2.5mm 100m");
        ((EditText) row.findViewById(R.id.et_trademark)).setText("Bright");
        ((EditText) row.findViewById(R.id.et_unit)).setText("roll");
        ((EditText) row.findViewById(R.id.et_num)).setText("5");
        ((EditText) row.findViewById(R.id.et_remark)).setText("Wiring practice");
        // With no supplier chosen, submit must stop before any network call: a toast names the
        // missing suppliers and no addPurchase request is logged.
        launch.findViewById(R.id.tv_submit).performClick();
        assertEquals(launch.getString(R.string.supplier_need), ShadowToast.getTextOfLatestToast());
        assertNull(stub.lastRequest("consume/purchase/addPurchase"));

        launch.findViewById(R.id.tv_check).performClick();
        // AppTestSupport.pick, given rows 0 and 1, yields an Intent whose formtype extra must be
        // 4, and the two suppliers then appear comma-joined in tv_check.
        assertEquals(4, AppTestSupport.pick(launch, 0, 1).getIntExtra("formtype", 0));
        assertEquals("Bright Lab Supplies Ltd.,City Hardware Co.", text(launch.getWindow().getDecorView(), R.id.tv_check));
        ((TextView) launch.findViewById(R.id.edt_view)).setText("Next term's practice");
        IsFastClick.lastClickTime = 0;
        launch.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("consume/purchase/addPurchase") != null);
        LoggedRequest sent = stub.lastRequest("consume/purchase/addPurchase");
        // Supplier ids are sent comma-joined in the same order as the names shown in tv_check,
        // here 3 and 8.
        assertEquals("3,8", sent.param("supplierIds"));
        assertEquals("Next term's practice", sent.param("cause"));
        // Goods go as a JSON array under params, and the quantity typed as the text "5" must
        // arrive as the number 5.
        JsonArray lines = sent.params.getAsJsonArray("consumePurchaseGoodsList");
        assertEquals(5, lines.get(0).getAsJsonObject().get("num").getAsInt());
        // The form finishes after a successful submit, and only then is the detail intent read.
        waitFor(launch::isFinishing);

        Intent open = nextStarted(launch);
        // The same WareDetailsActivity is reached with type 34 here and with 35 from the approval
        // list.
        assertEquals(34, open.getIntExtra("type", 0));
        WareDetailsActivity detail = start(WareDetailsActivity.class, open);
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_goodsListParent)).getChildCount() == 2);
        // The detail request must use the id from the intent; with no id extra, getIntExtra gives
        // 0 and the expected text is "0".
        assertEquals(String.valueOf(open.getIntExtra("id", 0)), stub.lastRequest("consume/purchase/detail").param("id"));
    }

    @Test
    public void aDepartmentHeadApprovesAPurchaseRequest() {
        ApprovalPurchaseActivity approvals = start(ApprovalPurchaseActivity.class,
                AppTestSupport.tile("DEPARTMENT", "Purchase approvals"));
        RecyclerView rows = AppTestSupport.shownList(approvals, R.id.recyclerview);
        // The list request carries the tile's role, DEPARTMENT, even though setUp logged in as
        // teacher.
        assertEquals("DEPARTMENT", stub.lastRequest("consume/purchase/auditList").role);
        rows.getChildAt(0).findViewById(R.id.item_purchase_layout).performClick();
        Intent open = nextStarted(approvals);
        assertEquals(35, open.getIntExtra("type", 0));
        WareDetailsActivity detail = start(WareDetailsActivity.class, open);
        // The detail is acted on only once ll_bottom is shown, so the click does not land on a
        // screen still loading.
        waitFor(() -> detail.findViewById(R.id.ll_bottom).isShown());

        // AppTestSupport.submitWithRemark uses agree_button and the remark, and the audit must
        // then carry id "1", type "1" and that remark.
        AppTestSupport.submitWithRemark(detail, R.id.agree_button, "Within budget");
        waitFor(() -> stub.lastRequest("consume/purchase/audit") != null);
        LoggedRequest sent = stub.lastRequest("consume/purchase/audit");
        assertEquals("1", sent.param("id"));
        assertEquals("1", sent.param("type"));
        assertEquals("Within budget", sent.param("remark"));
        waitFor(detail::isFinishing);
    }

    @Test
    public void aDepartmentHeadComparesTheOffersAndPicksOne() {
        ApprovalPurchaseActivity approvals = start(ApprovalPurchaseActivity.class,
                AppTestSupport.tile("DEPARTMENT", "Purchase approvals"));
        RecyclerView rows = AppTestSupport.shownList(approvals, R.id.recyclerview);
        // The second row's extra action is look_offer, unlike the first row, which opens the
        // approval detail.
        TextView offers = rows.getChildAt(1).findViewById(R.id.item_purchase_more);
        assertEquals(approvals.getString(R.string.look_offer), offers.getText().toString());
        offers.performClick();
        OfferDetailActivity offer = start(OfferDetailActivity.class, nextStarted(approvals));
        RecyclerView suppliers = offer.findViewById(R.id.layout_null_recycle);
        // Three offers are expected for request 4, which is the id sent to findOffer.
        waitFor(() -> suppliers.getAdapter().getItemCount() == 3);
        assertEquals("4", stub.lastRequest("consume/purchase/findOffer").param("id"));
        // Without a layout pass the RecyclerView has no child rows, and getChildAt would give
        // null.
        StartTest.layout(offer);
        assertEquals("City Hardware Co.", text(suppliers.getChildAt(1), R.id.tv_supplier_name));

        // The findOffer count and the goods row count are taken before the pick, so afterwards the
        // test can see a reload and compare the rows.
        int offerRequests = stub.requests("consume/purchase/findOffer").size();
        int goodsRows = ((ViewGroup) suppliers.getChildAt(1).findViewById(R.id.ll_layout)).getChildCount();
        suppliers.getChildAt(1).findViewById(R.id.tv_status).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup departments = dialog.findViewById(R.id.rgSupplierSumbitDepartments);
        // Two departments are offered; choosing the second gives consumeTeacherId "2", and id "2"
        // comes from the second offer row clicked.
        assertEquals(2, departments.getChildCount());
        ((RadioButton) departments.getChildAt(1)).performClick();
        IsFastClick.lastClickTime = 0;
        dialog.findViewById(R.id.tvSupplierSumbitOk).performClick();
        waitFor(() -> stub.lastRequest("consume/purchase/pitchOn") != null);
        LoggedRequest sent = stub.lastRequest("consume/purchase/pitchOn");
        assertEquals("2", sent.param("id"));
        assertEquals("2", sent.param("consumeTeacherId"));
        // A count rather than lastRequest is used, because a findOffer was already logged by the
        // first load.
        waitFor(() -> stub.requests("consume/purchase/findOffer").size() > offerRequests);
        settle();
        StartTest.layout(offer);
        // After the reload the same row must show the same number of goods, so refreshed goods are
        // not appended twice.
        assertEquals(goodsRows, ((ViewGroup) suppliers.getChildAt(1).findViewById(R.id.ll_layout)).getChildCount());
    }

    @Test
    public void enteringTheDeliveryAddressThenConfirmingTheStockIn() {
        WarehousingPurchaseActivity receiving = start(WarehousingPurchaseActivity.class,
                AppTestSupport.tile("TEACHER", "Purchase receiving"));
        RecyclerView rows = AppTestSupport.shownList(receiving, R.id.recyclerview);
        TextView enter = rows.getChildAt(1).findViewById(R.id.item_purchase_more);
        // The second receiving row offers chose_address, which leads to the address form.
        assertEquals(receiving.getString(R.string.chose_address), enter.getText().toString());
        enter.performClick();
        PurchaseAddressActivity address = start(PurchaseAddressActivity.class, nextStarted(receiving));
        ViewGroup fields = address.findViewById(R.id.ll_rootMain);
        // Submitting the empty form fails on the first check, the contact name, and sends nothing.
        address.findViewById(R.id.tv_submit).performClick();
        assertEquals(address.getString(R.string.valida_contact_name), ShadowToast.getTextOfLatestToast());
        // One value per field row of ll_rootMain, matched by index: contact, phone, address,
        // remark, so the mobile and address asserted below depend on this order.
        String[] values = {"Wang Fang", "13800000002", "Training Building A, Lab 2", "Call before delivery"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.et_itemName)).setText(values[i]);
        }
        settle();
        IsFastClick.lastClickTime = 0;
        address.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> stub.lastRequest("consume/purchase/addressAndPutIn") != null);
        LoggedRequest sent = stub.lastRequest("consume/purchase/addressAndPutIn");
        assertEquals("5", sent.param("id"));
        // type "1" sets the address call apart from the later stock-in call, which uses the same
        // path without type.
        assertEquals("1", sent.param("type"));
        assertEquals("Training Building A, Lab 2", sent.param("address"));
        assertEquals("13800000002", sent.param("mobile"));
        waitFor(address::isFinishing);

        // After the address is saved, the form starts the detail screen where tv_put_in appears.
        WareDetailsActivity detail = start(WareDetailsActivity.class, nextStarted(address));
        waitFor(() -> detail.findViewById(R.id.tv_put_in).isShown());
        // Clearing the log lets lastRequest see only the stock-in call, since the address call
        // used the same path.
        stub.clearRequests();
        detail.findViewById(R.id.tv_put_in).performClick();
        waitFor(() -> stub.lastRequest("consume/purchase/addressAndPutIn") != null);
        assertEquals("5", stub.lastRequest("consume/purchase/addressAndPutIn").param("id"));
        assertNull(stub.lastRequest("consume/purchase/addressAndPutIn").param("type"));
        waitFor(detail::isFinishing);
    }

    /**
     * Reads a TextView's text under parent; an id that is missing gives a NullPointerException,
     * and one for another view type gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
