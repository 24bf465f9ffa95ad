/*
 * Binds a ResultBean per item: a two-part styled line with the course date and times, the course
 * name, the former and auditing teacher's names, the auditing teacher's circular avatar and a
 * status tag. The type passed to the constructor chooses which status field drives the tag: 6 and
 * 12 use the audit status, 7 the teacher status, and any other value leaves the tag untouched.
 * statusView is a field set during bindItem just before setStatus reads it.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.model.alterteacher.ResultBean;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class AlterTeacherAdapter extends BaseRecyclerAdapter<ResultBean> {

    Context context;
    /**
     * Chooses the status source in bindItem; it is fixed for the adapter's lifetime.
     */
    int type;
    TextView statusView;

    public AlterTeacherAdapter(Context context, int type) {
        super(2131493087);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ResultBean data, int position) {

        // The holder is never reused, so every bind starts from a freshly inflated view.
        holder.setIsRecyclable(false);


        BabushkaText text = holder.itemView.findViewById(2131297255);
        // Clears any earlier pieces so the line holds only this item's two parts: a fixed label in
        // a dark color, then the date, start and end time in grey, both at 14dp converted to sp.
        text.reset();
        BabushkaText.Piece piece = new BabushkaText.Piece.Builder(ResUtil.getString(2131689513))
                .textColor(Color.parseColor("#383e5a")).textSize(DensityUtil.dpToSp(14)).build();
        text.addPiece(piece);

        BabushkaText.Piece piece2 = new BabushkaText.Piece.Builder(ResUtil.getFormatString(2131689514,
                data.getCourseDate(), data.getStartTime(), data.getEndTime()))
                .textColor(Color.parseColor("#a0a5ae"))
                .textSize(DensityUtil.dpToSp(14)).build();
        text.addPiece(piece2);
        // Called after both pieces are added so the shown text is built from the two together.
        text.display();
        holder.setTextById(2131297092, data.getCourse().getName());
        holder.setTextById(2131297250, ResUtil.getFormatString(2131689511,data.getFormerCourseTeacher()));

        // Both the name and the avatar below read the audit teacher, so it must be non-null.
        ResultBean.AuditTeacherBean auditTeacherBean = data.getAuditTeacher();
        holder.setTextById(2131297013,ResUtil.getFormatString(2131689512,data.getAuditTeacher().getName()));
        ImageView teaherHeadView = holder.itemView.findViewById(2131296588);
        GlideUtil.setImageCircle(context,auditTeacherBean.getAvatarUrl(),teaherHeadView,2131230988);
        statusView = holder.itemView.findViewById(2131297227);
        // 6 and 12 fall through to the same branch and share the audit status.
        switch (type) {
            case 6:
            case 12:
                setStatus(data.getAuditStatus());
                break;
            case 7:
                setStatus(data.getTeacherStatus());
                break;
            default:
                break;
        }
    }
    /**
     * 根据状态设置状态标签的文字、背景和颜色
     */
    private void setStatus(int status) {
        // Same code-to-style mapping as the course time list: 1, 2 and 3 each set text, background
        // and text color, and other codes change nothing.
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
