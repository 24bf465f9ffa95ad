/*
 * Binds course-reservation rows into the same row layout the classroom reservation list uses,
 * always reading the nested course, classroom and web-user objects. The status view must be stored
 * in statusView before setStatus runs, because setStatus styles whatever that field holds.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.makecourse.ResultBean;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MakeCourseManageAdapter extends BaseRecyclerAdapter<ResultBean> {
    Context context;
    List<String> statusTexts = new ArrayList<>();
    TextView statusView;
    ImageView avatarView;

    public MakeCourseManageAdapter(Context context) {
        super(R.layout.item_make_classroom_manage);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ResultBean model, int position) {
        // Keeping the holder out of the recycle pool means a row whose status is not 1, 2 or 3
        // keeps the layout's own styling instead of one left by another item.
        holder.setIsRecyclable(false);
        holder.setTextById(R.id.tv_course_name, model.getCourse().getName());
        statusTexts = Arrays.asList(context.getResources().getStringArray(R.array.array_make_course_status));
        statusView = holder.itemView.findViewById(R.id.view_status);
        // Status 1 shows not-ended in blue, 2 shows ended in grey and 3 shows revoked in red;
        // other codes change nothing.
        setStatus(model.getStatus());
        holder.setTextById(R.id.tv_classroom_name, model.getClassroom().getName());
        holder.setTextById(R.id.tv_user_name, model.getWebUser().getName());
        // The time is string_course_study_time formatted with course date, start time and end
        // time, in that order.
        holder.setTextById(R.id.tv_time, ResUtil.getFormatString(R.string.string_course_study_time, model.getCourseDate(), model.getStartTime(), model.getEndTime()));
        avatarView = holder.itemView.findViewById(R.id.iv_avatar);
        // Loads the web user's avatar as a circle, passing icon_mine_default as the default image.
        GlideUtil.setImageCircle(context, model.getWebUser().getAvatarUrl(), avatarView, R.drawable.icon_mine_default);
    }

    private void setStatus(int status) {
        switch (status) {
            case 1:
                statusView.setText(ResUtil.getString(R.string.string_no_end));
                statusView.setBackgroundResource(R.drawable.bg_course_manage_item_end_0);
                statusView.setTextColor(ResUtil.getColor(R.color.blue));
                break;
            case 2:
                statusView.setText(ResUtil.getString(R.string.string_end));
                statusView.setBackgroundResource(R.drawable.bg_course_manage_item_end_1);
                statusView.setTextColor(ResUtil.getColor(R.color.color_999999));
                break;
            case 3:
                statusView.setText(ResUtil.getString(R.string.string_revoked));
                statusView.setBackgroundResource(R.drawable.bg_course_manage_item_end_2);
                statusView.setTextColor(ResUtil.getColor(R.color.red));
                break;
            default:
                break;
        }
    }
}
