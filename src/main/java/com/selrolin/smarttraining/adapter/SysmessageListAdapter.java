/*
 * Binds system messages with their time, title and secondary title. A tap on a message's point
 * view reports that message's id.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SystemMessageListDto;

public class SysmessageListAdapter extends BaseRecyclerAdapter<SystemMessageListDto.DataBean.ResultBean> {

    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SysmessageListAdapter() {
        super(2131493124);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, SystemMessageListDto.DataBean.ResultBean data, int position) {
        holder.setTextById(R.id.timeTv,data.getTimeStr());
        holder.setTextById(R.id.titleTv,data.getTitle());
        holder.setTextById(R.id.contentTv,data.getSecondTitle());

        // Only the child view with id point is clickable, not the whole row. data is captured for
        // each bind, so every tap reports its own message id.
        holder.itemView.findViewById(R.id.point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(data.getId());
            }
        });

    }



    public interface OnClickListener {
        void onClick(int id);
    }
}
