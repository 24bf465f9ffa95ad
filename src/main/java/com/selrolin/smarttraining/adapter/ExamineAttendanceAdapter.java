/*
 * Binds one student's attendance record to a card with a circular avatar, name, a rebuilt stack of
 * info rows and a styled status label. convert stores the row container in a field and then calls
 * addInfoRow, which appends to that field, so the container must be assigned before any row is
 * added. The status label text comes from a string array indexed by the status number, and its
 * colour and background are chosen by that same number.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.AttendanceDto;
import com.selrolin.smarttraining.util.AppConstanst;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;

public class ExamineAttendanceAdapter extends BaseQuickAdapter<AttendanceDto, BaseViewHolder> {

    Context context;
    /**
     * Holds the info container of the holder currently being bound; it is written in convert and
     * read by addInfoRow.
     */
    LinearLayout attendanceLl;

    public ExamineAttendanceAdapter(Context context) {
        super(R.layout.item_exam_attendance);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceDto item) {
        // The holder is marked non-recyclable, so each card is bound on its own view and the rows
        // added at runtime do not show up on another student's card.
        helper.setIsRecyclable(false);

        ImageView listIv = helper.getView(R.id.list_iv);
        //加载头像
        GlideUtil.setImageCircle(context, item.getAvatarUrl(), listIv,
                R.drawable.ic_student_avatar_default);

        //姓名
        helper.setText(R.id.name_tv, item.getStudentName());
        //详情
        attendanceLl = helper.getView(R.id.attendance_info_ll);

        // Clears earlier rows before adding the five rows below, so binding the same holder again
        // does not stack up duplicates.
        attendanceLl.removeAllViews();
        addInfoRow(ResUtil.getFormatString(R.string.act_attendance_record_course, item.getCourseName()), 0);
        addInfoRow(ResUtil.getFormatString(R.string.act_attendance_record_teacher, item.getTeacherName()), 0);
        addInfoRow(ResUtil.getFormatString(R.string.act_attendance_record_time, AppConstanst.appendSuffix(item.getStartTime(), item.getEndTime())), 0);

        // An empty or null sign-in time shows the "no sign-in" text instead of a formatted time;
        // the sign-out row below follows the same rule. Both rows use type 1, so their text is
        // parsed as HTML.
        addInfoRow(TextUtils.isEmpty(item.getTopSginTime()) ? ResUtil.getString(R.string.act_attendance_record_no_sign_in) : ResUtil.getFormatString(R.string.act_attendance_record_sign_in, item.getTopSginTime()), 1);
        addInfoRow(TextUtils.isEmpty(item.getDownSginTime()) ? ResUtil.getString(R.string.act_attendance_record_no_sign_out) : ResUtil.getFormatString(R.string.act_attendance_record_sign_out, item.getDownSginTime()), 1);
        //状态
        TextView status = helper.getView(R.id.status_tv);

        setStatusStyle(status, item.getStatus());
    }

    /**
     * Inflates one info row with a null parent, sets its text and appends it to the current
     * container; type 0 shows the text as it is, and any other value renders it with
     * Html.fromHtml.
     */
    private void addInfoRow(String info, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_info_row, null);
        //设置 内容
        TextView infoText = rowView.findViewById(R.id.content_tv);
        infoText.setText(type != 0 ? Html.fromHtml(info) : info);

        attendanceLl.addView(rowView);
    }

    /**
     * Status 1 gives a success colour and background, status 2 a late colour and background, and
     * statuses 3 to 5 a red colour with the default overtime background. Any other value sets the
     * background resource to 0.
     */
    private void setStatusStyle(TextView status, int statusType) {
        int textColor = 0, bgResId = R.drawable.ic_attendance_overtime;
        String statusText = Arrays.asList(context.getResources()
                .getStringArray(R.array.lable_sign_in)).get(statusType);

        // The label text is read before the switch by indexing the lable_sign_in array with
        // statusType, so statusType has to be a valid index into that array.
        switch (statusType) {
            case 1:
                textColor = R.color.text_color_00FF00;
                bgResId = R.drawable.ic_attendance_success;
                break;

            case 2:
                textColor = R.color.text_color_FF7E00;
                bgResId = R.drawable.ic_attendance_late;
                break;

            case 3:
                textColor = R.color.text_color_FF0000;
                break;

            case 4:
                textColor = R.color.text_color_FF0000;
                break;

            case 5:
                textColor = R.color.text_color_FF0000;
                break;

            default:
                bgResId = 0;
                break;
        }
        status.setText(statusText);
        status.setTextColor(ResUtil.getColor(textColor));
        status.setBackgroundResource(bgResId);
    }
}
