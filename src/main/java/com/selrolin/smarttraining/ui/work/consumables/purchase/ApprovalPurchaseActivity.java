/*
 * Shows a tabbed list of purchase requests awaiting audit, using the same base screen and filter
 * popup as the consumables audit screen. It uses a different tab title array, and its filters are
 * sent under consumeName, userName, startDate and endDate with no page number. The query goes to
 * the action's loadPurchaseAuditList after the current tab's status is added. Results and errors
 * follow the base class path.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.view.View;

import com.selrolin.smarttraining.actions.BasePurchaseAction;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApprovalPurchaseActivity extends BasePurchaseActivity {
    int selectedPosition;
    Map<String, String> map = new HashMap();

    @Override
    protected void init() {
        super.init();
        this.mActicity = this;
        this.mContext = this;
        this.map = new HashMap();
        initPages();
    }

    private void initPages() {
        // One fragment is created per title in this array, each given its index and the screen
        // type.
        this.list = Arrays.asList(getResources().getStringArray(2130903047));
        for (int i = 0; i < this.list.size(); i++) {
            this.fragments.add(PurchaseManagerFragment.newInstance(i, this.type));
        }
        // Tabs are set up only after every fragment is in the list, because the pager adapter is
        // built from it.
        setupTabSegment();
        addScreenItems();
        loadView();
    }

    public void addScreenItems() {
        addScreenView(0, ResUtil.getString(2131689820), 0);
        addScreenView(0, ResUtil.getString(2131689625), 1);
        // The third row supplies the start and end dates read in submitSearch.
        addScreenView(2, ResUtil.getString(2131689626), 2);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < this.screenViews.size(); i++) {
            // i3 is the tapped row and i2 selects the start (0) or end (1) date.
            this.screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int i2, int i3) {
                }

                @Override
                public void onTimeClick(int i2, int i3) {
                    ApprovalPurchaseActivity.this.selectedPosition = i3;
                    ApprovalPurchaseActivity.this.showDatePicker(i3, i2);
                }
            });
        }
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalPurchaseActivity.this.submitSearch();
            }
        });
        this.resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalPurchaseActivity.this.resetScreens();
            }
        });
    }

    private void submitSearch() {
        // Replaced on each search so that stale filters never carry over; pageNo is reset to 1 but
        // is not added to the map.
        this.map = new HashMap();
        this.needRefresh = true;
        this.pageNo = 1;
        // Blank fields are omitted, and a null value would throw.
        putIfNotEmpty(this.screenViews.get(0).getData(), "consumeName");
        putIfNotEmpty(this.screenViews.get(1).getData(), "userName");
        putIfNotEmpty(this.screenViews.get(2).getStartTimeTv(), "startDate");
        putIfNotEmpty(this.screenViews.get(2).getEndTimeTv(), "endDate");
        togglePopup();
        loadDialog();
        fillStatusParam(this.map);
    }

    private void putIfNotEmpty(String str, String str2) {
        if (!str.isEmpty()) {
            this.map.put(str2, str);
        }
    }

    @Override
    public void fillStatusParam(Map<String, String> map) {
        // The status for the selected tab is put in the map before the request is sent.
        super.fillStatusParam(map);
        ((BasePurchaseAction) this.action).loadPurchaseAuditList(map);
    }

    @Override
    public void showPurchase(PurchaseDto purchaseDto) {
        super.showPurchase(purchaseDto);
    }

    @Override
    public void onError(String str, int i) {
        super.onError(str, i);
        // Closes the loading dialog opened in submitSearch before showing the error text.
        loadDiss();
        loadError(str, this.mContext);
    }
}
