/*
 * Row view holder that reports clicks on the whole row through an AdapterView-style item listener.
 * Its chainable setters fill a child view only when that view has the expected type. A click uses
 * the live adapter position and falls back to a position stored through setPosition.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener itemClickListener;
    /**
     * -1 means no fallback position has been stored.
     */
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.itemClickListener = listener;
        // The holder itself becomes the row's click handler, so a later setOnClickListener on
        // itemView replaces it.
        itemView.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // getAdapterPosition is negative when the holder is not bound to a position. The
            // stored mPosition is then used if it was set; otherwise the click is dropped. There
            // is no AdapterView here, so the parent argument is null.
            int position = this.getAdapterPosition();
            if (position >= 0) {
                this.itemClickListener.onItemClick(null, v, position, this.getItemId());
            } else if (this.mPosition > -1) {
                this.itemClickListener.onItemClick(null, v, this.mPosition, this.getItemId());
            }
        }

    }

    /**
     * A viewId of 0 targets the row view itself rather than a child.
     */
    private View findViewById(int viewId) {
        return viewId == 0 ? this.itemView : this.itemView.findViewById(viewId);
    }

    public SmartViewHolder setTextById(int viewId, CharSequence text) {
        View view = this.findViewById(viewId);
        // A missing view (null) or a view of another type is skipped without error. The holder is
        // returned either way so calls can be chained.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }

        return this;
    }

    public SmartViewHolder setImageById(int viewId, @DrawableRes int resId) {
        View view = this.findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }

        return this;
    }
}
