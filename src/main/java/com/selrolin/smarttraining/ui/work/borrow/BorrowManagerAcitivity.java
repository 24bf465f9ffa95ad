/*
 * Borrow management list with tabs and a filter panel, for inherited `type` 29 or 30. init creates
 * one BorrowManagerFragment per tab title, adds the filter rows for the type and wires them in
 * loadView. Confirm runs search, which collects the non-empty filter values into `map`, and
 * putStatusParam then loads the list through BaseBorrowAction. List results, audit results and
 * errors go to the fragment at selectedTab.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.view.View;

import com.selrolin.smarttraining.actions.BaseBorrowAction;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BorrowManagerAcitivity extends BaseBorrowActivity {
    /**
     * Item index from the most recent date click in a filter row; it is written and passed to the
     * date picker.
     */
    int selectedPosition;
    /**
     * Raw map of query parameters, rebuilt by each search and filled by putIfNotEmpty.
     */
    HashMap map;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        setupTabs2();
    }

    private void setupTabs2() {
        // Only types 29 and 30 get tab fragments; other types still go through addFilterItems and
        // loadView.
        switch (type) {
            case 29:
            case 30:
                list = Arrays.asList(getResources().getStringArray(2130903057));
                for (int i = 0; i < list.size(); i++) {
                    fragments.add(BorrowManagerFragment.newInstance(i, type));
                }
                setupTabs();
                break;
        }
        addFilterItems();
        loadView();
    }

    /**
     * Row order matters: search reads screenViews by index, with index 0 as the name filter, index
     * 1 as the date row for type 29, and indexes 1 and 2 as the user and date rows for type 30.
     */
    public void addFilterItems() {
        switch (type) {
            case 29:
                addScreenView(0, ResUtil.getString(2131689621), 0);
                addScreenView(2, ResUtil.getString(2131689626), 1);
                break;
            case 30:
                addScreenView(0, ResUtil.getString(2131689621), 0);
                addScreenView(0, ResUtil.getString(2131689625), 1);
                addScreenView(2, ResUtil.getString(2131689626), 2);
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int screeningPosition, int itemPosition) {
                    selectedPosition = itemPosition;
                    showDatePicker(itemPosition, screeningPosition);
                }

                @Override
                public void onTextClick(int screeningPosition, int itemPosition) {

                }
            });
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreenViews();
            }
        });
    }

    private void search() {

        // A new map for each search means filters cleared since the last search are not sent
        // again. pageNo goes back to 1 so results load from the first page.
        map = new HashMap();
        loaded = true;
        pageNo = 1;
        // 根据type，加入不同的参数到集合中
        switch (type) {
            case 29:
                putIfNotEmpty(screenViews.get(1).getStartTimeTv(), "startTime");
                putIfNotEmpty(screenViews.get(1).getEndTimeTv(), "endTime");
                break;
            case 30:
                putIfNotEmpty(screenViews.get(1).getData(), "username");
                putIfNotEmpty(screenViews.get(2).getStartTimeTv(), "startTime");
                putIfNotEmpty(screenViews.get(2).getEndTimeTv(), "endTime");
                break;
        }
        putIfNotEmpty(screenViews.get(0).getData(), "assetsname");
        toggleScreenPopup();
        // putStatusParam lets the base class add its status parameters and then sends the request.
        putStatusParam(map);
    }

    @Override
    public void putStatusParam(Map<String, String> map) {
        super.putStatusParam(map);
        // Without a connection the list request is skipped.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((BaseBorrowAction) action).loadBorrowList(type, map);
        }
    }

    @Override
    public void submitAudit(BorrowAuditDto submit) {
        super.submitAudit(submit);
        ((BaseBorrowAction) action).submitAudit(submit);
    }

    @Override
    public void showMessage(MsgBeaDto beaDto) {
        super.showMessage(beaDto);
        if (beaDto != null) showNormalToast(beaDto.getMsg());
        ((BorrowManagerFragment) fragments.get(selectedTab)).onAuditResult(beaDto);
    }

    private void putIfNotEmpty(String value, String key) {
        // Empty strings are skipped, so a blank filter sends no key at all rather than an empty
        // value.
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    @Override
    public void showBorrowList(BorrowListDto borrowListDto) {
        super.showBorrowList(borrowListDto);
        loadDiss();
        ((BorrowManagerFragment) fragments.get(selectedTab)).onBorrowListLoaded(borrowListDto);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // Both the activity and the current tab's fragment show the error.
        loadError(msg, mContext);
        ((BorrowManagerFragment) fragments.get(selectedTab)).showLoadError(msg);
    }
}
