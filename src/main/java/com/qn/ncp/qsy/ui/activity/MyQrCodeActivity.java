/*
 * Shows the logged-in user's unit as a sales QR code and lets the user save it to the gallery,
 * share it to WeChat, view the logo, or replace the logo. onCreate injects the views and wires the
 * click handlers in initview, then querydata fetches the unit asynchronously. On success the first
 * record becomes unitInfo and filldata draws the logo and a QR code that embeds the logo from
 * Fresco's disk cache. Saving and sharing both capture whatever mQr currently shows. Replacing the
 * logo goes through PhotoPickUtil (fed by onActivityResult), an upload, a modifyunit call, and
 * finally filldata again.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.ModifyUnitType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.ModifyUnitResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.QRCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zyyoona7.popup.EasyPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class MyQrCodeActivity extends BaseActivity {
    @ViewInject(R.id.lllogo)        LinearLayout mllLogo;
    @ViewInject(R.id.unit_icon)
    SimpleDraweeView    mIcon;
    @ViewInject(R.id.wxmchstatus)   TextView    mWxMchstatus;

    @ViewInject(R.id.imageqr)
    SimpleDraweeView    mQr;
    @ViewInject(R.id.txsaveimg)
    TextView mSaveImg;
    @ViewInject(R.id.txsahreqr)
    TextView mShare;
    EasyPopup mCirclePop;
    /**
     * Starts as an empty UnitInfo so handlers that run before querydata finishes call getters on
     * an object rather than a null reference; querydata replaces it with the first returned
     * record.
     */
    UnitInfo unitInfo = new UnitInfo();
    boolean  canedit = false;
    /**
     * Rebuilt on every tap of the logo row; it must stay referenced here because onActivityResult
     * forwards the picker's result to it.
     */
    PhotoPickUtil photoicon = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_my_qr_code);
        ViewUtils.inject(this);
        initheaderbar("我的销售二维码", "", null);
        initview();
        querydata();
    }

    void querydata()
    {
        // The waiting dialog is hidden on every callback path, or below if the request was never
        // issued.
        this.showWaiting("请稍候...");
        boolean re = Logic.getHandle().queryunit(0, "", Storage.getHandle().getLoginUser().getUnitid(), 0, 10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                // Code 100 is treated as success; any other code is a failure whose payload may be
                // a message string or a UnitResult.
                if (code == 100) {
                    UnitResult res = (UnitResult)obj;
                    // A zero total count returns early, so filldata is not called and unitInfo
                    // stays empty.
                    if (res.getTotalcount()==0){
                        showToast(getString(R.string.no_more_data));
                        hideWaiting();
                        return;
                    }
                    if (res.getListdata()!=null) {
                        // Only the first element is taken; an empty but non-null list leaves
                        // unitInfo unchanged yet still reaches filldata.
                        for (UnitInfo info:res.getListdata()
                                ) {
                            unitInfo = info;
                            break;
                        }
                        canedit=true;
                        filldata();
                    }
                    else
                        showError("企业信息错误，请联系管理员核实信息");
                } else {
                    // Payloads of any other type produce no toast, only the hidden dialog.
                    if (obj instanceof String)
                        showToast(obj.toString());
                    if (obj instanceof UnitResult)
                        showToast(((UnitResult)obj).getResultinfo());
                }
                hideWaiting();
            }
        });
        // A false return means the request did not go out, so the dialog is closed here instead of
        // in the callback.
        if (!re)
        {
            hideWaiting();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped entirely, including the super call; other results go to
        // the photo picker first, then to the base class.
        if (resultCode != RESULT_CANCELED) {
            if (photoicon!=null)
                photoicon.pickResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initview()
    {
        String status;
        // An empty WeChat merchant status from the login user is shown as "not applied" text.
        if (StringUtils.isEmpty(Storage.getHandle().getLoginUser().getWxmchstatus()))
        {
            status = "未申请";
        }
        else
            status = Storage.getHandle().getLoginUser().getWxmchstatus();
        mWxMchstatus.setText(status);
        mSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is switched on only long enough to turn the rendered QR view
                // into a bitmap; the gallery file name is a date-time string plus .png.
                mQr.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(mQr.getDrawingCache());
                mQr.setDrawingCacheEnabled(false);
                boolean br = FileUtil.saveBmp2Gallery(MyQrCodeActivity.this, bitmap, BllUtils.getdatetimestring() + ".png");
                if (br)
                    showToast("二维码已保存到系统相册");
                else
                    showToast("保存系统相册失败");
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the WeChat app; without it only a toast is shown.
                if (!AppContext.getHandle().wxapi.isWXAppInstalled()) {
                    showToast("未安装微信");
                } else {
                    mQr.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(mQr.getDrawingCache());
                    mQr.setDrawingCacheEnabled(false);
                    // The captured QR passes through compressScale before becoming the message
                    // thumbnail bytes.
                    bitmap = compressScale(bitmap);
                    WXWebpageObject webpage = new WXWebpageObject();
                    // Built the same way as the URL encoded in filldata, so the shared link and
                    // the QR content point to the same page for this unit and manager.
                    webpage.webpageUrl = "http://mall.example/shanghu/loginkehu1.htm?shanghuid=" + unitInfo.get_id();
                    webpage.webpageUrl += "&managerid=" + Storage.getHandle().getLoginUser().getUserid();
                    webpage.webpageUrl += "&customerid=0";
                    // Declared final so both share-button listeners can send the same message.
                    final WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = unitInfo.get_compname();
                    msg.description = "水滴平台微信商城上线了";
                    msg.thumbData = FileUtil.bmpToByteArray(bitmap, true);
                    PromptButton btn1 = new PromptButton("分享给好友", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            //发送请求
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds serves as the request's transaction
                            // string.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Session sends to a single chat and toasts when sendReq returns true;
                            // the timeline button below posts to Moments and gives no feedback.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            if (AppContext.getHandle().wxapi.sendReq(req)) {
                                showToast("成功");
                            }
                        }
                    });
                    PromptButton btn2 = new PromptButton("分享到朋友圈", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            //发送请求
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            AppContext.getHandle().wxapi.sendReq(req);
                        }
                    });
                    showConfrmSheet2("选择分享类型", btn1, btn2);
                }
            }
        });
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size viewer opens only when the unit already has a logo path.
                if (!StringUtils.isEmpty(unitInfo.get_logoimg()))
                {
                    PageManager.GetHandle().showImage(MyQrCodeActivity.this, unitInfo.get_logoimg());
                }
            }
        });


        mllLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoicon= null;
                // The picker callback shows the chosen bitmap at once, then uploads it; a failed
                // upload or modify leaves the local preview in place.
                photoicon = new PhotoPickUtil(MyQrCodeActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, final Bitmap bmp) {
                        mIcon.setImageBitmap(bmp);
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    final UploadFileResult res = (UploadFileResult) obj;
                                    // The server path returned by the upload is what gets written
                                    // to the unit as its icon.
                                    Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_Icon, "", "", new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            if (code == 100) {
                                                // Storing the new path locally before filldata makes
                                                // the header and the QR use the new logo URL. If
                                                // that image is not yet in Fresco's disk cache, the
                                                // QR is drawn with a null logo bitmap.
                                                unitInfo.set_logoimg(res.getFilepathname());
                                                showToast("修改成功");
                                                filldata();
                                            } else {
                                                if (obj instanceof String)
                                                    showToast(obj.toString());
                                                if (obj instanceof ModifyUnitResult)
                                                    showToast(((ModifyUnitResult) obj).getResultinfo());
                                            }
                                        }
                                    });
                                } else if (obj instanceof String)
                                    showToast((String) obj);
                                    else
                                showToast("上传图片失败");
                            }
                        });
                    }
                });
                photoicon.doPickPhotoAction2(true, 240, 230);
            }
        });
    }
    void filldata()
    {
        // The server host is prefixed to the stored logo path to form the image URL.
        mIcon.setImageURI("http://mall-api.example"+unitInfo.get_logoimg());
        Bitmap bitmap = null;
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        // The cache key must be exactly the URL passed to setImageURI, or the lookup misses. On a
        // first visit the file may not be downloaded yet, leaving bitmap null.
        BinaryResource resource = factory.getMainFileCache()
                .getResource(new SimpleCacheKey("http://mall-api.example" + unitInfo.get_logoimg()));
        if (resource != null) {
            // The main file cache is assumed to hand back file-backed resources, whose file is
            // decoded into the logo bitmap.
            File file = ((FileBinaryResource) resource).getFile();
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        // The QR is a square 40 pixels narrower than the screen; a 1080-pixel-wide phone gives a
        // 1040 by 1040 image.
        int width = Utils.getphonewidth(getApplicationContext()) - 40;
        String url = "http://mall.example/shanghu/loginkehu1.htm?shanghuid="+unitInfo.get_id();
        url += "&managerid=" + Storage.getHandle().getLoginUser().getUserid();
        url += "&customerid=0";
        // The logo bitmap, possibly null, is passed to QRCodeUtil.createQRImage along with the
        // unit's page URL.
        Bitmap qr = QRCodeUtil.createQRImage(url, width, width, bitmap);
        mQr.setImageBitmap(qr);
    }
}
