/*
 * Binds five-check records to item_check_manager_area rows, showing site, classroom, course,
 * teacher, time and operation. It then sets the status text and colour through bindStatus. Status
 * 2 reveals the ll_status block and its divider, status 3 shows the rejected text in red, and any
 * other status leaves the text empty. Taps on tv_item_status go to the host's child-click
 * listener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.lgc.garylianglib.util.data.ResUtil;

public class CheckManagerAreaAdapter extends BaseQuickAdapter<FiveCheckDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public CheckManagerAreaAdapter(Context mContext) {
        super(R.layout.item_check_manager_area);
        // Fills the inherited mContext field, which convert reads to build the site label.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveCheckDto.DataBean.PageBean.ResultBean item) {
        // The site label is the localized site string, a colon and a space, then the station
        // value.
        helper.setText(R.id.tv_code, mContext.getString(R.string.site) + ": " + item.getStation());
        helper.setText(R.id.tv_check_content_cls, item.getClassroom());
        helper.setText(R.id.tv_check_content_course, item.getCourse());
        helper.setText(R.id.tv_check_content_teacher, item.getTeacher());
        helper.setText(R.id.tv_check_content_time, item.getTime());
        helper.setText(R.id.tv_check_content_operation, item.getOperation());

        bindStatus(item.getStatus(), helper);

        helper.addOnClickListener(R.id.tv_item_status);
    }

    /**
     * 绑定状态
     */
    private void bindStatus(int status, BaseViewHolder helper) {
        String statusText = "";
        int statusTextColor = 0;

        // Both the container and the divider start hidden on each bind, so a reused row never
        // carries them over from an earlier item.
        LinearLayout statusContainer = helper.getView(R.id.ll_status);
        statusContainer.setVisibility(View.GONE);

        View statusLine = helper.getView(R.id.view_status_line);
        statusLine.setVisibility(View.GONE);

        // Any exception from the resource lookups or setters below is caught and dropped, so the
        // row's binding still completes.
        try {
            switch (status) {
                case 2:
                    statusText = ResUtil.getString(R.string.process_has_check);
                    statusLine.setVisibility(View.VISIBLE);
                    statusContainer.setVisibility(View.VISIBLE);
                    statusTextColor = R.color.black_33;
                    break;
                case 3:
                    statusTextColor = R.color.color_FF5A5A;
                    statusText = ResUtil.getString(R.string.process_has_reject);
                    break;
            }

            helper.setText(R.id.tv_status, statusText);
            helper.setTextColor(R.id.tv_status, ResUtil.getColor(statusTextColor));
        } catch (Exception e) {
        }
    }
}
