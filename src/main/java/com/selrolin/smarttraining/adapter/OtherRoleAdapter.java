/*
 * Binds the list of the user's roles: each row shows the role's display name and the stored user
 * avatar as a circle, and a role with isChecked 1 is tinted grey_6C53C6 and disabled.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * 还有其他角色
 */

public class OtherRoleAdapter extends BaseRecyclerAdapter<OtherRoleDto.DataBean.RoleListBean> {

    Context context;

    public OtherRoleAdapter(Context context) {
        super(R.layout.item_other_role);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, OtherRoleDto.DataBean.RoleListBean datas, int position) {
        TextView item_name = (TextView) holder.itemView.findViewById(R.id.item_name);
        if (datas.getIsChecked() == 1) {
            item_name.setTextColor(ResUtil.getColor(R.color.grey_6C53C6));
        }
        // Any isChecked value other than 1 leaves the name enabled.
        item_name.setEnabled(datas.getIsChecked() == 1 ? false : true);
        item_name.setText(datas.getShowName());

        ImageView head = (ImageView) holder.itemView.findViewById(R.id.item_head);
        // Every row loads the same avatar URL from MySp rather than a per-role image, passing
        // default_head to GlideUtil.
        GlideUtil.setImageCircle(context, MySp.getAvatarUrl(context), head,R.drawable.default_head);

    }
}
