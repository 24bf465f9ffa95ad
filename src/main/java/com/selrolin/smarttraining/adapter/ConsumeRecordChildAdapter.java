/*
 * Binds each consumable inside a record's nested list to a row showing its name and a labelled
 * quantity.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ConsumeRecordDto;

public class ConsumeRecordChildAdapter extends BaseQuickAdapter<ConsumeRecordDto.DataBean.PageBean.ResultBean.ConsumeListBean, BaseViewHolder> {

    Context context;

    public ConsumeRecordChildAdapter(Context context) {
        super(R.layout.item_consume_record_child);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordDto.DataBean.PageBean.ResultBean.ConsumeListBean item) {
        helper.setText(R.id.child_consume_name_tv, item.getConsumeName());

        // The label comes from a string resource and is joined to the stock number with " : ", for
        // example "<label> : 5".
        helper.setText(R.id.child_num_tv,context.getString(R.string.act_add_consume_num)+" : "+item.getRepertoryNum());

    }
}
