/*
 * Shows the user's class: a member list, the head teacher's avatar, name and phone, and a title
 * with the member count. fetchData picks the request by role. Teachers ask for the class whose id
 * came in the launching intent, and students ask for their own class. The action then calls back
 * showStudentClass on success or onError on failure. showState swaps between the list and the
 * empty/error layout, while pull-to-refresh and the reload button both rerun fetchData, and the
 * action's bus is registered only between onResume and onPause.
 */
package com.selrolin.smarttraining.ui.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.StudentMyClassAction;
import com.selrolin.smarttraining.adapter.MyClassAdapter;
import com.selrolin.smarttraining.model.StudentMyClassDto;
import com.selrolin.smarttraining.ui.impl.StudentMyClassView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class StudentMyClassActivity extends UserBaseActivity implements StudentMyClassView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_teacher_contact)
    TextView contactTv;

    @BindView(R.id.tv_teacher_name)
    BabushkaText teacherNameTv;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_teacher_icon)
    ImageView teacherAvatarIv;

    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.reload_btn)
    TextView reloadBtn;


    /**
     * Created in init; showStudentClass replaces its whole content on each response, and its count
     * feeds the title.
     */
    MyClassAdapter myClassAdapter;
    /**
     * Class id for the teacher request, reread from the intent extra "id" on every fetchData and 0
     * when that extra is absent.
     */
    int id;

    @Override
    protected BaseAction createBaseAction() {
        // The casts of baseAction to StudentMyClassAction in this class depend on this returning
        // that type.
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added through a weak reference, so the stack by itself does not keep a finished activity
        // in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
        // loadView attaches the refresh and reload listeners, both of which call fetchData.
        loadView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_e_class_manager;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("SettingActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_appbar_back_2);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

    }

    private void onNavigationClick(View view) {
        finish();
    }

    //创建Action
    protected StudentMyClassAction createAction() {
        return new StudentMyClassAction(this, this);
    }

    @Override
    protected void init() {
        super.init();
        // Both context fields must point at this activity before the adapter, layout manager and
        // network checks use them.
        mContext = mActicity = this;

        myClassAdapter = new MyClassAdapter(R.layout.item_my_class, mActicity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActicity));
        recyclerview.setAdapter(myClassAdapter);
        // The dialog opened here is closed by showStudentClass, by onError, or by the no-network
        // branch of either fetch method.
        loadDialog();
        fetchData();
    }

    //获取学生班级
    public void fetchClassData() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((StudentMyClassAction) baseAction).loadClassList();
        } else {
            // Without a network the dialog is closed, and the page falls back to the plain title
            // and the empty state with the no-network text.
            loadDiss();
            fTitleTv.setText(ResUtil.getString(R.string.my_class));
            showState(false, ResUtil.getString(R.string.no_network));
        }
    }

    //获取老师班级
    public void fetchClassByUserId() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((StudentMyClassAction) baseAction).loadClassInfo(CollectionsUtils.changeMapToNet("id", id));
        } else {
            loadDiss();
            fTitleTv.setText(ResUtil.getString(R.string.my_class));
            showState(false, ResUtil.getString(R.string.no_network));
        }
    }

    @Override
    public void showStudentClass(StudentMyClassDto data) {
        loadDiss();
        showState(true, "");
        // Refresh and load-more are both finished here; load-more is marked as having no more data
        // because the whole member list arrives in one response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        myClassAdapter.replaceAll(data.getData().getWebUserList());//学生班级成员
        // Teacher details come from the class record, not from the member list.
        StudentMyClassDto.DataBean.ClassesBean.WebUserBean webUser = data.getData().getClasses().getWebUser();
        GlideUtil.setImageCircle(mActicity, webUser.getAvatarUrl(), teacherAvatarIv, R.mipmap.b_personalsettings_head);//老师头像
        // The name is drawn as two pieces, the teacher's name in bold at 14 and the head teacher
        // label at 11, so pieces from an earlier response are cleared first.
        teacherNameTv.reset();
        teacherNameTv.addPiece(new BabushkaText.Piece.Builder(webUser.getName())
                .textColor(Color.parseColor("#383e5a"))
                .textSize(DensityUtil.dpToSp(14))
                .style(Typeface.BOLD)
                .build());
        teacherNameTv.addPiece(new BabushkaText.Piece.Builder(ResUtil.getString(R.string.head_teacher))
                .textColor(Color.parseColor("#383e5a"))
                .textSize(DensityUtil.dpToSp(11))
                .build());
        teacherNameTv.display();
        // The mobile number fills the contact_teacher format string; after this the title becomes
        // the class name plus the member count, so a class "A" with 30 members shows "A(30)".
        contactTv.setText(ResUtil.getFormatString(R.string.contact_teacher, webUser.getMobile()));

        //设置title
        fTitleTv.setText(data.getData().getClasses().getName() + "(" + myClassAdapter.getCount() + ")");
    }

    @Override
    protected void loadView() {
        super.loadView();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reruns the same role-based request as the first load.
                fetchData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty/error layout.
                fetchData();
            }
        });
    }

    private void fetchData() {
        if (MySp.isTeacher(mContext)) {
            // Teachers open this screen with a class id in the intent, while the student request
            // sends no id.
            id = getIntent().getIntExtra("id", 0);
            fetchClassByUserId();
        } else {
            fetchClassData();
        }
    }

    /**
     * When isDate is true the list shows and the empty layout hides, and false does the reverse;
     * the text always goes to the error view, and showStudentClass passes "" to clear it.
     */
    private void showState(boolean isDate, String text) {
        errorTv.setText(text);
        reloadBtn.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(isDate ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isDate ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(String message, int errorTag) {
        // A failed request closes the dialog, reports the message, and shows it in the empty
        // state, where the reload button can retry.
        loadDiss();
        loadError(message, mContext);
        showState(false, message);
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause, so the action stays registered only while this
        // screen is in the foreground.
        super.onResume();
        ((StudentMyClassAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((StudentMyClassAction) baseAction).unregisterBus();
    }
}
