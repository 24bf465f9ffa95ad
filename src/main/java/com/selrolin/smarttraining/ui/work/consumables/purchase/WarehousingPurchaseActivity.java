/*
 * Hosts the put-in purchase tabs and sends their requests. It creates one PurchaseManagerFragment
 * per outbound tab title, passing the tab index and type, and adds three filter screens. Fragments
 * call fillStatusParam and onPutInResult, which forward to the list and submit calls of
 * BasePurchaseAction. A filter search sends its own parameter map down the same path with pageNo
 * reset, and a result message reloads the current tab.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BasePurchaseAction;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WarehousingPurchaseActivity extends BasePurchaseActivity {

    /**
     * Index of the last clicked time field, stored before the date picker opens.
     */
    int selectedIndex;

    Map<String, String> map = new HashMap<>();

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        map = new HashMap<>();
        initFragments();
    }

    private void initFragments() {

        // The number of titles in outbound_tabs sets the fragment count, and fragment i gets
        // position i, which it maps to its own status.
        list = Arrays.asList(getResources().getStringArray(R.array.outbound_tabs));
        for (int i = 0; i < list.size(); i++) {
            fragments.add(PurchaseManagerFragment.newInstance(i, type));
        }

        setupTabSegment();
        initTabs();
        loadView();
    }

    /**
     * 添加筛选条件
     */
    public void initTabs() {
        // Screen 2 is the one search reads for the start and end times.
        addScreenView(0, ResUtil.getString(R.string.goods_type), 0);
        addScreenView(1, ResUtil.getString(R.string.in_apply_person), 1);
        addScreenView(2, ResUtil.getString(R.string.start_time), 2);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int order, int index) {
                    selectedIndex = index;
                    showDatePicker(index, order);
                }

                @Override
                public void onTextClick(int order, int index) {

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
                resetScreens();
            }
        });
    }

    /**
     * Builds the map only from filters that are not empty: consume name, applicant name and the
     * time range. It adds no status or pageNo entry of its own, and needRefresh true with pageNo 1
     * makes the result replace the list.
     */
    private void search() {
        map = new HashMap<>();
        needRefresh = true;
        pageNo = 1;
        putIfNotEmpty(screenViews.get(0).getData(), "consumeName");
        putIfNotEmpty(screenViews.get(1).getData(), "userName");
        putIfNotEmpty(screenViews.get(2).getStartTimeTv(), "startTime");
        putIfNotEmpty(screenViews.get(2).getEndTimeTv(), "endTime");
        togglePopup();
        loadDialog();
        fillStatusParam(map);
    }

    /**
     * text must not be null; an empty string adds no key.
     */
    private void putIfNotEmpty(String text, String key) {
        if (!text.isEmpty()) {
            map.put(key, text);
        }
    }

    @Override
    public void fillStatusParam(Map<String, String> params) {
        super.fillStatusParam(params);
        ((BasePurchaseAction) action).loadPutInList(params);
    }

    @Override
    public void onPutInResult(PurchasePutInPost post) {
        super.onPutInResult(post);
        loadDialog();
        ((BasePurchaseAction) action).submitAddressAndPutIn(post);
    }

    @Override
    public void showMessage(MsgBeaDto dto) {
        super.showMessage(dto);
        // After a result message, reloads page 1 of the tab currently shown, at index currentTab.
        loadDiss();
        ((PurchaseManagerFragment) fragments.get(currentTab)).refreshData();
    }

    @Override
    public void showPurchase(PurchaseDto dto) {
        super.showPurchase(dto);
    }

    @Override
    public void onError(String msg, int code) {
        super.onError(msg, code);
        loadDiss();
        // Dismisses the loading dialog and shows the error message.
        loadError(msg, mContext);
    }

}
