/*
 * Lists five-fixed re-check items in item_review_manager rows, showing code, site, implement
 * object and operation. The reviewer-teacher row is shown only when the implement object equals
 * the localized class_room string. bindStatus then sets the status text and colour and decides
 * whether the action block appears. That block is offered only for pending items (status 1) whose
 * implement object is not a classroom, and only when MySp reports the user as a teacher. Taps on
 * tv_item_status reach the host through child-click callbacks.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.FiveReviewDto;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * 五固定的复检项列表
 */
public class CheckManagerReviewAdapter extends BaseQuickAdapter<FiveReviewDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public CheckManagerReviewAdapter(Context mContext) {
        super(R.layout.item_review_manager);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FiveReviewDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_code, mContext.getString(R.string.text_code) + item.getCode());
        helper.setText(R.id.tv_site, item.getStation());
        helper.setText(R.id.tv_check_content_cls, item.getImplementObj());
        helper.setText(R.id.tv_check_content_course, item.getOperation());

        LinearLayout reviewTeacher = helper.getView(R.id.ll_review_teacher);
        // getImplementObj must be non-null here and in bindStatus, since equals is called on it.
        if (!item.getImplementObj().equals(mContext.getString(R.string.class_room)))
            reviewTeacher.setVisibility(View.GONE);
        else
            reviewTeacher.setVisibility(View.VISIBLE);

        bindStatus(item.getStatus(), helper, item.getImplementObj());

        helper.addOnClickListener(R.id.tv_item_status);
    }

    private void bindStatus(int status, BaseViewHolder helper, String implementObj) {
        String statusText = "";
        int statusTextColor = 0;

        // Reset to hidden on every bind, so a recycled row cannot keep the action block from
        // another item.
        LinearLayout statusContainer = helper.getView(R.id.ll_status);
        statusContainer.setVisibility(View.GONE);

        View statusLine = helper.getView(R.id.view_status_line);
        statusLine.setVisibility(View.GONE);

        // Any status other than 1, 2 or 3 leaves the text empty and the colour id at 0.
        switch (status) {
            case 1:
                statusText = ResUtil.getString(R.string.process_wait_check);
                // Both conditions must hold. For example, a classroom item, or any item seen by a
                // non-teacher user, shows the pending text but no action block.
                if (!implementObj.equals(mContext.getString(R.string.class_room)) && MySp.isTeacher(mContext)) {
                    statusLine.setVisibility(View.VISIBLE);
                    statusContainer.setVisibility(View.VISIBLE);
                }
                statusTextColor = R.color.black_33;
                break;
            case 2:
                statusText = ResUtil.getString(R.string.process_has_check);
                statusTextColor = R.color.black_33;
                break;
            case 3:
                statusText = ResUtil.getString(R.string.process_has_reject);
                statusTextColor = R.color.color_FF5A5A;
                break;
        }
        helper.setText(R.id.tv_status, statusText);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(statusTextColor));
    }
}
