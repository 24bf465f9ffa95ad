/*
 * Lets the user pick a new department, building and classroom, workstation and teacher for the
 * lesson whose id comes in the intent, then submits the change with a reason. init builds five
 * input rows and fetches the lesson detail, which showClassRoomDetail turns into the
 * original-values list and the teacher candidates. Department, building and station are picked in
 * ConsumAdminActivity, which fills the shared AppConstanst.assetAddPost; onResume then reads it
 * back through refreshSelections, which clears dependent choices when a higher level changes and
 * re-queries the approvers. Teachers come back through onActivityResult with request code 200, and
 * submit sends the collected ids through ModifyArrangingAction.saveClassroom.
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
import com.selrolin.smarttraining.model.mofiyclass.ModifyClassAuditDto;
import com.selrolin.smarttraining.model.mofiyclass.MoifyClassRoomDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.WebUserDto;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for changing the laboratory of one scheduled lesson; selections for department, building
 * and station are shared through AppConstanst.assetAddPost, which child screens fill in.
 */
public class ModifyLaboratoryActivty extends BaseModifyActivity {

    /**
     * Lesson id from the intent extra "id", 0 when absent; it is sent with the detail fetch, the
     * approver query, the save and the teacher picker.
     */
    int id = 0;
    /**
     * onActivityResult writes the returned text into the row at this index, so it must still point
     * at the row that launched the picker.
     */
    int clickedIndex = 0;  //当前点击的CustomView位置
    int areaId = 0;  // 区域ID

    /**
     * refreshSelections resets classroomId and stationId to null whenever a higher-level choice
     * changes, so a station from an earlier classroom is not kept.
     */
    String classroomId, teacherId, departmentId, areasId, stationId;   // 单个教室ID、老师ID，部门id , 楼栋id ，工位id

    List<String> selectedIdList = new ArrayList<>();
    List<String> selectedNameList = new ArrayList<>();
    /**
     * teacherIdList and teacherList below hold the current teacher choice; they are handed to the
     * picker and replaced by what it returns.
     */
    List<String> teacherIdList = new ArrayList<>();
    List<String> selectedTeacherNames = new ArrayList<>();

    List<String> stationList = new ArrayList<>();
    List<String> teacherList = new ArrayList<>();   //老师列表
    /**
     * Teacher candidates from the lesson detail, passed whole to the picker as "RoleList"; empty
     * until showClassRoomDetail has run.
     */
    List<WebUserDto> webUserList = new ArrayList<>();
    List<MoifyClassRoomDetailDto.DataBean.ClassRoomBean> classroomList = new ArrayList<>();

    Map<String, String> queryParams = new HashMap<>();

    /**
     * Set just before a selection screen is started so the next onResume reads the shared
     * selection once; the teacher row does not set it, since its result comes through
     * onActivityResult.
     */
    boolean needRefresh = false;

    @Override
    protected void initTitlebar() {
        title = ResUtil.getString(2131689544);
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        id = getIntent().getIntExtra("id", 0);
        type = 2;
        mActicity = this;
        mContext = this;

        // titleList needs at least five entries, because addInputViews reads indexes 0 to 4.
        originalTitles = Arrays.asList(getResources().getStringArray(2130903086));
        titleList = Arrays.asList(getResources().getStringArray(2130903082));

        // Approvers show in a four-column grid, kept hidden until showClassAudit receives a
        // non-empty list.
        approvalAdapter = new ModifyApprovalAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        approvalRv.setLayoutManager(gridLayoutManager);
        approvalRv.setAdapter(approvalAdapter);
        approvalLl.setVisibility(View.GONE);

        addInputViews();
        // Starts the first fetch of the lesson detail.
        onDataCleared();
    }

    // 部门、楼栋、工位、老师、申请原因
    private void addInputViews() {
        // The last argument is the row index that the click switch, refreshSelections and submit
        // depend on: 0 department, 1 building, 2 station, 3 teacher, 4 reason.
        addCustomView(1, titleList.get(0), false, 0);
        addCustomView(1, titleList.get(1), false, 1);
        addCustomView(3, titleList.get(2), false, 2);
        addCustomView(3, titleList.get(3), false, 3);
        addCustomView(0, titleList.get(4), false, 4);
    }

    @Override
    protected void loadView() {
        super.loadView();

        // Each row gets a listener; clicks reported with type 2 do nothing.
        for (int i = 0; i < customViews.size(); i++) {
            customViews.get(i).setCustomClickListener(new CustomView.CustomClickListener() {
                @Override
                public void onItemClick(int type, int index) {
                    clickedIndex = index;

                    if (type != 2) {
                        // Built on every click, but started only for the teacher row.
                        Intent i = new Intent(mContext, ModifySecondActivity.class);
                        i.putExtra("type", 0);
                        i.putExtra("id", id);
                        switch (index) {
                            case 0:  // 所在部门
                                // Raised before the screen starts, so the following onResume picks
                                // up the new department.
                                needRefresh = true;
                                Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                                intent.putExtra("title", mContext.getString(2131689575));
                                intent.putExtra("type", 11);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 1:  //所在楼栋
                                Intent intent2 = new Intent(mContext, ConsumAdminActivity.class);
                                // A building can only be chosen after a department with a
                                // non-empty id; that id is passed as "id" to scope the list.
                                if (AppConstanst.assetAddPost.getDepartment() == null) {
                                    showNormalToast(ResUtil.getString(2131689685));
                                    return;
                                } else {
                                    if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                                        showNormalToast(ResUtil.getString(2131689685));
                                        return;
                                    }
                                }
                                needRefresh = true;
                                intent2.putExtra("title", mContext.getString(2131689576));
                                intent2.putExtra("type", 12);
                                intent2.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                                intent2.putExtra("formtype", 1);
                                startActivity(intent2);

                                break;
                            case 2:  // 工位
                                // A station can only be chosen after a classroom with a non-empty
                                // id has been picked through the building row.
                                if (AppConstanst.assetAddPost.getClassroom() == null) {
                                    showNormalToast(ResUtil.getString(2131689694));
                                    return;
                                } else {
                                    if (StringUtil.isEmpty(AppConstanst.assetAddPost.getClassroom().getId())) {
                                        showNormalToast(ResUtil.getString(2131689694));
                                        return;
                                    }
                                }
                                String cId = AppConstanst.assetAddPost.getClassroom() != null ?
                                        AppConstanst.assetAddPost.getClassroom().getId() : "0";
                                needRefresh = true;
                                Intent intent3 = new Intent(mContext, ConsumAdminActivity.class);
                                intent3.putExtra("title", mContext.getString(2131689577));
                                intent3.putExtra("type", 13);
                                intent3.putExtra("id", cId);
                                intent3.putExtra("formtype", 1);
                                startActivity(intent3);
                                break;
                            case 3:  // 选择老师
                                // The candidate list and the current choice go to the picker; the
                                // result comes back in onActivityResult with request code 200.
                                i.putExtra("RoleList", (Serializable) webUserList);
                                i.putExtra("index", 2);

                                putIdAndNameLists(i, teacherIdList, teacherList);
                                startActivityForResult(i, 200);
                                break;
                            default:
                                break;
                        }

                    }
                }
            });
        }
    }

    /**
     * Adds both lists only when idList is non-null; stringList is then added even if it is null.
     */
    private void putIdAndNameLists(Intent i, List<String> idList, List<String>
            stringList) {
        if (idList != null) {
            i.putExtra("idList", (Serializable) idList);
            i.putExtra("stringList", (Serializable) stringList);
        }
    }

    @OnClick(R.id.audit_tv_submit)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.audit_tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // A classroom, chosen through the building row, is required, and an id of "0" counts as
        // none.
        if (StringUtil.isEmpty(classroomId) || Integer.parseInt(classroomId) == 0) {
            loadError(ResUtil.getString(2131690384), mContext);
            return;
        }
        // Row 4 holds the free-text reason.
        String cause = customViews.get(4).getData();
        if (StringUtil.isEmpty(cause)) {
            loadError("请输入申请原因", mContext);
            return;
        }
        // stationId and teacherId may still be null here and are passed as they are.
        Map<Object, Object> map = CollectionsUtils.generateMap("id", id,
                "makeClassroom", classroomId, "stationId", stationId, "teacherId", teacherId,
                "cause", cause
        );
        // Goes through onAuditResult so the base class sees the map before the save request.
        onAuditResult(map);
    }

    @Override
    public void onAuditResult(Map<Object, Object> map) {
        super.onAuditResult(map);
        // Shows the dialog and sends the save only when checkNetwork2 returns true.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).saveClassroom(map);
        }
    }

    @Override
    public void onArrangingSaved() {
        super.onArrangingSaved();
        loadDiss();
        // Sets the static refresh flag on BaseLessionActivity before this screen closes.
        BaseLessionActivity.sRefreshPending = true;
        loadSuccess2(ResUtil.getString(2131690385), mContext);
        // Finishes 500 ms later rather than at once, leaving the success message on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    @Override
    public void onDataCleared() {
        super.onDataCleared();
        // 排课详情
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).fetchClassroomList(id);
        }
    }

    @Override
    public void showClassRoomDetail(MoifyClassRoomDetailDto moifyClassRoomDetailDto) {
        super.showClassRoomDetail(moifyClassRoomDetailDto);
        loadDiss();
        // 原排课信息
        originalValues = new ArrayList<>();
        // Nine original values are added in a fixed order; the eighth is the time range.
        MoifyClassRoomDetailDto.DataBean.ArrangeDetailDTOBean arrangeDetailDTOBean = moifyClassRoomDetailDto.getData().getArrangeDetailDTO();
        originalValues.add(arrangeDetailDTOBean.getYearPlanName());
        originalValues.add(arrangeDetailDTOBean.getCourseName());
        originalValues.add(arrangeDetailDTOBean.getTeacherName());
        originalValues.add(arrangeDetailDTOBean.getAssistantName());
        originalValues.add(arrangeDetailDTOBean.getCourseClassesName());
        originalValues.add(arrangeDetailDTOBean.getAreasName());
        originalValues.add(arrangeDetailDTOBean.getStationName());
        // Only the part of the end time after its last space is kept: an end of "day 10:30" gives
        // "<start>-10:30"; with no space, lastIndexOf returns -1 and the whole string is used.
        String time = arrangeDetailDTOBean.getEndDateTime();
        originalValues.add(arrangeDetailDTOBean.getStartDateTime() + "-" +
                time.substring(time.lastIndexOf(" ") + 1));
        originalValues.add(String.valueOf(arrangeDetailDTOBean.getCourseHourNum()));

        // Both lists are replaced by the server's lists; webUserList then feeds the teacher
        // picker.
        classroomList = moifyClassRoomDetailDto.getData().getClassroomList();
        webUserList = moifyClassRoomDetailDto.getData().getWebUserList();
        addOriginalInfoViews();

    }

    //选择老师返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 200 with non-null data is handled; resultCode is not checked.
        if (data != null && requestCode == 200) {
            customViews.get(clickedIndex).setText1(data.getStringExtra("text"));
            if (clickedIndex == 3) {
                // teacherId is read as a string from "idList", while the lists come from "list"
                // and "stringList".
                teacherId = data.getStringExtra("idList");
                teacherIdList = (List<String>) data.getSerializableExtra("list");
                teacherList = (List<String>) data.getSerializableExtra("stringList");
            }
        }
    }

    /**
     * Asks fetchAuditUser for the approvers matching the current department and classroom plus the
     * lesson id; the answer arrives in showClassAudit.
     */
    private void loadWorkStations() {
        if (CheckNetwork.checkNetwork2(this)) {
            queryParams.clear();
            if (StringUtil.isNotEmpty(departmentId)) {
                // queryParams is a field, cleared at the start of each call so only current
                // selections are sent.
                queryParams.put("departmentId", departmentId + "");
            }
            if (StringUtil.isNotEmpty(classroomId)) {
                queryParams.put("classroomId", classroomId);
            }
            queryParams.put("makeCourseId", id + "");

            ((ModifyArrangingAction) baseAction).fetchAuditUser(queryParams);
        }
    }

    //审核接口
    @Override
    public void showClassAudit(ModifyClassAuditDto modifyClassAuditDto) {
        // An empty approver list leaves the previous approvers and the grid visibility unchanged.
        if (CollectionsUtils.isNotEmpty(modifyClassAuditDto.getData().getAuditUsers())) {
            webUsers = modifyClassAuditDto.getData().getAuditUsers();
            approvalAdapter.replaceAll(webUsers);
            approvalLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before the refresh, so returning to the screen without a new pick does not
            // re-read the shared selection.
            needRefresh = false;
            refreshSelections();
        }
    }

    private void refreshSelections() {
        // Department step: runs only when a department with a non-empty name is stored.
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            L.e("xx", "2..." + AppConstanst.assetAddPost.getDepartment().getName());
            // Acts only when the name differs from row 0's text; a new department clears building,
            // floor, classroom and station both in the shared selection and here, and then
            // re-queries the approvers.
            if (!customViews.get(0).getData().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                areasId = null;
                classroomId = null;
                stationId = null;
                customViews.get(1).setText1("");
                customViews.get(2).setText1("");

                departmentId = AppConstanst.assetAddPost.getDepartment().getId();
                customViews.get(0).setText1(AppConstanst.assetAddPost.getDepartment().getName());
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadWorkStations();
                }
            }
        }

        // Building step: needs areas, floors and classroom all set with non-empty names.
        if (AppConstanst.assetAddPost.getAreas() != null && AppConstanst.assetAddPost.getFloors() != null && AppConstanst.assetAddPost.getClassroom() != null) {
            if (StringUtil.areNotEmpty(AppConstanst.assetAddPost.getAreas().getName(), AppConstanst.assetAddPost.getFloors().getName(), AppConstanst.assetAddPost.getClassroom().getName())) {
                // The row text joins the three names, e.g. areas "A", floor "3", classroom "101"
                // give "A-3-101".
                String building = AppConstanst.assetAddPost.getAreas().getName() + "-" + AppConstanst.assetAddPost.getFloors().getName() +
                        "-" + AppConstanst.assetAddPost.getClassroom().getName();
                // A different building string clears the station and takes the new area and
                // classroom ids; the same string changes nothing.
                if (!customViews.get(1).getText1().equals(building)) {
                    stationId = null;
                    AppConstanst.assetAddPost.setWorkStation(null);
                    customViews.get(2).setText1("");

                    areasId = AppConstanst.assetAddPost.getAreas().getId();
                    classroomId = AppConstanst.assetAddPost.getClassroom().getId();
                    customViews.get(1).setText1(building);
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadWorkStations();
                    }
                }
            }
        }

        // Station step: a stored station with a non-empty name is always copied, with no
        // comparison.
        if (AppConstanst.assetAddPost.getWorkStation() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getWorkStation().getName())) {
            stationId = AppConstanst.assetAddPost.getWorkStation().getId();
            customViews.get(2).setText1(AppConstanst.assetAddPost.getWorkStation().getName());
        }
    }

    @Override
    public void onError(String str, int code) {
        // Closes any loading dialog before showing the error message.
        loadDiss();
        loadError(str, mContext);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard after super.finish.
        hideInput();
    }

}
