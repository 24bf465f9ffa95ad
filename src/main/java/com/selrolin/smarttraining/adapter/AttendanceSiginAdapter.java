/*
 * Binds one attendance sign-in row: a round avatar, the student's name, and a sign-in time line.
 * The time line falls back to a default string when the time is empty. One view in the layout is
 * hidden on every bind.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.attendance.AttendanceSiginDto;
import com.selrolin.smarttraining.util.StringUtil;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class AttendanceSiginAdapter extends BaseQuickAdapter<AttendanceSiginDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public AttendanceSiginAdapter(@Nullable List<AttendanceSiginDto.DataBean.PageBean.ResultBean> data) {
        super(2131493038, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final AttendanceSiginDto.DataBean.PageBean.ResultBean item) {
        ImageView ivAvata = helper.getView(2131296588);
        GlideUtil.setImageCircle(mContext, item.getAvatarUrl(), ivAvata, 2131230960);
        helper.getView(2131297308).setVisibility(View.GONE);

        ((TextView) helper.getView(2131297169)).setText(item.getStudentName());
        ((TextView) helper.getView(2131297255)).setText(ResUtil.getString(2131689526) +
                (StringUtil.isNotEmpty(item.getTopSginTime()) ? item.getTopSginTime() : ResUtil.getString(2131689528)));
    }
}
