/*
 * Draws an approval flow timeline. Row 0 is a fixed first step with its own text and color; later
 * rows take their status from teacherStatus below position 2 and from auditStatus from position 2
 * on, and map codes 1 to 3 to an icon, a label from statusNames, a color and an optional remark.
 * Icons and connector lines are hidden past the first rows, and setSize tells the adapter which
 * row is last so its lower line can be hidden.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.AuditUserDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * 审批流程
 */
public class ApprovalAllstatusAdapter extends  BaseQuickAdapter<AuditUserDto, BaseViewHolder>{
    Context mContext;

    String[] statusNames;
    /**
     * With the default 0, size-1 is -1, so no row counts as last and only the position rule hides
     * lower lines.
     */
    int size=0;
    public ApprovalAllstatusAdapter(Context context) {
        super(2131493093);
        this.mContext=context;
        // statusNames is read at indices 1 to 3, so the array needs at least four entries.
        statusNames=mContext.getResources().getStringArray(2130903089);

    }

    public void setSize(int size){
        this.size=size;
    }
    /**
     * Set to the teacher status of the row at adapter position 1 whenever that row is bound.
     */
    private int status=0;
    @Override
    protected void convert(BaseViewHolder helper, AuditUserDto item) {
        View topLine=helper.getView(2131296971);
        View bottomLine=helper.getView(2131296972);
        ImageView statusIcon=helper.getView(2131296456);
        TextView remarkTv=helper.getView(2131297299);

        // The icon shows only for the first three positions.
        statusIcon.setVisibility(helper.getPosition()>2?View.INVISIBLE:View.VISIBLE);
        int curPosition=helper.getAdapterPosition();
        TextView statusTv=helper.getView(2131297046);
        statusTv.setVisibility(View.VISIBLE);
        if(helper.getAdapterPosition()==1){
            status=item.getTeacherStatus();
        }

    // The first row always shows the same fixed text and color, whatever its data.
    if(curPosition==0){
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(2131230904);
            helper.setText(2131297046,ResUtil.getString(2131690149));
            helper.setTextColor(2131297046,ResUtil.getColor(2131099739));
        }else{
        topLine.setVisibility(helper.getPosition()>2?View.INVISIBLE:View.VISIBLE);
        // Example with setSize(5): position 1 shows its lower line, position 2 hides it; with
        // setSize(2), position 1 is last and hides it.
        bottomLine.setVisibility(helper.getPosition()>1||helper.getPosition()==(size-1)?View.INVISIBLE:View.VISIBLE);

        // Hidden for every row after the first, then shown for status 2 or 3 with a non-empty
        // remark.
        remarkTv.setVisibility(View.GONE);
        int currentStatus=0;
        // Position 1 reads teacherStatus; position 2 and later read auditStatus.
        if(curPosition<2){
            currentStatus=item.getTeacherStatus();
        }else{
            currentStatus=item.getAuditStatus();
        }
        // Codes outside 1 to 3 match no case, so icon, text and color are not set in this call.
        switch (currentStatus) {
            case 1:
                statusIcon.setImageResource(2131231146);
                helper.setText(2131297046,statusNames[1]);
                helper.setTextColor(2131297046,ResUtil.getColor(2131099782));

                // From position 2 on, currentStatus is the audit status, so status 1 always hides
                // the label there; at position 1 it hides only when both statuses are 1.
                if(item.getAuditStatus()==1&&currentStatus==1){
                    statusTv.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                statusIcon.setImageResource(2131230904);
                helper.setText(2131297046,statusNames[2]);
                helper.setTextColor(2131297046,ResUtil.getColor(2131099735));
                if (!TextUtils.isEmpty(item.getRemark())) {
                    remarkTv.setVisibility(View.VISIBLE);
                    remarkTv.setText(item.getRemark());
                }
                break;
            case 3:
                statusIcon.setImageResource(2131230948);
                helper.setText(2131297046,statusNames[3]);
                helper.setTextColor(2131297046,ResUtil.getColor(2131099780));
                if (!TextUtils.isEmpty(item.getRemark())) {
                    remarkTv.setVisibility(View.VISIBLE);
                    remarkTv.setText(item.getRemark());
                }
                break;
        }
    }

        // Time, name and avatar are set for every row, the first one included.
        helper.setText(2131297255,item.getCreateTime());
        helper.setText(2131297045,item.getName());
        ImageView headView=helper.getView(2131296588);
        GlideUtil.setImageCircle(mContext,item.getAvatarUrl(),headView,2131230988);

    }



}
