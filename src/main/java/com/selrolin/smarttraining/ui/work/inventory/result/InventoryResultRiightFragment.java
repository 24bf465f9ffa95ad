/*
 * Shows one asset's details as a vertical list of label and value rows inside dataLl. A caller
 * passes either an AssetsDetailDto to bindAssetsDetail or an InventoryResultDto to
 * bindInventoryResult. Both methods copy the same nineteen fields into a list of AssetsBean, clear
 * dataLl and inflate one row per entry, using an image row for the picture entry and text rows for
 * the rest. The inflated root is cached in the view field and reused when the fragment's view is
 * recreated, and each onCreateView binding is stored in unbinder and released in onDestroyView.
 * The bind methods may run only while dataLl is bound, between onCreateView and onDestroyView.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.InventoryResultDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryResultRiightFragment extends UserBaseFragment {

    @BindView(R.id.data_ll)
    LinearLayout dataLl;

    /**
     * Holds the binding from the latest onCreateView; onDestroyView unbinds it, and unbinding the
     * same object a second time throws.
     */
    Unbinder unbinder;

    /**
     * Root view inflated once and kept across view destruction, so later onCreateView calls return
     * the same rows that were last bound.
     */
    View view;
    int position = 0;
    /**
     * Rebuilt from scratch by each bind call, so it keeps only the most recent asset's entries.
     */
    private List<AssetsBean> assetBeans = new ArrayList<>();

    /**
     * The arguments are an empty Bundle; the asset data arrives later through the bind methods,
     * not through arguments.
     */
    public static InventoryResultRiightFragment newInstance() {
        InventoryResultRiightFragment inventoryResultRiightFragment = new InventoryResultRiightFragment();
        Bundle bundle = new Bundle();
        inventoryResultRiightFragment.setArguments(bundle);
        return inventoryResultRiightFragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        this.fragmentVisible = isVisible;
    }

    boolean fragmentVisible = false;

    /**
     * Runs init, initView and loadView in that order; init and loadView here only delegate to the
     * superclass.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills the superclass fields mContext, which createImageRow passes to image loading, and
        // mActivity.
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, the first binding and the immersion bar setup happen only on the first call;
        // later calls reuse the cached view, so the bar is not configured again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_right, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar
                    .a(true, 0.2f)
                    .init();
        }
        // Binds on every call, including when the cached view is reused, so dataLl points into the
        // returned view and the stored unbinder is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static timestamp in IsFastClick each time the fragment resumes.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * Requires getData() and getAssetsMap() to be non-null, or the first line throws
     * NullPointerException. Rows appear in the fixed order of the list below. For example, a
     * getBorrow() of 1 shows the first borrow text, while 0 or any other value shows the second;
     * the same rule applies to getMaintain().
     */
    public void bindAssetsDetail(AssetsDetailDto assetsDetailDto){
        final AssetsDetailDto.DataBean.AssetsMapBean assetsMapBean = assetsDetailDto.getData().getAssetsMap();
        // Clearing first makes repeated calls replace the previous asset's rows instead of
        // appending to them.
        dataLl.removeAllViews();
        assetBeans = new ArrayList<>();
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_name), assetsMapBean.getName(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_code), assetsMapBean.getCode(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_pic_path), assetsMapBean.getImage(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.dep_name), assetsMapBean.getDepartment(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_area_name), assetsMapBean.getAreas(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.work_station_name), assetsMapBean.getWorkStation(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.classify_name), assetsMapBean.getClassify(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.admin_name), assetsMapBean.getAdmin(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_state), assetsMapBean.getStateCode(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.model), assetsMapBean.getModelNum(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_buy_time), assetsMapBean.getBuyTime(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_price), String.valueOf(assetsMapBean.getPrice()), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_sup), assetsMapBean.getSupplier(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_mak), assetsMapBean.getManufacturer(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_get_way_name), assetsMapBean.getGetWay(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_borrow_name), assetsMapBean.getBorrow()==1?"可借用":"不可借用", 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_need_care_name), assetsMapBean.getMaintain()==1?"可保养":"不可保养", 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_need_check), String.valueOf(assetsMapBean.getPeriod()), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_explain), assetsMapBean.getContent(), 1));

        // Only the entry whose label equals the literal compared below gets an image row, with its
        // content used as the image source. The explanation entry, last in the list, gets a text
        // row without a divider, and every other entry gets a text row with one.
        for (AssetsBean assetBean : assetBeans) {
            if (assetBean.getName().equals("资产图片")) {
                dataLl.addView(createImageRow(assetBean));
            }else {
                if(assetBean.getName().equals(ResUtil.getString(R.string.asset_explain))){
                    dataLl.addView(createRow(assetBean,false));
                }else {
                    dataLl.addView(createRow(assetBean,true));
                }
            }

        }
    }

    /**
     * Uses the same row list and layout rules as bindAssetsDetail but reads from
     * getData().getAssetsDTO(); the area value comes from getArea rather than getAreas.
     */
    public void bindInventoryResult(InventoryResultDto inventoryResultDto) {
        final InventoryResultDto.DataBean.AssetsDTOBean assetsMapBean = inventoryResultDto.getData().getAssetsDTO();
        dataLl.removeAllViews();
        assetBeans = new ArrayList<>();
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_name), assetsMapBean.getName(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_code), assetsMapBean.getCode(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.confirm_asset_pic_path), assetsMapBean.getImage(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.dep_name), assetsMapBean.getDepartment(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_area_name), assetsMapBean.getArea(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.work_station_name), assetsMapBean.getWorkStation(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.classify_name), assetsMapBean.getClassify(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.admin_name), assetsMapBean.getAdmin(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_state), assetsMapBean.getStateCode(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.model), assetsMapBean.getModelNum(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_buy_time), assetsMapBean.getBuyTime(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_price), String.valueOf(assetsMapBean.getPrice()), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_sup), assetsMapBean.getSupplier(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_mak), assetsMapBean.getManufacturer(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_get_way_name), assetsMapBean.getGetWay(), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_borrow_name), assetsMapBean.getBorrow()==1?"可借用":"不可借用", 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_need_care_name), assetsMapBean.getMaintain()==1?"可保养":"不可保养", 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_need_check), String.valueOf(assetsMapBean.getPeriod()), 1));
        assetBeans.add(new AssetsBean(ResUtil.getString(R.string.asset_explain), assetsMapBean.getContent(), 1));
        for (AssetsBean assetBean : assetBeans) {
            if (assetBean.getName().equals("资产图片")) {
                dataLl.addView(createImageRow(assetBean));
            }else {
                if(assetBean.getName().equals(ResUtil.getString(R.string.asset_explain))){
                    dataLl.addView(createRow(assetBean,false));
                }else {
                    dataLl.addView(createRow(assetBean,true));
                }
            }
        }
    }

    /**
     * Inflates one text row with no parent, so the row takes default layout parameters when
     * dataLl.addView adds it; the selector icon is hidden, the value text is forced visible, and
     * needLine false hides the divider view.
     */
    private View createRow(AssetsBean assetBean,boolean needLine) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_confirm_input_asset_option, null);
        TextView nameTv = (TextView) mView.findViewById(R.id.name_tv);
        TextView valueTv = (TextView) mView.findViewById(R.id.value_tv);
        mView.findViewById(R.id.select_iv).setVisibility(View.GONE);
        valueTv.setVisibility(View.VISIBLE);
        valueTv.setText(assetBean.getContent());
        nameTv.setText(assetBean.getName());
        mView.findViewById(R.id.line_view).setVisibility(needLine?View.VISIBLE:View.GONE);
        return mView;
    }

    /**
     * Builds a row whose value is an image: the entry's content string, the ImageView and the
     * icon_depar_propert mipmap are handed to GlideUtil.setImage together with mContext, which
     * onAttach sets.
     */
    private View createImageRow(AssetsBean assetBean) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.inventory_item_image, null);
        TextView nameTv = (TextView) mView.findViewById(R.id.name_tv);
        ImageView valueTv = (ImageView) mView.findViewById(R.id.value_iv);
        GlideUtil.setImage(mContext,assetBean.getContent(),valueTv,R.mipmap.icon_depar_propert);
        nameTv.setText(assetBean.getName());
        return mView;
    }

    @Override
    protected BaseAction getAction() {
        return null;
    }

    /**
     * Unbinds the binding from the latest onCreateView, which nulls dataLl, so the bind methods
     * must not be called again until the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
