/*
 * Base screen for purchase lists, with a title bar, a tab strip over a non-swipeable pager of
 * PurchaseManagerFragments, and a right-side filter popup built from ScreenView rows. The first
 * togglePopup call, made in initTitlebar, inflates the popup and assigns linearLayout,
 * screenRecyclerView, confirmBtn and resetBtn, which init, addScreenView and subclasses use
 * afterwards. Subclasses fill list and fragments, then call setupTabSegment. currentTab, updated
 * on tab selection, decides which fragment supplies the status filter and which one receives
 * loaded data. The action's event bus is registered in init and unregistered in finish.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BasePurchaseAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.ui.impl.BasePurchaseView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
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

public class BasePurchaseActivity extends UserBaseActivity implements BasePurchaseView {
    public static boolean unusedFlag;
    MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    LinearLayout linearLayout;
    RelativeLayout mainLayout;
    TextView resetBtn;
    RelativeLayout screenPanel;
    TextView screenNameTv;
    ScreenPopupWindow screenPopup;
    RecyclerView screenRecyclerView;
    ScreenSecondAdapter screenAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;
    ImageView toggleBtn;
    TextView confirmBtn;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Filter rows in the order they were added, read by subclasses by position.
     */
    List<ScreenView> screenViews = new ArrayList();
    List<String> screenNames = new ArrayList();
    /**
     * Final value comes from the "puchaseType" extra; 34 shows the add button.
     */
    int type = 0;
    boolean needRefresh = true;
    int pageNo = 1;
    List<String> list = new ArrayList();
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab and of the fragment that gets the status filter and the results.
     */
    int currentTab = 0;

    @Override
    protected BaseAction createAction() {
        return createPurchaseAction();
    }

    /**
     * Factory hook that subclasses can override to supply their own action.
     */
    protected BasePurchaseAction createPurchaseAction() {
        return new BasePurchaseAction(this, this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A weak reference keeps the stack from holding this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // screenPopup is still null on this call, so this creates the popup rather than dismissing
        // it.
        togglePopup();
        this.type = getIntent().getIntExtra("flag", 0);
        String stringExtra = getIntent().getStringExtra("title");
        // This overwrites the "flag" value read above, so the "puchaseType" extra (default 0) is
        // what type holds.
        this.type = getIntent().getIntExtra("puchaseType", 0);
        this.fTitleTv.setText(stringExtra);
        this.mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BaseLessionActivity").init();
        this.toolbar.setNavigationIcon(2131230871);
        this.toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // 0 and 8 are VISIBLE and GONE, so the add button is shown only for type 34, with its
        // label; otherwise its text is blank.
        this.tvAdd.setVisibility(this.type == 34 ? 0 : 8);
        this.tvAdd.setText(this.type == 34 ? ResUtil.getString(2131689883) : "");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        ((BasePurchaseAction) this.action).registerEventBus();
        this.screenAdapter = new ScreenSecondAdapter();
        this.screenRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.screenRecyclerView.setAdapter(this.screenAdapter);
    }

    protected void setupTabSegment() {
        this.tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        this.tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        int dp2px = QMUIDisplayHelper.dp2px(this.mActicity, 35);
        this.tabSegment.setHasIndicator(true);
        this.tabSegment.setItemSpaceInScrollMode(dp2px);
        this.tabSegment.setIndicatorPosition(false);
        this.tabSegment.setIndicatorWidthAdjustContent(true);
        for (int i = 0; i < this.list.size(); i++) {
            this.tabSegment.addTab(new QMUITabSegment.Tab(this.list.get(i)));
        }
        this.pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this.fragments);
        // With swiping off, pages change only through the tab strip.
        this.viewPager.setPagingEnabled(false);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.currentTab, false);
        // An offscreen limit equal to the tab count keeps every fragment alive when switching.
        this.viewPager.setOffscreenPageLimit(this.list.size());
        L.e("lgh", "size  = " + this.list.size());
        // Four or fewer tabs use mode 1 and five or more use mode 0, e.g. three titles give mode
        // 1.
        if (this.list.size() <= 4) {
            this.tabSegment.setMode(1);
        } else {
            this.tabSegment.setMode(0);
        }
        this.tabSegment.setupWithViewPager(this.viewPager, false);
        this.tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i2) {
                // Only selection is tracked; re-tapping the same tab does nothing.
                BasePurchaseActivity.this.currentTab = i2;
            }

            @Override
            public void onTabUnselected(int i2) {
            }

            @Override
            public void onTabReselected(int i2) {
            }

            @Override
            public void onDoubleTap(int i2) {
            }
        });
    }

    @OnClick({R.id.screen_icon, R.id.tv_add})
    void OnClick(View view) {
        int id = view.getId();
        // Only screen_icon and tv_add reach this method; screen_icon opens the filter popup and
        // tv_add starts LaunchPurchaseActivity.
        if (id != R.id.screen_icon) {
            if (id != R.id.tv_add) {
                return;
            }
            Intent intent = new Intent(this, LaunchPurchaseActivity.class);
            intent.putExtra("title", this.mContext.getString(2131689838));
            startActivity(intent);
            return;
        }
        this.screenPopup.showPopupWindow();
    }

    /**
     * i is the row kind, str the label and i2 the row's index; each row is added both to the popup
     * layout and to screenViews.
     */
    public void addScreenView(int i, String str, int i2) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(i, str, i2);
        this.linearLayout.addView(screenView);
        this.screenViews.add(screenView);
    }

    public void resetScreens() {
        for (int i = 0; i < this.screenViews.size(); i++) {
            this.screenViews.get(i).clearInputs();
        }
    }

    /**
     * view is shown with a slide-in from the left, and view2 is hidden (8 is GONE) with a
     * slide-out to the right.
     */
    public void swapPanels(View view, View view2) {
        view.setVisibility(0);
        view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        view2.setVisibility(8);
        view2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * i is the row to fill, and i2 chooses the start (0) or end (1) date; any other value ignores
     * the picked date.
     */
    public void showDatePicker(final int i, final int i2) {
        new TimePickerBuilder(this.mActicity).setTimeListener(new TimePickerBuilder.TimePickerCustomListener() {
            @Override
            public void onTimeSelected(Date date) {
                // Dates are written as "yyyy-MM-dd", e.g. a March 5 date becomes "…-03-05".
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                int i3 = i2;
                if (i3 == 0) {
                    BasePurchaseActivity.this.screenViews.get(i).setStartTime(format);
                } else if (i3 != 1) {
                } else {
                    BasePurchaseActivity.this.screenViews.get(i).setEndTime(format);
                }
            }
        }).show();
    }

    private void initScreenPopup() {
        this.screenPopup = new ScreenPopupWindow(this);
        // Gravity 5 is RIGHT, so the popup sits on the right edge.
        this.screenPopup.setPopupGravity(5);
        View inflate = getLayoutInflater().inflate(2131493134, null);
        this.linearLayout = (LinearLayout) inflate.findViewById(R.id.linear_layout);
        View findViewById = inflate.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        // The top spacer is sized to the status bar height so the popup content begins below it.
        layoutParams.height = getHeight();
        findViewById.setLayoutParams(layoutParams);
        this.mainLayout = (RelativeLayout) inflate.findViewById(R.id.main_layout);
        this.screenPanel = (RelativeLayout) inflate.findViewById(R.id.screen_panel);
        this.screenRecyclerView = (RecyclerView) inflate.findViewById(R.id.second_screen_recyclerview);
        this.screenNameTv = (TextView) inflate.findViewById(R.id.panel_name_tv);
        this.confirmBtn = (TextView) inflate.findViewById(R.id.screen_confirm_btn);
        this.resetBtn = (TextView) inflate.findViewById(R.id.screen_reset_btn);
        this.toggleBtn = (ImageView) inflate.findViewById(2131296614);
        // This button brings mainLayout in and hides screenPanel.
        this.toggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasePurchaseActivity basePurchaseActivity = BasePurchaseActivity.this;
                basePurchaseActivity.swapPanels(basePurchaseActivity.mainLayout, BasePurchaseActivity.this.screenPanel);
            }
        });
        this.screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the panels are reset so the popup reopens on its main layout; soft
                // input mode 3 keeps the keyboard hidden.
                BasePurchaseActivity.this.screenPanel.setVisibility(8);
                BasePurchaseActivity.this.mainLayout.setVisibility(0);
                BasePurchaseActivity.this.getWindow().setSoftInputMode(3);
            }
        });
        this.screenPopup.setContentView(inflate);
    }

    // Returns the status bar height; the screen size read first is not used.
    private int getHeight() {
        WindowManager windowManager = (WindowManager) MyApplication.getContext().getSystemService("window");
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int i = point.x;
        int i2 = point.y;
        // getIdentifier returns 0 when the dimension is not found, and then the height is 0.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Creates the popup on the first call and dismisses it on later calls; it never shows the
     * popup.
     */
    public void togglePopup() {
        ScreenPopupWindow screenPopupWindow = this.screenPopup;
        if (screenPopupWindow != null) {
            screenPopupWindow.dismiss();
        } else {
            initScreenPopup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void fillStatusParam(Map<String, String> map) {
        // The cast assumes every fragment in the list is a PurchaseManagerFragment, as both
        // subclasses add.
        map.put("status", ((PurchaseManagerFragment) this.fragments.get(this.currentTab)).getStatus());
    }

    public void onPutInResult(PurchasePutInPost purchasePutInPost) {
    }

    @Override
    public void showPurchase(PurchaseDto purchaseDto) {
        L.e("xx", "getDataSuccess 获取数据成功...." + this.currentTab);
        // The data goes to whichever tab is selected when it arrives, not necessarily the tab that
        // made the request.
        loadDiss();
        ((PurchaseManagerFragment) this.fragments.get(this.currentTab)).showPurchaseData(purchaseDto);
    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    @Override
    public void onError(String str, int i) {
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters the bus registered in init, so each finish must follow a completed init.
        hideInput();
        ((BasePurchaseAction) this.action).unregisterEventBus();
    }
}
