package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Base of list adapters whose rows are MyBaseViewHolder; the subclass sets the context.
 */
public abstract class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
}
