/*
 * Shows unit records as cards in a RecyclerView: onCreateViewHolder inflates a card and gives it
 * one click listener, and onBindViewHolder fills the card from a UnitInfo. Binding stores the
 * current UnitInfo as the item view's tag, and the click listener reads it back, so a reused view
 * always acts on the record it last showed. Two constructor flags choose what a tap does: toggle
 * selection, open the unit's web page, or open the edit screen. Edits come back through the static
 * BaseActivity.onEditListItemFinish handler and are copied onto the same list object before a full
 * redraw.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.EditUnitActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;
import com.qn.ncp.qsy.utils.ListEditEventHandler;

import java.util.List;

public class UnitListAdapter extends RecyclerView.Adapter implements IOperationData {
    private List<UnitInfo> mData;
    private Context mContext;
    private IDataChangedEventHanler dce;
    private int showStatus;
    /**
     * When false and selection is off, a tap opens the unit's web page instead of the edit screen;
     * the constructor always overwrites this default.
     */
    private boolean editable = true;
    /**
     * When true, a tap only toggles selection and the other tap paths are never reached; it also
     * decides whether the selection mark can show at all.
     */
    private boolean canselect = false;

    public UnitListAdapter(Context context, List<UnitInfo> data, boolean canedit, boolean cansel, IDataChangedEventHanler dd) {
        mContext = context;
        setmData(data);
        dce = dd;
        editable = canedit;
        canselect = cansel;
    }


    /**
     * Only replaces the list reference and does not notify, so the caller has to trigger a redraw;
     * getItemCount treats a null list as empty.
     */
    public void setmData(List<UnitInfo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shinfo, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the UnitInfo that onBindViewHolder last set on this view.
                    final UnitInfo info = (UnitInfo) v.getTag();
                    if (canselect) {
                        // Flips the flag and reports the record to the listener with code 0; this
                        // method does not redraw, so the mark in mSelect changes only on the next
                        // bind.
                        info.setIsselected(info.isselected() ? false : true);
                        if (dce != null)
                            dce.onAdapterDataChanged(0, info);
                    } else {
                        if (!editable) {//不可编辑弹出网页
                            // Read-only path: the page address comes from the unit's own compurl
                            // field and the title is passed empty.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            String url = info.get_compurl();
                            intent.putExtra("url", url);
                            intent.putExtra("title", "");
                            PageManager.GetHandle().starActivity(intent);
                        } else {
                            // Edit path: "add" set to false plus the serialized record opens
                            // EditUnitActivity on an existing unit.
                            Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditUnitActivity.class);
                            intent.putExtra("add", false);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", info);
                            intent.putExtras(bundle);
                            // The handler is a static field shared by every screen, so it is
                            // assigned just before the activity starts; any later assignment
                            // elsewhere replaces this one.
                            BaseActivity.onEditListItemFinish = new ListEditEventHandler() {
                                @Override
                                public void onListEditResult(int succ, Object newObj, String errmsg) {
                                    // Only a succ of 0 copies anything. Values are copied onto
                                    // info, the object held in mData, instead of swapping the
                                    // object, so the list keeps its reference and the redraw shows
                                    // the edited fields.
                                    if (succ == 0) {
                                        UnitInfo newInfo = (UnitInfo) newObj;
                                        info.set_logoimg(newInfo.get_logoimg());
                                        info.set_comptype(newInfo.get_comptype());
                                        info.set_sendaddr1(newInfo.get_sendaddr1());
                                        info.set_addr(newInfo.get_addr());
                                        info.set_bankcardcode(newInfo.get_bankcardcode());
                                        info.set_compname(newInfo.get_compname());
                                        info.set_contact(newInfo.get_contact());
                                        info.set_img1(newInfo.get_img1());
                                        info.set_managerid(newInfo.get_managerid());
                                        info.set_mchid(newInfo.get_mchid());
                                        info.set_phone(newInfo.get_phone());
                                        info.set_salecompid(newInfo.get_salecompid());
                                        info.set_salecompname(newInfo.get_salecompname());
                                        info.set_upmchid(newInfo.get_upmchid());
                                        info.set_upmchname(newInfo.get_upmchname());
                                        info.set_username(newInfo.get_username());
                                        notifyDataSetChanged();
                                    }
                                }
                            };
                            PageManager.GetHandle().starActivity(intent);
                        }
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
        UnitInfoViewHolder holder = new UnitInfoViewHolder(view, dce);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        UnitInfoViewHolder h = (UnitInfoViewHolder) holder;
        UnitInfo card = mData.get(position);

        h.mShname.setText(card.get_compname());
        // The time text is cleared and the apply label hidden on every bind; neither is filled
        // from the record.
        h.mShowtime.setText("");
        h.mLxr.setText(card.get_contact());
        h.mPhone.setText(card.get_phone());
        h.mDizhi.setText(card.get_addr());
        // The logo path is relative and appended to the fixed host. An empty path clears the image.
        if (!StringUtils.isEmpty(card.get_logoimg()))
            h.imgIcon.setImageURI("http://api.example" + card.get_logoimg());
        else
            h.imgIcon.setImageURI((Uri) null);

        // The mark shows only when selection mode is on and this record is selected; every other
        // case hides it so a reused view does not keep an old mark.
        if (canselect) {
            if (card.isselected())
                h.mSelect.setVisibility(View.VISIBLE);
            else
                h.mSelect.setVisibility(View.GONE);
        } else
            h.mSelect.setVisibility(View.GONE);
        // Type codes 1 to 4 each pick a badge drawable; any other code sets nothing, so the badge
        // keeps what the reused view already showed.
        if (card.get_comptype() == 1)
            h.imgUnitType.setImageResource(R.drawable.unit_pt);
        else if (card.get_comptype() == 2)
            h.imgUnitType.setImageResource(R.drawable.unit_sc);
        else if (card.get_comptype() == 3)
            h.imgUnitType.setImageResource(R.drawable.unit_wl);
        else if (card.get_comptype() == 4)
            h.imgUnitType.setImageResource(R.drawable.unit_sh);
        h.mApply.setVisibility(View.GONE);
        // Needed on every bind: the click listener made in onCreateViewHolder finds its record
        // only through this tag.
        holder.itemView.setTag(card);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only notifies the RecyclerView; mData is not reordered here, so the move must already be
        // applied to the list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDissmiss(int position) {
        // Only notifies the RecyclerView; the item must already be gone from mData, or the count
        // and the views disagree.
        notifyItemRemoved(position);
    }

    /**
     * Holds the child views found once per inflated card, so binding does no lookups.
     */
    public class UnitInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mShname;
        public TextView mShowtime;
        public TextView mLxr;
        public TextView mDizhi;
        public TextView mPhone;
        public TextView mApply;
        public SimpleDraweeView imgIcon;
        public ImageView imgUnitType;
        public ImageView selflag;
        public LinearLayout mSelect;
        public int id;
        private IDataChangedEventHanler dce;

        public UnitInfoViewHolder(View itemView, IDataChangedEventHanler dce) {
            super(itemView);
            mShname = (TextView) itemView.findViewById(R.id.txshname);
            mShowtime = (TextView) itemView.findViewById(R.id.txshowtime);

            mLxr = (TextView) itemView.findViewById(R.id.txlxr);
            mPhone = (TextView) itemView.findViewById(R.id.txphone);

            mDizhi = (TextView) itemView.findViewById(R.id.txdizhi);
            mApply = (TextView) itemView.findViewById(R.id.txApply);
            imgIcon = (SimpleDraweeView) itemView.findViewById(R.id.unit_icon);
            imgUnitType = (ImageView) itemView.findViewById(R.id.imgUnitType);
            selflag = (ImageView) itemView.findViewById(R.id.selectflag);
            mSelect = (LinearLayout) itemView.findViewById(R.id.llselect);
        }
    }

}
