/*
 * Asset list screen whose tabs, filter panel and search all vary by the numeric type inherited
 * from BasePropertyActivity. init picks the tab titles for the type, creates one
 * AssetTrranScrapFragment per title, then builds the filter panel and wires its buttons.
 * Confirming the panel collects the non-empty filter values into map and passes them to
 * applyFilters, which asks the action to load assets for the type when the network check passes.
 * Results and errors come back through showScrapList and onError and are handed to the fragment of
 * the currently selected tab.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BasePropetryAction;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AssetTranScrapActivity extends BasePropertyActivity {

    /**
     * Time row last clicked in a filter panel, written just before the date picker opens.
     */
    int selectedIndex;
    /**
     * Filter values of the latest search, rebuilt on each doSearch so no value from an earlier
     * search carries over.
     */
    HashMap map;

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;
        // Types come in pairs sharing one set of tab titles, for example 22 and 23 both use
        // property_tran_screen, while 26 has a set of its own.
        switch (type) {

            case 20:
            case 21:
                list = Arrays.asList(getResources().getStringArray(R.array.property_scarp_screen));
                break;
            case 22:
            case 23:
                list = Arrays.asList(getResources().getStringArray(R.array.property_tran_screen));
                break;

            case 24:
            case 25:
                list = Arrays.asList(getResources().getStringArray(R.array.property_borrow_screen));
                break;

            case 26:
                list = Arrays.asList(getResources().getStringArray(R.array.property_maps_screen));
                break;
            default:
                break;
        }


        // Tab index i becomes the fragment's position, which the fragment turns into the status of
        // its requests, so fragments have to be added in tab order.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(AssetTrranScrapFragment.newInstance(i, type));
        }
        setupTabs();
        initTabs();
        loadView();
    }

    /**
     * The third argument is the panel index, and doSearch reads the panels back by these same
     * indexes: for type 20 the time range is panel 1, for type 21 the proposer is panel 1 and the
     * time range panel 2.
     */
    public void initTabs() {
        switch (type) {
            case 20:
            case 22:
            case 24:
                addScreenView(0, ResUtil.getString(R.string.string_asset_detail), 0);
                addScreenView(2, ResUtil.getString(R.string.string_select_time), 1);
                break;
            case 21:
            case 23:
            case 25:
            case 26:
                addScreenView(0, ResUtil.getString(R.string.string_asset_detail), 0);
                addScreenView(0, ResUtil.getString(R.string.string_proposer), 1);
                addScreenView(2, ResUtil.getString(R.string.string_select_time), 2);
                break;

            default:
                break;
        }

    }

    @Override
    protected void loadView() {
        super.loadView();

        // Text clicks are ignored; a time click records the row and opens the date picker for that
        // row and tab.
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int tabPosition, int itemPosition) {

                }

                @Override
                public void onTimeClick(int tabPosition, int itemPosition) {
                    selectedIndex = itemPosition;
                    showDatePicker(itemPosition, tabPosition);
                }
            });
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreens();
            }
        });
    }

    /**
     * Paging is reset to the first page before searching, so the result replaces the list rather
     * than being appended to it.
     */
    private void doSearch() {
        map=new HashMap();
        isFirstLoad = true;
        pageNo = 1;
        switch (type) {
            case 20:
            case 22:
            case 24:
                putIfNotEmpty(screenViews.get(1).getStartTimeTv(), "startTime");
                putIfNotEmpty(screenViews.get(1).getEndTimeTv(), "endTime");
                break;
            case 21:
            case 23:
            case 25:
            case 26:

                putIfNotEmpty(screenViews.get(1).getData(), "username");
                putIfNotEmpty(screenViews.get(2).getStartTimeTv(), "startTime");
                putIfNotEmpty(screenViews.get(2).getEndTimeTv(), "endTime");
                break;

            default:
                break;
        }
        // Panel 0 holds the asset name for every type handled in initTabs.
        putIfNotEmpty(screenViews.get(0).getData(), "assetsname");

        // The panel is toggled closed before the request goes out.
        toggleScreenPopup();
        applyFilters(map);
    }

    private void putIfNotEmpty(String value, String key) {
        // Keys whose input is blank are left out of the map instead of being sent empty.
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }


    @Override
    public void applyFilters(Map<String, String> map) {
        super.applyFilters(map);
        // Without a network the request is skipped here, so nothing further is triggered by this
        // call.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((BasePropetryAction) action).loadAssetsByType(map, type);
        }
    }


    @Override
    public void showScrapList(AssetTranScarpDto dto) {
        super.showScrapList(dto);
        // Results go to the fragment at selectedTab, which decides from isFirstLoad whether to
        // replace or append its list.
        loadDiss();
        ((AssetTrranScrapFragment) fragments.get(selectedTab)).showData(dto);
    }


    @Override
    public void onError(String msg, int code) {
        // Errors likewise reach the selected tab's fragment, which switches to its empty view.
        loadDiss();
        loadError(msg, mContext);
        ((AssetTrranScrapFragment) fragments.get(selectedTab)).showError(msg);
    }


}
