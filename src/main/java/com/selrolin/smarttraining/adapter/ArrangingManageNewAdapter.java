/*
 * Binds one arranged-course row: course, area, weekday, teacher name and round avatar, the date
 * with its time range, and a coloured status label. For status 3 it also shows three extra views
 * when the permission list holds "seeWork". The weekday and status names come from two string
 * arrays loaded once in the constructor. Each array is indexed directly by the item's week or
 * status value. setPermissions must be called before any row binds, because convert reads that
 * list without a null check.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.List;

public class ArrangingManageNewAdapter
        extends BaseQuickAdapter<ArrangingManageListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private Context context;
    private List<String> list;
    private List<String> permissions;

    private List<String> weekNames;

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public ArrangingManageNewAdapter(Context context) {
        super(2131493090);
        this.context = context;
        // list is indexed by status, so its entries must line up with status codes counted from 0.
        list = Arrays.asList(context.getResources().getStringArray(2130903050));
        weekNames = Arrays.asList(context.getResources().getStringArray(2130903137));
    }

    /**
     * Only statuses 1 to 5 get a background and colour, and 3, 4 and 5 share one look. Any other
     * status keeps bg and color at 0 but still takes its name from list.
     */
    private void bindStatus(int status, BaseViewHolder holder) {

        int bg = 0;
        int color = 0;
        String name = list.get(status);
        switch (status) {
            case 1:
                bg = 2131231156;
                color = 2131099782;
                break;
            case 2:
                bg = 2131231128;
                color = 2131099744;
                break;
            case 3:
            case 4:
            case 5:
                bg = 2131231148;
                color = 2131099762;
                break;
        }
        holder.setText(2131297227, name);
        holder.setTextColor(2131297227, ResUtil.getColor(color));
        holder.setBackgroundRes(2131297227, bg);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArrangingManageListDto.DataBean.PageBean.ResultBean item) {

        // Holders are never reused for another position, so the views made visible at the end of
        // convert cannot appear on rows whose status is not 3.
        holder.setIsRecyclable(false);
        holder.addOnClickListener(2131297043);

        if (item.getCourse() != null) {
            holder.setText(2131297092, item.getCourse().getName());
        }
        if (item.getAreas() != null) {
            holder.setText(2131297075, item.getAreas().getName());
        }

        // week is used as a raw index, so it must fall within the weekNames array.
        holder.setText(2131297283, weekNames.get(item.getWeek()));

        ArrangingManageListDto.DataBean.PageBean.ResultBean.WebUserBean webUser = item.getWebUser();
        if (webUser != null) {
            holder.setText(2131297250, webUser.getName());
            GlideUtil.setImageCircle(context, webUser.getAvatarUrl(), (ImageView) holder.getView(2131296588), 2131230988);
        }

        // One formatted string joins the course date with the start and end times.
        holder.setText(2131297255, ResUtil.getFormatString(2131690320,
                item.getCourseDate(), item.getStartTime(), item.getEndTime()));
        bindStatus(item.getStatus(), holder);

        // permissions must be set before binding. With an empty list the three extra views are not
        // made visible.
        if (permissions.size() != 0 && permissions.contains("seeWork") && item.getStatus() == 3) {
            holder.setVisible(2131296685, true);
            holder.setVisible(2131296657, true);
            holder.setVisible(2131297023, true);
        }
    }

}
