/*
 * Shows a paged list of teacher lesson-hour records, filtered by department, a typed teacher name
 * and a date range. init builds three filter views and sends page 1. loadView wires the department
 * picker, the refresh and load-more listeners and the confirm and cancel buttons. buildParams
 * fills the shared map from the current filters, and onLoadingStarted adds pageNo and calls the
 * presenter. Only the department filter uses the second-layer picker, and its choices come from
 * the department list returned with each response.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAttendanceAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.adapter.TeacherPeriodAdapter;
import com.selrolin.smarttraining.model.TeacherPeriodDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**老师课时列表
 */

public class TeacherPeriodActivity extends BaseAttendanceActivity {
    TeacherPeriodAdapter adapter;
    /**
     * Set from the click callbacks: 0 when the department picker opens, 2 after a date click.
     */
    int selectedIndex;
    /**
     * Replaced from each response before the rows are shown. A picked position indexes straight
     * into it.
     */
    List<TeacherPeriodDto.DataBean.DepartmentListBean> departmentList = new ArrayList<>();//部门

    Map<String, String> map = new HashMap<>();

    //部门id
    int departmentId = -1;


    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        initScreenItems();
        adapter = new TeacherPeriodAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        map = new HashMap<>();

        loadDialog();

        requestFirstPage();

        loadView();
    }

    //筛选项：1 为单选，0 为输入，2 为时间段
    public void initScreenItems() {
        addScreenView(1, ResUtil.getString(R.string.department), 0);
        // The teacher name is typed in rather than picked, and buildParams reads it through
        // getData at position 1.
        addScreenView(0, ResUtil.getString(R.string.teacher2), 1);
        // The date range sits at position 2, which is where buildParams reads it.
        addScreenView(2, ResUtil.getString(R.string.studytime), 2);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int index, int type) {
                    // Only a click on the department view at position 0 opens the picker. The
                    // typed name filter has no second layer.
                    if (index == 1 && type == 0) {
                        selectedIndex = type;
                        screenPopup.show(mActicity, screenViews.get(0));
                        showSecondLayout(contentLayout, secondaryLayout);
                        screenNames = new ArrayList<>();
                        screenNameTv.setText(ResUtil.getString(R.string.choose) +
                                ResUtil.getString(R.string.department));

                        for (int j = 0; j < departmentList.size(); j++) {
                            screenNames.add(departmentList.get(j).getName());
                        }

                        screenAdapter.replaceAll(screenNames);
                    }
                }

                @Override
                public void onTimeClick(int index, int type) {
                    selectedIndex = type;
                    // Opens a date picker for the range view, and type records its position.
                    pickDate(type, index);
                }
            });
        }
        //第二层点击事件
        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                screenViews.get(selectedIndex).setTextview(screenAdapter.getItem(position).toString());
                showFirstLayout(contentLayout, secondaryLayout);
                hideInput();
                // Any pick sets the department id. For example, the second row stores
                // departmentList.get(1).getId(), which is sent with the next request.
                departmentId = departmentList.get(position).getId();
            }


        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                requestNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                requestFirstPage();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndSearch();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreens();
                // Clears the department id, and a new map drops the cleared filters' keys.
                departmentId = -1;
                map = new HashMap<>();
            }
        });
    }

    //重置并发送请求
    private void resetAndSearch() {
        // Starts from an empty map so that cleared filters leave no keys behind. The typed teacher
        // name is read again in buildParams.
        map = new HashMap<>();
        isRefresh = true;
        pageNo = 1;
        toggleScreen();
        loadDialog();
        requestFirstPage();
    }

    /**
     * Adds only the filters that are set: departmentId unless it is -1, and the typed name and
     * date bounds unless they are empty. Keys from earlier requests stay until the map is
     * replaced.
     */
    private void buildParams() {
        putIdParam(departmentId, "departmentId");
        putStringParam(screenViews.get(1).getData(), "teacherName");
        putStringParam(screenViews.get(2).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(2).getEndTimeTv(), "endDate");

    }

    private void putIdParam(int id, String key) {
        if (id != -1) {
            map.put(key, id + "");
        }
    }

    private void putStringParam(String time, String key) {
        // The text must be non-null. Empty text leaves the key out, so a blank teacher name sends
        // no teacherName.
        if (!time.isEmpty()) {
            map.put(key, time);
        }
    }

    /**
     * 刷新
     */
    private void requestFirstPage() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // These values make showTeacherPeriod replace the rows and keep onError from stepping
            // the page back.
            isRefresh = true;
            pageNo = 1;

            buildParams();

            // onLoadingStarted adds pageNo and sends the request with the map just built.
            onLoadingStarted();
        } else {
            loadDiss();
        }
    }

    /**
     * 加载更多
     */
    private void requestNextPage() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            isRefresh = false;
            // The page is advanced before the request, and a failure steps it back in onError.
            pageNo++;

            buildParams();
            onLoadingStarted();
        }
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();


        // The page number goes in after the filters, for example pageNo=2 on the first load-more
        // after a refresh.
        map.put("pageNo", String.valueOf(pageNo));
        ((BaseAttendanceAction) presenter).loadTeacherCourseNum(map);
    }

    @Override
    public void showTeacherPeriod(TeacherPeriodDto dto) {
        super.showTeacherPeriod(dto);
        loadDiss();
        TeacherPeriodDto.DataBean data = dto.getData();
        // Department choices are renewed from every response before the list is updated.
        departmentList = data.getDepartmentList();

        // Ends both the refresh and load-more indicators, and stops load-more when there is no
        // next page.
        finishRefresh(data.getPage().isIsHasNext());

        if (isRefresh) {
            // An empty first page shows the empty view without replacing the rows in the adapter.
            if (data.getPage().getResult().size() != 0) {
                showContent(true);
                adapter.replaceAll(data.getPage().getResult());
            } else {
                showContent(false);
            }
        } else {
            // Appended rows keep the list visible unless the adapter is still empty.
            adapter.addAll(data.getPage().getResult());
            boolean isHave = (adapter.getList().size() == 0) ? false : true;
            showContent(isHave);
        }
    }

    private void finishRefresh(boolean isNext) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (!isNext)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onError(String error, int code) {
        super.onError(error, code);
        loadDiss();
        loadError(error, mContext);
        // A failed load-more steps the page back. For example, 3 returns to 2, so the next
        // load-more asks for page 3 again.
        if (!isRefresh) {
            pageNo--;
        }
        // Errors show the empty view only when no rows have been loaded.
        showContent(adapter.getList().size() != 0);
    }

    /**
     * Switches between the list container and the empty layout, so exactly one of them is visible.
     */
    private void showContent(boolean isShow) {
        L.e("dev", "view  = " + isShow);
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
