/*
 * Scrap details arrive as a ScrapDetailsDto, while the outcome of an action is reported separately
 * as a MsgBeaDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ScrapDetailsDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ScrapsDetailView extends BaseView {

    void showScrapDetails(ScrapDetailsDto scrapDetailsDto);

    void showScrapResult(MsgBeaDto msgBeaDto);
}
