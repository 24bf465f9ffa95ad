/*
 * Binds one ResultBean per list item: the user's name, a status tag, a circular avatar and a
 * column of inflated detail rows. bindItem rebuilds the shared field list with four values in a
 * fixed order, and addDetailRows then pairs the i-th label of a string array with list.get(i), so
 * the two must line up. The view fields are reassigned on every bind, so setStatus and
 * addDetailRows work on the current item only because bindItem calls them right after assigning
 * those fields.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolin.smarttraining.model.altercoursetime.ResultBean;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class AlterCourseTimeListAdpater extends BaseRecyclerAdapter<ResultBean> {
    Context context;
    TextView statusView;
    List<String> list = new ArrayList<>();
    LinearLayout linearLayout;
    ImageView avatarView;

    public AlterCourseTimeListAdpater(Context context) {
        super(2131493091);
        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ResultBean data, int position) {

        // The holder is not reused, so each bind gets a freshly created item view; this matters
        // because addDetailRows only appends rows and never removes earlier ones.
        holder.setIsRecyclable(false);
        holder.setTextById(2131297169, data.getWebUser().getName());

        statusView = holder.itemView.findViewById(2131297227);
        setStatus(data.getTimeStatus());

         // The order here fixes the label each value pairs with: index 0 is the course name, 1 the
         // formatted create time, 2 the former date and time span, 3 the new one; for example a
         // date D with 08:00 and 09:00 becomes "D  08:00-09:00", with two spaces.
         list = new ArrayList<>();
        list.add(data.getCourse().getName());
        list.add(DynamicTimeFormat.LongToString(data.getCreateTime()));
        list.add(data.getFormerDate() + "  " + data.getFormerStartTime() + "-" + data.getFormerEndTime());
        list.add(data.getCourseDate() + "  " + data.getStartTime() + "-" + data.getEndTime());


        linearLayout = holder.itemView.findViewById(2131296311);
        avatarView=holder.itemView.findViewById(2131296588);
        GlideUtil.setImageCircle(context,data.getWebUser().getAvatarUrl(),avatarView,2131230988);
        addDetailRows();
    }



    private void addDetailRows() {

        // Row i shows label i followed by list.get(i), so the label array may hold at most four
        // entries, or list.get throws IndexOutOfBoundsException.
        String[] detailsName = context.getResources().getStringArray(2130903045);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < detailsName.length; i++) {
            // Inflated with a null parent and added to linearLayout afterwards, one new row per
            // label.
            View detailRow = inflater.inflate(2131493074, null);
            L.e("xx","dataList.dataList[i] "+detailsName[i]);
            TextView tv = detailRow.findViewById(2131297092);
            tv.setText(detailsName[i] + list.get(i));
            linearLayout.addView(detailRow);
        }

    }

    /**
     * 根据状态设置状态标签的文字、背景和颜色
     */
    private void setStatus(int status) {
        // Status codes other than 1, 2 and 3 match no case and leave the tag as the layout defines
        // it.
        switch (status) {
            case 1:
                statusView.setText(ResUtil.getString(2131689733));
                statusView.setBackgroundResource(2131231156);
                statusView.setTextColor(ResUtil.getColor(2131099782));
                break;
            case 2:
                statusView.setText(ResUtil.getString(2131689734));
                statusView.setBackgroundResource(2131231128);
                statusView.setTextColor(ResUtil.getColor(2131099740));
                break;
            case 3:
                statusView.setText(ResUtil.getString(2131689735));
                statusView.setBackgroundResource(2131231157);
                statusView.setTextColor(ResUtil.getColor(2131099783));
                break;

            default:
                break;
        }
    }



}
