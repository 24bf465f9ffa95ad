/*
 * Binds teacher workload rows. Each row shows an avatar, a styled name line, a phone number and
 * four counts: host and assistant classes, and teacher and assistant plans. Every BabushkaText
 * field follows the same order: reset, add pieces, then display. bindCountItem applies that order
 * to each count, pairing a grey label piece with a darker value piece.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.TeacherPeriodDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class TeacherPeriodAdapter extends BaseRecyclerAdapter<TeacherPeriodDto.DataBean.PageBean.ResultBean> {

    Context context;

    public TeacherPeriodAdapter(Context context) {
        super(R.layout.item_my_period);

        this.context = context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, final TeacherPeriodDto.DataBean.PageBean.ResultBean item, int position) {
        ImageView iv_icon = holder.itemView.findViewById(R.id.iv_icon);
        GlideUtil.setImageCircle(context, item.getAvatarUrl(), iv_icon, R.drawable.ic_default_avatar_red);


        BabushkaText nameText = holder.itemView.findViewById(R.id.tv_name);
        //在创建 Piece之前先使用 reset() 方法清除样式设置
        nameText.reset();
        // The name piece is bold at 17dp converted to sp, so it stands out from the smaller
        // department text that may follow.
        BabushkaText.Piece piece = new BabushkaText.Piece.Builder(item.getTeacherName())
                .textColor(ResUtil.getColor(R.color.color_666))
                .textSize(DensityUtil.dpToSp(17))
                .style(Typeface.BOLD)
                .build();
        nameText.addPiece(piece);

        // The department is added only when it is non-empty. It is wrapped in parentheses at 12dp;
        // for example, "Sales" appears after the name as "(Sales)".
        if (!item.getDepartmentName().isEmpty()) {
            BabushkaText.Piece semicolon = new BabushkaText.Piece.Builder("(" + item.getDepartmentName() + ")")
                    .textColor(ResUtil.getColor(R.color.color_666))
                    .textSize(DensityUtil.dpToSp(12))
                    .build();
            nameText.addPiece(semicolon);
        }

        // Pieces added earlier show up only after display is called.
        nameText.display();

        // The phone format string receives the mobile number as its single argument.
        holder.setTextById(R.id.tv_phone, ResUtil.getFormatString(R.string.tip_phone_x,item.getMobile()));

        //老师班级教案
        bindCountItem(holder, R.id.tv_teacher_class, ResUtil.getString(R.string.tip_teacher_class), String.valueOf(item.getHostCourseNum()));
        // Each count is converted with String.valueOf, so 3 becomes "3" in the value piece.
        bindCountItem(holder, R.id.tv_assistant_class, ResUtil.getString(R.string.tip_assistant_class), String.valueOf(item.getAssistantCourseNum()));
        bindCountItem(holder, R.id.tv_teacher_plan, ResUtil.getString(R.string.tip_teacher_plan), String.valueOf(item.getTeacherPlanNum()));
        bindCountItem(holder, R.id.tv_assistant_plan, ResUtil.getString(R.string.tip_assistant_plan), String.valueOf(item.getAssistPlanNum()));
    }

    /**
     * Rebuilds one count view from scratch as a label piece at 14dp in the 9D colour, followed by
     * a value piece in the 333 colour.
     */
    private void bindCountItem(SmartViewHolder holder, int viewId, String tipStr, String result) {
        BabushkaText itemText = holder.itemView.findViewById(viewId);
        //在创建 Piece之前先使用 reset() 方法清除样式设置
        itemText.reset();
        BabushkaText.Piece pieceTip = new BabushkaText.Piece.Builder(tipStr)
                .textColor(ResUtil.getColor(R.color.color_9D))
                .textSize(DensityUtil.dpToSp(14))
                .build();
        itemText.addPiece(pieceTip);

        BabushkaText.Piece pieceResult = new BabushkaText.Piece.Builder(result)
                .textColor(ResUtil.getColor(R.color.color_333))
                .textSize(DensityUtil.dpToSp(14))
                .build();
        itemText.addPiece(pieceResult);

        itemText.display();
    }
}
