/*
 * Extends BaseView with two void methods that hand an implementer a StuListDto or a MsgBeaDto,
 * returning nothing.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.StuListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AddCheckView extends BaseView {
    void showStudentList(StuListDto students);
    void showMessage(MsgBeaDto message);
}
