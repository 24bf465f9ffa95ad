/*
 * Binds each course-table entry for a teacher to a row with a circular avatar, course name, course
 * node, room and time. Room and time text are built from format string resources.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.CourseTableDto;
import com.selrolin.smarttraining.util.UserPermisson;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class CourseTableTeachAdapter extends BaseQuickAdapter<CourseTableDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    Context context;

    public CourseTableTeachAdapter(Context context) {
        super(R.layout.item_course_table_teach);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTableDto.DataBean.PageBean.ResultBean item) {
        ImageView head = helper.getView(R.id.avatar_iv);

        // Loads the avatar URL as a circle and passes the default avatar drawable to the image
        // helper.
        GlideUtil.setImageCircle(mContext, item.getAvatar(), head, R.drawable.ic_avatar_default);

        helper.setText(R.id.content_tv,item.getCourseName());

        helper.setText(R.id.course_node_tv,item.getCourseNode());

        L.e("xx"," "+ UserPermisson.getInstance().getToken());

        // Fills the room format string with the area first and the name second, so the order of
        // the arguments must match the placeholders in the resource.
        helper.setText(R.id.room_tv, ResUtil.getFormatString(R.string.act_course_table_room, item.getAreas(), item.getName()));
        // The time string is passed through Html.fromHtml, so markup in the format resource is
        // rendered as styled text rather than shown literally.
        helper.setText(R.id.time_tv, Html.fromHtml(ResUtil.getFormatString(R.string.act_course_table_time, item.getTime())));
    }
}
