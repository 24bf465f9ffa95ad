/*
 * Shows a message list in which each row has a name, the latest content, a time, an unread-count
 * badge and an icon picked by the message's permission code. Full binds and payload binds both end
 * in bindItem. A payload bind rebinds the whole row only when the first payload is a Bundle
 * holding "KEY_PERMISSION". setData swaps the list without notifying the adapter, so the caller
 * must notify afterwards.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.MessageListDto;
import com.lgc.garylianglib.util.L;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<MessageListDto.DataBean.MessageDTOListBean> items;
    OnClickListener clickListener;
    private LayoutInflater mInflater;

    // 按 permission 下标取图标
    int[] permissionIcons = {R.drawable.icon_year_course, R.drawable.icon_day_course, R.drawable.icon_fixed_course, R.drawable.icon_live_course, R.drawable.icon_video_course,
            R.drawable.icon_ppt_course, R.drawable.icon_class_change, R.drawable.icon_day_course, R.drawable.icon_course_adjust,
            R.drawable.icon_course_adjust, R.drawable.icon_fixed_course, R.drawable.icon_live_course, R.drawable.icon_video_course,
            R.drawable.icon_video_course, R.drawable.icon_class_arrange, R.drawable.icon_class_arrange, R.drawable.icon_class_completed,
            R.drawable.icon_class_unfinished, R.drawable.icon_meeting_notice, R.drawable.icon_meeting_summary,
            R.drawable.icon_meeting_record, R.drawable.icon_live_room, R.drawable.icon_test_paper,R.drawable.icon_homework,R.drawable.icon_live_exercise,R.drawable.icon_info_center};

    public interface OnClickListener {
        void onItemClick(MessageListDto.DataBean.MessageDTOListBean messageDTO);
    }


    /**
     * Keeps the caller's list itself, so later changes to it show up on the next bind.
     */
    public MessageAdapter(Context context,List<MessageListDto.DataBean.MessageDTOListBean> datas) {
        this.mContext = context;
        items = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * 重置列表
     */
    public void setData(List<MessageListDto.DataBean.MessageDTOListBean> datas) {
        // Logs the new size; a null list throws here before anything is replaced.
        L.e("lgh_data","mDatas    = "+datas.size());
        items = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload the row is bound fully. Otherwise only the first payload is read, and it
        // must be a Bundle or the cast fails.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            MessageListDto.DataBean.MessageDTOListBean messageDTO = items.get(position);
            for (String key : bundle.keySet()) {
                switch (key) {
                    // Only this key triggers a rebind; any other key in the bundle leaves the row
                    // as it is.
                    case "KEY_PERMISSION":
                        L.e("lgh_diff","KEY_PERMISSION");
                        bindItem(messageDTO,holder);
                        break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(items.get(position),holder);
    }

    private void bindItem(final MessageListDto.DataBean.MessageDTOListBean bean, ViewHolder holder){
        holder.nameView.setText(bean.getName());
        // Empty content is replaced by placeholder text.
        holder.contentView.setText(bean.getContent().isEmpty()?"暂无消息":bean.getContent());
        L.e("lgh_count","bean.getCount()   = "+bean.getCount());
        // Reset first because a reused holder may still have the badge hidden from an earlier item
        // with no unread messages.
        holder.countView.setVisibility(View.VISIBLE);
        // A count of 0 hides the badge and 1 to 9 show the digit on bg_msg_count_001. From 10 to
        // 99 the number sits on bg_msg_count_002, and above 99 (for example 150) the badge shows
        // "..." on bg_msg_count_002.
        if (bean.getCount()==0){
            holder.countView.setVisibility(View.GONE);
        }else if (bean.getCount()>99){
            holder.countView.setText("...");
            holder.countView.setBackgroundResource(R.drawable.bg_msg_count_002);
        } else {
            holder.countView.setBackgroundResource(bean.getCount()>9 ? R.drawable.bg_msg_count_002 : R.drawable.bg_msg_count_001);
            holder.countView.setText(String.valueOf(bean.getCount()));
        }
        holder.timeView.setText(bean.getCreateTimeStr());
        try {
            // The permission string is parsed as an index into the 26-entry icon array, so "3"
            // picks icon_live_course. A non-numeric value, or one outside 0 to 25, throws; the
            // exception is swallowed and the image stays as it was.
            holder.permissionView.setImageResource(permissionIcons[Integer.parseInt(bean.getPermission())]);
        }catch (Exception ignore){

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before a row is tapped.
                clickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView, timeView, countView, nameView;
        ImageView permissionView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_message_content);
            timeView = itemView.findViewById(R.id.tv_message_time);
            countView = itemView.findViewById(R.id.tv_message_count);
            nameView = itemView.findViewById(R.id.tv_message_name);
            permissionView = itemView.findViewById(R.id.iv_permission);
        }
    }
}
