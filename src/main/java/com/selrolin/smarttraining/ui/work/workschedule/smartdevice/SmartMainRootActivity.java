/*
 * Shows a paged list of either electric boxes or access-control devices, chosen by the loadType
 * intent extra, and lets the user filter it from a popup that slides in from the right. init
 * builds the list adapter and the SmartDevicePost request, then asks SmartDeviceAction for
 * departments and the first page of devices. Results come back through the SmartDeviceView
 * callbacks, which fill the adapter and switch between the list and the empty view. devicePost,
 * pageNo and isRefresh are shared by pull-to-refresh, load-more, confirm and reset, so each of
 * those sets the page before calling loadDevices. init and initView use views found in the popup
 * layout, so the popup has to be built in initTitlebar before they run.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SmartDeviceAction;
import com.selrolin.smarttraining.adapter.SmartDoorAdapter;
import com.selrolin.smarttraining.adapter.SmartElcAdapter;
import com.selrolin.smarttraining.adapter.SmartScreenSecondAdapter;
import com.selrolin.smarttraining.model.ClassroomMapBean;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.SmartDoorDto;
import com.selrolin.smarttraining.model.SmartElcDto;
import com.selrolin.smarttraining.model.SmartSecendDto;
import com.selrolin.smarttraining.model.smart.SmartDevicePost;
import com.selrolin.smarttraining.model.smart.SmartElcPost;
import com.selrolin.smarttraining.ui.impl.SmartDeviceView;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyDoorRecordMianActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SmartMainRootActivity extends UserBaseActivity implements SmartDeviceView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;

    /**
     * The value 1 selects electric boxes (elcAdapter, loadElectricBoxes); any other value selects
     * access control (doorAdapter, loadAccessControl). init overwrites it from the intent, with 1
     * as the default.
     */
    protected int loadType = 1;
    /**
     * Copied into devicePost in init. The value 2 also reads arrangeCourseId and longList from the
     * intent. The intent default is 1, not this field's initial 0.
     */
    protected int type = 0;
    /**
     * True when the next result should replace the list and false when it should be appended. It
     * is set before each loadDevices call so the show callbacks know which case they are handling.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number to request. Refresh, confirm and reset set it back to 1, and each
     * load-more adds one.
     */
    private int pageNo = 1;

    protected List<SmartDepartmentDto.DataBean.DepartmentListBean> departmentList = new ArrayList<>();
    /**
     * Replaced from every device result that has a nonzero total. The classroom filter list is
     * built from it, and a click on an item indexes back into it, so both must come from the same
     * result.
     */
    protected List<ClassroomMapBean> classroomMaps = new ArrayList<>();
    protected List<SmartAreaDto.DataBean.AreasListBean> areasList = new ArrayList<>();

    protected boolean isDataLoaded = false;
    /**
     * Filter rows in the popup, in the order addScreenView added them. Row 0 is read as the name
     * filter and row 1 holds the classroom choice.
     */
    protected List<ScreenView> screenViews = new ArrayList<>();

    protected List<SmartSecendDto> secondList = new ArrayList<>();

    protected ScreenPopupWindow screenPopup;

    protected RelativeLayout contentLayout;
    protected RelativeLayout filterLayout;
    protected ImageView closeBtn;
    protected TextView confirmBtn;
    protected TextView resetBtn;
    /**
     * Position of the last tapped filter row. The value 1 means the classroom list is showing in
     * filterLayout.
     */
    protected int screenType;
    protected TextView screenNameTv;
    protected RecyclerView screenRecyclerview;
    protected LinearLayout linearLayout;
    protected SmartScreenSecondAdapter screenSecondAdapter;

    /**
     * Request parameters sent with every device load. Filters and the page number are changed on
     * this object in place, so later loads keep earlier choices until reset clears them.
     */
    protected SmartDevicePost devicePost;
    protected SmartElcAdapter elcAdapter;
    protected SmartDoorAdapter doorAdapter;

    private SmartElcPost elcPost;


    protected int arrangeCourseId;

    @Override
    public int intiLayout() {
        return 2131492962;
    }

    @Override
    protected BaseAction createAction() {
        return createDeviceAction();
    }

    /**
     * Overridable factory for the action. Every call site casts baseAction to SmartDeviceAction,
     * so a replacement must return that type or a subclass.
     */
    protected SmartDeviceAction createDeviceAction() {
        return new SmartDeviceAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the shared activity stack track this screen without keeping it
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        this.afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Builds the popup on the first call. Later calls only dismiss it.
        toggleScreenPopup();
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("SmartMainRootActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        // The toolbar's back arrow simply finishes the activity, which also unregisters the bus
        // and hides the keyboard.
        toolbar.setNavigationOnClickListener((v) -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        ((SmartDeviceAction) baseAction).registerBus();

        // The classroom list inside the popup has its own adapter. It stays empty until filter row
        // 1 is tapped.
        screenSecondAdapter = new SmartScreenSecondAdapter();
        screenRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerview.setAdapter(screenSecondAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both extras default to 1, so an intent without them shows electric boxes with type 1.
        loadType = getIntent().getIntExtra("loadType", 1);
        type = getIntent().getIntExtra("type", 1);

        // Only the adapter for the chosen device kind is created and the other stays null.
        // initView checks for null before attaching listeners, and each show callback uses only
        // its own adapter.
        if (loadType == 1) {
            elcAdapter = new SmartElcAdapter(this);
            recyclerview.setAdapter(elcAdapter);
        } else {
            doorAdapter = new SmartDoorAdapter(this);
            recyclerview.setAdapter(doorAdapter);
        }

        devicePost = new SmartDevicePost(pageNo);
        // Type 2 takes extra context from the caller. arrangeCourseId is kept on the activity (-1
        // when absent), and longList is passed to the request unchanged.
        if (type == 2) {
            arrangeCourseId = getIntent().getIntExtra("arrangeCourseId", -1);
            String longList = getIntent().getStringExtra("longList");
            devicePost.setLongList(longList);
        }

        devicePost.setType(type);
        elcPost = new SmartElcPost();

        // Without a network no request is made, and the error view replaces the list.
        if (CheckNetwork.checkNetwork2(this)) {
            // The progress dialog is closed by loadDiss in the device callbacks, in onDeviceEmpty
            // or in showError.
            loadDialog();
            ((SmartDeviceAction) baseAction).loadDepartmentList();

            loadDevices();
        } else {
            showError(mActicity.getString(2131690257));
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-down reloads from page 1 and pull-up asks for the next page. Both go through
        // loadPage.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(true);
            }
        });


        //滤镜下的
        for (int i = 0; i < screenViews.size(); i++) {
            // Each row reports taps with a type and its own position. A type-1 tap records the row
            // in screenType and slides the popup from contentLayout to filterLayout. For row 1,
            // secondList is rebuilt from classroomMaps on every tap, so it reflects the latest
            // device result.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int position) {
                    if (type == 1) {
                        screenType = position;
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        showFilterPanel(contentLayout, filterLayout);

                        if (position == 1) {
                            secondList = new ArrayList<>();
                            for (int i = 0; i < classroomMaps.size(); i++) {
                                secondList.add(new SmartSecendDto(classroomMaps.get(i).getId(), classroomMaps.get(i).getName()));
                            }
                            // A stored area id marks the matching entry as selected. For example,
                            // "12" passes 12 to setIndex, and an empty string skips this step. Any
                            // other text without digits makes Integer.parseInt throw
                            // NumberFormatException.
                            if (devicePost.getAreasId().trim().length() != 0) {
                                int getDepartmentId = Integer.parseInt(devicePost.getAreasId());
                                L.e("xx", "设置 getDepartmentId " + getDepartmentId);
                                screenSecondAdapter.setIndex(getDepartmentId);
                            }
                            screenSecondAdapter.replaceAll(secondList);
                        }
                    }
                }

                // Time rows only record their position and do not open the second panel.
                @Override
                public void onTimeClick(int type, int position) {
                    screenType = position;
                }
            });

        }

        // Picking a classroom slides back to contentLayout, shows the chosen name on row 1 and
        // stores the id as text in devicePost. The position matches classroomMaps because
        // secondList was built from it in the same order.
        screenSecondAdapter.setClickListener(new SmartScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                showContentPanel(contentLayout, filterLayout);
                if (screenType == 1) {
                    screenViews.get(screenType).setTextview(classroomMaps.get(position).getName());
                    devicePost.setAreasId(classroomMaps.get(position).getId() + "");
                }
            }
        });


        // Closes the popup, then requests page 1 with row 0's text as the name filter. Any area id
        // picked earlier is already on devicePost and is sent along with it.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleScreenPopup();
                loadDialog();
                pageNo = 1;
                isRefresh = true;
                devicePost.setName(screenViews.get(0).getData());
                devicePost.setPageNo(pageNo);
                loadDevices();
            }
        });

        //重置的事件
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every row, drops all three filters from devicePost and reloads page 1.
                // Unlike confirm, it leaves the popup open and shows no progress dialog.
                resetScreenViews();
                // View 1 is reset to a placeholder label, so screenViews needs at least two
                // entries when reset is pressed.
                screenViews.get(1).setTextview(mContext.getString(2131689571));

                devicePost.setDepartmentId("");
                devicePost.setAreasId("");
                devicePost.setName("");
                pageNo = 1;
                isRefresh = true;
                devicePost.setPageNo(pageNo);
                loadDevices();
            }
        });


        // Both listeners unregister the action's bus before opening the record screen, because
        // this activity stays underneath it. onResume registers the bus again on return. The
        // position goes under the extra key "deviiceid", and type tells the record screen the
        // device kind: 1 for doors and 2 for electric boxes.
        if (doorAdapter != null) {
            doorAdapter.setUserListener(new SmartDoorAdapter.UserListener() {
                @Override
                public void onUserSelected(int position) {
                    ((SmartDeviceAction) baseAction).unregisterBus();
                    Intent intent = new Intent(mContext, ApplyDoorRecordMianActivity.class);
                    intent.putExtra("deviiceid", position);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
        }

        if (elcAdapter != null) {
            elcAdapter.setUserListener(new SmartElcAdapter.UserListener() {
                @Override
                public void onUserSelected(int position) {
                    ((SmartDeviceAction) baseAction).unregisterBus();
                    Intent intent = new Intent(mContext, ApplyDoorRecordMianActivity.class);
                    intent.putExtra("deviiceid", position);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            });

        }
    }


    /**
     * Stores the direction in the field for the callbacks, then sets the page: refresh returns to
     * 1 and load-more adds one, so after pages 1 and 2 a load-more asks for page 3. When offline,
     * the page is left unchanged and both refresh indicators are stopped without sending a
     * request.
     */
    private void loadPage(boolean isRefresh) {
        if (CheckNetwork.checkNetwork2(this)) {
            this.isRefresh = isRefresh;
            if (this.isRefresh) {
                pageNo = 1;
            } else {
                pageNo += 1;
            }
            devicePost.setPageNo(pageNo);
            loadDevices();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Sends devicePost as it stands, so callers must set the page and filters first. The answer
     * arrives in showSmartElc or showSmartDoor.
     */
    public void loadDevices() {
        if (loadType == 1) {
            ((SmartDeviceAction) baseAction).loadElectricBoxes(devicePost);
        } else {
            ((SmartDeviceAction) baseAction).loadAccessControl(devicePost);
        }
    }


    /**
     * Shows the list when there is data and the empty view when there is not. The two views are
     * never visible together.
     */
    private void showContent(boolean hasData) {
        L.e("lgh", "view  = " + hasData);
        refreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the progress dialog and puts the message in the empty view. Hiding refreshLayout also
     * removes the pull gestures until some callback shows the list again.
     */
    public void showError(String msg) {
        loadDiss();
        tvError.setText(msg);
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Registers the bus on every resume, which pairs with the unregister done before starting
        // the record screen.
        super.onResume();
        ((SmartDeviceAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the bus and hides the soft keyboard after the base class has finished the
     * activity.
     */
    @Override
    public void finish() {
        super.finish();
        ((SmartDeviceAction) baseAction).unregisterBus();
        hideInput();
    }

    /**
     * The view binding class routes clicks on the filter icon here. This opens the popup that
     * initScreenPopup built.
     */
    @OnClick({R.id.iv_screen})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen:
                //筛选
                screenPopup.showPopupWindow();
                break;

        }
    }

    /**
     * Inflates the popup layout and keeps its parts in fields used by init, initView and the panel
     * methods. The top spacer is sized to the status bar height so the content starts below it. On
     * dismiss, the popup is set back to its content panel so it always reopens there, and the
     * keyboard is asked to stay hidden.
     */
    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(Gravity.RIGHT);
        View customView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = customView.findViewById(R.id.linear_layout);
        View popupTopView = customView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams topViewLayoutParams = popupTopView.getLayoutParams();
        topViewLayoutParams.height = getHeight();
        popupTopView.setLayoutParams(topViewLayoutParams);

        contentLayout = customView.findViewById(R.id.content_layout);
        filterLayout = customView.findViewById(R.id.filter_layout);
        screenRecyclerview = customView.findViewById(R.id.screen_recyclerview);
        screenNameTv = customView.findViewById(R.id.screen_name_tv);
        confirmBtn = customView.findViewById(R.id.confirm_btn);
        resetBtn = customView.findViewById(R.id.reset_btn);
        closeBtn = customView.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentPanel(contentLayout, filterLayout);
            }
        });
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(customView);
    }

    /**
     * Returns the status bar height in pixels, looked up by the platform dimen name
     * "status_bar_height". It returns 0 when the resource id is not found.
     */
    private int getHeight() {
        WindowManager windowManager = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        int screenHeight = outSize.x;
        int screenStatusHeight = outSize.y;
        int statusBarHeight = 0;
        int resourceId1 = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId1 > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId1);
        }
        return statusBarHeight;
    }

    /**
     * The first call creates the popup without showing it, and each later call dismisses it. The
     * popup is shown only from the filter icon.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    /**
     * Visibility changes at once. setAnimation attaches a slide-out-left animation to the hidden
     * view and a slide-in-right animation to the shown one.
     */
    public void showFilterPanel(View hideviews, View showviews) {
        hideviews.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left);
        hideviews.setAnimation(animation);
        showviews.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right);
        showviews.setAnimation(animation1);
    }

    /**
     * This mirrors showFilterPanel in the other direction. Note that the argument order differs:
     * here the first argument is the view being shown.
     */
    public void showContentPanel(View showViews, View hideviews) {
        showViews.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left);
        showViews.setAnimation(animation1);
        hideviews.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right);
        hideviews.setAnimation(animation);
    }


    /**
     * Views are appended in call order, and that order gives the indexes 0 and 1 that the
     * listeners and reset rely on.
     */
    public void addScreenView(int type, String itemName, int position) {
        // Each row goes into the popup's linearLayout as well as screenViews, so initScreenPopup
        // must have run before this is called.
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, itemName, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + position);
    }

    /**
     * Clears the input of every row. Labels set with setTextview are restored by the caller.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * A total count of 0 shows the empty view and returns before classroomMaps, the adapter or the
     * load-more state are touched.
     */
    @Override
    public void showSmartElc(SmartElcDto dto) {
        loadDiss();
        if (dto.getData().getPage().getTotalCount() == 0) {
            showContent(false);
            return;
        }
        classroomMaps = dto.getData().getClassroomMap();
        // On refresh, setNewData shows the first page; on load-more, results are appended and the
        // empty view depends on the adapter's full data.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            if (dto.getData().getPage().getResult().size() != 0) {
                showContent(true);
                elcAdapter.setNewData(dto.getData().getPage().getResult());
            } else {
                showContent(false);
            }
        } else {
            refreshLayout.finishLoadMore();
            elcAdapter.appendItems(dto.getData().getPage().getResult());
            showContent(elcAdapter.getData().size() != 0);
        }
        // When the server reports no next page, load-more is switched to its no-more-data state.
        if (!dto.getData().getPage().isIsHasNext()) {
            //全部数据加载完
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Follows the same steps as showSmartElc, but uses doorAdapter and the door page's isHasNext.
     */
    @Override
    public void showSmartDoor(SmartDoorDto dto) {
        loadDiss();
        if (dto.getData().getPage().getTotalCount() == 0) {
            showContent(false);
            return;
        }
        classroomMaps = dto.getData().getClassroomMap();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            if (dto.getData().getPage().getResult().size() != 0) {
                showContent(true);
                doorAdapter.setNewData(dto.getData().getPage().getResult());
            } else {
                showContent(false);
            }
        } else {
            refreshLayout.finishLoadMore();
            doorAdapter.appendItems(dto.getData().getPage().getResult());
            showContent(doorAdapter.getData().size() != 0);
        }
        if (!dto.getData().getPage().isHasNext()) {
            //全部数据加载完
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // While isDataLoaded stays false, each door result schedules loadDevices again 2000 ms
        // later if the network is up. That reload reuses the current devicePost and isRefresh. A
        // result with a zero total returns earlier, so no further reload is scheduled after it.
        if (isDataLoaded) {
            return;
        }
        // A Handler created without a Looper uses the current thread's looper, which here is the
        // main thread that delivered the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckNetwork.checkNetwork(mContext)) {
                    loadDevices();
                }
            }
        }, 2000L);

    }


    /**
     * Keeps the department list returned by the action.
     */
    @Override
    public void showSmartDepartment(SmartDepartmentDto dto) {
        departmentList = dto.getData().getDepartmentList();
    }

    /**
     * Keeps the area list returned by the action.
     */
    @Override
    public void showSmartArea(SmartAreaDto dto) {
        areasList = dto.getData().getAreasList();
    }

    /**
     * Set to true by onDeviceEmpty and never cleared in this class.
     */
    boolean postFailed = false;

    @Override
    public void onDeviceEmpty() {
        if (isDataLoaded) return;
        postFailed = true;
        loadDiss();
        switch (elcPost.getStatus()) {
            case 2:
                showNormalToast(mContext.getString(2131690167));
            case 3:
                showNormalToast(mContext.getString(2131690168));
                break;
            default:
                showNormalToast(mContext.getString(2131690168));
                break;
        }
    }

    @Override
    public void showDeviceStatus(String data, int flag) {
        loadDiss();
        showNormalToast(data);
    }

    @Override
    public void onError(String msg, int code) {
        loadError(msg, mContext);
        showError(msg);
    }
}
