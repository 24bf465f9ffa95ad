/*
 * Shows the work modules of a role as tiles with a name and an icon. A tap reports the module
 * flag, the role-module id and the module name to an OnClickListener. The RecyclerView callbacks
 * delegate to createHolder and bindHolder. setRoleModules and setModules only swap the list
 * reference and send no change notification, so the caller has to notify the adapter.
 * setClickListener and setItemClickListener set the same field.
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
import com.lgc.garylianglib.util.config.GlideUtil;

import java.util.List;

public class TeacherWorkAdapter extends RecyclerView.Adapter {

    /**
     * Called directly from each tile's click handler, so it has to be set before the user taps a
     * tile.
     */
    OnClickListener clickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OtherRoleDto.DataBean.RoleModuleListBean> roleModules;

    public TeacherWorkAdapter(List<OtherRoleDto.DataBean.RoleModuleListBean> roleModules, Context context) {
        this.roleModules = roleModules;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setRoleModules(List<OtherRoleDto.DataBean.RoleModuleListBean> roleModules) {
        this.roleModules = roleModules;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place this adapter creates holders.
        bindHolder((ViewHolder) holder,position);

    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.view_work_item, parent, false));
    }


    public void bindHolder(@NonNull final ViewHolder holder, int position) {
        final OtherRoleDto.DataBean.RoleModuleListBean roleModule = roleModules.get(position);

        // shrink the text once the laid-out name wraps to more than one line
        holder.nameView.post(new Runnable() {
            @Override
            public void run() {
                // post queues this to run after the setText call below and after layout, so the
                // line count reflects the module name actually shown.
                int lineCount = holder.nameView.getLineCount();
                if (lineCount > 1) {
                    // Without a unit argument, setTextSize uses sp, so a name that wraps drops to
                    // 11sp.
                    holder.nameView.setTextSize(11);
                }
            }
        });

        holder.nameView.setText(roleModule.getModules().getName());
        GlideUtil.setImage(mContext,roleModule.getModules().getIcon(),holder.iconView, R.drawable.ic_default_work_error_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is the id of the role-module entry itself, not an id from
                // its modules object.
                clickListener.onItemClick(roleModule.getModules().getFlag(), roleModule.getId(), roleModule.getModules().getName());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_work_name);
            iconView = itemView.findViewById(R.id.iv_work_icon);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return roleModules != null ? roleModules.size() : 0;
    }

    public void setItemClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Alias of setItemClickListener.
     */
    public void setClickListener(OnClickListener clickListener) {
        setItemClickListener(clickListener);
    }

    /**
     * Alias of setRoleModules.
     */
    public void setModules(List<OtherRoleDto.DataBean.RoleModuleListBean> roleModules) {
        setRoleModules(roleModules);
    }

    /**
     * flag identifies which module was tapped, roleId is the entry's id and modulesName is the
     * displayed name.
     */
    public interface OnClickListener {
        void onItemClick(int flag, int roleId, String modulesName);
    }

}
