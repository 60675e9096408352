/*
 * Renders the product lines of one order, choosing labels and prices by the order type passed in.
 * Type 2 shows a fixed deposit label and the unit fee. Other types show the product name and the
 * sale fee, and only type 0 also shows the manufacturer. A line with a roll id gets voucher text.
 * Tapping a line's icon hands the image path to PageManager. COrderListAdapter builds one of these
 * for each bound order, passing that order's sublist, status and type.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.OrderStatus;
import com.qn.ncp.qsy.bll.RollType;
import com.qn.ncp.qsy.bll.model.COrderDetailInfo;
import com.qn.ncp.qsy.bll.model.OrderDetailInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;

import java.util.List;

public class COrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<COrderDetailInfo> mData;
    /**
     * Replaced by the constructor. It decides the product label, the manufacturer text and which
     * fee is shown.
     */
    int ordertype=0;
    int orderstatus= OrderStatus.NotPay.getValue();

    public COrderDetailAdapter(Context context, List<COrderDetailInfo> data, int status, int otype) {
        mContext = context;
        ordertype=otype;
        orderstatus = status;
        setmData(data);
    }

    public void setmData(List<COrderDetailInfo> data)
    {
        mData=data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cordersublist, null);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    final COrderDetailInfo info=(COrderDetailInfo)v.getTag();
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

        return new COrderDetailInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        COrderDetailInfoViewHolder holder = (COrderDetailInfoViewHolder)viewHolder;
        COrderDetailInfo card = mData.get(i);

        // Worked cases: type 2 gives the deposit label, the unit fee and an empty manufacturer;
        // type 0 gives the product name, the manufacturer and the sale fee; type 1 gives the
        // product name, an empty manufacturer and the sale fee.
        if(2==ordertype){
            holder.mProductName.setText("商品押金");
        }else{
            holder.mProductName.setText(card.getProductname());
        }
        if(ordertype==0){
            holder.mCompName.setText(card.getManufature());
        }else{
            // Clearing the text explicitly keeps a recycled row from showing the manufacturer of a
            // line bound to it earlier.
            holder.mCompName.setText("");
        }
        holder.mUnits.setText(card.getUnitdesc());
        if(2==ordertype){
            holder.mUnitFee.setText(BllUtils.getStrFee(card.getUnitfee()));
        }else {
            holder.mUnitFee.setText(BllUtils.getStrFee(card.getSalefee()));
        }

        // A positive roll id marks a line that carries a voucher. For the cash type, the roll
        // count is formatted as a money amount through getStrFee. Any other type shows it as a
        // plain count, so a count of 3 reads as the voucher label followed by "x 3".
        if(card.getRollid()>0){
            String str;
            if(card.getRolltype()==RollType.XianJinQuan.getValue()){
                int fe=card.getRollcount();
                str="现金券 x " + BllUtils.getStrFee(fe)+"元";
            }
            else{
                str="兑换券 x " + String.valueOf(card.getRollcount());
            }
            holder.mRollInfo.setText(str);
        }
        else{
            // Lines without a voucher clear the text so recycled rows do not keep old voucher
            // info.
            holder.mRollInfo.setText("");
        }


        // The image path from the line is appended to a fixed base address to form the URI loaded
        // into the view.
        holder.imgIcon.setImageURI("http://api.example"+card.getShortimg());
        holder.imgIcon.setTag(card);
        // The tag and the listener are reset on every bind, so a recycled icon refers to the line
        // it currently shows.
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailInfo d=(OrderDetailInfo)v.getTag();
                if(d!=null&&!StringUtils.isEmpty(d.getShortimg()))
                    PageManager.GetHandle().showFragmentImage(d.getShortimg());

            }
        });
        holder.mNums.setText(String.valueOf(card.getBuycount()));

        holder.mHeji.setText(BllUtils.getStrFee(card.getTotalfee()));

        holder.mAddNums.setText(String.valueOf(card.getGivecount()));

        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }


    public class COrderDetailInfoViewHolder extends RecyclerView.ViewHolder {



        public int id;
        public SimpleDraweeView imgIcon;
        public TextView mProductName;
        public TextView mUnitFee;
        public TextView mUnits;
        public TextView mCompName;
        public TextView mNums;
        public TextView mEventName;
        public TextView mAddNums;
        public TextView mHeji;
        public TextView mRollInfo;

        public COrderDetailInfoViewHolder(View itemView)
        {
            super(itemView);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.producticon);
            mProductName = (TextView)itemView.findViewById(R.id.txproductname);
            mUnitFee = (TextView)itemView.findViewById(R.id.txdanjia);
            mUnits = (TextView)itemView.findViewById(R.id.txdanwei);
            mCompName =(TextView)itemView.findViewById(R.id.txCompName);
            mHeji = (TextView)itemView.findViewById(R.id.txhejifee);
            mNums = (TextView)itemView.findViewById(R.id.txshuliang);
            mAddNums = (TextView)itemView.findViewById(R.id.txaddnums);
            mEventName = (TextView)itemView.findViewById(R.id.txeventdesc);
            mRollInfo = (TextView)itemView.findViewById(R.id.txrollinfo);

        }
    }
}
