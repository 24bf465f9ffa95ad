/*
 * Builds the form at runtime. addRows inflates one label/field row per entry of a string array and
 * keeps the fields in infoViews, and every later step relies on that index. init fills the plan
 * rows either from the intent or, for type 2, by asking MaintainFbAction for the detail, which
 * comes back in showAssetScrapDetail. submit checks rows 1, 3 and 4 and hands a MaintainFbPostDto
 * to the action. showFeedbackResult flags two other screens to reload and closes this one, while
 * onError only hides the dialog and shows a toast.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.MaintainFbAction;
import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.MaintainFbPostDto;
import com.selrolin.smarttraining.ui.impl.MaintainFbView;
import com.selrolin.smarttraining.ui.work.property.detail.ScrapsDetailActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资产维护反馈: the repair feedback form, the editable counterpart of MaintainFbDetailsActivity.
 * Extras: "title", "id" (String), "type" 1 for one repaired item (with "itemname" and "price" of
 * the plan) or 2 for the whole repair request (the plan is loaded from assets/maintain/detail).
 * Rows follow arr_scrap_items: planned items, actual items, planned price, actual price,
 * supplier; the actual items, the actual price and the supplier are sent to
 * " assets/maintain/feedback".
 */
public class MaintainFbActivity extends UserBaseActivity implements MaintainFbView {

    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The record id from the intent; it is both the key for the detail lookup and the id placed in
     * the posted feedback.
     */
    private String id;
    /**
     * Any value other than 1 takes the branch in init that loads the plan from the server.
     */
    private int type;
    /**
     * The value field of each row, in the order of arr_scrap_items.
     */
    private List<EditText> infoViews = new ArrayList<>();

    @Override
    protected BaseAction createAction() {
        return createMaintainFbAction();
    }

    /**
     * Kept apart from createAction so a subclass can return another MaintainFbAction; every cast
     * of baseAction below assumes that type.
     */
    protected MaintainFbAction createMaintainFbAction() {
        return new MaintainFbAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_maintain_fb;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).a(true, 0.2f).bF("MaintainFbActivity").init();
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // With no type extra the default is 1, the path that reads itemname and price from the
        // intent.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        // The rows must exist before either branch runs, since both write into infoViews by index.
        addRows();
        if (type == 1) {
            infoViews.get(0).setText(getIntent().getStringExtra("itemname"));
            infoViews.get(2).setText(getIntent().getStringExtra("price"));
        } else if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((MaintainFbAction) baseAction).fetchMaintainDetail(id);
        }
    }

    /**
     * One row per label of arr_scrap_items; rows 0 and 2 (the plan) are read-only.
     */
    private void addRows() {
        String[] titles = getResources().getStringArray(R.array.arr_scrap_items);
        // Clearing the container and the list first keeps each row's position in the layout equal
        // to its index in infoViews if rows are built again.
        llRootMain.removeAllViews();
        infoViews.clear();
        for (int i = 0; i < titles.length; i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_mation, null);
            TextView title = row.findViewById(R.id.tv_title);
            EditText info = row.findViewById(R.id.et_info);
            title.setVisibility(View.VISIBLE);
            title.setText(titles[i]);
            info.setVisibility(View.VISIBLE);
            info.setHint("--");
            // Only plan rows 0 and 2 are disabled; with five labels that leaves rows 1, 3 and 4
            // for input.
            info.setEnabled(i != 0 && i != 2);
            // Index 3 is the actual price, so its keyboard allows digits and a decimal point, e.g.
            // 12.5.
            if (i == 3) {
                info.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            infoViews.add(info);
            llRootMain.addView(row);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared last-click time each time the screen comes back, so a time left by
        // another screen is not compared with the first tap here.
        IsFastClick.lastClickTime = 0;
        ((MaintainFbAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MaintainFbAction) baseAction).unregisterEventBus();
    }

    @OnClick({R.id.back, R.id.property_fixfb})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.property_fixfb:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The three feedback rows are required; the first empty one is named.
        String[] titles = getResources().getStringArray(R.array.arr_scrap_items);
        // Rows are checked in the order 1, 3, 4. With row 1 filled and row 3 blank, the toast
        // reads please_input followed by the row 3 label, and nothing is sent.
        for (int i : new int[]{1, 3, 4}) {
            if (StringUtil.isEmpty(infoViews.get(i).getText().toString().trim())) {
                showNormalToast(getString(R.string.please_input) + titles[i]);
                return;
            }
        }
        String realityItems = infoViews.get(1).getText().toString().trim();
        String realityPrice = infoViews.get(3).getText().toString().trim();
        String realitySupplier = infoViews.get(4).getText().toString().trim();
        // Without a network the method ends here, with no dialog and no request.
        if (CheckNetwork.checkNetwork2(mContext)) {
            MaintainFbPostDto post = new MaintainFbPostDto();
            post.setId(id);
            post.setRealityItems(realityItems);
            post.setRealityPrice(realityPrice);
            post.setRealitySupplier(realitySupplier);
            loadDialog();
            ((MaintainFbAction) baseAction).submitMaintainFeedback(post);
        }
    }

    @Override
    public void showAssetScrapDetail(AssetTranScarpDetailDto dto) {
        loadDiss();
        AssetTranScarpDetailDto.DataBean.MaintainDTOBean maintain = dto.getData().getMaintainDTO();
        // Only a missing MaintainDTO is handled; in that case the rows keep what they had.
        if (maintain == null) {
            return;
        }
        infoViews.get(0).setText(maintain.getItems());
        infoViews.get(2).setText(maintain.getPrice() + "");
        // Row 4 is editable, so the planned supplier filled in here is what gets sent unless the
        // user changes it.
        infoViews.get(4).setText(maintain.getSupplier());
    }

    /**
     * The feedback is saved: the repair detail and the list reload when shown again.
     */
    @Override
    public void showFeedbackResult(int state, String msg) {
        loadDiss();
        showNormalToast(msg);
        ScrapsDetailActivity.needRefresh = true;
        // Both are static flags set before finish, so they are already true when those screens
        // resume.
        BasePropertyActivity.refreshNeeded = true;
        finish();
    }

    /**
     * The action also calls this after a successful feedback, with the server's message.
     */
    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // Skips the toast when the screen is already closing.
        if (!isFinishing()) {
            showToast(msg);
        }
    }
}
