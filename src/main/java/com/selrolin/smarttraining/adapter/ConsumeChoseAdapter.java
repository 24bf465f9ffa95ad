/*
 * Binds consumable entries to item_consume_chose rows showing name, type code, consume code and
 * total money prefixed with a yuan sign. Each row also shows a choose or unchoose icon read from
 * the item's choose flag.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ConsumeDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class ConsumeChoseAdapter extends BaseQuickAdapter<ConsumeDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public ConsumeChoseAdapter(@Nullable List<ConsumeDto.DataBean.PageBean.ResultBean> data) {
        super(R.layout.item_consume_chose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_consume_name, item.getConsumeName());
        // Appending an empty string turns the code into text, so a numeric code is passed to
        // setText as text rather than as a string resource id.
        helper.setText(R.id.tv_consume_type, item.getTypeCode()+"");
        helper.setText(R.id.tv_consume_code, item.getConsumeCode()+"");

        helper.setText(R.id.tv_consume_money, "￥"+item.getTotalMoney());

        ImageView statusView = helper.getView(R.id.iv_selector);
        statusView.setImageDrawable(ResUtil.getDrawable(item.isChoose()?R.drawable.icon_item_choose:R.drawable.icon_item_unchoose));
    }
}
