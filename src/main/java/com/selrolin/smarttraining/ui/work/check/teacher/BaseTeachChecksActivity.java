package com.selrolin.smarttraining.ui.work.check.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BaseCheckAction;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.ui.impl.BaseCheckView;
import com.selrolin.smarttraining.ui.work.inventory.add.AddInventoryActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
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

/**
 * Base screen for the teacher check lists: one tab per status, a filter popup whose rows the
 * subclass adds, and the paging state the tab fragments read and write. The tab fragments build
 * their page requests and send them through requestData.
 */
public class BaseTeachChecksActivity extends UserBaseActivity implements BaseCheckView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.selrolin.smarttraining.R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(com.selrolin.smarttraining.R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(com.selrolin.smarttraining.R.id.tv_add)
    TextView tvAdd;

    /**
     * Tab titles, index-aligned with fragments; tabIndex indexes both.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;

    /**
     * Paging state shared by the tabs: isRefresh tells a tab whether the reply replaces its list
     * or is appended to it.
     */
    public boolean isRefresh = true;
    /**
     * Starts at 1; the tabs reset it on a first page and raise it by one for each next page.
     */
    public int pageNo = 1;
    /**
     * Set once the first reply has arrived; a visible tab then reloads when the screen resumes.
     */
    public boolean dataLoaded = false;
    /**
     * Set before a picker opens so that the subclass redraws the filter texts on resume.
     */
    public boolean filterChanged = false;
    /**
     * The selected tab; its fragment receives the replies and its status goes into the request.
     */
    int tabIndex = 0;
    int type;

    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    TextView confirmBtn;
    TextView resetBtn;
    /**
     * Filter rows in the order they were added; the subclass reads them by position.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * Location ids from the shared selection; -1 means none is chosen.
     */
    public int departmentId = -1, areasId = -1, floorId = -1, classroomId = -1;

    @Override
    protected BaseAction createAction() {
        return createCheckAction();
    }

    /**
     * An override must return a BaseCheckAction, since baseAction is cast to that type in
     * onResume, onPause and requestData.
     */
    protected BaseCheckAction createCheckAction() {
        return new BaseCheckAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference goes on the stack, so the stack alone does not keep a finished
        // screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        ((BaseCheckAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseCheckAction) baseAction).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BaseTeachChecksActivity")
                .init();
        // The popup is built here, before the subclass adds its filter rows in init.
        toggleScreenPopup();
        fTitleTv.setText(getIntent().getStringExtra("title"));
        // Read here, before the subclass builds its fragments with it.
        type = getIntent().getIntExtra("type", 0);
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Must be read before initTabs, which opens the pager on this tab.
        tabIndex = getIntent().getIntExtra("position", 0);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void loadView() {
        super.loadView();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only a new selection moves tabIndex. Reselecting or double-tapping a tab leaves
                // it and does not reload.
                tabIndex = index;
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    /**
     * list and fragments must be filled first, one tab title per fragment.
     */
    protected void initTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(mActicity, 35));
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        for (int i = 0; i < list.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // The pager opens without animation on the tab from the intent's "position" extra, which
        // defaults to 0.
        viewPager.setCurrentItem(tabIndex, false);
        // Every tab stays attached, so switching tabs does not recreate fragments; their cached
        // roots are reused anyway.
        viewPager.setOffscreenPageLimit(list.size());
        // Up to four tabs share the width; five or more scroll.
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        // Passing false keeps the tabs added above instead of taking titles from the pager
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * The first call builds the popup; later calls dismiss it.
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
        // The subclass's filter rows go into linearLayout, so the popup must exist before it calls
        // addScreenView.
        screenPopup.setPopupGravity(5);
        View contentView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = contentView.findViewById(R.id.linearLayout);
        // The top spacer gets the status bar height, so the rows start below the status bar.
        View topSpace = contentView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = topSpace.getLayoutParams();
        params.height = getStatusBarHeight();
        topSpace.setLayoutParams(params);
        confirmBtn = contentView.findViewById(R.id.confirm_textview);
        resetBtn = contentView.findViewById(R.id.reset_textview);
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whenever the popup closes, the window asks for the soft keyboard to stay hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setPopupView(contentView);
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This returns 0 when the platform has no such dimen, which leaves the spacer with no
        // height.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The filter area opens the popup; the add button opens the add screen when online.
     */
    @OnClick({com.selrolin.smarttraining.R.id.lin_finish, com.selrolin.smarttraining.R.id.tv_add})
    void OnClick(View v) {
        switch (v.getId()) {
            case com.selrolin.smarttraining.R.id.lin_finish:
                // The popup exists here because initTitlebar has already built it.
                screenPopup.showPopup();
                break;
            case com.selrolin.smarttraining.R.id.tv_add:
                if (CheckNetwork.checkNetwork2(mContext)) {
                    startActivity(new Intent(this, AddInventoryActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends a filter row; position comes back in the row's click callbacks.
     */
    public void addScreenView(int type, String title, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, title, position);
        linearLayout.addView(screenView);
        // List order matches the order the rows were added; showTimePicker's index refers to this
        // list.
        screenViews.add(screenView);
    }

    public void resetScreens() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * field 0 sets the start date of the row at index, 1 its end date.
     */
    public void showTimePicker(final int index, final int field) {
        hideInput();
        // The keyboard is hidden first, and the picker opens only when isFastClick returns true.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext)
                    .setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The row gets the date as year-month-day with zero-padded month and
                            // day, formatted in the default locale. A field other than 0 or 1
                            // drops the choice.
                            String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            switch (field) {
                                case 0:
                                    screenViews.get(index).setStartTime(time);
                                    break;
                                case 1:
                                    screenViews.get(index).setEndTime(time);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Adds the selected tab's status to the map and sends the list request.
     */
    public void requestData(Map<String, String> map) {
        // This overwrites any status already in the map. The fragment at tabIndex must be a
        // TeachManagerFragment, or the cast throws.
        map.put("status", ((TeachManagerFragment) fragments.get(tabIndex)).getStatus());
        // When offline, nothing is sent and no reply comes back to the tab.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((BaseCheckAction) baseAction).loadStandardManageList(map);
        }
    }

    @Override
    public void onError(String msg, int code) {
    }

    @Override
    public void showFiveCheck(FiveCheckDto dto) {
        // Here the reply only sets the flag; the rows are not passed to any tab.
        dataLoaded = true;
    }

    @Override
    public int intiLayout() {
        return com.selrolin.smarttraining.R.layout.activity_base_teach_checks;
    }
}
