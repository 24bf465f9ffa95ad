/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each required view under
 * the given source and stores it in the fragment's fields. It also attaches debouncing click
 * listeners that forward to one of three fragment handlers, Onclick, OnClcik or onViewClicked,
 * depending on the row group the view belongs to. Each clickable view is also kept in a private
 * field here so that unbind can detach its listener later. unbind must be called once, after the
 * constructor; it nulls the fragment's view fields and the listener holders, and it throws on a
 * second call.
 */
package com.selrolin.smarttraining.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private MineFragment target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners. The
     * fragment's own fields are nulled separately, and each holder is nulled only after its
     * listener has been cleared.
     */
    private View llAllView;
    private View llForClassView;
    private View llInClassView;
    private View llEndView;
    private View llMyClassesView;
    private View llMyAttendanceView;
    private View llMyCourseView;
    private View llStudentAttendanceView;
    private View tvUserInfoView;
    private View tvChangePwdView;
    private View tvHelpView;
    private View tvVersionNameView;
    private View llCheckUpdateView;
    private View tvLogoutView;
    /**
     * target1 and target2 are clickable views with no matching fragment field, so these two
     * holders are the only references unbind has for removing their listeners.
     */
    private View target1;
    private View target2;

    /**
     * Must run on the UI thread, as the annotation marks, because it touches views. Every lookup
     * is required: if a view with the id is absent or has the wrong type, the lookup throws, and
     * the quoted text names the field or method in the error. The layout must therefore contain
     * every id listed here.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // topView is stored as a plain View, so no type check is done on it.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.ivSupplieravatar = Utils.findRequiredViewAsType(source, R.id.iv_supplieravatar, "field 'ivSupplieravatar'", ImageView.class);
        target.tvSuppliername = Utils.findRequiredViewAsType(source, R.id.tv_suppliername, "field 'tvSuppliername'", TextView.class);
        target.tvSupplierstuid = Utils.findRequiredViewAsType(source, R.id.tv_supplierstuid, "field 'tvSupplierstuid'", TextView.class);
        target.supplierLl = Utils.findRequiredViewAsType(source, R.id.supplier_ll, "field 'supplierLl'", LinearLayout.class);
        target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allnum, "field 'tvAllNum'", TextView.class);
        // A view that is both a field and a click source is found once and cast to the field type.
        // The same reference is then reused for the listener and the holder, so the field and the
        // listener always refer to one view.
        View view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'Onclick'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        llAllView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still pending, so a quick double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The four count rows (all, for-class, in-class, end) share Onclick, and the
                // clicked view v is passed through so that one handler can serve every row.
                target.Onclick(v);
            }
        });
        target.tvForClassNum = Utils.findRequiredViewAsType(source, R.id.tv_forclassnum, "field 'tvForClassNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_forclass, "field 'llForClass' and method 'Onclick'");
        target.llForClass = Utils.castView(view, R.id.ll_forclass, "field 'llForClass'", LinearLayout.class);
        llForClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tvInClassNum = Utils.findRequiredViewAsType(source, R.id.tv_inclassnum, "field 'tvInClassNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_inclass, "field 'llInClass' and method 'Onclick'");
        target.llInClass = Utils.castView(view, R.id.ll_inclass, "field 'llInClass'", LinearLayout.class);
        llInClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_endnum, "field 'tvEndNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'Onclick'");
        target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
        llEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        // The four rows from llMyClasses to llStudentAttendance go to OnClcik, a separate handler
        // from the count rows above.
        view = Utils.findRequiredView(source, R.id.ll_my_classes, "field 'llMyClasses' and method 'OnClcik'");
        target.llMyClasses = Utils.castView(view, R.id.ll_my_classes, "field 'llMyClasses'", LinearLayout.class);
        llMyClassesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClcik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_attendance, "field 'llMyAttendance' and method 'OnClcik'");
        target.llMyAttendance = Utils.castView(view, R.id.ll_my_attendance, "field 'llMyAttendance'", LinearLayout.class);
        llMyAttendanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClcik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_course, "field 'llMyCourse' and method 'OnClcik'");
        target.llMyCourse = Utils.castView(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
        llMyCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClcik(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_studentatt, "field 'llStudentAttendance' and method 'OnClcik'");
        target.llStudentAttendance = Utils.castView(view, R.id.ll_studentatt, "field 'llStudentAttendance'", LinearLayout.class);
        llStudentAttendanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClcik(v);
            }
        });
        // teacherandstuLl and otherLl are containers with no listener, so they are bound as fields
        // only.
        target.teacherandstuLl = Utils.findRequiredViewAsType(source, R.id.teacherandstu_ll, "field 'teacherandstuLl'", LinearLayout.class);
        // The account rows from tvUserInfo to tvLogout, plus the two id-only views below, all go
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onViewClicked'");
        target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
        tvUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
        target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
        tvChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
        target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName' and method 'onViewClicked'");
        target.tvVersionName = Utils.castView(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        tvVersionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onViewClicked'");
        target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
        llCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
        // Looked up by a literal id rather than an R.id constant; this view only gets a listener
        // and is never assigned to the fragment.
        target1 = Utils.findRequiredView(source, 2131297270, "method 'onViewClicked'");
        target1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as target1, and it is also routed to onViewClicked.
        target2 = Utils.findRequiredView(source, 2131297286, "method 'onViewClicked'");
        target2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.ivSupplieravatar = null;
        target.tvSuppliername = null;
        target.tvSupplierstuid = null;
        target.supplierLl = null;
        target.tvAllNum = null;
        target.llAll = null;
        target.tvForClassNum = null;
        target.llForClass = null;
        target.tvInClassNum = null;
        target.llInClass = null;
        target.tvEndNum = null;
        target.llEnd = null;
        target.llCourse = null;
        target.llMyClasses = null;
        target.llMyAttendance = null;
        target.llMyCourse = null;
        target.llStudentAttendance = null;
        target.teacherandstuLl = null;
        target.tvUserInfo = null;
        target.tvChangePwd = null;
        target.tvHelp = null;
        target.tvVersionName = null;
        target.llCheckUpdate = null;
        target.tvLogout = null;
        target.otherLl = null;

        // Removing the listener matters because each anonymous listener captures target; if the
        // view outlived unbind, a click could otherwise still reach the fragment.
        llAllView.setOnClickListener(null);
        llAllView = null;
        llForClassView.setOnClickListener(null);
        llForClassView = null;
        llInClassView.setOnClickListener(null);
        llInClassView = null;
        llEndView.setOnClickListener(null);
        llEndView = null;
        llMyClassesView.setOnClickListener(null);
        llMyClassesView = null;
        llMyAttendanceView.setOnClickListener(null);
        llMyAttendanceView = null;
        llMyCourseView.setOnClickListener(null);
        llMyCourseView = null;
        llStudentAttendanceView.setOnClickListener(null);
        llStudentAttendanceView = null;
        tvUserInfoView.setOnClickListener(null);
        tvUserInfoView = null;
        tvChangePwdView.setOnClickListener(null);
        tvChangePwdView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
        tvVersionNameView.setOnClickListener(null);
        tvVersionNameView = null;
        llCheckUpdateView.setOnClickListener(null);
        llCheckUpdateView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;

    }
}
