/*
 * Binds each borrow record to an item_borrow_record row by copying its fields straight into text
 * views, with no click handling and no kept state. Only the borrower name gets a fixed label
 * prefix. The department and return check views are fed from classroom, classroomResult,
 * classroomRemark, dTime, departmentResult and rTime, so changing what a check label shows means
 * editing that mapping here.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.borrow.BorrowRecordDto;

import java.util.List;

public class BorrowRecordAdapter extends BaseQuickAdapter<BorrowRecordDto.DataBean.ResultBean, BaseViewHolder> {

    public BorrowRecordAdapter(@Nullable List<BorrowRecordDto.DataBean.ResultBean> data) {
        super(R.layout.item_borrow_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BorrowRecordDto.DataBean.ResultBean item) {
        // The label is joined in code, so the name follows it directly with no separator.
        helper.setText(R.id.tv_item_borrow_user_name, "借用人：" + item.getUserName());
        helper.setText(R.id.tv_item_borrow_depart, item.getDepartmentName());

        helper.setText(R.id.tv_item_borrow_rental_time, item.getTime());
        helper.setText(R.id.tv_item_borrow_purpose, item.getCause());
        helper.setText(R.id.tv_item_borrow_back_time, item.getReturnTime());
        helper.setText(R.id.tv_item_borrow_phone, item.getUserMobil());
        helper.setText(R.id.tv_item_borrow_depart_check_status, item.getClassroom());
        helper.setText(R.id.tv_item_borrow_depart_check_people, item.getClassroomResult());
        helper.setText(R.id.tv_item_borrow_depart_check_note, item.getClassroomRemark());
        helper.setText(R.id.tv_item_borrow_depart_check_time, item.getdTime());
        helper.setText(R.id.tv_item_borrow_back_check_status, item.getDepartmentResult());
        helper.setText(R.id.tv_item_borrow_back_check_time, item.getrTime());

    }
}
