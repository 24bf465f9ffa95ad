/*
 * First-run guide screen. init sets MySp's getFirst flag to true and fills a list with two
 * integers. initView then shows them as pages of a horizontal RecyclerView through GuideAdapter,
 * with a PagerSnapHelper so each fling settles on a single page. An adapter click opens
 * LoginActivity with the boolean extra "isLead" set and finishes this screen. Pressing back clears
 * the ActivityStack and kills the process.
 */
package com.selrolin.smarttraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.GuideAdapter;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.guide_pager_rv)
    RecyclerView guidePagerRv;

    List<Integer> pageImageIds;
    private GuideAdapter guideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.V(true).W(true).oz().init();
    }

    @Override
    protected void init() {
        super.init();
//        从引导页进入
        MySp.setGetFirst(getApplicationContext(), true);

        // initView passes this list to the adapter, so init has to have run first or setData would
        // receive null.
        pageImageIds = new ArrayList<>();

        // guide page images
        pageImageIds.add(2131230901);
        pageImageIds.add(2131230902);
    }

    @Override
    protected void initView() {
        super.initView();

        guideAdapter = new GuideAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        //设置推动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The helper snaps the list to one whole item after each scroll, which gives the
        // page-by-page swipe.
        pagerSnapHelper.attachToRecyclerView(guidePagerRv);

        guidePagerRv.setLayoutManager(linearLayoutManager);
        guidePagerRv.setAdapter(guideAdapter);
        guideAdapter.setData(pageImageIds);
        guideAdapter.setClickListener(new GuideAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                intent.putExtra("isLead", true);
                startActivity(intent);
                // Cleared before finish() so the base class sees false when this screen closes.
                isNeedAnim = false;
                finish();
            }
        });

        // isNeedCheck and needPermissions come from the base class; when the flag is false, no
        // permission request is made here.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected BaseAction initAction() {
        // No action object for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {
        // All tracked activities are removed before the process is killed, so back leaves the app
        // entirely instead of returning to an earlier screen.
        super.onBackPressed();
        ActivityStack.getInstance().removeAll();
        //杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int intiLayout() {
        return 2131492935;
    }
}
