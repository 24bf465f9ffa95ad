/*
 * Concrete inventory screen that builds one InventoryManagerFragment per title from a string array
 * and adds a name row and a date-range row to the filter popup. Confirm collects the rows'
 * non-empty values into a new map, dismisses the popup and requests the list through
 * fillFilterParams. Results and errors from the action then go to the fragment on the current tab.
 */
package com.selrolin.smarttraining.ui.work.inventory;

import android.view.View;

import com.selrolin.smarttraining.actions.BaseInventoryAction;
import com.selrolin.smarttraining.model.InventooryDtoo;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class InventoryManagerAcitivity extends BaseInventoryActivity {
    HashMap map;
    int selectedScreenIndex;

    @Override
    protected void init() {
        super.init();
        // These are set before initFragments because setupTabs reads mActicity for its dp
        // conversion.
        mActicity = this;
        mContext = this;
        initFragments();
    }

    private void initFragments() {
        list = Arrays.asList(getResources().getStringArray(2130903067));
        for (int i = 0; i < list.size(); i++) {
            fragments.add(InventoryManagerFragment.newInstance(i, type));
        }
        // Order matters: setupTabs needs list and fragments filled, and loadView attaches
        // listeners only to rows that already exist, so addDefaultScreens must run before it.
        setupTabs();
        addDefaultScreens();
        loadView();
    }


    public void addDefaultScreens() {
        // Row 0 supplies the name and row 1 the start and end times; submitFilter reads them by
        // these indexes.
        addScreenView(0, ResUtil.getString(2131689998), 0);
        addScreenView(2, ResUtil.getString(2131689626), 1);
    }

    @Override
    protected void loadView() {
        super.loadView();
//添加时间点击监听
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int item, int type) {
                    selectedScreenIndex = type;
                    showTimePicker(type, item);

                }

                @Override
                public void onTextClick(int screenIndex, int extra) {

                }
            });
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFilter();
            }


        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreenViews();
            }
        });
    }

    /**
     * Resets paging to the first page before building the map. Example: with an empty name and
     * only a start time set, the map holds startTime plus the status that fillFilterParams adds.
     */
    private void submitFilter() {
        map = new HashMap();
        firstLoad = true;
        pageNo = 1;
        putIfNotEmpty(screenViews.get(0).getData(), "name");
        putIfNotEmpty(screenViews.get(1).getStartTimeTv(), "startTime");
        putIfNotEmpty(screenViews.get(1).getEndTimeTv(), "endTime");
        toggleFilterPopup();
        fillFilterParams(map);

    }

    @Override
    public void fillFilterParams(Map<String, String> map) {
        super.fillFilterParams(map);
    }

    private void putIfNotEmpty(String data, String title) {
        // Empty strings are skipped so the request leaves that key out; data must not be null.
        if (!data.isEmpty()) {
            map.put(title, data);
        }
    }


    @Override
    public void showInventory(InventooryDtoo data) {
        super.showInventory(data);
        loadDiss();
        ((InventoryManagerFragment) fragments.get(selectedTab)).onDataLoaded(data);


    }

    @Override
    public void showInventoryEmpty() {
        loadDiss();
        ((InventoryManagerFragment) fragments.get(selectedTab)).refreshData();
    }

    @Override
    public void onError(String msg, int what) {
        loadDiss();
        loadError(msg, mContext);
        ((InventoryManagerFragment) fragments.get(selectedTab)).showError(msg);

    }

    /**
     * Shows a loading dialog only when the network check passes; loadDiss in the result and error
     * callbacks closes it.
     */
    public void requestInventoryList(int type, int pageNo, String status) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((BaseInventoryAction) baseAction).requestChecks(type, pageNo, status);
        }

    }


}
