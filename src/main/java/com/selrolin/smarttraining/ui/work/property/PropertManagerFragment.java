/*
 * Shows one status tab of a paged asset list inside a BasePropertyActivity host. The tab index
 * passed to newInstance becomes the "status" filter sent with each request. Loads start when the
 * fragment becomes visible, on pull-to-refresh, on pull-up, and on resume when the host's
 * refreshNeeded flag is set. Each load builds a pageNo/status map and passes it to the host's
 * applyFilters, while the host also keeps the paging state (pageNo, isFirstLoad). handleData and
 * showError take the outcome and update the adapter, the empty view and the refresh layout.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.selrolin.smarttraining.adapter.PropertManagerAdapter;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.work.property.apply.AssetsScrapMaintanApplyActivity;
import com.selrolin.smarttraining.ui.work.property.apply.ScrapApplyActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.property.record.AssetsRecordActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The host activity must be a BasePropertyActivity, since every load, resume and response path
 * casts mActivity to it and a different host fails with ClassCastException.
 */
public class PropertManagerFragment extends UserBaseFragment {


    /**
     * Created in init(); loadView() attaches the item-click listener to it, so init() has to run
     * first, which initialize() guarantees.
     */
    private PropertManagerAdapter adapter = null;
    @BindView(2131296834)
    RecyclerView recyclerView;
    @BindView(2131296837)
    SmartRefreshLayout refreshLayout;
    @BindView(2131296717)
    LinearLayout nullLl;
    @BindView(2131297118)
    TextView errorTv;
    View view;
    /**
     * Replaced by a fresh map on every load, so each request carries only pageNo and status.
     */
    Map<String,String> map=new HashMap<>();
    /**
     * Mirrors the last onFragmentVisibleChange value; onResume reloads only while this is true, so
     * hidden tabs don't fetch.
     */
    boolean fragmentVisible=false;
    /**
     * Read from the arguments in onCreate and sent as the status filter; stays 0 when no arguments
     * were set.
     */
    int position=0;


    /**
     * Storing position in the arguments Bundle rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static PropertManagerFragment newInstance(int position) {
        PropertManagerFragment frag = new PropertManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mContext = getContext();
        // Keeps the raw Activity because the paging state and the request call live on the host
        // and are reached through this reference.
        this.mActivity = mActivity;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { //加载布局
        // The view is inflated, bound and initialized only once; returning to this fragment reuses
        // the same view, adapter and listeners instead of binding them again.
        if (view == null) {
            view = inflater.inflate(2131493010, container, false);
            ButterKnife.bind(this, view);
            initialization();
            mImmersionBar
                    .a(true,0.2f)
                    .init();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared last-click time kept by IsFastClick when this screen comes back.
        IsFastClick.lastClickTime = 0L;
        // The flag is set elsewhere, for example by RecoveryActivity after a successful submit. It
        // is cleared before reloading so only the visible tab consumes it and reloads page 1.
        if (fragmentVisible&&((BasePropertyActivity)mActivity).refreshNeeded) {
            ((BasePropertyActivity)mActivity).refreshNeeded = false;
            loadData();
        }
    }



    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        fragmentVisible=isVisible;
        if (isVisible) {
            // The loading dialog opened here is dismissed in finishRefresh, which both handleData
            // and showError call.
            loadDialog();
            loadData();
        }

    }


    @Override
    protected void loadView() {
        super.loadView();

        // Pulling down restarts at page 1 through loadData, while pulling up asks for the next
        // page through loadMore.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh","onRefresh");
                loadData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case takes the clicked item's id from the adapter at the given position and
                // opens a screen for it.
                switch (view.getId()) {
                    case R.id.reported_repair:
                        // ScrapApplyActivity receives a map from the item id to the whole item
                        // bean. The HashMap is passed as a Serializable extra.
                        Map beanMap = new HashMap<>();
                        beanMap.put(((PropertyManagerDto.DataBean.PageBean.ResultBean) PropertManagerFragment.this.adapter.getData().get(position)).getId(), PropertManagerFragment.this.adapter.getData().get(position));
                        Intent intent2 = new Intent(mContext, ScrapApplyActivity.class);
                        intent2.putExtra("beanMap", (Serializable) beanMap);
                        startActivity(intent2);
                        break;
                    case R.id.discard:
                        // The discard and revoke cases open the same apply screen and differ only
                        // in the two title strings they pass.
                        Intent intent1 = new Intent(getActivity(), AssetsScrapMaintanApplyActivity.class);
                        intent1.putExtra("title", ResUtil.getString(2131689654));
                        intent1.putExtra("secondTitle", ResUtil.getString(2131689679));
                        intent1.putExtra("id", ((PropertyManagerDto.DataBean.PageBean.ResultBean) PropertManagerFragment.this.adapter.getItem(position)).getId());
                        PropertManagerFragment.this.startActivity(intent1);
                        break;
                    case R.id.revoke:
                        Intent intent3 = new Intent(getActivity(), AssetsScrapMaintanApplyActivity.class);
                        intent3.putExtra("title", ResUtil.getString(2131689623));
                        intent3.putExtra("secondTitle", ResUtil.getString(2131689611));
                        intent3.putExtra("id", ((PropertyManagerDto.DataBean.PageBean.ResultBean) PropertManagerFragment.this.adapter.getItem(position)).getId());
                        PropertManagerFragment.this.startActivity(intent3);
                        break;
                    case R.id.name_flag://详情
                        Intent intent4 = new Intent(getActivity(), AssetsDetailActivity.class);
                        intent4.putExtra("secondTitle", ResUtil.getString(2131689680));
                        intent4.putExtra("scanStatus", -1);
                        intent4.putExtra("id", ((PropertyManagerDto.DataBean.PageBean.ResultBean) PropertManagerFragment.this.adapter.getItem(position)).getId());
                        PropertManagerFragment.this.startActivity(intent4);
                        break;
                    case R.id.printcode://记录
                        Intent intent5 = new Intent(getActivity(), AssetsRecordActivity.class);
                        intent5.putExtra("title", ResUtil.getString(2131689653));
                        intent5.putExtra("id", ((PropertyManagerDto.DataBean.PageBean.ResultBean) PropertManagerFragment.this.adapter.getItem(position)).getId());
                        PropertManagerFragment.this.startActivity(intent5);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Resets the host to page 1 and sets isFirstLoad, so handleData replaces the list instead of
     * appending. For example, after paging to 3, a refresh sends pageNo "1".
     */
    private void loadData(){
        Log.d("信息","getData"+ position);
        map=new HashMap<>();
        ((BasePropertyActivity)mActivity).isFirstLoad=true;
        ((BasePropertyActivity)mActivity).pageNo=1;
        map.put("pageNo",String.valueOf(((BasePropertyActivity)mActivity).pageNo));
        map.put("status",String.valueOf(position));
        requestData();
    }

    /**
     * Advances the host's page counter (1 → 2) and clears isFirstLoad, so handleData appends the
     * result. If the request fails, showError steps the counter back.
     */
    private void loadMore(){
        map=new HashMap<>();
        ((BasePropertyActivity)mActivity).isFirstLoad=false;
        ((BasePropertyActivity)mActivity).pageNo++;
        map.put("pageNo",String.valueOf(((BasePropertyActivity)mActivity).pageNo));
        map.put("status",String.valueOf(position));
        requestData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void init() {
        super.init();

        // The adapter starts with no data and is filled by handleData.
        adapter = new PropertManagerAdapter(1,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected BaseAction initAction() {
        return null;
    }



    /**
     * The order matters: init() creates the adapter and layout manager, and loadView() then
     * registers listeners on that adapter.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }



    /**
     * This fragment does no network work itself; it hands the parameters to the host activity.
     */
    private void requestData() {
        ((BasePropertyActivity)mActivity).applyFilters(map);
    }

    /**
     * Ends the refresh first, then chooses replace or append from the host's isFirstLoad. An empty
     * first page shows the empty view. An empty later page appends nothing and leaves the list
     * visible, because the total is still non-zero.
     */
    public void handleData(PropertyManagerDto propertyManagerDto) {
        finishRefresh(propertyManagerDto.getData().getPage().isHasNext());
        if (((BasePropertyActivity)mActivity).isFirstLoad) {
            if(propertyManagerDto.getData().getPage().getResult().size()!=0){
                setListVisible(true);
                adapter.setNewData(propertyManagerDto.getData().getPage().getResult());
            }else{
                setListVisible(false);
            }
        } else {
            adapter.addData(propertyManagerDto.getData().getPage().getResult());
            setListVisible(adapter.getData().size() !=0);
        }
    }


    /**
     * Both the refresh and load-more animations are ended whichever one started the request.
     * Marking no more data stops further pull-up loads until the next refresh.
     */
    private void finishRefresh(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束加载
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();//标记没有更多数据
        }
    }

    /**
     * Exactly one of the list and the empty view is visible at any time.
     */
    private void setListVisible(boolean isShow) {
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }



    /**
     * A failed first load ends in the empty view; the message itself is not shown here.
     */
    public void showError(String s) {
        // Passing true here keeps load-more enabled, so a failed page can be requested again.
        finishRefresh(true);
        if (((BasePropertyActivity)mActivity).isFirstLoad) {
            setListVisible(false);
        } else {
            ((BasePropertyActivity)mActivity).pageNo--;
        }
    }
}
