/*
 * Binds consumable records whose layout depends on the record type: type 1 fills a flat set of
 * fields (batch, supplier, trademark, quantity, unit price, total), and every other type shows
 * user, department, time and cause plus a nested list of the consumables involved. Each bind hides
 * one of the two containers and shows the other, because reused rows may still have the opposite
 * layout visible.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ConsumeRecordDto;

public class ConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecordDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    Context context;

    public ConsumeRecordAdapter(Context context) {
        super(R.layout.item_consume_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordDto.DataBean.PageBean.ResultBean item) {

        // setGone(id, false) hides the view and setGone(id, true) shows it, so here content_ll is
        // hidden and consume_ll is shown; the else branch does the reverse.
        if(item.getType() == 1){
            helper.setGone(R.id.content_ll,false);
            helper.setGone(R.id.consume_ll,true);

            helper.setText(R.id.in_name_tv,item.getUserName());
            helper.setText(R.id.in_time_tv,item.getTime());
            helper.setText(R.id.batch_tv,item.getBatch()+"");
            helper.setText(R.id.in_consume_name_tv,item.getConsumeName());
            helper.setText(R.id.supplier_tv,item.getSupplierName());
            helper.setText(R.id.trademark_tv,item.getTrademark());
            helper.setText(R.id.in_num_tv,item.getNum()+"");
            helper.setText(R.id.price_tv,"￥"+item.getUnitPrice());
            helper.setText(R.id.total_money_tv,"￥"+item.getTotalMoney());
        } else {
            helper.setGone(R.id.content_ll,true);
            helper.setGone(R.id.consume_ll,false);
            helper.setText(R.id.out_name_tv,item.getUserName());
            helper.setText(R.id.out_department_tv,item.getDepartmentName());
            helper.setText(R.id.out_time_tv,item.getTime());
            helper.setText(R.id.reason_tv,item.getCause());

            // The layout manager is set only when the nested list has no item decorations.
            RecyclerView recyclerView = helper.getView(R.id.consume_content_rv);

            if(recyclerView.getItemDecorationCount() == 0){
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // A new child adapter is created on every bind, so the nested list always shows only
            // this record's consume list.
            ConsumeRecordChildAdapter adapter = new ConsumeRecordChildAdapter(mContext);

            recyclerView.setAdapter(adapter);

            adapter.replaceData(item.getConsumeList());
        }
    }
}
