/*
 * Hosts the leave-record tabs: one ApplyLeaveMainFragment per title in apply_leave_tab_titles,
 * plus a filter panel whose first screen view supplies start and end times. Every request, whether
 * from a tab, the confirm button or the reset button, ends in onMapReceived. That method calls the
 * action's loadList only if the network check passes. Responses come back through showLeaves and
 * go to the fragment at selectedTabIndex, and errors dismiss the loading dialog and show the
 * message.
 */
package com.selrolin.smarttraining.ui.work.leave;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ApplyLeaveMainAction;
import com.selrolin.smarttraining.model.LeaveDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * des:请假信息列表页面
 */

public class ApplyLeaveMianActivity extends BaseApplyLeaveActivity {

    /**
     * Raw map that the filter and reset handlers fill before passing it to onMapReceived.
     */
    HashMap map;

    /**
     * Index from the last time click, passed on to showTimePicker.
     */
    int selectedIndex;


    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;


        list = Arrays.asList(getResources().getStringArray(R.array.apply_leave_tab_titles));

        for (int i = 0; i < list.size(); i++) {
            // Tab index i becomes both the fragment's position and its status filter.
            fragments.add(ApplyLeaveMainFragment.newInstance(i,type));
        }

        setupTabs();

        addStatusScreen();


        //设置筛选项
        loadView();
    }

    public void addStatusScreen() {
        addScreenView(2, ResUtil.getString(R.string.screen_status), 0);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            // Only time clicks do anything; text clicks are ignored.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int type, int index) {
                    selectedIndex = index;
                    showTimePicker(index, type);
                }

                @Override
                public void onTextClick(int type, int index) {
                }
            });
        }


        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFilter();
            }
        });



        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //将view恢复原初始状态
                resetScreenViews();

                // Reset sends only pageNo=1, with no status or time keys.
                map = new HashMap<>();
                flagLoaded = true;

                pageNo = 1;
                putIntParam(pageNo, "pageNo");

                onMapReceived(map);
            }
        });
    }

    private void submitFilter() {
        map = new HashMap<>();
        flagLoaded = true;
        pageNo = 1;
        // Empty time strings are skipped, so only the chosen bounds are sent; pageNo is set to 1
        // but not added to this map.
        putStringParam(screenViews.get(0).getStartTimeTv(), "startTime");
        putStringParam(screenViews.get(0).getEndTimeTv(), "endTime");





        // Closes the filter popup before the request goes out.
        toggleScreenPopup();
        onMapReceived(map);
    }

    /**
     * A value of -1 means no value, and the key is left out.
     */
    private void putIntParam(int postion, String key) {
        if (postion != -1) {
            map.put(key, String.valueOf(postion));
        }
    }

    /**
     * str must not be null, since isEmpty is called on it.
     */
    private void putStringParam(String str, String key) {
        if (!str.isEmpty()) {
            map.put(key, str);
        }
    }

    @Override
    public void onMapReceived(Map<String, String> map) {
        super.onMapReceived(map);


        if (CheckNetwork.checkNetwork2(mContext)) {
            ((ApplyLeaveMainAction) baseAction).loadList(map,type);
        }

    }

    @Override
    public void showLeaves(LeaveDto leaves) {
        super.showLeaves(leaves);
        // After dismissing the dialog, the response goes to the fragment at selectedTabIndex,
        // which picks replace or append from flagLoaded.
        loadDiss();

        ((ApplyLeaveMainFragment)fragments.get(selectedTabIndex)).showLeaveData(leaves);
    }





    @Override
    public void onError(String msg, int state) {
        // The msg is reported through loadError; state is not used.
        loadDiss();
        loadError(msg, mContext);
    }
}
