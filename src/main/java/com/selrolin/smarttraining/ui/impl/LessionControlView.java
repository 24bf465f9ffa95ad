/*
 * Extends BaseView with a method receiving an AccessControlDetailDto and a no-argument method, the
 * same pairing LessionElectricView uses.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AccessControlDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LessionControlView extends BaseView {
    void showAccessControlDetail(AccessControlDetailDto accessControlDetail);
    void showAccessControlEmpty();
}
