/*
 * Binds a class list row: teacher name, the class name and its student count placed into format
 * strings, and a round avatar loaded from the class's web user.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.TeacherMyClassListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class TeacherMyClassAdapter extends BaseRecyclerAdapter<TeacherMyClassListDto.DataBean> {

    Context context;

    public TeacherMyClassAdapter(Context context) {
        super(R.layout.item_teacher_myclass);

        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, TeacherMyClassListDto.DataBean item, int position) {
        // A null web user is caught here and tv_name is cleared. The avatar below checks for
        // null explicitly.
        try {
            holder.setTextById(R.id.tv_name, item.getWebUser().getName());
        } catch (NullPointerException e) {
            holder.setTextById(R.id.tv_name, "");
        }

        holder.setTextById(R.id.tv_title, ResUtil.getFormatString(R.string.tip_my_class_name, item.getName()));
        // Appending an empty string turns the student count into its decimal text, for example 25
        // becomes "25", before it goes into the format string.
        holder.setTextById(R.id.tv_time, ResUtil.getFormatString(R.string.tip_my_class_student, item.getStudentNum() + ""));

        ImageView iv_icon = holder.itemView.findViewById(R.id.iv_avatar);

        // When the web user is null, no image is loaded, so the avatar view keeps whatever it
        // already showed.
        if (item.getWebUser() != null)
            GlideUtil.setImageCircle(context, item.getWebUser().getAvatarUrl(), iv_icon, R.drawable.ic_default_avatar_red);
    }
}
