/*
 * Binds a list of selectable names: each row shows its name, and the row's choose flag controls a
 * check icon and the title's selected state.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.lgc.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdminAdapter extends BaseRecyclerAdapter<InventoryeacherDto.DataBean.PageBean.ResultBean> {

    public InventoryAdminAdapter() {
        super(R.layout.item_inventory_admin);
    }

    /**
     * Starts at -1; it is written by setIndex and read only for logging in bindItem.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * When the backing list is empty a new empty list is returned instead of mList, so callers
     * that add to an empty result do not change the adapter's data.
     */
    @Override
    public List<InventoryeacherDto.DataBean.PageBean.ResultBean> getList() {

        if(mList.size() == 0){
            return new ArrayList<>();
        }
        return mList;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, InventoryeacherDto.DataBean.PageBean.ResultBean o, int position) {

        TextView titleTv = holder.itemView.findViewById(R.id.title_tv);
        
        titleTv.setText(o.getName());
        
        ImageView iconIv = holder.itemView.findViewById(R.id.check_iv);

        // The icon is hidden first and then set again from isChoose, so a reused row never keeps
        // the check mark of an item it showed before.
        iconIv.setVisibility(View.GONE);

        if(o.isChoose()){
            iconIv.setVisibility(View.VISIBLE);
            titleTv.setSelected(true);
        }else {
            iconIv.setVisibility(View.GONE);
            titleTv.setSelected(false);
        }

        L.e("xx","index "+index);

    }
}
