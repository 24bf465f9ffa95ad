/*
 * Binds user rows in the class-modification approval flow, showing each user's name and a circular
 * avatar with icon_mine_default as the default image.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.mofiyclass.WebUserDto;
import com.lgc.garylianglib.util.config.GlideUtil;

// 修改班级审批流程
public class ModifyApprovalAdapter extends BaseRecyclerAdapter<WebUserDto> {

    /**
     * Passed to GlideUtil as the context for avatar loading.
     */
    Context context;

    public ModifyApprovalAdapter(Context context) {
        super(R.layout.item_edit_user);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, WebUserDto model, int position) {
        holder.setTextById(R.id.tv_name, model.getName());
        ImageView imageView = holder.itemView.findViewById(R.id.iv_avatar);
        GlideUtil.setImageCircle(context, model.getAvatarUrl(), imageView, R.drawable.icon_mine_default);
    }
}
