package com.selrolin.smarttraining.util.diffcallback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.selrolin.smarttraining.model.CourseTableDto;

import java.util.List;

/**
 * Diff callback for course table rows; both lists are never assigned in this class, so sizes
 * report 0 unless set elsewhere.
 */
public class CourseTableDiffCallBack extends DiffUtil.Callback {

    private List<CourseTableDto.DataBean.PageBean.ResultBean> newList;
    private List<CourseTableDto.DataBean.PageBean.ResultBean> oldList;

    /**
     * 老数据集size
     */
    @Override
    public int getOldListSize() {
        // A null list counts as empty, but the item comparisons below still call get on it.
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
     * Called by the DiffUtil to decide whether two object represent the same Item.
     * 判断新旧两个item是否代表同一项
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        CourseTableDto.DataBean.PageBean.ResultBean oldItem = oldList.get(oldItemPosition);
        //获取新数据
        CourseTableDto.DataBean.PageBean.ResultBean newItem = newList.get(newItemPosition);
        //比较各字段
        return oldItem.getStartTime().equals(newItem.getStartTime()) && oldItem.getCourseName().equals(newItem.getCourseName()) && oldItem.getAreaName().equals(newItem.getAreaName()) && oldItem.getId() == newItem.getId() && oldItem.getTime().equals(newItem.getTime()) && oldItem.getName().equals(newItem.getName());
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //获取旧数据
        CourseTableDto.DataBean.PageBean.ResultBean oldComic = oldList.get(oldItemPosition);
        //获取新数据
        CourseTableDto.DataBean.PageBean.ResultBean newComic = newList.get(newItemPosition);

        // Same six fields as areItemsTheSame, so any item judged the same is also judged unchanged
        // and no payload is requested.
        return oldComic.getStartTime().equals(newComic.getStartTime()) && oldComic.getCourseName().equals(newComic.getCourseName()) && oldComic.getAreaName().equals(newComic.getAreaName()) && oldComic.getId() == newComic.getId() && oldComic.getTime().equals(newComic.getTime()) && oldComic.getName().equals(newComic.getName());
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
        CourseTableDto.DataBean.PageBean.ResultBean oldItem = oldList.get(oldItemPosition);
        //获取新数据
        CourseTableDto.DataBean.PageBean.ResultBean newItem = newList.get(newItemPosition);
        //字段有变化时，在bundle中记录新数据的结束时间
        Bundle diff = new Bundle();
        // Any null start time, course name, area name, time or name on the old item throws here.
        if (!(oldItem.getStartTime().equals(newItem.getStartTime()) && oldItem.getCourseName().equals(newItem.getCourseName()) && oldItem.getAreaName().equals(newItem.getAreaName()) && oldItem.getId() == newItem.getId() && oldItem.getTime().equals(newItem.getTime()) && oldItem.getName().equals(newItem.getName()))) {
            // The key is named for permission but holds the new end time.
            diff.putString("KEY_PERMISSION", newItem.getEndTime());
        }

        // An empty Bundle becomes null so DiffUtil does a full rebind instead of a partial one.
        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }
}
