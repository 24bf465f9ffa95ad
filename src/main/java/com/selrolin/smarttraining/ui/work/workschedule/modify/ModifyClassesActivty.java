/*
 * Screen for requesting a class change on one scheduled lesson, chosen by the "id" intent extra.
 * init builds three rows, gives them click handlers that open ModifySecondActivity, and starts a
 * fetch of the lesson details through ModifyArrangingAction. showTeacherDetail fills in the
 * original lesson info and the staff list. onActivityResult records the chosen approver and
 * teachers. Submitting sends these, with the reason text, to alterTeacher, and the success
 * callback flags lesson lists for refresh and closes the screen.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ModifyArrangingAction;
import com.selrolin.smarttraining.adapter.ModifyApprovalAdapter;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTeacherDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.WebUserDto;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ModifyClassesActivty extends BaseModifyActivity {
    /**
     * Teacher ids returned by the teacher picker, passed through unchanged as "teacherId"; null
     * until a teacher is picked.
     */
    String idList;
    /**
     * id is 0 when the extra is missing; selectedIndex remembers which row opened the picker;
     * webUserId stays 0 until an approver is chosen, which blocks submission.
     */
    int id = 0, selectedIndex = 0, webUserId = 0;

    @Override
    protected void initTitlebar() {
        title = ResUtil.getString(R.string.class_tv);
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        type = 1;//调班
        mActicity = this;
        mContext = this;

        // This id is reused for the detail fetch, for every picker launch and in the submit map.
        id = getIntent().getIntExtra("id", 0);

        originalTitles = Arrays.asList(getResources().getStringArray(R.array.classnte_array));
        titleList = Arrays.asList(getResources().getStringArray(R.array.modify_list_array1));

        approvalAdapter = new ModifyApprovalAdapter(mContext);
        // Chosen approvers are shown in a four-column grid.
        approvalRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        approvalRv.setAdapter(approvalAdapter);

        // loadView attaches listeners to the rows present in customViews when it runs, so the rows
        // are added first.
        addApprovalItems();
        loadView();

        onPageHidden();//获取值
    }

    /**
     * desc 拟定调班审批流程
     */
    private void addApprovalItems() {
        // Row 0 opens the approver picker, row 1 the teacher picker, and row 2 holds the reason
        // text that submitApproval reads.
        addCustomView(1, titleList.get(0), false, 0);
        addCustomView(3, titleList.get(1), false, 1);
        addCustomView(2, titleList.get(2), true, 2);
    }

    @OnClick(R.id.submit_tv)
    void OnClick(View view) {
        switch (view.getId()) {
            // Only the submit button's id is handled; any other id does nothing.
            case 2131297084:
                submitApproval();//调班提交审批
                break;
        }
    }

    /**
     * desc 提交审批
     */
    private void submitApproval() {
        // webUserId is set only in onActivityResult for row 0, so the request is refused until an
        // approver has been picked.
        if (webUserId == 0) {
            loadError(ResUtil.getString(R.string.please_approval_title), mContext);
            return;
        }

        // The reason comes from row 2; idList is sent even if it is still null.
        String cause = customViews.get(2).getData();
        Map<Object, Object> map = CollectionsUtils.generateMap("id", id, "webUserId", webUserId, "teacherId", idList, "cause", cause);
        onCheckResult(map);
    }

    /**
     * desc 加载控件点击监听
     */
    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < customViews.size(); i++) {
            customViews.get(i).setCustomClickListener(new CustomView.CustomClickListener() {
                @Override
                public void onItemClick(int position, int index) {
                    // Clicks that report position 2 open nothing; any other click stores its
                    // index, so the returned result updates the row that was tapped.
                    if (position != 2) {
                        selectedIndex = index;
                        Intent intent = new Intent(mContext, ModifySecondActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("index", index);
                        intent.putExtra("id", id);
                        // Only the teacher picker gets the staff list; webUsers stays null until
                        // showTeacherDetail has run, and the cast fails if the list is not
                        // Serializable.
                        if (index == 1) {
                            intent.putExtra("RoleList", (Serializable) webUsers);
                        }
                        // Request code 200 is the only one onActivityResult handles.
                        startActivityForResult(intent, 200);
                    }
                }
            });
        }
    }

    /**
     * desc 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so any result that carries data is applied.
        if (data == null || requestCode != 200) {
            return;
        }

        String text = data.getStringExtra("text");
        customViews.get(selectedIndex).setText1(text);

        switch (selectedIndex) {
            // Picking an approver replaces any earlier one: the grid shows a one-item list, and
            // approvalLl is made visible.
            case 0:
                webUserId = data.getIntExtra("id", 0);
                String url = data.getStringExtra("url");
                approvalLl.setVisibility(View.VISIBLE);
                List<WebUserDto> newList = new ArrayList<>();
                newList.add(new WebUserDto(webUserId, text, url));
                approvalAdapter.replaceAll(newList);
                break;
            case 1:
                // A later pick replaces the earlier idList.
                idList = data.getStringExtra("idList");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // With no network there is no request and no loading dialog.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).fetchTeacherList(id);
        }
    }

    /**
     * desc 显示原始信息
     */
    @Override
    public void showTeacherDetail(ModifyTeacherDetailDto modifyTeacherDetailDto) {
        super.showTeacherDetail(modifyTeacherDetailDto);
        loadDiss();
        // Stored for the teacher picker, which receives it as "RoleList".
        webUsers = modifyTeacherDetailDto.getData().getWebUserList();
        ModifyTeacherDetailDto.DataBean.ArrangeDetailDTOBean arrangeDetailDTOBean =
                modifyTeacherDetailDto.getData().getArrangeDetailDTO();
        // The list is rebuilt on each call, with nine values in a fixed order.
        originalValues = new ArrayList<>();
        originalValues.add(arrangeDetailDTOBean.getYearPlanName());
        originalValues.add(arrangeDetailDTOBean.getCourseName());
        originalValues.add(arrangeDetailDTOBean.getTeacherName());
        originalValues.add(arrangeDetailDTOBean.getAssistantName());
        originalValues.add(arrangeDetailDTOBean.getCourseClassesName());
        originalValues.add(arrangeDetailDTOBean.getAreasName());
        originalValues.add(arrangeDetailDTOBean.getStationName());
        String endDateTime = arrangeDetailDTOBean.getEndDateTime();
        // Only the end time is kept: an end value whose last space comes before "10:30" gives
        // "10:30"; with no space, lastIndexOf returns -1 and the whole string is kept.
        String endTime = endDateTime.substring(endDateTime.lastIndexOf(" ") + 1);
        originalValues.add(arrangeDetailDTOBean.getStartDateTime() + "-" + endTime);
        originalValues.add(String.valueOf(arrangeDetailDTOBean.getCourseHourNum()));
        addOriginalInfoViews();

        // The approver area stays hidden until an approver is picked.
        approvalLl.setVisibility(View.GONE);
    }

    /**
     * desc 调班
     */
    @Override
    public void onCheckResult(Map<Object, Object> map) {
        super.onCheckResult(map);
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).alterTeacher(map);
        }
    }

    /**
     * desc 调班成功
     */
    @Override
    public void onArrangingRefreshed() {
        super.onArrangingRefreshed();
        loadDiss();
        // A static flag, so lesson screens can reload when shown again.
        BaseLessionActivity.sRefreshPending = true;
        loadSuccess2(ResUtil.getString(R.string.modify_class_hint), mContext);
        // The 500 ms delay leaves the success message visible before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onError(String msg, int errcode) {
        // The loading dialog is dismissed before the error is shown, so it does not stay on
        // screen.
        loadDiss();
        loadError(msg, mContext);
    }

    @Override
    public void finish() {
        super.finish();
        hideInput();//隐藏键盘
    }
}
