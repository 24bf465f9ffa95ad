/*
 * Lists plain strings in item_screen_popup_two rows and forwards each row tap, by position, to an
 * optional listener. Unlike ScreenSecondAdapter, it changes no view state on click.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.L;

public class ScreenThreeAdapter extends BaseRecyclerAdapter<String> {

	public ScreenThreeAdapter() {
		super(R.layout.item_screen_popup_two);
	}

	@Override
	protected void bindItem(SmartViewHolder holder, String data, int position) {
		holder.setIsRecyclable(false);
		TextView tv = holder.itemView.findViewById(R.id.item_two_tv);

		tv.setText(data);
		final ImageView imageView = holder.itemView.findViewById(R.id.item_two_select_tip);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onItemClick(position);
				}

				L.e("dev", "imageView.getVisibility()  = " + imageView.getVisibility());
			}
		});
	}

	/**
	 * The field is package-private, so callers in this package assign it directly. While it is
	 * null, a tap only writes a log line.
	 */
	OnClickListener clickListener;

	public interface OnClickListener {
		void onItemClick(int position);
	}

}
