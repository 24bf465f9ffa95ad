/*
 * Shows one tab's pages of class attendance records in a pull-to-refresh list, but leaves all
 * loading to the hosting ClassAttendanceActivity. The fragment knows only its tab position.
 * Refresh, load-more, becoming visible, and resuming after a row was opened each call the
 * activity's loadFirstPage or loadNextPage with that position, and the activity hands results back
 * through showPage. Whether a page replaces or extends the list is read from the activity's
 * isRefresh flag, so the activity's state decides how each page is shown. Tapping a row opens
 * AttendanceDetailActivity with that record's id.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ClassAttendanceAdapter;
import com.selrolin.smarttraining.model.ClassAttendDto;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.AttendanceDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class ClassAttendanceFragment extends UserBaseFragment {

    View view;
    Map<String, String> map = new HashMap<>();
    /**
     * Tab index from the arguments, 0 if none were given; it is passed to the activity on every
     * load call.
     */
    int position = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ClassAttendanceAdapter adapter;
    int pageNo = 1;
    boolean refreshing = false;
    /**
     * Last visibility reported by onFragmentVisibleChange; onResume reloads only while this is
     * true.
     */
    boolean visible = false;

    /**
     * Stores the host activity; every cast to ClassAttendanceActivity below depends on the host
     * being that class and fails with ClassCastException otherwise.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = this.getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "ClassAttendanceFragment  个人中心   onCreate.........");
        // Without arguments, position keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    @Override
    protected BaseAction createAction() {
        // No action object is created; this fragment sends no requests itself and relies on the
        // host activity.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(2131493010, container, false);
        // ButterKnife fills recyclerView, nullLl, errorTv and refreshLayout from the inflated
        // view; code that touches them must run after this.
        ButterKnife.bind(this, view);
        afterViewsBound();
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
        // The adapter must exist before loadView, which attaches the row click listener to it;
        // reversing the order would throw a NullPointerException.
        adapter = new ClassAttendanceAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Paging state lives in the activity: pulling down asks for the first page and pulling up
        // asks for the next page of this tab.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                ((ClassAttendanceActivity) mActivity).loadNextPage(position);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                ((ClassAttendanceActivity) mActivity).loadFirstPage(position);
            }
        });

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Proceeds only when IsFastClick.isFastClick() returns true; onResume resets
                // IsFastClick.lastClickTime to 0 before the next tap is checked.
                if (IsFastClick.isFastClick()) {
                    ((ClassAttendanceActivity) mActivity).isLoaded = true;
                    Intent intent = new Intent(mActivity, AttendanceDetailActivity.class);
                    // position here is the listener's row index, which shadows the tab-position
                    // field; it indexes the adapter's current list.
                    intent.putExtra("id", adapter.getList().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called by the activity with a loaded page. It stops the indicators, then replaces the list
     * when the activity is refreshing or appends otherwise. Finally it shows the list or the empty
     * view according to the adapter's total size. For example, a refresh returning 0 rows shows
     * nullLl, while an empty load-more page on a list of 20 rows keeps the list visible.
     */
    public void showPage(ClassAttendDto.DataBean.PageBean page) {
        finishLoading(page.isIsHasNext());
        if (((ClassAttendanceActivity) mActivity).isRefresh) {
            adapter.replaceAll(page.getResult());
        } else {
            adapter.addAll(page.getResult());
        }

        // Visibility follows the whole adapter, not just this page.
        setContentVisible(adapter.getList().size() == 0 ? false : true);
    }

    /**
     * Exactly one of the list and the empty view is shown at a time.
     */
    public void setContentVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /*****
     * 刷新加载刷新
     *
     *****/
    private void finishLoading(boolean hasNext) {
        // Both indicators are stopped because this method does not track whether a refresh or a
        // load-more was running.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadDiss();
        // When the page reports no next page, load-more is ended with the no-more-data state,
        // after the plain finish above.
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IsFastClick.lastClickTime = 0;
        L.e("xx", "个人中心   onResume.........");
        // A reload happens only when this tab is visible and a row was opened.
        if (visible && ((ClassAttendanceActivity) mActivity).isLoaded) {
            ((ClassAttendanceActivity) mActivity).loadFirstPage(position);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "ArrangingManageFragment 个人中心 onFragmentVisibleChange........." + isVisible + "type = " + position);
        visible = isVisible;
        if (isVisible) {
            ((ClassAttendanceActivity) mActivity).loadFirstPage(position);
        }
    }

    /**
     * The position is stored in the arguments and read back in onCreate, so a recreated fragment
     * keeps its tab.
     */
    public static ClassAttendanceFragment newInstance(int position) {
        ClassAttendanceFragment fragment = new ClassAttendanceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
