/*
 * Binds classroom-reservation rows into item_make_classroom_manage, reading one of two field sets
 * depending on the current user's token. bindItem first looks up the row's status and avatar views
 * and stores them in shared fields. It then calls setStatus, which styles whatever statusView
 * holds, so the lookup has to come first. Holders are marked non-recyclable, so status styling
 * from one row is not reused for another, since setStatus leaves unknown codes untouched.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.makeclassroom.ResultBean;
import com.selrolin.smarttraining.util.UserPermisson;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//预约教室
public class MakeClassroomManageAdapter extends BaseRecyclerAdapter<ResultBean> {
    /**
     * Used to read the status string array and as the context for avatar loading.
     */
    Context context;
    List<String> statusTexts = new ArrayList<>();
    /**
     * Overwritten on every bind with the current row's view, so it is only meaningful inside a
     * single bindItem call.
     */
    TextView statusView;
    ImageView avatarView;

    public MakeClassroomManageAdapter(Context context) {
        super(R.layout.item_make_classroom_manage);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ResultBean model, int position) {
        holder.setIsRecyclable(false);
        statusTexts = Arrays.asList(context.getResources().getStringArray(R.array.array_make_course_status));
        statusView = holder.itemView.findViewById(R.id.view_status);
        avatarView = holder.itemView.findViewById(R.id.iv_avatar);
        setStatus(model.getStatus());
        // When the token equals "TEACHINGADMIN", the row reads the flat fields of the result,
        // including a preformatted time and an image URL. Otherwise it reads the nested course,
        // classroom and web-user objects and builds the time text itself.
        if (UserPermisson.getInstance().getToken().equals("TEACHINGADMIN")) {
            L.e("xx", "model.getAuditStatus() " + model.getAuditStatus());
            holder.setTextById(R.id.tv_course_name, model.getCourseName());
            holder.setTextById(R.id.tv_classroom_name, model.getClassroomName());
            holder.setTextById(R.id.tv_user_name, model.getUserName());
            holder.setTextById(R.id.tv_time, model.getTime());
            GlideUtil.setImageCircle(context, model.getImage(), avatarView, R.drawable.icon_mine_default);
        } else {
            holder.setTextById(R.id.tv_course_name, model.getCourse().getName());
            holder.setTextById(R.id.tv_classroom_name, model.getClassroom().getName());
            holder.setTextById(R.id.tv_user_name, model.getWebUser().getName());
            // courseDate, startTime and endTime are passed to string_course_study_time in that
            // order.
            holder.setTextById(R.id.tv_time, ResUtil.getFormatString(R.string.string_course_study_time, model.getCourseDate(), model.getStartTime(), model.getEndTime()));
            GlideUtil.setImageCircle(context, model.getWebUser().getAvatarUrl(), avatarView, R.drawable.icon_mine_default);
        }
    }

    /**
     * Status 1, 2 and 3 give the not-ended, ended and revoked text, each with its own background
     * and a blue, grey or red text colour; any other code leaves the view as the layout defines
     * it.
     */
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
