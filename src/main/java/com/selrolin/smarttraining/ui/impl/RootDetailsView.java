/*
 * Three detail objects, for training, update time and sub-details, reach an implementer through
 * separate callbacks, and onDetailsEmpty carries no data. The interface sets no order among the
 * four calls.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.DetailsSubDto;
import com.selrolin.smarttraining.model.DetailsTrainingDto;
import com.selrolin.smarttraining.model.DetailsUpdateTimeDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface RootDetailsView extends BaseView {

    void showTrainingDetails(DetailsTrainingDto detailsTrainingDto);

    void showUpdateTime(DetailsUpdateTimeDto detailsUpdateTimeDto);

    void showSubDetails(DetailsSubDto detailsSubDto);

    void onDetailsEmpty();
}
