/*
 * Adds a single callback to BaseView that delivers a TerminalDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.TerminalDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface TerminalView extends BaseView {

    void showTerminal(TerminalDto terminalDto);

}
