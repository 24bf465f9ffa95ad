/*
 * Shows selectable class time slots as "start-end" labels in item_classes_time rows, styled as
 * editable or read-only from isReadonly. Each tap is forwarded with its position and readonly
 * value to the listener set through setClickListener. The adapter does not block taps on read-only
 * slots; the listener receives the value and decides what to do.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.CheckTimeDto;
import com.lgc.garylianglib.util.data.ResUtil;

public class ClassTimeAdapter extends BaseRecyclerAdapter<CheckTimeDto.DataBean> {

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    OnClickListener clickListener;

    public ClassTimeAdapter() {
        super(R.layout.item_classes_time);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, final CheckTimeDto.DataBean item, final int position) {
        holder.setIsRecyclable(false);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_time);

        // Selection state comes from the item's click flag, so the host changes that flag and
        // rebinds to move the highlight.
        tv.setSelected(item.iSclick());
        tv.setText(item.getStartTime() + "-" + item.getEndTime());
        tv.setBackgroundResource(item.getIsReadonly() == 0 ? R.drawable.white_2 : R.drawable.gray_3);
        tv.setTextColor(ResUtil.getColor(item.getIsReadonly() == 0 ? R.color.color_A3B4CA : R.color.color_CACACA));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set before any slot is tapped, since it is called without
                // a null check.
                clickListener.onTimeClick(position,item.getIsReadonly());
            }
        });
    }

    public interface OnClickListener {
        void onTimeClick(int position,int isCanClick);
    }

}
