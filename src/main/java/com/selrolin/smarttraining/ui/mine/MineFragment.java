/*
 * Drives a user-profile tab: a header with name, code and avatar, four course counters, and
 * shortcut rows chosen by role, each tap routed to a screen with the extras it reads. Data is
 * pushed in from outside. Whenever the tab becomes visible while logged in, the hosting
 * MainActivity's userInfo goes through setUserInfo. updateStats writes the counters and keeps
 * modulesId for later course intents. Both paths end in refreshRoleUi, which chooses sections from
 * the stored role name and RoleNaneDef.TYPE. The static needRefresh flag lets other code make
 * onResume re-check the login state once.
 */
package com.selrolin.smarttraining.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.MyInfoDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.mine.coursetable.CourseTableActivity;
import com.selrolin.smarttraining.ui.mine.help.HelpDetailActiviy;
import com.selrolin.smarttraining.ui.mine.teacgermyclass.TeacherMyClassActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.StudentAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentMyAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherCourseActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.gyf.barlibrary.ImmersionBar;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class MineFragment extends UserBaseFragment {

    @BindView(R.id.iv_supplieravatar)
    ImageView ivSupplieravatar;
    @BindView(R.id.tv_suppliername)
    TextView tvSuppliername;
    @BindView(R.id.tv_supplierstuid)
    TextView tvSupplierstuid;
    @BindView(R.id.supplier_Ll)
    LinearLayout supplierLl;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_for_Class_Num)
    TextView tvForClassNum;
    @BindView(R.id.ll_for_class)
    LinearLayout llForClass;
    @BindView(R.id.tv_in_class_Num)
    TextView tvInClassNum;
    @BindView(R.id.ll_in_class)
    LinearLayout llInClass;
    @BindView(R.id.tv_end_num)
    TextView tvEndNum;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_my_classes)
    LinearLayout llMyClasses; //我的班级
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;  //我的课表
    @BindView(R.id.ll_my_attendance)
    LinearLayout llMyAttendance;
    @BindView(R.id.ll_student_attendance)
    LinearLayout llStudentAttendance;

    @BindView(R.id.other_Ll)
    LinearLayout otherLl;
    @BindView(R.id.teacherandstu_Ll)
    LinearLayout teacherandstuLl;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Set by setUserInfo and forwarded as the UserInfoDto extra. It stays null until setUserInfo
     * receives a value whose data is non-null, because the log line before the assignment would
     * throw first.
     */
    UserInfoDto userInfo;

    View view;

    /**
     * Static, so any code can raise it; onResume consumes it and resets it to false, so one
     * request causes one check.
     */
    public static boolean needRefresh = false;
    /**
     * Placeholder drawable id handed to GlideUtil; both role branches in refreshRoleUi set the
     * same value.
     */
    int avatarPlaceholder = 0;

    @Override
    protected BaseAction createAction() {
        // No action object is created; what this tab shows arrives through setUserInfo and
        // updateStats instead.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These are captured before onCreateView because the click handlers, refreshRoleUi and
        // onFragmentVisibleChange read them. mActivity is cast to MainActivity there, so the host
        // must be a MainActivity.
        mContext = getContext();
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(2131493009, container, false);
        // Binding must come first so every @BindView field is set before initAll and the later
        // view calls run.
        ButterKnife.bind(this, view);
        initAll();
        ImmersionBar.b(getActivity(), topView);
        return view;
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
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    protected void initialize() {
        // Fixed setup order: title bar, then init, initView and loadView; in this class each of
        // those hooks only calls its super.
        initTitleBar();
        init();
        initView();
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "个人中心   onResume.........");
        // The flag is cleared before login is checked, so a logged-in user also consumes the
        // request, with no change to the UI.
        if (needRefresh) {
            needRefresh = false;
            if (!MySp.isLoggedIn(mContext)) {
                tvSuppliername.setText(ResUtil.getString(2131690272));
            }
        }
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
        L.e("xx", "个人中心 onFragmentVisibleChange........." + isVisible);
        // Nothing happens when the tab is hidden. When it is shown and logged in, the header is
        // reloaded from MainActivity's userInfo, and any role other than supplier also makes
        // MainActivity load its device list. When logged out, only the name text is replaced.
        if (isVisible)
            if (MySp.isLoggedIn(mContext)) {
                setUserInfo(((MainActivity) mActivity).userInfo);
                if (!MySp.getRoleName(mContext).equals(Constanst.supplierRole)) {
                    ((MainActivity) mActivity).loadDeviceList();
                }
            } else {
                tvSuppliername.setText(ResUtil.getString(2131690272));
            }
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "个人中心 onFragmentFirstVisible.........");
    }

    public void setUserInfo(UserInfoDto userInfo) {
        // Any NullPointerException in here, including one raised inside refreshRoleUi, is caught
        // and ignored. If it comes from the first log line, the previously stored userInfo is
        // kept.
        try {
            L.e("lgh", "UserInfoDto  = " + userInfo.getData().toString());
            L.e("lgh", "UserInfoDto getRoleName = " + MySp.getRoleName(mContext));
            this.userInfo = userInfo;
            refreshRoleUi();
        } catch (NullPointerException e) {

        }
    }

    // Shows the sections that fit the current user's role
    private void refreshRoleUi() {
        // Supplier accounts show the company instead of a personal name, get the other section,
        // and have the teacher/student block hidden.
        if (MySp.getRoleName(mContext).equals(Constanst.supplierRole)) {
            avatarPlaceholder = 2131230988;
            setOtherSectionVisible(true);
            tvSuppliername.setText(userInfo.getData().getUser().getCompany());
            GlideUtil.setImageCircle(getActivity(), userInfo.getData().getUser().getAvatarUrl(), ivSupplieravatar, avatarPlaceholder);
        } else {
            teacherandstuLl.setVisibility(View.VISIBLE);
            tvSuppliername.setText(userInfo.getData().getUser().getName());
            avatarPlaceholder = 2131230988;
            GlideUtil.setImageCircle(getActivity(), userInfo.getData().getUser().getAvatarUrl(), ivSupplieravatar, avatarPlaceholder);
            // Teachers get the teacher-format code label and rows chosen by RoleNaneDef.TYPE;
            // everyone else falls to the fixed student set below.
            if (MySp.isTeacher(mContext)) {   //如果教师
                L.e("RoleNaneDef.TYPE", "RoleNaneDef.TYPE " + RoleNaneDef.TYPE);    //用来显示长课    我的课表      我的班级 等
                tvSupplierstuid.setText(ResUtil.getFormatString(2131690286, userInfo.getData().getUser().getCode()));
                // Example: "HEADMASTER" hides course, classes and own attendance but shows the
                // course table and student attendance. "TEACHINGADMIN" and any unmatched value
                // switch to the other section, which hides the whole teacher/student block.
                // "SUPPLIER" changes nothing here.
                switch (RoleNaneDef.TYPE) {
                    case "SUPPLIER":      //供应商
                        break;
                    case "TEACHER":      //老师
                        llCourse.setVisibility(View.VISIBLE);
                        llMyClasses.setVisibility(View.VISIBLE);
                        llMyAttendance.setVisibility(View.VISIBLE);
                        llMyCourse.setVisibility(View.VISIBLE);
                        llStudentAttendance.setVisibility(View.VISIBLE);
                        break;
                    case "HEADMASTER":      //校长
                        llCourse.setVisibility(View.GONE);
                        llMyClasses.setVisibility(View.GONE);
                        llMyAttendance.setVisibility(View.GONE);
                        llMyCourse.setVisibility(View.VISIBLE);
                        llStudentAttendance.setVisibility(View.VISIBLE);
                        break;
                    case "ASSISTANT":      //辅导员
                        llCourse.setVisibility(View.VISIBLE);
                        llMyClasses.setVisibility(View.GONE);
                        llMyAttendance.setVisibility(View.VISIBLE);
                        llMyCourse.setVisibility(View.VISIBLE);
                        llStudentAttendance.setVisibility(View.GONE);
                        break;
                    case "TEACHINGADMIN":      //教务
                        setOtherSectionVisible(true);
                        break;
                    default:
                        setOtherSectionVisible(true);
                        break;
                }
            } else {
                // Students see course, classes, own attendance and course table, while student
                // attendance is hidden.
                tvSupplierstuid.setText(ResUtil.getFormatString(2131690285, userInfo.getData().getUser().getCode()));
                llCourse.setVisibility(View.VISIBLE);
                llMyClasses.setVisibility(View.VISIBLE);
                llMyAttendance.setVisibility(View.VISIBLE);
                llMyCourse.setVisibility(View.VISIBLE);
                llStudentAttendance.setVisibility(View.GONE);
            }
        }
        // Runs for every role: an empty code makes the label INVISIBLE, which keeps its space in
        // the layout rather than collapsing it.
        tvSupplierstuid.setVisibility(StringUtil.isEmpty(userInfo.getData().getUser().getCode()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Always shows otherLl; the flag only decides whether teacherandstuLl is hidden (true) or
     * shown (false). Every caller in this class passes true.
     */
    private void setOtherSectionVisible(boolean isOther) {
        teacherandstuLl.setVisibility(isOther ? View.GONE : View.VISIBLE);
        otherLl.setVisibility(View.VISIBLE);
    }

    /**
     * Written by updateStats and sent as the id extra to the course table and the teacher course
     * list; it stays 0 until updateStats runs.
     */
    int modulesId;

    public void updateStats(MyInfoDto myInfoDto) {
        MyInfoDto.DataBean data = myInfoDto.getData();
        modulesId = data.getModulesId();
        // A zero count is shown as "00"; any other value prints as a plain decimal, so 5 shows as
        // "5", not "05".
        tvAllNum.setText(data.getAll() == 0 ? "00" : data.getAll() + "");
        tvForClassNum.setText(data.getForAClass() == 0 ? "00" : data.getForAClass() + "");
        tvInClassNum.setText(data.getUnderway() == 0 ? "00" : data.getUnderway() + "");
        tvEndNum.setText(data.getEnd() == 0 ? "00" : data.getEnd() + "");
        // refreshRoleUi reads userInfo, so updateStats expects setUserInfo to have stored one
        // first.
        refreshRoleUi();
    }

    @OnClick({R.id.ll_my_classes, R.id.ll_my_course, R.id.ll_my_attendance, R.id.ll_student_attendance})
    void OnClcik(View v) {
        Intent intent = null;
        if (MySp.isLoggedIn(mContext)) {
            switch (v.getId()) {
                case R.id.ll_my_classes:
                    if (MySp.isTeacher(mContext)) {
                        intent = new Intent(mContext, TeacherMyClassActivity.class);
                    } else {
                        intent = new Intent(mContext, StudentMyClassActivity.class);
                    }
                    break;
                case R.id.ll_my_course:
                    intent = new Intent(mContext, CourseTableActivity.class);

                    // The id is the modulesId stored by updateStats, or 0 if it has not run yet.
                    intent.putExtra("Position", DynamicTimeFormat.getPosition());
                    intent.putExtra("id", modulesId);
                    break;
                case R.id.ll_my_attendance:
                    if (MySp.isTeacher(mContext)) {
                        intent = new Intent(mContext, TeacherAttendanceActivity.class);
                        // Teachers start at flag 16 with the assistant title; only TYPE "TEACHER"
                        // switches to flag 14 and the own-attendance title. So an "ASSISTANT"
                        // opens with 16 and a "TEACHER" with 14.
                        int flag = 16;//助教
                        String title = ResUtil.getString(2131690423);
                        if (RoleNaneDef.TYPE.equals("TEACHER")) {    //老师显示我的考勤
                            flag = 14;
                            title = ResUtil.getString(2131690422);
                        }
                        intent.putExtra("flag", flag);
                        intent.putExtra("title", title);
                    } else {
                        intent = new Intent(mContext, StudentMyAttendanceActivity.class);
                        intent.putExtra("worktType", 2);
                    }
                    break;
                case R.id.ll_studentatt:
                    intent = new Intent(mContext, StudentAttendanceActivity.class);
                    intent.putExtra("flag", 8);
                    break;
            }
            intent.putExtra("UserInfoDto", userInfo);

            startActivity(intent);
        } else {
            jumpActivityNotFinish(mContext, LoginActivity.class);
        }


    }

    @OnClick({R.id.ll_all, R.id.ll_for_class, R.id.ll_in_class, R.id.ll_end})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                openCourseList(0);
                break;
            case R.id.ll_forclass:
                openCourseList(1);
                break;
            case R.id.ll_inclass:
                openCourseList(2);
                break;
            case R.id.ll_end:
                openCourseList(3);
                break;
        }

    }

    /**
     * Teachers open TeacherCourseActivity with flag 2, modulesId and a title; everyone else opens
     * StudentCourseActivity with worktType 0. Both get the tapped position, so the end counter
     * opens either list at 3. Unlike OnClcik, no login check is made.
     */
    private void openCourseList(int position) {
        Intent intent;
        if (MySp.isTeacher(mContext)) {
            intent = new Intent(mContext, TeacherCourseActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("id", modulesId);
            intent.putExtra("title", ResUtil.getString(2131690455));
        } else {
            intent = new Intent(mContext, StudentCourseActivity.class);
            intent.putExtra("worktType", 0);
        }
        intent.putExtra("position", position);
        startActivity(intent);
    }




    @OnClick({R.id.tv_user_info, R.id.tv_change_pwd, R.id.tv_version_name, R.id.tv_logout, R.id.ll_check_update, R.id.tv_help, R.id.lool_tv,R.id.eoloo_ad})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_user_info:
                //跳转用户信息
                intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("UserInfoDto", userInfo);
                startActivity(intent);
                break;
            case R.id.tv_change_pwd:
                intent = new Intent(mContext, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_version_name:
                break;
            case R.id.ll_check_update:
                ((MainActivity) getActivity()).checkVersion();
                break;
            case R.id.tv_help:
                intent = new Intent(mContext, HelpDetailActiviy.class);
                startActivity(intent);
                break;
            // These two raw ids both open AgremenActivity, told apart only by the type extra, 1 or
            // 2.
            case 2131297270:
                intent = new Intent(mContext, AgremenActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case 2131297286:
                intent = new Intent(mContext, AgremenActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.tv_logout:

                ((MainActivity) getActivity()).requestLogout();

                break;
        }
    }
}
