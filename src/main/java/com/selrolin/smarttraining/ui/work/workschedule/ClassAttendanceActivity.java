/*
 * Shows one class's attendance across several tabs, one ClassAttendanceFragment per title in a
 * string array, inside a swipeable pager. loadFirstPage and loadNextPage build the request
 * parameters: the id from the launching Intent, a status, a page number and an optional student
 * keyword, sent through ClassAttendanceAction. A successful response fills the header with class
 * and teacher details and switches between the sign and not-open panels. It also hands the page to
 * the fragment of whichever tab is selected at that moment. A failure replaces the data area with
 * an error panel.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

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
import com.selrolin.smarttraining.util.AppConstanst;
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

public class ClassAttendanceActivity extends UserBaseActivity implements ClassAttendanceView{

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.teacher_iv)
    ImageView teacherIv;
    @BindView(R.id.teacgerName_tv)
    TextView teacgerNameTv;
    @BindView(R.id.className_tv)
    TextView classNameTv;
    @BindView(R.id.courseTime_tv)
    TextView courseTimeTv;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.sign_ll)
    LinearLayout signLl;
    @BindView(R.id.noOpenSign_ll)
    LinearLayout noOpenSignLl;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    @BindView(R.id.error_tv)
    TextView errorTv;

    /**
     * Holds the tab titles. init replaces it with the fixed-size list made from the string array,
     * and that order sets the fragment indices.
     */
    List<String> list=new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * fragments.get(i) is the page for tab i, and showClassAttendance relies on this when it picks
     * a fragment by selectedTab.
     */
    ArrayList<Fragment> fragments;

    //搜索框
    String searchKeyword ="";
    //是否是刷新(true),加载更多(false)
    boolean isRefresh =true;
    //页数
    int pageNo=1;
    //当前选中的项
    int selectedTab=0;
    boolean isLoaded =false;
    //请求参数
    Map<String,String > map=new HashMap<>();
    //请求用的id
    int id;

    @Override
    protected BaseAction createAction() {
        // baseAction is cast to ClassAttendanceAction elsewhere, so the action built here must be
        // one.
        return createClassAttendanceAction();
    }

    protected ClassAttendanceAction createClassAttendanceAction() {
        return new ClassAttendanceAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered through a WeakReference, so the stack alone does not keep a
        // finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initViews();
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("BaseLessionActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));
        // The request id is read here with a default of 0, so a launch without it sends id "0". It
        // has to be set before the first loadFirstPage runs.
        id=getIntent().getIntExtra("id",0);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;


        //获得点名tabs
        String[] projects=getResources().getStringArray(2130903065);
        //tabs列表
        list= Arrays.asList(projects);
        //加载dataTabs
        initTabs();
        //加载视图
        loadView();
    }

    /**加载tabs*/
    protected void initTabs(){
        //选中与默认时字体颜色
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));

        // 35 dp, converted to pixels for the screen's density, sets the gap between tabs in scroll
        // mode.
        int space = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        //指示器宽度随内容
        tabSegment.setIndicatorWidthAdjustContent(true);


        //ViewPager
        fragments=new ArrayList<>();
        // Fragment i gets index i and tab i gets the i-th title, so tab, page and fragment indices
        // all match.
        for (int i=0;i<list.size();i++){
            fragments.add(ClassAttendanceFragment.newInstance(i));
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        pagerAdapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0,false);
        // Setting the offscreen limit to the tab count keeps every page's fragment alive. The
        // fragment picked by selectedTab therefore still exists when data arrives.
        viewPager.setOffscreenPageLimit(list.size());

        //Tabs
        tabSegment.setMode(0);
        // This links tab taps and page swipes, so selecting either one moves the other.
        tabSegment.setupWithViewPager(viewPager,false);
    }

    @Override
    protected void loadView() {
        super.loadView();

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only the index is recorded here, and it decides which fragment gets the response
                // to the next request.
                selectedTab=index;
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

    /**加载第一页*/
    public void loadFirstPage(int status) {
        if (CheckNetwork.checkNetwork2(mContext)){
            // A new map per request keeps a keyword from an earlier request out of this one. For
            // id 15, status 2 and an empty keyword, the map is {id=15, status=2, pageNo=1}.
            map=new HashMap<>();
            loadDialog();

            isRefresh =true;
            pageNo=1;
            putIfNotEmpty(searchKeyword,"studentNam");
            map.put("id",String.valueOf(id));
            map.put("status",String.valueOf(status));
            map.put("pageNo",String.valueOf(pageNo));

            requestList();
        }
    }

    /**加载更多*/
    public void loadNextPage(int status) {
        if (CheckNetwork.checkNetwork2(mContext)){
            map=new HashMap<>();
            loadDialog();

            isRefresh =false;
            // pageNo is a single field shared by every tab, so it counts up from the last
            // loadFirstPage whatever status that call used. One call after a first page requests
            // page 2.
            pageNo++;
            putIfNotEmpty(searchKeyword,"studentNam");
            map.put("id",String.valueOf(id));
            map.put("status",String.valueOf(status));
            map.put("pageNo",String.valueOf(pageNo));

            requestList();
        }
    }
    //添加不为空的数值
    private void putIfNotEmpty(String value,String key) {
        // value must be non-null, because isEmpty is called on it directly. searchKeyword starts
        // as the empty string, so by default no studentNam key is sent.
        if (!value.isEmpty()){
            map.put(key,value);
        }
    }

    /** 数据列表:出勤,未到,全部*/
    public void requestList(){
        ((ClassAttendanceAction)baseAction).loadClassesCheck(map);
    }

    @Override
    public void showClassAttendance(ClassAttendDto data) {
        // After the dialog is dismissed, a checkAll of exactly 1 shows the not-open panel, and any
        // other value shows the sign panel.
        loadDiss();
        // A success after an error brings the data area back from behind the error panel.
        dataLl.setVisibility(View.VISIBLE);
        nullLl.setVisibility(View.GONE);

        //是否已开启签到
        showSignLayout(data.getData().getCheckDTO().getCheckAll()!=1);
        ClassAttendDto.DataBean dataBean=data.getData();
        // The cast holds because initTabs creates only ClassAttendanceFragment pages. The page
        // goes to whichever tab is selected when the response arrives, not when the request was
        // sent.
        ClassAttendanceFragment fragment= (ClassAttendanceFragment) fragments.get(selectedTab);
        fragment.showPage(dataBean.getPage());
        bindCheckInfo(dataBean.getCheckDTO());
    }


    @Override
    public void showAttendanceSign(AttendanceSiginDto data) {
        // For this result, only the loading dialog is dismissed.
        loadDiss();

    }

    private void bindCheckInfo(ClassAttendDto.DataBean.CheckDTOBean checkDTO) {
        // The title shows the class name followed by the count in parentheses, so a count of 30
        // gives "<name>(30)".
        fTitleTv.setText(checkDTO.getClassName()+"("+checkDTO.getClassCount()+")");
        GlideUtil.setImageCircle(mContext,checkDTO.getTeacherAvatarUrl(),teacherIv,2131230988);
        teacgerNameTv.setText(checkDTO.getTeacherName());
        classNameTv.setText(ResUtil.getFormatString(2131689728,checkDTO.getCourseName()));
        courseTimeTv.setText(ResUtil.getFormatString(2131689729, AppConstanst.appendSuffix(checkDTO.getStartTime(),checkDTO.getEndTime())));
    }

    private void showSignLayout(boolean isOpenSign) {
        // The two panels are exclusive: true shows signLl and hides noOpenSignLl, and false does
        // the reverse.
        noOpenSignLl.setVisibility(isOpenSign?View.GONE:View.VISIBLE);
        signLl.setVisibility(isOpenSign?View.VISIBLE:View.GONE);
    }

    @Override
    public void onError(String msg, int code){
        loadDiss();

        // The header title is replaced as well, because no check data arrived to fill it.
        fTitleTv.setText(2131689731);
        showError(msg);
    }

    /**显示错误页面*/
    public void showError(String msg) {
        // The data area is hidden here, and showClassAttendance makes it visible again on the next
        // success.
        dataLl.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
        errorTv.setText(msg);
    }

    @Override
    public int intiLayout() {
        return 2131492963;
    }

    @Override
    protected void onResume() {
        // Registration is paired with onPause, so the action is on the bus only between resume and
        // pause.
        super.onResume();
        ((ClassAttendanceAction)baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ClassAttendanceAction)baseAction).unregisterBus();
    }
}
