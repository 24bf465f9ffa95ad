/*
 * Shows work modules, each with the name and icon of its nested modules object. On a tap it passes
 * that module's flag, the entry's own id and the name to the registered listener. The list is held
 * by reference, and setModules swaps it without any notify call, so the caller must refresh the
 * view. The RecyclerView overrides delegate to the public createHolder and bindHolder.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;

import java.util.List;

public class SmartWorkAdapter extends RecyclerView.Adapter {

    OnClickListener clickListener;
    private Context mContext;
    private List<OtherRoleDto.DataBean.SmartModuleListBean> modules;
    private LayoutInflater mInflater;


    public SmartWorkAdapter(List<OtherRoleDto.DataBean.SmartModuleListBean> datas, Context context) {
        this.modules = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the reference only; nothing here tells the RecyclerView to redraw.
     */
    public void setModules(List<OtherRoleDto.DataBean.SmartModuleListBean> modules) {
        this.modules = modules;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder as this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int type) {
        View itemView = mInflater.inflate(2131493067, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindHolder(@NonNull final ViewHolder holder, int position) {
        // position must be a valid index into modules; getItemCount reports that list's size.
        final OtherRoleDto.DataBean.SmartModuleListBean bean = modules.get(position);
        // Line count is known only after layout, so the check is posted to run later. A title that
        // wraps past one line is shrunk to 11, which setTextSize reads as sp.
        holder.titleView.post(new Runnable() {
            @Override
            public void run() {
                if (holder.titleView.getLineCount() > 1) {
                    holder.titleView.setTextSize(11);
                }
            }
        });


        L.e("xx", "setData SmartWorkAdapter " + bean.getModules().getName());
        // The text is set before the posted check runs, so the line count it reads belongs to this
        // name.
        holder.titleView.setText(bean.getModules().getName());
        GlideUtil.setImage(mContext, bean.getModules().getIcon(), holder.iconView, 2131230910);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean is captured for each bind, so a tap reports this row's data. The id comes
                // from the entry itself, while flag and name come from its modules object.
                clickListener.onItemClick(bean.getModules().getFlag(), bean.getId(), bean.getModules().getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (modules != null) {
            return modules.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ViewHolder(View v) {
            super(v);
            titleView = v.findViewById(2131297284);
            iconView = v.findViewById(R.id.imageView);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface OnClickListener {
        void onItemClick(int flag, int id, String name);
    }


}
