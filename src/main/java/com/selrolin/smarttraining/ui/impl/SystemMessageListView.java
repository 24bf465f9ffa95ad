/*
 * List and single-detail message objects arrive through separate callbacks, and onEmpty carries no
 * data. The interface sets no order among the three.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SystemMessageDetailDto;
import com.selrolin.smarttraining.model.SystemMessageListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SystemMessageListView extends BaseView {

    void showSystemMessageList(SystemMessageListDto systemMessageListDto);

    void showSystemMessageDetail(SystemMessageDetailDto systemMessageDetailDto);

    void onEmpty();
}
