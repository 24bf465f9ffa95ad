/*
 * Binds property asset records to list rows in one of two modes, chosen by the type field. With
 * type 3, each row shows a check icon driven by the item's choose flag and hides the status badge.
 * Otherwise bindStatus fills the badge and the action buttons are registered for child clicks.
 * bindStatus maps status codes 1 to 6 to a label, a color and a badge drawable, and shows the
 * designate, state and lose buttons only for status 1.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class SelectPropertAdapter extends BaseQuickAdapter<PropertyManagerDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

	/**
	 * Row mode: 3 shows the selection icon, and any other value shows the status badge and the
	 * action buttons.
	 */
	private int type;
	protected SelectPropertAdapter() {
		super(0);
	}

	@Override
	protected void convert(BaseViewHolder holder, PropertyManagerDto.DataBean.PageBean.ResultBean item) {
		GlideUtil.setImage(mContext, item.getImage(), (ImageView) holder.getView(R.id.property_manage_icon), R.drawable.icon_property_err);

		// Empty names show as "-". The name must be non-null, since isEmpty is called on it.
		String name = item.getName().isEmpty() ? "-" : item.getName();
		holder.setText(R.id.tv_name, name)
				.setText(R.id.tv_code, item.getCode())
				.setText(R.id.property_manage_administration, item.getAdmin())
				.setText(R.id.property_manage_to, item.getDepartment())
				.setText(R.id.property_manage_area, item.getArea())
				.setText(R.id.property_manage_type, item.getClassify());

		// A borrow value of 1 shows the lent label; any other value, including 0, shows the unlent
		// label.
		holder.setText(R.id.property_manage_borrow,
				ResUtil.getString(item.getBorrow() == 1 ? R.string.property_manage_lent : R.string.property_manage_unlend));

		ImageView checked = holder.getView(R.id.iv_check);

		if (type==3) {
			checked.setVisibility(View.VISIBLE);
			checked.setImageDrawable(ResUtil.getDrawable(item.isChoose() ?
					R.drawable.icon_item_on : R.drawable.icon_item_off));

			holder.getView(R.id.tv_status).setVisibility(View.GONE);
		}else{
			checked.setVisibility(View.GONE);
			holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
			bindStatus(item.getStatus(), holder);
			// The five action views are registered only in badge mode, so in selection mode the
			// host receives no child clicks from them.
			holder.addOnClickListener(R.id.property_manage_lend, R.id.property_manage_designate,R.id.property_manage_state,R.id.property_manage_lose,R.id.property_manage_more);
		}

	}

	/**
	 * 绑定状态
	 */
	private void bindStatus(int status, BaseViewHolder holder) {
		// Statuses outside 1 to 6 keep an empty label and 0 for both the color and the background.
		// setBackgroundRes with 0 clears the badge background.
		String name = "";
		int colorId = 0;
		int resId = 0;
		switch (status) {


			case 1:
				resId = R.drawable.icon_property_handle;
				colorId = R.color._FF6A45;
				name = ResUtil.getString(R.string.property_pending);
				break;
			case 2:
				resId = R.drawable.icon_property_lend;
				colorId = R.color.color_ff195c;
				name = ResUtil.getString(R.string.property_lend);
				break;
			case 3:
				resId = R.drawable.icon_property_valuation;
				colorId = R.color._3EC;
				name = ResUtil.getString(R.string.property_worth);
				break;
			case 4:

				resId = R.drawable.icon_property_instorage;
				colorId = R.color._99;
				name = ResUtil.getString(R.string.property_instorage);
				break;
			case 5:
				resId = R.drawable.icon_property_loss;
				colorId = R.color._C5A;
				name = ResUtil.getString(R.string.property_lose);
				break;
			case 6:
				resId = R.drawable.icon_property_self;
				colorId = R.color._43B;
				name = ResUtil.getString(R.string.property_self);
				break;
		}

		TextView lend = holder.getView(R.id.property_manage_lend);
		TextView designate = holder.getView(R.id.property_manage_designate);
		TextView state = holder.getView(R.id.property_manage_state);
		TextView lose = holder.getView(R.id.property_manage_lose);
		// Only status 1 shows the designate, state and lose buttons. The lend button below is made
		// visible for every status.
		if (status == 1) {

			designate.setVisibility(View.VISIBLE);
			state.setVisibility(View.VISIBLE);
			lose.setVisibility(View.VISIBLE);
		} else {
			designate.setVisibility(View.GONE);
			state.setVisibility(View.GONE);
			lose.setVisibility(View.GONE);
		}
		lend.setVisibility(View.VISIBLE);
		holder.setText(R.id.tv_status, name);
		holder.setTextColor(R.id.tv_status, ResUtil.getColor(colorId));
		holder.setBackgroundRes(R.id.tv_status, resId);
	}





}
