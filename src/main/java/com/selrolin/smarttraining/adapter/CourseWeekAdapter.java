/*
 * Binds the week-day strip: each item shows a weekday name taken from a string-array resource and
 * its day text. The checked item gets a visible underline and black text, and all others get grey
 * text with the underline hidden.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.WeekDateDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 星期、日期 adapter
 */
public class CourseWeekAdapter extends BaseQuickAdapter<WeekDateDto.DataBean.PlanDateListBean,BaseViewHolder> {

    /**
     * Weekday names read once in the constructor from R.array.week, in array order, and shared by
     * every row bind.
     */
    List<String>  list;

    public CourseWeekAdapter(Context context) {
        super(R.layout.item_course_week);
        this.mContext = context;

       list = Arrays.asList(mContext.getResources().getStringArray(R.array.week));
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDateDto.DataBean.PlanDateListBean item) {

        View checkLine = helper.getView(R.id.line_view);

        // Both branches set the line visibility and both colours, because a reused row may still
        // carry the styling of its previous item.
        if(item.isCheck()){
            checkLine.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.week_tv, ResUtil.getColor(R.color.text_color_000000));
            helper.setTextColor(R.id.day_tv,ResUtil.getColor(R.color.text_color_000000));
        } else {
            helper.setTextColor(R.id.week_tv, ResUtil.getColor(R.color.text_color_999999));
            helper.setTextColor(R.id.day_tv, ResUtil.getColor(R.color.text_color_cccccc));
            checkLine.setVisibility(View.INVISIBLE);
        }

        // For example, week 3 reads index 2. A week value outside the array's range throws, the
        // exception is caught, and the row keeps whatever week text it had before.
        try {
            //星期从数字1开始，所以下标减1
            helper.setText(R.id.week_tv, list.get(item.getWeek() - 1));
        }catch (Exception e){

        }
        // The day value is passed as it is, with no conversion to a String.
        helper.setText(R.id.day_tv,item.getDay());

    }
}
