/*
 * Shows one tab of sign-in records inside AttendanceSiginActivity, which it casts its host to,
 * without fetching any data itself. Pull-to-refresh, load-more, becoming visible and some resumes
 * ask the host to load the first or next page for this fragment's position. The host then pushes
 * each page back through showPageData. The host's isRefreshing flag decides whether that page
 * replaces the list or extends it, and an empty result swaps the list for the empty-state layout.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.AttendanceSiginAdapter;
import com.selrolin.smarttraining.model.attendance.AttendanceSiginDto;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class AttendanceSiginFragment extends UserBaseFragment {
    View view;
    Map<String, String> map = new HashMap<>();

    AttendanceSiginAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set from the "position" argument and passed to every host load call, so the host can tell
     * which tab a page belongs to.
     */
    int position = 0;
    int pageNo = 1;
    /**
     * visible is written only by onFragmentVisibleChange and read in onResume.
     */
    boolean isRefresh = false, visible = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    protected BaseAction createAction() {
        // No action of its own; every page request goes through the host activity.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "ClassAttendanceFragment  个人中心   onCreate.........");
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, so position stays 0 both with no arguments
            // and with no "position" entry.
            position = args.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attendance_sigin, container, false);
        ButterKnife.bind(this, view);
        initImmersionBar();
        mImmersionBar.a(true, 0.2f)
                .init();
        return view;
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        // The adapter starts with no data, and showPageData fills it later; init must have run
        // before the first page arrives, or adapter is still null there.
        adapter = new AttendanceSiginAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Both gestures delegate to the host with this tab's position: refresh asks for page one,
        // load-more for the following page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((AttendanceSiginActivity) mActivity).loadNextPage(position);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((AttendanceSiginActivity) mActivity).loadFirstPage(position);

            }
        });
    }

    /**
     * The activity's isRefreshing flag, not this fragment's own field, decides whether the page
     * replaces the list or is appended to it.
     */
    public void showPageData(AttendanceSiginDto.DataBean.PageBean pageBean) {
        // Indicators stop before the data is applied, so the spinner ends even if the page turns
        // out empty.
        finishLoading(pageBean.isIsHasNext());
        if (((AttendanceSiginActivity) mActivity).isRefreshing) {
            adapter.setNewData(pageBean.getResult());
        } else {
            adapter.addData(pageBean.getResult());
        }

        // Checks the adapter's total after merging, not the page alone: a refresh returning 0
        // items leaves size 0 and shows the empty view, while an empty load-more after 20 rows
        // keeps the list.
        setListVisible(adapter.getData().size() != 0);
    }

    public void setListVisible(boolean isData) {
        // Hiding refreshLayout also hides its pull-to-refresh control while the empty view is
        // showing.
        refreshLayout.setVisibility(isData ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isData ? View.GONE : View.VISIBLE);
    }

    private void finishLoading(boolean isNext) {
        // Both are finished because the caller does not say which gesture started the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadDiss();

        if (!isNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();//没有下一页
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared click timestamp so the next IsFastClick check after returning does not
        // see an old tap.
        IsFastClick.lastClickTime = 0;
        L.e("xx", "个人中心   onResume.........");
        // Reloads page one on resume only if the tab is currently visible and the host reports
        // isLoading.
        if (visible) {
            if (((AttendanceSiginActivity) mActivity).isLoading) {
                ((AttendanceSiginActivity) mActivity).loadFirstPage(position);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "ArrangingManageFragment 个人中心 onFragmentVisibleChange........." + isVisible + "type = " + position);
        visible = isVisible;
        if (isVisible) {
            ((AttendanceSiginActivity) mActivity).loadFirstPage(position);
        }
    }


    /**
     * Storing position in the arguments Bundle lets onCreate read it back, including when Android
     * recreates the fragment.
     */
    public static AttendanceSiginFragment newInstance(int position) {
        AttendanceSiginFragment fragment = new AttendanceSiginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
