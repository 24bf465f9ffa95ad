/*
 * Binds one attendance record per list row: round avatar, teacher name, a stack of inflated info
 * rows for course name, course time and sign-in and sign-out times, and a coloured status label.
 * convert clears the shared attendanceLl field and then calls addInfoRow for each row, so
 * addInfoRow only works during a convert call, after that field points at the current row's
 * container. bindStatus looks up the label text in a string array by status code and picks a text
 * colour and background per code.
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
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.List;

public class TeacherExamineAttendanceAdapter extends BaseQuickAdapter<AttendanceDto, BaseViewHolder> {

    /**
     * Used for avatar loading, for getting the layout inflater and for reading the status names
     * array.
     */
    Context context;

    /**
     * Set in convert and read by addInfoRow, so it only refers to the right container while the
     * current row is being bound.
     */
    LinearLayout attendanceLl;

    public TeacherExamineAttendanceAdapter(Context context) {
        super(R.layout.item_teacher_examine_attendance);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttendanceDto item) {
        // A non-recyclable holder is not reused for another item, so the rows added below never
        // move to a different position.
        helper.setIsRecyclable(false);
        GlideUtil.setImageCircle(context, item.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_icon), R.drawable.ic_default_avatar_blue);
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        attendanceLl = (LinearLayout) helper.getView(R.id.attendance_ll);
        // Without this, calling convert again on the same holder would stack a second set of info
        // rows under the first.
        attendanceLl.removeAllViews();
        // Flag 0 sets the string as plain text, and flag 1 parses it as HTML. The course name and
        // time rows are plain.
        addInfoRow(ResUtil.getFormatString(R.string.tip_teacher_courseName, item.getCourseName()), 0);
        addInfoRow(ResUtil.getFormatString(R.string.tip_teacher_courseTime, AppConstanst.appendSuffix(item.getStartTime(), item.getEndTime())), 0);

        // TextUtils.isEmpty treats null as empty, so a missing sign-in time shows the absence
        // string; otherwise the time goes into a format string that addInfoRow parses as HTML.
        String topSignTime = TextUtils.isEmpty(item.getTopSginTime()) ?
                ResUtil.getString(R.string.tip_teacher_top_sign_absence):
                ResUtil.getFormatString(R.string.tip_teacher_top_sign_time, item.getTopSginTime());

        addInfoRow(topSignTime, 1);

        String downSignTime = TextUtils.isEmpty(item.getDownSginTime()) ?
                ResUtil.getString(R.string.tip_teacher_down_sign_absence) :
                ResUtil.getFormatString(R.string.tip_teacher_down_sign_time, item.getDownSginTime());

        addInfoRow(downSignTime, 1);

        TextView statusTv = (TextView) helper.getView(R.id.tv_status);

        bindStatus(statusTv, item.getStatus());
    }

    /**
     * Inflates one sub-row, sets its text and appends it to attendanceLl. Any flag other than 0
     * takes the Html.fromHtml path.
     */
    private void addInfoRow(String content, int isHtmlText) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the sub layout's own layout_* attributes are not applied; the
        // container's defaults are used when the view is added.
        View view = li.inflate(R.layout.item_teacher_examine_attendance_sub, null);
        TextView tv = view.findViewById(R.id.tv_item_name);
        tv.setText( isHtmlText==0? content : Html.fromHtml(content));
        attendanceLl.addView(view);
    }

    private void bindStatus(TextView statusTv, int status) {
        try {
            // This default stays in effect for codes 3 to 5, because those cases change only the
            // text colour.
            int statusDrawableRes = R.drawable.bg_stroke_brandcolor;
            int statusTextRes = 0;

            List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.attendance_status_names));
            // The status code is an index into the names array. For example, status 2 shows the
            // third name, with the 4bf colour and the statuslayout4 background.
            String statusText = list.get(status);

            switch (status) {
                case 0:
                case 1:
                    statusTextRes = R.color.color_teacher_exname_2ef;
                    statusDrawableRes = R.drawable.bg_teacher_examine_statuslayout2;
                    break;

                case 2:
                    statusTextRes = R.color.color_teacher_exname_4bf;
                    statusDrawableRes = R.drawable.bg_teacher_examine_statuslayout4;
                    break;

                case 3:
                    statusTextRes = R.color.color_teacher_exname_333;
                    break;

                case 4:
                    statusTextRes = R.color.color_teacher_exname_333;
                    break;

                case 5:
                    statusTextRes = R.color.color_teacher_exname_333;
                    break;

                default:
                    // For a code beyond 5 that still falls inside the array, a resource of 0
                    // removes the label's background.
                    statusDrawableRes = 0;
                    break;
            }

            statusTv.setText(statusText);
            L.e("xx", "status " + status);
            statusTv.setTextColor(ResUtil.getColor(statusTextRes));
            statusTv.setBackgroundResource(statusDrawableRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
