/*
 * Lets the user pick a time slot for the course date given in the intent, either from preset
 * periods loaded from the server or as a custom start and end time. init reads the id and
 * courseDate extras, shows preset mode and requests the periods; showCheckTime then drops the
 * read-only ones and fills a three-column grid. Tapping a period, or completing a custom start and
 * end pair, sends a server check. selectTimeSlot then either shows an error or returns the times,
 * the mode and courseTimeId to the caller with result code 200. The action's bus is registered
 * only between onResume and onPause.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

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
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//调课申请选择时间页面
public class ModifyChooseTimeActivity extends UserBaseActivity implements ChooseTimeView {
    @BindView(R.id.class_time_rl)
    RelativeLayout classTimeRl;
    @BindView(R.id.tv_start_time)
    TextView startTimeTv;
    @BindView(R.id.tv_end_time)
    TextView endTimeTv;
    @BindView(R.id.class_time_layout)
    LinearLayout linearLayout;
    @BindView(R.id.custom_time_rl)
    RelativeLayout customTimeRl;
    @BindView(R.id.rv)
    RecyclerView timeRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;


    ClassTimeAdapter timeAdapter;

    /**
     * When false the preset grid is shown, when true the custom pickers are shown; the value is
     * also returned to the caller.
     */
    boolean isCustom = false;
    int id;
    String courseDate;

    /**
     * Holds the id of the last tapped preset period. It stays 0 in custom mode unless a period was
     * tapped earlier.
     */
    long courseTimeId;

    /**
     * These are the times to validate and return. Both are reset to empty on each mode switch, and
     * endTime is set to null whenever a new start is picked.
     */
    String startTime = "";
    String endTime = "";
    Date startDate;
    /**
     * Stays null until a start time is picked; the end picker needs it as its starting value.
     */
    Calendar startCalendar;

    @Override
    protected BaseAction createAction() {
        return createChooseTimeAction();
    }

    protected ChooseTimeAction createChooseTimeAction() {
        return new ChooseTimeAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        beforeLoadView();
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
        fTitleTv.setText(ResUtil.getString(2131689548)+ResUtil.getString(2131689537));
        fRightTv.setText(2131689530);
        fRightTv.setVisibility(View.GONE);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Missing extras give id 0 and a null courseDate, and the requests below use them
        // unchanged.
        id = getIntent().getIntExtra("id", 0);
        courseDate = getIntent().getStringExtra("courseDate");

        timeAdapter = new ClassTimeAdapter();

        timeRv.setLayoutManager(new GridLayoutManager(this, 3));
        timeRv.setAdapter(timeAdapter);

        // The page starts in preset mode, because isCustom is false, before the periods are
        // requested.
        updateTimeModeView();
        //查询课程时间段
        checkCourseTime();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // timeAdapter is created in init, so init must already have run through super.loadView()
        // by the time this listener is set.
        timeAdapter.setClickListener(new ClassTimeAdapter.OnClickListener() {
            @Override
            public void onTimeClick(int position, int type) {
                List<CheckTimeDto.DataBean> list = timeAdapter.getList();
                // The period's id and times are stored first, so selectTimeSlot returns this
                // period if the check passes.
                courseTimeId = list.get(position).getId();
                startTime = list.get(position).getStartTime();
                endTime = list.get(position).getEndTime();

                checkClassTime();
            }
        });
    }

    @OnClick({R.id.custom_time_rl, R.id.class_time_rl, R.id.tv_start_time, R.id.tv_end_time})
    void OnClick(View v) {
        // Of the four bound views, two switch the mode, one opens the start picker at the current
        // time, and one opens the end picker from the chosen start.
        switch (v.getId()) {
            case 2131296848:
                isCustom = false;
                updateTimeModeView();
                break;
            case 2131296851:
                isCustom = true;
                updateTimeModeView();
                break;
            case 2131297226:
                showTimePicker(0,Calendar.getInstance());
                break;
            case 2131297116:
                // The end picker is refused with an error until a start exists, because it both
                // starts from the start time and is compared with it.
                if (startCalendar!=null){
                    showTimePicker(1,startCalendar);
                }else{
                    loadError(ResUtil.getString(2131689520),mContext);
                }
                break;
        }
    }

    private void showTimePicker(int type, Calendar calendar) {
        new TimePickerBuilder(mActicity)
                .a(calendar, new TimePickerBuilder.TimePickerCustomListener() {
                    @Override
                    public void b(Date date) {
                        // Both times are formatted as 24-hour HH:mm; for example, a pick of 2:05
                        // pm gives "14:05".
                        String time = new SimpleDateFormat("HH:mm").format(date);
                        switch (type){
                            case 0:
                                startTimeTv.setText(time);
                                startTime = time;
                                startDate = date;
                                startCalendar = Calendar.getInstance();
                                startCalendar.setTime(date);
                                // A new start invalidates the old end, so checkCustomTime below
                                // sends nothing until an end is picked again.
                                endTime = null;
                                endTimeTv.setText(ResUtil.getString(2131689573));

                                checkCustomTime();
                                break;
                            case 1:
                                // The end must be strictly later than the start. The same moment
                                // gives compareTo 0 and is rejected just like an earlier one.
                                if (startDate.compareTo(date)<0){
                                    endTimeTv.setText(time);
                                    endTime = time;
                                    checkCustomTime();
                                }else{
                                    loadError(ResUtil.getString(2131689521),mContext);
                                    endTime = null;
                                    endTimeTv.setText(ResUtil.getString(2131689573));
                                }
                                break;
                        }
                    }
                }).show();
    }

    private void updateTimeModeView() {
        classTimeRl.setSelected(!isCustom);
        customTimeRl.setSelected(isCustom);

        timeRv.setVisibility(isCustom ? View.GONE : View.VISIBLE);
        linearLayout.setVisibility(isCustom ? View.VISIBLE : View.GONE);

        // Clearing both times stops a choice made in the other mode from being validated or
        // returned. The picker labels and startCalendar are kept.
        startTime = "";
        endTime = "";
    }

    private void returnResult(String startTime,String endTime){
        Intent intent = new Intent();
        intent.putExtra("courseDate",courseDate);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("isCustom",isCustom);
        intent.putExtra("courseTimeId",courseTimeId);
        // Result code 200 together with courseTimeId and isCustom lets the caller tell a preset
        // period from a custom range.
        setResult(200,intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ChooseTimeAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ChooseTimeAction) baseAction).unregisterBus();
    }

    @Override
    public int intiLayout() {
        return 2131492954;
    }

    /**
     * 查询课程时间段
     */
    public void checkCourseTime() {
        // Without a network, nothing is requested and no loading dialog opens.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ChooseTimeAction) baseAction).postMap("checkout/courseTimeCheckout", CollectionsUtils.changeMapToNet("id", id, "courseDate", courseDate));
        }
    }

    /**
     * 验证课程时间段
     */
    public void checkClassTime(){
        if (CheckNetwork.checkNetwork(mContext)){
            loadDialog();
            ((ChooseTimeAction) baseAction).checkCourseNowTime(CollectionsUtils.changeMapToNet("courseDate",courseDate,"courseTimeId",courseTimeId));
        }
    }

    @Override
    public void showCheckTime(CheckTimeDto dto) {
        loadDiss();

        List<CheckTimeDto.DataBean> list = dto.getData();
        if (list.size()!=0){
            // The loop walks backward so that removing index i does not shift entries it has not
            // visited yet. For example, read-only flags [1, 0, 1] leave only the middle entry.
            for (int i=list.size()-1;i>=0;i--){
                if (list.get(i).getIsReadonly()==1){
                    list.remove(i);
                }
            }
        }
        // The adapter receives the filtered list, which may be empty.
        timeAdapter.replaceAll(list);
    }

    /**
     * 验证自定义时间段
     */
    public void checkCustomTime(){
        // TextUtils.isEmpty counts null as empty, so this waits until both a start and an end are
        // set.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                ((ChooseTimeAction) baseAction).postMapRequest("checkout/customTimeCheckout", CollectionsUtils.changeMapToNet("id", id, "courseDate", courseDate,"startTime",startTime,"endTime",endTime));
            }
        }
    }

    @Override
    public void selectTimeSlot(int flag) {
        loadDiss();
        // A flag of 1 rejects the slot and keeps the page open with the message; any other value
        // returns the current times.
        if (flag == 1){
            loadError(ResUtil.getString(2131689561), mContext);
        }else{
            returnResult(startTime,endTime);
        }
    }

    @Override
    public void onError(String s, int i) {
        // Closes the loading dialog opened by the request before showing the message.
        loadDiss();
        loadError(s, mContext);
    }
}
