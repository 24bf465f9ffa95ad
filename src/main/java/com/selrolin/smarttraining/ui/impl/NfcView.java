/*
 * One callback beyond BaseView that hands an implementer an NfcDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.nfc.NfcDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface NfcView extends BaseView {

    void showNfc(NfcDto nfcDto);
}
