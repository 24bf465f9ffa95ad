/*
 * Extends BaseView with one void method that receives a FiveReviewDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.FiveReviewDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseReviewView extends BaseView {
    void showFiveReview(FiveReviewDto fiveReviewDto);
}
