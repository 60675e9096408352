/*
 * Shows the details of a scanned barcode product passed in the "model" extra, draws the barcode as
 * an image and offers a button that opens the product editor prefilled with the scan data. The
 * header title also comes from the intent. When the extra is missing, only the header is filled
 * and the add button gets no click handler.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.model.MxnzpBrQuery;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.AddDataEventHandler;
import com.qn.ncp.qsy.utils.QRCodeUtil;

public class ScanResultActivity extends BaseActivity {
    @ViewInject(R.id.txproductname)
    TextView mProductname;

    @ViewInject(R.id.imageqr)
    SimpleDraweeView mQr;

    @ViewInject(R.id.txproductclass)
    TextView mBiaozhun;

    @ViewInject(R.id.txbrand)
    TextView mBrand;

    @ViewInject(R.id.txprice)
    TextView mPrice;

    @ViewInject(R.id.txprovider)
    TextView mProvider;

    @ViewInject(R.id.brimg)
    ImageView mBrImg;

    @ViewInject(R.id.txbrcode)
    TextView mCode;



    @ViewInject(R.id.btnaddsale)
    Button mAdd;

    MxnzpBrQuery info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStatusBar2();

        setContentView(R.layout.activity_scan_result);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        // The extra is cast to MxnzpBrQuery, and every field below is read from its getData().
        info=(MxnzpBrQuery) getIntent().getSerializableExtra("model");

        String title=intent.getStringExtra("title");
        initheaderbar(title,"",null);
        if(info!=null)
        {
            mProductname.setText(info.getData().getGoodsName());
            mBiaozhun.setText(info.getData().getStandard());
            mBrand.setText(info.getData().getBrand());
            mPrice.setText(info.getData().getPrice());
            mProvider.setText(info.getData().getSupplier());
            int winwidth= Utils.getScreenWidth(this);
            winwidth=Utils.getphonewidth(getApplicationContext());
            // The barcode image is 200 high and as wide as the phone width from
            // Utils.getphonewidth minus 20; for example, 1080 gives 1060.
            winwidth=winwidth-20;
            Bitmap bt=  QRCodeUtil.creatBarcode(this,info.getData().getBarcode(),winwidth, 200, false);
            BitmapDrawable bd= new BitmapDrawable(bt);
            mBrImg.setImageBitmap(bt);
            mCode.setText(info.getData().getBarcode());
           mAdd.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   showToast("ddd");
                   Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(),
                           EditMchProductActivity.class);
                   String title="添加扫码商品";
                   intent.putExtra("title",title);

                   // The editor receives a null "model", the scan data under "scandata" and a
                   // fixed title.
                   Bundle bun = new Bundle();
                   bun.putSerializable("model", null);
                   bun.putSerializable("scandata",info.getData());
                   intent.putExtras(bun);
                   // Assigned before the editor starts. A result of 0 closes this screen too, and
                   // any other result keeps it open.
                   onAddDataFinished = new AddDataEventHandler() {
                       @Override
                       public void onAddtResult(int res, String data) {
                           if (res == 0) {
                               finish();
                           }
                       }
                   };
                   PageManager.GetHandle().starActivity(intent);


               }
           });

        }
    }
}
