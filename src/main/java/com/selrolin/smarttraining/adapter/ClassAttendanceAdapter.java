/*
 * Binds class attendance records to item_class_attendence rows: a circular avatar and name from
 * the record's web user, a status badge, and a container of sign-in times. bindItem turns the top
 * and bottom sign times into two strings, using the no-check text when a time is 0. addSignTimes
 * then inflates one item_times view per class_att_stus label into the row's container. The shared
 * timeContainer field carries the current row's container from bindItem into addSignTimes, so
 * addSignTimes works only right after bindItem has set it.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ClassAttendDto;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassAttendanceAdapter extends BaseRecyclerAdapter<ClassAttendDto.DataBean.PageBean.ResultBean> {
    /**
     * Points at the container of the row bound most recently; it is overwritten on each bind.
     */
    LinearLayout timeContainer;
    Context context;

    public ClassAttendanceAdapter(Context context) {
        super(R.layout.item_class_attendence);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ClassAttendDto.DataBean.PageBean.ResultBean item, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse this row's views for
        // other items.
        holder.setIsRecyclable(false);

        ImageView headerView = (ImageView) holder.itemView.findViewById(R.id.iv_header);
        GlideUtil.setImageCircle(context, item.getWebUser().getAvatarUrl(), headerView,R.drawable.places_csxx);


        holder.setTextById(R.id.tv_name, item.getWebUser().getName());
        bindStatusView((TextView) holder.itemView.findViewById(R.id.tv_status), item.getStatus());

        timeContainer = (LinearLayout) holder.itemView.findViewById(R.id.ll_item_att_times);
        // Cleared first so that time views from an earlier bind are not appended a second time.
        timeContainer.removeAllViews();

        List<String> dataList = new ArrayList<>();
        // A sign time of 0 means no sign-in. For example, a top time of 0 and a set bottom time
        // yield the no-check text followed by the formatted bottom time.
        String state1 = item.getTopSignCodeTime() == 0 ? ResUtil.getString(R.string.text_no_check) : DynamicTimeFormat.LongToString(item.getTopSignCodeTime());
        String state2 = item.getDownSignCodeTime() == 0 ? ResUtil.getString(R.string.text_no_check) : DynamicTimeFormat.LongToString(item.getDownSignCodeTime());
        dataList.add(state1);
        dataList.add(state2);

        addSignTimes(dataList);

    }

    /**
     * 添加打卡时间
     */
    private void addSignTimes(List<String> dataList) {
        // Each label is paired with dataList by index, so the class_att_stus array must have no
        // more entries than the two times built in bindItem.
        String[] states = context.getResources().getStringArray(R.array.class_att_stus);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < states.length; i++) {
            View view = inflater.inflate(R.layout.item_times, null);
            L.e("xx", "dataList.dataList[i] " +states[i] );
            ((TextView) view.findViewById(R.id.tv_state)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_times)).setText(states[i] + dataList.get(i));
            timeContainer.addView(view);
        }
    }

    private void bindStatusView(TextView tv, int status) {

        // The status value is used directly as an index into att_stus_code, so it must lie within
        // that array's bounds.
        List<String> statusList = Arrays.asList(context.getResources().getStringArray(R.array.att_stus_code));

        int color = 0;
        int bg = R.drawable.gray_2;
        String stateStr = statusList.get(status);
        switch (status) {
            case 1:
                color = R.color.color_0FE564;
                bg = R.drawable.green_ring_4;
                break;
            case 2:
                color = R.color.color_FEB34A;
                bg = R.drawable.yellow_ring_4;
                break;
            case 3:
                color = R.color.color_999999;
                break;
            case 4:
                color = R.color.color_999999;
                break;
            case 5:
                color = R.color.color_999999;
                break;
            // Unknown statuses drop the background entirely, since a background resource id of 0
            // clears it.
            default:
                bg = 0;
                break;
        }

        tv.setText(stateStr);
        tv.setTextColor(ResUtil.getColor(color));
        tv.setBackgroundResource(bg);
    }
}
