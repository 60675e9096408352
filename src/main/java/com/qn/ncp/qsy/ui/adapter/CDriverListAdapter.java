/*
 * Shows driver entries, each with a user name and phone, in a RecyclerView that works in one of
 * two modes fixed at construction. In edit mode, tapping a row opens EditDriverActivity for that
 * entry and registers a callback on BaseActivity that copies the edited phone and name back into
 * the entry and redraws the list. In select mode, a tap makes the tapped entry the single selected
 * one and redraws, so only its check mark shows. The click listener finds its entry through the
 * view tag set in onBindViewHolder.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.CDriverInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditDriverActivity;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class CDriverListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IOperationData {
    private Context mContext;
    private List<CDriverInfo> mData;
    private int showStatus;
    /**
     * Selection mode flag, set by the constructor; it picks which branch of the row click runs.
     */
    private boolean isselect=false;
    private IDataChangedEventHanler dce;

    public CDriverListAdapter(Context context,List<CDriverInfo> data,boolean selmode,IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        isselect=selmode;
        dce=dd;
    }

    public void setmData(List<CDriverInfo> data)
    {
        mData=data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cdriverinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The tag holds the entry last bound into this row, so after recycling it is
                    // the entry now on screen, not the one the view was created for.
                    final CDriverInfo info=(CDriverInfo)v.getTag();
                    if(!isselect){
                        Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditDriverActivity.class);
                        intent.putExtra("add",false);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("model",info);
                        intent.putExtras(bundle);

                        // The handler lives in a static field of BaseActivity, so each tap
                        // replaces the previous handler. It edits the entry object in place, so
                        // the list needs a redraw but no new data.
                        BaseActivity.onEditListItemFinish=new ListEditEventHandler(){
                            @Override
                            public void onListEditResult(int succ,Object newObj,String errmsg) {
                                // Only a result of 0 counts as success; any other value leaves the
                                // entry unchanged.
                                if(succ==0){
                                    CDriverInfo newInfo=(CDriverInfo)newObj;
                                    info.setPhone(newInfo.getPhone());
                                    info.setUsername(newInfo.getUsername());
                                    //刷新
                                    notifyDataSetChanged();
                                }
                            }
                        };
                        PageManager.GetHandle().starActivity(intent);
                    }else{
                        // Tapping the entry that is already selected keeps it selected rather than
                        // toggling it off. For example, with A selected and B not, tapping B
                        // clears A and sets B, and tapping B again changes nothing.
                        if(!info.isselect()){
                            for(CDriverInfo it: mData){
                                it.setIsselect(false);
                            }
                            info.setIsselect(true);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });


        } catch (Exception ex) {

            Log.e(">>>", ex.getLocalizedMessage());
            Log.e(">>>>>>>", ex.getMessage());
        }

        return new CDriverInfoViewHolder(view, dce);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CDriverInfoViewHolder holder = (CDriverInfoViewHolder)viewHolder;
        CDriverInfo card = mData.get(i);
        holder.mShname.setText(card.getUsername());
        holder.mPhone.setText(card.getPhone());
        if(card.isselect()){
            holder.mSelect.setImageResource(R.drawable.select);
            holder.mSelect.setVisibility(View.VISIBLE);
        }
        else{
            // GONE rather than INVISIBLE, so an unselected row reserves no space for the mark.
            holder.mSelect.setVisibility(View.GONE);
        }
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both of these methods only notify the RecyclerView; mData itself is not reordered or
        // shortened here.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        notifyItemRemoved(position);

    }


    public class CDriverInfoViewHolder extends RecyclerView.ViewHolder {



        public int id;
        public TextView mShname;
        public TextView mPhone;
        public ImageView mSelect;
        private IDataChangedEventHanler dce;

        public CDriverInfoViewHolder(View itemView, IDataChangedEventHanler dce)
        {
            super(itemView);
            mShname = (TextView) itemView.findViewById(R.id.txdrivername);
            mPhone = (TextView)itemView.findViewById(R.id.txdianhua);
            mSelect = (ImageView)itemView.findViewById(R.id.selectflag);
        }
    }
}
