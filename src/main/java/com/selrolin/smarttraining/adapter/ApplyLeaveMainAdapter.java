/*
 * Fills one row per leave record: code, type, cause and create time, plus a status tag whose text,
 * color and background come from updateStatus. A cancel area is shown only when the status is 1
 * and the adapter was built with type 48; taps on one child view are passed to the adapter's
 * item-child click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.LeaveDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;

public class ApplyLeaveMainAdapter extends BaseQuickAdapter<LeaveDto.DataBean.PageBean.ResultBean,
        BaseViewHolder> {

    private int type;

    public ApplyLeaveMainAdapter(int type, Context mContext) {
        // Starts with an empty list; records are added to the adapter later.
        super(2131493017, new ArrayList<>());
        this.type = type;
        // Overwrites the base adapter's mContext with the context passed in.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveDto.DataBean.PageBean.ResultBean item) {

        updateStatus(item.getStatus(), helper);
         helper.setText(2131297079,item.getCode());//申请编号
        // Registers that child view so taps reach the adapter's item-child click listener rather
        // than the whole-row listener.
        helper.addOnClickListener(2131297198);
        //请假类型
        helper.setText(2131297120,item.getType());
        helper.setText(2131297216,item.getCause());
        helper.setText(2131297252,item.getCreateTime());
    }

    private void updateStatus(int status, BaseViewHolder helper) {

        // For status codes outside 1 to 3 these defaults stay: empty text, and resource 0 as
        // background, which clears it.
        int statusIconId = 0, color = 0;
        String statusText = "";
        LinearLayout cancelLay=helper.getView(2131296724);
        // Hidden first on every bind so a recycled row that showed it for an earlier item does not
        // keep it.
        cancelLay.setVisibility(View.GONE);
        L.e("xx","status "+status+" type "+type);
        switch (status) {
            case 1:
                statusIconId = 2131231145;
                color = 2131099782;
                statusText = ResUtil.getString(2131689733);


                // The cancel area appears only for status 1 in an adapter of type 48.
                if(type==48){
                    cancelLay.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                statusIconId = 2131231128;
                color = 2131099735;
                statusText = ResUtil.getString(2131689648);
                break;
            case 3:
                statusIconId = 2131231147;
                color = 2131099780;
                statusText = ResUtil.getString(2131689853);
                break;
            default:
                break;
        }

        helper.setText(2131297227, statusText);
        helper.setTextColor(2131297227, ResUtil.getColor(color));
        helper.setBackgroundRes(2131297227, statusIconId);
    }

}
