/*
 * Renders per-course attendance summaries: teacher avatar and name, formatted course name, a time
 * range, and counts for late, truant, leave-early and vacate. A tap on a row reports that record's
 * id to the registered listener. Text is set through SmartViewHolder.setTextById, so a missing or
 * non-text view is skipped.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StudentAttendanceDto;
import com.selrolin.smarttraining.util.AppConstanst;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class StudentAttendanceAdapter extends BaseRecyclerAdapter<StudentAttendanceDto.DataBean.PageBean.ResultBean> {

    OnClickListener clickListener;
    Context context;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public StudentAttendanceAdapter(Context context) {
        super(2131493122);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, StudentAttendanceDto.DataBean.PageBean.ResultBean data, final int position) {

        holder.setIsRecyclable(false);
        ImageView mAvatarIv = holder.itemView.findViewById(R.id.avatarIv);
        GlideUtil.setImageCircle(context, data.getAvatarUrl(), mAvatarIv, 2131230988);


        holder.setTextById(R.id.teacherNameTv, data.getTeacherName());
        // The formatted normal count is parsed with Html.fromHtml, so markup in the format string
        // takes effect.
        holder.setTextById(R.id.normalTv, Html.fromHtml(ResUtil.getFormatString(2131689730, data.getNormal())));
        holder.setTextById(R.id.courseNameTv, ResUtil.getFormatString(2131689728, data.getCourseName()));
        // Start and end times are joined by AppConstanst.appendSuffix before they are placed into
        // the format string.
        holder.setTextById(R.id.courseTimeTv, ResUtil.getFormatString(2131689729, AppConstanst.appendSuffix(data.getStartTime(), data.getEndTime())));
        // Each count arrives as a string that must parse as an integer, since parseInt throws
        // otherwise. A value equal to zero shows as "00" and any other value shows as given. For
        // example, "0" becomes "00" and "3" stays "3".
        holder.setTextById(R.id.beLateTv, Integer.parseInt(data.getBeLate()) == 0 ? "00" : data.getBeLate());
        holder.setTextById(R.id.truantTv, Integer.parseInt(data.getTruant()) == 0 ? "00" : data.getTruant());
        holder.setTextById(R.id.leaveEarlyTv, Integer.parseInt(data.getLeaveEarly()) == 0 ? "00" : data.getLeaveEarly());
        holder.setTextById(R.id.vacateTv, Integer.parseInt(data.getVacate()) == 0 ? "00" : data.getVacate());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is captured for each bind, so every row reports its own id.
                clickListener.onClick(data.getId());
            }
        });
    }




    public interface OnClickListener {
        void onClick(int id);
    }
}
