/*
 * Lists supplier quotes, each row showing supplier, contact and phone, an optional total, a nested
 * goods list and a status label. convert clears the goods layout, then inflates one child per
 * goods entry. The status code sets the label's text and style and decides whether the tv_status
 * button appears. That button is registered as a child click, so taps on it reach the adapter's
 * item-child click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.consume.OfferDetailDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class OfferDetailAdapter extends BaseQuickAdapter<OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean, BaseViewHolder> {

    public OfferDetailAdapter(@Nullable List<OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean> data) {
        super(R.layout.item_offer_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean item) {
        helper.setText(R.id.tv_supplier_name, item.getSupplier());
        // Contact and phone follow the contact label, separated by three spaces.
        helper.setText(R.id.tv_supplier_info, ResUtil.getString(R.string.string_contact_txt) + item.getContact() + "   " + item.getPhone());

        TextView totalPriceView = helper.getView(R.id.tv_total_price);
        // A total of zero hides the view, though its text is still set.
        totalPriceView.setVisibility(item.getTotalPrice() == 0 ? View.GONE : View.VISIBLE);
        totalPriceView.setText(ResUtil.getString(R.string.string_money_txt) + item.getTotalPrice());
        // 供应商商品数据源
        List<OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean.ConsumePurchaseGoodsListBean> consumePurchaseGoodsList = item.getConsumePurchaseGoodsList();
        LinearLayout layoutView = helper.getView(R.id.ll_layout);
        // Without this, a reused row would keep the previous item's goods and add the new ones
        // after them.
        layoutView.removeAllViews();
        // Appends one child per goods entry to the cleared layout. The goods
        // list must be non-null.
        addGoodsViews(layoutView, consumePurchaseGoodsList);

        helper.addOnClickListener(R.id.tv_status);
        TextView statusView = helper.getView(R.id.tv_status);
        setStatusView(item.getStatus(), helper, statusView);
    }

    /**
     * Goods views are inflated with no parent, so layout params on the root of view_add_goods are
     * ignored and the LinearLayout's defaults apply. A zero price or total shows as "-"; for
     * example, price 0 and total 12 show "-" and "12".
     */
    private void addGoodsViews(LinearLayout layout, List<OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean.ConsumePurchaseGoodsListBean> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean.ConsumePurchaseGoodsListBean bean = goodsList.get(i);
            View goodsView = LayoutInflater.from(mContext).inflate(R.layout.view_add_goods, null);
            TextView goodsNameView = goodsView.findViewById(R.id.tv_goods_name);
            goodsNameView.setText(bean.getConsumeName());
            TextView numView = goodsView.findViewById(R.id.tv_num);
            numView.setText(bean.getNum() + "");
            TextView priceView = goodsView.findViewById(R.id.tv_price);
            priceView.setText(bean.getPrice() == 0 ? "-" : String.valueOf(bean.getPrice()));
            TextView totalPriceView = goodsView.findViewById(R.id.tv_goods_total_price);
            totalPriceView.setText(bean.getTotalPrice() == 0 ? "-" : String.valueOf(bean.getTotalPrice()));
            layout.addView(goodsView);
        }
    }

    private void setStatusView(int status, BaseViewHolder helper, TextView statusView) {
        // Statuses 2 through 5 use these defaults, and status 6 swaps in its own background and
        // orange text.
        int bgId = R.drawable.bg_course_manage_item_end_1;
        int colorId = R.color.color_status_text;
        String statusTxt = "";
        // The tv_status button stays hidden unless status is 4 (string_modify_apply).
        statusView.setVisibility(View.GONE);
        switch (status) {
            case 2:
                statusTxt = ResUtil.getString(R.string.string_wait_offer);
                break;
            case 3:
                statusTxt = ResUtil.getString(R.string.string_offered);
                break;
            case 4:
                statusTxt = ResUtil.getString(R.string.string_modify_apply);
                statusView.setVisibility(View.VISIBLE);
                break;
            case 5:
                statusTxt = ResUtil.getString(R.string.string_revoked_txt);
                break;
            case 6:
                statusTxt = ResUtil.getString(R.string.string_more_modify_apply);
                bgId = R.drawable.bg_more_modify_status;
                colorId = R.color.color_FF6D00;
                break;
            default:
                // Unknown statuses get empty text and a background resource of 0, which removes
                // the background.
                bgId = 0;
                colorId = 0;
                break;
        }
        helper.setText(R.id.view_status, statusTxt);
        helper.setTextColor(R.id.view_status, ResUtil.getColor(colorId));
        helper.setBackgroundRes(R.id.view_status, bgId);
    }
}
