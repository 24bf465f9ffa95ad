/*
 * Binds plain strings to record rows and shows the divider under every row except the last one.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;

import com.selrolin.smarttraining.R;

public class DetailsBottomAdapter extends BaseRecyclerAdapter<String> {
	
	Context context;

	public DetailsBottomAdapter(Context context) {
		super(R.layout.item_details_bottom);
		
		this.context=context;
	}

	@Override
	protected void bindItem(SmartViewHolder holder, String s, int position) {

        holder.setTextById(R.id.record_tx,s);

		View lineView = holder.itemView.findViewById(R.id.line_1);

		// With 3 items, position 2 is the last row and its divider is hidden; positions 0 and 1
		// keep theirs.
		if(position == mList.size() - 1){
		    lineView.setVisibility(View.GONE);
        }else {
		    lineView.setVisibility(View.VISIBLE);
        }

	}

}
