/*
 * Displays a QR image from a URL passed in the intent, along with a status line and a description.
 * It lets the user save the rendered image to the gallery or share it to WeChat. Both actions
 * snapshot the on-screen QR view into a bitmap. Sharing sends a web-page message whose link is the
 * same image URL, with the compressed snapshot as its thumbnail. Sharing shows a sheet where the
 * user picks a chat or the timeline.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.AppContext;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class ShowQrActivity extends BaseActivity {

    @ViewInject(R.id.imageqr)
    SimpleDraweeView mQr;
    @ViewInject(R.id.txsahreqr)
    TextView mShare;
    @ViewInject(R.id.txsaveimg)
    TextView mSaveImg;
    @ViewInject(R.id.wxmchstatus)
    TextView mWxMchstatus;
    @ViewInject(R.id.txstatusdesc)
    TextView mdescstatus;
    String qrimgurl = "";
    String status = "";
    /**
     * This default is overwritten in `onCreate` by the "title" extra, even when that extra is
     * absent.
     */
    String title = "签约二维码";
    String descstatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_show_qr);
        ViewUtils.inject(this);
        qrimgurl = getIntent().getStringExtra("qrimgurl");
        title = getIntent().getStringExtra("title");
        status = getIntent().getStringExtra("status");
        descstatus = getIntent().getStringExtra("showdesc");
        initheaderbar(title, "", null);
        initview();
    }

    /**
     * Cancelled results are swallowed, and only other result codes reach the base class handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void initview() {
        mWxMchstatus.setText(status);
        mdescstatus.setText(descstatus);
        mQr.setImageURI(qrimgurl);
        mSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is copied with `createBitmap` before it is disabled, because
                // turning the cache off releases the cached bitmap. The file name comes from the
                // current date-time string plus ".png".
                mQr.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(mQr.getDrawingCache());
                mQr.setDrawingCacheEnabled(false);
                boolean br = FileUtil.saveBmp2Gallery(ShowQrActivity.this, bitmap,
                        BllUtils.getdatetimestring() + ".png");
                if (br) {
                    showToast("二维码已保存到系统相册");
                } else {
                    showToast("保存系统相册失败");
                }
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The WeChat API object comes from `AppContext`, and nothing is captured or sent
                // if the app is missing.
                if (!AppContext.getHandle().wxapi.isWXAppInstalled()) {
                    showToast("未安装微信");
                } else {
                    //获取压缩图片
                    mQr.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(mQr.getDrawingCache());
                    mQr.setDrawingCacheEnabled(false);
                    // The snapshot is scaled down before it becomes `thumbData`, since the message
                    // thumbnail is meant to be a small image.
                    bitmap = BaseActivity.compressScale(bitmap);
                    String shareurl = qrimgurl;
                    final WXWebpageObject webpage = new WXWebpageObject();
                    // The shared link is the QR image URL itself, not a separate page.
                    webpage.webpageUrl = shareurl;
                    final WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = descstatus;
                    // The message is built once and shared by both sheet buttons, which differ
                    // only in the target scene.
                    msg.thumbData = FileUtil.bmpToByteArray(bitmap, true);

                    //弹出选项信息
                    PromptButton btn1 = new PromptButton("分享给好友", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each send request its own
                            // transaction tag.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            // A toast appears only when `sendReq` reports the request was handed
                            // off; this does not confirm that the user completed the share.
                            if (AppContext.getHandle().wxapi.sendReq(req)) {
                                showToast("成功");
                            }
                        }
                    });

                    PromptButton btn2 = new PromptButton("分享到朋友圈", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            // The timeline share ignores the `sendReq` result and gives no toast.
                            AppContext.getHandle().wxapi.sendReq(req);

                        }
                    });


                    // Nothing is sent until the user taps one of the two options in this sheet.
                    showConfrmSheet2("选择分享类型", btn1, btn2);


                }

            }
        });
    }
}
