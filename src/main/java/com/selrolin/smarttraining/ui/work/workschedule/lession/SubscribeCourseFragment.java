/*
 * Shows one paged list of lesson records inside a tab of a BaseLessionActivity host. The type
 * argument picks which of four adapters and which filter key are used, and the position argument
 * becomes the status value sent with every request. The fragment fetches nothing itself:
 * loadFirstPage and loadNextPage build a parameter map, store paging state in the host's enabled
 * and pageNo fields, and pass the map to the host's onStudentFilter. The host later calls the
 * matching show...Page method, which reads enabled to decide between replacing and appending rows.
 * Every load casts mActivity to BaseLessionActivity, so the fragment must be attached to one.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.AlterCourseTimeListAdpater;
import com.selrolin.smarttraining.adapter.AlterTeacherAdapter;
import com.selrolin.smarttraining.adapter.MakeClassroomManageAdapter;
import com.selrolin.smarttraining.adapter.MakeCourseManageAdapter;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassroomListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseListDto;
import com.selrolin.smarttraining.ui.work.workschedule.SubscribeCourseDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.updatetime.UpdateLessionTimeBaseActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class SubscribeCourseFragment extends UserBaseFragment {
    /**
     * Selects the list kind: 3, 4, 5 and 6 each map to one adapter and one filter key. Any other
     * value leaves the list without an adapter, and loads then send nothing.
     */
    int type=0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    /**
     * Last visibility reported to onFragmentVisibleChange. onResume reloads only while this is
     * true, so hidden tabs stay idle.
     */
    boolean fragmentVisible;
    View view;
    /**
     * Sent as the value of the type's status key. For example, type 4 with position 2 sends
     * areaStatus=2.
     */
    int position=0;
    MakeCourseManageAdapter makeCourseAdapter;
    MakeClassroomManageAdapter makeClassroomAdapter;
    AlterCourseTimeListAdpater alterCourseTimeAdapter;
    AlterTeacherAdapter alterTeacherAdapter;
    /**
     * Request parameters. Each load builds a fresh map, so keys from an earlier page or request
     * never carry into the next one.
     */
    Map<String,String> map=new HashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=getContext();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // Bundle.getInt returns 0 for a missing key, so arguments without these keys leave
            // type at 0 and no adapter is bound.
            type=getArguments().getInt("type");
            position=getArguments().getInt("position");
            L.e("xx","SubscribeCourseFragment bundle 个人中心   onCreate........."+"type = "+type);
        }
        L.e("xx","SubscribeCourseFragment  个人中心   onCreate........."+"type = "+type);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.frag_lession_course_two,container,false);
        // Fills the annotated view fields from the inflated layout; those fields can be used only
        // after this call.
        ButterKnife.bind(this, view);
        initImmersionBar();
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
        makeCourseAdapter = new MakeCourseManageAdapter(mContext);
        makeClassroomAdapter = new MakeClassroomManageAdapter(mContext);
        alterTeacherAdapter = new AlterTeacherAdapter(mContext,type);
        alterCourseTimeAdapter = new AlterCourseTimeListAdpater(mContext);
        bindAdapterByType();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Any type outside 3 to 6 leaves the RecyclerView with no adapter, so arriving pages fill an
     * adapter that is never displayed.
     */
    private void bindAdapterByType() {
        switch (type) {
            case 3:
                recyclerView.setAdapter(makeCourseAdapter);
                break;
            case 4:
                recyclerView.setAdapter(makeClassroomAdapter);
                break;
            case 5:
                recyclerView.setAdapter(alterCourseTimeAdapter);
                break;
            case 6:
                recyclerView.setAdapter(alterTeacherAdapter);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-down restarts at page one and pull-up asks for the next page. Both go through the
        // host rather than issuing a request here.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        // Course rows open SubscribeCourseDetailActivity with type 1 and the row id. The other
        // three adapters open UpdateLessionTimeBaseActivity and report which list the id came from
        // through detailsType 1, 2 or 3.
        makeCourseAdapter.setOnItemClickListener((parent, view, position, id) -> onCourseItemClick(parent, view, position, id));
        makeClassroomAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                // The clicked index is looked up in the adapter's current list, so it relies on
                // that list matching the rows on screen.
                intent.putExtra("detailsId",makeClassroomAdapter.getList().get(i).getId());
                intent.putExtra("detailsType", 1);
                startActivity(intent);
            }
        });
        alterCourseTimeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                intent.putExtra("detailsId",alterCourseTimeAdapter.getList().get(position).getId());
                intent.putExtra("detailsType", 2);
                startActivity(intent);
            }
        });
        alterTeacherAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                intent.putExtra("detailsId",alterTeacherAdapter.getList().get(position).getId());
                intent.putExtra("detailsType", 3);
                startActivity(intent);
            }
        });
    }

    private void onCourseItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, SubscribeCourseDetailActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("id",makeCourseAdapter.getList().get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void initialize() {
        // Order matters: init creates the adapters that loadView attaches listeners to, so running
        // loadView first would hit null adapters.
        init();
        initView();
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx","SubscribeCourseFragment 个人中心   onResume........."+"");
        // Reloads from page one when this tab is visible and the host has set sRefreshPending. The
        // flag is owned by the host and is only read here.
        if (fragmentVisible && ((BaseLessionActivity) mActivity).sRefreshPending) {
            loadFirstPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx","SubscribeCourseFragment 个人中心 onFragmentVisibleChange........."+isVisible+"type = "+type);
        // Each time the tab becomes visible, it shows the loading dialog and fetches page one, so
        // switching back to a tab always refreshes it. Becoming hidden only records the state.
        fragmentVisible=isVisible;
        if (isVisible) {
            loadDialog();
            loadFirstPage();
        }
    }
    /**
     * Sets the host's enabled flag to true so the next page replaces the adapter contents. Resets
     * pageNo to 1 so a later load-more asks for page 2.
     */
    private void loadFirstPage() {
        map=new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = true;
        ((BaseLessionActivity) mActivity).pageNo = 1;
        switch (type) {
            case 3:
                loadMakeCourses();
                break;
            case 4:
                loadAreaCourses();
                break;
            case 5:
                loadTimeCourses();
                break;
            case 6:
                loadAuditCourses();
                break;
            default:
                break;
        }
    }

    /**
     * Sets enabled to false so the page is appended, then advances the host's counter. Right after
     * a refresh pageNo is 1, so for type 3 at position 0 the map becomes {pageNo=2, status=0}. The
     * counter lives in the host, so every fragment attached to that host shares it.
     */
    private void loadNextPage() {
        map=new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = false;
        ((BaseLessionActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        switch (type) {
            case 3:
                loadMakeCourses();
                break;
            case 4:
                loadAreaCourses();
                break;
            case 5:
                loadTimeCourses();
                break;
            case 6:
                loadAuditCourses();
                break;
            default:
                break;
        }
    }

    /**
     * Each of the four loaders adds the one status key for its type, with position as the value,
     * then hands the whole map to the host, which sends the request.
     */
    private void loadMakeCourses() {
        map.put("status", String.valueOf(position));
        L.e("lgh","getMakeCourseList");

        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }
    public void loadAreaCourses(){
        map.put("areaStatus",String.valueOf(position));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    private void loadTimeCourses() {
        map.put("timeStatus", String.valueOf(position));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    private void loadAuditCourses() {
        map.put("auditStatus", String.valueOf(position));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx","SubscribeCourseFragment 个人中心 onFragmentFirstVisible........."+"");
    }

    /**
     * Ends both refresh and load-more animations; when the server reports no next page,
     * load-more is marked as finished.
     */
    private void finishLoading(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDiss();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * All four show...Page methods share one shape. They stop the refresh and load-more
     * animations, then branch on enabled. On a first-page load they replace the rows, or show the
     * placeholder if the page is empty. Otherwise they append the rows and show the list if the
     * combined list is non-empty. For example, a refresh returning 0 rows shows nullLl, while a
     * load-more returning 0 rows after 10 earlier ones keeps the list visible.
     */
    public void showMakeCoursePage(MakeCourseListDto.DataBean.PageBean page) {
        finishLoading(page.isIsHasNext());
        if (((BaseLessionActivity) mActivity).enabled) {
            if (page.getResult().size() != 0) {
                showContent(true);
                makeCourseAdapter.replaceAll(page.getResult());
            } else {
                showContent(false);
            }
        } else {
            makeCourseAdapter.addAll(page.getResult());
            showContent(makeCourseAdapter.getList().size() != 0);

        }
    }

    public void  showMakeClassroomPage(MakeClassroomListDto.DataBean.PageBean page){
        finishLoading(page.isHasNext());
        if (((BaseLessionActivity) mActivity).enabled) {
            if (page.getResult().size() != 0) {
                showContent(true);
                makeClassroomAdapter.replaceAll(page.getResult());
            } else {
                showContent(false);
            }
        }else {
            makeClassroomAdapter.addAll(page.getResult());
            showContent(makeClassroomAdapter.getList().size() !=0);

        }
    }

    public void showAlterCourseTimePage(AlterCourseTimeListDto.DataBean.PageBean page){
        finishLoading(page.isHasNext());
        if (((BaseLessionActivity) mActivity).enabled) {
            if (page.getResult().size() != 0) {
                showContent(true);
                alterCourseTimeAdapter.replaceAll(page.getResult());
            } else {
                showContent(false);
            }
        }else {
            alterCourseTimeAdapter.addAll(page.getResult());
            showContent(alterCourseTimeAdapter.getList().size() !=0);
        }
    }

    public void showAlterTeacherPage(AlterTeacherListDto.DataBean.PageBean page){
        finishLoading(page.isIsHasNext());
        if (((BaseLessionActivity) mActivity).enabled) {
            if (page.getResult().size() != 0) {
                showContent(true);
                alterTeacherAdapter.replaceAll(page.getResult());
            } else {
                showContent(false);
            }
        } else {
            alterTeacherAdapter.addAll(page.getResult());
            showContent(alterTeacherAdapter.getList().size() !=0);
        }
    }


    /**
     * Arguments go through a Bundle so they survive the system re-creating the fragment, and
     * onCreate reads them back.
     */
    public static SubscribeCourseFragment newInstance(int type, int position)
    {
        SubscribeCourseFragment fragment= new SubscribeCourseFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Exactly one of the list and the empty placeholder is visible afterwards.
     */
    private void showContent(boolean isShow) {
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
    /**
     * Dismisses the loading dialog and replaces the list with the placeholder, the same state as
     * an empty first page.
     */
    public void showError(String error) {
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }
}
