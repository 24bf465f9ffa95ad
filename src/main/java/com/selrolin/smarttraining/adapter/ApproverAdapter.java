/*
 * Shows a short chain of approvers: avatar, name, a time and a status icon and text for each.
 * Connector lines and the icon depend only on positions 0 and 1, so rows from position 2 on have
 * no lines or icon. The time is the create time for row 0 and the audit time for the others, and
 * updateStatus maps the audit status to icon, text, color and whether the time is shown.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.model.AuditUserDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class ApproverAdapter extends BaseRecyclerAdapter<AuditUserDto> {

    Context context;

    View topLine,bottomLine;
    ImageView statusIcon;
    TextView timeView,textView;
    public ApproverAdapter(Context context) {
        super(2131493092);
        this.context=context;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, AuditUserDto data, int position) {
        // The holder is never reused, so each bind starts from a fresh view.
        holder.setIsRecyclable(false);
        topLine=holder.itemView.findViewById(2131297310);
        bottomLine=holder.itemView.findViewById(2131297309);

        // Position 0 shows only the lower line, position 1 only the upper one, and position 2
        // onward neither.
        topLine.setVisibility(position!=0&&position<=1?View.VISIBLE:View.INVISIBLE);
        bottomLine.setVisibility(position!=1&&position<=1?View.VISIBLE:View.INVISIBLE);

        ImageView headView=holder.itemView.findViewById(2131296588);
        GlideUtil.setImageCircle(context,data.getAvatarUrl(),headView,2131230988);

        holder.setTextById(2131297045,data.getName());

        statusIcon=holder.itemView.findViewById(2131296605);
        textView=holder.itemView.findViewById(2131297046);
        timeView=holder.itemView.findViewById(2131297255);
        // Row 0 uses the create time and every later row the audit time.
        timeView.setText(position==0?data.getCreateTime():data.getAuditTime());

        // The icon is visible for positions 0 and 1 only.
        statusIcon.setVisibility(position>1?View.INVISIBLE:View.VISIBLE);

        updateStatus(data.getAuditStatus(),position);

    }

    private void updateStatus(int status,int position) {

        // Status 1 hides the time and shows the pending icon; statuses 2, 3 and any other code
        // show the time.
        switch (status){
            case 1:

                statusIcon.setImageResource(2131231149);
                timeView.setVisibility(View.GONE);
                textView.setText(ResUtil.getString(2131690375));
                textView.setTextColor(ResUtil.getColor(2131099782));
                break;
            case 2:
                timeView.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(2131230904);
                textView.setText(ResUtil.getString(2131690376));
                textView.setTextColor(ResUtil.getColor(2131099735));
                break;
            case 3:
                timeView.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(2131230948);
                textView.setText(ResUtil.getString(2131690377));
                textView.setTextColor(ResUtil.getColor(2131099780));
                break;
            // Codes outside 1 to 3 reuse the status 2 icon, with their own text and color.
            default:
                timeView.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(2131230904);
                textView.setText(ResUtil.getString(2131690374));
                textView.setTextColor(ResUtil.getColor(2131099739));
                break;

        }

    }
}
