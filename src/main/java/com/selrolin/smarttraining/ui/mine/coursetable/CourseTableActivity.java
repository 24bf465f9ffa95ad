/*
 * Hosts a week course table: a row of day cells above a ViewPager of seven CourseFragment pages,
 * plus a popup for switching weeks. On start it registers the CourseTableAction and requests the
 * week dates. showWeekDates picks the initial day, builds the week popup and, for teachers,
 * requests the role button list. Choosing a day by tapping a cell, swiping a page or changing week
 * sets selectedDate and calls refreshFirstPage, while fragments call in for refresh and load-more.
 * pageNo, isReset and loadingNextPage hold the paging state those calls share, and every result or
 * error goes to the fragment at currentPosition.
 */
package com.selrolin.smarttraining.ui.mine.coursetable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CourseTableAction;
import com.selrolin.smarttraining.adapter.CourseWeekAdapter;
import com.selrolin.smarttraining.adapter.ScreeningAdapter;
import com.selrolin.smarttraining.model.CourseTableDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.WeekDateDetailsDto;
import com.selrolin.smarttraining.model.WeekDateDto;
import com.selrolin.smarttraining.ui.impl.CourseTableView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.data.DateUtils;
import com.lgc.garylianglib.util.data.FormatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课表
 */

public class CourseTableActivity extends UserBaseActivity implements CourseTableView {
    /**
     * Seven day pages; index i is both pager page i and week cell i.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_tv)
    ImageView statusTv;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private CourseWeekAdapter weekAdapter;

    @BindView(R.id.week_rv)
    RecyclerView weekRv;
    private ScreeningAdapter screeningAdapter;
    //筛选
    PopupWindow popupWindow;

    /**
     * Weekday labels read from R.array.week_arry in initFragments.
     */
    List<String> list = new ArrayList<>();
    /**
     * Permission strings set by showRoleButtons and read by CourseFragment when it opens lesson
     * details; empty unless the user is a teacher and the list has arrived.
     */
    public List<String> permissions = new ArrayList<>();
    //筛选中选中的周的下标
    public int selectedWeekIndex = 0;

    //对应数据
    List<WeekDateDto.DataBean.PlanWeekListBean> planWeekList = new ArrayList<>();
    List<WeekDateDto.DataBean.PlanDateListBean> planDateList = new ArrayList<>();

    /**
     * 1-based page for the selected date: reset by refreshFirstPage, raised by loadNextPage,
     * lowered again by onError after a failed load-more.
     */
    public int pageNo = 1;
    public String selectedDate = "";
    /**
     * Tells the receiving fragment whether the next result replaces or extends its list.
     */
    boolean isReset = false;
    private boolean loadingNextPage = false;

    /**
     * Server's current week number, -1 until showWeekDates runs; the popup's cancel button returns
     * to it.
     */
    private int nowWeek = -1;

    //下拉选中的周
    private int selectedWeekNum = -1;
    /**
     * Page that the next result or error is delivered to; -1 after updateSelectedDate finds no
     * selectable date.
     */
    private int currentPosition = 0;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds only a weak reference to ActivityStack, so the stack does not keep this activity
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        initBase();
    }

    /**
     * Passes this activity, which implements CourseTableView, to the action; the overridden view
     * callbacks below handle its results.
     */
    protected CourseTableAction createAction() {
        return new CourseTableAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("CourseTableActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("CourseTableActivity").init();
        ((CourseTableAction) baseAction).register();
        mActicity = this;
        mContext = this;
        // The pages must exist before the week response, because showWeekDates moves the pager and
        // results are delivered to fragments.get(currentPosition).
        initFragments();
        // Without a connection no week data is requested, so the day row stays empty, the popup is
        // never built and the title clicks do nothing.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((CourseTableAction) baseAction).loadWeekDate();
        }
        weekAdapter = new CourseWeekAdapter(this);
        // Seven columns, so one week's dates fill a single row.
        weekRv.setLayoutManager(new GridLayoutManager(this, 7));
        weekRv.setAdapter(weekAdapter);
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                L.e("xx", "getIsbefore " + weekAdapter.getData().get(position).getIsbefore());
                currentPosition = position;
                viewPager.setCurrentItem(currentPosition);
                // The direct selectDate call also covers tapping the cell of the page already
                // shown, for which ViewPager reports no page change.
                selectDate(position);
            }
        });
    }

    /**
     * Only dates with getIsbefore() == 1 can be chosen. For such a date the check mark moves to
     * that cell alone and page 1 is requested for it; any other date leaves the selection and
     * selectedDate unchanged.
     */
    private void selectDate(int position) {
        if (weekAdapter == null) {
            return;
        }
        if (weekAdapter.getData().size() == 0) {
            return;
        }
        if (weekAdapter.getData().get(position).getIsbefore() == 1) {
            selectedDate = weekAdapter.getData().get(position).getCourseDate();
            for (int i = 0; i < weekAdapter.getData().size(); i++) {
                weekAdapter.getData().get(i).setCheck(false);
            }
            weekAdapter.getData().get(position).setCheck(true);
            weekAdapter.notifyDataSetChanged();
            refreshFirstPage();
        }
    }

    /**
     * Used by day selection and pull-to-refresh; isReset makes the fragment replace its list.
     */
    public void refreshFirstPage() {
        isReset = true;
        loadingNextPage = false;
        pageNo = 1;
        requestCourses();
    }

    /**
     * pageNo is advanced before the response arrives and stepped back if the load-more fails.
     */
    public void loadNextPage() {
        isReset = false;
        loadingNextPage = true;
        // For example, pageNo 2 becomes 3 here and goes back to 2 in onError if that request
        // fails.
        pageNo += 1;
        requestCourses();
    }

    @Override
    public void finish() {
        super.finish();
        ((CourseTableAction) baseAction).unregister();
    }

    private void initFragments() {
        list = Arrays.asList(getResources().getStringArray(R.array.week_arry));

        for (int i = 0; i < 7; i++) {
            fragments.add(CourseFragment.newInstance(i));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 7 with seven pages keeps every page alive, so each fragment keeps its list
        // while the user swipes.
        viewPager.setOffscreenPageLimit(7);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                selectDate(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_course;
    }

    public void requestCourses() {
        ((CourseTableAction) baseAction).loadCourseTable(selectedDate, pageNo);
    }

    @Override
    public void showCourseTable(CourseTableDto bean) {
        loadDiss();
        // Clearing loadingNextPage means a later error will not roll back a page that did arrive.
        loadingNextPage = false;
        L.e("posIndex","posIndex "+currentPosition);
        ((CourseFragment) fragments.get(currentPosition)).showPage(bean, isReset);
    }

    @Override
    public void onError(String error, int code) {
        loadDiss();
        // Only a failed load-more rolls pageNo back; after a failed refresh it stays at 1.
        if (loadingNextPage) {
            loadingNextPage = false;
            pageNo -= 1;
        }
        CourseFragment fragment = (CourseFragment) fragments.get(currentPosition);
        fragment.onError(error);
    }

    @Override
    public void showWeekDates(WeekDateDto weekDateDto) {
        // For teachers, the button list is requested with the starting intent's "id" int extra, or
        // 0 if it is absent.
        if (MySp.isTeacher(mContext)) {
            int index = getIntent().getIntExtra("id", 0);
            ((CourseTableAction) baseAction).loadButtonList(index);
        }
        loadDiss();
        planWeekList = weekDateDto.getData().getPlanWeekList();
        planDateList = weekDateDto.getData().getPlanDateList();

        nowWeek = weekDateDto.getData().getNowWeek();
        // The title and the popup's preselected week both start at the server's current week.
        selectedWeekNum = nowWeek;
        fTitleTv.setText(FormatUtils.format(R.string.MM_week, selectedWeekNum));
        // Needs planDateList and weekAdapter ready; it picks the day and starts the first course
        // request.
        updateSelectedDate();

        //获取到日期返回数据后，初始化周过滤的PopupWindow
        initPopupWindow();

    }

    @Override
    public void showWeekDetails(WeekDateDetailsDto weekDateDetailsDto) {
        loadDiss();
        // After a week change only the dates are replaced; updateSelectedDate then picks a day in
        // that week and reloads page 1.
        planDateList = weekDateDetailsDto.getData().getPlanDateList();
        updateSelectedDate();
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto roleAuthorityButtonListDto) {
        // A fresh list replaces the old one; CourseFragment reads this field at tap time, so it
        // always sees the latest list.
        permissions = new ArrayList<>();
        for (int i = 0; i < roleAuthorityButtonListDto.getData().size(); i++) {
            permissions.add(roleAuthorityButtonListDto.getData().get(i).getPermission());
        }
    }

    /**
     * Picks today if it is listed and selectable, otherwise the first selectable date. Example:
     * with [Mon isbefore 0, Tue 1, Wed 1] and today Wed, index is 2; if today is not listed, index
     * is 1. If no date has isbefore 1, index stays -1, nothing is checked, selectedDate is
     * unchanged and no request is made.
     */
    private void updateSelectedDate() {
        String currentDate = DateUtils.getCurrentDate();
        boolean isCurrentDateExist = false;
        int index = -1;
        for (int i = 0; i < planDateList.size(); i++) {

            if(planDateList.get(i).getIsbefore() == 1){
                if(index==-1){
                    index = i;
                }
            }

            // Today only counts when it is selectable; the loop stops there and overrides the
            // first-selectable fallback.
            if (currentDate.equals(planDateList.get(i).getCourseDate())) {
                if (planDateList.get(i).getIsbefore() == 1) {
                    planDateList.get(i).setCheck(true);
                    isCurrentDateExist = true;
                    index = i;
                    break;
                }
            }

        }

        if (!isCurrentDateExist && index != -1) {
            planDateList.get(index).setCheck(true);
        }

        // The pager and currentPosition follow the chosen index, which is -1 when no date
        // qualifies.
        currentPosition = index;
        viewPager.setCurrentItem(currentPosition);
        weekAdapter.replaceData(planDateList);


        if (index != -1) {
            // Takes the chosen date from the adapter's data, which now holds planDateList's
            // entries.
            selectedDate = weekAdapter.getData().get(index).getCourseDate();
            refreshFirstPage();
        }
    }

    @OnClick({R.id.f_title_tv, R.id.status_tv})
    public void onViewClicked(View view) {
        // the week popup only exists once the week data has loaded
        if (popupWindow == null) {
            return;
        }
        // The title and the status icon both open the same popup under the toolbar.
        switch (view.getId()) {
            case R.id.status_tv:
                popupWindow.showAsDropDown(toolbar);
                break;
            case R.id.f_title_tv:
                popupWindow.showAsDropDown(toolbar); //第一个参数是附属的view
                break;
        }
    }

    /**
     * Builds the week popup once per showWeekDates from planWeekList: a four-column grid of weeks,
     * a confirm button that loads the chosen week's dates, and a button that returns to the
     * current week. Tapping in the grid only moves selectedWeekIndex and the check marks; nothing
     * is requested until confirm or cancel.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.screen_rv, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView screeningRv = contentView.findViewById(R.id.screening_rv);
        screeningAdapter = new ScreeningAdapter(this, planWeekList.size());
        screeningRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        screeningRv.setAdapter(screeningAdapter);

        // Pre-checks the entry whose week number equals selectedWeekNum; if none matches,
        // selectedWeekIndex keeps its previous value.
        for (int i = 0; i < planWeekList.size(); i++) {
            if (planWeekList.get(i).getNumWeek() == selectedWeekNum) {
                planWeekList.get(i).setCheck(true);
                selectedWeekIndex = i;
                break;
            }
        }

        screeningAdapter.replaceData(planWeekList);
        screeningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Clears every mark so that only the tapped week ends up checked.
                for (int i = 0; i < screeningAdapter.getData().size(); i++) {
                    screeningAdapter.getData().get(i).setCheck(false);
                }
                selectedWeekIndex = position;
                screeningAdapter.getData().get(position).setCheck(true);
                screeningAdapter.notifyDataSetChanged();
            }
        });
        //确定
        contentView.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Uses the last chosen index, which starts at the pre-checked week (0 if none
                // matched) when nothing was tapped.
                fTitleTv.setText(FormatUtils.format(R.string.MM_week, planWeekList.get(selectedWeekIndex).getNumWeek()));
                // The new week's dates arrive through showWeekDetails, which reloads the courses;
                // offline, the title still changes but the dates stay as they were.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    //获取该周课表日期
                    ((CourseTableAction) baseAction).loadWeekDateDetails(screeningAdapter.getData().get(selectedWeekIndex).getId());
                }
            }
        });
        //回到本周
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                selectedWeekNum = nowWeek;
                // Checks the entry for nowWeek and unchecks all others; if nowWeek is not listed,
                // every mark is cleared and selectedWeekIndex keeps its last value.
                for (int i = 0; i < screeningAdapter.getData().size(); i++) {
                    if (screeningAdapter.getData().get(i).getNumWeek() == selectedWeekNum) {
                        screeningAdapter.getData().get(i).setCheck(true);
                        selectedWeekIndex = i;
                        continue;
                    }
                    screeningAdapter.getData().get(i).setCheck(false);
                }
                screeningAdapter.notifyDataSetChanged();
                fTitleTv.setText(FormatUtils.format(R.string.MM_week, planWeekList.get(selectedWeekIndex).getNumWeek()));
                if (CheckNetwork.checkNetwork2(mContext)) {
                    //获取该周课表日期
                    ((CourseTableAction) baseAction).loadWeekDateDetails(screeningAdapter.getData().get(selectedWeekIndex).getId());
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The transparent background together with setOutsideTouchable lets a tap outside dismiss
        // the popup, and setFocusable lets the popup take input.
        popupWindow.setContentView(contentView);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);


        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
    }

}
