/*
 * Drives the fixed-asset screens under Robolectric against a stub server, checking what each
 * screen shows and the parameters of the requests it sends. setUp provides a fresh stub and a
 * teacher login for every test. Each scenario starts one activity and taps its views. It follows
 * the flow by taking the Intent a screen started with nextStarted and starting that activity
 * itself, because Robolectric only records started activities. Picker answers are fed back through
 * the pick helper or by hand with receiveResult. Request checks read the stub's last logged
 * request for a path, so each one only sees the most recent call to that path.
 */
package com.selrolin.smarttraining;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lgc.garylianglib.util.data.ResUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowGoodsActivity;
import com.selrolin.smarttraining.ui.work.property.AssetTranScrapActivity;
import com.selrolin.smarttraining.ui.work.property.MaintainFbActivity;
import com.selrolin.smarttraining.ui.work.property.PropertManagerActivity;
import com.selrolin.smarttraining.ui.work.property.PropertManagerFragment;
import com.selrolin.smarttraining.ui.work.property.RecoveryActivity;
import com.selrolin.smarttraining.ui.work.property.apply.AssetsScrapMaintanApplyActivity;
import com.selrolin.smarttraining.ui.work.property.apply.ScrapApplyActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetTranScrapDetailDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.ScrapsDetailActivity;
import com.selrolin.smarttraining.ui.work.property.edit.EditAssetsMainActivity;
import com.selrolin.smarttraining.ui.work.property.edit.SelectLossActivity;
import com.selrolin.smarttraining.ui.work.property.record.AssetsRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoggedRequest;
import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.text;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Fixed assets: H1 browse and view, H2 edit, H3 apply for one asset, H4 report damage, H5-H7 transfers, repairs, scraps. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /**
     * Replaced in setUp before every test; every lastRequest lookup reads from it.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
        // All tests share this login. Role-specific lists name their own role in the tile, and the
        // stub's logged role is asserted for them.
        loggedInAs("teacher");
    }

    @Test
    public void browsingAssetsOpensAnAssetsDetailAndItsHistory() {
        Intent tile = AppTestSupport.tile("TEACHER", "Fixed assets");
        // The teacher's tile carries assetsType 19; the list is then started with that same
        // Intent.
        assertEquals(19, tile.getIntExtra("assetsType", 0));
        PropertManagerActivity list = start(PropertManagerActivity.class, tile);
        RecyclerView rows = MainTest.fragment(list, PropertManagerFragment.class).getView().findViewById(2131296834);
        // At least two rows must load before any row view is read; row 0 is used for both the
        // detail and the history.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // The asset list request is sent with status "0".
        assertEquals("0", stub.lastRequest("assets/assetsList").param("status"));
        // Laid out before getChildAt is used, since a RecyclerView has no child views until a
        // layout pass.
        StartTest.layout(list);
        assertEquals("Oscilloscope", ((TextView) rows.getChildAt(0).findViewById(R.id.department)).getText().toString());
        // The name part of row 0 opens the detail, and its printcode part opens the history, each
        // through its own started Intent.
        rows.getChildAt(0).findViewById(R.id.name_flag).performClick();
        Intent open = nextStarted(list);
        assertEquals(AssetsDetailActivity.class.getName(), open.getComponent().getClassName());
        AssetsDetailActivity detail = start(AssetsDetailActivity.class, open);
        // The detail counts as loaded once its container holds more than ten child views.
        waitFor(() -> ((ViewGroup) detail.findViewById(2131296720)).getChildCount() > 10);
        // The detail is requested for asset 1, the id carried by row 0's Intent.
        assertEquals("1", stub.lastRequest("assets/detail").param("id"));
        settle();
        rows.getChildAt(0).findViewById(R.id.printcode).performClick();
        Intent history = nextStarted(list);
        AssetsRecordActivity record = start(AssetsRecordActivity.class, history);
        RecyclerView records = record.findViewById(R.id.recyclerView);
        waitFor(() -> records.getAdapter().getItemCount() >= 2);
        assertEquals("1", stub.lastRequest("assets/record").param("id"));
    }

    @Test
    public void editingAnAssetPicksItsKeeperAndLossStateAndSendsTheForm() {
        // Starts the detail directly with the Intent a list row would build, for asset 1.
        AssetsDetailActivity detail = start(AssetsDetailActivity.class, detailIntent(1));
        // The edit entry appears only after the detail has loaded, so the tap waits for its
        // visibility.
        waitFor(() -> detail.findViewById(2131297113).getVisibility() == View.VISIBLE);
        detail.findViewById(2131297113).performClick();
        EditAssetsMainActivity edit = start(EditAssetsMainActivity.class, nextStarted(detail));
        ViewGroup rows = edit.findViewById(2131296720);
        EditText name = rows.getChildAt(0).findViewById(2131296485);
        assertEquals("Oscilloscope", name.getText().toString());
        name.setText("Oscilloscope, bench 3");

        // Row 7 starts a picker with type 9; once pick answers it, the row shows the chosen name.
        rows.getChildAt(7).findViewById(2131296860).performClick();
        assertEquals(9, AppTestSupport.pick(edit, 0).getIntExtra("type", 0));
        assertEquals("Wang Fang", ((TextView) rows.getChildAt(7).findViewById(2131297088)).getText().toString());
        edit.findViewById(2131297158).performClick();
        // The loss state is chosen through SelectLossActivity; afterwards the field shows a fixed
        // string resource.
        assertEquals(SelectLossActivity.class.getName(), AppTestSupport.pick(edit, 1).getComponent().getClassName());
        assertEquals(edit.getString(2131689600), text(edit, 2131297158));

        settle();
        edit.findViewById(2131297231).performClick();
        waitFor(() -> stub.lastRequest("assets/editAssets") != null);
        LoggedRequest sent = stub.lastRequest("assets/editAssets");
        assertEquals("1", sent.param("id"));
        assertEquals("Oscilloscope, bench 3", sent.param("name"));
        // admin is a nested object in the request body, so its id is read through the JSON object
        // rather than as a flat param.
        assertEquals("2", sent.params.getAsJsonObject("admin").get("id").getAsString());
        assertEquals("2", sent.param("lossStatus"));
        assertEquals("1", sent.param("getWay"));
        waitFor(() -> edit.isFinishing());
        // The save leaves the detail's static needRefresh flag set.
        assertTrue(AssetsDetailActivity.needRefresh);
    }

    @Test
    public void applyingToTransferAnAssetPicksTheNewPlaceShowsItsApproversAndOpensTheRequest() {
        AssetsDetailActivity detail = start(AssetsDetailActivity.class, detailIntent(1));
        // isShown is awaited rather than VISIBLE, so the transfer button and all its parents must
        // be visible.
        waitFor(() -> detail.findViewById(2131297261).isShown());
        detail.findViewById(2131297261).performClick();
        Intent open = nextStarted(detail);
        // The detail opens the shared apply screen with the transfer title.
        assertEquals("Transfer request", open.getStringExtra("title"));
        AssetsScrapMaintanApplyActivity apply = start(AssetsScrapMaintanApplyActivity.class, open);
        waitFor(() -> apply.findViewById(R.id.tv_department) != null);

        apply.findViewById(R.id.tv_department).performClick();
        // The department picker is started with type 11, and entry 1 is chosen.
        assertEquals(11, AppTestSupport.pick(apply, 1).getIntExtra("type", 0));
        assertEquals("Mechanical Engineering", text(apply, R.id.tv_department));
        apply.findViewById(R.id.tv_area).performClick();
        // The area pick walks three levels with indices 1, 0 and 2, and the field shows the levels
        // joined with hyphens.
        assertEquals("2", AppTestSupport.pick(apply, 1, 0, 2).getStringExtra("id"));
        assertEquals("Training Building B-Floor 1-Room 101", text(apply, R.id.tv_area));
        // Choosing an area triggers the approver lookup, which sends classroomId 4; that is also
        // the classroom the request sends later.
        waitFor(() -> stub.lastRequest("assets/transfer/findAudit") != null);
        assertEquals("4", stub.lastRequest("assets/transfer/findAudit").param("classroomId"));
        // The approval process must draw at least two entries before the test submits.
        waitFor(() -> ((ViewGroup) apply.findViewById(R.id.llApprolProcess)).getChildCount() >= 2);
        ((EditText) apply.findViewById(R.id.edt_content)).setText("Moved to the new lab");

        settle();
        apply.findViewById(R.id.llBottom1).performClick();
        waitFor(() -> stub.lastRequest("assets/transfer/addTransfer") != null);
        LoggedRequest sent = stub.lastRequest("assets/transfer/addTransfer");
        // assetsIds carries only asset 1, the asset whose detail started the flow.
        assertEquals("1", sent.param("assetsIds"));
        assertEquals("2", sent.params.getAsJsonObject("department").get("id").getAsString());
        assertEquals("4", sent.params.getAsJsonObject("classroom").get("id").getAsString());
        assertEquals("Moved to the new lab", sent.param("cause"));
        waitFor(apply::isFinishing);
        // After finishing, the apply screen has started the new request's detail with type 20 and
        // an id of at least 1000.
        Intent request = nextStarted(apply);
        assertEquals(AssetTranScrapDetailDetailActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(20, request.getIntExtra("type", 0));
        assertTrue(Integer.parseInt(request.getStringExtra("id")) >= 1000);
    }

    @Test
    public void reportingDamageForTwoAssetsSendsOneRepairLinePerAsset() {
        PropertManagerActivity list = start(PropertManagerActivity.class,
                intent(PropertManagerActivity.class).putExtra("title", "Fixed assets").putExtra("assetsType", 19));
        RecyclerView rows = MainTest.fragment(list, PropertManagerFragment.class).getView().findViewById(2131296834);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        StartTest.layout(list);
        // Each list row has its own repair button, so the apply screen opens with that row's asset
        // as its only line.
        rows.getChildAt(0).findViewById(R.id.reported_repair).performClick();
        ScrapApplyActivity apply = start(ScrapApplyActivity.class, nextStarted(list));
        ViewGroup goods = apply.findViewById(R.id.llGoodsListParent);
        assertEquals(1, goods.getChildCount());
        waitFor(() -> apply.findViewById(R.id.llApprovalParent).isShown());
        // The approver row shows the name the stub returns for this request.
        assertEquals("Chen Jie", ((TextView) apply.findViewById(R.id.llApprovalParent).findViewById(R.id.tvName)).getText().toString());

        apply.findViewById(R.id.tvAddGoods).performClick();
        Intent choose = nextStarted(apply);
        // The goods picker is started with type 16; its second row is selected and confirmed.
        assertEquals(16, choose.getIntExtra("type", 0));
        BorrowGoodsActivity picker = start(BorrowGoodsActivity.class, choose);
        RecyclerView assets = picker.findViewById(2131296834);
        waitFor(() -> assets.getAdapter().getItemCount() >= 2);
        StartTest.layout(picker);
        assets.getChildAt(1).performClick();
        settle();
        picker.findViewById(2131297068).performClick();
        // The picker's result is delivered to the apply screen by hand, which adds a second goods
        // line.
        Shadows.shadowOf(apply).receiveResult(choose, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertEquals(2, goods.getChildCount());

        // Every line needs its text fields filled; both get the same supplier and a price of 120.
        for (int i = 0; i < 2; i++) {
            View row = goods.getChildAt(i);
            ((EditText) row.findViewById(R.id.et_ScarpInfoContet)).setText("No picture " + i);
            ((EditText) row.findViewById(R.id.et_supplier)).setText("Bright Lab Supplies Ltd.");
            ((EditText) row.findViewById(R.id.et_price)).setText("120");
        }
        settle();
        apply.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> stub.lastRequest("assets/maintain/addMaintain") != null);
        // One JSON object per asset is sent in assetsMaintainList; the price is read under the
        // request's pirce key.
        JsonArray lines = stub.lastRequest("assets/maintain/addMaintain").params.getAsJsonArray("assetsMaintainList");
        assertEquals(2, lines.size());
        assertEquals("120", lines.get(1).getAsJsonObject().get("pirce").getAsString());
        // The added asset 2 is found by searching the array text, since its position in the array
        // is not asserted.
        assertTrue(lines.toString().contains("\"assetsId\":2"));
        waitFor(apply::isFinishing);
    }

    @Test
    public void aDepartmentHeadApprovesATransferFromTheApprovalList() {
        Intent tile = AppTestSupport.tile("DEPARTMENT", "Transfer approvals");
        AssetTranScrapActivity list = start(AssetTranScrapActivity.class, tile);
        RecyclerView rows = AppTestSupport.shownList(list, R.id.recyclerView);
        // The DEPARTMENT tile makes the list request go out logged with that role.
        assertEquals("DEPARTMENT", stub.lastRequest("assets/transfer/departmentList").role);
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        // Rows here open the shared request detail with type 21, where the apply flow above
        // started it with 20.
        assertEquals(21, open.getIntExtra("type", 0));
        AssetTranScrapDetailDetailActivity detail = start(AssetTranScrapDetailDetailActivity.class, open);
        waitFor(() -> detail.findViewById(2131296687).isShown());
        assertEquals("1", stub.lastRequest("assets/transfer/detail").param("id"));
        // After loading, the detail's process container holds at least four children.
        assertTrue(((ViewGroup) detail.findViewById(2131296735)).getChildCount() >= 4);

        AppTestSupport.submitWithRemark(detail, 2131296663, "Fine by the department");
        waitFor(() -> stub.lastRequest("assets/transfer/audit") != null);
        LoggedRequest sent = stub.lastRequest("assets/transfer/audit");
        assertEquals("1", sent.param("id"));
        // A department approval sends type "1", with the remark under departmentRemark.
        assertEquals("1", sent.param("type"));
        assertEquals("Fine by the department", sent.param("departmentRemark"));
        waitFor(detail::isFinishing);
    }

    @Test
    public void theTrainingAdminOpensARepairAndGivesTheMaintenanceFeedback() {
        AssetTranScrapActivity list = start(AssetTranScrapActivity.class, AppTestSupport.tile("TRAININGADMIN", "Repairs"));
        RecyclerView rows = AppTestSupport.shownList(list, R.id.recyclerView);
        // The repair list for this role is fetched from maintainList and opens
        // ScrapsDetailActivity.
        assertEquals("TRAININGADMIN", stub.lastRequest("assets/maintain/maintainList").role);
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        assertEquals(ScrapsDetailActivity.class.getName(), open.getComponent().getClassName());
        ScrapsDetailActivity detail = start(ScrapsDetailActivity.class, open);
        ViewGroup items = detail.findViewById(R.id.ll_goodsListParent);
        waitFor(() -> items.getChildCount() >= 2);
        View first = items.getChildAt(0);
        // For this role the first item shows its button row, and tv_rerelease in it starts the
        // feedback form.
        assertTrue(first.findViewById(R.id.ll_button).isShown());
        first.findViewById(R.id.tv_rerelease).performClick();

        MaintainFbActivity feedback = start(MaintainFbActivity.class, nextStarted(detail));
        ViewGroup fields = feedback.findViewById(R.id.ll_root_main);
        // The first field is prefilled with the requested repair item.
        assertEquals("Replace probe", ((EditText) fields.getChildAt(0).findViewById(R.id.et_info)).getText().toString());
        feedback.findViewById(R.id.property_fixfb).performClick();
        // Submitting with the required fields empty only shows a toast that starts with the
        // please-input text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(feedback.getString(R.string.please_input)));
        ((EditText) fields.getChildAt(1).findViewById(R.id.et_info)).setText("Replaced the probe and its cable");
        ((EditText) fields.getChildAt(3).findViewById(R.id.et_info)).setText("110");
        ((EditText) fields.getChildAt(4).findViewById(R.id.et_info)).setText("Campus repair shop");
        settle();
        // The second submit is made after fields 1, 3 and 4 are filled and pending work has
        // settled.
        feedback.findViewById(R.id.property_fixfb).performClick();
        waitFor(() -> stub.lastRequest("assets/maintain/feedback") != null);
        LoggedRequest sent = stub.lastRequest("assets/maintain/feedback");
        assertEquals("1", sent.param("id"));
        // The feedback sends the actual items and price under realityItems and realityPrice.
        assertEquals("Replaced the probe and its cable", sent.param("realityItems"));
        assertEquals("110", sent.param("realityPrice"));
        waitFor(feedback::isFinishing);
        assertTrue(ScrapsDetailActivity.needRefresh);
    }

    @Test
    public void aDepartmentHeadPassesARepairRequest() {
        AssetTranScrapActivity list = start(AssetTranScrapActivity.class, AppTestSupport.tile("DEPARTMENT", "Repair approvals"));
        RecyclerView rows = AppTestSupport.shownList(list, R.id.recyclerView);
        // Repair approvals come from auditList and also open ScrapsDetailActivity, this time with
        // a bottom bar.
        assertEquals("DEPARTMENT", stub.lastRequest("assets/maintain/auditList").role);
        rows.getChildAt(0).performClick();
        ScrapsDetailActivity detail = start(ScrapsDetailActivity.class, nextStarted(list));
        waitFor(() -> detail.findViewById(R.id.ll_bottom).isShown());
        assertTrue(((ViewGroup) detail.findViewById(R.id.ll_goodsListParent)).getChildCount() >= 2);

        AppTestSupport.submitWithRemark(detail, R.id.ll_pass, "Go ahead");
        waitFor(() -> stub.lastRequest("assets/maintain/audit") != null);
        LoggedRequest sent = stub.lastRequest("assets/maintain/audit");
        assertEquals("1", sent.param("id"));
        // Passing sends type "2" with the text under remark, unlike the transfer audit's
        // departmentRemark.
        assertEquals("2", sent.param("type"));
        assertEquals("Go ahead", sent.param("remark"));
        waitFor(detail::isFinishing);
    }

    @Test
    public void theScrapAdminRecordsTheRecoveryOfAScrappedAssetWithAPhoto() {
        AssetTranScrapActivity list = start(AssetTranScrapActivity.class, AppTestSupport.tile("SCRAPADMIN", "Scrap confirmations"));
        RecyclerView rows = AppTestSupport.shownList(list, R.id.recyclerView);
        assertEquals("SCRAPADMIN", stub.lastRequest("assets/scraps/scrapAdminList").role);
        // The third row opens scrap request 3, whose detail offers the recovery button.
        rows.getChildAt(2).performClick();
        AssetTranScrapDetailDetailActivity detail = start(AssetTranScrapDetailDetailActivity.class, nextStarted(list));
        waitFor(() -> detail.findViewById(2131296686).isShown());
        assertEquals("3", stub.lastRequest("assets/scraps/detail").param("id"));
        detail.findViewById(2131297056).performClick();
        Intent open = nextStarted(detail);
        assertEquals(RecoveryActivity.class.getName(), open.getComponent().getClassName());
        RecoveryActivity recovery = start(RecoveryActivity.class, open);

        recovery.findViewById(2131297231).performClick();
        // Submitting recovery with no photo only shows a fixed toast.
        assertEquals(recovery.getString(2131690113), ShadowToast.getTextOfLatestToast());
        recovery.findViewById(2131296564).performClick();
        // The photo button opens a dialog; its album choice starts the image picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicturesAlbum).performClick();
        Intent pick = nextStarted(recovery);
        ImageGridActivity picker = start(ImageGridActivity.class, pick);
        // The picker's first EditText is given a PNG path from the stub's data directory, and the
        // picker is confirmed with its OK button.
        find(picker.getWindow().getDecorView(), EditText.class, null).setText(stub.dataDir().resolve("files/photo.png").toString());
        find(picker.getWindow().getDecorView(), Button.class, "OK").performClick();
        Shadows.shadowOf(recovery).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // The counter reads 1/3 once the chosen photo has been taken in, and an upload request is
        // logged.
        waitFor(() -> "1/3".equals(text(recovery, 2131297177)));
        assertNotNull(stub.lastRequest("upload/image"));

        recovery.findViewById(2131297231).performClick();
        waitFor(() -> stub.lastRequest("assets/scraps/audit") != null);
        LoggedRequest sent = stub.lastRequest("assets/scraps/audit");
        assertEquals("3", sent.param("id"));
        // Recovery is sent as type "3" for request 3.
        assertEquals("3", sent.param("type"));
        // imge holds the uploaded image's path, which keeps the .png ending.
        assertTrue(sent.param("imge").endsWith(".png"));
        waitFor(recovery::isFinishing);
    }

    /** The Intent a row of the asset list starts for its detail. */
    private static Intent detailIntent(int id) {
        // Only id varies between calls; secondTitle comes from a string resource and scanStatus is
        // -1.
        return intent(AssetsDetailActivity.class).putExtra("secondTitle", ResUtil.getString(2131689680))
                .putExtra("scanStatus", -1).putExtra("id", id);
    }
}
