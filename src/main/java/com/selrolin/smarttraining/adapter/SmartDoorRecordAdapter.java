/*
 * Binds door access records showing the mobile number, start time and end time. The labels depend
 * on the type given at construction. Type 1 uses the smart_people, smart_device_in and
 * smart_device_out strings; any other type uses smart_name, smart_people_in and smart_people_out.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.DoorRecordDto;

public class SmartDoorRecordAdapter extends BaseQuickAdapter<DoorRecordDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
	Context context;
	private int type;

	public SmartDoorRecordAdapter(Context context,int type) {
		super(R.layout.item_smart_door_record);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void convert(BaseViewHolder helper, DoorRecordDto.DataBean.PageBean.ResultBean item) {
		helper.setText(R.id.item_sdr_phone, item.getMobile())
			  .setText(R.id.item_sdr_in,item.getStartTime())
			  .setText(R.id.item_sdr_out,item.getEndTime());

		// In both branches the name line is the chosen label, a colon, a space and then the item's
		// name.
		if(type==1){
			helper.setText(R.id.tv_name, context.getString(R.string.smart_people)
					+": "+item.getName());
			helper.setText(R.id.item_in,context.getString(R.string.smart_device_in));
			helper.setText(R.id.item_out,context.getString(R.string.smart_device_out));
		}else{
			helper.setText(R.id.item_in,context.getString(R.string.smart_people_in));
			helper.setText(R.id.item_out,context.getString(R.string.smart_people_out));
			helper.setText(R.id.tv_name, context.getString(R.string.smart_name)
					+": "+item.getName());
		}


	}
}
