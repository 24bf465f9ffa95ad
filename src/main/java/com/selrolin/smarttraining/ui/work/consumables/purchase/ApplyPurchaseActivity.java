/*
 * Lists purchase records in tabs and filters them by item name and a date range, following the
 * same setup order as the request-list screen. init creates one fragment per tab from a string
 * array, adds two filter views, then attaches listeners in loadView. A search builds a fresh map
 * holding only non-empty filter values and hands it through fillStatusParam to the action's
 * purchase-list loader.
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

public class ApplyPurchaseActivity extends BasePurchaseActivity {

    int selectedIndex;

    /**
     * Replaced on every search, so only the current filter values are sent.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        map = new HashMap<>();

        initData();
    }

    private void initData() {
        // One fragment per entry of this array, so the array length fixes the tab count.
        list = Arrays.asList(getResources().getStringArray(2130903047));

        for (int i = 0; i < list.size(); i++) {
            fragments.add(PurchaseManagerFragment.newInstance(i, type));
        }

        setupTabSegment();
        initTabs();
        loadView();
    }

    public void initTabs() {
        addScreenView(0, ResUtil.getString(2131689820), 0);
        addScreenView(2, ResUtil.getString(2131689626), 1);

        // This screen sets only this text. loadView neither changes it nor attaches a listener to
        // it.
        tvAdd.setText(getString(2131689781));
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Only date taps act; they open a picker for the tapped filter.
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {

                @Override
                public void onTimeClick(int position, int index) {
                    selectedIndex = index;
                    showDatePicker(index, position);
                }

                @Override
                public void onTextClick(int position, int index) {

                }
            });
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreens();
            }
        });
    }

    private void search() {

        // pageNo is reset here but not put in the map. Only the name and date filters can be sent,
        // each only when non-empty.
        map = new HashMap<>();

        needRefresh = true;
        pageNo = 1;

        putStringParam(screenViews.get(0).getData(), "consumeName");
        putStringParam(screenViews.get(1).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(1).getEndTimeTv(), "endDate");

        // Closes the filter popup and shows the loading dialog that onError later dismisses.
        togglePopup();
        loadDialog();

        fillStatusParam(map);
    }

    private void putStringParam(String param, String key) {
        if (!param.isEmpty()) {
            map.put(key, param);
        }
    }

    @Override
    public void fillStatusParam(Map<String, String> maps) {
        // Base handling runs first, then the action loads the purchase list with the same map.
        super.fillStatusParam(maps);

        ((BasePurchaseAction) mAction).loadPurchaseList(maps);
    }

    @Override
    public void showPurchase(PurchaseDto dto) {
        super.showPurchase(dto);
    }

    @Override
    public void onError(String e, int data) {
        super.onError(e, data);

        // Dismisses the loading dialog opened by search and reports the error.
        loadDiss();
        loadError(e, mContext);
    }
}
