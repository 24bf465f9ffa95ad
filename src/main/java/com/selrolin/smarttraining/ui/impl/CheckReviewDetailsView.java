/*
 * Extends BaseView with three void methods receiving an AvatarDto, a ReviewDetailsDto or a
 * MsgBeaDto; the avatar and message methods match those in AssetsDetailView.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.ReviewDetailsDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface CheckReviewDetailsView extends BaseView {
    void showAvatar(AvatarDto avatar);
    void showReviewDetails(ReviewDetailsDto reviewDetailsDto);
    void showMessage(MsgBeaDto message);
}
