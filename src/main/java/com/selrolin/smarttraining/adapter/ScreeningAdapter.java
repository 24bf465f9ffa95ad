/*
 * Shows the weeks of a plan as selectable chips in item_rv_screening rows. Each item's isCheck
 * flag picks the highlighted or the plain text color and background. The label is the
 * SCREENING_WEEK format string filled with the item's week number.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.WeekDateDto;
import com.lgc.garylianglib.util.data.FormatUtils;
import com.lgc.garylianglib.util.data.ResUtil;

public class ScreeningAdapter extends BaseQuickAdapter<WeekDateDto.DataBean.PlanWeekListBean, BaseViewHolder> {
	Context context;
	private int index = 0;
	int size;

	public ScreeningAdapter(Context context, int num) {
		super(R.layout.item_rv_screening);
		this.context = context;
		this.size = num;

	}

	@Override
	protected void convert(BaseViewHolder helper, final WeekDateDto.DataBean.PlanWeekListBean item) {


		// Selection lives on the data item, so a caller moves the highlight by changing isCheck
		// and rebinding the rows.
		if (item.isCheck()) {
			helper.setTextColor(R.id.tv, ResUtil.getColor(R.color.color_35));
			helper.setBackgroundRes(R.id.tv, R.drawable.select_bg_main_ra12);
		} else {
			helper.setTextColor(R.id.tv, ResUtil.getColor(R.color.color_99));
			helper.setBackgroundRes(R.id.tv, R.drawable.select_bg_ee_ra12);
		}

		helper.setText(R.id.tv, FormatUtils.format(R.string.SCREENING_WEEK, item.getNumWeek()));

	}
}
