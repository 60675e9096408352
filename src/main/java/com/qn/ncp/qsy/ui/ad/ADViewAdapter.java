/*
 * Supplies a rolling ad view with its rows: a list of RollNewsInfo items, a count and an indexed
 * lookup, a newly inflated row from each getView call, and setItem. setItem fills a row with an
 * item's title and type, and makes a tap open WebActivity on the item's link through PageManager.
 * The constructor rejects a null or empty list, but setmDatas takes any value; after it is given
 * null, getCount reports zero.
 */
package com.qn.ncp.qsy.ui.ad;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.model.RollNewsInfo;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import java.util.List;

public class ADViewAdapter {
    private List<RollNewsInfo> mDatas;
    public ADViewAdapter(List<RollNewsInfo> datas)
    {
        mDatas=datas;
        if(datas==null||datas.isEmpty())
        {
            throw new RuntimeException("nothing to show");
        }
    }

    public void setmDatas(List<RollNewsInfo> val)
    {
        mDatas=val;
    }

    public int getCount()
    {
        return mDatas==null?0:mDatas.size();
    }

    public RollNewsInfo getItem(int position)
    {
        return mDatas.get(position);
    }

    public View getView(JDAdverView parent)
    {
        // With a null root, the layout's own root layout params are ignored, and the parent is
        // used only for its context.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.index_tuan_list_ad1,null);
    }

    public void setItem(final View view, final RollNewsInfo data)
    {
        TextView tv = (TextView)view.findViewById(R.id.adtitle);
        tv.setText(data.getGgtitle());

        TextView tag = (TextView)view.findViewById(R.id.adtag);
        tag.setText(data.getNewstype());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), WebActivity.class);
                intent.putExtra("url",data.getHttpurl());
                intent.putExtra("title","新闻");
                PageManager.GetHandle().starActivity(intent);
            }
        });
    }
}
