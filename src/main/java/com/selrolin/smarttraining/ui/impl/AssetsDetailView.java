/*
 * Extends BaseView with four void methods, each taking one model object: an AvatarDto, an
 * AssetsDetailDto, a FindAuditDto or a MsgBeaDto. Every implementer must supply all four;
 * AssetsDetailDto is also what BaseInventoryResultDetailsView.showAssetDetail receives.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AssetsDetailView extends BaseView {
    void showAvatar(AvatarDto avatar);
    void showAssetDetail(AssetsDetailDto assetsDto);
    void showAuditResult(FindAuditDto findAuditDto);
    void showMessage(MsgBeaDto message);
}
