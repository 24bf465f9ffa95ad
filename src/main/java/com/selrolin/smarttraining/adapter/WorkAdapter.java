/*
 * Shows work menu entries from a list of names, placing an icon above each name. The icon is taken
 * by position from a fixed array, and a tap reports the position and name to an OnClickListener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

public class WorkAdapter extends BaseRecyclerAdapter<String>{

    OnClickListener clickListener;
    /**
     * Indexed by adapter position, so the list must hold at most six names or the lookup below
     * throws. The last two positions share the same default icon.
     */
    int[] iconResIds = new int[]{
            R.drawable.ic_home_teacher,
            R.drawable.ic_course_info,
            R.drawable.ic_lesson_plan,
            R.drawable.ic_professional_training_student,
            R.drawable.ic_work_default,
            R.drawable.ic_work_default
    };
    Context context;

    public WorkAdapter(Context context) {

        super(R.layout.item_work);

        this.context = context;

    }

    @Override
    protected void bindItem(SmartViewHolder holder, final String item, final int position) {
        holder.setTextById(R.id.tv_work_name, item);

        // The icon follows the holder's adapter position, so the first name always gets the first
        // icon.
        Drawable drawable = context.getResources().getDrawable(iconResIds[holder.getAdapterPosition()]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        TextView textView = holder.itemView.findViewById(R.id.tv_work_name);
        // Putting the drawable in the top slot places the icon above the name text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured at bind time, not a value read at click time.
                clickListener.onItemClick(position, item);
            }
        });
    }

    public void setItemClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener{
        void onItemClick(int position, String roleName);
    }
}
