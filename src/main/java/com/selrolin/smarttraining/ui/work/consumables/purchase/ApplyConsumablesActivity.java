/*
 * Shows consumable requests in tabs, filters them by a text value and a date range, and opens a
 * selection screen for starting a new request. init creates one fragment per tab, then the filter
 * views, then the listeners; loadView attaches listeners only to views already in screenViews, so
 * initTabs has to run first. A search builds a fresh parameter map from the filters, restarts
 * paging at page 1, and passes the map through fillStatusParam to the action's request-list
 * loader. Department and user name come from showPurchase results and are forwarded when the
 * new-request screen opens.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.content.Intent;
import android.view.View;

import com.selrolin.smarttraining.actions.BasePurchaseAction;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesMainActivity;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApplyConsumablesActivity extends BasePurchaseActivity{

    int selectedIndex;

    /**
     * Request parameters. search replaces the map each time, so a filter cleared since the last
     * search is not sent again.
     */
    Map<String,String> map = new HashMap<>();

    /**
     * Filled from the latest showPurchase result. They stay null until one arrives and are passed
     * on as they are.
     */
    private String departmentName, username;

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        map = new HashMap<>();

        initData();
    }

    private void initData() {
        // The tab count equals the length of this string array; each fragment gets its tab index
        // and the inherited type.
        list = Arrays.asList(getResources().getStringArray(2130903128));

        for (int i = 0; i < list.size(); i++) {
            fragments.add(PurchaseManagerFragment.newInstance(i, type));
        }

        setupTabSegment();
        initTabs();
        loadView();
    }

    public void initTabs() {
        // search reads filter 0 as a text value and filter 1 as a start and end date, so the order
        // of these calls fixes each filter's index.
        addScreenView(0, ResUtil.getString(2131689820), 0);
        addScreenView(2, ResUtil.getString(2131689626), 1);

        tvAdd.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Every filter view gets the same listener. Date taps record the index and open a picker
        // for the tapped filter; text taps do nothing.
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

        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(ResUtil.getString(2131689871));
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection screen opens only when the network check passes. chooseType and
                // the two names go along as extras.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    Intent intent = new Intent(ApplyConsumablesActivity.this, ConsumablesMainActivity.class);
                    intent.putExtra("title", ResUtil.getString(2131689837));
                    intent.putExtra("departmentName", departmentName);
                    intent.putExtra("username", username);
                    intent.putExtra("chooseType", 1);
                    startActivity(intent);
                }
            }
        });
    }

    private void search() {

        map = new HashMap<>();

        // Restarts paging at the first page for the new filter set.
        needRefresh = true;
        pageNo = 1;

        // pageNo is always 1 at this point, so the -1 guard in putIntParam never drops it.
        putIntParam(pageNo, "pageNo");
        // Empty filter text leaves its key out. For example, a blank name with only a start date
        // set sends just pageNo and startDate.
        putStringParam(screenViews.get(0).getData(),"name");
        putStringParam(screenViews.get(1).getStartTimeTv(),"startDate");
        putStringParam(screenViews.get(1).getEndTimeTv(),"endDate");

        // Closes the filter popup and shows the loading dialog before the request starts; onError
        // dismisses that dialog.
        togglePopup();
        loadDialog();

        fillStatusParam(map);
    }

    /**
     * -1 marks an absent number, which is then left out of the map.
     */
    private void putIntParam(int param, String key){
        if(param != -1){
            map.put(key,""+param);
        }
    }

    private void putStringParam(String param, String key){
        if(!param.isEmpty()){
            map.put(key,param);
        }
    }

    @Override
    public void fillStatusParam(Map<String, String> maps) {
        super.fillStatusParam(maps);

        ((BasePurchaseAction)mAction).loadConsumeApplyList(maps);
    }

    @Override
    public void showPurchase(PurchaseDto dto) {
        super.showPurchase(dto);

        this.departmentName = dto.getData().getDepartmentName();
        this.username = dto.getData().getUsername();
    }

    @Override
    public void onError(String e, int data) {
        super.onError(e, data);

        // Dismisses the loading dialog opened by search, then reports the error.
        loadDiss();
        loadError(e,mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
