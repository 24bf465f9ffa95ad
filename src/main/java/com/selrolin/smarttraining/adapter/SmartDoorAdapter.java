/*
 * Lists smart door devices with their name and location. A per-row action view is shown only for
 * the DEPARTMENT, TRAININGADMIN and AREAS values of RoleNaneDef.TYPE. Tapping that view passes the
 * item's id to the registered UserListener, but only when IsFastClick.isFastClick returns true and
 * a listener is set.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SmartDoorDto;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.lgc.garylianglib.util.data.IsFastClick;

public class SmartDoorAdapter extends BaseQuickAdapter<SmartDoorDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
	Context context;

	public SmartDoorAdapter(Context context) {
		super(R.layout.item_smart_door);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final SmartDoorDto.DataBean.PageBean.ResultBean item) {
		helper.setText(R.id.item_smart_door_tv, item.getName());
		// The location is the area label, a colon, then areas, floors and classroom joined by
		// hyphens. For example, A, 3 and 301 give "…: A-3-301".
		helper.setText(R.id.item_smart_door_address, context.getString(R.string.area)+": "
				+item.getAreas()+"-"+item.getFloors()+"-"+item.getClassroom());
		helper.getView(R.id.item_smart_door_s).setVisibility( isManagerRole() ? View.VISIBLE : View.GONE);

		// The click listener is attached even when the view is hidden; the role check only changes
		// its visibility.
		helper.getView(R.id.item_smart_door_s).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsFastClick.isFastClick()) {
					if (userListener != null) {
						userListener.onUserSelected(item.getId());
					}
				}
			}
		});

	}

	private boolean isManagerRole(){//是否是管理员
		// RoleNaneDef.TYPE must be set before rows bind, since equals is called on it.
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
