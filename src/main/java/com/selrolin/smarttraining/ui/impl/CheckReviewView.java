/*
 * Extends BaseView with one void method that receives a ReviewObjDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ReviewObjDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface CheckReviewView extends BaseView {
    void showReviewObjects(ReviewObjDto reviewObjectsDto);
}
