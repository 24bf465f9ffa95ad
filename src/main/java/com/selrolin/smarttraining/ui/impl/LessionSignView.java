/*
 * Extends BaseView with two void methods, one receiving a LessionSignCodeDto and the other a
 * LessionSignDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.LessionSignCodeDto;
import com.selrolin.smarttraining.model.LessionSignDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LessionSignView extends BaseView {
    void showSignCode(LessionSignCodeDto signCode);
    void showSign(LessionSignDto sign);
}
