/*
 * Lets a user create a check for a lesson. init reads the lesson id, sets up a student list whose
 * rows can be ticked and asks CheckReviewAddAction for the students; showStudentList then fills
 * the list. The two target buttons set obj and call showObj to show or hide the list, and submit
 * gathers the ticked student ids and calls addStandard. Results arrive in the AddCheckView
 * methods: showMessage closes the screen after half a second, and onError clears the fast-click
 * timer. The action's bus is registered in onResume and unregistered in onPause.
 */
package com.selrolin.smarttraining.ui.work.check;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CheckReviewAddAction;
import com.selrolin.smarttraining.adapter.CheckStuAdapter;
import com.selrolin.smarttraining.model.StuListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AddCheckView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a teaching check for one lesson (the "id" extra from LessionDetailsActivity, sent as
 * aId): the check is given either to the classroom (obj 1) or to students picked from the
 * lesson's list (obj 2, their ids joined with commas), through standard/manage/addStandard.
 */
public class AddCheckActivity extends UserBaseActivity implements AddCheckView {
    @BindView(com.lgc.garylianglib.R.id.top_view)
    View topView;
    @BindView(com.lgc.garylianglib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgc.garylianglib.R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_obj_classroom)
    TextView tvObjClassroom;
    @BindView(R.id.tv_obj_student)
    TextView tvObjStudent;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.tv_student_empty)
    TextView tvStudentEmpty;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Holds the students returned for the lesson; each item's select flag is the only record of
     * who is picked.
     */
    private CheckStuAdapter adapter;
    /**
     * Lesson id from the intent; it is passed both to loadStudentList and to addStandard.
     */
    private int id;
    /**
     * 1 the classroom, 2 the chosen students.
     */
    private int obj = 1;

    @Override
    protected BaseAction createAction() {
        return new CheckReviewAddAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide stack gets only a weak reference, so it does not keep a finished screen
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(com.lgc.garylianglib.R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AddCheckActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        // Navigation taps just finish, which also hides the keyboard through the overridden
        // finish.
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText(ResUtil.getString(2131690124));
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // 0 is used when the extra is absent.
        id = getIntent().getIntExtra("id", 0);

        adapter = new CheckStuAdapter(mContext);
        rvStudent.setLayoutManager(new LinearLayoutManager(mContext));
        rvStudent.setAdapter(adapter);
        // Tapping a row flips its select flag and redraws only that row; nothing is sent until
        // submit.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                StuListDto.DataBean.PageBean.ResultBean student = adapter.getItem(position);
                student.setSelect(!student.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        // Draws the initial classroom choice before the list arrives, so the student section
        // starts hidden.
        showObj();

        // Without a network the list is never requested; when it is, the loading dialog opened
        // here is closed by showStudentList or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((CheckReviewAddAction) baseAction).loadStudentList(id);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_check_add;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the timestamp lets the first submit tap after returning pass
        // IsFastClick.isFastClick.
        IsFastClick.lastClickTime = 0;
        ((CheckReviewAddAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CheckReviewAddAction) baseAction).unregisterBus();
    }

    @OnClick({R.id.tv_obj_classroom, R.id.tv_obj_student, R.id.tv_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_obj_classroom:
                obj = 1;
                showObj();
                break;
            case R.id.tv_obj_student:
                obj = 2;
                showObj();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen target is drawn selected; the student list shows only for students.
     */
    private void showObj() {
        tvObjClassroom.setSelected(obj == 1);
        tvObjClassroom.setTextColor(obj == 1 ? 0xFF2D7CF6 : 0xFF333333);
        tvObjStudent.setSelected(obj == 2);
        tvObjStudent.setTextColor(obj == 2 ? 0xFF2D7CF6 : 0xFF333333);
        // The student section is gone unless obj is 2; ticks made earlier stay on the items while
        // it is hidden.
        llStudent.setVisibility(obj == 2 ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        // Stays empty for the classroom target, so addStandard then receives no student ids.
        String studentIds = "";
        if (obj == 2) {
            List<String> ids = new ArrayList<>();
            // Selections are read from the adapter's current data, so the ids follow list order,
            // not the order they were ticked in, and ticks made before switching away and back
            // still count.
            for (StuListDto.DataBean.PageBean.ResultBean student : adapter.getData()) {
                if (student.isSelect()) {
                    ids.add(student.getId());
                }
            }
            // Choosing students with none ticked stops here with a toast, before the fast-click
            // and network checks.
            if (ids.size() == 0) {
                showNormalToast("Please choose the students");
                return;
            }
            studentIds = StringUtil.join(ids, ",");
        }
        // Both checks must pass; a tap rejected as too fast is dropped here without a message.
        if (IsFastClick.isFastClick() && CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((CheckReviewAddAction) baseAction).addStandard(obj, studentIds, id);
        }
    }

    @Override
    public void showStudentList(StuListDto students) {
        loadDiss();
        // A response without data or page is treated as an empty list, which shows the empty text
        // instead of the list.
        List<StuListDto.DataBean.PageBean.ResultBean> list = students.getData() == null
                || students.getData().getPage() == null
                ? new ArrayList<StuListDto.DataBean.PageBean.ResultBean>()
                : students.getData().getPage().getResult();
        adapter.setNewData(list);
        rvStudent.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        tvStudentEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(MsgBeaDto message) {
        loadDiss();
        showNormalToast(message.getMsg());
        // The screen closes 500 ms after the toast, whatever text the message carries.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // Clearing the timer lets the user retry submit at once after an error.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void finish() {
        // hideInput runs after super.finish, so the keyboard closes on every exit path, including
        // the toolbar and the delayed close.
        super.finish();
        hideInput();
    }
}
