/*
 * Binds each consumable in a paged result to a row that shows its name, stock count, code, type
 * code and total money, and wires three per-row actions (edit, delete, select) to one optional
 * UserClickListener. Clicks go through private helpers that do nothing while no listener is set,
 * so the owner must call setUserClickListener before taps have any effect.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ConsumeDto;

import java.util.HashMap;
import java.util.Map;

public class ConsumeMainAdapter extends BaseQuickAdapter<ConsumeDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    Context context;

    public ConsumeMainAdapter(Context context) {
        super(R.layout.item_consume_main);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeDto.DataBean.PageBean.ResultBean item) {

        helper.setText(R.id.consume_name_tv,item.getConsumeName());

        // Appending "" turns the number into a String, so the CharSequence overload of setText
        // runs instead of the overload that would read the int as a string-resource id.
        helper.setText(R.id.num_tv, item.getRepertoryNum()+"");

        helper.setText(R.id.code_tv,item.getConsumeCode()+"");

        helper.setText(R.id.model_num_tv,item.getTypeCode()+"");

        helper.setText(R.id.money_tv,"￥"+item.getTotalMoney());

        //编辑
        helper.getView(R.id.edit_tv).setOnClickListener(view -> {
            onEditClick(item,view);
        });

        //删除
        helper.getView(R.id.delete_tv).setOnClickListener(view -> {
            onDeleteClick(item,view);
        });

        //选择
        helper.getView(R.id.select_cb).setOnClickListener(view -> {
            onSelectClick(item,view);
        });
    }

    /**
     * Wraps the clicked item in a fresh single-entry map keyed by its id, for example {7 → item};
     * merging or de-duplicating selections across calls is left to the listener.
     */
    private void onSelectClick(ConsumeDto.DataBean.PageBean.ResultBean item, View v){
        if(userClickListener !=null ){
            Map<Integer,ConsumeDto.DataBean.PageBean.ResultBean> map = new HashMap<>();
            map.put(item.getId(),item);
            userClickListener.onSelect(map);
        }
    }

    private void onDeleteClick(ConsumeDto.DataBean.PageBean.ResultBean item, View v){
        if(userClickListener != null){
            userClickListener.onDelete(item.getId());
        }
    }

    private void onEditClick(ConsumeDto.DataBean.PageBean.ResultBean item,View v){
        if(userClickListener != null){
            userClickListener.onEdit(item);
        }
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Public and set through the setter; may stay null, in which case all three row actions are
     * ignored.
     */
    public UserClickListener userClickListener;
    public interface UserClickListener{
        void onEdit(ConsumeDto.DataBean.PageBean.ResultBean id);
        void onDelete(int id );
        void onSelect(Map<Integer,ConsumeDto.DataBean.PageBean.ResultBean> map);
    }

}
