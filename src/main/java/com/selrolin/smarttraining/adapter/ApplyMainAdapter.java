/*
 * Fills one row per application: code, name, classroom, create time and time, plus a status tag
 * set by updateStatus from the item's status. An extra layout with the agent's name is shown only
 * when the status is 1 and the adapter was built with type 46.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.ApplyMainDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class ApplyMainAdapter extends BaseQuickAdapter<ApplyMainDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
    private int type;

    /**
     * A null list is accepted; BaseQuickAdapter then starts from an empty list.
     */
    public ApplyMainAdapter(int type, @Nullable List<ApplyMainDto.DataBean.PageBean.ResultBean> data) {
        super(2131493022, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyMainDto.DataBean.PageBean.ResultBean item) {
        LinearLayout linearLayout = helper.getView(2131296304);
        // Hidden on every bind before the check, so a recycled row only shows it when this item
        // meets the condition.
        linearLayout.setVisibility(View.GONE);
        updateStatus(item.getStatus(), helper);
        // Both conditions must hold: status 1 and an adapter of type 46.
        if (item.getStatus() == 1&&type==46) {
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(2131297125,item.getUser());//代理人
        }
        helper.setText(2131297079, item.getCode());//申请编号
        helper.setText(2131297264,item.getName());
        //地点
        helper.setText(2131297120, item.getClassroom());
        //申请时间
        helper.setText(2131297216, item.getCreateTime());
        helper.setText(2131297252,item.getTime());
    }

    private void updateStatus(int status, BaseViewHolder helper) {

        // Codes outside 1 to 3 keep these defaults: empty text, and background resource 0, which
        // clears the background.
        int statusIconId = 0, color = 0;
        String statusText = "";

        switch (status) {
            case 1:
                statusIconId = 2131231145;
                color = 2131099782;
                statusText = ResUtil.getString(2131689733);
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
