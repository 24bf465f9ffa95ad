/*
 * Base screen for lesson-change requests. It sets up the toolbar and the shared layout, and offers
 * helpers that fill two containers: read-only original-information rows in originalInfoLl and
 * CustomView input rows in oneLl. The approval views are bound but not used in this class. Its
 * action comes from createArrangingAction, and that action's event bus is registered only while
 * the page is resumed. Every ModifyArrangingView callback and page hook has an empty body, so a
 * subclass overrides only the ones it needs. title, originalTitles and originalValues are read
 * here but never filled in this class, so they must be set before initTitlebar and
 * addOriginalInfoViews run.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ModifyArrangingAction;
import com.selrolin.smarttraining.adapter.ModifyApprovalAdapter;
import com.selrolin.smarttraining.model.mofiyclass.ModifyClassAuditDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTeacherDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTimeDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.MoifyClassRoomDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.WebUserDto;
import com.selrolin.smarttraining.ui.impl.ModifyArrangingView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//调课申请基础页面
public class BaseModifyActivity extends UserBaseActivity implements ModifyArrangingView {
    int type = 0;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.one_ll)
    LinearLayout oneLl;
    @BindView(R.id.original_info_ll)
    LinearLayout originalInfoLl;
    @BindView(R.id.approval_rv)
    RecyclerView approvalRv;
    @BindView(R.id.approval_ll)
    LinearLayout approvalLl;

    /**
     * Holds every CustomView added by addCustomView, in the same order they appear in oneLl.
     */
    List<CustomView> customViews = new ArrayList<>();
    /**
     * Titles and values of the original-info rows are paired by index, so originalValues needs at
     * least as many entries as originalTitles.
     */
    List<String> originalTitles = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<String> originalValues = new ArrayList<>();
    List<WebUserDto> webUsers = new ArrayList<>();
    ModifyApprovalAdapter approvalAdapter;
    List<String> approvers = new ArrayList<>();
    List<String> approverIds = new ArrayList<>();
    String title;

    @Override
    protected BaseAction createAction() {
        return createArrangingAction();
    }

    /**
     * Factory hook: a subclass may return its own ModifyArrangingAction. The casts in onResume and
     * onPause rely on the action being of that type.
     */
    protected ModifyArrangingAction createArrangingAction() {
        return new ModifyArrangingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        beforeLoadView();
        // Each creation starts with empty approver lists before loadView runs.
        approvers = new ArrayList<>();
        approverIds = new ArrayList<>();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2F)
                .bF("BaseLessionActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });
        // If title was not set before this runs it is null, and the title view then shows empty
        // text.
        fTitleTv.setText(title);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * 添加原始信息View
     */
    public void addOriginalInfoViews() {
        for (int i = 0; i < originalTitles.size(); i++) {
            // Example: titles [A, B] with values [x] fails at i = 1 with
            // IndexOutOfBoundsException. Values beyond the number of titles are ignored.
            addOriginalInfoView(originalTitles.get(i), originalValues.get(i));
        }
    }

    public void addOriginalInfoView(String title, String value) {
        // The row is inflated with no parent, so its root's layout_ attributes are not applied,
        // and addView gives it default LinearLayout parameters.
        View view = LayoutInflater.from(mContext).inflate(2131493073, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(value);

        originalInfoLl.addView(view);
    }

    /**
     * 添加自定义View
     */
    public void addCustomView(int type, String title, boolean isLastView, int lastIndex) {
        CustomView customView = new CustomView(mContext);
        customView.setType(type, title);
        // lastIndex is passed through unchanged as the row's index; isLastView only controls the
        // divider.
        customView.setIndex(lastIndex);
        if (isLastView) {
            customView.hideDivider();
        }
        // Adding to oneLl and customViews together keeps the view order and the list order in
        // step.
        oneLl.addView(customView);
        customViews.add(customView);
    }

    @Override
    public int intiLayout() {
        return 2131492953;
    }

    @Override
    protected void onResume() {
        // This is paired with unregisterBus in onPause, so each resume registers the bus once and
        // each pause removes it.
        super.onResume();
        ((ModifyArrangingAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ModifyArrangingAction) baseAction).unregisterBus();
    }

    /**
     * These empty hooks are for subclasses; nothing in this class calls them.
     */
    public void onCheckResult(Map<Object, Object> map) { }

    public void onLoadResult(Map<Object, Object> map) { }

    public void onDataCleared() { }

    public void onAuditResult(Map<Object, Object> map) { }

    @Override
    public void showClassAudit(ModifyClassAuditDto dto) { }

    @Override
    public void showTeacherDetail(ModifyTeacherDetailDto dto) { }

    @Override
    public void showTimeDetail(ModifyTimeDetailDto dto) { }

    @Override
    public void showClassRoomDetail(MoifyClassRoomDetailDto dto) { }

    /**
     * Errors reported by the action are ignored unless a subclass overrides this.
     */
    @Override
    public void onError(String s, int i) { }

    public void onPageShown() { }

    public void onPageHidden() { }

    @Override
    public void onArrangingSaved() { }

    @Override
    public void onArrangingDeleted() { }

    @Override
    public void onArrangingRefreshed() { }
}
