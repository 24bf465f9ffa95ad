/*
 * Binds inventory items to rows with code, name, department, area, model, unit, category and
 * image, plus a status label and an optional action bar. Which action is offered depends on three
 * values together: the item's own status, the adapter-wide status field, and the type given at
 * construction. The error_tv id is registered as a child click, so the adapter's child-click
 * listener gets the taps on the action text.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.InventoryDetailsDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class InventoryDetailsAdapter extends BaseQuickAdapter<InventoryDetailsDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Adapter-wide status set in the constructor or by setStatus; applyStatus reads it through
     * this.status, separately from the item's own status, which it receives as a parameter.
     */
    private int status;
    private int type;

    public InventoryDetailsAdapter(int status, int type, Context context) {
        super(R.layout.item_inventory_details);
        this.status = status;
        this.type = type;
        this.mContext = context;
    }

    /**
     * Changes the status used by rows bound from now on; rows already on screen show it only after
     * they are bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryDetailsDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.inventory_title_tv, item.getCode());

        helper.setText(R.id.name_tv, item.getName());

        helper.setText(R.id.department_tv, item.getDepartment() + "");

        helper.setText(R.id.address_tv, item.getArea() + "");

        helper.setText(R.id.goods_model_num_tv, item.getModelNum() + "");

        helper.setText(R.id.unit_tv, item.getUnit() + "");

        helper.setText(R.id.cate_tv, item.getClassify() + "");

        ImageView img = helper.getView(R.id.goods_iv);

        GlideUtil.setImage(mContext, item.getImage(), img, R.drawable.ic_no_goods);


        // Uses the item's status, not the adapter's.
        applyStatus(item.getStatus(), helper, item);

        helper.addOnClickListener(R.id.error_tv);
    }

    private void applyStatus(int status, BaseViewHolder helper, InventoryDetailsDto.DataBean.PageBean.ResultBean item) {
        String state = "";
        LinearLayout mSureLl = helper.getView(R.id.sure_ll);

        // The action bar and divider are hidden first, so a reused row shows them only when the
        // branch below turns them on again.
        mSureLl.setVisibility(View.GONE);

        View mErrorView = helper.getView(R.id.line_view);
        mErrorView.setVisibility(View.GONE);
        switch (status) {
            case 1:
                state = mContext.getString(R.string.inventory_state_wait);
                break;

            case 2:
                state = mContext.getString(R.string.pd);
                break;

            case 3:
                state = mContext.getString(R.string.ing);
                // For item status 3 with type 51, the in-progress tip is shown only when the
                // adapter status is 1.
                if (type == 51) {

                    if (this.status == 1) {
                        mErrorView.setVisibility(View.VISIBLE);
                        mSureLl.setVisibility(View.VISIBLE);
                        helper.setText(R.id.error_tv, mContext.getString(R.string.inventory_tip_handle_ing));
                    }
                } else {
                    // With any other type, the confirm tip needs adapter status 2 and an item
                    // whose isTong is 0; for example adapter status 2 with isTong 1 leaves the bar
                    // hidden.
                    if (this.status == 2&& item.getIsTong() == 0) {
                        mErrorView.setVisibility(View.VISIBLE);
                        mSureLl.setVisibility(View.VISIBLE);
                        helper.setText(R.id.error_tv, mContext.getString(R.string.inventory_tip_confirm));
                    }
                }
                break;
            case 4:
                state = mContext.getString(R.string.ed);
                // Item status 4 shows its tip only for type 51 with adapter status 1. Any item
                // status outside 1 to 4 leaves the status text empty and the bar hidden.
                if (type == 51) {

                    if (this.status == 1) {
                        mErrorView.setVisibility(View.VISIBLE);
                        mSureLl.setVisibility(View.VISIBLE);
                        helper.setText(R.id.error_tv, mContext.getString(R.string.inventory_tip_handle_ed));
                    }
                }
                break;
        }
        helper.setText(R.id.status_tv, state);
        helper.setTextColor(R.id.status_tv, ResUtil.getColor(R.color.text_color_000000));

    }
}
