/*
 * Hosts one ApplyMainFragment per entry of the apply_main string array and sends their list
 * requests through ApplyMainAction. A filter popup with a purpose item and a receive-time item
 * builds a fresh request map on confirm, or a map with only page and status on reset; both set
 * paging back to page 1. Requests go out only when the network check passes, and each response is
 * handed to the fragment of the currently selected tab.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ApplyMainAction;
import com.selrolin.smarttraining.model.ApplyMainDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApplyMianActivity extends BaseApplyActivity {

    int selectedScreen;
    HashMap map;

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        list = Arrays.asList(getResources().getStringArray(R.array.apply_main));
        for (int i = 0; i < list.size(); i++) {
            // Each fragment gets its index as position, which it sends as status, together with
            // the activity's type.
            fragments.add(ApplyMainFragment.newInstance(i, type));
        }

        setupTabs();

        initScreenItems();

        loadView();
    }

    //初始化筛选条目
    public void initScreenItems() {

        // searchWithFilters reads screenViews index 0 as the name and index 1 as the time range,
        // so these items must keep this order.
        addScreenView(0, ResUtil.getString(R.string.purpose), 0);
        addScreenView(2, ResUtil.getString(R.string.receive_time), 1);

    }

    @Override
    protected void loadView() {
        super.loadView();

        //筛选点击
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int type, int id) {
                    selectedScreen = id;
                    showTimePicker(id, type);
                }

                @Override
                public void onTextClick(int type, int id) {
                }
            });
        }

        //确定点击事件
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWithFilters();
            }
        });

        //重置
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreenViews();
                // A new map drops earlier filters; with selectedTab 1 the request carries pageNo
                // "1" and status "1".
                map=new HashMap();
                hasLoaded = true;
                pageNo = 1;
                putIfPresent(pageNo, "pageNo");
                putIfPresent(selectedTab, "status");
                onFilterMap(map);
            }
        });
    }

    private void searchWithFilters(){
        map=new HashMap();

        // hasLoaded true makes the fragment replace its rows with this first page.
        hasLoaded = true;
        pageNo = 1;
        putIfPresent(selectedTab, "status");
        putIfNotEmpty(screenViews.get(1).getStartTimeTv(), "startTime");
        putIfNotEmpty(screenViews.get(1).getEndTimeTv(), "endTime");
        putIfNotEmpty(screenViews.get(0).getData(), "name");

        toggleScreenPopup();
        onFilterMap(map);
    }

    /**
     * -1 marks a missing value: selectedTab 2 adds status "2", while -1 leaves the key out.
     */
    private void putIfPresent(int integer, String key) {
        if (integer != -1) {
            map.put(key, String.valueOf(integer));
        }
    }

    /**
     * Empty strings are skipped so unset filters are not sent; str must not be null, since isEmpty
     * on null throws.
     */
    private void putIfNotEmpty(String str, String key) {
        if (!str.isEmpty()) {
            map.put(key, str);
        }
    }

    @Override
    public void onFilterMap(Map<String, String> map) {
        super.onFilterMap(map);

        // Without a network connection nothing is sent; the cast assumes baseAction is an
        // ApplyMainAction.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((ApplyMainAction) baseAction).requestByType(map, type);
        }
    }

    @Override
    public void showApplyMain(ApplyMainDto dto) {
        super.showApplyMain(dto);
        // The response goes to the fragment of the tab selected now, which replaces or appends
        // according to the hasLoaded flag set before the request.
        loadDiss();
        ((ApplyMainFragment) fragments.get(selectedTab)).showPageData(dto);
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        loadDiss();
        loadError(errorMsg, mContext);
    }

}
