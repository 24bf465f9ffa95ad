/*
 * Compares two lists of message beans for DiffUtil. Items match by permission, and contents match
 * by count, permission, name and the two list sizes. For pairs that changed, a Bundle payload
 * holds the new permission. A null list counts as empty, but a null permission in an old bean
 * throws during comparison. The comparisons also log their inputs.
 */
package com.selrolin.smarttraining.util.diffcallback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.selrolin.smarttraining.model.MessageListDto;
import com.lgc.garylianglib.util.L;

import java.util.List;

public class MessageDiffCallBack extends DiffUtil.Callback {

    private List<MessageListDto.DataBean.MessageDTOListBean> oldList;
    private List<MessageListDto.DataBean.MessageDTOListBean> newList;

    public MessageDiffCallBack(List<MessageListDto.DataBean.MessageDTOListBean> oldList, List<MessageListDto.DataBean.MessageDTOListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * 老数据集size
     */
    @Override
    public int getOldListSize() {
        // A null list reads as size zero, so DiffUtil never asks for a position in it.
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
        MessageListDto.DataBean.MessageDTOListBean oldItem = oldList.get(oldItemPosition);
        //获取新数据
        MessageListDto.DataBean.MessageDTOListBean newItem = newList.get(newItemPosition);
        //按permission比较
        return oldItem.getPermission().equals(newItem.getPermission());
    }

    /**
     * DiffUtil uses this information to detect if the contents of an item has changed.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        MessageListDto.DataBean.MessageDTOListBean oldItem = oldList.get(oldItemPosition);
        //获取新数据
        MessageListDto.DataBean.MessageDTOListBean newItem = newList.get(newItemPosition);

        // The name check uses the new item as receiver, so a null name in the new item throws,
        // while a null in the old item gives false.
        boolean b = oldItem.getCount() == newItem.getCount() && oldItem.getPermission().equals(newItem.getPermission()) && newItem.getName().equals(oldItem.getName());

        L.e("lgh_data", "b = " + b);
        L.e("lgh_data", "mNewDatas.size()  == mOldDatas.size()   =" + (newList.size() == oldList.size()));
        // Because list sizes are part of the test, any change in length marks every matched pair
        // as changed; for example, 5 old and 6 new items give false even for identical beans.
        return b && oldList.size() == newList.size();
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
        MessageListDto.DataBean.MessageDTOListBean oldItem = oldList.get(oldItemPosition);
        //获取新数据
        MessageListDto.DataBean.MessageDTOListBean newItem = newList.get(newItemPosition);
        //满足条件时，在bundle中记录新数据的permission
        Bundle diff = new Bundle();

        L.e("lgh_data", "oldBean.getCount()  = " + oldItem.getCount());
        L.e("lgh_data", "newBean.getCount()  = " + newItem.getCount());
        L.e("lgh_data", "oldBean.getPermission()  = " + oldItem.getPermission());
        L.e("lgh_data", "newBean.getPermission()  = " + newItem.getPermission());
        L.e("lgh_data", "oldBean.getName()  = " + oldItem.getName());
        L.e("lgh_data", "newBean.getName()  = " + newItem.getName());
        L.e("lgh_data", "----------------------------------------------------------------");

        // The new permission goes into the payload unless all of these hold: equal sizes, equal
        // permission, the same content reference that is also equal, equal count, and different
        // create-time strings. For example, two beans that agree in everything, create time
        // included, still get a payload, because the last test is false.
        if (!(newList.size() == oldList.size() && oldItem.getPermission().equals(newItem.getPermission()) && (oldItem.getContent() == newItem.getContent()) && (oldItem.getCount() == newItem.getCount()) && oldItem.getContent().equals(newItem.getContent()) && !oldItem.getCreateTimeStr().equals(newItem.getCreateTimeStr()))) {
            diff.putString("KEY_PERMISSION", newItem.getPermission());
        }
        // An empty bundle becomes null, which DiffUtil reads as no payload.
        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }
}
