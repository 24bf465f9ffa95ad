/*
 * Lists supplier orders with the order code, consume name, creation and offer times, and a status
 * label styled by the item's status. Status texts come from a string array loaded once in the
 * constructor. setStatus picks from that array with fixed indexes that do not follow status order.
 * Each bind registers one child view with the base adapter's child-click handling.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.SupplierDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupplierManagerAdapter extends BaseQuickAdapter<SupplierDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private int type;
    List<String> list = new ArrayList<>();

    public SupplierManagerAdapter(int type, @Nullable List<SupplierDto.DataBean.PageBean.ResultBean> data, Context context) {
        super(2131493065, data);
        // mContext belongs to BaseQuickAdapter and is set here before the string array is read
        // from its resources.
        mContext = context;
        this.type = type;
        list = Arrays.asList(mContext.getResources().getStringArray(2130903125));

    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierDto.DataBean.PageBean.ResultBean item) {
        // The order code is shown after a string resource prefix.
        helper.setText(R.id.orderTv, mContext.getString(2131690386) + item.getCode());
        helper.setText(R.id.trainingTv, item.getConsumeName());
        helper.setText(R.id.releaseTimeTv, item.getCreateTime());
        helper.setText(R.id.quotedTimeTv, item.getOfferTime());
        // Registers this child view with BaseQuickAdapter, so taps on it go to the adapter's
        // child-click listener rather than the item click.
        helper.addOnClickListener(2131297198);

        setStatus(item.getStatus(), helper);

    }

    private void setStatus(int status, BaseViewHolder helper) {
        String text = "";
        int bg = 0;
        int color = 0;
        LinearLayout timeLayout = (LinearLayout) helper.getView(R.id.timeLayout);
        TextView statusTv = (TextView) helper.getView(2131297198);
        // The time layout is hidden first and shown again only for status 2, so a reused row never
        // keeps it visible from an earlier bind.
        timeLayout.setVisibility(View.GONE);

        // Status maps to array index as follows: 2 to 1, 3 to 5, 4 to 2, 5 to 3 and 6 to 4, so the
        // array needs at least six entries. Any other status leaves text empty and bg and color at
        // 0.
        switch (status) {
            case 2:
                text = list.get(1);
                timeLayout.setVisibility(View.VISIBLE);
                // For status 2, the view fetched by the numeric id also gets its own text, color
                // and background, in addition to the shared R.id.statusTv styling below.
                statusTv.setText(mContext.getString(2131690411));
                statusTv.setTextColor(ResUtil.getColor(2131099781));
                statusTv.setBackgroundResource(2131231167);
                bg = 2131231161;
                color = 2131099781;

                break;
            case 3:
                text = list.get(5);
                bg = 2131231162;
                color = 2131099767;
                break;
            case 4:
                text = list.get(2);
                bg = 2131231163;
                color = 2131099735;
                break;
            case 5:
                text = list.get(3);
                // A bg of 0 makes setBackgroundRes clear the label's background for status 5.
                bg = 0;
                color = 2131099748;
                break;
            case 6:
                text = list.get(4);
                bg = 2131231165;
                color = 2131099747;

                break;

            default:
        }
        Log.e("信息", status + "  --  " + text);

        helper.setText(R.id.statusTv, text);
        helper.setTextColor(R.id.statusTv, ResUtil.getColor(color));
        helper.setBackgroundRes(R.id.statusTv, bg);
    }
}
