/*
 * Drives the supplier screens under Robolectric against a stub server, checking both what the app
 * shows and the requests it sends. Each test logs in as a supplier, starts a screen, clicks and
 * types, then waits for the stub to record a new request before reading its parameters. The
 * ordersTab and list helpers are shared: the first opens the orders tab of the main screen, and
 * the second finds the page fragment for a tab index and waits until its list holds rows and is
 * laid out. Request counts are taken before each action so waitFor can tell a new request from
 * earlier ones.
 */
package com.selrolin.smarttraining;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.supplier.SupplierFragment;
import com.selrolin.smarttraining.ui.supplier.SupplierManagerFragment;
import com.selrolin.smarttraining.ui.supplier.details.SupplierDeliverActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierDetailOneActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierOfferActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierOfferSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The supplier's orders: browsing with tabs and the filter (M1), offering prices (M2), recording a delivery (M3). */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    /**
     * Set in setUp before each test; every assertion on sent parameters reads the requests
     * recorded here.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void supplierFiltersTheOrdersOfATabAndOpensOne() {
        // Returns only after the first tab's first page has rows, so the count taken below already
        // includes that initial load.
        MainActivity main = ordersTab();
        View tabs = MainTest.fragment(main, SupplierFragment.class).getView().findViewById(R.id.tabSegment);
        // Without this count the initial load would already satisfy the wait below, and the status
        // check could read the old request.
        int loads = stub.requests("supplier/workbench/list").size();
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> stub.requests("supplier/workbench/list").size() > loads);
        assertEquals("2", stub.lastRequest("supplier/workbench/list").param("status"));
        // Taken now so the same list object can be clicked after the filter reloads it.
        RecyclerView list = list(main, 1);

        MainTest.fragment(main, SupplierFragment.class).getView().findViewById(R.id.f_sacn_iv).performClick();
        // Robolectric keeps the most recent popup on the application's shadow, so this is the
        // filter popup just opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Row 0 holds the consumable name, row 1 the applicant name and row 2 the start date,
        // matching the consumeName, applyName and startTime checks below.
        ViewGroup rows = popup.getContentView().findViewById(R.id.ll_root);
        ((EditText) rows.getChildAt(0).findViewById(R.id.ed)).setText("Breadboards");
        ((EditText) rows.getChildAt(1).findViewById(R.id.ed)).setText("Wang");
        rows.getChildAt(2).findViewById(R.id.start_time_tv).performClick();
        // Accepting the picker without moving it keeps its initial date, which is why startTime is
        // expected to be today.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        int searches = stub.requests("supplier/workbench/list").size();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> stub.requests("supplier/workbench/list").size() > searches);
        assertEquals("Breadboards", stub.lastRequest("supplier/workbench/list").param("consumeName"));
        assertEquals("Wang", stub.lastRequest("supplier/workbench/list").param("applyName"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stub.lastRequest("supplier/workbench/list").param("startTime"));
        // The filtered search still carries the active tab's status, so filtering does not reset
        // the tab.
        assertEquals("2", stub.lastRequest("supplier/workbench/list").param("status"));
        assertFalse(popup.isShowing());

        // Lets the reload finish and then lays out again, since RecyclerView children exist only
        // after layout.
        settle();
        StartTest.layout(main);
        // The fifth row (index 4) is expected to open order id "5" with number PO-2024-005.
        list.getChildAt(4).performClick();
        Intent detail = nextStarted(main);
        assertEquals(SupplierDetailOneActivity.class.getName(), detail.getComponent().getClassName());
        SupplierDetailOneActivity order = start(SupplierDetailOneActivity.class, detail);
        waitFor(() -> shownText(order.findViewById(R.id.ll_root_main)).contains("PO-2024-005"));
        assertEquals("5", stub.lastRequest("supplier/workbench/detail").param("id"));
        String shown = shownText(order.findViewById(R.id.ll_root_main));
        // The screen text is passed as the message so a failure prints what was actually shown.
        assertTrue(shown, shown.contains("13800000002") && shown.contains("Breadboards"));
    }

    @Test
    public void supplierOffersAPriceForEveryItemAndSeesTheSuccessScreen() {
        // Must come before the activity starts so the screen reads a supplier session.
        loggedInAs("supplier");
        Intent intent = intent(SupplierDetailOneActivity.class).putExtra("id", 2);
        SupplierDetailOneActivity order = start(SupplierDetailOneActivity.class, intent);
        // The action area becomes visible only once the detail has loaded, so confirming earlier
        // could click nothing.
        waitFor(() -> order.findViewById(R.id.userdo_ll).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_confirm).performClick();
        Intent offerIntent = nextStarted(order);
        assertEquals(SupplierOfferActivity.class.getName(), offerIntent.getComponent().getClassName());

        SupplierOfferActivity offer = start(SupplierOfferActivity.class, offerIntent);
        // Without layout the RecyclerView has no child views, and getChildAt below would return
        // null.
        StartTest.layout(offer);
        RecyclerView items = offer.findViewById(R.id.recycleview);
        assertEquals(2, items.getAdapter().getItemCount());
        ((EditText) items.getChildAt(1).findViewById(R.id.editText)).setText("12.5");
        int offers = stub.requests("supplier/workbench/offer").size();
        offer.findViewById(R.id.tv_confirm).performClick();
        // Only the second row has a price, so confirming shows this toast instead of submitting.
        assertEquals(context().getString(R.string.ofer_need_no), ShadowToast.getTextOfLatestToast());
        // An unchanged count proves that no offer request left the app.
        assertEquals(offers, stub.requests("supplier/workbench/offer").size());

        ((EditText) items.getChildAt(0).findViewById(R.id.editText)).setText("160");
        // Checked after both prices are entered, so the total combines both rows' prices.
        assertEquals("1175.00", AppTestSupport.text(offer, R.id.priceTv));
        settle();
        offer.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> stub.requests("supplier/workbench/offer").size() > offers);
        assertEquals("2", stub.lastRequest("supplier/workbench/offer").param("id"));
        // The offer is sent as a JSON body, and offerList keeps row order: index 0 holds 160 and
        // index 1 holds 12.5.
        JsonArray prices = stub.lastRequest("supplier/workbench/offer").params.getAsJsonArray("offerList");
        assertEquals(160.0, prices.get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertEquals(12.5, prices.get(1).getAsJsonObject().get("price").getAsDouble(), 0.001);
        // The success toast and the move to the success screen follow the server's reply, so the
        // test waits for a started activity first.
        waitFor(() -> Shadows.shadowOf(offer).peekNextStartedActivity() != null);
        assertEquals(context().getString(R.string.offer_succes), ShadowToast.getTextOfLatestToast());
        assertEquals(SupplierOfferSuccessActivity.class.getName(), nextStarted(offer).getComponent().getClassName());
    }

    @Test
    public void supplierRecordsTheDeliveryOfAnOrderToDeliver() {
        MainActivity main = ordersTab();
        RecyclerView list = list(main, 0);
        // Row index 3 is expected to show its deliver button and open the delivery screen for id
        // 4.
        View deliverButton = list.getChildAt(3).findViewById(2131297198);
        assertTrue(deliverButton.isShown());
        deliverButton.performClick();
        Intent intent = nextStarted(main);
        assertEquals(SupplierDeliverActivity.class.getName(), intent.getComponent().getClassName());
        // The order id travels as an int extra; 0 is only the default when the extra is missing.
        assertEquals(4, intent.getIntExtra("id", 0));

        SupplierDeliverActivity deliver = start(SupplierDeliverActivity.class, intent);
        deliver.findViewById(R.id.tv_confirm).performClick();
        // With every field empty, the toast names the contact name, the first required field.
        assertEquals(context().getString(R.string.please_input) + context().getString(R.string.input_username),
                ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) deliver.findViewById(R.id.one_et)).setText("Zhao Lei");
        ((EditText) deliver.findViewById(R.id.two_et)).setText("13800000003");
        // Accepting the date picker unchanged fills in today's date, which deliveryTime must start
        // with below.
        deliver.findViewById(R.id.text1).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        ((EditText) deliver.findViewById(R.id.four_et)).setText("Fast Freight");
        ((EditText) deliver.findViewById(R.id.five_et)).setText("FF123456");
        settle();
        deliver.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes only after submitting, so the delivery request has been recorded
        // once this wait ends.
        waitFor(deliver::isFinishing);
        assertEquals("4", stub.lastRequest("supplier/workbench/delivery").param("id"));
        assertEquals("Zhao Lei", stub.lastRequest("supplier/workbench/delivery").param("deliveryContact"));
        assertEquals("FF123456", stub.lastRequest("supplier/workbench/delivery").param("courierCode"));
        // Only the date prefix is compared because the sent value may carry a time after the date.
        assertTrue(stub.lastRequest("supplier/workbench/delivery").param("deliveryTime")
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    /** The supplier's main screen on its orders tab, once the first page of orders has arrived. */
    private static MainActivity ordersTab() {
        loggedInAs("supplier");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Only ACTION_DOWN is dispatched with no click or ACTION_UP, so the bottom tab has to
        // switch on touch down alone.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The supplier fragment is attached asynchronously after the tab switch, so it is polled
        // for.
        waitFor(() -> MainTest.fragment(main, SupplierFragment.class) != null);
        // Called for its wait only: the result is dropped once the first page of orders has
        // arrived.
        list(main, 0);
        return main;
    }

    /** The order list of that tab once it holds rows, laid out. */
    private static RecyclerView list(MainActivity main, int tab) {
        SupplierManagerFragment page = null;
        // Scans the child pages of the supplier fragment; if several match the tab index, the last
        // one wins.
        for (Fragment f : MainTest.fragment(main, SupplierFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof SupplierManagerFragment && f.getArguments().getInt("position") == tab) {
                page = (SupplierManagerFragment) f;
            }
        }
        // If no page has that position argument, page is still null and this line throws a
        // NullPointerException.
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Waits for the adapter to be set and non-empty, which means the page's first load has
        // arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Lays the screen out so the rows exist as child views for getChildAt.
        StartTest.layout(main);
        return list;
    }
}
