/*
 * Binds review-object entries into item_rejecsive rows that show the name, the code and a circular
 * avatar loaded through GlideUtil.setImageCircle.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.ReviewObjDto;
import com.lgc.garylianglib.util.config.GlideUtil;

public class ReviewCheckStuAdapter   extends BaseQuickAdapter<ReviewObjDto.DataBean.ListBean, BaseViewHolder> {

	public ReviewCheckStuAdapter(Context context) {
		super(R.layout.item_rejecsive);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, ReviewObjDto.DataBean.ListBean item) {
		helper.setText(R.id.tv_name, item.getName());
		helper.setText(R.id.tv_code, item.getCode());

		ImageView imageCircle = helper.getView(R.id.item_rejecs_head);
		GlideUtil.setImageCircle(mContext, item.getAvatar(), imageCircle,R.drawable.manst);

		// The check icon is hidden on every bind, so these rows never show a selection state.
		ImageView delect = helper.getView(R.id.iv_check);
		delect.setVisibility(View.GONE);

	}
}
