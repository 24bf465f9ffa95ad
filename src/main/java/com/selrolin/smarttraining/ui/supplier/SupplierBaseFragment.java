/*
 * Hosts a tab strip over a pager of SupplierManagerFragment pages and a slide-in filter popup, and
 * routes supplier list results to whichever tab is selected. initialize runs init, initView and
 * loadView in that order. init first builds the popup through toggleScreen, then registers the
 * SupplierAction events and sets up the popup's list. SupplierFragment fills list and fragments
 * and then calls initTabSegment, which binds them to the tab strip and pager and tracks the
 * selected index. Results come back through the SupplierView callbacks showSupplier and onError,
 * and the public static fields hold paging state shared with every tab page.
 */
package com.selrolin.smarttraining.ui.supplier;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SupplierAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.SupplierDto;
import com.selrolin.smarttraining.ui.impl.SupplierView;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SupplierBaseFragment  extends UserBaseFragment implements SupplierView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_sacn_iv)
    ImageView fSacnIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view)
    CustomViewPager viewPager;
    @BindView(R.id.ll_root_one)
    LinearLayout llRootOne;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View view;

    /**
     * Host activity captured in onAttach; the SupplierAction, popup, filter rows and time picker
     * are all built with it, so they need onAttach to have run first.
     */
    private RxAppCompatActivity activity;

    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Filter rows in the order addScreenItem added them; callers read them back by that index, not
     * by the position passed to addScreenItem.
     */
    List<ScreenView> screenViews = new ArrayList<>();
    List<String> screenNames = new ArrayList<>();
    /**
     * Passed to each tab page as its type; nothing in the shown code changes it from 0.
     */
    int type = 0;
    /**
     * Tab titles; initTabSegment adds one tab per entry and sets the pager's offscreen limit from
     * its length.
     */
    List<String> list = new ArrayList<>();
    /**
     * Tab pages in the same order as list; selectedTab indexes into it, and every entry is cast to
     * SupplierManagerFragment wherever it is read.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index of the chosen tab, updated by the tab listener; it starts on the first tab.
     */
    int selectedTab = 0;

    @Override
    protected BaseAction initAction() {
        // The action returned here becomes baseAction, which init and SupplierFragment cast to
        // SupplierAction.
        return createAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        // The cast requires the host to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        this.activity = (RxAppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_supplier, container, false);
        // Fills the @BindView fields and hooks the OnClick handler to views inside the inflated
        // layout.
        ButterKnife.bind(this, view);
        mImmersionBar.b(getActivity(), topView);
        initImmersionBar();
        return view;
    }


    @Override
    protected void initialize() {
        // Order matters: SupplierFragment.init builds tabs and filter rows that need the popup
        // views created in the base init, and loadView then attaches listeners to those rows.
        init();
        initView();
        loadView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        // On the first call screenPopup is still null, so toggleScreen builds the popup and
        // assigns screenRecyclerView and the other popup views; without it the next lines would
        // act on a null view.
        toggleScreen();
        ((SupplierAction) baseAction).registerEvents();
        screenAdapter = new ScreenSecondAdapter();
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerView.setAdapter(screenAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();

    }

    /**
     * Gives the SupplierAction this fragment as its SupplierView, so fetched results come back
     * through showSupplier and onError.
     */
    protected SupplierAction createAction() {
        return new SupplierAction(activity, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "工作台   onResume.........");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "供应商  onFragmentVisibleChange........." + isVisible);

        // Only the selected page is marked visible while this fragment is shown, and every page is
        // marked not visible when it is hidden; with three pages and selectedTab 1 the hints
        // become false, true, false.
        if (isVisible) {
            for (int i = 0; i < fragments.size(); i++) {
                SupplierManagerFragment fragment = (SupplierManagerFragment) fragments.get(i);
                if (i == selectedTab) {
                    fragment.setUserVisibleHint(true);
                } else {
                    fragment.setUserVisibleHint(false);
                }
            }
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                ((SupplierManagerFragment) fragments.get(i)).setUserVisibleHint(false);
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "供应商 onFragmentFirstVisible.........");
    }


    /**
     * Shared with every SupplierManagerFragment: true until the first page visibility change,
     * which skips its refresh and then clears it for good.
     */
    public static boolean isFirstLoad = true;

    /**
     * True when the next result replaces the list, false when it is appended after a load-more;
     * searches and the pages set it before each request.
     */
    public static boolean isRefresh = true;

    /**
     * Page number of the latest request, shared by all tabs; refreshes and searches reset it to 1
     * and load-more increments it.
     */
    public static int pageNo = 1;

    /**
     * Does nothing here; SupplierFragment overrides it to send the filter map through the action.
     */
    public void requestData(Map<String, String> map) {

    }

    /**
     * When set, the next visible page to resume clears it and reloads from page 1.
     */
    public static boolean needRefresh = false;

    @Override
    public void showSupplier(SupplierDto dto) {
        // Hides the loading dialog, then hands the result to the page at selectedTab as it stands
        // when the result arrives.
        loadDiss();
        ((SupplierManagerFragment)fragments.get(selectedTab)).showData(dto);
    }


    @Override
    public void onError(String msg, int code) {
        // Closes the loading dialog before showing the message so a failed request does not leave
        // it on screen.
        loadDiss();
        showToast(msg);
    }

    /**
     * tab
     */

    protected void initTabSegment() {

        // Expects list and fragments to be filled with matching sizes before it is called, since
        // tabs come from one and pages from the other.
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.colorMain));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.colorText2));
        // Gap between tabs in scroll mode: 35 dp converted to pixels for this device.
        int space = QMUIDisplayHelper.dp2px(activity, 35);

        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        for (int i = 0; i < list.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setPagingEnabled(false);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // An offscreen limit equal to the tab count keeps every page alive, so each page keeps its
        // rows while other tabs are shown.
        viewPager.setOffscreenPageLimit(list.size());

        L.e("lgh", "size  = " + list.size());
        // Four or fewer tabs use mode 1 and five or more use mode 0; a six-title list, for
        // example, gets mode 0.
        if (list.size() <= 4) {
            tabSegment.setMode(1);
        } else {
            tabSegment.setMode(0);
        }

        tabSegment.setupWithViewPager(viewPager, false);

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

                // Kept so showSupplier, onFragmentVisibleChange and the search in SupplierFragment
                // act on the page the user chose.
                selectedTab = index;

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
     * 筛选
     */

    ScreenPopupWindow screenPopup;
    /**
     * Views inside the filter popup, assigned by initPopup; they stay null until toggleScreen has
     * run once.
     */
    LinearLayout linearLayout;
    RelativeLayout mainRl, screenRl;
    RecyclerView screenRecyclerView;
    TextView screenNameTv, confirmBtn, resetTv;
    ImageView closeIv;
    ScreenSecondAdapter screenAdapter;

    /**
     * Creates a filter row, appends it to the popup's list and records it in screenViews; its
     * index there is its order of addition, while position and type only go to configure.
     */
    public void addScreenItem(int position, String name, int type) {

        ScreenView screenView = new ScreenView(activity);

        screenView.configure(position, name, type);

        linearLayout.addView(screenView);

        screenViews.add(screenView);

    }

    /**
     * Clears the inputs of every filter row without sending a request; the filter map is rebuilt
     * only when the user confirms.
     */
    public void resetScreenItems() {

        for (int i = 0; i < screenViews.size(); i++) {

            screenViews.get(i).clearInputs();

        }

    }

    /**
     * view1 becomes visible and view2 gone at once, each with its slide animation attached.
     */
    public void animateSwitch(final View view1, final View view2) {

        view1.setVisibility(View.VISIBLE);
        view1.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_in));
        view2.setVisibility(View.GONE);
        view2.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_out));

    }

    /**
     * Opens a date picker and writes the picked date into the filter row at index position;
     * timeType 0 fills its start time, 1 its end time, and any other value changes nothing.
     */
    public void showTimePicker(final int position, final int timeType) {

        final TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity);
        timePickerBuilder.setTimePickerCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
            @Override
            public void onTimeSelected(Date date) {

                // Four-digit year, two-digit month and two-digit day joined by hyphens, the form
                // later sent as startTime and endTime.
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);

                // 0: start time, 1: end time
                switch (timeType) {
                    case 0:

                        screenViews.get(position).setStartTime(dateStr);

                        break;

                    case 1:

                        screenViews.get(position).setEndTime(dateStr);

                        break;
                }

            }
        }).show();

    }

    /**
     * Builds the filter popup once: inflates its layout, keeps references to its views and wires
     * the close and dismiss behaviour; OnClick shows it later.
     */
    private void initPopup() {

        screenPopup = new ScreenPopupWindow(activity);

        screenPopup.setPopupGravity(5);

        View view2 = getLayoutInflater().inflate(R.layout.view_screen, null);

        linearLayout = view2.findViewById(R.id.ll_root);

        View statusBarView = view2.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sets the popup's top spacer to the status bar height so its content starts below the
        // status bar.
        layoutParams.height = getHeight();
        statusBarView.setLayoutParams(layoutParams);

        mainRl = view2.findViewById(R.id.main_rl);
        screenRl = view2.findViewById(R.id.screen_rl);
        screenRecyclerView = view2.findViewById(R.id.screen_recyclerview);
        screenNameTv = view2.findViewById(R.id.tv_name);
        confirmBtn = view2.findViewById(R.id.btn_confirm);
        resetTv = view2.findViewById(R.id.tv_clear);
        closeIv = view2.findViewById(R.id.iv_close);

        //点击事件
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows mainRl again and hides screenRl.
                animateSwitch(mainRl, screenRl);

            }
        });

        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Each dismissal resets the popup to mainRl so it reopens on that panel, and asks
                // for the soft keyboard to stay hidden.
                screenRl.setVisibility(View.GONE);
                mainRl.setVisibility(View.VISIBLE);

                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }
        });

        screenPopup.setContentView(view2);

    }

    /**
     * Returns the status bar height in pixels from the platform dimension resource, or 0 when that
     * resource is not found.
     */
    private int getHeight() {
        int result = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();

        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;

        // getIdentifier returns 0 when no such resource exists, which leaves result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The first call builds the popup without showing it; each later call dismisses it, which is
     * how a confirmed search closes it.
     */
    public void toggleScreen() {

        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initPopup();
        }

    }

    @OnClick({R.id.f_sacn_iv})
    void OnClick(View view) {

        switch (view.getId()) {
            case R.id.f_sacn_iv:

                // Shows the popup built during init; the click arrives through the binding's
                // debouncing listener.
                screenPopup.showPopupWindow();


                break;

        }

    }

}
