/*
 * Lets the user pick a course date and a time span, then returns them to the calling screen. A tap
 * on a calendar date reloads the grid of class periods for that date from
 * course/arrangeCourse/checkTime, with read-only periods removed. A tap on a period asks the
 * server whether that period is free, and a status of 0 finishes the screen with the result. In
 * custom mode, two pickers set a start and a strictly later end, and once both are set the span is
 * posted to course/arrangeCourse/checkTimeCustom. The ids from the launching Intent and courseDate
 * go into these requests, and timeType records which mode produced the result.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ChooseTimeAction;
import com.selrolin.smarttraining.adapter.ClassTimeAdapter;
import com.selrolin.smarttraining.model.CheckTimeDto;
import com.selrolin.smarttraining.ui.impl.ChooseTimeView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.view.clendar.ClendarInfo;
import com.selrolin.smarttraining.util.view.clendar.ClendarView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**选择时间*/

public class ChooseTimeActivity extends UserBaseActivity implements ChooseTimeView{

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.clendarView)
    ClendarView clendarView;
    @BindView(R.id.class_time_rl)
    RelativeLayout classTimeRl;
    @BindView(R.id.custom_time_rl)
    RelativeLayout customTimeRl;
    @BindView(R.id.time_rv)
    RecyclerView timeRv;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;

    //时间表
    ClassTimeAdapter timeAdapter;
    //自定义时间,显示更多时间
    boolean customTimeShown=true;
    Map<String,String> map=new HashMap<>();
    /**
     * These ids are copied from the launching Intent and never change after that. courseDate is
     * reset by each calendar tap, and courseTimeId by each tap on the grid.
     */
    String webUserId,courseClassesId,workStationId,areasId,courseDate,courseTimeId;
    /**
     * These hold the chosen span as text, and an empty value means not chosen, which
     * checkCustomTime tests before posting. Picking a start sets endTime to null, and
     * TextUtils.isEmpty treats null the same as empty.
     */
    String startTime="",endTime="";
    //时间类型,1课时,2自定义
    int timeType=1;
    //自定义,开始
    Date startDate;
     //自定义,结束时间选择器的初始时间
    Calendar endCalendar;

    @Override
    protected BaseAction createAction() {
        // baseAction is cast to ChooseTimeAction before every request below, so the action built
        // here must be one.
        return createChooseTimeAction();
    }

    protected ChooseTimeAction createChooseTimeAction() {
        return new ChooseTimeAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered through a WeakReference, so the stack alone does not keep a
        // finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initViews();
        // loadView attaches the grid click listener to timeAdapter, so it must run after init has
        // created the adapter.
        loadView();
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("BaseLessionActivity")
                .init();
        //返回键
        toolbar.setNavigationIcon(2131230871);
        // The toolbar's back button closes the screen without setting a result.
        toolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));
        fTitleTv.setText(2131689563);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;

        // The ids are read before the first request, because its parameters use them.
        readIntentExtras();
        //表格展示
        timeAdapter=new ClassTimeAdapter();
        // The grid shows three periods per row.
        timeRv.setLayoutManager(new GridLayoutManager(this, 3));
        timeRv.setAdapter(timeAdapter);
        //显示更多表格
        switchTimeMode();
        //默认当前日期
        courseDate= DynamicTimeFormat.getTime();

        // customTimeShown starts as true, so the switchTimeMode call above turns it false. That
        // shows the period grid and selects the class row, which matches timeType 1. The grid is
        // then loaded for the default date.
        requestCourseTimeCheck();
    }

    //已选得值
    private void readIntentExtras() {
        Intent intent=getIntent();
        webUserId=intent.getStringExtra("webUserId");
        courseClassesId=intent.getStringExtra("courseClassesId");
        workStationId=intent.getStringExtra("workStationId");
        areasId=intent.getStringExtra("areasId");
    }

    /**
     * switchTimeMode toggles instead of setting a fixed mode, so each mode row calls it only
     * while the other mode's panel is shown.
     */
    @OnClick({R.id.custom_time_rl, R.id.class_time_rl, R.id.start_time_tv,R.id.end_time_tv})
    void OnClick(View view){
        // The two mode rows only switch panels and set timeType. Nothing is sent until a period is
        // tapped or both custom times are set.
        switch (view.getId()){
            case R.id.class_time_rl:
                //显示更多
                if (customTimeShown){
                    switchTimeMode();
                }
                timeType=1;
                break;

            case R.id.custom_time_rl://自定义
                if (!customTimeShown){
                    switchTimeMode();
                }
                timeType=2;

                break;

            case R.id.start_time_tv://选择开始时间
                // The start picker always opens at the current time.
                showTimePicker(0, Calendar.getInstance());
                break;

            case R.id.end_time_tv://选择结束时间
                // endCalendar exists only after a start time has been picked, so the end picker
                // cannot open first. Without a start, an error message is shown instead.
                if (endCalendar!=null){
                    showTimePicker(1, endCalendar);
                }else{
                    loadError(ResUtil.getString(2131689520),mContext);
                }
                break;

        }
    }

    private void switchTimeMode() {
        // One flag drives both panels. When it is true, the custom start/end panel is shown and
        // the custom row is selected; when it is false, the period grid is shown and the class row
        // is selected.
        customTimeShown=!customTimeShown;
        classTimeRl.setSelected(!customTimeShown);
        customTimeRl.setSelected(customTimeShown);
        timeRv.setVisibility(customTimeShown?View.GONE:View.VISIBLE);
        linearLayout.setVisibility(customTimeShown?View.VISIBLE:View.GONE);

        // Clearing both times stops a span chosen in one mode from being checked or returned in
        // the other. The picker texts, startDate and endCalendar are left as they were.
        startTime="";
        endTime="";
    }

    @Override
    protected void loadView() {
        super.loadView();

        //点击事件
        clendarView.setCallBackListener(new ClendarView.CallBackListener() {
            @Override
            public void onCallBack(Object data, int pos) {
                //获得日历item当前的日期,
                ClendarInfo dates= (ClendarInfo) data;
                // The grid is reloaded for the new date, but startTime and endTime are not touched
                // here.
                courseDate=DynamicTimeFormat.getTime(dates.getDate());

                //加载表格
                requestCourseTimeCheck();
            }
        });

        timeAdapter.setClickListener(new ClassTimeAdapter.OnClickListener() {
            @Override
            public void onTimeClick(int position,int isReadonly) {
                // position indexes the adapter's current list, which showCheckTime has already
                // stripped of read-only periods.
                List<CheckTimeDto.DataBean> data=timeAdapter.getList();

                courseTimeId=String.valueOf(data.get(position).getId());
                startTime=data.get(position).getStartTime();
                endTime=data.get(position).getEndTime();

                // The period's own start and end are kept so selectTimeSlot can return them once
                // the server accepts this courseTimeId on courseDate.
                requestTimeSelection();
            }
        });
    }

    /**回传数据*/
    private void returnResult(String startTime,String endTime) {
        // The caller reads back result code 200 and these extra names. courseTimeId carries
        // whatever the last grid tap set, even when timeType is 2.
        Intent intent=new Intent();
        intent.putExtra("courseDate",courseDate);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("timeType",timeType);
        intent.putExtra("courseTimeId",courseTimeId);
        setResult(200,intent);
        finish();
    }

    /**选择时间*/
    private void showTimePicker(final int mode, Calendar calendar) {
        new TimePickerBuilder(mActicity)
                .setTimeListener(calendar, new TimePickerBuilder.TimePickerCustomListener() {

                    @Override
                    public void onTimeSelected(Date date) {
                        // HH:mm gives 24-hour text, so a pick of 2:05 PM becomes "14:05".
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String dateTimeString = sdf.format(date);

                        switch (mode){
                            case 0://开始
                                startTimeTv.setText(dateTimeString);

                                //开始时间
                                startTime=dateTimeString;
                                //存储开始时间
                                startDate=date;
                                //加载结束时间选择器
                                endCalendar=Calendar.getInstance();
                                // The end picker will open at the chosen start. endTime is cleared
                                // so an earlier end cannot survive a new start, which means
                                // checkCustomTime does nothing until an end is picked.
                                endCalendar.setTime(date);
                                //结束时间
                                endTime=null;
                                endTimeTv.setText(ResUtil.getString(2131689573));

                                checkCustomTime();
                                break;

                            case 1://结束
                                // The end must be strictly after startDate. With a start of 09:00,
                                // an end of 09:00 gives compareTo 0 and is rejected, and so is
                                // 08:30, while 09:30 gives a negative result and is accepted.
                                if (startDate.compareTo(date)<0){
                                    endTimeTv.setText(dateTimeString);
                                    //结束时间
                                    endTime=dateTimeString;
                                    checkCustomTime();
                                }else{
                                    loadError(ResUtil.getString(2131689521),mContext);
                                    //结束时间
                                    endTime=null;
                                    endTimeTv.setText(ResUtil.getString(2131689573));
                                }

                                break;
                        }

                    }
                })
                .show();
    }

    /**获取所选日期的课时*/
    public void requestCourseTimeCheck(){
        if (CheckNetwork.checkNetwork2(mContext)){
            // The loading dialog stays up until showCheckTime or onError dismisses it.
            loadDialog();

            ((ChooseTimeAction)baseAction).postMap("course/arrangeCourse/checkTime",buildCheckTimeParams());
        }
    }

    /**检查所选课时*/
    public void requestTimeSelection(){
        if (CheckNetwork.checkNetwork(mContext)){
            // Only the date and the period id are sent for this check.
            loadDialog();

            ((ChooseTimeAction)baseAction).checkCourseNowTime(CollectionsUtils.changeMapToNet("courseDate",courseDate,
                    "courseTimeId",courseTimeId));
        }
    }

    /**查询课时的参数*/
    private Map<String,String> buildCheckTimeParams(){
        // A new map is built on each call. workStationId is left out when it is empty, while the
        // other ids are put in even if the Intent lacked them.
        Map<String,String > map=new HashMap<>();
        map.put("webUserId",webUserId);
        map.put("courseClassesId",courseClassesId);
        if (!TextUtils.isEmpty(workStationId)){
            map.put("workStationId",workStationId);
        }
        map.put("areasId",areasId);
        map.put("courseDate",courseDate);


        return map;
    }
    /**显示课时,去掉只读的*/
    @Override
    public void showCheckTime(CheckTimeDto checkTimeDto) {
        loadDiss();
        List<CheckTimeDto.DataBean> dataBeans=checkTimeDto.getData();
        if (dataBeans.size()!=0)
            for (int i=0;i<dataBeans.size();i++){
                // Read-only periods are removed in place, and i-- makes the loop re-test the
                // element that slid into slot i. For example, with flags [0,1,1,0], i=1 removes
                // the second item, i=1 again removes the next one, and the first and last remain.
                if (dataBeans.get(i).getIsReadonly()==1){
                    dataBeans.remove(i);
                    i--;
                }
            }
        // The DTO's own list, after editing, replaces the adapter's previous contents.
        timeAdapter.replaceAll(dataBeans);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fungsi check time
    ///////////////////////////////////////////////////////////////////////////

    /**后台检查自定义时间*/
    public void checkCustomTime(){
        // This runs after each start or end pick but posts only when both times are set. The two
        // branches differ only in whether workStationId is sent, the same rule that
        // buildCheckTimeParams follows.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                //无工位
                if (TextUtils.isEmpty(workStationId)) {
                    ((ChooseTimeAction) baseAction).postMapRequest("course/arrangeCourse/checkTimeCustom",
                            CollectionsUtils.changeMapToNet("webUserId", webUserId,
                                    "courseDate", courseDate,
                                    "courseClassesId", courseClassesId,
                                    "startTime", startTime,
                                    "endTime", endTime,
                                    "areasId",areasId));
                } else {
                    //有工位
                    ((ChooseTimeAction) baseAction).postMapRequest("course/arrangeCourse/checkTimeCustom",
                            CollectionsUtils.changeMapToNet("webUserId", webUserId,
                                    "courseDate", courseDate,
                                    "courseClassesId", courseClassesId,
                                    "workStationId", workStationId,
                                    "startTime", startTime,
                                    "endTime", endTime,
                                    "areasId",areasId));
                }
            }
    }

    /**选择时间*/
    @Override
    public void selectTimeSlot(int status) {
        loadDiss();
        // Any status other than 0 keeps the screen open and shows an error, so the user can pick
        // again.
        if (status!=0){
            //时间不可选
            loadError(ResUtil.getString(2131689561),mContext);
            return;
        }
        //选择成功,回传数据
        returnResult(startTime,endTime);
    }

    @Override
    public void onError(String message, int type) {
        // On every failure the loading dialog is dismissed and the message is shown, while the
        // chosen values stay as they were.
        loadDiss();
        loadError(message,mContext);
    }

    @Override
    public int intiLayout() {
        return 2131492916;
    }

    @Override
    protected void onResume() {
        // Registration is paired with onPause, so the action is on the bus only between resume and
        // pause.
        super.onResume();
        ((ChooseTimeAction)baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ChooseTimeAction)baseAction).unregisterBus();
    }
}
