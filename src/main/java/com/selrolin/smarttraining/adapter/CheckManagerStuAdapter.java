/*
 * Binds five-check records to item_check_manager_student rows, showing site, classroom, course,
 * teacher and time, with the record's creation time in the operation view. bindStatus sets the
 * status text and colour. For a pending record (status 1) it always reveals the action block and
 * its divider, with no check on the implement object or user role. Rejected records (status 3) get
 * red text and checked ones (status 2) get dark text. Taps on tv_item_status are delivered as
 * child clicks.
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

public class CheckManagerStuAdapter extends BaseQuickAdapter<FiveCheckDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    public CheckManagerStuAdapter(Context mContext) {
        super(R.layout.item_check_manager_student);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveCheckDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_code, mContext.getString(R.string.site) + ": " + item.getStation());
        helper.setText(R.id.tv_check_content_cls, item.getClassroom());
        helper.setText(R.id.tv_check_content_course, item.getCourse());
        helper.setText(R.id.tv_check_content_teacher, item.getTeacher());
        helper.setText(R.id.tv_check_content_time, item.getTime());
        // The operation view shows createTime here, unlike the area adapter, which shows the
        // operation field.
        helper.setText(R.id.tv_check_content_operation, item.getCreateTime());

        bindStatus(item.getStatus(), helper, item.getImplementObj());

        helper.addOnClickListener(R.id.tv_item_status);
    }

    /**
     * 绑定状态
     */
    private void bindStatus(int status, BaseViewHolder helper, String implementObj) {
        String statusText = "";
        int statusTextColor = 0;

        // Hidden first on every bind, so only the status-1 branch below can make them visible.
        LinearLayout statusContainer = helper.getView(R.id.ll_status);
        statusContainer.setVisibility(View.GONE);

        View statusLine = helper.getView(R.id.view_status_line);
        statusLine.setVisibility(View.GONE);

        // Any status other than 1, 2 or 3 leaves the text empty and the colour id at 0.
        switch (status) {
            case 1:
                statusText = ResUtil.getString(R.string.process_wait_check);
                statusLine.setVisibility(View.VISIBLE);
                statusContainer.setVisibility(View.VISIBLE);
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
