/*
 * Binds a student's scheduled courses, reading every field from the item's arrangeCourse. Each row
 * gets a status badge, a week label, the teacher's avatar and name, course and classroom names,
 * and a formatted date-and-time line. The week labels come from a string array loaded once in the
 * constructor. The status texts come from another array that is read again on every bind.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentCourseAdapter extends BaseQuickAdapter<StudentCourseListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
    List<String> labels = new ArrayList<>();
    Context context;

    public StudentCourseAdapter(Context context) {
        super(2131493090);
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the array. It is indexed directly by the
        // week value, so that value must be a valid index.
        labels = Arrays.asList(context.getResources().getStringArray(2130903137));
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentCourseListDto.DataBean.PageBean.ResultBean data) {

        TextView tv = (TextView) holder.getView(R.id.statusTv);
        setStatusStyle(tv, data.getArrangeCourse().getStatus());
        // The label is looked up even for week 0, so index 0 must exist; the next line then hides
        // the view for week 0.
        holder.setText(R.id.weekTv, labels.get(data.getArrangeCourse().getWeek()));

        holder.getView(R.id.weekTv).setVisibility(data.getArrangeCourse().getWeek() == 0 ? View.GONE : View.VISIBLE);

        ImageView mAvatarIv = (ImageView) holder.getView(R.id.avatarIv);
        GlideUtil.setImageCircle(context, data.getArrangeCourse().getWebUser().getAvatarUrl(), mAvatarIv, 2131230988);
        holder.setText(R.id.courseNameTv, data.getArrangeCourse().getCourse().getName());
        holder.setText(R.id.classRoomTv, data.getArrangeCourse().getAreas().getName());
        holder.setText(R.id.teacherNameTv, data.getArrangeCourse().getWebUser().getName());
        holder.setText(R.id.timeTv, ResUtil.getFormatString(2131690320, data.getArrangeCourse().getCourseDate(), data.getArrangeCourse().getStartTime(), data.getArrangeCourse().getEndTime()));

    }

    private void setStatusStyle(TextView mStatusTv, int type) {
        // type indexes the status array directly, so every status must be below the array's
        // length.
        String item = (String) Arrays.asList(context.getResources().getStringArray(2130903050)).get(type);
        int colorInt = 0;
        int resInt = 0;
        // Statuses 3, 4 and 5 share one style. Any other value leaves resInt and colorInt at 0,
        // while the text still comes from the array.
        switch (type) {
            case 1:
                resInt = 2131231156;
                colorInt = 2131099782;
                break;
            case 2:
                resInt = 2131231128;
                colorInt = 2131099744;
                break;
            case 3:
            case 4:
            case 5:
                resInt = 2131231148;
                colorInt = 2131099762;
                break;
        }

        mStatusTv.setText(item);
        mStatusTv.setTextColor(ResUtil.getColor(colorInt));
        mStatusTv.setBackgroundResource(resInt);
    }

}
