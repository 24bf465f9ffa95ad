/*
 * Extends BaseView with two void methods: one receives an InventooryDtoo, the other takes nothing.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.InventooryDtoo;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseInventoryView extends BaseView {
    void showInventory(InventooryDtoo inventory);
    void showInventoryEmpty();
}
