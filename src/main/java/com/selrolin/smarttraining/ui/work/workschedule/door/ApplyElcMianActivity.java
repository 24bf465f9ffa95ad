/*
 * Builds one ApplyMainFragment per entry of a string-array resource, sets up their tabs and two
 * filter rows, and sends filter maps through ApplyMainAction.requestByType with the activity's
 * type. Confirm and reset each build a new map carrying the selected tab as status. Results are
 * handed to the fragment at selectedTab.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.view.View;

import com.selrolin.smarttraining.actions.ApplyMainAction;
import com.selrolin.smarttraining.model.ApplyMainDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApplyElcMianActivity extends BaseApplyActivity {

    int selectedIndex;
    HashMap map;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        list = Arrays.asList(getResources().getStringArray(2130903128));
        for (int i = 0; i < list.size(); i++) {
            // Fragment i is created with index i, so fragments and list line up by position;
            // showApplyMain relies on this when it indexes fragments by selectedTab.
            fragments.add(ApplyMainFragment.newInstance(i, type));
        }
        setupTabs();

        addDefaultScreenViews();
        loadView();
    }

    public void addDefaultScreenViews() {
        // Row 0 gives the name filter and row 1, with type 2, the start and end times, matching
        // the indexes read in applyFilters.
        addScreenView(0, ResUtil.getString(2131690197), 0);
        addScreenView(2, ResUtil.getString(2131689626), 1);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int timeState, int position) {
                    selectedIndex = position;
                    showTimePicker(position, timeState);
                }

                @Override
                public void onTextClick(int type, int position) {

                }
            });
        }


        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilters();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreenViews();
                // Reset sends only pageNo=1 and the selected tab's status, which drops every
                // earlier filter key.
                map = new HashMap();
                hasLoaded = true;
                pageNo = 1;
                putIntParam(pageNo, "pageNo");
                putIntParam(selectedTab, "status");
                onFilterMap(map);
            }
        });

    }

    private void applyFilters() {
        // 创建一个请求传值对象，将需要传值的值加到对象里，也即是map
        map = new HashMap();
        // Unlike reset, this map has no pageNo. The selected tab's status and the non-empty filter
        // values are sent.
        hasLoaded = true;
        pageNo = 1;
        // putIntParam skips -1, so a selectedTab of -1 would leave status out; startTime, endTime
        // and name are added only when they are non-empty.
        putIntParam(selectedTab, "status");
        putStringParam(screenViews.get(1).getStartTimeTv(), "startTime");
        putStringParam(screenViews.get(1).getEndTimeTv(), "endTime");
        putStringParam(screenViews.get(0).getData(), "name");
        // The popup is already built by this point, so this call dismisses it before the request
        // is sent.
        toggleScreenPopup();
        onFilterMap(map);
    }

    private void putIntParam(int value, String key) {
        if (value != -1) {
            map.put(key, String.valueOf(value));
        }
    }

    private void putStringParam(String value, String key) {
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    @Override
    public void onFilterMap(Map<String, String> filterMap) {
        super.onFilterMap(filterMap);
        // Without network nothing is sent and only the loading indicator is dismissed.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((ApplyMainAction) baseAction).requestByType(filterMap, type);
        } else {
            loadDiss();
        }
    }

    @Override
    public void showApplyMain(ApplyMainDto dto) {
        super.showApplyMain(dto);
        // The response goes to the fragment at selectedTab as it stands when the response arrives,
        // and that entry must be an ApplyMainFragment for the cast.
        loadDiss();
        ((ApplyMainFragment) fragments.get(selectedTab)).showPageData(dto);
    }

    @Override
    public void onError(String str, int code) {
        // Only the loading indicator and the error report run; pageNo is not changed here.
        loadDiss();
        loadError(str, mContext);
    }
}
