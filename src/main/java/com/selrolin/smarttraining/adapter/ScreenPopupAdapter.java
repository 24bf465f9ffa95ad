/*
 * Renders a filter popup list that mixes two kinds of row. Type 0 rows are single clickable
 * titles. Type 1 rows are options with a selection tip and an optional select image. Each item's
 * type picks one of the layouts registered in the constructor.
 */
package com.selrolin.smarttraining.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ScreenPoupData;

import java.util.List;

public class ScreenPopupAdapter extends BaseMultiItemQuickAdapter<ScreenPoupData, BaseViewHolder> {
	/**
	 * With 0, the item_two_select image is hidden on every option row; any other value shows it.
	 */
	private int selectMode = 0;

	public ScreenPopupAdapter(List<ScreenPoupData> data, int selectMode) {
		super(data);
		this.selectMode = selectMode;
		addItemType(0, R.layout.item_screen_popup_one);
		addItemType(1, R.layout.item_screen_popup_two);
	}

	/**
	 * Context.getDrawable(int) needs API 21, so this method carries the LOLLIPOP requirement.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void convert(BaseViewHolder helper, ScreenPoupData item) {
		switch (helper.getItemViewType()) {
			case 0:
				helper.setText(R.id.pagerTitle, item.getName());
				helper.addOnClickListener(R.id.pagerTitle);
				break;
			case 1:
				helper.setText(R.id.item_two_tv, item.getName());
				ImageView select_tip = helper.getView(R.id.item_two_select_tip);
				ImageView mImageSelect = helper.getView(R.id.item_two_select);   //图片 选中
				// getIv_ok equal to 1 draws pop_bg_tip; any other value draws the unchecked icon.
				select_tip.setBackground(mContext.getDrawable(item.getIv_ok() == 1 ? R.drawable.pop_bg_tip : R.drawable.icon_unchecked));
				mImageSelect.setVisibility(selectMode == 0 ? View.GONE : View.VISIBLE);
				helper.addOnClickListener(R.id.item_two_select_tip, R.id.item_two_tv, R.id.item_two_select);
				break;
			default:
				break;
		}
	}
}
