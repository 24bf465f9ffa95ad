// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a list item that tells a multi-type adapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The type registered with BaseMultiItemQuickAdapter's addItemType. */
    int getItemType();
}
