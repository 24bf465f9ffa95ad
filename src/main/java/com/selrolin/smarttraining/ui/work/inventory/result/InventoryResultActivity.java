/*
 * Shows the result of one inventory check in a two-page pager and lets the user act on it through
 * bottom buttons. init reads the check and asset ids, status and type from the Intent, builds the
 * pages, and asks the action to load the check detail and, unless status is 3, the asset detail;
 * the action is built with this activity as its view and reports back through the view methods
 * here. A confirmed dialog records an operation code in operationCode; codes 4, 6 and 8 go
 * straight to requestChecks, while codes 1, 2 and 3 first submit the shared static asset draft,
 * and showInventoryFinished, reached directly or through showInventoryRefresh, sends requestChecks
 * with the recorded code. finish clears the static drafts and unregisters the action's bus.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BaseInventoryResultDetailsAction;
import com.selrolin.smarttraining.model.InventoryResultDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.UpdateInventoryPostDto;
import com.selrolin.smarttraining.ui.impl.BaseInventoryResultDetailsView;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryGoodsActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.InventoryDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InventoryResultActivity extends UserBaseActivity implements BaseInventoryResultDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.tv_inventory_do1)
    TextView tvInventoryDo1;
    @BindView(R.id.tv_inventory_do2)
    TextView tvInventoryDo2;
    @BindView(R.id.bottom_do_ll)
    LinearLayout bottomDoLl;
    @BindView(R.id.tv_inventory_cancel)
    TextView tvInventoryCancel;
    @BindView(R.id.bottom_assets_ll)
    LinearLayout bottomAssetsLl;
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Page order is fixed by initTabs: index 0 is the left fragment and index 1 the right one, and
     * every callback below casts by these indices, so reordering the list breaks those casts.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Check id from the Intent, or -1 when absent; it is sent with every requestChecks call and
     * stamped onto the asset draft.
     */
    private int id = -1;
    private int type;
    /**
     * Intent status; 3 opens the second page with the tab bar hidden, skips the asset-detail load
     * and changes which dialog the cancel button opens.
     */
    private int status = 0;
    private int caId = 0;
    private int assetsId;
    /**
     * Asset status from the last loaded result; it picks the bottom-button layout in
     * showInventoryResult and the title in showConfirmDialog.
     */
    private int assetsStatus = 1;
    /**
     * Starts as the Intent's nowstatus, then is replaced by the cacStatus of each loaded result
     * before it drives the buttons.
     */
    private int cacStatus = 1;
    /**
     * Null until a dialog is confirmed; showInventoryFinished and showInventoryEmpty read it to
     * know which operation just ran.
     */
    private String operationCode;

    @Override
    protected BaseAction getAction() {
        return newDetailsAction();
    }

    /**
     * Subclasses may override this to supply another action; every cast of mAction in this class
     * expects a BaseInventoryResultDetailsAction.
     */
    protected BaseInventoryResultDetailsAction newDetailsAction() {
        return new BaseInventoryResultDetailsAction(InventoryResultActivity.this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference so the activity stack does not by itself keep this activity
        // from being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(InventoryResultActivity.this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).a(true, 0.2f).bF("InventoryResultActivity").init();
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public int intiLayout() {
        return 2131492933;
    }

    @Override
    protected void init() {
        // The action's bus is registered after the base init and unregistered in finish, so the
        // two calls pair over the activity's life.
        super.init();
        ((BaseInventoryResultDetailsAction) mAction).registerBus();
        mActicity = InventoryResultActivity.this;
        mContext = InventoryResultActivity.this;

        // Missing extras default to -1. status and type must be read before initTabs, which passes
        // them to the left page and uses status to choose the start page.
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        status = getIntent().getIntExtra("status", -1);
        cacStatus = getIntent().getIntExtra("nowstatus", -1);
        caId = getIntent().getIntExtra("caid", -1);
        assetsId = getIntent().getIntExtra("assetsId", -1);
        initTabs();
        // With no network nothing is requested and the pages stay empty; otherwise the loading
        // dialog shown here is dismissed by loadDiss in a result or error callback.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((BaseInventoryResultDetailsAction) mAction).loadCheckDetail(id);
            if (status != 3) {
                ((BaseInventoryResultDetailsAction) mAction).loadAssetDetail(assetsId);
            }
        }
    }

    protected void initTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        int margin = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(margin);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        // Added left then right to match the fixed indices the callbacks cast by.
        fragments.add(InventoryResultLeftFragment.newInstance(status,type));
        fragments.add(InventoryResultRiightFragment.newInstance());

        tabSegment.addTab(new QMUITabSegment.Tab(getString(2131690047)));
        tabSegment.addTab(new QMUITabSegment.Tab(getString(2131689680)));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setPagingEnabled(true);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages' fragments alive off screen, so callbacks can reach either
        // one whichever page is showing.
        viewpager.setOffscreenPageLimit(2);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);

        // false keeps the two tabs added above rather than taking titles from the adapter.
        tabSegment.setupWithViewPager(viewpager, false);
        // Status 3 shows only the second page: the pager jumps there without animation and the tab
        // bar is hidden so the first page cannot be picked by tab.
        if (status == 3) {
            viewpager.setCurrentItem(1, false);
            tabSegment.setVisibility(View.GONE);
            fTitleTv.setText(getString(2131690062));
        } else {
            fTitleTv.setText(getString(2131690048));
            viewpager.setCurrentItem(0, false);
        }
    }


    @OnClick({R.id.tv_inventory_do1, R.id.tv_inventory_do2, R.id.tv_inventory_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_inventory_do1:
                showCompleteDialog();
                break;
            case R.id.tv_inventory_do2:
                showCheckDialog();
                break;
            case R.id.tv_inventory_cancel:
                if (status == 3 && type == 51) {
                    showAbandonDialog();
                } else if (status == 3) {
                    showRestartDialog();
                } else if (type != 51) {
                    showCancelDialog();
                } else {
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * 状态 3 且类型 51：确认后提交操作 8
     */
    private void showAbandonDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);
        dialog.setTitle(ResUtil.getString(2131690060));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                // Recorded before the request so later callbacks know code 8 ran; the dialog
                // closes even when the network check fails and nothing is sent.
                operationCode = "8";
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "8");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 状态 3：确认后提交操作 6
     */
    private void showRestartDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);
        dialog.setTitle(ResUtil.getString(2131690061));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                // Code 6 makes showInventoryEmpty reload the check detail instead of closing the
                // screen.
                operationCode = "6";
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "6");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 类型非 51：确认后提交操作 4
     */
    private void showCancelDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);
        dialog.setTitle(ResUtil.getString(2131690065));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                // Like codes 6 and 8, code 4 skips the asset draft and goes straight to
                // requestChecks.
                operationCode = "4";
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "4");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 类型 51：标题随资产状态变化，确认后提交盘点数据（操作 1）
     */
    private void showConfirmDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);

        // Any asset status other than 2 or 4 leaves the dialog with no title set here.
        if (assetsStatus == 2) {
            dialog.setTitle(ResUtil.getString(2131690058));
        } else if (assetsStatus == 4) {
            dialog.setTitle(ResUtil.getString(2131690056));
        }

        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                // Codes 1, 2 and 3 submit the asset draft first; requestChecks with this code is
                // sent later from showInventoryFinished.
                operationCode = "1";
                submitInventory();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 确认后提交盘点数据（操作 3）
     */
    private void showCompleteDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);
        dialog.setTitle(ResUtil.getString(2131690057));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                operationCode = "3";
                submitInventory();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 确认后提交盘点数据（操作 2）
     */
    private void showCheckDialog() {
        final InventoryDialog dialog = new InventoryDialog(this);
        dialog.setTitle(ResUtil.getString(2131690066));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                operationCode = "2";
                submitInventory();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showInventoryResult(InventoryResultDto result) {
        loadDiss();
        InventoryResultLeftFragment leftFragment = ((InventoryResultLeftFragment) fragments.get(0));

        assetsStatus = result.getData().getAssetsDTO().getStatus();
        cacStatus = result.getData().getCacStatus();

        // 类型 51 时按资产状态切换底部按钮
        if (type == 51) {

            // cacStatus 2 hides only the action row; the assets row and cancel button keep
            // whatever state they already had.
            if (cacStatus == 2) {
                bottomDoLl.setVisibility(View.GONE);
            } else {
                bottomAssetsLl.setVisibility(View.VISIBLE);
                // Asset statuses outside 1 to 4 change neither the action row nor the cancel
                // button.
                switch (assetsStatus) {
                    case 1:
                        bottomDoLl.setVisibility(View.VISIBLE);
                        tvInventoryCancel.setVisibility(View.GONE);
                        break;
                    case 3:
                        bottomDoLl.setVisibility(View.GONE);
                        tvInventoryCancel.setVisibility(View.GONE);
                        break;
                    case 2:
                        bottomDoLl.setVisibility(View.GONE);
                        tvInventoryCancel.setVisibility(View.VISIBLE);
                        tvInventoryCancel.setText(getString(2131690059));
                        break;
                    case 4:
                        bottomDoLl.setVisibility(View.GONE);
                        tvInventoryCancel.setVisibility(View.VISIBLE);
                        tvInventoryCancel.setText(getString(2131690046));
                        break;
                }
            }
        } else {

            bottomDoLl.setVisibility(View.GONE);
            tvInventoryCancel.setVisibility(View.GONE);
        }
        // Applies only to types other than 51 and runs after the branch above, so it can show the
        // cancel button that branch just hid; all five conditions must hold, including a non-empty
        // map.
        if (result.getData().getAssetsDTO().getIsUpdate() == 1 && type != 51 && cacStatus == 2 && status == 2 && result.getData().getMap().size() > 0) {
            bottomAssetsLl.setVisibility(View.VISIBLE);
            bottomDoLl.setVisibility(View.GONE);
            tvInventoryCancel.setVisibility(View.VISIBLE);
            tvInventoryCancel.setText(getString(2131690063));
        }
        L.e("nowstatus", status + "nowstatus " + cacStatus);
        // The left page gets the cacStatus from this result, not the Intent value.
        leftFragment.showResult(result, cacStatus);

        // Status 3 overrides the earlier passes. With type 51 and cacStatus not 2 the cancel
        // button appears and, by onViewClicked, opens the code 8 dialog; with other types it
        // appears only when isTong is 0 and opens the code 6 dialog.
        if (status == 3) {
            ((InventoryResultRiightFragment) fragments.get(1)).bindInventoryResult(result);
            if (type == 51) {
                if (cacStatus != 2) {
                    bottomAssetsLl.setVisibility(View.VISIBLE);
                    bottomDoLl.setVisibility(View.GONE);
                    tvInventoryCancel.setVisibility(View.VISIBLE);
                    tvInventoryCancel.setText(getString(2131689782));
                }
            } else {
                if (result.getData().getAssetsDTO().getIsTong() == 0) {
                    bottomAssetsLl.setVisibility(View.VISIBLE);
                    bottomDoLl.setVisibility(View.GONE);
                    tvInventoryCancel.setVisibility(View.VISIBLE);
                    tvInventoryCancel.setText(getString(2131689858));
                }
            }
        }
    }

    @Override
    public void showInventoryEmpty() {
        loadDiss();
        // Raised before either branch, so it is set both when the detail reloads and when the
        // screen closes.
        InventoryGoodsActivity.pendingReload = true;
        // After code 6 the check is reloaded in place; after any other code the screen closes 500
        // ms later, posted on the calling thread's looper.
        if (operationCode.equals("6")) {
            ((BaseInventoryResultDetailsAction) mAction).loadCheckDetail(id);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void showInventoryRefresh() {
        // When the left page reports edits, the draft is stamped with the check id and sent again;
        // otherwise the recorded operation is sent at once through showInventoryFinished.
        if (((InventoryResultLeftFragment) fragments.get(0)).isDirty()) {
            AppConstanst.assetAddPostDraft.setId(String.valueOf(id));
            ((BaseInventoryResultDetailsAction) mAction).submitEditAssets(AppConstanst.assetAddPostDraft);
        } else {
            showInventoryFinished();
        }
    }

    @Override
    public void showAssetDetail(AssetsDetailDto assetsDetailDto) {
        // Asset detail goes to both pages: the right page displays it and the left page fills its
        // form from it.
        loadDiss();
        InventoryResultLeftFragment leftFragment = ((InventoryResultLeftFragment) fragments.get(0));
        InventoryResultRiightFragment rightFragment = ((InventoryResultRiightFragment) fragments.get(1));
        rightFragment.bindAssetsDetail(assetsDetailDto);
        leftFragment.fillAssetsForm(assetsDetailDto);
    }

    @Override
    public void showInventoryFinished() {
        // 按记录的操作码提交
        switch (operationCode) {
            case "1":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "1");
                break;
            case "2":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "2");
                break;
            case "3":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "3");
                break;
            case "4":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "4");
                break;
            case "6":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "6");
                break;
            case "8":
                ((BaseInventoryResultDetailsAction) mAction).requestChecks(id, -1, "8");
                break;
        }
    }

    /**
     * 由左侧页面生成提交数据后提交
     */
    private void submitInventory() {
        // The loading dialog is shown before the left page builds its post, and submitUpdate then
        // sends the shared asset draft.
        loadDialog();
        UpdateInventoryPostDto updateInventoryPost = ((InventoryResultLeftFragment) fragments.get(0)).buildUpdatePost();
        submitUpdate(updateInventoryPost);
    }

    @Override
    public void onError(String errMsg, int errorType) {
        // Dismisses any loading dialog and shows the message as a toast.
        loadDiss();
        showNormalToast(errMsg);
    }

    @Override
    public void finish() {
        // The static add and draft objects are replaced with fresh ones so the next screen using
        // them starts empty.
        super.finish();
        AppConstanst.assetAddPost = new AssetAddPostDto();
        AppConstanst.assetAddPostDraft = new AssetAddPostDto();
        ((BaseInventoryResultDetailsAction) mAction).unregisterBus();
    }

    public void submitUpdate(UpdateInventoryPostDto updateInventoryPost) {
        // The draft is the static one shared through AppConstanst; it gets this check's id as a
        // string before it is sent.
        AppConstanst.assetAddPostDraft.setId(String.valueOf(id));
        ((BaseInventoryResultDetailsAction) mAction).submitEditAssets(AppConstanst.assetAddPostDraft);
    }
}
