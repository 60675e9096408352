/*
 * Lets the user pick one of six ways to add a product and reports the choice through the inherited
 * onSelectAddType listener. Each button sends its own AddMchProductType value with an empty string
 * as the second argument, then closes the screen. When no listener is set, a button press only
 * closes the screen.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.define.AddMchProductType;

public class SelectAddProductTypeActivity extends BaseActivity {
    @ViewInject(R.id.btnyjsp)
    Button mYj;

    @ViewInject(R.id.btntag)
    Button mTag;

    @ViewInject(R.id.btnselect)
    Button mSelect;

    @ViewInject(R.id.btncustom)
    Button mCustom;

    @ViewInject(R.id.btnscanbrcode)
    Button mScanAdd;

    @ViewInject(R.id.btnroll)
    Button mSelectProductroll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();

        setContentView(R.layout.activity_select_add_product_type);
        ViewUtils.inject(this);
        // The header has a fixed title and no right-side action.
        initheaderbar("选择添加商品类型","",null);
        // All six buttons follow the same pattern: report the type if onSelectAddType is set, then
        // call finish. The screen therefore closes even when nobody is listening.
        mYj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCH_ADD_YJ,"");
                }
                finish();

            }
        });
        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCH_Add_Tag,"");
                }
                finish();

            }
        });

        mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCh_Select_Add,"");
                }
                finish();

            }
        });

        mCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCH_Custom_Add,"");
                }
                finish();

            }
        });

        mSelectProductroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCH_Add_Roll,"");
                }
                finish();

            }
        });


        // The scan button reports MCH_Scan_Add; like the others, it leaves the second argument
        // empty.
        mScanAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectAddType!=null)
                {
                    onSelectAddType.onSelectAddProductTypeResult(AddMchProductType.MCH_Scan_Add,"");
                }
                finish();

            }
        });

    }
}
