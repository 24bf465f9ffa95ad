/*
 * Shows a course's sign-in lists on one tab per entry of R.array.attendance_sign_tabs, each tab
 * backed by an AttendanceSiginFragment created with its index. loadFirstPage and loadNextPage
 * build a fresh request map (id, status, pageNo and an optional student filter) and send it
 * through ClassAttendanceAction. showAttendanceSign hands the returned page to the fragment of the
 * selected tab and fills the course header, while onError shows the error panel. Page numbers are
 * kept per status in pageNos, and pendingNextStatus marks a next-page request in flight so its
 * increment can be undone on failure.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ClassAttendanceAction;
import com.selrolin.smarttraining.model.ClassAttendDto;
import com.selrolin.smarttraining.model.attendance.AttendanceSiginDto;
import com.selrolin.smarttraining.ui.impl.ClassAttendanceView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceSiginActivity extends UserBaseActivity implements ClassAttendanceView {

    @BindView(R.id.teacher_iv)
    ImageView teacherIv;
    @BindView(R.id.teachger_name_tv)
    TextView teacgerNameTv;
    @BindView(R.id.class_name_tv)
    TextView classNameTv;
    @BindView(R.id.course_time_tv)
    TextView courseTimeTv;
    @BindView(R.id.sign_ll)
    LinearLayout signLl;

    /**
     * Fragment i belongs to tab i; showAttendanceSign indexes this list by selectedTab.
     */
    MyFragmentPagerAdapter pagerAdapter;
    ArrayList<Fragment> mFragments;

    /**
     * Tab titles, replaced in init by the fixed-size list from the string array.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.tabSegmentA)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.no_open_sign_ll)
    LinearLayout noOpenSignLl;

    /**
     * Student filter, sent under "studentNam" only when non-empty.
     */
    String keyWord = "";
    /**
     * Set true by loadFirstPage and false by loadNextPage.
     */
    boolean isRefreshing = true;
    int pageNo = 1;
    /**
     * Maps a status to the page last requested for it.
     */
    Map<Integer, Integer> pageNos = new HashMap<>();
    /**
     * Non-null only between loadNextPage and its answer.
     */
    Integer pendingNextStatus;
    /**
     * Starts at 0 to match setCurrentItem(0); the tab listener updates it.
     */
    int selectedTab = 0;

    int id;
    boolean isLoading=false;

    /**
     * Rebuilt for each request, so keys from the last request are not sent again.
     */
    Map<String, String> map = new HashMap<>();

    /**************创建ACTION**************/
    @Override
    protected BaseAction createAction() {
        // The casts of baseAction below expect a ClassAttendanceAction, which is what this
        // returns.
        return createClassAction();
    }

    /**************标题栏设置**************/
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("AttendanceSiginActivity")
                .init();

        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The course id is read here, 0 when the extra is absent; both page requests send it.
        id = getIntent().getIntExtra("id", 0);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**************初始化业务数据**************/
    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        list = Arrays.asList(getResources().getStringArray(R.array.attendance_sign_tabs));
        setupTabs();
        loadView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();

    }

    protected ClassAttendanceAction createClassAction() {
        return new ClassAttendanceAction(
                this, this
        );
    }

    /**
     * 初始化Tab数据
     */
    protected void setupTabs() {

        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.base_tab_text));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.f_color));
        // 35 dp converted to pixels for the current screen density.
        int gap = QMUIDisplayHelper.dp2px(mActicity, 35);//间距
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(gap);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        mFragments = new ArrayList<>();
        // Fragments and tabs are added in the same loop, so fragment i and the tab titled
        // list.get(i) share an index.
        for (int i = 0; i < list.size(); i++) {
            Fragment mFragment = AttendanceSiginFragment.newInstance(i);
            mFragments.add(mFragment);
            QMUITabSegment.Tab tab=new QMUITabSegment.Tab(list.get(i));
            tabSegment.addTab(tab);
        }
        // 创建Adapter并且添加 Fragment 集合
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        // ViewPager加载
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // The limit equals the tab count, so the pager keeps every tab's page alive rather than
        // destroying it when the user swipes away.
        viewPager.setOffscreenPageLimit(list.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void loadView() {
        super.loadView();

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Records which fragment receives the next showAttendanceSign result; the other
                // tab callbacks do nothing.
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
     * Resets the status's page to 1 and requests it. Example: after pages 1 to 3 of status 2,
     * loadFirstPage(2) stores {2=1} and sends pageNo "1".
     */
    public void loadFirstPage(int status) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            map = new HashMap<>();
            loadDialog();
            isRefreshing = true;
            pageNo = 1;
            pageNos.put(status, pageNo);

            putIfNotEmpty(keyWord, "studentNam");
            map.put("id", String.valueOf(id));
            map.put("status", String.valueOf(status));
            map.put("pageNo", String.valueOf(pageNo));
            requestList();
        }
    }

    /**
     * Example: with pageNos {1=2}, loadNextPage(1) stores and requests page 3; for a status never
     * loaded, the start is 1, so page 2 is requested.
     */
    public void loadNextPage(int status) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            map = new HashMap<>();
            loadDialog();
            isRefreshing = false;
            // Each status keeps its own page number. It goes up before the request and is reduced
            // again if the request fails.
            pageNo = (pageNos.containsKey(status) ? pageNos.get(status) : 1) + 1;
            pageNos.put(status, pageNo);
            // Marks this status for rollback in onError.
            pendingNextStatus = status;
            putIfNotEmpty(keyWord, "studentNam");
            map.put("id", String.valueOf(id));
            map.put("status", String.valueOf(status));
            map.put("pageNo", String.valueOf(pageNo));
            requestList();
        }
    }

    /**
     * Value must be non-null, because isEmpty is called on it.
     */
    private void putIfNotEmpty(String value, String startKey) {
        if (!value.isEmpty())
            map.put(startKey, value);
    }

    /**
     * Sends the map built by the last loadFirstPage or loadNextPage.
     */
    public void requestList() {
        ((ClassAttendanceAction) baseAction).loadSignDetail(map);
    }

    @Override
    public void showClassAttendance(ClassAttendDto dto) {
        // Only closes the loading dialog; the data is not shown.
        loadDiss();

    }


    @Override
    public void showAttendanceSign(AttendanceSiginDto dto) {
        loadDiss();
        // A success after an error brings the data area back from behind the error panel.
        dataLl.setVisibility(View.VISIBLE);
        nullLl.setVisibility(View.GONE);
        // The sign section is shown and the not-open panel hidden.
        showSignState(true);
        // Clearing the marker keeps the increment, so a later error will not roll this page back.
        pendingNextStatus = null;
        // The page goes to the fragment at selectedTab when the response arrives.
        AttendanceSiginDto.DataBean.PageBean pageData = dto.getData().getPage();
        ((AttendanceSiginFragment) mFragments.get(selectedTab)).showPageData(pageData);
        showCourse(dto.getData().getCourse());
    }

    private void showCourse(AttendanceSiginDto.DataBean.CourseBean course) {
        // Example: course name "Math" and class "A" give the title "Math(A)".
        fTitleTv.setText(course.getCourseName() + "(" + course.getCourseClass() + ")");
        GlideUtil.setImageCircle(mContext, course.getTeacherAvatarUrl(),teacherIv ,R.drawable.student_defa_ico);

        teacgerNameTv.setText(course.getTeacherName());
        // The course name fills attendance_detail_start_time, and the course time fills
        // attendance_detail_end_time.
        classNameTv.setText(ResUtil.getFormatString(R.string.attendance_detail_start_time,course.getCourseName()));
        courseTimeTv.setText(ResUtil.getFormatString(R.string.attendance_detail_end_time, course.getCourseTime()));
    }

    private void showSignState(boolean isOpen) {
        // For either value, exactly one of the two panels is visible.
        noOpenSignLl.setVisibility(isOpen?View.GONE: View.VISIBLE);
        signLl.setVisibility(isOpen? View.VISIBLE:View.GONE);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // The course title is replaced by the fixed sign title, since no course data arrived.
        fTitleTv.setText(R.string.attendance_sign_title);
        if (pendingNextStatus != null) {
            // The key is present, because loadNextPage stored it. Example: a failed request for
            // page 3 sets it back to 2, so the next call asks for page 3 again.
            pageNos.put(pendingNextStatus, pageNos.get(pendingNextStatus) - 1);
            pendingNextStatus = null;
        }
        showErrorState(msg);
    }

    public void showErrorState(String msg) {
        // Hides the data area behind the error panel until a later success restores it.
        dataLl.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
        errorTv.setText(msg);
    }

    @Override
    protected void onResume() {
        // Paired with unregisterBus in onPause, so the bus is registered only between resume and
        // pause.
        super.onResume();
        ((ClassAttendanceAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ClassAttendanceAction) baseAction).unregisterBus();
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_attendance_sign;
    }


}
