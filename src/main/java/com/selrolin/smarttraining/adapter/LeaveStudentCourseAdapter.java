/*
 * Binds the courses a student can pick for leave. Each row reads nested course, teacher, time-slot
 * and area objects from the item and shows a check icon that reflects the item's choose flag.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class LeaveStudentCourseAdapter extends BaseQuickAdapter<StudentCourseListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    Context context;

    public LeaveStudentCourseAdapter(Context context) {
        super(R.layout.item_leave_student_course);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentCourseListDto.DataBean.PageBean.ResultBean item) {

        ImageView head = helper.getView(R.id.head_iv);

        // Every value shown here goes through getArrangeCourse(), and then through getWebUser(),
        // getCourseTime(), getCourse() or getAreas(), so all of these nested objects must be
        // present when the row is bound.
        GlideUtil.setImageCircle(context,item.getArrangeCourse().getWebUser().getAvatarUrl(),
                head,
                R.drawable.ic_avatar_default
        );

        helper.setText(R.id.course_node_tv,item.getArrangeCourse().getCourseTime().getName());

        helper.setText(R.id.info_tv,item.getArrangeCourse().getCourse().getName());

        // The teacher and room labels are joined to their values by plain concatenation, while the
        // time line fills one format string with date, start time and end time, in that order.
        helper.setText(R.id.teacher_tv,context.getString(R.string.available_running_times_teacher)+item.getArrangeCourse().getWebUser().getName());

        helper.setText(R.id.area_tv,context.getString(R.string.available_running_times_room)+item.getArrangeCourse().getAreas().getName());

        helper.setText(R.id.course_time_tv,ResUtil.getFormatString(R.string.available_running_times_time,
                item.getArrangeCourse().getCourseDate(),
                item.getArrangeCourse().getStartTime(),
                item.getArrangeCourse().getEndTime()));

        ImageView checkIv = helper.getView(R.id.choose_iv);

        // The icon is set again on every bind from isChoose, so a reused row always matches its
        // current item.
        checkIv.setImageDrawable(ResUtil.getDrawable(item.isChoose() ? R.drawable.ic_check_item_p : R.drawable.ic_check_item_n));

    }

}
