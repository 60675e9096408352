/*
 * Edits and submits one merchant application held in a single MchWeixinInfo instance, info, which
 * every row handler, upload callback and request builder reads and writes. onCreate sets default
 * rate, product description and contact email; for a user of type 4 it also takes the merchant id
 * from the login user and calls querydata, which replaces info with the server copy and repaints
 * the rows through filldata. Text rows open EditTextActivity or SelectDataDictActivity and leave a
 * callback in the shared onEditFinished or onSelectFinished slot, while photo rows pick an image,
 * upload it and keep both its full URL and its media id. The header button runs submitmch, which
 * validates, consults canedit and posts an AddWxMchRequest; the query and view buttons then rely
 * on the id, status and URLs that submit and query store back into info.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.DialogInterface;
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
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.DataDictInfo;
import com.qn.ncp.qsy.bll.model.MchWeixinInfo;
import com.qn.ncp.qsy.bll.request.model.AddWxMchRequest;
import com.qn.ncp.qsy.bll.request.model.AddWxMchResult;
import com.qn.ncp.qsy.bll.request.model.QueryDataDictResult;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchApplyStatusResult;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.ui.controls.doubledatepicker.DoubleDateSelectDialog2;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.SelectEventHandler;

import java.io.ByteArrayOutputStream;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * Layout fields mostly come in pairs: an ll* row that takes the tap and a text or image view that
 * shows the value. ViewUtils.inject in onCreate fills all of them, so none may be touched before
 * that call.
 */
public class MyWxMchActivity extends BaseActivity {

    /**
     * Status line, written from info in filldata, from the submit result and from the status
     * query, where an exact 成功 is displayed as 入驻成功 instead.
     */
    @ViewInject(R.id.wxmchstatus)
    TextView mWxMchstatus;
    @ViewInject(R.id.txupdate)
    TextView mUpdate;
    /**
     * Query button; runs querywxmchapplystatus and works only once info has a nonzero id.
     */
    @ViewInject(R.id.txquery)
    TextView mQuery;
    /**
     * View button; opens the signing QR screen or the web page, depending on the stored status
     * text.
     */
    @ViewInject(R.id.txqrcode)
    TextView mQrcode;

    /**
     * Store name row; its text view is also what submitmch checks, so the display rather than info
     * decides whether a name is present.
     */
    @ViewInject(R.id.llunitname)
    LinearLayout mllUnitname;
    @ViewInject(R.id.txunitname)
    TextView mUnitName;
    @ViewInject(R.id.llunitshotname)
    LinearLayout mllunitshotname;
    @ViewInject(R.id.txunitshortname)
    TextView mUnitshortname;
    @ViewInject(R.id.llphone)
    LinearLayout mllCustomerPhone;
    @ViewInject(R.id.txphone)
    TextView mCustomerPhone;
    @ViewInject(R.id.unit_icon)
    SimpleDraweeView mUniticon;
    /**
     * Store region row; info keeps the dictionary code while the text view shows the region name.
     */
    @ViewInject(R.id.llarea)
    LinearLayout mllarea;
    @ViewInject(R.id.txarea)
    TextView marea;
    @ViewInject(R.id.llstreet)
    LinearLayout mllstreet;
    @ViewInject(R.id.txstreet)
    TextView mstreet;
    @ViewInject(R.id.llfee)
    LinearLayout mllfee;
    @ViewInject(R.id.txfee)
    TextView mfee;
    @ViewInject(R.id.llservice)
    LinearLayout mllservice;
    @ViewInject(R.id.txservice)
    TextView mservice;
    @ViewInject(R.id.llmanagername)
    LinearLayout mllmanagername;
    @ViewInject(R.id.txmanagername)
    TextView mmanagername;
    @ViewInject(R.id.llmanagerphone)
    LinearLayout mllmanagerphone;
    @ViewInject(R.id.txmanagerphone)
    TextView mmanagerphone;
    /**
     * Entrance photo row; the image view shows the uploaded picture by its full URL.
     */
    @ViewInject(R.id.lltopimg)
    LinearLayout mlltopimg;
    @ViewInject(R.id.imgtop)
    SimpleDraweeView mImgtop;
    @ViewInject(R.id.llinnerimg)
    LinearLayout mllinnerimg;
    @ViewInject(R.id.imginner)
    SimpleDraweeView mimginner;
    /**
     * ID name row; submitmch checks info's value for this one, not the displayed text.
     */
    @ViewInject(R.id.llidcardname)
    LinearLayout mllidcardname;
    @ViewInject(R.id.txidcardname)
    TextView mIdcardname;
    @ViewInject(R.id.llidcardcode)
    LinearLayout mllidcardcode;
    @ViewInject(R.id.txidcardcode)
    TextView midcardcode;
    @ViewInject(R.id.llidcardimg1)
    LinearLayout mllidcardimg1;
    @ViewInject(R.id.idcardimg1)
    SimpleDraweeView midcardimg1;
    @ViewInject(R.id.llidcardimg2)
    LinearLayout mllidcardimg2;
    @ViewInject(R.id.idcardimg2)
    SimpleDraweeView midcardimg2;
    /**
     * ID validity row; shows the bracketed start and end text built by the date dialog.
     */
    @ViewInject(R.id.llyouxiaoqi)
    LinearLayout mllyouxiaoqi;
    @ViewInject(R.id.txyouxiaoqi)
    TextView myouxiaoqi;
    @ViewInject(R.id.llbankname)
    LinearLayout mllbankname;
    @ViewInject(R.id.txbankname)
    TextView mbankname;
    @ViewInject(R.id.llbankarea)
    LinearLayout mllbankarea;
    @ViewInject(R.id.txbankarea)
    TextView mbankarea;
    @ViewInject(R.id.llbankfullname)
    LinearLayout mllbankfullname;
    @ViewInject(R.id.txbankfullname)
    TextView mbankfullname;
    @ViewInject(R.id.llbankcardname)
    LinearLayout mllbankcardname;
    @ViewInject(R.id.txbankcardname)
    TextView mbankcardname;
    @ViewInject(R.id.llbankcardcode)
    LinearLayout mllbankcardcode;
    @ViewInject(R.id.txbankcardcode)
    TextView mbankcardcode;
    /**
     * Merchant name row; submitmch checks the displayed text first of all fields.
     */
    @ViewInject(R.id.llmchname)
    LinearLayout mllmchname;
    @ViewInject(R.id.txmchname)
    TextView mMchname;
    /**
     * Subject type row; chosen from a two-button sheet, not typed.
     */
    @ViewInject(R.id.llsubject_type)
    LinearLayout mllsubject_type;
    @ViewInject(R.id.txsubject_type)
    TextView msubject_type;
    @ViewInject(R.id.lllicense_copy)
    LinearLayout mlllicense_copy;
    @ViewInject(R.id.license_copy)
    SimpleDraweeView mlicense_copy;
    @ViewInject(R.id.lllicense_number)
    LinearLayout mlllicense_number;
    @ViewInject(R.id.txlicense_number)
    TextView mlicense_number;
    @ViewInject(R.id.llqualifications)
    LinearLayout mllqualifications;
    @ViewInject(R.id.qualifications)
    SimpleDraweeView mqualifications;
    /**
     * Account type row; also chosen from a two-button sheet, and its label is sent as given.
     */
    @ViewInject(R.id.llbank_account_type)
    LinearLayout mllbank_account_type;
    @ViewInject(R.id.txbank_account_type)
    TextView mtxbank_account_type;

    /**
     * Merchant id sent with the record query and every upload, and set on the submit request; it
     * stays 0 unless onCreate finds user type 4 and copies the login user's unit id.
     */
    int mchid = 0;
    String mchname = "";
    /**
     * The one application model every handler edits in place. querydata swaps in the server's
     * instance, and the handlers reach it through this field, so they see the swapped object.
     */
    MchWeixinInfo info = new MchWeixinInfo();

    /**
     * Checks required values in a fixed order and toasts only the first missing one, so each tap
     * shows at most one message. The first ten checks read what the views display and the rest
     * read info directly. Example: with everything filled except the indoor photo URL, only the
     * store-interior toast appears and nothing is sent.
     */
    private void submitmch() {
        if (StringUtils.isEmpty(mMchname.getText().toString()))
            showToast("请选择商户");
        else if (StringUtils.isEmpty(mUnitName.getText().toString()))
            showToast("请录入门店名称");
        else if (StringUtils.isEmpty(mUnitshortname.getText().toString()))
            showToast("请录入门店简称");
        else if (StringUtils.isEmpty(mCustomerPhone.getText().toString()))
            showToast("请录入客服电话");
        else if (StringUtils.isEmpty(marea.getText().toString()))
            showToast("请选择所在区");
        else if (StringUtils.isEmpty(mstreet.getText().toString()))
            showToast("请录入详细地址");
        else if (StringUtils.isEmpty(mfee.getText().toString()))
            showToast("请选择手续费率");
        else if (StringUtils.isEmpty(mservice.getText().toString()))
            showToast("请选择售卖服务类型");
        else if (StringUtils.isEmpty(mmanagername.getText().toString()))
            showToast("请录入管理员姓名");
        else if (StringUtils.isEmpty(mmanagerphone.getText().toString()))
            showToast("请录入管理员电话");
        else if (StringUtils.isEmpty(info.get_store_entrance_pic_img()))
            showToast("请上传门店照片");
        else if (StringUtils.isEmpty(info.get_indoor_pic_img()))
            showToast("请上传门店内部照片");
        else if (StringUtils.isEmpty(info.get_id_card_name()))
            showToast("请录入身份证姓名");
        else if (StringUtils.isEmpty(info.get_id_card_number()))
            showToast("请录入身份证号");
        else if (StringUtils.isEmpty(info.get_id_card_copy_img()))
            showToast("请上传身份证正面照片");
        else if (StringUtils.isEmpty(info.get_id_card_national_img()))
            showToast("请上传身份证背面照片");
        else if (StringUtils.isEmpty(info.get_id_card_valid_time()))
            showToast("请选择身份证有效期");
        else if (StringUtils.isEmpty(info.get_account_bank()))
            showToast("请选择开户行");
        else if (StringUtils.isEmpty(info.get_bank_address_code()))
            showToast("请选择开户行地区");
        else if (StringUtils.isEmpty(info.get_bank_name()))
            showToast("请录入开户行全称");
        else if (StringUtils.isEmpty(info.get_account_name()))
            showToast("请录入开户人姓名");
        else if (StringUtils.isEmpty(info.get_account_number()))
            showToast("请录入开户卡号");
        else if (!canedit()) {
            // The status gate comes after every field check, so a locked record still reports
            // missing fields first and only then this refusal.
            showToast("等待签约或已完成，暂不支持再次提交申请");
        } else {
            // Copies info into the request field by field. Each photo goes as a pair, the media id
            // from its upload and the full image URL: setIdcardcopy gets the media id and
            // setIdcardcopyimg the URL.
            AddWxMchRequest req = new AddWxMchRequest();
            // A nonzero id, from an earlier successful submit or from the model loaded by
            // querydata, is sent back with the request; a fresh form sends 0.
            req.setId(info.get_id());
            req.setMchid(mchid);
            req.setAccountbank(info.get_account_bank());
            req.setBankaccountcode(info.get_account_number());
            req.setBankaccountname(info.get_account_name());
            req.setBankaddresscode(info.get_bank_address_code());
            req.setBankname(info.get_bank_name());
            // Fee rate and product description come from the defaults set in onCreate or
            // querydata, since the shown listeners for those rows do nothing.
            req.setFeerate(info.get_rate());
            req.setId_card_national(info.get_id_card_national());
            req.setId_card_national_img(info.get_id_card_national_img());
            req.setIdcardcopy(info.get_id_card_copy());
            req.setIdcardcopyimg(info.get_id_card_copy_img());
            req.setIdcardname(info.get_id_card_name());
            req.setIdcardnumber(info.get_id_card_number());
            req.setIndoor_pic(info.get_indoor_pic());
            req.setIndoor_pic_img(info.get_indoor_pic_img());
            // The manager rows write contact and contact_phone in info, and those go out as the
            // manager name and phone.
            req.setManagername(info.get_contact());
            req.setManagerphone(info.get_contact_phone());
            req.setProductdesc(info.get_product_desc());
            req.setServicephone(info.get_service_phone());
            req.setStore_entrance_pic(info.get_store_entrance_pic());
            req.setStore_entrance_pic_img(info.get_store_entrance_pic_img());
            req.setIndoor_pic_img(info.get_indoor_pic_img());
            req.setIndoor_pic(info.get_indoor_pic());
            req.setStoreaddresscode(info.get_store_address_code());
            req.setStorename(info.get_store_name());
            req.setStoreshortname(info.get_merchant_shortname());
            req.setStorestreet(info.get_store_street());
            // Validity is the bracketed text built by the date dialog, sent unchanged.
            req.setYouxiaoqi(info.get_id_card_valid_time());

            // Subject type, licence, qualifications, account type and merchant name are not among
            // the checks above except the merchant name's displayed text, so the others may go out
            // empty.
            req.setSubject_type(info.get_organization_type());
            req.setLicense_copy(info.get_business_license_copy_img());
            req.setLicense_number(info.get_business_license_number());
            req.setLicense_copy_mid(info.get_business_license_copy());
            // For qualifications the URL lives in get_qualifications and the media id in
            // get_qualifications_copy, the reverse of the licence naming, matching how the
            // qualifications upload callback stores them.
            req.setQualifications(info.get_qualifications());
            req.setQualifications_mid(info.get_qualifications_copy());
            req.setBank_account_type(info.get_bank_account_type());
            req.setMerchant_name(info.get_merchant_name());

            req.setBank_account_type(info.get_bank_account_type());

            // The overlay is hidden by the callback, or by the branch below when addwxmch returns
            // false.
            showWaiting("请稍候...");
            boolean re = Logic.getHandle().addwxmch(req, new OnHttpRequestListener() {
                @Override
                public void onRequestResult(int code, Object obj) {
                    hideWaiting();
                    // Code 100 is the success branch for every request in this class. Only then is
                    // obj cast to the typed result; otherwise it may be a String or the typed
                    // result carrying resultinfo.
                    if (code == 100) {
                        AddWxMchResult res = (AddWxMchResult) obj;
                        // Storing the returned id lets the query button run, since it refuses id
                        // 0, and makes the next submit carry this id.
                        info.set_id(res.getId());
                        info.setId(res.getId());
                        // resultinfo becomes the status, so canedit now decides on this text. If
                        // it equals one of the two locked values, every later edit and submit is
                        // refused.
                        info.set_status_merchant(res.getResultinfo());
                        mWxMchstatus.setText(info.get_status_merchant());
                        showToast(res.getResultinfo());
                        // The status is also written to the login user held by Storage, so it
                        // lives outside this activity as well.
                        Storage.getHandle().getLoginUser().setWxmchstatus(info.get_status_merchant());
                    } else {
                        // String and AddWxMchResult are unrelated types, so at most one of these
                        // two toasts fires for a failure.
                        if (obj instanceof String) {
                            showToast(obj.toString());
                        }
                        if (obj instanceof AddWxMchResult) {
                            showToast(((AddWxMchResult) obj).getResultinfo());
                        }
                    }
                }
            });
            if (!re) {
                hideWaiting();
            }
        }
    }

    /* 已签约完成或待签约时不允许修改 */
    boolean canedit() {
        // Editing is allowed when there is no status or the status differs from both locked
        // values. Examples: null or empty gives true; 正在审核中 gives true; 申请待签约 gives false. Exact
        // equality is used, so a longer status that merely contains a locked phrase stays
        // editable.
        return StringUtils.isEmpty(info.get_status_merchant()) || (
                !info.get_status_merchant().equals("申请签约完成")
                        && !info.get_status_merchant().equals("申请待签约")
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Android's RESULT_CANCELED is 0, so a cancelled pick or edit returns here without
        // reaching the photo picker or the base class.
        if (resultCode != 0) {
            // photoimg is the picker created by the most recent photo row tap, so the result
            // reaches that row's upload callback. It is null until a photo row has been tapped.
            if (photoimg != null) {
                photoimg.pickResult(requestCode, resultCode, intent);
            }
            // The base class sees the result only after the picker and only for non-cancelled
            // results.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        // setContentView must come before ViewUtils.inject, which resolves every @ViewInject id
        // against this layout, and inject must come before initview attaches listeners to those
        // fields.
        setContentView(R.layout.activity_my_wx_mch);
        ViewUtils.inject(this);

        // The header's action button is the only place submitmch is started.
        initheaderbar("我的微信商户信息", "提交申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitmch();

            }
        });

        initview();
        // These defaults hold for a user who never triggers querydata; querydata reapplies the
        // same three defaults to the server model wherever it returns them empty.
        info.set_rate("0.6%");
        info.set_product_desc("线下零售");
        info.set_contact_email("contact@merchant.example");

        // Only user type 4 loads an existing record; any other type keeps mchid at 0 and starts
        // with an empty form.
        if (Storage.getHandle().getusertype() == 4) {
            mchid = Storage.getHandle().getLoginUser().getUnitid();
            // enterpriseid is set on the local model, but a successful querydata replaces info,
            // after which the value is whatever the server model holds.
            info.set_enterpriseid(mchid);
            querydata();
        }
    }

    /**
     * Attaches one listener per control. Most rows follow one pattern: refuse with a toast when
     * canedit is false, otherwise open an editor, dictionary picker, sheet or photo picker seeded
     * with the current value, and register a callback that writes the result into info and into
     * the row's view.
     */
    void initview() {
        /*升级*/
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upgrade button only shows a not-yet-available toast.
                showToast("尚未开放升级,近期开放...");
            }
        });
        /*查询*/
        mQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 0 means no application id is known yet, either from a submit or from the
                // loaded server model.
                if (info.get_id() == 0) {
                    showToast("请先提交入驻申请");
                } else {
                    boolean re = Logic.getHandle().querywxmchapplystatus(info.get_id(), new OnHttpRequestListener() {
                        @Override
                        public void onRequestResult(int code, Object obj) {
                            hideWaiting();
                            if (code == 100) {
                                QueryWxMchApplyStatusResult res = (QueryWxMchApplyStatusResult) obj;
                                // The returned URL is kept for the view button's web-page branch,
                                // and resultinfo becomes the status that canedit and the view
                                // button read.
                                info.set_web_url(res.getQrcodeurl());
                                info.set_status_merchant(res.getResultinfo());
                                // Only the display is changed for 成功; info keeps 成功 itself, and
                                // canedit returns true for it, so the record stays editable.
                                if (info.get_status_merchant().equals("成功")) {
                                    mWxMchstatus.setText("入驻成功");
                                } else {
                                    mWxMchstatus.setText(info.get_status_merchant());
                                }
                                // As in submit, the status is copied to the stored login user.
                                Storage.getHandle().getLoginUser().setWxmchstatus(info.get_status_merchant());
                                showToast(res.getResultinfo());
                            } else {
                                if (obj instanceof String) {
                                    showToast(obj.toString());
                                }
                                if (obj instanceof QueryWxMchApplyStatusResult) {
                                    showToast(((QueryWxMchApplyStatusResult) obj).getResultinfo());
                                }
                            }
                        }
                    });
                    if (!re) {
                        hideWaiting();
                    }
                }
            }
        });
        /*查看*/
        mQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A status containing 正在审核中 anywhere (indexOf, not equality) opens the signing QR
                // screen with signqrcode and signdesc; in the shown code those two values are
                // never set here, so they come only from the server model loaded by querydata.
                if (!StringUtils.isEmpty(info.get_status_merchant())
                        && info.get_status_merchant().indexOf("正在审核中") != -1) {
                    Intent intent = new Intent(MyWxMchActivity.this, ShowQrActivity.class);
                    intent.putExtra("qrimgurl", info.get_signqrcode());
                    intent.putExtra("title", "商户管理员签约");
                    intent.putExtra("status", info.get_status_merchant());
                    intent.putExtra("showdesc", info.get_signdesc());
                    PageManager.GetHandle().starActivity(intent);
                } else {
                    // web_url is set by a successful status query or arrives with the loaded
                    // server model; while it is empty the toast shows instead of a page.
                    if (StringUtils.isEmpty(info.get_web_url())) {
                        showToast("未申请入驻成功");
                    } else {
                        Intent intent = new Intent(MyWxMchActivity.this, WebActivity.class);
                        intent.putExtra("url", info.get_web_url());
                        intent.putExtra("title", "商户签约二维码");
                        PageManager.GetHandle().starActivity(intent);
                    }
                }
            }
        });

        /*门店名称*/
        mllUnitname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is started from PageManager's current activity, and the value extra
                // seeds it with the text already stored in info.
                Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                intent.putExtra("title", "修改店铺名称");
                intent.putExtra("value", info.get_store_name());
                intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                intent.putExtra("tips", "填写修改后的店铺名称");
                // onEditFinished holds one pending handler at a time. Assigning it just before
                // starting the editor makes the tapped row the owner of the next edit result, and
                // the handler clears the slot after writing so a later result is not applied to
                // this row.
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        info.set_store_name(newval);
                        mUnitName.setText(newval);
                        onEditFinished = null;
                    }
                };
                PageManager.GetHandle().starActivity(intent);
            }
        });
        /*店铺简称*/
        mllunitshotname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改店铺简称");
                    intent.putExtra("value", info.get_merchant_shortname());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的店铺简称");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_merchant_shortname(newval);
                            mUnitshortname.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });

        /*客服电话*/
        mllCustomerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改客服电话");
                    intent.putExtra("value", info.get_service_phone());
                    // Phone rows pass Number_phone as input type, the account number row passes
                    // Normal_Number, and the other text rows Normal_text.
                    intent.putExtra("inputtype", InputTextType.Number_phone.getValue());
                    intent.putExtra("tips", "填写修改后的客服电话");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_service_phone(newval);
                            mCustomerPhone.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*所在区*/
        mllarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectDataDictActivity.class);
                    intent.putExtra("title", "选择所在地区");
                    // dicttype names the dictionary listed by SelectDataDictActivity; the same
                    // 市区编码 dictionary serves the store region and the bank region.
                    intent.putExtra("dicttype", "市区编码");
                    intent.putExtra("valuetype", 0);
                    intent.putExtra("value", info.get_store_address_code());
                    // Same single-slot scheme as onEditFinished, but for dictionary picks.
                    onSelectFinished = new SelectEventHandler() {
                        @Override
                        public void onSelectResult(int succ, Object selObj) {
                            // The slot is cleared only for succ 0 with a non-null selection, so a
                            // failed or empty selection leaves this handler pending for the next
                            // result.
                            if (succ == 0 && selObj != null) {
                                DataDictInfo it = (DataDictInfo) selObj;
                                // The dictionary value is stored as a string code and the name is
                                // displayed; for example dictvalue 42 is stored as "42". filldata
                                // turns the code back into a name with a dictionary lookup.
                                info.set_store_address_code("" + it.get_dictvalue());
                                marea.setText(it.get_dictname());
                                onSelectFinished = null;
                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*详细地址*/
        mllstreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改所在街道");
                    intent.putExtra("value", info.get_store_street());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的店铺街道地址");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_store_street(newval);
                            mstreet.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*手续费*/
        mllfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /*售卖服务*/
        mllservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /*管理员姓名*/
        mllmanagername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改管理员姓名");
                    intent.putExtra("value", info.get_contact());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的管理员姓名");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_contact(newval);
                            mmanagername.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*管理员电话*/
        mllmanagerphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改管理员电话");
                    intent.putExtra("value", info.get_contact_phone());
                    intent.putExtra("inputtype", InputTextType.Number_phone.getValue());
                    intent.putExtra("tips", "填写修改后的管理员电话");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_contact_phone(newval);
                            mmanagerphone.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*门店照片*/
        mlltopimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    // A new picker replaces photoimg on each tap, so onActivityResult delivers
                    // only to the latest photo row; the callback uploads nothing when bmp is null.
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                // The bitmap is compressed by FileUtil.compressupimg and its bytes
                                // are sent as a png upload; the waiting overlay covers only the
                                // upload, not the picking.
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                // mchid is 0 for users who are not type 4, and that 0 is what the
                                // upload then sends.
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // The full URL, the fixed host prefix plus the
                                            // returned path, is kept for display and for
                                            // submitmch's presence check, while the media id is
                                            // what the request sends as store_entrance_pic.
                                            // Example: a returned path /p/a.png gives the prefix
                                            // followed by /p/a.png.
                                            info.set_store_entrance_pic_img("http://api.shop.example" + res.getFullimgurl());
                                            info.set_store_entrance_pic(res.getMediaid());
                                            mImgtop.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    // Opens the picker; its result returns through onActivityResult to the
                    // callback above.
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /*门店内部照片*/
        mllinnerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // Same upload flow as the entrance photo; the URL and
                                            // media id land in the indoor fields that submitmch
                                            // checks and sends.
                                            info.set_indoor_pic_img("http://api.shop.example" + res.getFullimgurl());
                                            info.set_indoor_pic(res.getMediaid());
                                            mimginner.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /*身份证姓名*/
        mllidcardname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改身份证姓名");
                    intent.putExtra("value", info.get_id_card_name());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的身份证姓名");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_id_card_name(newval);
                            mIdcardname.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*身份证号码*/
        mllidcardcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改身份证号");
                    intent.putExtra("value", info.get_id_card_number());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的身份证号");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            // The ID number is trimmed and upper-cased before storing, so an input
                            // " ab12x " is kept and shown as "AB12X".
                            info.set_id_card_number(newval.trim().toUpperCase());
                            midcardcode.setText(newval.trim().toUpperCase());
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*身份证照片1*/
        mllidcardimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // Front-of-card fields: the URL is what submitmch
                                            // checks, the media id is sent as idcardcopy.
                                            info.set_id_card_copy_img("http://api.shop.example" + res.getFullimgurl());
                                            info.set_id_card_copy(res.getMediaid());
                                            midcardimg1.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /*身份证照片2*/
        mllidcardimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // Back-of-card fields: the URL is checked by
                                            // submitmch, the media id is sent as id_card_national.
                                            info.set_id_card_national_img("http://api.shop.example" + res.getFullimgurl());
                                            info.set_id_card_national(res.getMediaid());
                                            midcardimg2.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /*有效期*/
        mllyouxiaoqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    String allowedSmallestTime = "1930-01-01";
                    String allowedBiggestTime = "2050-12-01";
                    String defaultChooseDate = "2001-01-18";
                    // A new dialog is built on every tap, bounded by the fixed earliest and latest
                    // dates above and opening on the default date; 长期 is also passed to the
                    // dialog, the same word written as the end value when opt is true.
                    DoubleDateSelectDialog2 mDoubleTimeSelectDialog = null;
                    if (mDoubleTimeSelectDialog == null) {
                        mDoubleTimeSelectDialog = new DoubleDateSelectDialog2(MyWxMchActivity.this, "长期", allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
                        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog2.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startTime, String endTime, boolean opt) {
                                // 有效期保存为 ["开始日期","结束日期或长期"] 形式
                                String tm = "[\"" + startTime + "\",";
                                // opt marks the open-ended choice. Example: start S with opt true
                                // gives ["S","长期"]; start S and end E with opt false gives
                                // ["S","E"].
                                if (opt)
                                    tm += "\"长期\"]";
                                else
                                    tm += "\"" + endTime + "\"]";
                                // The same text is stored and displayed; submitmch only checks
                                // that it is non-empty before sending it as youxiaoqi.
                                info.set_id_card_valid_time("" + tm);
                                myouxiaoqi.setText(tm);
                            }
                        });
                        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                    }
                    if (!mDoubleTimeSelectDialog.isShowing()) {
                        mDoubleTimeSelectDialog.show();
                    }
                }
            }
        });
        /*开户行*/
        mllbankname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectDataDictActivity.class);
                    intent.putExtra("title", "选择开户行");
                    intent.putExtra("dicttype", "银行名称");
                    intent.putExtra("valuetype", 0);
                    intent.putExtra("value", info.get_account_bank());
                    onSelectFinished = new SelectEventHandler() {
                        @Override
                        public void onSelectResult(int succ, Object selObj) {
                            if (succ == 0 && selObj != null) {
                                DataDictInfo it = (DataDictInfo) selObj;
                                // The bank row stores the dictionary name, not its value, unlike
                                // the two region rows, and the request sends that name as
                                // accountbank.
                                info.set_account_bank("" + it.get_dictname());
                                mbankname.setText(info.get_account_bank());
                                onSelectFinished = null;
                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*区域*/
        mllbankarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), SelectDataDictActivity.class);
                    intent.putExtra("title", "选择开户行区域");
                    intent.putExtra("dicttype", "市区编码");
                    intent.putExtra("valuetype", 0);
                    intent.putExtra("value", info.get_bank_address_code());
                    onSelectFinished = new SelectEventHandler() {
                        @Override
                        public void onSelectResult(int succ, Object selObj) {
                            if (succ == 0 && selObj != null) {
                                DataDictInfo it = (DataDictInfo) selObj;
                                // Like the store region, the bank region stores the dictionary
                                // value as a string code and shows the name.
                                info.set_bank_address_code("" + it.get_dictvalue());
                                mbankarea.setText(it.get_dictname());
                                onSelectFinished = null;
                            }
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*开户行全称*/
        mllbankfullname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改开户行全称");
                    intent.putExtra("value", info.get_bank_name());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的开户行全称");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_bank_name(newval);
                            mbankfullname.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*开户人姓名*/
        mllbankcardname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改开户人姓名");
                    intent.putExtra("value", info.get_account_name());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的开户人姓名");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_account_name(newval);
                            mbankcardname.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*开户人卡号*/
        mllbankcardcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改开户人卡号");
                    intent.putExtra("value", info.get_account_number());
                    intent.putExtra("inputtype", InputTextType.Normal_Number.getValue());
                    intent.putExtra("tips", "填写修改后的开户人卡号");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_account_number(newval);
                            mbankcardcode.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*商户名称*/
        mllmchname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改商户名称");
                    intent.putExtra("value", info.get_merchant_name());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的商户名称");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_merchant_name(newval);
                            mMchname.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*主体类型*/
        mllsubject_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    // A two-button sheet; the chosen label itself is stored as organization_type
                    // and is what the request sends as subject_type.
                    final PromptButton btn1 = new PromptButton("个体户", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            info.set_organization_type("个体户");
                            msubject_type.setText("个体户");
                        }
                    });
                    final PromptButton btn2 = new PromptButton("企业", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            info.set_organization_type("企业");
                            msubject_type.setText("企业");
                        }
                    });
                    showConfrmSheet2("选择主体类型", btn1, btn2);
                }
            }
        });
        /*营业执照*/
        mlllicense_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // Licence upload: the URL goes to
                                            // business_license_copy_img, sent as license_copy, and
                                            // the media id to business_license_copy, sent as
                                            // license_copy_mid.
                                            info.set_business_license_copy_img("http://api.shop.example" + res.getFullimgurl());
                                            info.set_business_license_copy(res.getMediaid());
                                            mlicense_copy.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /* 营业执照编码*/
        mlllicense_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    Intent intent = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                    intent.putExtra("title", "修改统一社会信用代码");
                    intent.putExtra("value", info.get_business_license_number());
                    intent.putExtra("inputtype", InputTextType.Normal_text.getValue());
                    intent.putExtra("tips", "填写修改后的统一社会信用代码");
                    onEditFinished = new EditEventHandler() {
                        @Override
                        public void onEditResult(int succ, String newval, String errmsg) {
                            info.set_business_license_number(newval);
                            mlicense_number.setText(newval);
                            onEditFinished = null;
                        }
                    };
                    PageManager.GetHandle().starActivity(intent);
                }
            }
        });
        /*经营资质图片*/
        mllqualifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    photoimg = new PhotoPickUtil(MyWxMchActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                        @Override
                        public void photoPicked(String path, Bitmap bmp) {
                            if (bmp != null) {
                                final ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                                showWaiting(getString(R.string.plswaiting));
                                boolean re = Logic.getHandle().uploadfile(mchid, 1, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                    @Override
                                    public void onRequestResult(int code, Object obj) {
                                        hideWaiting();
                                        if (code == 100) {
                                            UploadFileResult res = (UploadFileResult) obj;
                                            // Here the URL is stored by set_qualifications and the
                                            // media id by set_qualifications_copy; submitmch maps
                                            // them to qualifications and qualifications_mid.
                                            info.set_qualifications("http://api.shop.example" + res.getFullimgurl());
                                            info.set_qualifications_copy(res.getMediaid());
                                            mqualifications.setImageURI("http://api.shop.example" + res.getFullimgurl());
                                            showToast("上传图片成功");
                                        } else {
                                            if (obj instanceof String) {
                                                showToast(obj.toString());
                                            }
                                            if (obj instanceof UploadFileResult) {
                                                showToast(((UploadFileResult) obj).getResultinfo());
                                            }
                                        }
                                    }
                                });
                                if (!re) {
                                    hideWaiting();
                                }
                            }
                        }
                    });
                    photoimg.doPickPhotoAction3(true, 240, 230);
                }
            }
        });
        /*帐户类型*/
        mllbank_account_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canedit()) {
                    showToast("等待签约或已完成，暂不支持修改");
                } else {
                    // The chosen label is stored as-is and sent as bank_account_type.
                    final PromptButton btn1 = new PromptButton("对公账户", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            info.set_bank_account_type("对公账户");
                            mtxbank_account_type.setText("对公账户");
                        }
                    });
                    final PromptButton btn2 = new PromptButton("法人个人帐户", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            info.set_bank_account_type("法人个人帐户");
                            mtxbank_account_type.setText("法人个人帐户");
                        }
                    });
                    showConfrmSheet2("选择帐户类型", btn1, btn2);
                }
            }
        });
    }

    /**
     * Paints every row from info. Text rows take values as stored and image views load the stored
     * full URLs, while the two region rows are filled later by dictionary lookups, so their
     * previous text stays until each lookup returns.
     */
    void filldata() {
        if (info != null) {
            mWxMchstatus.setText(info.get_status_merchant());
            mMchname.setText(info.get_merchant_name());
            mUnitName.setText(info.get_store_name());
            mUnitshortname.setText(info.get_merchant_shortname());
            mCustomerPhone.setText(info.get_service_phone());
            if (!StringUtils.isEmpty(info.get_store_address_code())) {
                // The stored code must parse as a decimal int, since Integer.parseInt throws
                // otherwise. The lookup asks the 市区编码 dictionary for this code; a positive total
                // count shows the first entry's name, and zero results or a failed request show
                // the raw code. Example: code "42" with no match leaves 42 in the row.
                Logic.getHandle().querydatadict("市区编码", Integer.parseInt(info.get_store_address_code()), 0, 1, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        if (code == 100) {
                            QueryDataDictResult res = (QueryDataDictResult) obj;
                            List<DataDictInfo> listData = res.getListdata();
                            // listData.get(0) is reached only when the total count is positive.
                            if (res.getTotalcount() <= 0) {
                                marea.setText(info.get_store_address_code());
                            } else {
                                marea.setText(listData.get(0).get_dictname());
                            }
                        } else {
                            marea.setText(info.get_store_address_code());
                        }
                    }
                });
            }
            mstreet.setText(info.get_store_street());
            // Fee rate and product description show the defaults whenever the server left them
            // empty, because querydata fills those in before calling here.
            mfee.setText(info.get_rate());
            mservice.setText(info.get_product_desc());
            mmanagername.setText(info.get_contact());
            mmanagerphone.setText(info.get_contact_phone());
            mImgtop.setImageURI(info.get_store_entrance_pic_img());
            mimginner.setImageURI(info.get_indoor_pic_img());
            mIdcardname.setText(info.get_id_card_name());
            midcardcode.setText(info.get_id_card_number());
            midcardimg1.setImageURI(info.get_id_card_copy_img());
            midcardimg2.setImageURI(info.get_id_card_national_img());
            myouxiaoqi.setText(info.get_id_card_valid_time());
            mbankname.setText(info.get_account_bank());
            if (!StringUtils.isEmpty(info.get_bank_address_code())) {
                // Same lookup and fallback as the store region, applied to the bank region code.
                Logic.getHandle().querydatadict("市区编码", Integer.parseInt(info.get_bank_address_code()), 0, 1, new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        if (code == 100) {
                            QueryDataDictResult res = (QueryDataDictResult) obj;
                            List<DataDictInfo> listData = res.getListdata();
                            if (res.getTotalcount() <= 0) {
                                mbankarea.setText(info.get_bank_address_code());
                            } else {
                                mbankarea.setText(listData.get(0).get_dictname());
                            }
                        } else {
                            mbankarea.setText(info.get_bank_address_code());
                        }
                    }
                });
            }

            mbankfullname.setText(info.get_bank_name());
            mbankcardname.setText(info.get_account_name());
            mbankcardcode.setText(info.get_account_number());
            msubject_type.setText(info.get_organization_type());
            mlicense_copy.setImageURI(info.get_business_license_copy_img());
            mlicense_number.setText(info.get_business_license_number());
            mqualifications.setImageURI(info.get_qualifications());
            mtxbank_account_type.setText(info.get_bank_account_type());
        }
    }

    /**
     * Loads the saved application for mchid and makes it the working model; only onCreate calls
     * it, and only for user type 4.
     */
    void querydata() {
        showWaiting("请稍候...");
        boolean re = Logic.getHandle().querywxmch(mchid, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                if (code == 100) {
                    // This replaces info outright, dropping local edits and the values set in
                    // onCreate, including enterpriseid; a null model becomes a blank instance.
                    info = ((QueryWxMchResult) obj).getModel();
                    if (info == null)
                        info = new MchWeixinInfo();
                    // Defaults fill only empty values, so a rate, description or email sent by the
                    // server is kept.
                    if (StringUtils.isEmpty(info.get_rate()))
                        info.set_rate("0.6%");
                    if (StringUtils.isEmpty(info.get_product_desc()))
                        info.set_product_desc("线下零售");
                    if (StringUtils.isEmpty(info.get_contact_email()))
                        info.set_contact_email("contact@merchant.example");
                    // filldata runs only on success; on failure the form keeps the onCreate
                    // defaults and its empty rows.
                    filldata();
                } else {
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof QueryWxMchResult) {
                        showToast(((QueryWxMchResult) obj).getResultinfo());
                    }
                }
            }
        });
        // A false return is treated as a request that will not call back, so the overlay is hidden
        // here.
        if (!re) {
            hideWaiting();
        }
    }

    /**
     * The picker from the latest photo row tap, kept so onActivityResult can forward results to
     * it.
     */
    PhotoPickUtil photoimg = null;
    private String areacode;
    String topImgcode, innerImgcode, idcardImageCode1, idcardImageCode2, llqualifications_code, lllicense_copy_code, bankareaCode;

}
