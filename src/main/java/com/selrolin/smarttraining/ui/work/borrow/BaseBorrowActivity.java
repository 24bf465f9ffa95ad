/*
 * Runs a tabbed screen of borrow records with a filter popup that slides in. The intent supplies
 * the title, a borrowType and the index of the first tab. borrowType decides whether the add
 * button shows and whether tab changes are tracked. Subclasses fill list and fragments in matching
 * order and then call setupTabs, which binds them to a pager that cannot be swiped; putStatusParam
 * later reads the selected fragment's status. Filter rows are appended to the popup with
 * addScreenView, and showDatePicker writes picked dates back into those rows by their index. The
 * BaseBorrowAction is registered in onResume and unregistered in onPause.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.selrolin.smarttraining.actions.BaseBorrowAction;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.BaseBorrowView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class BaseBorrowActivity extends UserBaseActivity  implements BaseBorrowView{
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Holds the tab titles; title i must match fragment i, because setupTabs adds one tab per
     * title and the pager shows fragments at the same positions.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    MyFragmentPagerAdapter pagerAdapter;

    boolean loaded = true;
    int pageNo = 1;
    /**
     * Holds borrowType, set in initTitlebar; loadView compares it against 28, so it has to be set
     * before loadView runs.
     */
    int type;
    /**
     * Holds the index of the current tab. It starts from the intent's position extra, the tab
     * listener updates it, and putStatusParam uses it to pick a fragment.
     */
    int selectedTab = 0;
    public static boolean debugMode = false;

    /**
     * Routes the base action hook through createBorrowAction so subclasses can return their own
     * BaseBorrowAction subtype, which keeps the casts in onResume and onPause valid.
     */
    @Override
    protected BaseAction createAction() {
        return createBorrowAction();
    }

    protected BaseBorrowAction createBorrowAction() {
        return new BaseBorrowAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so this entry alone does not keep the activity
        // reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;//重置点击时间
        ((BaseBorrowAction) action).register();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseBorrowAction) action).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false).a(true, 0.2f)
                .bF("BaseBorrowActivity").init();

        // screenPopup is still null at this point, so this call builds the filter popup rather
        // than dismissing it; the back_nav branch of OnClick relies on the popup existing.
        toggleScreenPopup();
        String title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is missing; 0 matches neither 28 nor 29, so tab tracking
        // stays on and the add button stays hidden.
        type = getIntent().getIntExtra("borrowType",0);
        fTitleTv.setText(title);
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> {
            onBackClicked(v);
        });

        // Becomes the pager's first page in setupTabs, so it has to be read before setupTabs runs.
        selectedTab = getIntent().getIntExtra("position",0);

        // Only borrowType 29 shows the add button; for any other type the button is hidden and its
        // text cleared.
        tvAdd.setVisibility(type == 29 ? View.VISIBLE : View.GONE);
        tvAdd.setText(type == 29 ? ResUtil.getString(2131689740) : "");

    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    @Override
    protected void loadView() {
        super.loadView();

        // With borrowType 28 no listener is added, so selectedTab keeps its starting value and
        // putStatusParam always reads that fragment's status.
        if (type != 28) {
            tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int i) {
                    selectedTab =i;
                }
                @Override
                public void onTabUnselected(int i) {

                }
                @Override
                public void onTabReselected(int i) {
                }
                @Override
                public void onDoubleTap(int i) {
                }
            });
        }
    }

    /**
     * Call only after list and fragments hold the same number of entries; selectedTab must be a
     * valid index into fragments for setCurrentItem.
     */
    protected void setupTabs() {

        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));

        int space = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        for (int i = 0; i < list.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is turned off, so tapping a tab is the only way to change pages.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // Keeps every page alive off-screen, so switching tabs does not recreate fragments and
        // each one keeps its state.
        viewPager.setOffscreenPageLimit(list.size());
        L.e("dev", "size " + " = " + list.size());
        // Up to four tabs share the width in fixed mode, while five or more scroll: 3 titles gives
        // MODE_FIXED and 6 gives MODE_SCROLLABLE.
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        // Passing false keeps the tabs added above instead of rebuilding them from the pager
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    public void onError(String msg, int type) {

    }


    /**
     * Views inside the filter popup, looked up in initPopupWindow; they stay null until it runs.
     */
    ScreenPopupWindow screenPopup;
    RelativeLayout mainPanel, subPanel;
    RecyclerView mainList, subList;
    TextView confirmBtn, resetBtn, startTimeTv, endTimeTv, nextToThirdBtn, nextToTimeBtn, thirdTitleTv;
    ImageView closeBtn;

    RecyclerView thirdList;
    LinearLayout timePanel, thirdPanel;
    ImageView timeBackBtn, thirdBackBtn;

    RelativeLayout linearLayout;
    TextView screenNameTv;
    /**
     * Filter rows in the order they were added; the index given to showDatePicker is a position in
     * this list.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initPopupWindow();
        }
    }

    /**
     * Inflates the popup layout without a parent, finds the main, sub, time and third panels with
     * their controls, and wires the buttons that switch between panels.
     */
    private void initPopupWindow() {

        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View contentView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = contentView.findViewById(R.id.content_layout);
        View topView = contentView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // Sets the popup's top spacer to the status bar height, so the popup content starts below
        // the status bar.
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);

        mainPanel = contentView.findViewById(R.id.main_panel);
        subPanel = contentView.findViewById(R.id.sub_panel);

        mainList = contentView.findViewById(R.id.list);
        screenNameTv = contentView.findViewById(R.id.screen_name_tv);
        confirmBtn = contentView.findViewById(R.id.confirm_btn);
        resetBtn = contentView.findViewById(R.id.reset_btn);
        closeBtn = contentView.findViewById(R.id.close_btn);


        timePanel = contentView.findViewById(R.id.p2_panel);
        timeBackBtn = contentView.findViewById(R.id.p2_back_btn);
        startTimeTv = contentView.findViewById(R.id.p2_tv2);
        nextToTimeBtn = contentView.findViewById(R.id.p1_next_btn);
        subList = contentView.findViewById(R.id.p2_list);

        thirdPanel = contentView.findViewById(R.id.p3_panel);
        thirdBackBtn = contentView.findViewById(R.id.p3_back_btn);
        thirdTitleTv = contentView.findViewById(R.id.p3_tv1);
        nextToThirdBtn = contentView.findViewById(R.id.p2_next_btn);
        endTimeTv = contentView.findViewById(R.id.p2_tv1);
        thirdList = contentView.findViewById(R.id.p3_list);

        nextToTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanelsRight(subPanel, timePanel);
            }
        });

        nextToThirdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanelsUp(timePanel, thirdPanel);
            }
        });

        thirdBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanelsUp(mainPanel, thirdPanel);
            }
        });

        timeBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanelsRight(mainPanel, timePanel);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanelsLeft(mainPanel, subPanel);
            }
        });

        // Returns the popup to its main panel on every dismissal, so the next show never opens on
        // the sub panel.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏软键盘
            }
        });

        screenPopup.setContentView(contentView);

    }

    /**
     * Returns the system status_bar_height dimension in pixels, or 0 when the platform defines no
     * such resource.
     */
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Bound through BaseBorrowActivity_ViewBinding. back_nav opens the filter popup, so it needs
     * initTitlebar to have built screenPopup first.
     */
    @OnClick({R.id.back_nav, R.id.tv_add})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_nav:
                screenPopup.showPopupWindow();
                break;
            case R.id.tv_add:
                // Opens the borrow form only when checkNetwork2 reports a connection; otherwise
                // the tap does nothing here.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    Intent intentd = new Intent(this, BorrowGoodsActivity.class);
                    intentd.putExtra("title", ResUtil.getString(2131689741));
                    intentd.putExtra("type", 1);
                    intentd.putExtra("isfirstjump",true);
                    startActivity(intentd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends a filter row to the popup's content layout, so initPopupWindow must have run first;
     * the row's index in screenViews, not the position argument, is what showDatePicker takes.
     */
    public void addScreenView(int type, String title, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, title, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("dev", "position " + " = " + position);
    }

    /**
     * Clears the inputs of every filter row but keeps the rows themselves in the popup and in
     * screenViews.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Shows p1 with an enter animation and hides p2 with an exit animation.
     */
    public void switchPanelsLeft(View p1, View p2) {
        p1.setVisibility(View.VISIBLE);
        p1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        p2.setVisibility(View.GONE);
        p2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void switchPanelsRight(View p1, View p2) {
        p1.setVisibility(View.VISIBLE);
        p1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        p2.setVisibility(View.GONE);
        p2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void switchPanelsUp(View p1, View p2) {
        p1.setVisibility(View.VISIBLE);
        p1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        p2.setVisibility(View.GONE);
        p2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * When a date is picked it is formatted as yyyy-MM-dd. Field 0 sets the row's start time, 1
     * sets its end time, and any other value is ignored. index must be a valid screenViews
     * position at that moment.
     */
    public void showDatePicker(int index, int field) {
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {

                @Override
                public void onTimeSelect(Date dates) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String date = formatter.format(dates);
                    switch (field) {
                        case 0:
                            screenViews.get(index).setStartTime(date);
                            break;
                        case 1:
                            screenViews.get(index).setEndTime(date);
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Stores the selected fragment's status under the key status. The fragment at selectedTab must
     * be a BorrowManagerFragment, or the cast throws ClassCastException.
     */
    public void putStatusParam(Map<String, String> params) {
        params.put("status", ((BorrowManagerFragment) fragments.get(selectedTab)).getStatus());
    }

    @Override
    public void showBorrowList(BorrowListDto bean) {

    }

    public void submitAudit(BorrowAuditDto bean) {
    }

    @Override
    public void showMessage(MsgBeaDto bean) {
    }
}
