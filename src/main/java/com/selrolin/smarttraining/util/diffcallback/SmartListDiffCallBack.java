/*
 * Compares two lists of smart-module entries for DiffUtil using the modules object inside each
 * entry. Both item identity and content depend only on the flag, while the payload checks name, id
 * and flag. Lists are stored as passed in, and a null list counts as empty. Each entry must return
 * non-null modules.
 */
package com.selrolin.smarttraining.util.diffcallback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.selrolin.smarttraining.model.OtherRoleDto;

import java.util.List;

public class SmartListDiffCallBack extends DiffUtil.Callback {

    private List<OtherRoleDto.DataBean.SmartModuleListBean> oldList;
    private List<OtherRoleDto.DataBean.SmartModuleListBean> newList;

    public SmartListDiffCallBack(List<OtherRoleDto.DataBean.SmartModuleListBean> oldList, List<OtherRoleDto.DataBean.SmartModuleListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * 老数据集size
     */
    @Override
    public int getOldListSize() {
        // A null list yields zero, so DiffUtil requests no positions from it.
        return oldList != null ? oldList.size() : 0;
    }

    /**
     * 新数据集size
     */
    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    /**
     * 判断新旧两个item是否代表同一项
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX oldItem = oldList.get(oldItemPosition).getModules();
        //获取新数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX newItem = newList.get(newItemPosition).getModules();
        //按flag比较
        return oldItem.getFlag() == newItem.getFlag();
    }

    /**
     * DiffUtil uses this information to detect if the contents of an item has changed.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX oldItem = oldList.get(oldItemPosition).getModules();
        //获取新数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX newItem = newList.get(newItemPosition).getModules();

        // This repeats the identity test, so two entries with equal flags count as unchanged even
        // when their names or ids differ.
        return oldItem.getFlag() == newItem.getFlag();
    }

    /**
     * When areItemsTheSame(int, int) returns {@code true} for two items and
     * areContentsTheSame(int, int) returns false for them, DiffUtil
     * calls this method to get a payload about the change.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX oldItem = oldList.get(oldItemPosition).getModules();
        //获取新数据
        OtherRoleDto.DataBean.SmartModuleListBean.ModulesBeanX newItem = newList.get(newItemPosition).getModules();
        //name、id或flag有变化时，在bundle中记录新的name
        Bundle diff = new Bundle();
        // Any difference in name, id or flag puts the new name under KEY_PERMISSION. For example,
        // a name changing from "A" to "B" with id and flag unchanged gives a bundle holding "B".
        // The old name must not be null.
        if (!(oldItem.getName().equals(newItem.getName()) && oldItem.getId() == newItem.getId() && oldItem.getFlag() == newItem.getFlag())) {
            diff.putString("KEY_PERMISSION", newItem.getName());
        }

        // Equal name, id and flag leave the bundle empty, so null is returned and DiffUtil gets no
        // payload.
        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }
}
