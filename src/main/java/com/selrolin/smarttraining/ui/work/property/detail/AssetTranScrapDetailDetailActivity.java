/*
 * Shows the detail of one asset task (a transfer, maintenance or scrap request, picked by the
 * integer type from the launching Intent) and lets the user approve or reject it. Each onResume
 * asks AssetTranScrapDetailAction to load the detail by id and type. The action calls back
 * showScrapTransferDetail, which builds the asset rows, the request rows and the approval-flow
 * timeline, then routes the status through updateStatusView to pick the badge and bottom bar.
 * Approve and reject open an ApprovalDialog and fill the static AppConstanst.approvalPost, which
 * submitApprovalRemark completes and submits. The fields type, status, tempStatus, price and items
 * carry state between these callbacks.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.selrolin.smarttraining.actions.AssetTranScrapDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.property.ApprovalPostDto;
import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.AssetTranScrapDetailView;
import com.selrolin.smarttraining.ui.work.property.BasePropertyActivity;
import com.selrolin.smarttraining.ui.work.property.MaintainFbActivity;
import com.selrolin.smarttraining.ui.work.property.RecoveryActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.selrolin.smarttraining.util.photo.PicShowUtil;
import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the AssetTranScrapDetailView the action reports to: showScrapTransferDetail on a loaded
 * detail, showMessage after a submit, onError on failure.
 */
public class AssetTranScrapDetailDetailActivity extends UserBaseActivity implements AssetTranScrapDetailView {

    /**
     * Holds the approval timeline. showScrapTransferDetail clears it and createApprovalFlowViews
     * adds one row per WebUserDTO.
     */
    @BindView(2131296674)
    LinearLayout ll_assetTrScapprol;
    @BindView(2131296670)
    LinearLayout ll_approlProcess;
    /**
     * Made visible only by the maintenance branch of showScrapTransferDetail, when status is 3 or
     * 4.
     */
    @BindView(2131296511)
    LinearLayout fb_ll;
    /**
     * Single-action bottom bar. The text of tv_bottomContent decides in OnClick which screen the
     * action opens.
     */
    @BindView(2131296686)
    LinearLayout ll_bottom1;
    /**
     * Set only by the maintenance and scrap status methods. OnClick compares it with the recovery
     * string to choose between RecoveryActivity and MaintainFbActivity.
     */
    @BindView(2131297056)
    TextView tv_bottomContent;
    /**
     * Second bottom bar, made visible only when a pending status and the user's type or permission
     * token allow acting on the task.
     */
    @BindView(2131296687)
    LinearLayout ll_bottom2;
    @BindView(2131297015)
    TextView tvApplayName;
    /**
     * Content root. showScrapTransferDetail shows it and showErrorState hides it, so the two
     * states swap.
     */
    @BindView(2131296520)
    FrameLayout fl_root;
    @BindView(2131296702)
    LinearLayout llFourParent;
    @BindView(2131297128)
    TextView tvFourTitle;
    @BindView(2131296527)
    LinearLayout fourDataLl;
    /**
     * Placeholder shown by showErrorState in place of fl_root.
     */
    @BindView(2131296717)
    LinearLayout nullLl;
    @BindView(2131297257)
    TextView tv_title;
    @BindView(2131296676)
    LinearLayout ll_assetsInfoParent;
    @BindView(2131296675)
    LinearLayout ll_assetsInfo;
    @BindView(2131296735)
    LinearLayout ll_secondParent;
    @BindView(2131297217)
    TextView tv_secondTitle;
    /**
     * Status badge. The text, text colour and background are all set together by the
     * update*StatusView methods.
     */
    @BindView(2131297264)
    TextView tv_typeContent;
    //任务id
    private String id;
    //维保费用
    private String price;
    //维保物品
    private String items;
    //回收图片
    @BindView(2131296723)
    LinearLayout ll_recyPic;
    /**
     * Holds recycle images for scrap tasks. The enclosing ll_recyPic is hidden when the list is
     * empty.
     */
    @BindView(2131296831)
    FlowLayout recyFlowLayout;

    /**
     * Filled with the scrap remark and disabled so it reads as static text.
     */
    @BindView(2131296485)
    EditText et_contet;

    @BindView(2131296726)
    LinearLayout ll_remark;
    //任务类型
    private int type;
    /**
     * A new dialog is created on each approve or reject tap. submitApprovalRemark dismisses it
     * before submitting.
     */
    private ApprovalDialog approvalDialog;
    /**
     * 图片部分
     */
    @BindView(2131296574)
    TextView img_tip_tv;
    @BindView(2131296811)
    LinearLayout pic_ll;
    /**
     * Holds the applicant's images for scrap tasks, filled by showApplyImages.
     */
    @BindView(2131296952)
    FlowLayout flowLayout;


    /**
     * Rows for the first asset section. They are rebuilt from scratch on every detail load, so a
     * reload does not append to the old rows.
     */
    private List<AssetsBean> assetsInfoList = new ArrayList<>();
    /**
     * Rows for the second section (transfer target, maintenance items or scrap cause), rebuilt on
     * every load the same way.
     */
    private List<AssetsBean> secondInfoList = new ArrayList<>();
    /**
     * Last task status read from the detail. It keeps its old value when the branch's DTO is null,
     * and updateStatusView reads it.
     */
    private int status;

    /**
     * The base activity stores this result in baseAction, which is why the casts to
     * AssetTranScrapDetailAction elsewhere in the class hold.
     */
    @Override
    protected BaseAction createAction() {
        return createAssetTranScrapAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers through a WeakReference so the activity stack does not by itself keep this
        // screen in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        //沉浸式状态栏
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("AssetTranScrapDetailDetailActivity").init();
    }

    protected AssetTranScrapDetailAction createAssetTranScrapAction() {
        return new AssetTranScrapDetailAction(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared IsFastClick timestamp, as onError also does, so a click time from an
        // earlier screen does not carry over.
        IsFastClick.lastClickTime = 0;
        ((AssetTranScrapDetailAction) baseAction).registerEventBus();
        Log.e("信息", "AssetTranScrapDetailDetailActivity");
        // The detail reloads on every resume, not just on create, so returning from
        // RecoveryActivity or MaintainFbActivity shows the updated status. The event bus
        // registered above is unregistered in onPause, pairing the two across the lifecycle.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AssetTranScrapDetailAction) baseAction).loadDetail(id, type);
        }
    }

    @Override
    public int intiLayout() {
        // Layout resource id for this screen, used by the base activity.
        return 2131492897;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The Intent title shows first. The switch below replaces it for types 20 to 26, so any
        // other type keeps the Intent title.
        tv_title.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        // A missing extra gives 0. That matches no case here or in showScrapTransferDetail, so no
        // section rows are filled for it.
        type = getIntent().getIntExtra("type", 0);
        // Both bottom bars start hidden. Only the status methods, after a detail load, may show
        // one.
        ll_bottom1.setVisibility(View.GONE);
        ll_bottom2.setVisibility(View.GONE);
        // Keeps the approval timeline visible; its rows come later from createApprovalFlowViews.
        ll_assetTrScapprol.setVisibility(View.VISIBLE);
        switch (type) {
            case 20:
            case 21:
                //物品转移(流转)
                tv_title.setText(ResUtil.getString(2131689681));
                break;
            case 22:
            case 23:
                //设备维修
                tv_title.setText(ResUtil.getString(2131689682));
                break;
            case 24:
            case 25:
            case 26:
                //资产报废
                tv_title.setText(ResUtil.getString(2131689671));
                break;
        }
    }

    /**
     * 提交审批
     */
    private void submitApprovalRemark(String remark) {
        // Only types 21, 23 and 25 store the remark, each in a field chosen by the permission
        // token. Other types, or tokens that match no branch here, submit the post without any
        // remark set. Example: type 21 with token DEPARTMENT sets the department remark, and with
        // TRAININGADMIN sets the classroom remark.
        switch (type) {
            case 21:
                //物品转移申请，判断部门 培训场所
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                    // Writes into the static post that showApprovalDialog has just created with
                    // the task id, and that the dialog listener has given its type.
                    AppConstanst.approvalPost.setClassroomRemark(remark);
                } else if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    AppConstanst.approvalPost.setDepartmentRemark(remark);
                }
                break;
            case 23:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    AppConstanst.approvalPost.setAuditRemark(remark);
                }
                break;
            case 25:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    AppConstanst.approvalPost.setAuditRemark(remark);
                }
                break;
        }
        // The dialog closes before the network check, so when offline it still closes and nothing
        // is sent.
        approvalDialog.dismiss();
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AssetTranScrapDetailAction) baseAction).submitApproval(AppConstanst.approvalPost,type);
        }
    }

    @Override
    public void showMessage(MsgBeaDto dto) {
        // Result 1 marks the list screen for refresh and closes this one. Any other result leaves
        // the screen as it is.
        if (dto.getResult() == 1) {
            BasePropertyActivity.refreshNeeded = true;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AssetTranScrapDetailAction) baseAction).unregisterEventBus();
    }

    @Override
    public void onError(String text, int num) {
        // Hides the loading dialog, shows the message, resets the click timer so the user can
        // retry, and swaps to the empty state.
        loadDiss();
        showToast(text);
        IsFastClick.lastClickTime = 0;
        showErrorState(text);
    }

    public void showErrorState(String errorMsg) {
        // Hides the loading dialog again, so this method also works when called on its own.
        loadDiss();
        fl_root.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    /**
     * Handles back, approve, reject, the single bottom action and the maintenance feedback detail.
     * Approve and reject pass "1" and "2" to the dialog.
     */
    @OnClick({2131296589, 2131296663, 2131296725, 2131297056, 2131297119})
    void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case 2131296589:
                finish();
                break;
            //同意
            case 2131296663:
                showApprovalDialog("1");
                break;
            //驳回
            case 2131296725:
                showApprovalDialog("2");
                break;

            case 2131297056:
                // The text was set by a status method. The scrap and type-26 methods set the
                // recovery string, while the maintenance method sets a different string, which
                // falls to the else branch. Example: scrap status 3 for SCRAPADMIN shows the
                // recovery text, so RecoveryActivity opens.
                if (tv_bottomContent.getText().toString().equals(ResUtil.getString(2131689683))) {
                    //物品回收
                    intent = new Intent(this, RecoveryActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", ResUtil.getString(2131689683));
                    startActivity(intent);
                } else {
                    //维保安排
                    intent = new Intent(this, MaintainFbActivity.class);
                    intent.putExtra("title", ResUtil.getString(2131689714));
                    // price already carries the ￥ prefix, and items holds the last maintenance
                    // entry's items from the latest load.
                    intent.putExtra("price", price);
                    intent.putExtra("id", id);
                    // The constant 1 is passed as "type" to MaintainFbActivity. It is not this
                    // screen's task type.
                    intent.putExtra("type", 1);
                    intent.putExtra("itemname", items);
                    startActivity(intent);
                }
                break;
            case 2131297119:
                // Opens the maintenance feedback detail for the same task id.
                intent = new Intent(this, MaintainFbDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * 底部弹框
     *
     * @param type 1：同意，2：驳回
     */
    private void showApprovalDialog(String type) {
        Log.e("信息", "Assert");
        approvalDialog = new ApprovalDialog(this, false);
        // A fresh post each time, holding only the id, so fields from an earlier cancelled attempt
        // are not carried into this submit.
        AppConstanst.approvalPost = new ApprovalPostDto();
        AppConstanst.approvalPost.setId(id);
        // "1" selects one title resource and any other value selects the other.
        String title = (type.equals("1")) ? ResUtil.getString(2131689584)
                : ResUtil.getString(2131689585);
        approvalDialog.setTitle(title);
        approvalDialog.setType(type);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            @Override
            public void onSubmit(String type, String content, String remark) {
                // Stores the type the dialog reports back, not the String passed in above, then
                // continues in submitApprovalRemark.
                AppConstanst.approvalPost.setType(type);
                submitApprovalRemark(remark);
            }
        });
        approvalDialog.show();
    }

    /**
     * Inflates a label-and-text row. The edit field is hidden and the text view is shown. isImage
     * only toggles the divider, and every caller here passes false.
     */
    private View createInfoItemView(AssetsBean info, boolean isImage) {
        View itemView = LayoutInflater.from(this).inflate(2131493035, null);
        TextView tv_name = itemView.findViewById(2131297169);
        TextView tv_content = itemView.findViewById(2131297088);
        EditText et_content = itemView.findViewById(2131296485);
        View line = itemView.findViewById(2131296646);
        et_content.setVisibility(View.GONE);
        line.setVisibility(isImage ? View.VISIBLE : View.GONE);
        tv_content.setVisibility(View.VISIBLE);

        // Sets the content as given; a null from the DTO is passed straight to setText.
        tv_content.setText(info.getContent());
        tv_name.setText(info.getName());
        return itemView;
    }

    /**
     * Row for the asset image. info.getContent() holds the image URL, loaded by Glide with a
     * placeholder drawable.
     */
    private View createImageItemView(AssetsBean info) {
        View itemView = LayoutInflater.from(this).inflate(2131493029, null);
        TextView tv_name = itemView.findViewById(2131297169);
        ImageView iv_head = itemView.findViewById(2131296599);
        View line = itemView.findViewById(2131296571);
        line.setVisibility(View.GONE);
        GlideUtil.setImage(mContext, info.getContent(), iv_head, 2131230910);
        tv_name.setText(info.getName());
        return itemView;
    }

    /**
     * Builds the timeline in list order. Node 0 is the applicant, with a fixed status text and
     * icon. Later nodes go through setNodeStatus with their index. Order matters: for transfer and
     * scrap, node 1 stores tempStatus, which node 2 then reads.
     */
    private void createApprovalFlowViews(List<WebUserDTO> viewInfos) {
        Log.e("信息", viewInfos.size() + "-CreateApprovalView--");
        for (int i = 0; i < viewInfos.size(); i++) {
            WebUserDTO info = viewInfos.get(i);
            View itemView = LayoutInflater.from(this).inflate(2131493027, null);
            View topLineView = itemView.findViewById(2131297327);
            ImageView iv_status = itemView.findViewById(2131296617);
            ImageView iv_head = itemView.findViewById(2131296599);
            TextView tv_name = itemView.findViewById(2131297257);
            TextView tv_status = itemView.findViewById(2131297227);
            TextView tv_date = itemView.findViewById(2131297255);
            View bottomLineView = itemView.findViewById(2131297325);
            TextView tv_processNote = itemView.findViewById(2131297204);
            // The first node hides its top connector and always shows the same status string and
            // icon, whatever its own status is.
            if (i == 0) {
                topLineView.setVisibility(View.INVISIBLE);
                tv_status.setText(ResUtil.getString(2131689863));
                tv_date.setText(info.getTime());
                iv_status.setImageDrawable(ResUtil.getDrawable(2131230904));
            } else {
                tv_date.setText(info.getTime());
                setNodeStatus(type, info.getStatus(), i, tv_status, iv_status);
            }
            // The last node hides its bottom connector. Example: with 3 nodes, node 0 hides the
            // top line and node 2 hides the bottom line.
            if (i == viewInfos.size() - 1) {
                bottomLineView.setVisibility(View.INVISIBLE);
            }
            // With a single node there is nothing to connect, so the status icon and both lines
            // are removed entirely.
            if (viewInfos.size() == 1) {
                iv_status.setVisibility(View.GONE);
                topLineView.setVisibility(View.GONE);
                bottomLineView.setVisibility(View.GONE);
            }
            GlideUtil.setImageCircle(mContext, info.getAvatar(), iv_head, 2131230988);
            tv_name.setText(info.getName());
            // The note is hidden when the remark is empty. Its text is still set, using the prefix
            // string plus the remark.
            tv_processNote.setVisibility(StringUtil.isEmpty(info.getRemark()) ? View.GONE : View.VISIBLE);
            tv_processNote.setText(ResUtil.getString(2131689778) + info.getRemark());
            ll_assetTrScapprol.addView(itemView);
        }
    }


    @Override
    public void showScrapTransferDetail(AssetTranScarpDetailDto dto) {
        loadDiss();
        ll_assetTrScapprol.removeAllViews();
        ll_secondParent.removeAllViews();
        ll_assetsInfo.removeAllViews();
        //第一个资产信息
        assetsInfoList = new ArrayList<>();
        //第二个信息列表
        secondInfoList = new ArrayList<>();
        fl_root.setVisibility(View.VISIBLE);
        // These stay null when the branch's DTO is null or the type matches no case, and the asset
        // rows are then built with null content.
        String name = null, oldDepartment = null,
                oldArea = null, imge = null, userName = null;
        String time = null;
        String buyTime = null;
        String period = null;

        switch (type) {
            case 20:
            case 21:
                //物品转移申请
                tv_secondTitle.setText(ResUtil.getString(2131689610));
                // A null transferDTO skips all rows, and status keeps its previous value.
                AssetTranScarpDetailDto.DataBean.TransferDTOBean transferDTO = dto.getData().getTransferDTO();
                if (transferDTO != null) {
                    name = transferDTO.getName();
                    oldDepartment = transferDTO.getOldDepartment();
                    oldArea = transferDTO.getOldArea();

                    imge = transferDTO.getImge();
                    userName = transferDTO.getUserName();
                    time = transferDTO.getTime();
                    //转移申请
                    secondInfoList.add(new AssetsBean(ResUtil.getString(2131689610), (transferDTO.getDepartment().length() == 0) ? "--" : transferDTO.getDepartment(), 1));
                    secondInfoList.add(new AssetsBean(ResUtil.getString(2131689611), (transferDTO.getArea().length() == 0) ? "--" : transferDTO.getArea(), 1));
                    secondInfoList.add(new AssetsBean(ResUtil.getString(2131689612), (transferDTO.getWorkStation().length() == 0) ? "--" : transferDTO.getWorkStation(), 1));
                    secondInfoList.add(new AssetsBean(ResUtil.getString(2131689613), (transferDTO.getCause().length() == 0) ? "--" : transferDTO.getCause(), 1));
                    status = transferDTO.getStatus();
                }

                break;
            case 22:
            case 23:
                //设备维修
                tv_secondTitle.setText(ResUtil.getString(2131689678));
                List<AssetTranScarpDetailDto.DataBean.MaintainDTOBean> maintainList = dto.getData().getMaintainList();
                //更新状态
                status = dto.getData().getStatus();
                if(status==3 || status==4){
                    fb_ll.setVisibility(View.VISIBLE);
                }
                // Each entry overwrites name, department, area, image, user, time, buy time and
                // period, so the asset section shows the last entry. secondInfoList keeps growing,
                // and ll_secondParent is rebuilt from the whole list on each pass. Example: 2
                // entries give 8 rows after the loop.
                for (int i = 0; i < maintainList.size(); i++) {
                    AssetTranScarpDetailDto.DataBean.MaintainDTOBean maintainDTO = maintainList.get(i);
                    // Kept in a field for the maintenance arrangement Intent in OnClick, in the
                    // same ￥ format as the price row.
                    price = "￥" + maintainDTO.getPrice();
                    if (maintainDTO != null) {
                        items=maintainDTO.getItems();
                        name = maintainDTO.getName();
                        oldDepartment = maintainDTO.getOldDepartment();
                        oldArea = maintainDTO.getOldArea();
                        imge = maintainDTO.getImge();
                        userName = maintainDTO.getUserName();
                        time = maintainDTO.getTime();
                        buyTime = maintainDTO.getBuyTime();
                        period = maintainDTO.getPeriod();
                        //设备维保物品信息
                        secondInfoList.add(new AssetsBean(ResUtil.getString(2131689606), maintainDTO.getItems(), 1));
                        secondInfoList.add(new AssetsBean(ResUtil.getString(2131689607), maintainDTO.getSupplier(), 1));
                        secondInfoList.add(new AssetsBean(ResUtil.getString(2131689608), "￥" + maintainDTO.getPrice(), 1));
                        secondInfoList.add(new AssetsBean(ResUtil.getString(2131689609), maintainDTO.getCause(), 1));
                    }
                    ll_secondParent.removeAllViews();
                    for (AssetsBean info : secondInfoList) {
                        View parentView = createInfoItemView(info, false);
                        ll_secondParent.addView(parentView);
                    }

                }
                break;

            case 24:
            case 25:
            case 26:
                //资产报废
                tv_secondTitle.setText(ResUtil.getString(2131689679));
                AssetTranScarpDetailDto.DataBean.ScrapDTOBean scrapDTO = dto.getData().getScrapDTO();
                if (scrapDTO != null) {
                    name = scrapDTO.getName();
                    oldDepartment = scrapDTO.getOldDepartment();
                    oldArea = scrapDTO.getOldArea();
                    imge = scrapDTO.getImge();
                    userName = scrapDTO.getUserName();
                    time = scrapDTO.getTime();
                    secondInfoList.add(new AssetsBean(ResUtil.getString(2131689614), scrapDTO.getCause(), 1));
                    // The remark row is added only when the cause text equals one particular
                    // string resource.
                    if (scrapDTO.getCause().equals(getString(2131689705))) {
                        secondInfoList.add(new AssetsBean(ResUtil.getString(2131689605), scrapDTO.getRemark(), 1));
                    }

                    // Recycle images show only when the list has entries; otherwise their block is
                    // hidden.
                    showRecycleImages(recyFlowLayout, scrapDTO.getRecycleImageList());

                    status = scrapDTO.getStatus();
                    et_contet.setText(scrapDTO.getRemark());
                    et_contet.setEnabled(false);
                    // The apply images block is made visible whatever the list holds.
                    showApplyImages(flowLayout, scrapDTO.getApplyImgeList());
                }
                break;
        }
        // 更新状态
        L.e("status","status "+status);
        // Picks the badge and bottom bar for this status and type; it must run after the branch
        // above has set status.
        updateStatusView(status,type);
        //第一个资产信息
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689590), name, 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689591), oldDepartment, 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689592), oldArea, 1));
        // The image row gets this label. The render loop below finds it by comparing against the
        // same string resource.
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689593), imge, 1));
        // Buy time and period only exist on maintenance entries, and each row is added only when
        // its value is not empty.
        if (type == 22 || type == 23) {
            if (StringUtil.isNotEmpty(buyTime)) {
                assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689596), buyTime, 1));
            }
            if (StringUtil.isNotEmpty(period)) {
                assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689597), period, 1));
            }
        }
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689594), userName, 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689595), time, 1));
        Log.d("信息", time + "-time->");
        for (AssetsBean info : assetsInfoList) {
            // The row whose label matches the image string becomes an image view, and every other
            // row becomes a text row.
            if (info.getName().equals(ResUtil.getString(2131689593))) {
                View parentView = createImageItemView(info);
                ll_assetsInfo.addView(parentView);
            } else {
                View parentView = createInfoItemView(info, false);
                ll_assetsInfo.addView(parentView);
            }

        }
        // 维修信息已在上面的循环中添加
        if (type != 22 && type != 23) {
            // Maintenance rows were already added inside the loop above. Adding them again here
            // would show each row twice.
            for (AssetsBean info : secondInfoList) {
                View parentView = createInfoItemView(info, false);
                ll_secondParent.addView(parentView);
            }
        }


        //审批流程
        createApprovalFlowViews(dto.getData().getWebUserDTOList());

    }

    /**
     * 更新状态 界面
     *
     * @param status
     * @param type
     */
    private void updateStatusView(int status, int type) {
        // Keeps the field in step with the status being shown. Type 26 is routed apart from 24 and
        // 25, and types outside 20 to 26 leave the badge and bars untouched.
        this.status = status;
        switch (type) {
            case 20:
            case 21:
                //物品转移（流转）
                updateApprovalStatusView(this.status);
                break;
            case 22:
            case 23:
                //设备维修（维保）
                updateMaintainStatusView(this.status);
                break;
            case 24:
            case 25:
                //资产报废
                updateScrapStatusView(this.status);
                break;
            case 26:
                updateTotalStatusView(this.status);
                break;
        }

    }

    /**
     * Status of the node at index 1, which is the first reviewer after the applicant. The transfer
     * and scrap node methods write it at index 1 and read it at index 2 to decide how the second
     * reviewer's node looks.
     */
    private int tempStatus;

    /**
     * 设置流程节点审核状态
     *
     * @param type
     * @param status
     * @param processNodeIndex
     * @param passView
     * @param rejectView
     */
    private void setNodeStatus(int type, int status, int processNodeIndex, TextView passView, ImageView rejectView) {
        // passView receives the status text and colour; rejectView is the status icon ImageView.
        // Types 24, 25 and 26 share one scrap style here.
        switch (type) {
            case 20:
            case 21:
                //物品转移申请
                Log.e("信息", status + "-setApprovalStatus--" + processNodeIndex);
                setApprovalNodeStatus(status, processNodeIndex, passView, rejectView);
                break;
            case 22:
            case 23:
                //设备维修
                setAuditNodeStatus(status, processNodeIndex, passView, rejectView);
                break;
            case 24:
            case 25:
            case 26:
                setScrapNodeStatus(status, processNodeIndex, passView, rejectView);
                break;
        }
    }

    /**
     * 物品转移(流转)流程
     *
     * @param state
     * @param processNodeIndex
     * @param passView
     * @param statusImg
     */
    private void setApprovalNodeStatus(int state, int processNodeIndex, TextView passView, ImageView statusImg) {
        // Node 1 uses status codes 1, 2 and 3. Later nodes use codes 3, 4 and 5 for the same three
        // looks. Example: a later node with state 4 gets the same text, icon and colour as node 1
        // with state 2.
        String status;
        L.e("xx", processNodeIndex + " setStatus1 " + state);
        if (processNodeIndex == 1) {
            tempStatus = state;
            switch (state) {
                case 1:
                    status = ResUtil.getString(2131689733);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131231011));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099782));
                    break;
                case 2:
                    status = ResUtil.getString(2131689735);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131231010));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099780));
                    break;
                case 3:
                    status = ResUtil.getString(2131690205);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131230904));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099735));
                    break;
                default:
                    status = ResUtil.getString(2131690205);
                    // An unknown code at node 1 is shown and recorded as 3, so later nodes treat
                    // it as that state.
                    tempStatus = 3;
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131230904));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099735));

            }
        } else {
            switch (state) {
                case 3:
                    status = ResUtil.getString(2131689733);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131231011));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099782));
                    break;
                case 4:
                    status = ResUtil.getString(2131689735);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131231010));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099780));
                    break;
                case 5:
                    status = ResUtil.getString(2131690205);
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131230904));
                    passView.setText(status);
                    passView.setTextColor(ResUtil.getColor(2131099735));
                    break;
                default:
                    // For any other code: when node 1 had state 2 and this is node 2, the status
                    // text is hidden. Otherwise it is blanked. The icon is set either way.
                    if (tempStatus == 2 && processNodeIndex == 2) {
                        passView.setVisibility(View.INVISIBLE);

                    } else {
                        status = "";
                        passView.setText(status);
                        passView.setTextColor(ResUtil.getColor(2131099782));
                    }
                    statusImg.setImageDrawable(ResUtil.getDrawable(2131231011));

            }
        }
    }


    /**
     * 设备维修节点流程
     *
     * @param state
     * @param processNodeIndex
     * @param passView
     * @param statusImg
     */
    private void setAuditNodeStatus(int state, int processNodeIndex, TextView passView, ImageView statusImg) {
        // Maintenance nodes ignore the index. States 3 and 4 keep the starting icon and colour
        // with their own text, and unknown states show "--".
        String status;
        int mipmap = 2131230904;
        int color = 2131099735;
        switch (state) {
            case 1:
                status = ResUtil.getString(2131689733);
                mipmap = 2131231011;
                color = 2131099782;
                break;
            case 2:
                status = ResUtil.getString(2131689735);
                mipmap = 2131231010;
                color = 2131099780;
                break;
            case 3:
                status = ResUtil.getString(2131689647);
                break;
            case 4:
                status = ResUtil.getString(2131689859);
                break;
            default:
                status = "--";
                mipmap = 2131231011;
                color = 2131099782;
                break;
        }
        statusImg.setImageDrawable(ResUtil.getDrawable(mipmap));
        passView.setText(status);
        passView.setTextColor(ResUtil.getColor(color));
    }

    /**
     * 资产报废节点流程
     *
     * @param state
     * @param processNodeIndex
     * @param passView
     * @param statusImg
     */
    private void setScrapNodeStatus(int state, int processNodeIndex, TextView passView, ImageView statusImg) {
        // Node 1 records its state in tempStatus. At node 1, states 3 and 4 both show the same
        // text and store 3, while later nodes give 3 and 4 their own text. Node 2 then hides its
        // text when node 1 ended in 1 or 2. Example: node 1 state 2 hides node 2's text and swaps
        // in the other icon.
        String status = "";
        if (processNodeIndex == 1) {
            tempStatus = state;
        }
        int mipmap = 2131230904;
        int color = 2131099735;
        switch (state) {
            case 1:
                status = ResUtil.getString(2131689736);
                mipmap = 2131231011;
                color = 2131099782;
                break;
            case 2:
                status = ResUtil.getString(2131689735);
                mipmap = 2131231010;
                color = 2131099780;
                break;
            case 3:
                if (processNodeIndex == 1) {
                    status = ResUtil.getString(2131689648);
                    tempStatus = 3;
                } else {
                    status = ResUtil.getString(2131689640);
                    mipmap = 2131231011;
                    color = 2131099782;
                }
                break;
            case 4:
                if (processNodeIndex == 1) {
                    status = ResUtil.getString(2131689648);
                    tempStatus = 3;
                } else {
                    status = ResUtil.getString(2131689641);
                    color = 2131099745;
                }
                break;
            default:
                mipmap = 0;
                color = 0;
                break;
        }
        L.e("xx", "tempStatus " + tempStatus + " _status " + state);

        // Checks tempStatus from node 1, so it depends on createApprovalFlowViews having visited
        // index 1 first.
        if (tempStatus == 2 && processNodeIndex == 2) {
            passView.setVisibility(View.INVISIBLE);
            mipmap = 2131231011;
        }
        if (tempStatus == 1 && processNodeIndex == 2) {
            passView.setVisibility(View.INVISIBLE);
            mipmap = 2131231011;
        }
        statusImg.setImageDrawable(ResUtil.getDrawable(mipmap));
        passView.setText(status);
        passView.setTextColor(ResUtil.getColor(color));
    }

    //物品转移更新状态
    private void updateApprovalStatusView(int status) {
        // For transfer tasks, status 1 shows ll_bottom2 when the type is 21. Status 3 also shows
        // it, but only for a DEPARTMENT token, which also gets the pending look; other users see a
        // different text. Statuses 2 and 4 look the same.
        ll_bottom1.setVisibility(View.GONE);
        ll_bottom2.setVisibility(View.GONE);
        String statusMsg = "";
        int statusColor = 2131099735;
        int statusIcon = 2131231128;
        switch (status) {
            case 1:
                statusMsg = ResUtil.getString(2131689733);
                // Type 20 at status 1 gets no action bar, only the badge.
                if (type == 21 || type == 23) {
                    ll_bottom1.setVisibility(View.GONE);
                    ll_bottom2.setVisibility(View.VISIBLE);
                }
                statusColor = 2131099782;
                statusIcon = 2131231145;
                break;
            case 2:
            case 4:
                statusMsg = ResUtil.getString(2131689853);
                statusColor = 2131099780;
                statusIcon = 2131231147;
                break;
            case 3:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    statusMsg = ResUtil.getString(2131689733);
                    ll_bottom1.setVisibility(View.GONE);
                    ll_bottom2.setVisibility(View.VISIBLE);
                    statusColor = 2131099782;
                    statusIcon = 2131231145;

                } else {
                    statusMsg = ResUtil.getString(2131689673);
                }
                break;
            case 5:
                statusMsg = ResUtil.getString(2131689673);
                break;
            default:
                statusColor = 0;
                statusIcon = 0;
                break;
        }
        tv_typeContent.setText(statusMsg);
        tv_typeContent.setTextColor(getResources().getColor(statusColor));
        tv_typeContent.setBackground(getResources().getDrawable(statusIcon));
    }

    private void updateMaintainStatusView(int status) {

        ll_bottom1.setVisibility(View.GONE);
        ll_bottom2.setVisibility(View.GONE);
//文字
        String statusMsg = "";
        //颜色
        int statusColor;
        //图标
        int statusIcon = 0;
        // Resource lookups are wrapped, so an exception only prints its stack trace and the badge
        // stays as it was.
        try {
            L.e("xx", "setStatus5 " + status);
            switch (status) {
                case 1:
                    statusMsg = ResUtil.getString(2131689733);
                    // At status 1 only a DEPARTMENT token gets the ll_bottom2 bar.
                    if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                        ll_bottom1.setVisibility(View.GONE);
                        ll_bottom2.setVisibility(View.VISIBLE);
                    }
                    statusColor = 2131099782;
                    statusIcon = 2131231145;
                    break;
                case 2:
                    statusMsg = ResUtil.getString(2131689853);
                    statusColor = 2131099780;
                    statusIcon = 2131231147;
                    break;
                case 3:
                    statusMsg = ResUtil.getString(2131689645);
                    // At status 3 a TRAININGADMIN token gets the single action with the
                    // maintenance arrangement text. OnClick sends that text to MaintainFbActivity.
                    if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                        ll_bottom1.setVisibility(View.VISIBLE);
                        tv_bottomContent.setText(ResUtil.getString(2131689672));
                        ll_bottom2.setVisibility(View.GONE);
                    }
                    statusColor = 2131099735;
                    statusIcon = 2131231128;
                    break;
                case 4:
                    statusMsg = ResUtil.getString(2131689646);
                    ll_bottom1.setVisibility(View.GONE);
                    statusColor = 2131099745;
                    statusIcon = 2131231144;
                    break;
                default:
                    statusColor = 0;
                    break;
            }
            tv_typeContent.setText(statusMsg);
            tv_typeContent.setTextColor(getResources().getColor(statusColor));
            tv_typeContent.setBackground(getResources().getDrawable(statusIcon));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateScrapStatusView(int status) {

        ll_bottom1.setVisibility(View.GONE);
        ll_bottom2.setVisibility(View.GONE);

        String statusMsg = "";
        int statusColor;
        int statusIcon = 0;
        switch (status) {
            case 1:
                statusMsg = ResUtil.getString(2131689733);
                // For types 24 and 25, status 1 shows ll_bottom2 for type 25 only, with no token
                // check.
                if (type == 25) {
                    ll_bottom1.setVisibility(View.GONE);
                    ll_bottom2.setVisibility(View.VISIBLE);
                }
                statusColor = 2131099782;
                statusIcon = 2131231145;
                break;
            case 2:
                statusMsg = ResUtil.getString(2131689853);
                statusColor = 2131099780;
                statusIcon = 2131231147;
                break;
            case 3:
                statusMsg = ResUtil.getString(2131689644);
                // At status 3 a SCRAPADMIN token gets the recovery action, which OnClick routes to
                // RecoveryActivity.
                if (UserPermisson.getInstance().getToken().equals("SCRAPADMIN")) {
                    ll_bottom1.setVisibility(View.VISIBLE);
                    tv_bottomContent.setText(ResUtil.getString(2131689683));
                    ll_bottom2.setVisibility(View.GONE);
                }
                statusColor = 2131099735;
                statusIcon = 2131231128;
                break;
            case 4:
                statusMsg = ResUtil.getString(2131689687);
                statusColor = 2131099745;
                statusIcon = 2131231144;
                break;
            default:
                statusColor = 0;
                break;
        }
        tv_typeContent.setText(statusMsg);
        tv_typeContent.setTextColor(getResources().getColor(statusColor));
        tv_typeContent.setBackground(getResources().getDrawable(statusIcon));
    }

    /**
     * Used only for type 26. The icon and colour start from defaults, and statuses 3 and 4 keep
     * them, changing only the text.
     */
    private void updateTotalStatusView(int status) {
        ll_bottom1.setVisibility(View.GONE);
        ll_bottom2.setVisibility(View.GONE);
        String statusMsg = "";
        L.e("xx", "totalStatus " + status);
        //图标
        int statusIcon = 2131231172;
        //颜色
        int statusColor = 2131099782;
        switch (status) {
            case 1:
                statusIcon = 2131231145;
                statusMsg = ResUtil.getString(2131689733);
                break;
            case 2:
                statusMsg = ResUtil.getString(2131689853);
                statusColor = 2131099780;
                statusIcon = 2131231147;
                break;
            case 3:
                statusMsg = ResUtil.getString(2131689640);
                // At status 3 SCRAPADMIN gets the same recovery action as in the scrap method,
                // with a different badge text.
                if (UserPermisson.getInstance().getToken().equals("SCRAPADMIN")) {
                    ll_bottom1.setVisibility(View.VISIBLE);
                    tv_bottomContent.setText(ResUtil.getString(2131689683));
                    ll_bottom2.setVisibility(View.GONE);
                }
                break;
            case 4:
                statusMsg = ResUtil.getString(2131689687);
                break;
            default:
                statusColor = 0;
                statusIcon = 0;
                break;
        }
        tv_typeContent.setText(statusMsg);
        tv_typeContent.setTextColor(getResources().getColor(statusColor));
        tv_typeContent.setBackground(getResources().getDrawable(statusIcon));

    }


    /**
     * The applicant image block is shown and its tip hidden before the tiles are added.
     */
    private void showApplyImages(FlowLayout flowLayout, List<String> applyImgeList) {
        pic_ll.setVisibility(View.VISIBLE);
        img_tip_tv.setVisibility(View.GONE);
        showImages(flowLayout, applyImgeList);
    }


    private void showRecycleImages(FlowLayout flowLayout, List<String> imageList) {
        // When CollectionsUtils reports the list as empty, the whole recycle block is hidden and
        // no tiles are built.
        if (CollectionsUtils.isEmpty(imageList)) {
            ll_recyPic.setVisibility(View.GONE);
            return;
        }
        ll_recyPic.setVisibility(View.VISIBLE);
        showImages(flowLayout, imageList);
    }

    /**
     * Clears old tiles first, because every detail reload calls this again. It then adds one
     * rounded, non-deletable tile per URL.
     */
    private void showImages(FlowLayout flowLayout, final List<String> imageList) {
        flowLayout.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            View userHead = LayoutInflater.from(this).inflate(2131493053, null, false);
            ImageView icon = userHead.findViewById(2131296602);
            ImageView delete = userHead.findViewById(2131296590);
            delete.setVisibility(View.GONE);
            GlideUtil.setRoundedImage(this, imageList.get(i), icon, 2131230988, 20);
            flowLayout.addView(userHead);
            // Copies the loop index into a local the listener can capture, so each tile opens its
            // own URL.
            int finalI = i;
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-item list holding only the tapped image, with the same
                    // URL for the original and the thumbnail.
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(imageList.get(finalI));
                    imageInfo.setThumbnailUrl(imageList.get(finalI));
                    imageInfos.add(imageInfo);
                    PicShowUtil.showPictures(imageInfos, mContext);
                }
            });
        }
    }

}
