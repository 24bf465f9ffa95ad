/*
 * Shows a teacher's classes in a pull-to-refresh list and opens a per-class screen when a row is
 * tapped. init attaches the adapter, sends the first request and then wires the listeners.
 * loadClassList either asks TeacherMyClassAction for data after a network check or switches to the
 * error panel. The action answers through showTeacherClassList or onError, which both close the
 * loading dialog and the refresh spinner. classList holds the rows last given to the adapter so a
 * tap position can be turned into a class id.
 */
package com.selrolin.smarttraining.ui.mine.teacgermyclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.TeacherMyClassAction;
import com.selrolin.smarttraining.adapter.TeacherMyClassAdapter;
import com.selrolin.smarttraining.model.TeacherMyClassListDto;
import com.selrolin.smarttraining.ui.impl.TeacherMyClassView;
import com.selrolin.smarttraining.ui.mine.StudentMyClassActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 教师端->我授课的班级列表
 */

public class TeacherMyClassActivity extends UserBaseActivity implements TeacherMyClassView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nul_ll)
    LinearLayout nulLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    TeacherMyClassAdapter adapter;
    /**
     * Indexed by the same positions the adapter reports on a click; it is replaced only when a
     * non-empty response arrives.
     */
    List<TeacherMyClassListDto.DataBean> classList = new ArrayList<>();

    /**
     * The action returned here is what the rest of the class reaches through mAction and casts
     * back to TeacherMyClassAction; because the factory is protected, a subclass can supply
     * another action.
     */
    @Override
    protected BaseAction createAction() {
        return createTeacherMyClassAction();
    }

    protected TeacherMyClassAction createTeacherMyClassAction() {
        return new TeacherMyClassAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference lets ActivityStack track this screen without keeping it alive after
        // it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view).a(true,0.2f)
                .bF("TeacherMyClassActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        fTitleTv.setText(ResUtil.getString(2131690307));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        adapter = new TeacherMyClassAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first load goes out as soon as the adapter is attached. An offline start shows the
        // empty panel with the reload button, whose listener loadView sets next.
        loadClassList();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more ends at once as failed; requestMyClasses takes no page argument, so
                // only a pull-to-refresh fetches data again.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadClassList();
            }
        });

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, StudentMyClassActivity.class);
                // The click position indexes classList, so it relies on classList and the adapter
                // holding the same rows in the same order. The class id goes to
                // StudentMyClassActivity under the key "id".
                intent.putExtra("id",classList.get(position).getId());
                startActivity(intent);
            }
        });

        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassList();
            }
        });
    }

    @Override
    public int intiLayout() {
        return 2131492895;
    }

    /**
     * With a connection, this shows the loading dialog and asks the action for the list; the
     * result comes back in showTeacherClassList or onError. Offline, it sets the error text, shows
     * the reload button and hides the list in favour of the empty panel.
     */
    public void loadClassList() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((TeacherMyClassAction) mAction).requestMyClasses();
        }else {
            errorTv.setText(ResUtil.getString(2131690324));
            reloadBtn.setVisibility(View.VISIBLE);
            setContentVisible(false);
        }
    }

    /**
     * This resets the panel text and hides the reload button left over from an offline attempt.
     * Example: 3 classes make the list visible and replace classList and the adapter rows. 0
     * classes show the empty panel, while the earlier rows stay in classList and the adapter,
     * hidden.
     */
    @Override
    public void showTeacherClassList(TeacherMyClassListDto dto) {
        loadDiss();
        refreshLayout.finishRefresh();
        errorTv.setText(ResUtil.getString(2131689931));
        reloadBtn.setVisibility(View.GONE);
        setContentVisible(dto.getData().size() != 0);
        if (dto.getData().size() != 0) {
            classList = dto.getData();
            adapter.replaceAll(dto.getData());
        }
    }

    /**
     * The list and the empty panel are exclusive: exactly one of the two is visible after each
     * call.
     */
    private void setContentVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nulLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Visibility is left as it was, so the rows from the last successful load stay on screen.
     */
    @Override
    public void onError(String msg, int code) {
        loadDiss();
        refreshLayout.finishRefresh();
        loadError(msg, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration is tied to the foreground period and pairs with unregisterBus in
        // onPause. The null check skips both calls when no action exists.
        if (mAction != null) {
            ((TeacherMyClassAction) mAction).registerBus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAction != null) {
            ((TeacherMyClassAction) mAction).unregisterBus();
        }
    }

    @Override
    public void finish() {
        // 退出时隐藏软件键盘
        hideInput();
        super.finish();
    }
}
