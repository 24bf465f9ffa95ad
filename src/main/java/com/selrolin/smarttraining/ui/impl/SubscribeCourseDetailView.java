/*
 * Delivers a SubscribeCourseDetailDto through one callback, alongside a payload-free
 * onSubscribeEmpty signal.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SubscribeCourseDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SubscribeCourseDetailView extends BaseView {

    void showSubscribeDetail(SubscribeCourseDetailDto subscribeCourseDetailDto);

    void onSubscribeEmpty();
}
