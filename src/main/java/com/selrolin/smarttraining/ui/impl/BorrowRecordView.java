/*
 * Extends BaseView with one void method that receives a BorrowRecordDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.borrow.BorrowRecordDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BorrowRecordView extends BaseView {
    void showBorrowRecords(BorrowRecordDto borrowRecordDto);
}
