/*
 * Presents a form for creating or editing one product record and sends it to the server when the
 * header's save action is tapped. A single ProductInfo held in data is the shared state. Each row
 * tap opens a text editor or picker screen through PageManager, and installs a callback in a
 * static BaseActivity slot that writes the result back into data and the matching TextView. Photo
 * rows pick an image through PhotoPickUtil, upload it as PNG and store the returned server path in
 * data. Save checks the on-screen texts first and only then calls Logic.modifyproduct with data.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.BrandInfo;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.request.model.EditProductResult;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.io.ByteArrayOutputStream;

/**
 * Depends on BaseActivity for the header bar, toasts, the waiting dialog and the static callback
 * slots (onEditFinished, onSelectFinished and the add/edit completion handlers) that child screens
 * report through.
 */
public class AddProductActivity extends BaseActivity {
    @ViewInject(R.id.txproductname)
    TextView mProductName;
    @ViewInject(R.id.txproductclass)
    TextView mProductClass;
    @ViewInject(R.id.txproducttype)
    TextView mProductType;
    @ViewInject(R.id.txunit)
    TextView mUnit;
    @ViewInject(R.id.txzbq)
    TextView mZbq;
    @ViewInject(R.id.txbrand)
    TextView mBrand;
    @ViewInject(R.id.txsalefee)
    TextView mSaleFee;
    @ViewInject(R.id.txjianjie)
    TextView mJianjie;
    /**
     * The ll-prefixed layouts are the tap targets wired in initview; the TextView or
     * SimpleDraweeView beside each one only displays the current value.
     */
    @ViewInject(R.id.llicon)
    LinearLayout mllProductIcon;
    @ViewInject(R.id.producticon)
    SimpleDraweeView mProductIcon;
    @ViewInject(R.id.llproductclass)
    LinearLayout mllProductClass;
    @ViewInject(R.id.llproductname)
    LinearLayout mllProductName;
    @ViewInject(R.id.llproducttype)
    LinearLayout mllProductType;
    @ViewInject(R.id.llunit)
    LinearLayout mllUnit;
    @ViewInject(R.id.llzbq)
    LinearLayout mllZbq;
    @ViewInject(R.id.llbrand)
    LinearLayout mllBrand;
    @ViewInject(R.id.llsalefee)
    LinearLayout mllSaleFee;
    @ViewInject(R.id.lljianjie)
    LinearLayout mllJianjie;

    /**
     * The three extra product photos, each paired with the llimgN row whose tap replaces it.
     */
    @ViewInject(R.id.productimg1)
    SimpleDraweeView mImg1;
    @ViewInject(R.id.productimg2)
    SimpleDraweeView mImg2;
    @ViewInject(R.id.productimg3)
    SimpleDraweeView mImg3;

    String unitname = "";
    int unitid = 0;
    String uniticon = "";
    /**
     * The record being built or edited. Each editor and upload callback writes into it, and save
     * sends it as is, so it must be non-null before initview's handlers fire.
     */
    ProductInfo data = null;

    @ViewInject(R.id.llimg1)
    LinearLayout mllImg1;
    @ViewInject(R.id.llimg2)
    LinearLayout mllImg2;
    @ViewInject(R.id.llimg3)
    LinearLayout mllImg3;

    /**
     * Chooses between the add and modify paths both at start-up and at save time; it is read from
     * the "add" extra and defaults to false, which means modify.
     */
    boolean bAdd = false;

    /**
     * Reads the launch extras, fills data either with a fresh record or with the passed model,
     * builds the header with the save handler, then wires the row taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_add_product);
        // Must precede every view access below, because injection is what assigns the @ViewInject
        // fields.
        ViewUtils.inject(this);
        String title = getIntent().getStringExtra("title");
        // Local value from the "manufactureid" extra, or 0 when the extra is absent; only the add
        // branch uses it, to tag the new record.
        int unitid = getIntent().getIntExtra("manufactureid", 0);
        bAdd = getIntent().getBooleanExtra("add", false);
        // Add mode starts from an empty ProductInfo, so the text views keep their layout defaults
        // and the images have no tap preview.
        if(bAdd) {
            data = new ProductInfo();
            data.set_manufatureid(unitid);
            // A new record is given a null edit time, an empty detail url and a typenums of 1
            // before anything is sent.
            data.set_edittime(null);
            data.set_productdetailurl("");
            data.set_typenums(1);
        }
        else {
            // Edit mode expects the caller to pass the existing record as a Serializable under
            // "model"; every view below is filled from it.
            data = (ProductInfo) getIntent().getSerializableExtra("model");
            // Stored image paths are relative, so each one is appended to the fixed host prefix to
            // form the URI the drawee loads.
            mProductIcon.setImageURI("http://api.example"+data.get_shortimg());
            mProductIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read from data at tap time, so once an upload has replaced it
                    // the preview opens the new image; an empty path opens nothing.
                    if(!StringUtils.isEmpty(data.get_shortimg()))
                        PageManager.GetHandle().showImage(AddProductActivity.this,data.get_shortimg());
                }
            });
            mProductName.setText(data.get_productname());
            mProductClass.setText(data.get_classname());
            mProductType.setText(data.get_typename());
            mUnit.setText(data.get_unitdesc());
            mZbq.setText(data.get_zhibao());
            mBrand.setText(data.get_brandname());
            // The fee is kept as an integer in hundredths and is turned into display text by
            // BllUtils.getStrFee.
            mSaleFee.setText(BllUtils.getStrFee(data.get_salefee()));
            mJianjie.setText(data.get_productdesc());
            mImg1.setImageURI("http://api.example"+data.get_img1());
            mImg2.setImageURI("http://api.example"+data.get_img2());
            mImg3.setImageURI("http://api.example"+data.get_img3());
            mImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isEmpty(data.get_img1()))
                        PageManager.GetHandle().showImage(AddProductActivity.this,data.get_img1());
                }
            });
            mImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isEmpty(data.get_img2()))
                        PageManager.GetHandle().showImage(AddProductActivity.this,data.get_img2());
                }
            });
            mImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isEmpty(data.get_img3()))
                        PageManager.GetHandle().showImage(AddProductActivity.this,data.get_img3());
                }
            });
        }

        // The right-hand header action saves. Validation and the request both run on the UI thread
        // inside this listener.
        initheaderbar(title, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in fixed order and stop at the first empty field, showing the toast
                // for that field. The test is on the trimmed on-screen text, not on data, so a
                // value of only spaces counts as missing.
                if (StringUtils.isEmpty(mProductName.getText().toString().trim())) {
                    showToast("请输入产品名称");
                }
                else if (StringUtils.isEmpty(mProductClass.getText().toString().trim())) {
                    showToast("请选择产品类别");
                }
                else if (StringUtils.isEmpty(mProductType.getText().toString().trim())) {
                    showToast("请输入产品规格");
                }
                else if (StringUtils.isEmpty(mUnit.getText().toString().trim())) {
                    showToast("请选择产品单位");
                }
                else if (StringUtils.isEmpty(mZbq.getText().toString().trim())) {
                    showToast("请选择产品质保期");
                }
                else if (StringUtils.isEmpty(mBrand.getText().toString().trim())) {
                    showToast("请选择产品品牌");
                }
                else if (StringUtils.isEmpty(mSaleFee.getText().toString().trim())) {
                    showToast("请录入产品单价");
                }
                else if (StringUtils.isEmpty(mJianjie.getText().toString().trim())) {
                    showToast("请录入产品简介");
                } else {
                    // The same request serves both modes; only the EditType passed tells the
                    // server whether to insert or update.
                    EditType type = EditType.Add;
                    if(!bAdd) type = EditType.Modify;
                    showWaiting(getString(R.string.plswaiting));
                    // A false return means the request was not started, so no result callback will
                    // come to close the waiting dialog.
                    boolean re = Logic.getHandle().modifyproduct(type, data,
                            new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int requestcode, Object resultcontent) {
                                    hideWaiting();
                                    // Code 100 is the success code here; any other code goes to
                                    // the error branch.
                                    if (requestcode == 100) {
                                        // The completion handler set by the opening screen is told
                                        // which mode finished before this screen closes. Add mode
                                        // passes only a status and text, while edit mode passes
                                        // back the updated record.
                                        if (bAdd) {
                                            if (onAddDataFinished != null)
                                                onAddDataFinished.onAddtResult(0, "成功");
                                        }
                                        else{
                                            if (onEditDataFinished != null)
                                                onEditDataFinished.onEditResult(0, data);
                                        }
                                        finish();
                                    } else {
                                        // Failure content may be a plain message or an
                                        // EditProductResult; a failure of any other type closes
                                        // the dialog and shows nothing.
                                        if (resultcontent instanceof String) {
                                            showToast(resultcontent.toString());
                                        }
                                        if (resultcontent instanceof EditProductResult) {
                                            showToast(((EditProductResult) resultcontent).getResultinfo());
                                        }
                                    }
                                }
                            });
                    // Without this the waiting dialog opened above would stay up forever when the
                    // request could not be started.
                    if (!re) {
                        hideWaiting();
                    }
                }
            }
        });
        // Row listeners are wired after data is set on both branches, because every handler reads
        // data.
        initview();
    }

    /**
     * Routes photo-pick results back to whichever PhotoPickUtil started the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns before the pickers and before super, so nothing changes on
        // screen or in data.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        // Every non-null picker gets the result; because each row tap calls clearimg before
        // creating its own picker, at most one is non-null and only that row is updated.
        if(shortimg!=null)
            shortimg.pickResult(requestCode, resultCode, data);
        if (img1!=null) {
            img1.pickResult(requestCode, resultCode, data);
        }
        if (img2!=null) {
            img2.pickResult(requestCode, resultCode, data);
        }
        if (img3!=null) {
            img3.pickResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One picker slot per image row; only the slot of the last tapped row is set.
     */
    PhotoPickUtil shortimg = null;
    PhotoPickUtil img1 = null;
    PhotoPickUtil img2 = null;
    PhotoPickUtil img3 = null;
    /**
     * Drops every picker so that a result from a new pick can't reach the photoPicked listener of
     * an earlier row.
     */
    void clearimg(){
        shortimg = null;
        img1 = null;
        img2 = null;
        img3 = null;
    }

    /**
     * Wires each row: image rows pick and upload a photo, text rows open EditTextActivity, and the
     * class and brand rows open selection screens.
     */
    void initview(){
        // Main product picture; a successful upload stores its server path through set_shortimg.
        mllProductIcon.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                // Clears the other rows' pickers before this one is created, keeping the
                // single-picker rule that onActivityResult depends on.
                clearimg();
                shortimg = new PhotoPickUtil(
                        AddProductActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String filepath,Bitmap photo) {
                        // The bitmap is shown at once, before the upload result, so after a failed
                        // upload the screen shows the new picture while data keeps the old path.
                        mProductIcon.setImageBitmap(photo);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // bytes produced.
                        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        // Uploads under the logged-in user's unit id; the returned server path,
                        // not the local file, is what goes into data.
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
                                0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int requestcode, Object resultcontent) {
                                        hideWaiting();
                                        // On code 100 the result is cast to UploadFileResult, and
                                        // its file path becomes the record's image reference.
                                        if(requestcode == 100){
                                            UploadFileResult res = (UploadFileResult)resultcontent;
                                            data.set_shortimg(res.getFilepathname());
                                            showToast("上传图片成功");
                                        }
                                        else{
                                            // Upload failures show either a plain message or the
                                            // result info from a RegUnitUserResult; other failure
                                            // types show nothing.
                                            if(resultcontent instanceof String){
                                                showToast(resultcontent.toString());
                                            }
                                            if(resultcontent instanceof RegUnitUserResult){
                                                showToast(((RegUnitUserResult) resultcontent).getResultinfo());
                                            }
                                        }
                                    }
                                });
                        // As with save, a request that was never started will get no callback, so
                        // the dialog is closed here.
                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                // Starts the pick. The picked photo comes back through onActivityResult, then
                // pickResult, then the photoPicked listener above.
                shortimg.doPickPhotoAction2(true,240,230);
            }
        });
        // Same pick, preview and upload steps as the main picture row; a successful upload stores
        // its path with set_img1.
        mllImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearimg();
                img1 = new PhotoPickUtil(
                        AddProductActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String filepath,Bitmap photo) {
                        mImg1.setImageBitmap(photo);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
                                0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int requestcode, Object resultcontent) {
                                        hideWaiting();
                                        if(requestcode == 100){
                                            UploadFileResult res = (UploadFileResult)resultcontent;
                                            data.set_img1(res.getFilepathname());
                                            showToast("上传图片成功");
                                        }
                                        else{
                                            if(resultcontent instanceof String){
                                                showToast(resultcontent.toString());
                                            }
                                            if(resultcontent instanceof RegUnitUserResult){
                                                showToast(((RegUnitUserResult) resultcontent).getResultinfo());
                                            }
                                        }
                                    }
                                });
                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                img1.doPickPhotoAction2(true,240,230);
            }
        });
        // Same pick, preview and upload steps as the main picture row; a successful upload stores
        // its path with set_img2.
        mllImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearimg();
                img2 = new PhotoPickUtil(
                        AddProductActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String filepath,Bitmap photo) {
                        mImg2.setImageBitmap(photo);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
                                0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int requestcode, Object resultcontent) {
                                        hideWaiting();
                                        if(requestcode == 100){
                                            UploadFileResult res = (UploadFileResult)resultcontent;
                                            data.set_img2(res.getFilepathname());
                                            showToast("上传图片成功");
                                        }
                                        else{
                                            if(resultcontent instanceof String){
                                                showToast(resultcontent.toString());
                                            }
                                            if(resultcontent instanceof RegUnitUserResult){
                                                showToast(((RegUnitUserResult) resultcontent).getResultinfo());
                                            }
                                        }
                                    }
                                });
                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                img2.doPickPhotoAction2(true,240,230);
            }
        });
        // Same pick, preview and upload steps as the main picture row; a successful upload stores
        // its path with set_img3.
        mllImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearimg();
                img3 = new PhotoPickUtil(
                        AddProductActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String filepath,Bitmap photo) {
                        mImg3.setImageBitmap(photo);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),
                                0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int requestcode, Object resultcontent) {
                                        hideWaiting();
                                        if(requestcode == 100){
                                            UploadFileResult res = (UploadFileResult)resultcontent;
                                            data.set_img3(res.getFilepathname());
                                            showToast("上传图片成功");
                                        }
                                        else{
                                            if(resultcontent instanceof String){
                                                showToast(resultcontent.toString());
                                            }
                                            if(resultcontent instanceof RegUnitUserResult){
                                                showToast(((RegUnitUserResult) resultcontent).getResultinfo());
                                            }
                                        }
                                    }
                                });
                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                img3.doPickPhotoAction2(true,240,230);
            }
        });
        // Product name is edited as free text in EditTextActivity, which starts out holding the
        // current value.
        mllProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品名称");
                intent.putExtra("value",data.get_productname());
                intent.putExtra("inputtype",InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写修改后的产品名称");
                // The handler is placed in the static slot before the editor starts, so it is in
                // place when the editor reports back.
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        // resultcode and errmsg are not consulted, so whatever text comes back is
                        // stored, including an empty string.
                        data.set_productname(value);
                        mProductName.setText(value);
                        // Clearing the slot keeps a later editor session from reaching this
                        // handler.
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // Product class is chosen from a list; the current class id is passed so the list can show
        // it.
        mllProductClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectProductClassActivity.class);
                intent.putExtra("title","选择产品类别");
                intent.putExtra("value",data.get_classid());
                onSelectFinished = new SelectEventHandler() {
                    @Override
                    public void onSelectResult(int resultcode, Object value) {
                        // The record changes only when the picker reports code 0 with a value, and
                        // the slot is cleared only then; on any other result the handler stays
                        // set.
                        if (resultcode == 0 && value != null) {
                            ProductClassInfo u = (ProductClassInfo) value;
                            data.set_classid(u.get_classcode());
                            // Choosing a class always resets the sub class id to 1.
                            data.set_subclassid(1);
                            mProductClass.setText(u.get_classname());
                            BaseActivity.onSelectFinished = null;
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // Specification is free text, stored as the type name.
        mllProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品规格");
                intent.putExtra("value",data.get_typename());
                intent.putExtra("inputtype",InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写修改后的产品规格");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        data.set_typename(value);
                        mProductType.setText(value);
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // The unit is free text here, stored through set_unitdesc; no unit id is chosen or kept.
        mllUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品单位");
                intent.putExtra("value",data.get_unitdesc());
                intent.putExtra("inputtype",InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写修改后的产品单位");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        data.set_unitdesc(value);
                        mUnit.setText(value);
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // The warranty period is free text, stored as given.
        mllZbq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品质保期");
                intent.putExtra("value",data.get_zhibao());
                intent.putExtra("inputtype",InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写修改后的产品质保期");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        data.set_zhibao(value);
                        mZbq.setText(value);
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // Brand is chosen from a list; the record keeps the brand id and the screen shows the
        // brand name.
        mllBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectBrandActivity.class);
                intent.putExtra("title","选择产品品牌");
                intent.putExtra("value",data.get_brandid());
                // As with the class picker, data changes and the slot is cleared only when the
                // result is code 0 with a non-null BrandInfo.
                onSelectFinished = new SelectEventHandler() {
                    @Override
                    public void onSelectResult(int resultcode, Object value) {
                        if (resultcode == 0 && value != null) {
                            BrandInfo u = (BrandInfo) value;
                            data.set_brandid(u.get_id());
                            mBrand.setText(u.get_brandname());
                            BaseActivity.onSelectFinished = null;
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // Sale price is edited as money text and stored as an integer.
        mllSaleFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品销售价格");
                // The editor starts with the stored integer formatted back into display text.
                intent.putExtra("value",BllUtils.getStrFee(data.get_salefee()));
                // Number_money input is requested. The parse below ignores empty or non-numeric
                // text and keeps the previous price.
                intent.putExtra("inputtype",InputTextType.Number_money.getValue());
                intent.putExtra("tips","填写修改后的产品价格，本价格不作为最终展示价格");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        // price is stored in hundredths of the entered amount
                        try {
                            // Example: "12.5" becomes 1250, and "12.34" becomes about 1233.9999 as
                            // a float, which Math.round turns into 1234. Math.round on a float
                            // yields an int, so a very large entry is clamped to
                            // Integer.MAX_VALUE.
                            data.set_salefee(Math.round(Float.parseFloat(value) * 100));
                        } catch (RuntimeException e) {
                            // A parse failure, including empty or null text, clears the slot and
                            // returns, leaving both the record and the shown price as they were.
                            BaseActivity.onEditFinished = null;
                            return;
                        }
                        // The raw input is shown, not the getStrFee format, so the text can differ
                        // from what onCreate would show for the same stored value.
                        mSaleFee.setText(value);
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        // The product summary is free text, stored as the product description.
        mllJianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title","修改产品简介");
                intent.putExtra("value",data.get_productdesc());
                intent.putExtra("inputtype",InputTextType.Normal_text.getValue());
                intent.putExtra("tips","填写产品简要介绍");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int resultcode, String value, String errmsg) {
                        data.set_productdesc(value);
                        mJianjie.setText(value);
                        BaseActivity.onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
    }
}
