/*
 * One-layout list adapter that serves both RecyclerView and ListView. RecyclerView calls reach
 * bindItem through onCreateViewHolder and onBindViewHolder, and ListView calls reach it through
 * getView. Both paths use SmartViewHolder and the same mList. A row fades in the first time a
 * position beyond the highest one seen so far is shown. replaceAll and addAll change mList, then
 * notify RecyclerView observers and the ListAdapter observers registered on the DataSetObservable.
 */
package com.selrolin.smarttraining.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter implements ListAdapter {

    /**
     * Highest position animated so far. -1 means none, so position 0 animates first.
     */
    private int mLastPosition = -1;
    private final int mLayoutId;
    private boolean animationEnabled = true;
    private AdapterView.OnItemClickListener itemClickListener;
    public List<T> mList;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        setHasStableIds(false);
        mList = new ArrayList<>();
        this.mLayoutId = layoutId;
    }

    /**
     * Falls back to a new empty list if the public mList field was set to null. Items added to
     * that fallback are not kept.
     */
    public List<T> getList() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    private void animateItem(final SmartViewHolder holder, int position) {
        // Only rows further down than any animated before fade in, so scrolling back up shows rows
        // without the fade. For example, after positions 0 to 5 appear mLastPosition is 5, so
        // position 3 is not animated but 6 is.
        if (animationEnabled && mLastPosition < position) {
            holder.itemView.setAlpha(0);
            holder.itemView.animate().alpha(1).start();
            mLastPosition = position;

        }
    }

    public SmartViewHolder createSmartViewHolder(ViewGroup parent, int viewType) {
        // The click listener is handed over when a holder is created. setOnItemClickListener must
        // therefore run before rows are created for those rows to get it.
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), itemClickListener);
    }

    public void bindViewHolder(SmartViewHolder holder, int position) {
        // Positions past the end of mList bind a null item, so bindItem must accept null.
        bindItem(holder, position < mList.size() ? mList.get(position) : null, position);
    }

    protected abstract void bindItem(SmartViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSmartViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SmartViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder creates only SmartViewHolder instances.
        animateOnAttach((SmartViewHolder) holder);
    }

    public void animateOnAttach(SmartViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        animateItem(holder, holder.getLayoutPosition());
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public BaseRecyclerAdapter<T> replaceAll(Collection<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
        notifyDataChanged();
        // Reset so the new content fades in again from the top. addAll keeps the mark, so only
        // appended rows animate there.
        mLastPosition = -1;
        return this;
    }

    public BaseRecyclerAdapter<T> addAll(Collection<T> items) {
        this.mList.addAll(items);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Reaches ListView observers only. RecyclerView observers are told through
     * notifyDataSetChanged.
     */
    public void notifyDataChanged() {
        //The adapter state has changed and the views need to be updated
        mDataSetObservable.notifyChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        if (convertView != null) {
            // A convertView handed back by ListView carries its holder in the tag set in the else
            // branch.
            holder = (SmartViewHolder) convertView.getTag();
        } else {
            holder = createSmartViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        holder.setPosition(position);
        bindViewHolder(holder, position);
        animateItem(holder, position);
        return convertView;
    }

    /**
     * A single view type, consistent with getViewTypeCount returning 1 for ListView recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

}
