// Stand-in for special's ResideMenu library (not served by any registry): one menu row, icon + title.
package com.special.ResideMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {
    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        ImageView iv = new ImageView(context);
        iv.setImageResource(icon);
        addView(iv);
        TextView tv = new TextView(context);
        tv.setPadding(p, 0, 0, 0);
        tv.setText(title);
        addView(tv);
    }
}
