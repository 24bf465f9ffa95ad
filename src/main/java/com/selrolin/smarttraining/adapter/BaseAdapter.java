/*
 * Abstract RecyclerView adapter base that stores a context and a LayoutInflater built from it at
 * construction. Subclasses supply every adapter method.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private LayoutInflater mInflater;
    private Context context;

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }



}
