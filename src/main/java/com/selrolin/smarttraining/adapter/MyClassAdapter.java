/*
 * Binds class members into a layout chosen by the caller, which must contain the name, code,
 * avatar and sex views used here. A sex of 1 shows the boy icon, and any other value shows the
 * girl icon.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StudentMyClassDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class MyClassAdapter extends BaseRecyclerAdapter<StudentMyClassDto.DataBean.WebUserListBean> {
    Context context;

    public MyClassAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, StudentMyClassDto.DataBean.WebUserListBean model, int position) {
        holder.setIsRecyclable(false);
        holder.setTextById(R.id.tv_teacher_name, model.getName());
        // The member code is inserted into string_id_format.
        holder.setTextById(R.id.tv_teacher_code, ResUtil.getFormatString(R.string.string_id_format, model.getCode()));
        ImageView imageView = holder.itemView.findViewById(R.id.iv_avatar);
        // icon_mine_student_default is passed as the default image for the circular avatar.
        GlideUtil.setImageCircle(context, model.getAvatarUrl(), imageView, R.drawable.icon_mine_student_default);
        ImageView sexView = holder.itemView.findViewById(R.id.iv_sex);
        sexView.setImageResource(model.getSex() == 1 ? R.drawable.icon_boy_man : R.drawable.icon_girl_woman);
    }
}
