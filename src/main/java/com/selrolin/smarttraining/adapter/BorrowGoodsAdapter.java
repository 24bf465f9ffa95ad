/*
 * Binds one borrowable-goods row: name, code, image, department, area and category, plus a badge
 * shown only when status is 1. The type given at construction picks the row mode. Type 1 shows a
 * check icon that reflects the item's chosen flag and hides the state layout, and any other type
 * does the reverse. Four child views report taps through the adapter's item-child click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class BorrowGoodsAdapter extends BaseQuickAdapter<BorrowListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private int type;

    public BorrowGoodsAdapter(int type, @Nullable List<BorrowListDto.DataBean.PageBean.ResultBean> data) {
        super(2131493096, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BorrowListDto.DataBean.PageBean.ResultBean item) {
        ImageView ivCheck = helper.getView(2131296565);
        LinearLayout ivState = helper.getView(2131296722);

        // Both branches set the visibility of both views, so a holder never keeps the other mode's
        // views showing.
        if (type == 1) {
            ivCheck.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.GONE);
            // The icon follows isChoose on each bind, so toggling the flag and refreshing the row
            // updates the check mark.
            ivCheck.setImageDrawable(ResUtil.getDrawable(item.isChoose() ?
                    2131231009 : 2131231008));
        } else {
            ivCheck.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
        }

        helper.setText(2131297169, item.getName());
        // Appending "" turns the code into text before it is set.
        helper.setText(2131297079, item.getCode() + "");
        GlideUtil.setImage(mContext, item.getImage(), (ImageView) helper.getView(2131296572), 2131230910);
        helper.setText(2131297102, item.getDepartment());
        helper.setText(2131297032, item.getArea());
        helper.setText(2131297073, item.getClassify());

        TextView tvBroken = helper.getView(2131297053);
        // Set to visible or gone on every bind, so a recycled holder does not keep the badge from
        // an earlier item.
        tvBroken.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(2131297054, 2131297053, 2131296850, 2131296858);
    }
}
