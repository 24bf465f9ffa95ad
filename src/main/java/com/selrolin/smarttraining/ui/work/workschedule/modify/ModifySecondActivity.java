/*
 * Shows a list of rows to choose from and hands the choice back as the activity result. The rows
 * come either from users the caller passed in or from a server request made through
 * ModifySecondAction. init relies on id, areasId, roleList and selectedIds already having been
 * read from the Intent by initTitlebar: roleList alone decides between the local list and the
 * network call. The action answers in showWorkStation or showTeacherList, and both end in
 * showRows. onRowClick only edits selectedIds, the same list handed to the adapter, and the
 * confirm handler reads it again when it builds the reply.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ModifySecondAction;
import com.selrolin.smarttraining.adapter.ModifySecondAdapter;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.WorkStation2Dto;
import com.selrolin.smarttraining.model.mofiyclass.ModifySecondDto;
import com.selrolin.smarttraining.model.mofiyclass.TeacherListDto;
import com.selrolin.smarttraining.model.mofiyclass.WebUserDto;
import com.selrolin.smarttraining.ui.impl.ModifySecondView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker of the change-request screens (ModifyClassesActivty, ModifyLaboratoryActivty,
 * ModifyTimeActivty), answered with result code 200:
 * - with a "RoleList" extra (users) several can be picked, preselected from "idList"; the confirm
 * button returns "text" and "idList" (names and ids joined with commas) and "list" and
 * "stringList" (the picked ids and names);
 * - without it one row is picked from the lesson's teachers (checkout/teacherCheckout), or, with
 * an "areasId" extra, from the area's workstations (checkout/siteCheckout); busy rows are
 * greyed out. A tap returns "text", "id" and "url".
 */
public class ModifySecondActivity extends UserBaseActivity implements ModifySecondView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    private ModifySecondAdapter adapter;
    /**
     * Lesson id from the "id" extra, 0 when absent; both checkout requests send it.
     */
    private int id;
    /**
     * Area id from the "areasId" extra; 0 means no area, which selects the teacher request and the
     * teacher title.
     */
    private int areasId;
    /**
     * Users handed over by the starter; null when the list comes from the server.
     */
    private List<WebUserDto> roleList;
    /**
     * Ids of the picked rows, as strings; the adapter draws them checked.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    protected BaseAction createAction() {
        return new ModifySecondAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds this screen through a WeakReference, so the entry does not by itself
        // keep a finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        id = getIntent().getIntExtra("id", 0);
        areasId = getIntent().getIntExtra("areasId", 0);
        // Unchecked cast: the extra must be a List, or this line throws ClassCastException.
        // Elements that are not WebUserDto fail only later, in the loop in init.
        roleList = (List<WebUserDto>) getIntent().getSerializableExtra("RoleList");
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("ModifySecondActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The site suffix appears only when no users were passed and an area is set, e.g. areasId
        // 5 without RoleList. Every other case shows the teacher suffix, including a RoleList
        // together with an area.
        fTitleTv.setText(ResUtil.getString(2131689548)
                + ResUtil.getString(roleList == null && areasId != 0 ? R.string.site : R.string.teacher2));
        // Only the several-users list needs the confirm button.
        if (roleList != null) {
            fRightTv.setText(2131689530);
            fRightTv.setVisibility(View.VISIBLE);
            // Preselected ids such as ["3","7"] are compared as strings, so they match only if
            // written the way String.valueOf prints the row ids.
            List<String> idList = (List<String>) getIntent().getSerializableExtra("idList");
            if (idList != null) {
                selectedIds.addAll(idList);
            }
        } else {
            fRightTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        super.init();
        // These base-class fields are set before anything below uses mContext, such as the layout
        // manager and the network check.
        mActicity = this;
        mContext = this;
        adapter = new ModifySecondAdapter();
        // The adapter receives the same selectedIds instance that onRowClick changes and OnClick
        // reads.
        adapter.setSelectedIds(selectedIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Paging and pull-to-refresh are both off: the list is filled once, from this method's
        // branch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The position is resolved against the adapter's current list, so a tap always maps to a
        // row from the last showRows call.
        adapter.setOnItemClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                onRowClick(adapter.getList().get(position));
            }
        });

        if (roleList != null) {
            // Passed-in users are shown without any request; each becomes a row carrying its id,
            // its name and 0 as the third value.
            List<ModifySecondDto> rows = new ArrayList<>();
            for (WebUserDto user : roleList) {
                rows.add(new ModifySecondDto(user.getId(), user.getName(), 0));
            }
            showRows(rows);
        } else if (CheckNetwork.checkNetwork2(mContext)) {
            // The dialog opened here is closed by loadDiss in showWorkStation, showTeacherList or
            // onError, whichever the action calls.
            loadDialog();
            // A nonzero areasId selects the site request, which sends the lesson id and the area;
            // otherwise the teacher request sends the lesson id alone.
            if (areasId != 0) {
                ((ModifySecondAction) baseAction).fetchSiteCheckout(id, areasId);
            } else {
                ((ModifySecondAction) baseAction).fetchTeacherCheckout(id);
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_modify_second;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ModifySecondAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ModifySecondAction) baseAction).unregisterBus();
    }

    /**
     * Several users: the tap toggles the row (the adapter redraws its check itself). One row:
     * the tap returns it.
     */
    private void onRowClick(ModifySecondDto row) {
        // Ids are tracked as strings, so a row with id 12 is stored and looked up as "12".
        String rowId = String.valueOf(row.getId());
        // In the several-users mode a tap never closes the screen; the selection is returned only
        // by the confirm button.
        if (roleList != null) {
            if (selectedIds.contains(rowId)) {
                selectedIds.remove(rowId);
            } else {
                selectedIds.add(rowId);
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("text", row.getName());
        intent.putExtra("id", row.getId());
        // From this screen, url is always an empty string.
        intent.putExtra("url", "");
        setResult(200, intent);
        finish();
    }

    @OnClick(R.id.f_right_tv)
    void OnClick(View view) {
        // The picked rows go back in list order.
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Walking the adapter rows instead of selectedIds drops preselected ids that match no
        // shown row. With rows 3, 5, 9 and selectedIds ["9","3","4"], ids becomes ["3","9"].
        for (ModifySecondDto row : adapter.getList()) {
            if (selectedIds.contains(String.valueOf(row.getId()))) {
                ids.add(String.valueOf(row.getId()));
                names.add(row.getName());
            }
        }
        Intent intent = new Intent();
        // The joined forms of the same lists, e.g. "A,B" for names and "3,9" for ids.
        intent.putExtra("text", StringUtil.join(names, ","));
        intent.putExtra("idList", StringUtil.join(ids, ","));
        // Both lists are ArrayLists built just above, so the Serializable casts hold.
        intent.putExtra("list", (Serializable) ids);
        intent.putExtra("stringList", (Serializable) names);
        setResult(200, intent);
        finish();
    }

    /**
     * After each call exactly one of the list and the empty view is visible: an empty rows list
     * shows only the empty view.
     */
    private void showRows(List<ModifySecondDto> rows) {
        adapter.replaceAll(rows);
        refreshLayout.setVisibility(rows.size() == 0 ? View.GONE : View.VISIBLE);
        nullLl.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWorkStation(WorkStation2Dto workStation2Dto) {
        loadDiss();
        // A null data list becomes an empty one, which shows the empty view instead of failing in
        // showRows.
        showRows(workStation2Dto.getData() == null ? new ArrayList<ModifySecondDto>() : workStation2Dto.getData());
    }

    @Override
    public void showTeacherList(TeacherListDto teacherListDto) {
        loadDiss();
        showRows(teacherListDto.getData() == null ? new ArrayList<ModifySecondDto>() : teacherListDto.getData());
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // On failure the dialog is closed and the message shown, but showRows is not called, so
        // the rows stay as they were.
        loadError(msg, mContext);
    }
}
