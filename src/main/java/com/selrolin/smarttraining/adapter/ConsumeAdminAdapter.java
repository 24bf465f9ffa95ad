/*
 * Lists consume administrators by name in item_consume_people_admin rows and marks chosen ones
 * with a check icon and a selected text state. The value set through setIndex holds an
 * administrator id, not a list position.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.lgc.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class ConsumeAdminAdapter extends BaseRecyclerAdapter<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> {

    /**
     * Compared with each item's id in bindItem; -1 is the starting value before setIndex is
     * called.
     */
    private int index = -1;

    public ConsumeAdminAdapter() {
        super(R.layout.item_consume_people_admin);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> getList() {
        // Returns a new empty list when nothing is loaded and the live list otherwise, so edits to
        // a non-empty result change the adapter's own data.
        if (mList.size() == 0)
            return new ArrayList<>();
        else
            return mList;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ConsumeBaseDataDto.DataBean.ConsumeAdminBean item, int position) {
        TextView itemText = (TextView) holder.itemView.findViewById(R.id.tv_item_admin_name);
        itemText.setText(item.getName());

        ImageView img = (ImageView) holder.itemView.findViewById(R.id.iv_checked);
        img.setVisibility(View.GONE);

        if (index == item.getId()) {
            img.setVisibility(View.VISIBLE);
            itemText.setSelected(true);
        } else {
            img.setVisibility(View.GONE);
            itemText.setSelected(false);
        }

        // Runs after the id comparison, so the choose flag sets the final icon and text state of
        // the row.
        if (item.isChoose()) {
            img.setVisibility(View.VISIBLE);
            itemText.setSelected(true);
        } else {
            img.setVisibility(View.GONE);
            itemText.setSelected(false);
        }

        L.e("xx", "index " + index );
    }

}
