/*
 * Shows a pageable, searchable list of colleges and returns the one the user taps. Pull-to-refresh
 * and the search box both go through refreshList, which resets pageNo to 1, while load-more goes
 * through loadNextPage; each asks CollegeAction for that page filtered by name, and the answer
 * comes back through showColleges or onError. The refreshing flag, set by whichever method started
 * the request, decides whether a page replaces or extends the adapter's rows. A tap stores the
 * college's id, name and API base address in MySp and WebUrlUtil, then finishes with result code
 * 200; while no college id is stored, the back icon is hidden and key presses are swallowed.
 */
package com.selrolin.smarttraining.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CollegeAction;
import com.selrolin.smarttraining.adapter.CollegeAdapter;
import com.selrolin.smarttraining.model.CollegeListDto;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.impl.CollegeView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 学院搜索类
 */
public class CollegeActivity extends UserBaseActivity implements CollegeView {

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.college_rv)
    RecyclerView collegeRv;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.search_et)
    EditText searchEt;

    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    protected BaseAction createAction() {
        return createCollegeAction();
    }

    /**
     * Created in initView; loadView attaches its click listener, so initView must have run before
     * loadView.
     */
    CollegeAdapter collegeAdapter;

    /**
     * Search text sent with each page request: null until the first search, then the box's text,
     * or an empty string after the box is cleared.
     */
    String name = null;

    /**
     * One-based page index: refreshList sets it to 1 and loadNextPage increments it before
     * requesting, so two load-mores after a refresh ask for pages 2 and 3.
     */
    int pageNo =1;

    /**
     * Id of the previously chosen college from the launching intent; 0 when absent, which turns
     * off the marking loop in showColleges.
     */
    int id = 0;
    /**
     * True for a request started by refreshList, false for one from loadNextPage; showColleges
     * reads it to choose replace or append, and to decide whether an empty page shows the empty
     * view.
     */
    protected boolean refreshing = false;

    protected CollegeAction createCollegeAction() {
        return new CollegeAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference lets the shared ActivityStack track this screen without keeping it
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        initActivity();
        loadView();
        // Clears the static timestamp kept by IsFastClick, as onError also does.
        IsFastClick.lastClickTime = 0L;
    }

    @Override
    protected void init() {
        super.init();
        // 0 when the launcher passed no id extra.
        id = getIntent().getIntExtra("id", 0);
        mContext = this;
        mActicity = this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(true).W(true)
                .oz().init();
    }

    @Override
    protected void initView() {
        super.initView();
        collegeAdapter = new CollegeAdapter(this);
        collegeRv.setLayoutManager(new LinearLayoutManager(this));
        collegeRv.setAdapter(collegeAdapter);
        // With no college stored (id 0) the back icon is hidden, matching onKeyDown, which
        // swallows key presses in the same state.
        backIv.setVisibility(MySp.getCollegeId(mContext) == 0 ? View.GONE : View.VISIBLE);
        // The loading dialog opened here is closed by loadDiss in showColleges or onError.
        loadDialog();
        refreshList();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-down restarts from page 1 through refreshList; pull-up fetches the following page
        // through loadNextPage.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        collegeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which showColleges keeps in step
                // through replaceAll and addAll.
                CollegeListDto.DataBean.PageBean.ResultBean collegeDto = collegeAdapter.getList().get(position);
                Intent intent = new Intent();
                intent.putExtra("id", collegeDto.getId());
                intent.putExtra("name", collegeDto.getName());
                // The global base address is changed before it is saved, so API calls made after
                // this screen closes go to the chosen college's server, with "/api/" appended to
                // its url.
                WebUrlUtil.apiBaseUrl = collegeDto.getUrl() + "/api/";
                MySp.setCollegeId(mContext,collegeDto.getId());
                MySp.setCollegeName(mContext,collegeDto.getName());
                MySp.setCollegeUrl(mContext, WebUrlUtil.apiBaseUrl);
                L.e("lgh_url","url  =  "+WebUrlUtil.apiBaseUrl);
                // The launcher receives code 200 with the id and name extras as this activity's
                // result.
                setResult(200, intent);
                finish();
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action falls through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query shows a toast and returns true, consuming the action without
                    // hiding the keyboard or sending a request.
                    if (TextUtils.isEmpty(searchEt.getText().toString())){
                        showToast(ResUtil.getString(2131689771));
                        return true;
                    }
                    hideInput();
                    name = searchEt.getText().toString();
                    // autoRefresh fires the onRefresh listener above, so the search runs through
                    // refreshList with pageNo reset to 1.
                    refreshLayout.autoRefresh();
                }
                // Returning false after a search leaves the action unconsumed, so the editor's
                // default handling still runs.
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, whether by deleting or by setText, resets name to an empty
                // string and reloads page 1.
                if (TextUtils.isEmpty(searchEt.getText().toString()) ){
                    name = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @OnClick({R.id.back_iv,2131296732})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The second bound view, wired by its numeric id in the binding class, swaps the
            // search label for the edit box.
            case 2131296732:
                searchTv.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void refreshList() {
        // Offline, no request is sent and only the refresh indicator is stopped, leaving pageNo
        // and the list unchanged.
        if (CheckNetwork.checkNetwork2(this)) {
            pageNo = 1;
            refreshing = true;
            ((CollegeAction)baseAction).loadSchoolList(pageNo, name);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    private void loadNextPage() {
        // pageNo advances only when a request is actually sent, so an offline pull-up does not
        // skip a page.
        if (CheckNetwork.checkNetwork2(this)) {
            pageNo++;
            refreshing = false;
            ((CollegeAction)baseAction).loadSchoolList(pageNo, name);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showColleges(CollegeListDto collegeListDto) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Applied before the empty check, so a final empty page still switches load-more off.
        updateLoadMoreState(collegeListDto.getData().getPage().isIsHasNext());
        List<CollegeListDto.DataBean.PageBean.ResultBean> collegeList = collegeListDto.getData().getPage().getResult();

        // An empty page returns without touching the adapter. Only a refresh shows the empty
        // view, so rows already loaded stay visible on load-more.
        if (collegeList.size() != 0) {
            updateEmptyView(true);
        } else {
            if (refreshing) {
                updateEmptyView(false);
            }
            return;
        }

        // Mark the previously chosen college
        if (id != 0)
        for (int i = 0; i < collegeList.size(); i++) {
            CollegeListDto.DataBean.PageBean.ResultBean collegeDto = collegeList.get(i);
            if (collegeDto.getId() == id) {
                collegeDto.setClick(true);
            }
        }
        // A refresh replaces all rows and drops earlier pages; a load-more appends, e.g. after
        // pages 1 and 2 of 10 rows each the adapter holds 20.
        if (refreshing) {
            collegeAdapter.replaceAll(collegeList);
        } else {
            collegeAdapter.addAll(collegeList);
        }
    }

    public void updateLoadMoreState(boolean state) {
        // When hasNext is false the footer shows the no-more-data state and pull-up stops; when
        // true that state is cleared, which re-enables load-more after a refresh that follows an
        // exhausted list.
        if (!state) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    private void updateEmptyView(boolean isShow) {
        L.e("lgh","view  = " + isShow);
        // Swaps the list for the empty layout or back; the error text is reset on every call,
        // shown or not.
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);

        errorTv.setText(ResUtil.getString(2131689769));
    }

    @Override
    public void onError(String errorText, int code) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errorText);
        IsFastClick.lastClickTime = 0L;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((CollegeAction)baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CollegeAction)baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit path, including a row tap and the back icon, so the soft keyboard
        // does not stay open.
        hideInput();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are consumed while no college has been chosen yet
        if (MySp.getCollegeId(mContext) == 0){
            return true;
        }
        // Once a college is stored, keys get the normal handling, back included.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int intiLayout() {
        return 2131492917;
    }
}
