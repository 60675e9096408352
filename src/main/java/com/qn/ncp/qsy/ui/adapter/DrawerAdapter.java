/*
 * Supplies a fixed list of product class menu entries to a ListView-style drawer. The constructor
 * builds twelve entries, each pairing a ProductClassType name with a drawable, in display order.
 * getItem, getItemId and getView all index into that list by position. Each row is a single
 * TextView showing the title with its icon on the left.
 */
package com.qn.ncp.qsy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.ProductClassType;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {
    Context context;
    /**
     * Entries are added only in the constructor and never changed afterwards, so their order is
     * the drawer order, starting with ALL.
     */
    List<TuiCoolMenuItem> MenuItems = new ArrayList<TuiCoolMenuItem>();

    public DrawerAdapter(Context context) {

        this.context = context;

        MenuItems.add(new TuiCoolMenuItem(ProductClassType.ALL.getName(),R.drawable.button_home_quanbu));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.SYY.getName(), R.drawable.button_home_you));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.DM.getName(), R.drawable.button_home_mi));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.MF.getName(), R.drawable.button_home_mfen));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.ZL.getName(), R.drawable.button_home_zliang));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.LYZP.getName(),R.drawable.button_home_lyzhp));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.TLZP.getName(),R.drawable.button_home_tliao));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.RDN.getName(),R.drawable.button_home_rou));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.SG.getName(), R.drawable.button_home_shuig));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.SC.getName(), R.drawable.button_home_shcai));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.JSYL.getName(),R.drawable.button_home_jiushui));
        MenuItems.add(new TuiCoolMenuItem(ProductClassType.QT.getName(), R.drawable.button_home_qita));
    }

    @Override
    public int getCount() {
        return MenuItems.size();
    }

    @Override
    public TuiCoolMenuItem getItem(int position) {
        return MenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id. The list never changes, so ids stay stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in. Otherwise it inflates against the parent
        // with attachToRoot false, so the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_menudrawer, parent, false);
        }
        // The row layout's root must be a TextView, because the whole row is cast to one.
        TextView txt= (TextView)convertView;
        txt.setText(getItem(position).menuTitle);
        // The icon is drawn at its intrinsic size on the left. The three zeros mean no drawable on
        // the top, right and bottom.
        txt.setCompoundDrawablesWithIntrinsicBounds( getItem(position).menuIcon,0,0,0);

        return convertView;
    }

}
