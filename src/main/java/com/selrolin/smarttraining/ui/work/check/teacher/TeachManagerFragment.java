/*
 * Shows one status tab's list of checks, with pull-to-refresh and load-more. It does not fetch
 * data itself. loadFirstPage and loadNextPage set pageNo and isRefresh on the hosting
 * BaseTeachChecksActivity and pass a map of pageNo and status to its requestData; the activity
 * later calls showResult or showError. The host's isRefresh decides whether returned rows replace
 * or extend the adapter's data. Tapping a row or its status view opens ReviewDetailActivity with
 * that row's id.
 */
package com.selrolin.smarttraining.ui.work.check.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.CheckManagerTeacherAdapter;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class TeachManagerFragment extends UserBaseFragment {
    private CheckManagerTeacherAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    private int type;
    View view;
    int position=0;

    /**
     * Set in onCreate to the position argument as text, for example tab 2 gives "2". It stays "0"
     * when no arguments were set.
     */
    private String status="0";

    /**
     * Position and type go in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static TeachManagerFragment newInstance(int i,int type) {
        TeachManagerFragment teachManagerTeachFragment = new TeachManagerFragment();
        Bundle b = new Bundle();
        b.putInt("position", i);
        b.putInt("type",type);
        teachManagerTeachFragment.setArguments(b);
        return teachManagerTeachFragment;
    }

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is cast to BaseTeachChecksActivity throughout, so this fragment works only
        // inside that activity or a subclass of it.
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            status=String.valueOf(position);
        }
    }

    public String getStatus(){
        return status;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned on later calls, so binding and immersion-bar
        // setup happen only once.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_teach_manager, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }
        return view;
    }

    @Override
    protected void init() {
        super.init();
        adapter=new CheckManagerTeacherAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent=new Intent(mActivity, ReviewDetailActivity.class);
                // The click position indexes the adapter's rows, and that row's id is sent as the
                // id extra.
                intent.putExtra("id", ((FiveCheckDto.DataBean.PageBean.ResultBean) TeachManagerFragment.this.adapter.getItem(i)).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                L.e("xx","onItemChildClick "+ TeachManagerFragment.this.adapter.getData().get(position).toString());
                switch (view.getId()) {
                    // Every child click is logged, but only the status view opens the detail
                    // screen.
                    case R.id.tv_item_status:
                        Intent intent=new Intent(mActivity, ReviewDetailActivity.class);
                        intent.putExtra("id",((FiveCheckDto.DataBean.PageBean.ResultBean)TeachManagerFragment.this.adapter.getItem(position)).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Last value passed to onFragmentVisibleChange.
     */
    boolean visible=false;

    @Override
    public void onResume() {
        super.onResume();
        IsFastClick.lastClickTime=0;
        Log.e("信息", ((visible?((BaseTeachChecksActivity)mActivity).dataLoaded:false)+"-onResume--"));

        // A resume reloads page 1 only for a visible tab, and only when the host's dataLoaded flag
        // is set.
        if(visible&&((BaseTeachChecksActivity)mActivity).dataLoaded){
            loadFirstPage();

        }
    }

    @Override
    protected void loadView() {
        super.loadView();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                loadFirstPage();
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        visible=isVisible;
        // Becoming visible always shows the loading dialog and fetches page 1, so switching back
        // to a tab reloads it.
        if(visible){
            loadDialog();
            loadFirstPage();
        }

    }

    private void submitQuery(){
        ((BaseTeachChecksActivity)mActivity).requestData(map);
    }

    /**
     * Replaced with a new map on each request, so it carries only pageNo and status.
     */
    Map<String,String> map = new HashMap<>();
    public void loadFirstPage() {

        map = new HashMap<>();
        ((BaseTeachChecksActivity)mActivity).isRefresh=true;
        ((BaseTeachChecksActivity) mActivity).pageNo=1;
        // pageNo and isRefresh live on the host, so every tab shares one page counter. Loading
        // page 1 in one tab resets the counter for all of them.
        map.put("pageNo", String.valueOf(((BaseTeachChecksActivity)mActivity).pageNo));
        map.put("status", status);
        submitQuery();

    }

    private void loadNextPage() {
        map = new HashMap<>();
        ((BaseTeachChecksActivity)mActivity).isRefresh=false;
        ((BaseTeachChecksActivity)mActivity).pageNo++;
        // The host's pageNo is incremented before it is sent. For example, after page 1, load-more
        // requests page 2.
        map.put("pageNo", String.valueOf(((BaseTeachChecksActivity)mActivity).pageNo));
        map.put("status",status);
        submitQuery();
    }


    public void showResult(FiveCheckDto dto) {
        try {
            Log.e("信息",dto.getData().getPage().getResult().size()+"---"+dto.getMsg());
            // Ends both the refresh and load-more indicators first. When hasNext is false, the
            // list is also marked as having no more data.
            finishRefresh(dto.getData().getPage().isHasNext());
            // isRefresh is read from the host when the response arrives, so it reflects the last
            // request any tab started.
            if( ((BaseTeachChecksActivity)mActivity).isRefresh){
                // An empty first page hides the list and shows the empty view.
                if(dto.getData().getPage().getResult().size()!=0){
                    setListVisible(true);
                        adapter.setNewData(dto.getData().getPage().getResult());
                }else{
                    setListVisible(false);
                }
            }else{
                adapter.addData(dto.getData().getPage().getResult());
                // The list stays visible while earlier pages have filled it, even if the next page
                // is empty.
                setListVisible(adapter.getData().size()==0?false:true);
            }
        }catch (Exception e){
            // Any exception, for example from a null data or page in the dto, is printed and
            // otherwise ignored.
            e.printStackTrace();
        }
    }

    private void finishRefresh(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(!hasNext){
           refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /*根据是否有数据显示列表*/
    private void setListVisible(boolean hasData) {
        // The list and the empty view are always shown one at a time, never together.
        refreshLayout.setVisibility(hasData?View.VISIBLE: View.GONE);
        nullLl.setVisibility(hasData?View.GONE: View.VISIBLE);
    }

    /**
     * The message is not shown here; an error swaps to the empty view only when no rows are
     * loaded.
     */
    public void showError(String msg) {
        loadDiss();
        if (adapter.getData().isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);
        }
    }
}
