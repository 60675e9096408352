/*
 * Presents two buttons for choosing an add type. Each button reports its H5MchTypeType value,
 * H5_Wx for btnwx and H5_Zfb for btnzfb, together with an empty string to the onSelectAddType
 * handler, then closes the screen.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.H5MchTypeType;

public class OpenMiniAppMchActivity  extends BaseActivity {
    @ViewInject(R.id.btnwx)
    Button mWx;
    @ViewInject(R.id.btnzfb)
    Button mZfb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_open_mini_app_mch);
        ViewUtils.inject(this);

        initheaderbar("选择添加商品类型", "", null);
        mWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets this screen open without a registered handler. In that case
                // the choice is dropped and the screen still closes.
                if (onSelectAddType !=null)
                    onSelectAddType.onSelectMchTypeResult(H5MchTypeType.H5_Wx,"");
                finish();
            }
        });
        mZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectAddType !=null)
                    onSelectAddType.onSelectMchTypeResult(H5MchTypeType.H5_Zfb,"");
                finish();
            }
        });

    }
}
