/*
 * Lists second-level screening options as titled rows, and marks a row as selected when its item
 * id equals the value given to setIndex. setIndex takes an item id, not a list position, and the
 * mark changes only when rows are bound again. Taps report the row position to the registered
 * listener.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SmartSecendDto;
import com.lgc.garylianglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class SmartScreenSecondAdapter extends BaseRecyclerAdapter<SmartSecendDto> {


    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SmartScreenSecondAdapter() {
        super(2131493088);
    }

    @Override
    public List<SmartSecendDto> getList() {
        // An empty backing list yields a new empty ArrayList, so a caller that changes the result
        // leaves mList alone. A non-empty list is returned as the adapter's own list.
        if (mList.size() == 0) {
            return new ArrayList<>();
        } else {

            return mList;
        }
    }
    /**
     * Compared with each item's getId() in bindItem, so it holds an id, not a position. The
     * initial -1 marks a row only if some item's id is -1.
     */
    private int index = -1;
    public void setIndex(int i) {
        index =i;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, SmartSecendDto data, final int position) {
        holder.setIsRecyclable(false);
        TextView mTitle = holder.itemView.findViewById(R.id.textViewTitle);
        mTitle.setText(data.getName());
        ImageView imageViewSelect = holder.itemView.findViewById(R.id.imageViewSelect);
        imageViewSelect.setVisibility(View.GONE);
        // For example, after setIndex(7) only the item whose getId() is 7 shows the check image
        // and a selected title. Every other row is set back to hidden and unselected.
        if (index == data.getId()) {
            imageViewSelect.setVisibility(View.VISIBLE);
            mTitle.setSelected(true);
        } else {
            imageViewSelect.setVisibility(View.GONE);
            mTitle.setSelected(false);
        }
        L.e("xx", "index " + index);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, not the id that selection uses.
                clickListener.onItemClick(position);
            }
        });
    }


    public interface OnClickListener {
        void onItemClick(int position);
    }
}
