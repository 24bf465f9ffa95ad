/*
 * Fills the supplier screen with its tabs and filters and turns the filter inputs into a list
 * request. init builds one SupplierManagerFragment per title in the my_supplier_names array, each
 * sharing this screen's SupplierAction, then sets up the tab strip, adds three filter rows and
 * wires their listeners. Confirming the popup gathers the non-empty filter values plus the
 * selected tab's status into a fresh map starting at page 1 and sends it through the action.
 */
package com.selrolin.smarttraining.ui.supplier;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.SupplierAction;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SupplierFragment extends SupplierBaseFragment {


    /**
     * Index of the filter row whose date field was last clicked.
     */
    int selectedScreenIndex;

    //筛选条件
    Map<String, String> map = new HashMap<>();

    @Override
    protected void init() {
        super.init();
        map = new HashMap<>();

        initTabs();
    }

    private void initTabs() {

        list = Arrays.asList(getResources().getStringArray(R.array.my_supplier_names));

        for (int i = 0; i < list.size(); i++) {

            // Each page receives its tab index, the type and the shared action, and starts marked
            // not visible until onFragmentVisibleChange picks the selected one.
            SupplierManagerFragment fragment = SupplierManagerFragment.newInstance(i, type, (SupplierAction) baseAction);
            fragment.setUserVisibleHint(false);
            fragments.add(fragment);

        }

        // Runs only after list and fragments are filled, since it builds tabs and pages from them.
        initTabSegment();

        addScreenItems();
        loadView();
    }

    /**
     * screen items
     */
    public void addScreenItems() {

        // requestSearch reads these rows by index: 0 gives consumeName, 1 applyName, and 2
        // startTime and endTime.
        addScreenItem(0,ResUtil.getString(R.string.supplier),0);
        addScreenItem(0,ResUtil.getString(R.string.apply_people),1);
        addScreenItem(2,ResUtil.getString(R.string.apply_date),2);

    }


    @Override
    protected void loadView() {
        super.loadView();

        //筛选条件点击事件切换
        for (int i = 0; i < screenViews.size(); i++) {

            // A date click opens the picker for the row at the given position; text clicks do
            // nothing.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int timeType, int position) {

                    selectedScreenIndex = position;
                    showTimePicker(position, timeType);

                }

                @Override
                public void onTextClick(int position, int restId) {

                }
            });

        }

        //确认事件
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only when the network check passes.
                if (CheckNetwork.checkNetwork2(mContext)) {

                    requestSearch();

                }
            }
        });

        //重置事件
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only clears the inputs; the list is not reloaded until confirm.
                resetScreenItems();
            }
        });

    }

    /**
     * 搜索
     */

    private void requestSearch() {
        // Starts from a new map so filters from an earlier search do not carry over; with only the
        // applicant row filled, for example, the map holds pageNo, applyName and status.
        map = new HashMap<>();

        // A search always starts over: the result replaces the list and the page is 1, so the map
        // gets pageNo "1".
        isRefresh = true;
        pageNo = 1;
        putIntParam(pageNo, "pageNo");

        putNonEmptyParam(screenViews.get(0).getData(), "consumeName");

        putNonEmptyParam(screenViews.get(1).getData(), "applyName");

        putNonEmptyParam(screenViews.get(2).getStartTimeTv(), "startTime");
        putNonEmptyParam(screenViews.get(2).getEndTimeTv(), "endTime");

        //增加分类id,用于筛选
        putNonEmptyParam( ((SupplierManagerFragment) fragments.get(selectedTab)).getStatus(),"status");

        // The popup already exists here, so toggleScreen closes it; the loading dialog stays until
        // showSupplier or onError hides it.
        toggleScreen();
        loadDialog();
        requestData(map);

    }

    @Override
    public void requestData(Map<String, String> map) {
        ((SupplierAction) baseAction).fetchList(map);
    }


    /**
     * 放入数据
     */
    //如果为-1，则不放入
    private void putIntParam(int param, String key) {

        // -1 means leave the key out; any other value is stored as its decimal text, so 1 becomes
        // "1".
        if (param != -1) {
            this.map.put(key, param + "");
        }

    }

    //如果为空，则不放入
    private void putNonEmptyParam(String param, String key) {
        // Empty strings are skipped so the request carries only the filled filters.
        if (!param.isEmpty()) {
            this.map.put(key, param);
        }
    }

}
