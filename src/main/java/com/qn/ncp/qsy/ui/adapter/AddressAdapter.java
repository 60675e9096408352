/*
 * Lists map search results (PoiInfo) as rows showing name and address, and reports the position of
 * a tapped row to an OnMapItemClickLisenter. The click handler is attached once, when each holder
 * is created. It reads the position stored on that holder at each bind, so a recycled row reports
 * the position of the data it currently shows.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.OnMapItemClickLisenter;

import java.util.List;

/**
 * Places found by a map search, one row each with name and address. A tapped row reports its
 * position to the click listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private final Context mContext;
    private List<PoiInfo> mList;
    private OnMapItemClickLisenter mListener;

    public AddressAdapter(Context context, List<PoiInfo> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the data without notifying the RecyclerView, so the rows change only after the
     * caller makes a notify call.
     */
    public void setList(List<PoiInfo> list) {
        mList = list;
    }

    public void setOnItemClickLisenter(OnMapItemClickLisenter listener) {
        mListener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AddressViewHolder holder = new AddressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_poi, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (mListener != null) mListener.onItemClick(holder.position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        PoiInfo info = mList.get(position);
        // Stored on the holder because the click handler was created once in onCreateViewHolder
        // and must report the row's current position, not the position it was first created for.
        holder.position = position;
        holder.name.setText(info.getName());
        holder.address.setText(info.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        /**
         * The adapter position from the last bind, which the click handler reads.
         */
        int position;

        AddressViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.poi_name);
            address = (TextView) itemView.findViewById(R.id.poi_address);
        }
    }
}
