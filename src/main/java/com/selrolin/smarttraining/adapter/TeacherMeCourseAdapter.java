/*
 * Binds scheduled course entries: course name, week label, room, teacher avatar, date and time
 * range, a status badge, and action views whose visibility depends on a permission list. Both name
 * arrays are loaded once in the constructor. setPermissions replaces the list that convert reads
 * on each bind, so only rows bound afterwards reflect it. The four views registered as child
 * clicks report taps through BaseQuickAdapter's item-child click callback.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeacherMeCourseAdapter extends BaseQuickAdapter<TeacherMeCourseDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private Context context;
    private List<String> weekNames;
    private List<String> list;
    /**
     * Starts empty so the size check in convert works before setPermissions is ever called.
     */
    private List<String> permissions = new ArrayList<>();

    public TeacherMeCourseAdapter(Context context) {
        super(R.layout.item_me_teacher_course_info);
        this.context = context;
        weekNames = Arrays.asList(context.getResources().getStringArray(R.array.weekNames));
        list = Arrays.asList(context.getResources().getStringArray(R.array.lesson_plan_status_names));
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherMeCourseDto.DataBean.PageBean.ResultBean item) {
        // convert only ever sets action views to visible, so a reused holder could keep actions
        // from an earlier item; a non-recyclable holder is not reused.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.timingView);
        helper.addOnClickListener(R.id.viewTeacher);
        helper.addOnClickListener(R.id.viewRoom);
        helper.addOnClickListener(R.id.viewTime);

        if (item.getCourse() != null)
            helper.setText(R.id.tv_item_name, item.getCourse().getName());

        // 判断当前数据是否有周标签
        helper.setVisible(R.id.tv_week, item.getWeek() != 0);
        // The week is always used as an index, even when it is 0 and the label is hidden, so it
        // must fall within weekNames. For example, week 3 shows the fourth name.
        helper.setText(R.id.tv_week, weekNames.get(item.getWeek()));

        if (item.getAreas() != null)
            helper.setText(R.id.tv_room, item.getAreas().getName());

        TeacherMeCourseDto.DataBean.PageBean.ResultBean.WebUserBean webUser = item.getWebUser();

        if (webUser != null)
            GlideUtil.setImageCircle(context, webUser.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_icon), R.drawable.ic_default_avatar_red);
        int status = item.getStatus();
        // Status drives both the badge here and the action rules below.
        bindStatus(status, helper);

        helper.setText(R.id.tv_course_time, ResUtil.getFormatString(R.string.tip_time, item.getCourseDate(), item.getStartTime(), item.getEndTime()));

        L.e("lgh", "permisson  = " + permissions.size());
        // An empty permission list shows no action views at all.
        if (permissions.size() != 0) {
            // Edit actions need isUpdate 0, timeStatus 0 and status 1, and each view then also
            // needs its own permission string.
            if (item.getIsUpdate() == 0 && item.getTimeStatus() == 0 && item.getStatus() == 1) {
                helper.setVisible(R.id.ll_teacherInfo, true);
                helper.setVisible(R.id.ll_courseInfo, true);
                if (permissions.contains("updateTime")) {
                    helper.setVisible(R.id.viewTime, true);
                }
                if (permissions.contains("updateTeacher")) {
                    helper.setVisible(R.id.viewTeacher, true);
                }
                if (permissions.contains("makeRoom")) {
                    helper.setVisible(R.id.viewRoom, true);
                }
            }

            // Needs status 3, so it can never apply together with the status-1 block above.
            if (permissions.contains("seeWork") && item.getStatus() == 3) {
                helper.setVisible(R.id.ll_teacherInfo, true);
                helper.setVisible(R.id.ll_courseInfo, true);
                helper.setVisible(R.id.timingView, true);
            }
        }
    }

    /**
     * Takes the label from the status names array by index. Status 0, or any code above 5 that is
     * still in range, leaves both resources at 0, which clears the background. For example, status
     * 2 gives the third name, the statuslayout2 background and the lesson plan colour.
     */
    private void bindStatus(int status, BaseViewHolder holder) {
        int statusDrawableRes = 0;
        int statusTextRes = 0;
        String statusText = list.get(status);

        switch (status) {
            case 1:
                statusDrawableRes = R.drawable.bg_stroke_brandcolor;
                statusTextRes = R.color.color_teacher_exname_333;
                break;

            case 2:
                statusDrawableRes = R.drawable.bg_teacher_examine_statuslayout2;
                statusTextRes = R.color.color_lesson_plan_status;
                break;

            case 3:
            case 4:
            case 5:
                statusDrawableRes = R.drawable.bg_black_round_shape;
                statusTextRes = R.color.color_white;
                break;
        }


        holder.setText(R.id.tv_status, statusText);
        holder.setTextColor(R.id.tv_status, ResUtil.getColor(statusTextRes));
        holder.setBackgroundRes(R.id.tv_status, statusDrawableRes);
    }
}
