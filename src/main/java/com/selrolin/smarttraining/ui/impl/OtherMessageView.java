/*
 * Delivers an OtherRoleDto to an implementer, with a separate payload-free onEmpty signal.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.OtherRoleDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface OtherMessageView extends BaseView {

    void showOtherRole(OtherRoleDto otherRoleDto);

    void onEmpty();
}
