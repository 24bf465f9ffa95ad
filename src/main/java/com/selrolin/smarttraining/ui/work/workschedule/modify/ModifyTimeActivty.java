/*
 * Builds a three-row form on BaseModifyActivity, loads the lesson's current arrangement and user
 * list with fetchTimeList, and sends the chosen time, assistants and reason with alterTime. The
 * time row opens a date picker and then ModifyChooseTimeActivity; the assistant row opens
 * ModifySecondActivity. Both pickers answer in onActivityResult, which stores the picks in fields
 * that OnClick later checks and packs into a map. On success the screen sets a refresh flag, shows
 * a message and closes 500 ms later.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ModifyArrangingAction;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTeacherDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTimeDetailDto;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Screen for a time-change request of one lesson (the "id" extra from LessionDetailsActivity or
 * ArrangingManageFragment): the new date and time (a date, then ModifyChooseTimeActivity), the
 * assistants (ModifySecondActivity over the users of meCourse/alterTimeList) and a reason, sent
 * through meCourse/alterTime.
 */
public class ModifyTimeActivty extends BaseModifyActivity {
    /**
     * Request codes for the two pickers; onActivityResult tells the answers apart by these, while
     * both pickers answer with result code 200.
     */
    private static final int REQUEST_TIME = 201;
    private static final int REQUEST_ASSISTANT = 200;

    int id = 0;
    /**
     * These three are filled by the time picker's answer; all of them must be non-empty before
     * OnClick sends anything.
     */
    String courseDate;
    String startTime;
    String endTime;
    /**
     * isCustom decides the timeType in the request; courseTimeId stays 0 unless the picker returns
     * one.
     */
    boolean isCustom;
    long courseTimeId;
    /**
     * Picked assistants: their ids joined with commas, and the id list handed back to the picker.
     */
    String assistantIds;
    /**
     * Starts empty so the first launch of the assistant picker gets a non-null list.
     */
    List<String> assistantIdList = new ArrayList<>();

    @Override
    protected void initTitlebar() {
        title = "Change time";
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        // type is a base-class field; setting it after super.init() overrides whatever that call
        // left in it.
        type = 0;
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);

        // Titles for the arrangement summary; showTimeDetail later supplies one value for each
        // title position.
        originalTitles = Arrays.asList(getResources().getStringArray(R.array.classnte_array));
        approvalLl.setVisibility(View.GONE);

        // Rows by position: 0 the new time, 1 the assistants, 2 the reason.
        addCustomView(1, "New time", false, 0);
        addCustomView(1, "Assistant", false, 1);
        addCustomView(0, "Reason", true, 2);
        // loadView must follow the three addCustomView calls, because it attaches a click listener
        // to each row already in customViews.
        loadView();

        // The arrangement is requested once; without network, both the summary and the user list
        // for the assistant picker stay empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).fetchTimeList(id);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < customViews.size(); i++) {
            customViews.get(i).setCustomClickListener(new CustomView.CustomClickListener() {
                @Override
                public void onItemClick(int type, int index) {
                    // When IsFastClick.isFastClick() returns false, the tap is ignored.
                    if (!IsFastClick.isFastClick()) {
                        return;
                    }
                    // Only rows 0 and 1 react; the reason row at index 2 falls through to default.
                    switch (index) {
                        case 0:
                            chooseDate();
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, ModifySecondActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("index", 1);
                            intent.putExtra("id", id);
                            // webUsers is set in showTimeDetail, so a tap before that reply
                            // arrives passes whatever the field held. idList hands the current
                            // picks to the picker.
                            intent.putExtra("RoleList", (Serializable) webUsers);
                            intent.putExtra("idList", (Serializable) assistantIdList);
                            startActivityForResult(intent, REQUEST_ASSISTANT);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The date comes first; ModifyChooseTimeActivity then offers that day's free times.
     */
    private void chooseDate() {
        // hideInput comes first so the keyboard is closed before the picker is shown.
        hideInput();
        new TimePickerBuilder(mContext)
                .setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        Intent intent = new Intent(mContext, ModifyChooseTimeActivity.class);
                        intent.putExtra("id", id);
                        // Only the day is passed on, as yyyy-MM-dd; the time of day that the
                        // picker returns is dropped here.
                        intent.putExtra("courseDate", new SimpleDateFormat("yyyy-MM-dd").format(date));
                        startActivityForResult(intent, REQUEST_TIME);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers answer with result code 200; a cancelled picker returns no data.
        if (data == null || resultCode != 200) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TIME:
                courseDate = data.getStringExtra("courseDate");
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                isCustom = data.getBooleanExtra("isCustom", false);
                courseTimeId = data.getLongExtra("courseTimeId", 0);
                // The row shows the date, start and end joined, e.g. courseDate D, startTime 09:00
                // and endTime 10:30 give "D 09:00-10:30".
                customViews.get(0).setText1(courseDate + " " + startTime + "-" + endTime);
                break;
            case REQUEST_ASSISTANT:
                // The picker returns three things: the display text for the row, the ids as one
                // joined string for the request, and the id list for the next launch.
                customViews.get(1).setText1(data.getStringExtra("text"));
                assistantIds = data.getStringExtra("idList");
                List<String> list = (List<String>) data.getSerializableExtra("list");
                // A missing list resets the picks to an empty list, so the next launch is not
                // given null.
                assistantIdList = list == null ? new ArrayList<String>() : list;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.audit_tv_submit)
    void OnClick(View view) {
        // The time is checked before the reason, so when both are missing only the time message
        // appears.
        if (StringUtil.isEmpty(courseDate) || StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTime)) {
            loadError("Please choose the new time", mContext);
            return;
        }
        // getData reads the reason row at index 2; an empty reason stops here with the
        // pls_use_mysuggestion message.
        String cause = customViews.get(2).getData();
        if (StringUtil.isEmpty(cause)) {
            loadError(ResUtil.getString(R.string.pls_use_mysuggestion), mContext);
            return;
        }
        // A preset time goes as its slot id (timeType 1), a custom one as start and end (2).
        Map<Object, Object> map = CollectionsUtils.generateMap("id", id, "courseDate", courseDate,
                "timeType", isCustom ? 2 : 1, "courseTimeId", courseTimeId,
                "startTime", startTime, "endTime", endTime,
                "assistantId", assistantIds == null ? "" : assistantIds, "cause", cause);
        // When no assistant has been picked, assistantId is sent as an empty string. courseTimeId
        // and the start and end times go in every request, whatever the timeType. Without network
        // nothing is sent.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ModifyArrangingAction) baseAction).alterTime(map);
        }
    }

    /**
     * The lesson as arranged, in the order of the original titles.
     */
    @Override
    public void showTimeDetail(ModifyTimeDetailDto modifyTimeDetailDto) {
        super.showTimeDetail(modifyTimeDetailDto);
        loadDiss();
        // webUsers is saved for the assistant picker before the summary is built.
        webUsers = modifyTimeDetailDto.getData().getWebUserList();
        ModifyTeacherDetailDto.DataBean.ArrangeDetailDTOBean arrange = modifyTimeDetailDto.getData().getArrangeDetailDTO();
        // A new list replaces any earlier values, and originalInfoLl is emptied before the rows
        // are added again, so a second reply does not double the summary.
        originalValues = new ArrayList<>();
        originalValues.add(arrange.getYearPlanName());
        originalValues.add(arrange.getCourseName());
        originalValues.add(arrange.getTeacherName());
        originalValues.add(arrange.getAssistantName());
        originalValues.add(arrange.getCourseClassesName());
        originalValues.add(arrange.getAreasName());
        originalValues.add(arrange.getStationName());
        String endDateTime = arrange.getEndDateTime();
        // Only the part of the end after its last space is shown, e.g. an end of "D 10:30" is
        // appended to the start as "-10:30". An end with no space is used whole, and endDateTime
        // must not be null.
        originalValues.add(arrange.getStartDateTime() + "-" + endDateTime.substring(endDateTime.lastIndexOf(" ") + 1));
        originalValues.add(String.valueOf(arrange.getCourseHourNum()));
        originalInfoLl.removeAllViews();
        addOriginalInfoViews();
    }

    /**
     * meCourse/alterTime succeeded.
     */
    @Override
    public void onArrangingDeleted() {
        super.onArrangingDeleted();
        loadDiss();
        // The static BaseLessionActivity.sRefreshPending flag is set before the screen closes.
        BaseLessionActivity.sRefreshPending = true;
        loadSuccess2("Time change submitted", mContext);
        // finish is called 500 ms after loadSuccess2, through a Handler tied to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // Unlike the sign-in screen, this method resets no click state.
        loadError(msg, mContext);
    }

    @Override
    public void finish() {
        super.finish();
        // hideInput follows super.finish() on every close, including the delayed close after a
        // submit.
        hideInput();
    }
}
