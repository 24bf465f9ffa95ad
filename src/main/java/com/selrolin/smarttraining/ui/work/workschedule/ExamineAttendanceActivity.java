/*
 * Hosts a tabbed pager of ExamineAttendanceFragment pages, one per title in a string-array
 * resource, under a toolbar titled from the launching intent. initTitlebar reads the intent's id,
 * which each fragment later reads from this activity when requesting data. init loads the titles
 * and then builds the tabs, fragments and pager together. The activity's own createAction returns
 * createExamineAction, which returns null; the fragments build their own actions.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ExamineAttendanceAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamineAttendanceActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    ArrayList<Fragment> fragments;
    List<String> tabTitles = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Record id from the "id" extra, 0 if absent; fragments read it directly from this field.
     */
    int id;

    @Override
    protected BaseAction createAction() {
        return createExamineAction();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        id = getIntent().getIntExtra("id",0);
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("BaseLessionActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        // The navigation arrow closes this screen.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        fTitleTv.setText(getIntent().getStringExtra("title"));
    }

    private void onNavigationClick(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so ActivityStack's entry does not by itself keep the
        // activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(ExamineAttendanceActivity.this));

        afterViewsBound();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        // Titles must be loaded before setupTabs, which makes one tab and one fragment per entry.
        tabTitles = Arrays.asList(getResources().getStringArray(2130903065));
        setupTabs();
    }

    protected void setupTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        // 30 dp converted to pixels for the current screen density, used as the gap between tabs
        // in scroll mode.
        int space = QMUIDisplayHelper.dp2px(mActicity, 30);

        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        fragments = new ArrayList<>();

        for (int i = 0; i < tabTitles.size(); i++) {
            // type and position are both i, so each page's index doubles as its type; the third
            // tab gets type 2 and position 2.
            fragments.add(ExamineAttendanceFragment.newInstance(i, i));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTitles.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // The offscreen limit equals the tab count, so the pager keeps every page alive and does
        // not recreate fragments when switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // Four or fewer tabs share the width in fixed mode; five or more titles switch to
        // scrolling mode.
        if (tabTitles.size() <= 4)
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        else
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // false keeps the tabs added in the loop instead of rebuilding them from the adapter's
        // page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    public int intiLayout() {
        return 2131492965;
    }

    protected ExamineAttendanceAction createExamineAction() {
        return null;
    }
}
