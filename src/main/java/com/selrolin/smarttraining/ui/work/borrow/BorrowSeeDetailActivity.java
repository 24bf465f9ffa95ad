/*
 * Shows the detail of one asset, identified by the intent's "id" extra, as label and value rows
 * added to llParent. init requests the detail through AssetsDetailAction, whose result arrives in
 * showAssetDetail. fillAssetsMap turns that result into nine rows; the image field gets an image
 * row. It also copies part of the asset into a ResultBean stored in resultBeanMap under the asset
 * id. The apply button sends that map to BorrowApplyActivity; the button is hidden unless the
 * intent's "status" extra is 1.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.AssetsDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AssetsDetailView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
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

public class BorrowSeeDetailActivity extends UserBaseActivity implements AssetsDetailView {


    /**
     * Hidden in init unless the launching intent passed status 1.
     */
    @BindView(R.id.tv_applyBorrow)
    TextView tvApplyBorrow;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Request parameters; holds only the asset id.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Entries are added by fillAssetsMap and never removed, so each call adds nine more rows.
     */
    private List<AssetsBean> assetsList = new ArrayList<>();
    /**
     * Keyed by asset id; a second bean with the same id replaces the first.
     */
    Map<Integer, BorrowListDto.DataBean.PageBean.ResultBean> resultBeanMap = new HashMap<>();

    /**
     * 0 when the intent has no "id" extra.
     */
    private int id;

    @Override
    protected BaseAction createAction() {

        return createAssetsDetailAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        initImmersionBar();
    }

    /**
     * Separate factory, so createAction returns the concrete action type that the casts of
     * baseAction expect.
     */
    protected AssetsDetailAction createAssetsDetailAction() {

        return new AssetsDetailAction(this, this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Clears the shared last-click time on every resume.
        IsFastClick.lastClickTime = 0L;
        ((AssetsDetailAction)baseAction).registerEventBus();


    }

    @Override
    protected void onPause() {

        super.onPause();
        ((AssetsDetailAction)baseAction).unregisterEventBus();
    }

    @Override
    protected void initTitlebar() {

        super.initTitlebar();
        mImmersionBar.cm(com.lgc.garylianglib.R.id.top_view).V(false).a(true, 0.2f).bF("BorrowSeeDetailActivity").init();
    }

    @Override
    protected void init() {

        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        // With no network no request is sent and no dialog is shown; the button visibility below
        // is set either way.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            params.put("id", String.valueOf(id));
            ((AssetsDetailAction)baseAction).getAssetsDetail(params);
        }
        // A missing "status" extra reads as 0 and so hides the apply button.
        if (getIntent().getIntExtra("status", 0)!=1){
            tvApplyBorrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorMsg, int code) {

        // Closes the loading dialog, shows the message, and clears the last-click time.
        loadDiss();
        showToast(errorMsg);
        IsFastClick.lastClickTime = 0L;
    }

    /**
     * This callback and the other empty ones below take no action on this screen.
     */
    @Override
    public void showAuditResult(FindAuditDto dto) {

    }

    @Override
    public void showMessage(MsgBeaDto messageDto) {

    }

    @Override
    public void showAssetDetail(AssetsDetailDto dto) {

        // The dialog closes first; rows are built only when both the data and its assets map are
        // present.
        loadDiss();
        if (dto.getData() != null) {
            if (dto.getData().getAssetsMap() != null) fillAssetsMap(dto.getData().getAssetsMap());
        }
    }

    @Override
    public void showAvatar(AvatarDto dto) {

    }

    private void fillAssetsMap(AssetsDetailDto.DataBean.AssetsMapBean assetsMap) {

        Log.d("信息", "setAssetsMapData:  " + assetsMap.toString());
        // Each entry pairs a label string resource with one asset field; the third argument is 1
        // for every entry.
        assetsList.add(new AssetsBean(ResUtil.getString(2131689621), assetsMap.getName(),        1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689632), assetsMap.getCode(),        1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689627), assetsMap.getImage(),       1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689643), assetsMap.getDepartment(),  1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689649), assetsMap.getAreas(),       1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689628), assetsMap.getWorkStation(), 1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689650), assetsMap.getClassify(),    1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689630), assetsMap.getStateCode(),   1));
        assetsList.add(new AssetsBean(ResUtil.getString(2131689631), assetsMap.getModelNum(),    1));
        // The image row is chosen by comparing label text, so any entry whose label equals the
        // image label is shown as an image.
        for (AssetsBean assetsBean : assetsList) {
            if(assetsBean.getName().equals(ResUtil.getString(2131689627))) {
                llParent.addView(createImageRow(assetsBean));
            } else {
                llParent.addView(createTextRow(assetsBean));
            }
        }
        // Only name, code, image, department, area, classify, status and id are copied;
        // workstation, state code and model number are not.
        BorrowListDto.DataBean.PageBean.ResultBean bean = new BorrowListDto.DataBean.PageBean.ResultBean();
        bean.setName(assetsMap.getName());
        bean.setCode(assetsMap.getCode());
        bean.setImage(assetsMap.getImage());
        bean.setDepartment(assetsMap.getDepartment());
        bean.setArea(assetsMap.getAreas());
        bean.setClassify(assetsMap.getClassify());
        bean.setStatus(assetsMap.getStatus());
        bean.setId(assetsMap.getId());
        resultBeanMap.put(bean.getId(), bean);

    }

    private View createTextRow(AssetsBean assetsBean) {

        // Inflated without a parent and then added to llParent by the caller; the divider is
        // hidden and the content text is shown.
        View rowView = LayoutInflater.from(this).inflate(2131493035, null);
        TextView nameTgh = rowView.findViewById(R.id.txt_name);
        TextView contentTgh = rowView.findViewById(R.id.txt_content);
        View divider  = rowView.findViewById(R.id.view_divider);
        divider.setVisibility(View.GONE);
        contentTgh.setVisibility(View.VISIBLE);
        contentTgh.setText(assetsBean.getContent());
        nameTgh.setText(assetsBean.getName());
        return rowView;
    }

    private View createImageRow(AssetsBean assetsBean) {

        View rowView = LayoutInflater.from(this).inflate(2131493029, null);
        TextView nameTgh = rowView.findViewById(R.id.txt_name);
        ImageView contentTgh = rowView.findViewById(R.id.img_profile);
        // Loads the image value of the entry into the image view through GlideUtil.
        GlideUtil.setImage(mContext, assetsBean.getContent(), contentTgh, 2131230910);
        nameTgh.setText(assetsBean.getName());
        return rowView;
    }

    @OnClick({ R.id.back_iv, R.id.tv_applyBorrow })
    void OnClick (View v) {

        // HashMap is Serializable but the Map type is not, so the field is cast before putExtra;
        // the apply screen receives every bean loaded so far.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_applyBorrow:
                Intent intent = new Intent(mContext, BorrowApplyActivity.class);
                intent.putExtra("beanMap", (Serializable)resultBeanMap);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int intiLayout() {

        return 2131492908;
    }
}
