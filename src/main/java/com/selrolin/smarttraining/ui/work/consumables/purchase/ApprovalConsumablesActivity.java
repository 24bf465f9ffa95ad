/*
 * Shows a tabbed list of consumable-use applications awaiting audit, filtered through a slide-in
 * popup. init builds one PurchaseManagerFragment per tab title, sets up the tabs, adds three
 * filter rows and then wires their listeners. Confirm rebuilds a query map from the filter rows,
 * adds the current tab's status and asks the action's loadConsumeApplyAuditList for data. Results
 * come back through showPurchase to the current tab's fragment, and failures close the loading
 * dialog and show the error.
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

public class ApprovalConsumablesActivity extends BasePurchaseActivity {
    /**
     * Set to the row index on each date tap.
     */
    int selectedPosition;
    /**
     * Query parameters for the next list request; replaced with a new map on every search.
     */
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
        // Each title in this string array becomes one tab, and its index i plus the screen type go
        // to that tab's fragment.
        this.list = Arrays.asList(getResources().getStringArray(2130903128));
        for (int i = 0; i < this.list.size(); i++) {
            this.fragments.add(PurchaseManagerFragment.newInstance(i, this.type));
        }
        // Fragments must be added before the pager adapter is built from the list, and rows must
        // exist before loadView attaches listeners to them.
        setupTabSegment();
        addScreenItems();
        loadView();
    }

    public void addScreenItems() {
        // Row order matters: submitSearch reads rows 0 and 1 as text and row 2 for a start and end
        // date.
        addScreenView(0, ResUtil.getString(2131689820), 0);
        addScreenView(0, ResUtil.getString(2131689625), 1);
        addScreenView(2, ResUtil.getString(2131689626), 2);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < this.screenViews.size(); i++) {
            // In onTimeClick, i3 is the row index and i2 says which date was tapped (0 start, 1
            // end), matching showDatePicker(row, which).
            this.screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int i2, int i3) {
                }

                @Override
                public void onTimeClick(int i2, int i3) {
                    ApprovalConsumablesActivity.this.selectedPosition = i3;
                    ApprovalConsumablesActivity.this.showDatePicker(i3, i2);
                }
            });
        }
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalConsumablesActivity.this.submitSearch();
            }
        });
        this.resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalConsumablesActivity.this.resetScreens();
            }
        });
    }

    private void submitSearch() {
        // A fresh map keeps filters cleared since the last search from being sent again.
        this.map = new HashMap();
        this.needRefresh = true;
        this.pageNo = 1;
        // Only this screen sends a page number, and it is always "1" after a new search.
        putPageParam(this.pageNo, "pageNo");
        // Empty fields are left out of the request; a null value would throw in putIfNotEmpty.
        putIfNotEmpty(this.screenViews.get(0).getData(), "name");
        putIfNotEmpty(this.screenViews.get(1).getData(), "username");
        putIfNotEmpty(this.screenViews.get(2).getStartTimeTv(), "startTime");
        putIfNotEmpty(this.screenViews.get(2).getEndTimeTv(), "endTime");
        // The popup already exists at this point, so this dismisses it.
        togglePopup();
        loadDialog();
        fillStatusParam(this.map);
    }

    /**
     * -1 means send no page number; any other value is stored as text, e.g. 1 becomes "1".
     */
    private void putPageParam(int i, String str) {
        if (i == -1) {
            return;
        }
        this.map.put(str, i + "");
    }

    private void putIfNotEmpty(String str, String str2) {
        if (str.isEmpty()) {
            return;
        }
        this.map.put(str2, str);
    }

    @Override
    public void fillStatusParam(Map<String, String> map) {
        // The base adds the current tab's "status" first, so the request always carries it.
        super.fillStatusParam(map);
        ((BasePurchaseAction) this.action).loadConsumeApplyAuditList(map);
    }

    @Override
    public void showPurchase(PurchaseDto purchaseDto) {
        super.showPurchase(purchaseDto);
    }

    @Override
    public void onError(String str, int i) {
        // The base onError does nothing; loadDiss closes the dialog opened by loadDialog in
        // submitSearch.
        super.onError(str, i);
        loadDiss();
        loadError(str, this.mContext);
    }
}
