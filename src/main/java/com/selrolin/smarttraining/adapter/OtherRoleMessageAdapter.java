/*
 * Binds one summary row per role: the role name, a fixed message icon, an unread-count badge, and
 * the time of the latest message, shown as clock time when it is from today and as the date
 * otherwise.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;

import java.util.Calendar;
import java.util.Date;

public class OtherRoleMessageAdapter extends BaseRecyclerAdapter<OtherRoleDto.DataBean.RoleListBean> {

    public OtherRoleMessageAdapter() {
        super(R.layout.item_other_role_message);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, OtherRoleDto.DataBean.RoleListBean datas, int position) {
        // Holders are never reused, so hiding the badge for one row cannot carry over to another.
        holder.setIsRecyclable(false);
        holder.setTextById(2131297163, datas.getShowName());
        holder.itemView.findViewById(R.id.point).setVisibility(View.GONE);
        holder.setImageById(2131296598, R.drawable.mine_img_message);
        TextView num = (TextView) holder.itemView.findViewById(R.id.item_count);
        // A count of 0 hides the badge; 1 to 9 shows the number on the small oval; 10 to 99 uses
        // the larger oval; above 99 shows "..." on the larger oval, so 150 displays "...".
        if (datas.getCount() == 0) {
            num.setVisibility(View.GONE);
        } else {
            if (datas.getCount() > 99) {
                num.setText("...");
                num.setBackgroundResource(R.drawable.bg_oval_red);
            } else {
                num.setBackgroundResource(datas.getCount() > 9 ? R.drawable.bg_oval_red : R.drawable.bg_small_oval_red);
                num.setText(String.valueOf(datas.getCount()));
            }
        }
        Date date = Calendar.getInstance().getTime();
        // msgTime must contain a space between date and time. The date part is compared with
        // today's date from DynamicTimeFormat.LongToString, so only same-day messages show the
        // time part.
        String[] string = datas.getMsgTime().split(" ");
        if (DynamicTimeFormat.LongToString(date.getTime()).equals(string[0])) {
            holder.setTextById(R.id.item_date_time, string[1]);
        } else {
            holder.setTextById(R.id.item_date_time, string[0]);
        }
    }
}
