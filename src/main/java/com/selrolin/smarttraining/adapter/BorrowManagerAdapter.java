/*
 * Binds each borrow-request record to an item_borrow_manager row. Code, asset name, applicant,
 * return time and request time go into labelled text views, and then bindStatus styles the status
 * badge from the record's numeric status. The type passed at construction is kept for the whole
 * adapter and only matters for status 3, where it decides whether the ll_status block appears.
 * Taps on tv_item_borrow_status are registered as child clicks, so the host list's child-click
 * listener handles them.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

/**
 * Function: 借用管理适配器
 */
public class BorrowManagerAdapter extends BaseQuickAdapter<BorrowListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
    /**
     * Screen mode fixed at construction; it is only compared against 30 in bindStatus.
     */
    private int type;

    public BorrowManagerAdapter(int type, @Nullable List<BorrowListDto.DataBean.PageBean.ResultBean> data) {
        super(R.layout.item_borrow_manager, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BorrowListDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_code, item.getCode());
        helper.setText(R.id.tv_item_borrow_name ,"借用资产："+item.getName());
        helper.setText(R.id.tv_item_borrow_lend_people, "申请人");
        helper.setText(R.id.tv_item_borrow_people,item.getUserName());
        helper.setText(R.id.tv_item_borrow_time_name, ResUtil.getString(R.string.text_item_borrow_index_two));
        helper.setText(R.id.tv_item_borrow_time,item.getReturnTime());
        helper.setText(R.id.tv_item_time_name, ResUtil.getString(R.string.text_item_borrow_index_one));
        helper.setText(R.id.tv_item_time,item.getTime());

        // Runs after the text fields, so the status styling is the last thing applied to the row.
        bindStatus(item.getStatus(),helper);

        // Registers the status view for child-click callbacks instead of handling the tap here.
        helper.addOnClickListener(R.id.tv_item_borrow_status);
    }

    /**
     * Maps status 1 to 4 onto badge text, colour and background. For example, status 2 gives the
     * text "驳回" in colour FEB34A on red_ring_4. Status 3 instead restyles tv_item_borrow_status as
     * a yellow button with white text "确认归还".
     */
    private void bindStatus(int status,BaseViewHolder helper){
        String statusText = "";
        int statusColor = R.color.color_999999;
        int statusBg = R.drawable.gray_ring_4;

        LinearLayout borrowReturn = helper.getView(R.id.ll_status);
        // Hidden up front on every bind because rows are reused; only the status-3 branch can show
        // it again.
        borrowReturn.setVisibility(View.GONE);
        TextView statusView = helper.getView(R.id.tv_item_borrow_status);
        switch (status) {
            case 1:
                statusText = ResUtil.getString(R.string.text_borrow_record_wait_check);
                statusColor = R.color.color_999999;
                statusBg = R.drawable.gray_ring_4;
                break;
            case 2://驳回
                statusText = "驳回";
                statusColor = R.color.color_FEB34A;
                statusBg = R.drawable.red_ring_4;
                break;
            case 3://待归还
                statusText = "待归还";

                // Shown only when the adapter was built with type 30; the badge colour and
                // background keep the gray defaults set at the top of the method.
                borrowReturn.setVisibility(type == 30 ? View.VISIBLE : View.GONE);

                statusView.setText("确认归还");
                statusView.setTextColor(ResUtil.getColor(R.color.white));
                statusView.setBackground(ResUtil.getDrawable(R.drawable.yellow_4));
                break;
            case 4://已归还
                statusText = "已归还";
                statusColor = R.color.black_33;
                statusBg = R.drawable.green_ring_4;
                break;
            // For a status outside 1 to 4, the badge text stays empty and both resource ids become
            // 0.
            default:
                statusColor = 0;
                statusBg = 0;
                break;
        }
        helper.setText(R.id.tv_status, statusText);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(statusColor));
        helper.setBackgroundRes(R.id.tv_status, statusBg);
    }
}
