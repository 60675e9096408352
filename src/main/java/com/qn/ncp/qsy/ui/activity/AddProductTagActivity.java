/*
 * Lets the user create a product tag by setting a name and an optional image, then submitting both
 * to the server. The name comes back from a separate text-editing screen, and the image is picked,
 * uploaded, and stored as a server path. Both values are kept in one shared ProductTagInfo.
 * Pressing add checks that the name is not blank and fills in the logged-in user's unit id, then
 * sends an add request. On success the screen closes and notifies onAddDataFinished.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.ProductUnitType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductTagInfo;
import com.qn.ncp.qsy.bll.request.model.ProductTagEditResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.PhotoPickUtil;

import java.io.ByteArrayOutputStream;

public class AddProductTagActivity extends BaseActivity {
    /**
     * Stays null until the image row is first tapped and is replaced on every tap, so
     * onActivityResult only forwards results after a pick has started.
     */
    PhotoPickUtil shortimg = null;
    ProductUnitType put=ProductUnitType.Mch;
    @ViewInject(R.id.llproducttagname)
    LinearLayout mlltagname;
    @ViewInject(R.id.llicon)
    LinearLayout mlltagimg;
    @ViewInject(R.id.txproducttagname)
    TextView mTagname;
    @ViewInject(R.id.producttagicon)
    SimpleDraweeView mImgTag;
    @ViewInject(R.id.btnadd)
    Button mAdd;
    /**
     * Single record that the name editor and the upload callback write into; it is sent unchanged
     * by the add request.
     */
    ProductTagInfo data=new ProductTagInfo();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_add_product_tag);
        ViewUtils.inject(this);
        // If the extra is absent, ptype equals Mch's value and the loop selects Mch; a value that
        // matches no constant leaves put at its Mch default.
        int ptype = getIntent().getIntExtra("pruducttype",ProductUnitType.Mch.getValue());
        for (ProductUnitType t : ProductUnitType.values()) {
            if (t.getValue() == ptype) {
                put = t;
                break;
            }
        }
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null name is treated as empty, and trimming rejects whitespace-only input such
                // as "  ", so no request is sent.
                if (StringUtils.isEmpty((data.getTagname()==null?"":data.getTagname()).trim())) {
                    showToast("请输入标签名称");
                    return;
                }
                // The merchant id is taken from the login user at submit time rather than when the
                // screen opens.
                data.setMchid(Storage.getHandle().getLoginUser().getUnitid());
                showWaiting(getString(R.string.plswaiting));
                // A false return means no request was started and the callback will never run, so
                // the waiting dialog is hidden below; otherwise the callback hides it.
                boolean re= Logic.getHandle().producttagedit(OptType.Add, data, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        hideWaiting();
                        // Code 100 is treated as success; on failure obj may be a String or a
                        // ProductTagEditResult, and any other type produces no toast.
                        if (code == 100) {
                            ProductTagEditResult res = (ProductTagEditResult) obj;
                            showToast(res.getResultinfo());
                            // The activity is finished before the listener is told, which receives
                            // 0 and the server's result text.
                            finish();
                            if(onAddDataFinished!=null)
                            {
                                onAddDataFinished.onAddtResult(0,res.getResultinfo());
                            }
                        } else {
                            if (obj instanceof String)
                                showToast(obj.toString());
                            if (obj instanceof ProductTagEditResult) {
                                showToast(((ProductTagEditResult) obj).getResultinfo());
                            }
                        }
                    }
                });
                if(!re){
                    hideWaiting();
                }
            }
        });
        // Checked only once during onCreate; the stored value is a path appended to the fixed
        // host.
        if (!StringUtils.isEmpty(data.getTagimg())) {
            mImgTag.setImageURI("http://api.host.example" + data.getTagimg());
        }
        mImgTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-size preview opens only once an uploaded path exists, not merely after
                // a bitmap is shown.
                if (!StringUtils.isEmpty(data.getTagimg())) {
                    PageManager.GetHandle().showImage(AddProductTagActivity.this,data.getTagimg());
                }
            }
        });
        mlltagimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shortimg = new PhotoPickUtil(AddProductTagActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bitmap) {
                        mImgTag.setImageBitmap(bitmap);

                        // The picked bitmap is re-encoded as PNG, matching the "png" type passed
                        // to uploadfile; PNG ignores the quality value 100 because it is lossless.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        boolean re= Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if (code == 100) {
                                    UploadFileResult res = (UploadFileResult) obj;
                                    // Only a successful upload updates tagimg; after a failure the
                                    // preview shows the new bitmap while data keeps the previous
                                    // path.
                                    data.setTagimg(res.getFilepathname());
                                    showToast("上传图片成功");
                                } else {
                                    if (obj instanceof String)
                                        showToast(obj.toString());
                                    if (obj instanceof UploadFileResult)
                                        showToast(((UploadFileResult) obj).getResultinfo());
                                }
                            }
                        });
                        if(!re)
                        {
                            hideWaiting();
                        }
                    }
                });
                // The picked photo arrives through onActivityResult, which hands it back to this
                // same instance.
                shortimg.doPickPhotoAction2(true, 240, 230);
            }
        });
        mlltagname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "修改标签名称");
                intent.putExtra("value", mTagname.getText());
                intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写修改后的标签名称");
                // The handler is installed just before the editor starts and cleared after its
                // first result; it applies newval without checking succ.
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        mTagname.setText(newval);
                        data.setTagname(newval);
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Activity.RESULT_CANCELED is 0, so a cancelled pick skips both the photo handling and the
        // superclass call.
        if (resultCode != 0) {
            if (shortimg != null)
                shortimg.pickResult(requestCode, resultCode, intent);
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
