/*
 * Shows one day's course entries in a pull-to-refresh list, but makes no requests itself.
 * Pull-down and load-more gestures go to the host CourseTableActivity through refreshFirstPage and
 * loadNextPage. The activity fetches the data and pushes the outcome back through showPage or
 * onError. showPage replaces or appends rows according to the isReset flag the activity tracks,
 * then switches between the list and the empty-state layout by the adapter's item count. The host
 * must be a CourseTableActivity, because mActivity is cast to it for paging and for the
 * permissions passed to the lesson details screen.
 */
package com.selrolin.smarttraining.ui.mine.coursetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CourseTableAction;
import com.selrolin.smarttraining.adapter.CourseTableTeachAdapter;
import com.selrolin.smarttraining.model.CourseTableDto;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;

public class CourseFragment extends UserBaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    /**
     * Empty-state container, always shown in place of refreshLayout and never together with it.
     */
    @BindView(R.id.ll_null)
    LinearLayout nullLl;
    View view;
    CourseTableTeachAdapter courseAdapter;

    /**
     * This fragment's createAction yields no action; network calls for the screen are made by the
     * host activity's CourseTableAction.
     */
    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    /**
     * Stores the context and host activity that the listeners rely on. Attaching to any activity
     * other than CourseTableActivity fails with ClassCastException at the first refresh, load-more
     * or item tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binds the annotated view fields from the inflated layout; every later use of
        // recyclerview, refreshLayout, tvError or nullLl depends on this having run first.
        ButterKnife.bind(this, view);
        initBase();
        mImmersionBar.a(true, 0.2f).init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        courseAdapter = new CourseTableTeachAdapter(mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(courseAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline, the load-more spinner is stopped with a failure result instead of
                // calling the activity, so pageNo is not advanced.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    ((CourseTableActivity) mActivity).loadNextPage();

                } else {
                    refreshLayout.finishLoadMore(false);

                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offline, the refresh spinner is ended as failed and no request is made.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    ((CourseTableActivity) mActivity).refreshFirstPage();
                } else {
                    refreshLayout.finishRefresh(false);

                }


            }
        });
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (MySp.isTeacher(mContext)) {
                    Intent intent = new Intent(mActivity, LessionDetailsActivity.class);
                    // The tapped row's id identifies the lesson. The activity's permissions list,
                    // which is empty unless showRoleButtons has filled it, travels as a
                    // Serializable extra under the key "permisson".
                    intent.putExtra("id", courseAdapter.getData().get(position).getId());
                    intent.putExtra("permisson", (Serializable) ((CourseTableActivity) mActivity).permissions);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LessionDetailsActivity.class);
                    intent.putExtra("id", courseAdapter.getData().get(position).getId());
                    intent.putExtra("permisson", (Serializable) ((CourseTableActivity) mActivity).permissions);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Runs init, initView and loadView in that order, so the adapter and listeners exist before
     * the later steps.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates one page of the week pager; the activity calls this with indexes 0 to 6, stored
     * under the "position" argument.
     */
    public static CourseFragment newInstance(int position) {

        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 获取数据成功展示
     *
     * @param bean
     * @param isReset
     */
    public void showPage(CourseTableDto bean, boolean isReset) {
        loadDiss();
        // The response must carry a non-null page, otherwise this line throws before any spinner
        // is stopped.
        CourseTableDto.DataBean.PageBean page = bean.getData().getPage();
        // Ends both spinners first; when the server reports no next page, load-more is closed so
        // further pulls stop reaching loadNextPage.
        updateRefreshState(page.isIsHasNext());
        // isReset is true after refreshFirstPage, so the list is replaced, and false after
        // loadNextPage, so for example page 2's rows are appended below page 1's.
        if (isReset) {
            courseAdapter.replaceData(page.getResult());
        } else {
            courseAdapter.addData(page.getResult());
        }
        if (!page.isIsHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        tvError.setText(ResUtil.getString(R.string.no_course_table));
        // Visibility is judged on the whole adapter after the merge. An empty appended page still
        // leaves earlier rows visible, while an empty reset shows the empty-state layout.
        updateVisibility(courseAdapter.getItemCount() != 0);
    }

    /**
     * 根据是否有更多更新刷新状态
     *
     * @param hasMore
     */
    private void updateRefreshState(boolean hasMore) {
        // Both finish calls run whichever gesture started the request, so the active spinner is
        // always stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 更新视图显示状态
     *
     * @param isVisible
     */
    private void updateVisibility(boolean isVisible) {
        L.e("lgh", "view  = " + isVisible);
        refreshLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops both spinners and shows the empty-state layout whatever rows were already loaded, so a
     * failed load-more also hides earlier pages.
     */
    public void onError(String error) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadError(error, getActivity());
        tvError.setText(ResUtil.getString(R.string.no_course_table));
        updateVisibility(false);
    }


    protected CourseTableAction createAction() {
        return null;
    }

}
