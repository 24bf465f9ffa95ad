/*
 * Collects a student's leave request for one or more chosen courses and sends it through
 * ApplyLeaveDetailAction. The chosen courses live in the shared static Constanst.studentCourseMap.
 * init seeds it from the launching intent, the course picker started with request 110 adds to it,
 * each row's delete button removes from it, and finish clears it. Every change runs
 * refreshCourses, which rebuilds courseSelections, asks the action for the approvers of the
 * comma-joined course ids and redraws the course rows; the approvers come back through
 * showLeaveApply. Leave type and cause are written into applyPost as the user edits, and
 * submitLeave checks them before sending.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selrolin.smarttraining.actions.ApplyLeaveDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.ApplyLeaveShowDto;
import com.selrolin.smarttraining.model.LeaveApplyPost;
import com.selrolin.smarttraining.model.LeaveDetailsDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.borrow.BorrowAddPostDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveDetailView;
import com.selrolin.smarttraining.ui.work.leave.ApplyLeaveMianActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveApplyActivity extends UserBaseActivity implements ApplyLeaveDetailView {

    @BindView(R.id.ll_goods_list_parent) LinearLayout llGoodsListParent;
    @BindView(R.id.tv_add_goods) TextView tvAddGoods;
    @BindView(R.id.ll_borrow_info_parent) LinearLayout llBorrowInfoParent;
    @BindView(R.id.ll_approval_parent) LinearLayout llApprovalParent;
    @BindView(R.id.tv_approval) TextView tvApproval;
    @BindView(R.id.tv_title) TextView tvTitle;

    /**
     * Keys mirror those of Constanst.studentCourseMap, with every value set to an empty string;
     * refreshCourses rebuilds it, and submitLeave uses it only to check that at least one course
     * is selected.
     */
    private Map<Integer, String> courseSelections = new HashMap<>();
    /**
     * Request body filled in step by step: type from the picker, cause from the text watcher, and
     * course ids just before submission.
     */
    private LeaveApplyPost applyPost;
    /**
     * Comma-joined ids from the last approver lookup, set to null when that lookup ran without a
     * network; submitLeave stops silently while it is null.
     */
    private String courseIds;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    /**
     * Subclasses can override this to supply another ApplyLeaveDetailAction; the class casts
     * action to that type in several places, so it must stay one.
     */
    protected  ApplyLeaveDetailAction createAction(){
        return new ApplyLeaveDetailAction(this,this);
    }


    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in the shared ActivityStack through a weak reference.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        initActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).a(true, 0.2f).bF("LeaveApplyActivity").init();
    }


    @Override
    protected void init() {
        super.init();
        mActicity = LeaveApplyActivity.this;
        mContext = LeaveApplyActivity.this;

        applyPost = new LeaveApplyPost();


        // Expects a "beanMap" extra holding the already selected courses keyed by Integer; it is
        // merged into the shared map, not copied over it, so entries already there stay.
        HashMap<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> borrowedItems =
                (HashMap<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean>) getIntent().getSerializableExtra("beanMap");
        Constanst.studentCourseMap.putAll(borrowedItems);
        // Runs before the form is added, so the course rows and the approver request start from
        // the seeded selection.
        refreshCourses();

        tvTitle.setText(getString(R.string.activity_leave_title));

        tvAddGoods.setText(getString(R.string.activity_leave_type));

        addBorrowInfoView();
    }

    private void addBorrowInfoView() {
        // Builds the leave form (type picker and cause field) from a shared layout by switching
        // some of its views on and others off.
        View vBorrow = LayoutInflater.from(this).inflate(R.layout.layout_add_borrow_info, null);

        vBorrow.findViewById(R.id.tv_start_time_type).setVisibility(View.VISIBLE);
        vBorrow.findViewById(R.id.tv_collection).setVisibility(View.GONE);

        // This local tvAddGoods is the leave-type view inside the inflated form, not the field of
        // the same name bound to R.id.tv_add_goods.
        final TextView tvAddGoods = vBorrow.findViewById(R.id.tv_leave_type);
        TextView tvOverview = vBorrow.findViewById(R.id.tv_overview);
        final TextView tvAddDescContent = vBorrow.findViewById(R.id.tv_add_desc_content);

        tvAddGoods.setVisibility(View.VISIBLE);
        tvOverview.setVisibility(View.GONE);
        tvAddDescContent.setVisibility(View.VISIBLE);

        vBorrow.findViewById(R.id.tv_add_desc).setVisibility(View.VISIBLE);
        vBorrow.findViewById(R.id.line_add_desc).setVisibility(View.VISIBLE);

        llBorrowInfoParent.addView(vBorrow);

        tvAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择请假类型
                showLeaveTypePicker(tvAddGoods);
            }
        });
        tvAddDescContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into applyPost, so submitLeave always reads the latest cause
                // without touching the view.
                applyPost.setCause(s.toString());
            }
        });
    }

    /**
     * 选择请假类型
     * @param textView
     */
    public void showLeaveTypePicker(final TextView textView){
        // The picker opens only when IsFastClick.isFastClick() returns true; onResume and onError
        // reset its timer.
        if (IsFastClick.isFastClick()) {
            final List<String> leaveTypes = new ArrayList<>();
            leaveTypes.add(mActicity.getString(R.string.activity_leave_type1));
            leaveTypes.add(mActicity.getString(R.string.activity_leave_type2));
            leaveTypes.add(mActicity.getString(R.string.activity_leave_type3));
            leaveTypes.add(mActicity.getString(R.string.activity_leave_type4));
            OptionsPickerView optionsNumber = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    textView.setText(leaveTypes.get(options1));
                    // Stores a 1-based type code: the first option gives "1", and the fourth, at
                    // index 3, gives "4".
                    applyPost.setType(String.valueOf(options1 + 1));
                }
            }).M(0xFF000000).L(0xFF000000).N(0xFF000000).build();
            optionsNumber.a(leaveTypes, null, null);
            optionsNumber.show();
        }
    }


    /**
     * 显示课程列表
     *
     * @param courseList
     */
    private void showCourseList(List<StudentCourseListDto.DataBean.PageBean.ResultBean> courseList) {
        // Clears all rows first, so each call fully redraws the list from the given courses.
        llGoodsListParent.removeAllViews();

        for (int i = 0; i < courseList.size(); i ++) {

            final StudentCourseListDto.DataBean.PageBean.ResultBean course = courseList.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_borrow_goods_item, null);

            TextView tvGoodsNumber = view.findViewById(R.id.tv_goods_number);
            // Rows are numbered from one in list order, so index 0 reads "课程1".
            tvGoodsNumber.setText("课程" + (i + 1));

            TextView tvDelete = view.findViewById(R.id.tv_delete);
            tvDelete.setVisibility(View.VISIBLE);

            TextView tvGoodsYearsMonths = view.findViewById(R.id.tv_goods_years_months);
            tvGoodsYearsMonths.setText(ResUtil.getFormatString(R.string.ssj, course.getArrangeCourse().getCourseDate(), course.getArrangeCourse().getStartTime(), course.getArrangeCourse().getEndTime()));

            TextView tvGoodsTime = view.findViewById(R.id.tv_goods_time);
            tvGoodsTime.setText(course.getArrangeCourse().getCourseTime().getName());


            TextView tvGoodsNumberContent = view.findViewById(R.id.tv_goods_number_content);

            tvGoodsNumberContent.setText(course.getArrangeCourse().getCourse().getName());

            TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
            tvGoodsName.setText(mActicity.getString(R.string.activity_teacher_name) + course.getArrangeCourse().getWebUser().getName());

            TextView tvGoodsPlace = view.findViewById(R.id.tv_goods_place);
            tvGoodsPlace.setText(mActicity.getString(R.string.activity_course_place) + course.getArrangeCourse().getAreas().getName());

            ImageView imageView = view.findViewById(R.id.img_head);
            GlideUtil.setImageCircle(mContext, course.getArrangeCourse().getWebUser().getAvatarUrl(), imageView, R.mipmap.bg_empty_holder);

            //删除课程
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the course id and then redraws everything, which also refreshes
                    // courseIds and the approver list.
                    Constanst.studentCourseMap.remove(course.getId());
                    refreshCourses();
                }
            });

            llGoodsListParent.addView(view);
        }
    }

    /**
     * 获取审批人信息
     *
     * @param courseIds
     */
    private void fetchApprovers(List<String> courseIds) {
        // Online: joins the ids with commas, for example ["12", "15"] becomes "12,15", shows the
        // loading dialog and asks the action for approvers, which arrive in showLeaveApply.
        // Offline: clears courseIds, so a later submit is refused until a refresh happens with a
        // network.
        boolean isNetConnected = CheckNetwork.checkNetwork2(mContext);
        //判断网络是否连接
        if (isNetConnected) {
            loadDialog();
            this.courseIds = StringUtil.join(courseIds, ",");
            ((ApplyLeaveDetailAction)action).findAudit(this.courseIds);
        } else {
            this.courseIds = null;
        }
    }

    /**
     * 显示审批人数据
     *
     * @param approvalInfo
     */
    private void showApprovers(List<WebUserDTO> approvalInfo) {

        // Replaces the approver rows each time rather than adding to them.
        llApprovalParent.removeAllViews();

        for (int i = 0; i < approvalInfo.size(); i++) {
            WebUserDTO approver = approvalInfo.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_borrow_approval_item, null);

            TextView tvApprovalName = view.findViewById(R.id.tv_approval_name);

            ImageView avatarView = view.findViewById(R.id.img_approval_head);
            GlideUtil.setImageCircle(mContext, approver.getAvatar(), avatarView, R.mipmap.bg_empty_holder);
            tvApprovalName.setText(approver.getName());

            llApprovalParent.addView(view);
        }
    }

    @Override
    public void finish() {
        // Empties the shared static selection so the next launch starts only from its own intent
        // extra.
        Constanst.studentCourseMap.clear();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 counts; any other result, for example a cancelled picker, leaves
        // the selection as it is.
        if (resultCode != 100) {
            return;
        }
        // Request 110 matches the LeaveCourseActivity launch in OnClick.
        if (110 == requestCode) { // 选择课程返回，需要判断是否重复，再刷新
            if (data == null) {
                return;
            }

            Map<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> resultCourses = (Map<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean>)data.getSerializableExtra("beanMap");

            // Adds only keys not yet in the shared map, so a course that is already selected keeps
            // its existing entry.
            for (Map.Entry <Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> entry : resultCourses.entrySet()) {
                boolean isContain = false;
                for (Map.Entry <Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> entryItem : Constanst.studentCourseMap.entrySet()) {
                    if (entryItem.getKey() == entry.getKey()) {
                        isContain = true;
                        break;
                    }
                }

                if (!isContain) {
                    Constanst.studentCourseMap.put(entry.getKey(), entry.getValue());
                }
            }
            refreshCourses();
        }
    }

    /**
     * 提交请假信息
     *
     */
    private void submitLeave() {

        // Each course key becomes one entry; the list only gates on count, so zero selected
        // courses stops here with a toast.
        List<BorrowAddPostDto.AssetsListBean> selectedGoods = new ArrayList<>();

        for (Map.Entry <Integer, String> entry : this.courseSelections.entrySet()) {
            BorrowAddPostDto.AssetsListBean assetsListBean = new BorrowAddPostDto.AssetsListBean(entry.getKey(), entry.getValue());
            selectedGoods.add(assetsListBean);
        }

        // Checks run in order (courses, type, cause, approver ids) and the first that fails
        // returns, so only one toast shows at a time.
        if (selectedGoods.size() == 0) {
            // 当没有选中课程时
            showNormalToast(ResUtil.getString(R.string.no_selected_courses));
            return;
        }
        if (StringUtil.isEmpty(applyPost.getType())) {
            showNormalToast(ResUtil.getString(R.string.activity_leave_type_tag));
            return;
        }
        if (StringUtil.isEmpty(applyPost.getCause())){
            showNormalToast(ResUtil.getString(R.string.activity_leave_reason_tag));
            return;
        }
        if(courseIds == null){
            return;
        }

        // Uses the ids joined at the last refresh, so they match the courses now on screen.
        applyPost.setCourseIds(courseIds);
        boolean isNetConnected = CheckNetwork.checkNetwork2(mContext);
        //判断网络是否连接
        if (isNetConnected) {
            loadDialog();
            ((ApplyLeaveDetailAction)action).applyLeave(applyPost);
        }
    }

    /**
     * 刷新课程列表
     */
    private void refreshCourses() {
        List<StudentCourseListDto.DataBean.PageBean.ResultBean> selectedCourses = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Starts from empty so removed courses drop out of courseSelections; the row order follows
        // the map's iteration order.
        courseSelections.clear();
        for (Map.Entry <Integer,StudentCourseListDto.DataBean.PageBean.ResultBean> entry : Constanst.studentCourseMap.entrySet()) {
            selectedCourses.add(entry.getValue());
            ids.add(String.valueOf(entry.getValue().getId()));
            courseSelections.put(entry.getKey(), "");
        }

        // Each refresh sends a new approver request when online.
        fetchApprovers(ids);

        showCourseList(selectedCourses);

    }

    @OnClick({R.id.iv_back_btn, R.id.tv_submit, R.id.tv_add_goods})
    void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_btn) {
            finish();

        } else if (id == R.id.tv_add_goods) {
            startActivityForResult(new Intent(LeaveApplyActivity.this, LeaveCourseActivity.class), 110);

        } else if (id == R.id.tv_submit) {
            submitLeave();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置防重复点击计时
        IsFastClick.lastClickTime = 0;
        //注册事件
        ((ApplyLeaveDetailAction)action).subscribeEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消事件
        ((ApplyLeaveDetailAction)action).unsubscribeEvents();
    }

    @Override
    public void showLeaveDetails(LeaveDetailsDto dto) {

    }

    @Override
    public void showLeaveApply(ApplyLeaveShowDto dto) {

        // Closes the loading dialog opened in fetchApprovers.
        loadDiss();

        List<WebUserDTO> wubs = dto.getData();

        // Shows the approver heading and list only when at least one approver came back; an empty
        // list hides both.
        if (wubs.size() > 0) {
            tvApproval.setVisibility(View.VISIBLE);
            llApprovalParent.setVisibility(View.VISIBLE);
            showApprovers(wubs);
        } else {
            tvApproval.setVisibility(View.GONE);
            llApprovalParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLeaveApplySuccess() {

        loadDiss();
        // Sets a static flag on the leave list screen before closing; finish then clears the
        // shared course selection.
        ApplyLeaveMianActivity.isScreenShowing = true;
        showNormalToast(ResUtil.getString(R.string.submit_success));
        finish();

    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);

        // Resets the click timer so the user can retry straight away after a failure.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_leave;
    }
}
