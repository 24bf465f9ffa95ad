/*
 * Delivers an apply outcome as a MsgBeaDto and a MaintianDto to an implementer, through separate
 * callbacks.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.MaintianDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ScrapApplyView extends BaseView {

    void showApplyResult(MsgBeaDto msgBeaDto);

    void showMaintain(MaintianDto maintianDto);

}
