/*
 * Represents one item for a multi-type list adapter from BaseRecyclerViewAdapterHelper.
 * getItemType returns the itemType set at construction so the adapter can pick the item's view
 * type. iv_ok holds a selection flag that starts at 0.
 */
package com.selrolin.smarttraining.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScreenPoupData implements MultiItemEntity {
    /**
     * The values are 1 and 0; the constructor accepts any int, so only callers keep itemType to
     * these two.
     */
    public static final int POPU_LEFT = 0X1;
    public static final int POPU_RIGHT = 0X0;

    private int iv_ok;//是否被选中
    private int itemType;//左右菜单
    private String name;//内容
    private int id;

    public ScreenPoupData(int itemType, String name,int id) {
        this.itemType = itemType;
        this.name = name;
        this.id=id;
    }

    public int getIv_ok() {
        return iv_ok;
    }

    public void setIv_ok(int iv_ok) {
        this.iv_ok = iv_ok;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
