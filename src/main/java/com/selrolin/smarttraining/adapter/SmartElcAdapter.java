/*
 * Lists device records from SmartElcDto in item_smart_elc rows, using the item_smart_door_tv and
 * item_smart_door_address ids for the name and the area-floor-classroom location. The
 * item_smart_elc_s view is shown only for the DEPARTMENT, TRAININGADMIN and AREAS roles. Tapping
 * it passes the item's id to the registered UserListener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SmartElcDto;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.lgc.garylianglib.util.data.IsFastClick;

import java.util.ArrayList;
import java.util.List;

public class SmartElcAdapter extends BaseQuickAdapter<SmartElcDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
	Context context;
	List<String> itemNames = new ArrayList<>();

	public SmartElcAdapter(Context context) {
		super(R.layout.item_smart_elc);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final SmartElcDto.DataBean.PageBean.ResultBean item) {

		helper.setText(R.id.item_smart_door_tv, item.getName());
		// The location is the area label, a colon, then areas, floors and classroom joined by
		// hyphens.
		helper.setText(R.id.item_smart_door_address, context.getString(R.string.area)+": "
				+item.getAreas()+"-"+item.getFloors()+"-"+item.getClassroom());
		// For roles outside the three in isManagerRole the view is gone, though its click listener
		// is still attached below.
		helper.getView(R.id.item_smart_elc_s).setVisibility( isManagerRole() ? View.VISIBLE : View.GONE);
		helper.getView(R.id.item_smart_elc_s).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs only when IsFastClick.isFastClick returns true and a listener
				// has been set.
				if (IsFastClick.isFastClick()) {
					if (userListener != null) {
						userListener.onUserSelected(item.getId());
					}
				}
			}
		});
	}

	private boolean isManagerRole(){//是否是管理员
		// Compares the global RoleNaneDef.TYPE against three role codes. It must be non-null when
		// rows bind, since equals is called on it.
		if(RoleNaneDef.TYPE.equals("DEPARTMENT")
				|| RoleNaneDef.TYPE.equals("TRAININGADMIN")
				|| RoleNaneDef.TYPE.equals("AREAS")){
			return true;
		}else {
			return false;
		}
	}

	public UserListener userListener;

	public void setUserListener(UserListener userListener) {
		this.userListener = userListener;
	}

	public interface UserListener {
		void onUserSelected(int id);
	}

}
