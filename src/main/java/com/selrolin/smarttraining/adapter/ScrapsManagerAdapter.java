/*
 * Binds scrapped-asset records into item_property_check rows: an image, name and code, then the
 * former department, area, classification, time and cause. The data list starts as null and is
 * supplied later through the base adapter's data methods.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ScrapsAllDto;
import com.lgc.garylianglib.util.config.GlideUtil;

public class ScrapsManagerAdapter extends BaseQuickAdapter<ScrapsAllDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
	public ScrapsManagerAdapter( Context context) {
		super(R.layout.item_property_check, null);
		this.mContext = context;

	}

	@Override
	protected void convert(BaseViewHolder helper, ScrapsAllDto.DataBean.PageBean.ResultBean item) {
		GlideUtil.setImage(mContext, item.getImge(), (ImageView) helper.getView(R.id.property_manage_icon)
				, R.drawable.icon_property_err);

		// Empty names show as "-" so the cell is never blank. The name must be non-null, since
		// isEmpty is called on it.
		String name = item.getName().isEmpty() ? "-" : item.getName() ;
		helper.setText(R.id.tv_name, name);
		// The code is appended directly to the property_manage_code label, with no separator
		// added.
		helper.setText(R.id.tv_code, mContext.getString(R.string.property_manage_code) + item.getCode());
		helper.setText(R.id.property_manage_to, item.getOldDepartment())
				.setText(R.id.property_manage_area, item.getOldArea())
				.setText(R.id.property_information_type,item.getClassify())
				.setText(R.id.property_information_time, item.getTime())
				.setText(R.id.property_information_status,item.getCause());

	}
}
