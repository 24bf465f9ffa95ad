/*
 * Binds college entries to item_admin_college rows with a circular logo from GlideUtil, the
 * college name, and a check icon shown only when the item's click flag is true. Rows are marked
 * non-recyclable, so each bind works on views no other item has used.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.CollegeListDto;
import com.lgc.garylianglib.util.config.GlideUtil;

public class CollegeAdapter extends BaseRecyclerAdapter<CollegeListDto.DataBean.PageBean.ResultBean> {
    Context context;

    public CollegeAdapter(Context context) {
        super(R.layout.item_admin_college);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, CollegeListDto.DataBean.PageBean.ResultBean item, int position) {
        holder.setIsRecyclable(false);
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.iv_item_college_logo);
        GlideUtil.setImageCircle(context, item.getLogoImage(), iv,R.drawable.default_avatar);
        holder.setTextById(R.id.tv_item_college_name, item.getName());
        ((ImageView) holder.itemView.findViewById(R.id.iv_item_college_cb)).setVisibility(!item.isClick() ? View.GONE : View.VISIBLE);
    }
}
