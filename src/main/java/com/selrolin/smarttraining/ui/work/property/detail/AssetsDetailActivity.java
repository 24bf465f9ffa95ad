/*
 * Shows the details of one asset, fetched by the id passed in the intent, and offers buttons that
 * open editing and apply screens for it. init reads the id and scan status, then asks
 * AssetsDetailAction for the detail, and the response comes back into showAssetDetail, or onError
 * on failure. showAssetsMap rebuilds the label/value rows in ll_parent, keeps a copy of the asset
 * for the report-loss screen, and sets button visibility from the scan status. The action is
 * registered in onResume and unregistered in onPause, and a resume re-requests the detail when the
 * static needRefresh flag is set. OnClick either finishes or starts another screen, mostly with
 * the asset id attached.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AssetsDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.impl.AssetsDetailView;
import com.selrolin.smarttraining.ui.work.property.apply.AssetsScrapMaintanApplyActivity;
import com.selrolin.smarttraining.ui.work.property.apply.ScrapApplyActivity;
import com.selrolin.smarttraining.ui.work.property.edit.EditAssetsMainActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsDetailActivity extends UserBaseActivity implements AssetsDetailView {
    //资产详情

    @BindView(2131297113)
    TextView tvEdit;
    @BindView(2131296318)
    LinearLayout bottomAssetsLl;
    @BindView(2131296720)
    LinearLayout ll_parent;//资产内容

    private int id;// 资产id
    /**
     * Read from the intent extra of the same name in init; -1 is also the default when that extra
     * is absent, and the value picks the branch in showAssetsMap.
     */
    private int scanStatus = -1;//扫描二维码状态
    /**
     * Only ever holds the "id" key, put in init; refreshes from onResume reuse this same map.
     */
    private Map<String, String> requestParams = new HashMap<>();//请求参数
    /**
     * Replaced on each showAssetsMap, one label/value row per displayed field.
     */
    private List<AssetsBean> assetsInfoList = new ArrayList<>();// 资产内容
    /**
     * Last loaded asset, passed to the edit screen; null until the first detail with an assets map
     * arrives.
     */
    private AssetsDetailDto.DataBean.AssetsMapBean assetsMap;
    /**
     * Static, so it is shared by every instance and outlives this activity; onResume reads it and
     * resets it.
     */
    public static boolean needRefresh = false;
    /**
     * Keyed by asset id, so reloading the same asset replaces its entry instead of adding a second
     * one.
     */
    Map<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> beanMap = new HashMap<>();//报损申请传进去的固资信息

    @Override
    protected BaseAction createAction() {
        return newAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only a weak reference, so the stack does not keep a finished activity
        // reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initAfterCreate();
    }

    protected AssetsDetailAction newAction() {
        return new AssetsDetailAction(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroing the shared static timestamp means any interval check against it treats the next
        // click as far from the last one; onError does the same.
        IsFastClick.lastClickTime = 0;

        ((AssetsDetailAction) action).registerSelf();

        // The flag is cleared before the network check, so if the device is offline the pending
        // refresh is dropped and not retried on a later resume.
        if (needRefresh) {
            needRefresh = false;
            if (CheckNetwork.checkNetwork(AssetsDetailActivity.this)) {
                ((AssetsDetailAction) action).getAssetsDetail(requestParams);
            }
        }
    }

    @Override
    protected void onPause() {
        // Paired with registerSelf in onResume, so the action is registered only while this screen
        // is in the foreground.
        super.onPause();
        ((AssetsDetailAction) action).unregisterSelf();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Configures the base class's mImmersionBar anchored on R.id.top_view; init() at the end
        // of the chain applies the settings.
        mImmersionBar.cm(R.id.top_view).V(false)
                .a(true, 0.2f).bF("AssetsDetailActivity").init();
    }

    @Override
    public int intiLayout() {
        return 2131492898;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        // Falls back to 0 when the extra is missing; this value is sent as the request id and also
        // passed on to the apply screens.
        id = getIntent().getIntExtra("id", 0);
        //添加传入参数
        scanStatus = getIntent().getIntExtra("scanStatus", -1);

        // Only when the check passes are the loading dialog shown and the id put into
        // requestParams; otherwise nothing is requested and the map stays empty for any later
        // refresh.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();

            requestParams.put("id", String.valueOf(id));

            ((AssetsDetailAction) action).getAssetsDetail(requestParams);
        }
    }


    @Override
    public void onError(String message, int code) {
        // Dismisses the loading dialog opened in init so a failed request does not leave it on
        // screen.
        loadDiss();
        showToast(message);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showAvatar(AvatarDto avatarDto) {
    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
    }

    @Override
    public void showAuditResult(FindAuditDto findAuditDto) {
    }

    @Override
    public void showAssetDetail(AssetsDetailDto assetsDetailDto) {
        loadDiss();

        // Both levels are null-checked; a response missing either one only dismisses the dialog
        // and leaves the previous rows on screen.
        if (assetsDetailDto.getData() != null && assetsDetailDto.getData().getAssetsMap() != null) {
            showAssetsMap(assetsDetailDto.getData().getAssetsMap());
        }
    }

    //资产内容
    private View createAssetRow(AssetsBean assetBean) {
        // Inflated without a parent; addView in showAssetsMap attaches it afterwards.
        View view = LayoutInflater.from(this).inflate(2131493035, null);

        TextView tvName = (TextView) view.findViewById(2131297169);
        TextView tvContent = (TextView) view.findViewById(2131297088);
        View etContent = view.findViewById(2131296485);
        // The row layout holds both an edit field and a text view; a read-only row hides the edit
        // field and shows the text.
        etContent.setVisibility(View.GONE);

        tvName.setText(assetBean.getName());
        tvContent.setVisibility(View.VISIBLE);
        // Content that StringUtil.isEmpty reports as empty shows as "--"; for example, an asset
        // with no supplier gets a "--" supplier row.
        tvContent.setText(StringUtil.isEmpty(assetBean.getContent()) ? "--" : assetBean.getContent());

        return view;
    }

    //资产内容的图片
    private View createImageRow(AssetsBean imgBean) {
        View view = LayoutInflater.from(this).inflate(2131493029, null);

        TextView tvImgName = (TextView) view.findViewById(2131297169);
        ImageView ivImg = (ImageView) view.findViewById(2131296599);

        // The row's content is handed to GlideUtil as the image source, with resource 2131230910
        // as the last argument.
        GlideUtil.setImage(mContext, imgBean.getContent(), ivImg, 2131230910);
        tvImgName.setText(imgBean.getName());

        return view;
    }


    private void showAssetsMap(AssetsDetailDto.DataBean.AssetsMapBean assetsMapBean) {
        // Clears the old rows and list first, so a refresh replaces the content instead of
        // appending a second copy.
        ll_parent.removeAllViews();
        assetsInfoList = new ArrayList<>();
        assetsMap = assetsMapBean;

        // Twenty rows in a fixed order, each with type 1; labels come from string resources and
        // values straight from the bean.
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689621), assetsMapBean.getName(), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689632), assetsMapBean.getCode(), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689627), assetsMapBean.getImage(), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689643), assetsMapBean.getDepartment(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689649), assetsMapBean.getAreas(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689628), assetsMapBean.getWorkStation(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689650),assetsMapBean.getClassify(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689629),assetsMapBean.getAdmin(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689630),assetsMapBean.getStateCode(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689631),assetsMapBean.getModelNum(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689633),assetsMapBean.getBuyTime(),1));
        // Price and period go through String.valueOf, which never returns empty text, so these
        // rows never fall back to "--".
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689634),String.valueOf(assetsMapBean.getPrice()),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689635),assetsMapBean.getSupplier(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689636),assetsMapBean.getManufacturer(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689637),assetsMapBean.getGetWay(),1));
        // Borrow and maintain are flags: exactly 1 picks the first string resource and any other
        // value, such as 0 or 2, picks the second.
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689651),
                ResUtil.getString(assetsMapBean.getBorrow() == 1 ? 2131689659 : 2131689660), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689652),
                ResUtil.getString(assetsMapBean.getMaintain() == 1 ? 2131689676 : 2131689677), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689638), String.valueOf(assetsMapBean.getPeriod()), 1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689603), assetsMapBean.getLoss(),1));
        assetsInfoList.add(new AssetsBean(ResUtil.getString(2131689639), assetsMapBean.getContent(),1));

        // Copies the asset into the list-item type the report-loss screen expects; its id is also
        // the map key.
        PropertyManagerDto.DataBean.PageBean.ResultBean resultBean = new PropertyManagerDto.DataBean.PageBean.ResultBean();
        resultBean.setId(assetsMapBean.getId());
        resultBean.setName(assetsMapBean.getName());
        resultBean.setCode(assetsMapBean.getCode());
        resultBean.setImage(assetsMapBean.getImage());
        resultBean.setDepartment(assetsMapBean.getDepartment());
        resultBean.setArea(assetsMapBean.getAreas());
        resultBean.setWorkStation(assetsMapBean.getWorkStation());
        resultBean.setClassify(assetsMapBean.getClassify());
        resultBean.setAdmin(assetsMapBean.getAdmin());
        resultBean.setStateCode(assetsMapBean.getStateCode());
        resultBean.setModelNum(assetsMapBean.getModelNum());
        resultBean.setBuyTime(assetsMapBean.getBuyTime());
        resultBean.setPrice(assetsMapBean.getPrice());
        resultBean.setSupplier(assetsMapBean.getSupplier());
        resultBean.setManufacturer(assetsMapBean.getManufacturer());
        resultBean.setGetWay(assetsMapBean.getGetWay());
        resultBean.setBorrow(assetsMapBean.getBorrow());
        resultBean.setMaintain(assetsMapBean.getMaintain());
        resultBean.setPeriod(assetsMapBean.getPeriod());
        resultBean.setContent(assetsMapBean.getContent());

        beanMap.put(assetsMapBean.getId(), resultBean);

        L.e("scanStatus","scanStatus  " + scanStatus);

        //根据扫描状态控制编辑按钮和底部按钮的显示
        if (scanStatus == -1 ) {//不是通过扫描二维码进来的
            //显示编辑按钮
            if (assetsMapBean.getStatus() == 1) {
                // With scanStatus -1 only an asset whose status is 1 shows both views; for any
                // other status neither is touched, so both keep whatever visibility they already
                // have.
                tvEdit.setVisibility(View.VISIBLE);
                bottomAssetsLl.setVisibility(View.VISIBLE);
            }
        }else if (scanStatus == 1 ){
            // scanStatus 1 shows only the edit button; the bottom bar keeps its current
            // visibility.
            tvEdit.setVisibility(View.VISIBLE);
        }else if (scanStatus == 2){
            tvEdit.setVisibility(View.VISIBLE);
            bottomAssetsLl.setVisibility(View.VISIBLE);
        }else{
            // Any other scanStatus, for example 0 or 3, hides both the edit button and the bottom
            // bar.
            tvEdit.setVisibility(View.GONE);
            bottomAssetsLl.setVisibility(View.GONE);
        }

        //动态添加布局
        for (AssetsBean info : assetsInfoList) {
            // Rows are told apart by label text: only a row whose name equals this literal becomes
            // an image row, so the label resource used for the image row must produce exactly this
            // text.
            if (info.getName().equals("资产图片")) {
                ll_parent.addView(createImageRow(info));
            } else {
                ll_parent.addView(createAssetRow(info));
            }
        }
    }

    @OnClick({2131296589, 2131297113, 2131297261, 2131297159, 2131297210})
    void OnClick(View view) {
        // Cases that break reach the shared tail, which adds the "id" extra and starts the intent;
        // cases that return have already finished or started their own screen.
        Intent intent = null;

        switch (view.getId()) {
            case 2131296589:
                finish();
                return;
            case 2131297113:// 编辑
                intent = new Intent(this, EditAssetsMainActivity.class);
                intent.putExtra("title", ResUtil.getString(2131689658));
                // Sends the last loaded asset; if the detail has not arrived yet this extra is
                // null.
                intent.putExtra("assetsMapDto", assetsMap);
                intent.putExtra("isEdit", true);
                break;
            case 2131297261:
                intent = new Intent(this, AssetsScrapMaintanApplyActivity.class);
                intent.putExtra("title", ResUtil.getString(2131689623));
                // Both apply buttons open the same screen with type 2 and differ only in their
                // title and second title.
                intent.putExtra("type", 2);
                intent.putExtra("secondTitle", ResUtil.getString(2131689611));
                break;
            case 2131297159://报损申请
                Intent intent1 = new Intent(mContext, ScrapApplyActivity.class);
                // The cast works because beanMap is a HashMap, which is Serializable; this case
                // returns early and sends no "id" extra.
                intent1.putExtra("beanMap", (Serializable) beanMap);
                startActivity(intent1);
                return;
            case 2131297210:
                intent = new Intent(this, AssetsScrapMaintanApplyActivity.class);
                intent.putExtra("title", ResUtil.getString(2131689654));
                intent.putExtra("type", 2);
                intent.putExtra("secondTitle", ResUtil.getString(2131689679));
                break;
        }

        intent.putExtra("id", id);
        startActivity(intent);
    }


}
