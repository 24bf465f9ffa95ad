/*
 * Sets up a screen with a title bar and a LinearLayout container that its ViewBinding fills.
 * onCreate registers the activity in the shared ActivityStack and calls setupActivity.
 * initTitlebar sets the immersive status bar, a back arrow that only calls finish, and the title.
 * init sets mActicity and mContext and loads the labels string array before calling loadView.
 */
package com.selrolin.smarttraining.ui.work.workschedule.updatetime;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UpdateLessionTimeActivitybackup extends UserBaseActivity {

    //  头部
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;


    String[] labels;


    List<CustomView> customViews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is held through a WeakReference, so this stack entry by itself does not
        // keep a finished activity in memory.
        ActivityStack.getInstance().addActivity((new WeakReference(UpdateLessionTimeActivitybackup.this)));
        setupActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("BaseLessionActivity").init();

        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        fTitleTv.setText(2131689540);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = UpdateLessionTimeActivitybackup.this;
        mContext = UpdateLessionTimeActivitybackup.this;
        // labels is filled before loadView runs, so anything loadView reads from it is already
        // present.
        labels = getResources().getStringArray(2130903040);
        loadView();
    }

    @Override
    public int intiLayout() {
        return 2131492892;
    }

    /**
     * No action object is returned, so nothing in this class can send requests through one.
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

}
