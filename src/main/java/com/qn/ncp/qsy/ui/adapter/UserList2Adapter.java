/*
 * Lists UserUnitInfo records with name, phone, role name and expiry date, in a browse mode or a
 * single-choice mode chosen at construction. In browse mode a row tap opens EditDriverActivity,
 * but only when the logged-in user's role code is 3; a tap on the charge label opens
 * ChargeActivity. A tap on the phone number places a call through Logic. Results from both screens
 * come back through static handlers on BaseActivity that are assigned just before each screen
 * starts; each handler updates the tagged record in place and redraws every row.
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
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import com.qn.ncp.qsy.itf.ChargeResultEventHandler;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.ChargeActivity;
import com.qn.ncp.qsy.ui.activity.EditDriverActivity;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class UserList2Adapter extends RecyclerView.Adapter implements IOperationData {
    private List<UserUnitInfo> mData;
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;
    /**
     * Selection mode hides the charge label and turns row taps into choosing one user.
     */
    private boolean isselect = false;//是否选择模式

    public UserList2Adapter(Context context, List<UserUnitInfo> data, boolean selmode, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        isselect = selmode;
        dce = dd;
    }


    /**
     * Only swaps the list reference; the caller must notify, and a null list counts as empty.
     */
    public void setmData(List<UserUnitInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_yg_info, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the record set on this row by the last bind.
                    final UserUnitInfo info = (UserUnitInfo) v.getTag();
                    if (!isselect) {
                        // The login user's role code is parsed as an integer on each tap; any
                        // value but 3 makes the tap do nothing.
                        if (Integer.parseInt(Storage.getHandle().getLoginUser().getRolecode()) != 3)
                            return;
                        Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditDriverActivity.class);
                        intent.putExtra("add", false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", info);
                        intent.putExtras(bundle);
                        // Only phone and username are copied back, and only when succ is 0; the
                        // other fields keep their values.
                        BaseActivity.onEditListItemFinish = new ListEditEventHandler() {
                            @Override
                            public void onListEditResult(int succ, Object newObj, String errmsg) {
                                if (succ == 0) {
                                    UserUnitInfo newInfo = (UserUnitInfo) newObj;
                                    info.set_phone(newInfo.get_phone());
                                    info.set_username(newInfo.get_username());
                                    notifyDataSetChanged();
                                }
                            }
                        };
                        PageManager.GetHandle().starActivity(intent);
                    } else {
                        // Single choice: tapping an unselected user clears every flag in mData and
                        // sets this one, e.g. with A selected, tapping B leaves only B selected.
                        // Tapping the already selected user keeps it selected, so the choice
                        // cannot be cleared here; the redraw runs in both cases.
                        if (info.isselect() == false) {
                            for (UserUnitInfo it : mData) {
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
        UserList2ViewHolder holder = new UserList2ViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserList2ViewHolder h = (UserList2ViewHolder) holder;
        UserUnitInfo card = mData.get(position);
        h.mShname.setText(card.get_username());
        h.mPhone.setText(card.get_phone());
        // The phone string rides on the phone view's tag for the call listener below.
        h.mPhone.setTag(card.get_phone());
        // The charge label carries the whole record, so its listener charges the user this row
        // last showed, even after reuse.
        h.mXf.setTag(card);
        // After a successful charge this text shows the date returned by ChargeActivity.
        h.mExpiredate.setText(card.get_expireddate() + "到期");
        h.mXf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserUnitInfo data = (UserUnitInfo) v.getTag();
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), ChargeActivity.class);
                intent.putExtra("userid", data.get_userid());
                intent.putExtra("username", data.get_username());
                // Static and shared, so it is assigned just before ChargeActivity starts; a succ
                // of 0 writes todate onto the record, and any other result changes nothing.
                BaseActivity.onCargeFinished = new ChargeResultEventHandler() {
                    @Override
                    public void onChargeFinish(int succ, String todate) {
                        if (succ == 0) {
                            //充值成功，更新到期日期
                            data.set_expireddate(todate);
                            notifyDataSetChanged();
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        h.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p = (String) v.getTag();
                Logic.getHandle().call(p);
            }
        });
        h.mRollname.setText("【" + card.get_rolename() + "】");
        // The charge label shows only in browse mode.
        if(isselect){
            h.mXf.setVisibility(View.GONE);
        }else {
            h.mXf.setVisibility(View.VISIBLE);
        }
        // The drawable is set each time the mark shows; unselected rows hide it so a reused view
        // does not keep an old mark.
        if (card.isselect()) {
            h.mSelect.setImageResource(R.drawable.select);
            h.mSelect.setVisibility(View.VISIBLE);
        } else
            h.mSelect.setVisibility(View.GONE);
        // The row click listener finds its record only through this tag.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only signals the move; mData must already hold the new order.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        // Only signals the removal; the item must already be out of mData.
        notifyItemRemoved(position);
    }

    /**
     * Holds the child views found once per inflated row.
     */
    public class UserList2ViewHolder extends RecyclerView.ViewHolder {
        public TextView mShname;
        public TextView mPhone;
        public ImageView mSelect;
        public TextView mRollname;
        public ImageView mRoleImg;
        public TextView mExpiredate;
        public TextView mXf;
        public int id;
        private IDataChangedEventHanler dce;

        public UserList2ViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mShname = (TextView) itemView.findViewById(R.id.txdrivername);
            mPhone = (TextView) itemView.findViewById(R.id.txdianhua);
            mSelect = (ImageView) itemView.findViewById(R.id.selectflag);
            mRollname = (TextView) itemView.findViewById(R.id.txrollname);
            mRoleImg = (ImageView) itemView.findViewById(R.id._icon);
            mExpiredate = (TextView) itemView.findViewById(R.id.txexpiredate);
            mXf = (TextView) itemView.findViewById(R.id.txxf);
        }
    }

}
