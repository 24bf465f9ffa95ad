/*
 * Lists plain strings as toggleable rows in the item_screen_popup_one layout. Each tap first
 * reports the position to the optional listener. It then flips the tip icon between gone and
 * visible and sets the title's selected state to match, so the selection is held only in the
 * views.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.L;

public class ScreenSecondAdapter extends BaseRecyclerAdapter<String> {

	public ScreenSecondAdapter() {
		super(R.layout.item_screen_popup_one);
	}

	@Override
	protected void bindItem(SmartViewHolder holder, String data, int position) {
		// Rows are marked non-recyclable so the toggled icon state, held only in the views, is not
		// carried over to another item.
		holder.setIsRecyclable(false);

		final TextView textView = holder.itemView.findViewById(R.id.pagerTitle);
		textView.setText(data);
		final ImageView imageView = holder.itemView.findViewById(R.id.item_two_select_tip);
		// Every bind starts the row unselected.
		imageView.setVisibility(View.GONE);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onItemClick(position);
				}

				L.e("dev", "imageView.getVisibility()  = " + imageView.getVisibility());

				switch (imageView.getVisibility()) {
					case View.VISIBLE:
						imageView.setVisibility(View.GONE);
						textView.setSelected(false);
						break;
					case View.GONE:
						imageView.setVisibility(View.VISIBLE);
						textView.setSelected(true);
						break;
				}
			}
		});
	}

	OnClickListener clickListener;

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface OnClickListener {
		void onItemClick(int position);
	}
}
