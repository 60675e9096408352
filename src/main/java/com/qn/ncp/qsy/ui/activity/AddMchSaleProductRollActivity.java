/*
 * Lets a merchant create or edit a coupon tied to one of its sale products, then send it to the
 * server. onCreate reads the intent extras and builds or receives the MchProductRollInfo held in
 * info. initview then fills each row from info and wires the rows to an action sheet, an image
 * pick and upload, or the EditTextActivity text editor. Each editor row stores a one-shot handler
 * in onEditFinished before the editor starts, and that handler writes the parsed value into both
 * info and the row label. The header save button checks four required labels and passes info to
 * Logic.addmchroll as an add or an edit, then reports success through onAddDataFinished or
 * onEditDataFinished before finishing.
 */
package com.qn.ncp.qsy.ui.activity;

import android.app.Activity;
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
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.request.model.EditProductResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.PhotoPickUtil;

import java.io.ByteArrayOutputStream;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * 描述：添加商家售卖商品卡券
 */
public class AddMchSaleProductRollActivity extends BaseActivity {

    /**
     * The product the coupon belongs to, read from the "model" extra. In add mode its image, name
     * and id seed info, so it must be present whenever the "add" extra is true.
     */
    MchSaleProductInfo data;

    @ViewInject(R.id.producticon)
    SimpleDraweeView mProductIcon;

    @ViewInject(R.id.txproductname)
    TextView mProductName;

    @ViewInject(R.id.txrolltype)
    TextView mRollType;

    @ViewInject(R.id.txproductrollname)
    TextView mRollname;

    @ViewInject(R.id.txstorenums)
    TextView mStorenums;

    @ViewInject(R.id.txexpiredate)
    TextView mexpiredate;

    @ViewInject(R.id.txfacefee)
    TextView mfacefee;

    @ViewInject(R.id.txfee)
    TextView mfee;

    @ViewInject(R.id.txminnums)
    TextView mminnums;

    @ViewInject(R.id.txjianjie)
    TextView mjianjie;


    @ViewInject(R.id.llicon)
    LinearLayout mllProductIcon;

    @ViewInject(R.id.llproductrollname)
    LinearLayout mllRollname;

    @ViewInject(R.id.llproductname)
    LinearLayout mllProductName;

    @ViewInject(R.id.llrolltype)
    LinearLayout mllRolltype;

    @ViewInject(R.id.llstorenums)
    LinearLayout mllStorenums;

    @ViewInject(R.id.llexpiredate)
    LinearLayout mllexpiredate;

    @ViewInject(R.id.llfacefee)
    LinearLayout mllfacefee;

    @ViewInject(R.id.llfee)
    LinearLayout mllfee;

    @ViewInject(R.id.llminnums)
    LinearLayout mllminnums;


    @ViewInject(R.id.lljianjie)
    LinearLayout mlljianjie;


    /**
     * True when the "add" extra is set. It decides whether info is built fresh or loaded from the
     * "value" extra, whether save uses OptType.Add or OptType.Edit, and which finish callback is
     * notified.
     */
    boolean bAdd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_add_mch_sale_product_roll);
        ViewUtils.inject(this);
        final String title=getIntent().getStringExtra("title");
        data = (MchSaleProductInfo)getIntent().getSerializableExtra("model");
        bAdd=getIntent().getBooleanExtra("add",false);
        // Edit mode takes the coupon passed as "value". Add mode starts a fresh one of type 0 with
        // the merchant id and unit name of the logged-in user, linked to the product by its id.
        // info must be set here, before initview, which reads it throughout.
        if(!bAdd){
            info = (MchProductRollInfo)getIntent().getSerializableExtra("value");
        }
        else{
            info=new MchProductRollInfo();
            info.setRollimg(data.get_shortimg());
            info.setProductname(data.get_productname());
            info.setProductrollname(data.get_productname()+"-"+"\u5546\u54c1\u5238");
            info.setRolltype(0);
            info.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            info.setSendunitname(Storage.getHandle().getLoginUser().getUnitname());
            info.setMchproductid(data.get_id());
        }

        // The header's extra button saves. Required labels are checked in this order: sale price,
        // minimum count, stock, then usage text. The first empty one shows a toast and nothing is
        // sent.
        initheaderbar(title, "\u4FDD\u5B58",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          if(StringUtils.isEmpty(mfee.getText().toString())){
                    showToast("\u8BF7\u586B\u5199\u9500\u552E\u4EF7\u683C");
          }
          else if(StringUtils.isEmpty(mminnums.getText().toString())){
              showToast("\u8BF7\u586B\u5199\u6700\u5C0F\u8D2D\u4E70\u6570\u91CF");
          }
          else if(StringUtils.isEmpty(mStorenums.getText().toString())){
              showToast("\u8BF7\u586B\u5199\u5E93\u5B58\u6570\u91CF");
          }
          else if(StringUtils.isEmpty(mjianjie.getText().toString())){
              showToast("\u8BF7\u586B\u5199\u5361\u5238\u4F7F\u7528\u8BF4\u660E");
          }
          else{
              // Only the operation is chosen here. Every field value already lives in info,
              // because each editor writes into info as well as into its label.
              OptType ot=OptType.Add;
              if(!bAdd){
                  ot=OptType.Edit;
              }
              showWaiting(getString(R.string.plswaiting));
              // addmchroll returns a boolean. On false the waiting indicator is hidden just below;
              // otherwise the listener hides it when it runs.
              boolean re= Logic.getHandle().addmchroll(info,ot, new OnHttpRequestListener() {
                  @Override
                  public void onRequestResult(int i, Object o) {
                      hideWaiting();
                      // Code 100 is the branch that notifies the caller and closes the screen: add
                      // mode passes 0 and a message string, and edit mode passes the edited info
                      // itself. Any other code shows the message carried by o when it is a String
                      // or an EditProductResult; for other types nothing is shown.
                      if(i==100) {
                          if(bAdd){
                              if (onAddDataFinished != null) {
                                  onAddDataFinished.onAddtResult(0,"\u6210\u529F");
                              }
                          }
                          else{
                              if (onEditDataFinished != null) {
                                  onEditDataFinished.onEditResult(0,info);
                              }
                          }
                          finish();
                      }
                      else{
                          if(o instanceof String){
                              showToast(o.toString());
                          }
                          if(o instanceof EditProductResult){
                              showToast(((EditProductResult)o).getResultinfo());
                          }
                      }

                  }
              });
              if(!re){
                  hideWaiting();
              }
          }
            }
        });
        initview();

    }

    /**
     * Fills every row from info and attaches the row click handlers. In add mode it first
     * overwrites the image, name and type that onCreate set and sets the expiry to 0. It uses a
     * different coupon-name suffix, so the name shown comes from here. In both modes the sender
     * unit name is reset from the logged-in user.
     */
    void initview(){
        if(bAdd) {
            info.setRollimg(data.get_shortimg());
            info.setExpiretime(0);
            info.setRolltype(0);
            info.setProductrollname(data.get_productname()+"-"+"\u5546\u54c1\u5151\u6362\u5238");
            info.setProductname(data.get_productname());
        }
        info.setSendunitname(Storage.getHandle().getLoginUser().getUnitname());
        // The stored image is a path appended to a fixed base URL. Tapping the icon opens the
        // image only when that path is non-empty.
        mProductIcon.setImageURI ("http://api.example"+info.getRollimg());
        mProductIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(info.getRollimg())){
                    PageManager.GetHandle().showImage(AddMchSaleProductRollActivity.this,info.getRollimg());
                }
            }
        });
        mProductName.setText(info.getProductname());
        mRollname.setText(info.getProductrollname());
        // Only types 0 and 1 get a label; any other value leaves the row as laid out.
        if(info.getRolltype()==0){
            mRollType.setText("\u5546\u54C1\u5151\u6362\u5238");
        }
        else if(1==info.getRolltype()){
            mRollType.setText("\u5546\u54C1\u73B0\u91D1\u5238");
        }
        // An expiry of 0 shows the no-expiry label. Any other value shows as a day count, so 30
        // becomes "30" followed by the day suffix.
        if(info.getExpiretime()==0){
            mexpiredate.setText("\u65E0\u8FC7\u671F\u65F6\u95F4");
        }
        else{
            mexpiredate.setText(String.valueOf(info.getExpiretime())+"\u5929");

        }
        // The face value is shown only for type 1 coupons. Price, counts and usage text are filled
        // only in edit mode, so a new coupon starts with those four labels empty, and the save
        // check requires the user to fill them.
        if(1==info.getRolltype()) {
            mfacefee.setText(BllUtils.getStrFee(info.getFacefee()));
        }
        if(!bAdd){
            mfee.setText(BllUtils.getStrFee(info.getRollfee()));
            mminnums.setText(String.valueOf(info.getMinnum()));
            mStorenums.setText(String.valueOf(info.getStorenum()));
            mjianjie.setText(info.getUsedesc());
        }
        mllProductIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous picker is dropped first, so onActivityResult forwards the pick
                // result only to the picker created here.
                clearimg();
                shortimg = new PhotoPickUtil(AddMchSaleProductRollActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {

                    @Override
                    public void photoPicked(String filepath, Bitmap bmp) {
                        // The picked bitmap is shown at once, but info gets a new image path only
                        // from a successful upload, as the path the server returns.
                        mProductIcon.setImageBitmap(bmp);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Encoded as PNG, which is lossless, so the quality value of 100 does not
                        // change the bytes sent.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        showWaiting(getString(R.string.plswaiting));
                        boolean re=Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(),0,"png",baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int i, Object o) {
                                hideWaiting();
                                // Code 100 casts o to UploadFileResult and stores its path. Other
                                // codes show the message from a String or UploadFileResult
                                // payload.
                                if (i == 100) {
                                    UploadFileResult res = (UploadFileResult) o;
                                    info.setRollimg(res.getFilepathname());
                                    showToast("\u4E0A\u4F20\u56FE\u7247\u6210\u529F");
                                } else {
                                    if (o instanceof String) {
                                        showToast(o.toString());
                                    }
                                    if (o instanceof UploadFileResult) {
                                        showToast(((UploadFileResult) o).getResultinfo());
                                    }
                                }
                            }
                        });
                        if (!re) {
                            hideWaiting();
                        }
                    }

                });
                shortimg.doPickPhotoAction2(true, 240,230);


            }
        });

        mllRollname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Each editor row builds an EditTextActivity intent with title, current value,
                   // input type and hint extras, then starts it through PageManager from the
                   // current activity.
                   Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                   intent.putExtra("title", "\u4FEE\u6539\u5361\u5238\u540D\u79F0");
                   intent.putExtra("value",info.getProductrollname());
                   intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                   intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u5361\u5238\u540D\u79F0");
                   // The handler goes into the shared onEditFinished field before the editor opens
                   // and clears the field after use, so only the most recently opened row's
                   // handler is pending. Unlike the numeric rows, this one does not look at the
                   // result code i.
                   onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int i, String value,String text) {
                            info.setProductrollname(value);
                            mRollname.setText(value);
                            onEditFinished=null;
                    }
                };
                   PageManager.GetHandle().starActivity(intent);
            }
        });
        mllRolltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking type 0 also zeroes the face value and blanks its label, because only
                // type 1 coupons show or accept a face value. Picking type 1 keeps whatever face
                // value info already had.
                PromptButton btn1 = new PromptButton("\u5546\u54C1\u5151\u6362\u5238", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setRolltype(0);
                        mRollType.setText("\u5546\u54C1\u5151\u6362\u5238");
                        info.setFacefee(0);
                        mfacefee.setText("");
                    }
                });

                PromptButton btn2 = new PromptButton("\u5546\u54C1\u73B0\u91D1\u5238", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setRolltype(1);
                        mRollType.setText("\u5546\u54C1\u73B0\u91D1\u5238");
                    }
                });
                showConfrmSheet2("\u9009\u62E9\u5361\u5238\u7C7B\u578B",btn1,btn2);
            }
        });

        mllexpiredate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four preset buttons set 30, 90 or 360 days, or 0 for no expiry. The fifth
                // button opens the text editor for a custom day count.
                PromptButton btn1 = new PromptButton("30\u5929", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setExpiretime(30);
                        mexpiredate.setText("30\u5929");
                    }
                });
                PromptButton btn2 = new PromptButton("90\u5929", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setExpiretime(90);
                        mexpiredate.setText("90\u5929");
                    }
                });
                PromptButton btn3 = new PromptButton("360\u5929", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setExpiretime(360);
                        mexpiredate.setText("360\u5929");
                    }
                });
                PromptButton btn4 = new PromptButton("\u65E0\u8FC7\u671F\u65F6\u95F4", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        info.setExpiretime(0);
                        mexpiredate.setText("\u65E0\u8FC7\u671F\u65F6\u95F4");
                    }
                });
                PromptButton btn5 = new PromptButton("\u81EA\u5B9A\u4E49\u8FC7\u671F\u5929\u6570", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                        intent.putExtra("title", "\u4FEE\u6539\u5361\u5238\u6709\u6548\u5929\u6570");

                        intent.putExtra("value",String.valueOf(info.getExpiretime()));
                        intent.putExtra("inputtype", InputTextType.Number_money.getValue());
                        intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u4FEE\u6539\u5361\u5238\u6709\u6548\u5929\u6570");
                        onEditFinished=new EditEventHandler() {
                            @Override
                            public void onEditResult(int i,String value, String text) {
                                    // The text is parsed as a float and truncated toward zero, so
                                    // "45.9" gives 45 and "-2.5" gives -2. Non-numeric text leaves
                                    // the expiry unchanged. The result code is not consulted here.
                                    int days;
                                    try {
                                        days=(int)Float.parseFloat(value);
                                    } catch (RuntimeException e) {
                                        onEditFinished=null;
                                        return;
                                    }
                                    info.setExpiretime(days);
                                    mexpiredate.setText(String.valueOf(days)+"\u5929");
                                    onEditFinished=null;
                    }
        };
                        PageManager.GetHandle().starActivity(intent);
                    }
                });
                showConfrmSheet3("\u9009\u62E9\u6709\u6548\u5929\u6570",btn1,btn2,btn3,btn4,btn5);
            }
        });

        mllfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "\u4FEE\u6539\u5361\u5238\u9500\u552E\u4EF7\u683C");
                // The stored price in cents is formatted back with BllUtils.getStrFee, so the
                // editor opens showing the current amount.
                intent.putExtra("value",BllUtils.getStrFee(info.getRollfee()));
                intent.putExtra("inputtype", InputTextType.Number_money.getValue());
                intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u5361\u5238\u9500\u552E\u4EF7\u683C");
                onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int i, String value,String text) {
                        if(i==0){
                        // The entered amount is in yuan and is stored as an integer in cents,
                        // rounded to the nearest cent. For example, "12.5" becomes 1250. Amounts
                        // that come out as 0 or less, such as "0.001", or that are not numbers
                        // are ignored, and the row keeps its old value.
                        int fee;
                        try {
                            fee=(int)Math.round(Float.parseFloat(value)*100);
                        } catch (RuntimeException e) {
                            onEditFinished=null;
                            return;
                        }
                        if(fee>0){
                            info.setRollfee(fee);
                            mfee.setText(value+"\u5143");
                        }
                        onEditFinished=null;
                    }}
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        mllfacefee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A face value can be entered only when the coupon type is not 0. For type 0 a
                // toast is shown and no editor opens.
                if(info.getRolltype()==0){
                    showToast("\u5546\u54C1\u5151\u6362\u5238\u4E0D\u9700\u8981\u5F55\u5165\u9762\u503C\u91D1\u989D");
                }
                else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "\u4FEE\u6539\u73B0\u91D1\u5238\u9762\u503C\u4EF7\u683C");
                    intent.putExtra("value", BllUtils.getStrFee(info.getFacefee()));
                    intent.putExtra("inputtype", InputTextType.Number_money.getValue());
                    intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u73B0\u91D1\u5238\u9762\u503C\u4EF7\u683C");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int i, String value,String text) {
                            // Same cents conversion as the sale price: "20" gives 2000. A
                            // non-positive or non-numeric amount is ignored and the old face value
                            // stays.
                            if(i==0){
                            int fee;
                            try {
                                fee=(int) Math.round(Float.parseFloat(value) * 100);
                            } catch (RuntimeException e) {
                                onEditFinished=null;
                                return;
                            }
                            if (fee > 0) {
                                info.setFacefee(fee);
                                mfacefee.setText(value + "\u5143");
                            }
                            onEditFinished = null;
                        }}
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });

        mllminnums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "\u4FEE\u6539\u6700\u5C0F\u8D2D\u4E70\u6570\u91CF");
                intent.putExtra("value",info.getMinnum());
                intent.putExtra("inputtype", InputTextType.Number_phone.getValue());
                intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u6700\u5C0F\u8D2D\u4E70\u6570\u91CF");
                onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int i, String value,String text) {
                        if(i==0){
                            int val;
                            try {
                                // Integer.parseInt accepts only whole numbers, so "2.5" or an
                                // empty string throws and the count stays as it was.
                                val=Integer.parseInt(value);
                            } catch (RuntimeException e) {
                                onEditFinished=null;
                                return;
                            }
                            // The minimum purchase count must be above 0. Other values and text
                            // that is not a number are ignored and leave the handler cleared.
                            if(val>0){
                                info.setMinnum(val);
                                mminnums.setText(value);
                            }
                            onEditFinished=null;
                        }
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });

        mllStorenums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "\u4FEE\u6539\u5361\u5238\u5E93\u5B58\u6570\u91CF");
                intent.putExtra("value",info.getStorenum());
                intent.putExtra("inputtype", InputTextType.Number_phone.getValue());
                intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u5361\u5238\u5E93\u5B58\u6570\u91CF");
                onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int i, String value,String text) {
                        if(i==0){
                        int val;
                        try {
                            val=Integer.parseInt(value);
                        } catch (RuntimeException e) {
                            onEditFinished=null;
                            return;
                        }
                        // Any whole number is stored as the stock, because no lower bound is
                        // checked here; "0" sets the stock to zero.
                        info.setStorenum(val);
                        mStorenums.setText(value);
                        onEditFinished=null;
                    }}
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        mlljianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "\u4FEE\u6539\u5361\u5238\u4F7F\u7528\u8BF4\u660E");
                intent.putExtra("value",info.getUsedesc());
                intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                intent.putExtra("tips", "\u586B\u5199\u4FEE\u6539\u540E\u7684\u5361\u5238\u4F7F\u7528\u8BF4\u660E");
                onEditFinished=new EditEventHandler() {
                    @Override
                    public void onEditResult(int i,String value, String text) {
                        // The usage text is stored exactly as returned, whatever the result code.
                        info.setUsedesc(value);
                        mjianjie.setText(value);
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });





    }

    /**
     * The picker from the most recent icon tap. onActivityResult forwards results to it, and
     * clearimg sets it to null before a new one is made.
     */
    PhotoPickUtil shortimg = null;

    void clearimg() {
        shortimg = null;
    }


    /**
     * The coupon being built or edited. Every editor writes into it and save sends it as it
     * stands. It is null until onCreate assigns it, so initview must not run earlier.
     */
    MchProductRollInfo info=null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result goes nowhere, not even to the superclass. Any other result is first
        // offered to the current picker, if there is one, and then passed to the superclass
        // handler.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (shortimg != null) {
                shortimg.pickResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);


        }

    }
}
