/*
 * Binds student entries to item_check_student rows showing name, code and a circular avatar loaded
 * through GlideUtil, with default_avatar as the fallback. Each row also shows a choose or unchoose
 * icon taken from the item's select flag. The flag is read on every bind, so after toggling it the
 * host must refresh the row for the icon to change.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StuListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

public class CheckStuAdapter extends BaseQuickAdapter<StuListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public CheckStuAdapter(Context mContext) {
        super(R.layout.item_check_student);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StuListDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_code, item.getCode());

        ImageView headerView = helper.getView(R.id.iv_header);
        GlideUtil.setImageCircle(mContext, item.getAvatar(), headerView, R.drawable.default_avatar);


        ImageView selectView = helper.getView(R.id.iv_selector);
        selectView.setImageDrawable(ResUtil.getDrawable(item.isSelect() ? R.drawable.icon_item_choose : R.drawable.icon_item_unchoose));
    }

}
