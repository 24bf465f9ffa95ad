/*
 * Draws one row per approver in a vertical timeline: connector lines, avatar, name, create time, a
 * status icon and text, and a remark for statuses 2 and 3. For status 1 the pending text depends
 * on the statuses of items 1 and 2 of the whole list, so a row's look depends on other rows, not
 * only on its own data. textView, statusIcon and the line views are fields reassigned in bindItem
 * before updateStatus uses them.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.model.AuditUserDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * 审批适配器
 */
public class ApprovalAdapter extends BaseRecyclerAdapter<AuditUserDto> {

    View topLine, bottomLine;
    ImageView statusIcon;
    TextView timeView, textView;

    int sizeHint = 0, countHint = 0;

    int detailsType;
    Context context;

    public ApprovalAdapter(Context context, int detailsType) {
        super(2131493093);
        this.context = context;
        this.detailsType = detailsType;

    }

    @Override
    protected void bindItem(SmartViewHolder holder, AuditUserDto data, int position) {
        getList().size();
        // The holder is not reused, so a view left unset in updateStatus keeps its layout default
        // rather than an earlier item's value.
        holder.setIsRecyclable(false);
        topLine = holder.itemView.findViewById(2131296971);
        bottomLine = holder.itemView.findViewById(2131296972);

        L.d("lghlgh", "position   = " + position+" detailsType "+detailsType);

        // 4 is View.INVISIBLE and 0 View.VISIBLE: the first row hides its upper line and the last
        // hides its lower one; a one-item list hides both.
        topLine.setVisibility(position == 0 ? 4 : 0);
        bottomLine.setVisibility(position == mList.size() - 1 ? 4 : 0);


        ImageView headView = holder.itemView.findViewById(2131296588);
        GlideUtil.setImageCircle(context, data.getAvatarUrl(), headView, 2131230988);

        holder.setTextById(2131297045, data.getName());

        statusIcon = holder.itemView.findViewById(2131296456);
        textView = holder.itemView.findViewById(2131297046);
        timeView = holder.itemView.findViewById(2131297255);
        timeView.setText(data.getCreateTime());

        TextView remrakTv = holder.itemView.findViewById(2131297299);
        // Hidden before updateStatus, so the remark shows only for status 2 or 3 with a non-empty
        // remark.
        remrakTv.setVisibility(View.GONE);
        updateStatus(data.getStatus(), remrakTv, data, position);

    }

    private void updateStatus(int status, TextView remrakTv, AuditUserDto data, int position) {

        switch (status) {
            case 1:

                // Reading items 1 and 2 throws when the list has fewer than three entries; the
                // catch then shows the pending text anyway.
                try {

                    // 根据前面各级的审批状态决定是否显示待审批
                    if(mList.get(1).getStatus()!=3&&mList.get(2).getStatus()!=3){
                        if(mList.size()==4&&position==1){
                            textView.setText(ResUtil.getString(2131690375));
                            textView.setTextColor(ResUtil.getColor(2131099782));
                        }else if( position<2||mList.get(1).getStatus()!=1){
                            if( position==2&&mList.get(1).getStatus()!=1){
                                textView.setText(ResUtil.getString(2131690375));
                                textView.setTextColor(ResUtil.getColor(2131099782));
                            }else if( position!=3||mList.get(1).getStatus()==1||mList.get(2).getStatus()!=1){
                                textView.setText(ResUtil.getString(2131690375));
                                textView.setTextColor(ResUtil.getColor(2131099782));
                            }
                        }
                    }

                    }catch(Exception e){
                        textView.setText(ResUtil.getString(2131690375));
                        textView.setTextColor(ResUtil.getColor(2131099782));
                    }


                // The pending icon is set for every status 1 row, whether or not the text was set.
                statusIcon.setImageResource(2131231149);
                break;
            case 2:

                statusIcon.setImageResource(2131230904);
                textView.setText(ResUtil.getString(2131690376));
                textView.setTextColor(ResUtil.getColor(2131099735));
                if (!TextUtils.isEmpty(data.getRemark())) {
                    remrakTv.setVisibility(View.VISIBLE);
                    remrakTv.setText(data.getRemark());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(data.getRemark())) {
                    remrakTv.setVisibility(View.VISIBLE);
                    remrakTv.setText(data.getRemark());
                }
                statusIcon.setImageResource(2131230948);
                textView.setText(ResUtil.getString(2131690377));
                textView.setTextColor(ResUtil.getColor(2131099780));
                break;
            // Any status outside 1 to 3 uses the same icon as status 2 but its own text and color.
            default:
                statusIcon.setImageResource(2131230904);
                textView.setText(ResUtil.getString(2131690374));
                textView.setTextColor(ResUtil.getColor(2131099739));
                break;

        }

    }
}
