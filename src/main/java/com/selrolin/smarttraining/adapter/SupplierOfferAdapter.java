/*
 * Lets a supplier enter a unit price for each purchase line. Each row shows the quantity and the
 * line total, and its EditText writes the typed price back into the item. Every bind and every
 * accepted edit recomputes the order total over all of mData and writes it to the TextView given
 * at construction. buildOfferList turns the entered prices into offer entries, or returns an empty
 * list if any line lacks a positive price.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.model.supplier.OfferDto;
import com.lgc.garylianglib.util.data.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierOfferAdapter extends BaseQuickAdapter<SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean, BaseViewHolder> {
    /**
     * Rebuilt from zero on each updateTotal call.
     */
    private double totalPrice;
    TextView priceTv;

    public SupplierOfferAdapter(@Nullable List<SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean> data, Context context, TextView orderMoneyTv) {
        super(2131493066, data);
        mContext = context;
        this.priceTv = orderMoneyTv;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean item) {
        helper.setText(R.id.trainingTv, item.getConsumeName());
        helper.setText(R.id.releaseTimeTv, item.getNum() + "");
        // The line total is userPrice times num; for example, price 12.5 and quantity 4 shows 50,
        // formatted by PriceUtils.
        helper.setText(R.id.offerPriceTv, mContext.getString(2131690406) + PriceUtils.formatPrice((item.getUserPrice() * item.getNum())));

        // Sums over every item, not just this one, so binding any row refreshes the whole order
        // total.
        updateTotal();

        EditText editText = (EditText) helper.getView(R.id.editText);
        // A watcher is added on every bind and the one from the previous bind is removed, so a
        // reused field updates only its current item.
        Object oldWatcher = editText.getTag(R.id.editText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field sets the price to 0, so this line's amount drops out of the
                    // line text and the total.
                    if (s.toString().length() == 0) {
                        item.setUserPrice(0.0);
                        helper.setText(R.id.offerPriceTv, mContext.getString(2131690406) + PriceUtils.formatPrice(0.0));
                        updateTotal();

                    } else {
                        // Text that is not a number makes parseDouble throw before anything
                        // changes. The catch then ends the update, leaving the previous price,
                        // line text and total as they were.
                        item.setUserPrice(Double.parseDouble(s.toString()));
                        helper.setText(R.id.offerPriceTv, mContext.getString(2131690406) + PriceUtils.formatPrice((item.getUserPrice() * item.getNum())));
                        updateTotal();
                    }
                } catch (Exception e) {

                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The watcher is stored under the editText id tag, so the next bind of this field can find
        // and remove it.
        editText.setTag(R.id.editText, watcher);

    }

    /**
     * Adds num times userPrice for each item; for example, lines of 2 × 10.0 and 3 × 5.0 give
     * 35.0.
     */
    public void updateTotal() {
        totalPrice = 0.0;
        for (int i = 0; i < mData.size(); i++) {
            SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean item = mData.get(i);
            totalPrice += item.getNum() * item.getUserPrice();
        }
        priceTv.setText(PriceUtils.formatPrice(totalPrice));
    }

    /**
     * 构建报价列表
     */
    public List<OfferDto.OfferListBean> buildOfferList() {
        List<OfferDto.OfferListBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean item = mData.get(i);
            // A single item priced zero or below voids the whole result. Callers therefore get an
            // empty list both when mData is empty and when any price is missing.
            if (item.getUserPrice() <= 0) {
                return new ArrayList<>();
            }
            OfferDto.OfferListBean bean = new OfferDto.OfferListBean();
            bean.setId(item.getId());
            bean.setPrice(item.getUserPrice());
            list.add(bean);
        }
        return list;
    }

}
