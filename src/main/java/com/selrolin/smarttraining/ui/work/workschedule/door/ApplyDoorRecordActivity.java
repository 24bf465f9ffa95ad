/*
 * Shows a device's door records in a refreshable list and hosts a filter popup that slides in from
 * the right. initTitlebar reads the intent extras and builds the popup through toggleScreenPopup.
 * init() then fills the popup's lists with adapters, so the popup must exist before init() runs.
 * Filter rows are added with addScreenView into screenViews, and subclasses read them back by
 * position to build request parameters. Paging state (isFirstPage, pageNo, deviceId, type) and the
 * request, error and result hooks are left here for subclasses; the SmartDoorRecordAction is
 * registered in onResume and unregistered in onPause.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SmartDoorRecordAction;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.adapter.SmartDoorRecordAdapter;
import com.selrolin.smarttraining.model.DoorRecordDto;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.ui.impl.SmartDoorRecordView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ApplyDoorRecordActivity extends UserBaseActivity implements SmartDoorRecordView {

    public static boolean flagShown;

    /**
     * Both panels come from the popup layout in initScreenPopup, not from view binding, so they
     * stay null until the popup is built.
     */
    RelativeLayout mainPanel;
    RelativeLayout filterPanel;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Paging state for subclasses: isFirstPage tells the result and error handlers whether to
     * replace or append rows, and pageNo starts at 1 and holds the last page asked for.
     */
    boolean isFirstPage = true;
    int pageNo = 1;
    int deviceId;

    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1 picks the first title; any other value picks the second. The value is also passed to the
     * record adapter and sent as the request's type.
     */
    public int type = 1;

    SmartDoorRecordAdapter recordAdapter;

    @Override
    protected BaseAction createAction() {
        return createDoorRecordAction();
    }

    /**
     * Passes this activity twice; createAction returns this action, and later code casts
     * baseAction back to SmartDoorRecordAction, so the two must stay the same type.
     */
    protected SmartDoorRecordAction createDoorRecordAction() {
        return new SmartDoorRecordAction(this, this);
    }

    @Override
    public int intiLayout() {
        return 2131492962;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));

        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared IsFastClick.lastClickTime, then registers the action; onPause
        // unregisters it, so the pair brackets the time the activity is resumed.
        IsFastClick.lastClickTime = 0L;
        ((SmartDoorRecordAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SmartDoorRecordAction) baseAction).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("ApplyDoorRecordActivity")
                .init();

        // Reached here while screenPopup is still null, so this call builds the popup without
        // showing it; init() depends on the lists created there.
        toggleScreenPopup();

        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // A missing "deviiceid" extra leaves -1, which the subclasses' putIntParam leaves out of
        // the request map; a missing "type" extra leaves 1.
        deviceId = getIntent().getIntExtra("deviiceid", -1);
        type = getIntent().getIntExtra("type", 1);
        if (type == 1)
            fTitleTv.setText(getString(2131689954));
        else
            fTitleTv.setText(getString(2131689942));
    }

    private void onBackClicked(View i) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void init() {
        super.init();
        // firstList, secondList and thirdList were assigned in initScreenPopup; all three adapters
        // start with null data, the first two with 1 as second argument and the third with 0.
        firstAdapter = new ScreenPopupAdapter(null, 1);
        firstList.setLayoutManager(new LinearLayoutManager(mContext));
        firstList.setAdapter(firstAdapter);

        secondAdapter = new ScreenPopupAdapter(null, 1);
        secondList.setLayoutManager(new LinearLayoutManager(mContext));
        secondList.setAdapter(secondAdapter);

        thirdAdapter = new ScreenPopupAdapter(null, 0);
        thirdList.setLayoutManager(new LinearLayoutManager(mContext));
        thirdList.setAdapter(thirdAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Uses type as it stands at this point; initTitlebar is where it is read from the intent.
        recordAdapter = new SmartDoorRecordAdapter(this, type);
        recyclerview.setAdapter(recordAdapter);

    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @OnClick(R.id.iv_screen)
    void OnClick(View view) {
        // The compared id is the one the binding class attaches this handler to (ivScreen), so a
        // bound click opens the popup.
        if (view.getId() == 2131296613) {
            screenPopup.showPopupWindow();
        }
    }

    // ****************************************** Screen UI ********************************************************

    ScreenPopupWindow screenPopup;


    LinearLayout linearLayout;

    RecyclerView firstList;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;
    ImageView closeBtn;

    ScreenPopupAdapter firstAdapter;

    // second
    LinearLayout typePanel;
    ImageView typeBtn;
    TextView firstTabTv;
    TextView secondTabTv;
    RecyclerView secondList;

    ScreenPopupAdapter secondAdapter;

    // date
    LinearLayout datePanel;
    ImageView dateBtn;
    TextView startDateTv;
    TextView endDateTv;
    TextView cancelBtn;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    RecyclerView thirdList;
    ScreenPopupAdapter thirdAdapter;

    List<ScreenPoupData> screenData = new ArrayList<>();
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * When the popup exists this dismisses it, which fires the dismiss listener; on the first call
     * it is only built. Showing happens in OnClick, not here.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(Gravity.RIGHT);

        // Every popup field below is looked up in this inflated tree, not in the activity's
        // content view.
        View d = getLayoutInflater().inflate(2131493134, null);

        linearLayout = d.findViewById(R.id.ll_screen_list);
        View ff = d.findViewById(R.id.top_view);
        ViewGroup.LayoutParams lp;
        lp = ff.getLayoutParams();
        // The top spacer gets the status bar height, so the popup's content starts below the
        // status bar.
        lp.height = getHeight();
        ff.setLayoutParams(lp);
        mainPanel = d.findViewById(R.id.main_panel);
        filterPanel = d.findViewById(R.id.filter_panel);

        firstList = d.findViewById(R.id.rv_list_1);
        screenNameTv = d.findViewById(R.id.tv_screenName);
        confirmBtn = d.findViewById(R.id.btn_confirm);
        resetBtn = d.findViewById(R.id.btn_reset);
        closeBtn = d.findViewById(R.id.iv_close);

        typePanel = d.findViewById(R.id.type_panel);
        typeBtn = d.findViewById(R.id.type_btn);
        firstTabTv = d.findViewById(R.id.firstTab);
        secondTabTv = d.findViewById(R.id.secondTab);
        secondList = d.findViewById(R.id.rv_list_2);

        datePanel = d.findViewById(R.id.date_panel);
        dateBtn = d.findViewById(R.id.date_btn);
        startDateTv = d.findViewById(R.id.startTime);
        endDateTv = d.findViewById(R.id.endTime);
        cancelBtn = d.findViewById(R.id.btncancel);

        thirdList = d.findViewById(R.id.rv_list_3);


        // ****LISTENERS


        secondTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows filterPanel and hides typePanel; in each swap below the first argument
                // becomes visible and the second is hidden.
                animatePanelSwapFromTab(filterPanel, typePanel);
            }
        });

        endDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animatePanelSwapFromDate(typePanel, datePanel);
            }
        });

        dateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanelSwapFromDate(mainPanel, datePanel);
            }
        });

        typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanelSwapFromTab(mainPanel, typePanel);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animatePanelSwap(mainPanel, filterPanel);
            }
        });


        // On dismiss, mainPanel is made visible and filterPanel hidden, whichever was open, and
        // the soft keyboard is asked to stay hidden.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        screenPopup.setPopupView(d);
    }

    // status bar height, used for the top spacer of the screen popup
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the result at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Subclasses index screenViews by the positions they pass here (0, then 1), so rows must be
     * added in position order. linearLayout must already be set by initScreenPopup.
     */
    public void addScreenView(int type, String title, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, title, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh","position  = " + position);
    }

    /**
     * Clears each row's inputs but keeps the rows; the caller rebuilds the request map itself.
     */
    public void clearScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * The first view (hidingPanel) is made visible with the slide-in-from-left animation, and the
     * second is hidden with the slide-out-to-right one; the two methods below run the same steps.
     */
    public void animatePanelSwap(View hidingPanel, View showingPanel) {
        hidingPanel.setVisibility(View.VISIBLE);
        hidingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        showingPanel.setVisibility(View.GONE);
        showingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void animatePanelSwapFromTab(View hidingPanel, View showingPanel) {
        hidingPanel.setVisibility(View.VISIBLE);
        hidingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        showingPanel.setVisibility(View.GONE);
        showingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }


    public void animatePanelSwapFromDate(View hidingPanel, View showingPanel) {
        hidingPanel.setVisibility(View.VISIBLE);
        hidingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        showingPanel.setVisibility(View.GONE);
        showingPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * No-op here; ApplyDoorRecordMianActivity overrides it to send the map through the action.
     */
    public void requestRecords(Map<String, String> filterMap) {

    }

    /**
     * itemPosition indexes screenViews and must be valid there. timeType 0 fills the start date
     * and 1 the end date; other values change nothing. The picker opens only when
     * IsFastClick.isFastClick() returns true.
     */
    public void showDatePicker(int itemPosition, int timeType) {
        if (IsFastClick.isFastClick()) {
            TimePickerBuilder timeBuilder = new TimePickerBuilder(mContext);
            timeBuilder.setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The chosen date is written to the row as yyyy-MM-dd text.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = formatter.format(date);

                    switch (timeType) {
                        case 0:
                            screenViews.get(itemPosition).setStartTime(dateString);
                            break;
                        case 1:
                            screenViews.get(itemPosition).setEndTime(dateString);
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * true shows the refreshable list and hides nullLl; false does the reverse, so one of the two
     * is visible.
     */
    public void setListVisible(boolean view) {
        L.e("lgh","view  = " + view);
        refreshLayout.setVisibility(view ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(view ? View.GONE : View.VISIBLE);
    }

    /**
     * Both callbacks do nothing here; ApplyDoorRecordMianActivity overrides them to stop the
     * refresh indicators and fill the adapter.
     */
    @Override
    public void onError(String str, int code) {

    }

    @Override
    public void showDoorRecord(DoorRecordDto dto) {

    }
}
