/*
 * Binds five-check records to item_check_manager_teacher rows, filling the five content views with
 * classroom, implement object, course, classes and time, in that order. bindStatus sets the status
 * text and colour. For a pending record (status 1), it shows the action block only when the
 * implement object differs from the localized class_room string. Checked records (status 2) get
 * dark text and rejected ones (status 3) get red. Debug lines are written through L.e with the tag
 * "xx", and taps on tv_item_status go to the host's child-click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

public class CheckManagerTeacherAdapter extends BaseQuickAdapter<FiveCheckDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public CheckManagerTeacherAdapter(Context mContext) {
        super(R.layout.item_check_manager_teacher);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveCheckDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_code, mContext.getString(R.string.site) + ": " + item.getStation());
        helper.setText(R.id.tv_check_content_cls, item.getClassroom());
        // The view ids don't follow the fields here: the course view shows the implement object,
        // the teacher view shows the course, and the time view shows the classes value.
        helper.setText(R.id.tv_check_content_course, item.getImplementObj());
        helper.setText(R.id.tv_check_content_teacher, item.getCourse());
        helper.setText(R.id.tv_check_content_time, item.getClasses());
        helper.setText(R.id.tv_check_content_operation, item.getTime());

        bindStatus(item.getStatus(), helper, item.getImplementObj());

        helper.addOnClickListener(R.id.tv_item_status);
    }

    /**
     * 绑定状态
     */
    private void bindStatus(int status, BaseViewHolder helper, String implementObj) {
        String statusText = "";
        int statusTextColor = 0;

        // Reset to hidden on every bind, so a reused row cannot keep the block from a previous
        // item.
        LinearLayout statusContainer = helper.getView(R.id.ll_status);
        statusContainer.setVisibility(View.GONE);

        View statusLine = helper.getView(R.id.view_status_line);
        statusLine.setVisibility(View.GONE);

        switch (status) {
            case 1:
                statusText = ResUtil.getString(R.string.process_wait_check);
                L.e("xx", "implementObj " + implementObj + " " + mContext.getString(R.string.class_room));
                // implementObj must be non-null. For example, a pending item whose implement
                // object equals the classroom string shows the pending text but no action block.
                if (!implementObj.equals(mContext.getString(R.string.class_room))) {
                    statusLine.setVisibility(View.VISIBLE);
                    statusContainer.setVisibility(View.VISIBLE);
                    L.e("xx", "implementObj VISIBLE");
                }
                statusTextColor = R.color.black_33;
                break;
            case 2:
                statusText = ResUtil.getString(R.string.process_has_check);
                statusTextColor = R.color.black_33;
                break;
            case 3:
                statusTextColor = R.color.color_FF5A5A;
                statusText = ResUtil.getString(R.string.process_has_reject);
                break;
        }
        helper.setText(R.id.tv_status, statusText);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(statusTextColor));
    }
}
