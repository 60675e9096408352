package com.qn.ncp.qsy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder with a delete button, which the subclass finds in its row view.
 */
public abstract class MyBaseViewHolder extends RecyclerView.ViewHolder {
    public TextView mDel;

    public MyBaseViewHolder(View itemView) {
        super(itemView);
    }
}
