/*
 * Lists merchant applications in a RecyclerView, one row per Sale2mchInfo, showing company name,
 * contact, phone, address, logo and an application status badge. onBindViewHolder stores each
 * row's Sale2mchInfo as its tag, and the row click listener reads it back. When the adapter was
 * built as not editable, a click opens WebActivity on the company URL. onItemMove and
 * onItemDissmiss only notify the RecyclerView and leave the backing list untouched, so the caller
 * must change the list to match before calling them.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.Sale2mchInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import java.util.List;

public class SaleMchListAdapter extends RecyclerView.Adapter implements  IOperationData {
    private List<Sale2mchInfo> mData;
    /**
     * Set from the constructor's canedit; when false, row clicks open the company page, and when
     * true they do nothing.
     */
    private boolean editable=true;
    private boolean cansel=false;
    /**
     * Passed to each view holder when it is created.
     */
    private IDataChangedEventHanler dce;

    private Context mContext;
    private int showStatus;
    public SaleMchListAdapter(Context context, List<Sale2mchInfo> data,boolean canedit,IDataChangedEventHanler dataChangedHandler) {
        this.mContext = context;
        setmData(data);
        dce=dataChangedHandler;
        editable=canedit;
    }

    /**
     * Replaces the list reference only; the caller must notify the RecyclerView afterwards.
     */
    public void setmData(List<Sale2mchInfo> data)
    {
        mData= data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shinfo,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sale2mchInfo info= (Sale2mchInfo)v.getTag();
                    if(!editable){
                        Intent intent=new Intent(mContext, WebActivity.class);

                        String url=info.get_compurl();
                        intent.putExtra("url",url);
                        // The page is opened with an empty title string.
                        intent.putExtra("title","");

                        PageManager.GetHandle().starActivity(intent);
                    }

                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Returning false leaves the long press unconsumed, so releasing the press can
                    // still deliver a normal click.
                    return false;
                }
            });
        }
        catch (Exception ex)
        {
            Log.e(">>>",ex.getLocalizedMessage());
            Log.e(">>>>>>>",ex.getMessage());

        }
        UnitInfoViewHolder holder= new UnitInfoViewHolder(view,dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final UnitInfoViewHolder holder=(UnitInfoViewHolder)viewHolder;
        final Sale2mchInfo card= mData.get(position);
        holder.mShname.setText(card.get_compname());
        // The time field is cleared on every bind.
        holder.mShowtime.setText("");
        holder.mLxr.setText(card.get_applyname());
        holder.mPhone.setText(card.get_compphone());
        holder.mDizhi.setText(card.get_compaddr());

        // The selection area is hidden on every bind.
        holder.mSelect.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(card.get_complogo())) {
           holder.imgIcon.setImageURI("http://api.market.example" + card.get_complogo());
        } else {
           // The String cast selects the setImageURI(String) overload and clears the logo, so a
           // recycled row does not keep the previous logo.
           holder.imgIcon.setImageURI((String) null);
        }

            holder.imgUnitType.setImageResource(R.drawable.unit_sh);

        // Status 0 (pending) and 1 (approved) show a disabled badge, and 2 (rejected) shows an
        // enabled one. Any other value leaves the badge as it was from the row's previous binding.
        if(card.get_applystatus()==0)
        {
            holder.mApply.setText("申请中");
            holder.mApply.setBackgroundResource(R.color.main_navbar_back_color);
            holder.mApply.setEnabled(false);
        }
        else if(1==card.get_applystatus())
        {
            holder.mApply.setText("已审核通过");
            holder.mApply.setBackgroundResource(R.color.card_green_pressed);
            holder.mApply.setEnabled(false);
        }
        else if(2==card.get_applystatus())
        {
            holder.mApply.setText("已拒绝");
            holder.mApply.setBackgroundResource(R.color.black99);
            holder.mApply.setEnabled(true);
            holder.mApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        holder.itemView.setTag(card);

    }

    @Override
    public int getItemCount() {
        if(mData!=null)
            return mData.size();
        return 0;
    }
    public class UnitInfoViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imgIcon;
        public ImageView imgUnitType;
        public TextView mShname;
        public TextView mShowtime;
        public TextView mLxr;
        public TextView mPhone;
        public TextView mDizhi;
        public TextView mApply;
        public int id;
        public LinearLayout mSelect;

        private IDataChangedEventHanler dce;
        public UnitInfoViewHolder(View itemView,IDataChangedEventHanler dce) {
            super(itemView);
            mShname=(TextView) itemView.findViewById(R.id.txshname);
            mShowtime=(TextView) itemView.findViewById(R.id.txshowtime);
            mLxr=(TextView) itemView.findViewById(R.id.txlxr);
            mPhone=(TextView)itemView.findViewById(R.id.txphone);
            mDizhi=(TextView)itemView.findViewById(R.id.txdizhi);
            mApply=(TextView)itemView.findViewById(R.id.txApply);
            imgIcon=(SimpleDraweeView)itemView.findViewById(R.id.unit_icon);
            imgUnitType=(ImageView) itemView.findViewById(R.id.imgUnitType);
            mSelect=(LinearLayout)itemView.findViewById(R.id.llselect);

        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the RecyclerView is told of the move; the list must already be reordered, for
        // example [A,B,C] to [B,C,A] for a move from 0 to 2.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        // The list must already be one item shorter when this runs, or the RecyclerView's expected
        // count will not match getItemCount.
        notifyItemRemoved(position);
    }

}
