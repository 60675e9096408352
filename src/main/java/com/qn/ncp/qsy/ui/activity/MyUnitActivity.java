/*
 * Shows the logged-in user's unit record on one screen and lets each field be changed. Every
 * change is sent to the server, and the view and the local copy are updated only after that
 * request succeeds. onCreate injects the views, initview wires every handler, querydata loads the
 * unit, and filldata copies it into the views. Text fields open an edit screen through an
 * inherited edit callback that each handler sets before starting that screen. Images go through a
 * PhotoPickUtil whose result arrives via onActivityResult, then an upload request, then a modify
 * request that stores the returned file path. Every handler reads and writes the shared unitInfo
 * field.
 */
package com.qn.ncp.qsy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.bll.InputTextType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.MapType;
import com.qn.ncp.qsy.bll.ModifyUnitType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.UnitInfo;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserResult;
import com.qn.ncp.qsy.bll.request.model.UnitResult;
import com.qn.ncp.qsy.bll.request.model.UploadFileResult;
import com.qn.ncp.qsy.ui.PageManager;
import com.qn.ncp.qsy.utils.BllUtils;
import com.qn.ncp.qsy.utils.EditEventHandler;
import com.qn.ncp.qsy.utils.FileUtil;
import com.qn.ncp.qsy.utils.PhotoPickUtil;
import com.qn.ncp.qsy.utils.SelectMapPointEventHandler;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * Screen for viewing and editing one unit; all server calls go through Logic.getHandle() and
 * report back through OnHttpRequestListener callbacks, where code 100 is the branch treated as
 * success.
 */
public class MyUnitActivity extends BaseActivity
{
    /**
     * Row whose click starts the logo picker. Like every field marked with ViewInject, it is bound
     * by ViewUtils.inject in onCreate and is null before that call.
     */
    @ViewInject(R.id.lllogo)
    LinearLayout mLogo;

    /**
     * Row for the top image: a tap previews the stored image, and a long press picks and uploads a
     * replacement.
     */
    @ViewInject(R.id.lltopimg)
    LinearLayout mllTopImg;

    @ViewInject(R.id.llmanager)
    LinearLayout mllManager;

    @ViewInject(R.id.llmanager)
    LinearLayout mManagerClick;

    /**
     * Rows whose click picks a replacement for the matching description image. A tap on the image
     * view inside only previews the stored picture.
     */
    @ViewInject(R.id.lldescimg1)
    LinearLayout mlldescimg1;

    @ViewInject(R.id.lldescimg2)
    LinearLayout mlldescimg2;

    @ViewInject(R.id.lldescimg3)
    LinearLayout mlldescimg3;

    /**
     * Row that opens the text editor for the unit name.
     */
    @ViewInject(R.id.unitname)
    LinearLayout mllUnitName;

    /**
     * Row that opens the editor for the fee, which is kept as an integer in unitInfo and shown
     * through BllUtils.getStrFee.
     */
    @ViewInject(R.id.llpsfee)
    LinearLayout mllPsfee;

    @ViewInject(R.id.llpsdz)
    LinearLayout mllSendAddress;

    @ViewInject(R.id.llpsrange)
    LinearLayout mllpsrange;

    @ViewInject(R.id.llpstime)
    LinearLayout mllpstime;

    @ViewInject(R.id.lladdress)
    LinearLayout mllAddress;

    @ViewInject(R.id.llphone)
    LinearLayout mllPhone;

    @ViewInject(R.id.llContact)
    LinearLayout mllContact;

    @ViewInject(R.id.llyhkh)
    LinearLayout mllBankcard;

    /**
     * Row that opens a two-button sheet to set the store status to 0 or 1.
     */
    @ViewInject(R.id.llmchstatus)
    LinearLayout mllMchStatus;

    @ViewInject(R.id.llshh)
    LinearLayout mllMchid;

    @ViewInject(R.id.txunitname)
    TextView mUnitname;

    /**
     * Top image view. filldata loads it from the stored path, and a new pick replaces it with the
     * picked bitmap before the upload finishes.
     */
    @ViewInject(R.id.qieybeijing)
    SimpleDraweeView mImg;

    /**
     * Icon view: a tap previews the stored logo, and the picker started from mLogo writes the new
     * bitmap here.
     */
    @ViewInject(R.id.unit_icon)
    SimpleDraweeView mIcon;


    /**
     * Description image views. A tap previews only when the matching stored path is non-empty.
     */
    @ViewInject(R.id.smdescimg1)
    SimpleDraweeView mdescimg1;
    @ViewInject(R.id.smdescimg2)
    SimpleDraweeView mdescimg2;
    @ViewInject(R.id.smdescimg3)
    SimpleDraweeView mdescimg3;

    @ViewInject(R.id.txqydz)
    TextView mAddr;

    @ViewInject(R.id.txlxdh)
    TextView mPhone;

    @ViewInject(R.id.txLxr)
    TextView mContact;

    @ViewInject(R.id.txYwy)
    TextView mManager;

    @ViewInject(R.id.txyhkh)
    TextView mBankCard;

    @ViewInject(R.id.txmchstatus)
    TextView mMchStatus;

    @ViewInject(R.id.txshh)
    TextView mMchid;

    /**
     * Shows the stored fee as formatted by BllUtils.getStrFee; after a successful edit the text
     * also ends with 元.
     */
    @ViewInject(R.id.txpsfee)
    TextView mpsfee;

    @ViewInject(R.id.txpsrange)
    TextView mpsrange;

    @ViewInject(R.id.txpstime)
    TextView mpstime;


    @ViewInject(R.id.txpsdz1)
    TextView mSendAddr;

    /**
     * Filled only from get_upmchname in filldata; no handler in this class changes it.
     */
    @ViewInject(R.id.txupunit)
    TextView mUpunit;

    @ViewInject(R.id.txqylx)
    LinearLayout mllUnitType;


    @ViewInject(R.id.txunittype)
    TextView mUnittype;




    /**
     * Local copy of the unit, shared by all handlers. It starts as an empty object so a click
     * before querydata finishes reads empty fields instead of a null reference; querydata replaces
     * it and each successful edit updates one field on it.
     */
    UnitInfo unitInfo = new UnitInfo();
    /**
     * Set to true once a query result carrying a non-null list arrives.
     */
    boolean canedit = false;

    /**
     * At most one of these five pickers is non-null at a time, because every pick handler calls
     * clearimg before creating its own. onActivityResult forwards to each non-null one.
     */
    PhotoPickUtil photoicon = null;
    PhotoPickUtil photoimg = null;
    PhotoPickUtil descimg1 = null;
    PhotoPickUtil descimg2 = null;
    PhotoPickUtil descimg3 = null;

    /**
     * Drops every picker so that only the picker created next receives the following activity
     * result. Without this, an earlier picker would also handle that result and upload the image
     * into the wrong field.
     */
    void clearimg()
    {
        photoicon = null;
        photoimg = null;

        descimg1 = null;
        descimg2 = null;
        descimg3 = null;

    }

    /**
     * Hands the result of the photo pick to whichever picker is active. A cancelled result reaches
     * neither the pickers nor the super call, which is made only inside the non-cancel branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            // Each picker is offered the same request code and decides on its own whether the
            // result is its own.
            if (photoicon != null)
                photoicon.pickResult(requestCode, resultCode, data);
            if (photoimg != null)
                photoimg.pickResult(requestCode, resultCode, data);

            if (descimg1 != null)
                descimg1.pickResult(requestCode, resultCode, data);

            if (descimg2 != null)
                descimg2.pickResult(requestCode, resultCode, data);

            if (descimg3 != null)
                descimg3.pickResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Startup order: status bar, layout, injection, header, handlers, then the network load.
     * filldata depends on the injected views, so querydata must come after ViewUtils.inject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar2();
        setContentView(R.layout.activity_my_unit);
        // Binds every ViewInject field from the layout set just above; calling it before
        // setContentView would leave the views unbound.
        ViewUtils.inject(this);

        // Header titled 我的单位 with an empty second text and no extra listener.
        initheaderbar("我的单位","",null);
        initview();
        querydata();
    }

    /**
     * Loads the unit for the logged-in user's unit id and fills the screen. A waiting indicator is
     * shown first and hidden either right away, when the request call returns false, or in the
     * callback.
     */
    void querydata()
    {
        showWaiting("请稍候...");
        // Passes the unit id stored on the login user, so Storage must already hold a logged-in
        // user when this screen opens.
        boolean re = Logic.getHandle().queryunit(0,"", Storage.getHandle().getLoginUser().getUnitid(),0,10, new OnHttpRequestListener() {
            @Override
            public void onRequestResult(int code, Object obj) {
                hideWaiting();
                // On success there are three outcomes: a total count of 0 shows the no-more-data
                // toast, a null list shows an error, and otherwise the first unit is used. If the
                // list is non-null but empty, unitInfo keeps its previous value and filldata still
                // runs with it.
                if(code==100)
                {
                    UnitResult res = (UnitResult)obj;
                    if(res.getTotalcount()==0)
                    {
                        showToast(getString(R.string.no_more_data));
                    }
                    else {
                        if(res.getListdata()!=null) {
                            // only the first unit of the result is used
                            Iterator<UnitInfo> iterator = res.getListdata().iterator();
                            if (iterator.hasNext()) {
                                unitInfo = iterator.next();
                            }
                            // Set before filldata, so the flag is already true while the views are
                            // being filled.
                            canedit = true;
                            filldata();
                        }
                        else
                        {
                            showError("企业信息错误，请联系管理员核实信息");
                        }
                    }
                }
                else {
                    // A failure delivers either a plain message string or a result object whose
                    // getResultinfo carries the message. Both checks are independent, so whichever
                    // type arrives is shown.
                    if (obj instanceof String) {
                        showToast(obj.toString());
                    }
                    if (obj instanceof UnitResult) {
                        showToast(((UnitResult) obj).getResultinfo());
                    }
                }
            }
        });
        // A false return is taken to mean no callback will follow, so the indicator shown above is
        // hidden here.
        if(!re)
        {
            hideWaiting();
        }
    }

    /**
     * Attaches every click handler. The handlers read unitInfo only when they run, so they always
     * see the latest loaded or edited values, not the values present at setup time.
     */
    void initview() {

        // Long press flow: clear the other pickers, create the top-image picker, start the pick.
        // The picked bitmap is compressed, shown at once, uploaded, and its returned path is then
        // saved with the Unit_img modify type.
        mllTopImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view)
            {
                // Must run before photoimg is assigned so no other picker also consumes the next
                // onActivityResult.
                clearimg();
                photoimg = new PhotoPickUtil(MyUnitActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bmp) {
                        // An empty pick gives a null bitmap, and then nothing is shown or
                        // uploaded.
                        if(bmp!=null) {
                            // Compresses the picked bitmap into an in-memory stream; its bytes are
                            // the upload body below.
                            ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);
                            // The view shows the new picture before the server confirms it. If the
                            // upload or the modify fails, the view keeps the new picture while
                            // unitInfo keeps the old path.
                            mImg.setImageBitmap(bmp);
                            mImg.setScaleType(ImageView.ScaleType.FIT_XY);

                            showWaiting(getString(R.string.plswaiting));
                            // Uploads the bytes tagged png under the logged-in user's unit id. The
                            // returned file path is what the modify call stores.
                            boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    // Hidden once the upload answers, before the follow-up modify
                                    // request has finished.
                                    hideWaiting();
                                    if (code == 100) {
                                        UploadFileResult res = (UploadFileResult) obj;
                                        // Second request: records the uploaded path as the unit's
                                        // top image for unitInfo's id. The two empty strings are
                                        // the extra arguments that only the address edit fills.
                                        Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_img, "","", new OnHttpRequestListener() {
                                            @Override
                                            public void onRequestResult(int code, Object obj) {
                                                if (code == 100) {
                                                    // Updated only after the modify succeeds, so a
                                                    // preview tap keeps opening the old image until
                                                    // then.
                                                    unitInfo.set_img1(res.getFilepathname());
                                                    showToast("修改成功");
                                                } else {
                                                    if (obj instanceof String) {
                                                        showToast(obj.toString());
                                                    }
                                                    if (obj instanceof BaseResult) {
                                                        showToast(((BaseResult) obj).getResultinfo());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // The upload failure branch accepts a string or a
                                        // RegUnitUserResult as the message carrier.
                                        if (obj instanceof String) {
                                            showToast(obj.toString());
                                        }
                                        if (obj instanceof RegUnitUserResult) {
                                            showToast(((RegUnitUserResult) obj).getResultinfo());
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
                // Starts the pick with arguments 368 and 180, where the icon and description
                // pickers pass 240 and 230. The result returns through onActivityResult to this
                // picker.
                photoimg.doPickPhotoAction3(true,368,180);
                return true;
            }
        });
        // A short tap only previews. It does nothing when no top image path is stored, for example
        // before querydata has filled unitInfo.
        mllTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!StringUtils.isEmpty(unitInfo.get_img1())) {
                    PageManager.GetHandle().showImage(MyUnitActivity.this, unitInfo.get_img1());
                }

            }
        });



        // Previews the stored logo when a logo path exists; replacing the logo is handled by the
        // mLogo row.
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!StringUtils.isEmpty(unitInfo.get_logoimg())) {
                    PageManager.GetHandle().showImage(MyUnitActivity.this, unitInfo.get_logoimg());
                }
            }
        });

        // Logo replacement flow, which matches the top-image flow: pick, show, compress, upload,
        // then modify with Unit_Icon and store the path as logoimg.
        mLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Clears the other pickers so only photoicon handles the next activity result.
                clearimg();

                photoicon = new PhotoPickUtil(MyUnitActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bmp) {
                        // The bitmap is shown before it is compressed or uploaded.
                        mIcon.setImageBitmap(bmp);

                        ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);

                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if (code == 100) {
                                    UploadFileResult res = (UploadFileResult) obj;
                                    // Saves the uploaded path as the unit icon;
                                    // unitInfo.set_logoimg runs only when this second request
                                    // returns 100.
                                    Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_Icon, "","", new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            if (code == 100) {
                                                unitInfo.set_logoimg(res.getFilepathname());
                                                showToast("修改成功");
                                            } else {
                                                if (obj instanceof String) {
                                                    showToast(obj.toString());
                                                }
                                                if (obj instanceof BaseResult) {
                                                    showToast(((BaseResult) obj).getResultinfo());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof RegUnitUserResult) {
                                        showToast(((RegUnitUserResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });

                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                // The picker's result comes back later through onActivityResult, which forwards it
                // to photoicon.
                photoicon.doPickPhotoAction3(true,240,230);
            }
        });

        // Preview only; the first description image's row handles replacement.
        mdescimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!StringUtils.isEmpty(unitInfo.get_descimg1())) {
                    PageManager.GetHandle().showImage(MyUnitActivity.this, unitInfo.get_descimg1());
                }
            }
        });
        // Replaces description image 1: pick, show, upload, then modify with Unit_descimg1 and
        // store the path through set_descimg1.
        mlldescimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the pickers so descimg1 is the only receiver of the pick result.
                clearimg();

                descimg1 = new PhotoPickUtil(MyUnitActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bmp) {
                        mdescimg1.setImageBitmap(bmp);

                        ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);

                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if (code == 100) {
                                    UploadFileResult res = (UploadFileResult) obj;
                                    // Runs only after a successful upload, using the path that
                                    // upload returned.
                                    Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_descimg1, "","", new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            if (code == 100) {
                                                unitInfo.set_descimg1(res.getFilepathname());
                                                showToast("修改成功");
                                            } else {
                                                if (obj instanceof String) {
                                                    showToast(obj.toString());
                                                }
                                                if (obj instanceof BaseResult) {
                                                    showToast(((BaseResult) obj).getResultinfo());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });

                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                // Same size arguments as the icon picker.
                descimg1.doPickPhotoAction3(true,240,230);
            }
        });


        // Preview of description image 2 when its path is non-empty.
        mdescimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!StringUtils.isEmpty(unitInfo.get_descimg2())) {
                    PageManager.GetHandle().showImage(MyUnitActivity.this, unitInfo.get_descimg2());
                }
            }
        });
        // Replaces description image 2 through the same pick, upload and modify chain, with
        // Unit_descimg2.
        mlldescimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearimg();

                descimg2 = new PhotoPickUtil(MyUnitActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bmp) {
                        mdescimg2.setImageBitmap(bmp);

                        ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);

                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if (code == 100) {
                                    UploadFileResult res = (UploadFileResult) obj;
                                    Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_descimg2, "","",new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            if (code == 100) {
                                                unitInfo.set_descimg2(res.getFilepathname());
                                                showToast("修改成功");
                                            } else {
                                                if (obj instanceof String) {
                                                    showToast(obj.toString());
                                                }
                                                if (obj instanceof BaseResult) {
                                                    showToast(((BaseResult) obj).getResultinfo());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });

                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                descimg2.doPickPhotoAction3(true,240,230);
            }
        });

        // Preview of description image 3 when its path is non-empty.
        mdescimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!StringUtils.isEmpty(unitInfo.get_descimg3())) {
                    PageManager.GetHandle().showImage(MyUnitActivity.this, unitInfo.get_descimg3());
                }
            }
        });
        // Replaces description image 3 through the same chain, with Unit_descimg3.
        mlldescimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearimg();
                descimg3 = new PhotoPickUtil(MyUnitActivity.this, new PhotoPickUtil.OnPhotoPickedlistener() {
                    @Override
                    public void photoPicked(String path, Bitmap bmp) {
                        mdescimg3.setImageBitmap(bmp);
                        ByteArrayOutputStream baos = FileUtil.compressupimg(bmp);


                        showWaiting(getString(R.string.plswaiting));
                        boolean re = Logic.getHandle().uploadfile(Storage.getHandle().getLoginUser().getUnitid(), 0, "png", baos.toByteArray(), new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                hideWaiting();
                                if (code == 100) {
                                    UploadFileResult res = (UploadFileResult) obj;
                                    Logic.getHandle().modifyunit(res.getFilepathname(), unitInfo.get_id(), ModifyUnitType.Unit_descimg3, "","",new OnHttpRequestListener() {
                                        @Override
                                        public void onRequestResult(int code, Object obj) {
                                            if (code == 100) {
                                                unitInfo.set_descimg3(res.getFilepathname());
                                                showToast("修改成功");
                                            } else {
                                                if (obj instanceof String) {
                                                    showToast(obj.toString());
                                                }
                                                if (obj instanceof BaseResult) {
                                                    showToast(((BaseResult) obj).getResultinfo());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });

                        if (!re) {
                            hideWaiting();
                        }
                    }
                });
                descimg3.doPickPhotoAction3(true,240,230);
            }
        });


        // Name edit: opens EditTextActivity with a title, the current value and a hint, and
        // handles the returned text through onEditFinished.
        mllUnitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改商户名称");
                it.putExtra("value", unitInfo.get_compname());
                it.putExtra("tips", "填写修改后的商户名称");
                // The inherited onEditFinished field is assigned before the editor starts so the
                // handler is in place when the edited text comes back.
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        // The succ and errmsg arguments are not checked, so any returned text is
                        // sent as the new name.
                        Logic.getHandle().modifyunit(newval,unitInfo.get_id(), ModifyUnitType.Unit_Name,"","",new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj)
                            {
                                if(code==100)
                                {
                                    // On success the name changes in three places: the view,
                                    // unitInfo, and the login user kept in Storage.
                                    mUnitname.setText(newval);
                                    unitInfo.set_compname(newval);
                                    Storage.getHandle().getLoginUser().setUnitname(newval);
                                    showToast("修改成功");
                                }
                                else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        // Cleared right after the request is sent, not when it answers, so a later
                        // edit result cannot run this handler again.
                        onEditFinished=null;
                    }
                };
                // Started through PageManager, using the activity it reports as current as the
                // Intent's context.
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Edits the range text through the same edit, modify and update pattern, with
        // Unit_psrange.
        mllpsrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改配送范围");
                it.putExtra("value", unitInfo.get_range());
                it.putExtra("tips", "填写配送范围");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval,unitInfo.get_id(), ModifyUnitType.Unit_psrange,"","",new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    mpsrange.setText(newval);
                                    unitInfo.set_range(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });


        // Edits the time text with Unit_pstime; on success it updates mpstime and unitInfo.
        mllpstime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改配送时间");
                it.putExtra("value", unitInfo.get_timeframe());
                it.putExtra("tips", "填写配送时间");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval,unitInfo.get_id(), ModifyUnitType.Unit_pstime,"","",new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    mpstime.setText(newval);
                                    unitInfo.set_timeframe(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Fee edit. The editor starts from the formatted stored fee in money input mode, and the
        // returned text is converted to an integer before it is sent.
        mllPsfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改配送费");
                // Asks the editor for money-style numeric input, but the result is still parsed
                // defensively below.
                it.putExtra("inputtype", InputTextType.Number_money.getValue());
                // Converts the stored integer fee back to display text for editing, using the same
                // formatter as filldata.
                it.putExtra("value", BllUtils.getStrFee(unitInfo.get_distributionprice()));
                it.putExtra("tips", "填写订单配送费");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Double val;
                        // A null or non-numeric entry such as "abc" makes parseDouble throw a
                        // RuntimeException. The handler is then cleared and no request is sent.
                        try {
                            val = Double.parseDouble(newval);
                        } catch (RuntimeException e) {
                            onEditFinished = null;
                            return;
                        }
                        // the fee is sent and stored in cents
                        final int feeval = (int) Math.round(val * 100);
                        // Example: an entry of 3.456 gives 3.456 * 100 ≈ 345.6, which Math.round
                        // turns into 346, and "346" is sent. An entry of 12 sends "1200".
                        Logic.getHandle().modifyunit(String.valueOf(feeval), unitInfo.get_id(), ModifyUnitType.Unit_psfee, "","",new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    // Displays the rounded integer that was sent, reformatted, so
                                    // the view matches exactly what the server stored.
                                    mpsfee.setText(BllUtils.getStrFee(feeval) + "元");
                                    unitInfo.set_distributionprice(feeval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }


        });

        // Store status row. The anonymous listener also carries a helper that sends the chosen
        // status so both sheet buttons share one request path.
        mllMchStatus.setOnClickListener(new View.OnClickListener() {

            // Sends st as a string with Unit_Close. On success it sets the label to 闭店 for 1 and
            // to 营业中 for any other value, and records the status in unitInfo.
            void setmchstatus(final int st)
            {
                final int status = st;
                Logic.getHandle().modifyunit(String.valueOf(st), unitInfo.get_id(), ModifyUnitType.Unit_Close,"","",new OnHttpRequestListener() {
                    @Override
                    public void onRequestResult(int code, Object obj) {
                        if (code == 100) {
                            if(1==status) {
                                mMchStatus.setText("闭店");
                            }
                            else
                            {
                                mMchStatus.setText("营业中");
                            }
                            // Kept in unitInfo so filldata and later reads use the same value that
                            // the server accepted.
                            unitInfo.set_isclosed(status);
                        } else {
                            if (obj instanceof String) {
                                showToast(obj.toString());
                            }
                            if (obj instanceof BaseResult) {
                                showToast(((BaseResult) obj).getResultinfo());
                            }
                        }
                    }
                });
            }

            // Offers two buttons: 营业中 sends 0 and 闭店 sends 1. The sheet itself comes from the
            // inherited showConfrmSheet2.
            @Override
            public void onClick(View view) {

                PromptButton btn1 = new PromptButton("营业中", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        setmchstatus(0);
                    }
                });

                PromptButton btn2 = new PromptButton("闭店", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        setmchstatus(1);
                    }
                });

                showConfrmSheet2("设置店铺状态",btn1,btn2);

            }
        });

        // Edits the merchant id with Unit_Mchid. The view and unitInfo change only on code 100.
        mllMchid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改商户编号");
                it.putExtra("value", unitInfo.get_mchid());
                it.putExtra("tips", "填写修改后的商户编号");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval, unitInfo.get_id(), ModifyUnitType.Unit_Mchid, "","", new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    unitInfo.set_mchid(newval);
                                    mMchid.setText(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Edits the bank card text with Unit_BankCard; the new value is sent as the editor
        // returned it.
        mllBankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改商户交易银行卡号");
                it.putExtra("value", unitInfo.get_bankcardcode());
                it.putExtra("tips", "填写修改后的商户平台交易使用的卡号");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval,unitInfo.get_id(), ModifyUnitType.Unit_BankCard,"","",new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    unitInfo.set_bankcardcode(newval);
                                    mBankCard.setText(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });



        // Edits the contact name with Unit_Contact, using the same edit handler pattern.
        mllContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改联系人");
                it.putExtra("value", unitInfo.get_contact());
                it.putExtra("tips", "填写修改后的单位联系人姓名");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval, unitInfo.get_id(), ModifyUnitType.Unit_Contact,"","", new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    unitInfo.set_contact(newval);
                                    mContact.setText(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Phone edit. It opens PhoneActivity with no extras, so the current number is not passed
        // in, and the returned text is sent with Unit_Phone.
        mllPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), PhoneActivity.class);
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval, unitInfo.get_id(), ModifyUnitType.Unit_Phone,"","", new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    unitInfo.set_phone(newval);
                                    mPhone.setText(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof BaseResult) {
                                        showToast(((BaseResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Address edit through the map screen. It passes the current address, coordinates and the
        // SelectPoint map type, and handles the choice through onSelectPointFinish.
        mllAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), LocSelectActivity.class);
                it.putExtra("title", "修改单位地址");
                it.putExtra("addr", unitInfo.get_addr());
                it.putExtra("lat", unitInfo.get_lat());
                it.putExtra("lng", unitInfo.get_lon());
                // Tells LocSelectActivity to run in point-selection mode.
                it.putExtra("maptype", MapType.SelectPoint.getValue());
                onSelectPointFinish = new SelectMapPointEventHandler() {
                    @Override
                    public void onSelectResult(final int succ, final String addr, final String lat, final String lng)
                    {
                        // Only succ 0 triggers a request. For any other value nothing is sent and
                        // the handler stays assigned.
                        if(succ==0) {
                            final String newaddr = addr;
                            final String slat = lat;
                            final String slng = lng;
                            // The only modify call that fills the two extra arguments, sending the
                            // latitude and longitude along with the address text.
                            Logic.getHandle().modifyunit(addr, unitInfo.get_id(), ModifyUnitType.Unit_Addr, lat, lng, new OnHttpRequestListener() {
                                @Override
                                public void onRequestResult(int code, Object obj) {
                                    if (code == 100) {
                                        // The final copies captured above are written to unitInfo
                                        // together, so the address and its coordinates stay in
                                        // step after a successful change.
                                        unitInfo.set_addr(newaddr);
                                        unitInfo.set_lat(slat);
                                        unitInfo.set_lon(slng);
                                        mAddr.setText(newaddr);
                                        showToast("修改成功");
                                    } else {
                                        if (obj instanceof String) {
                                            showToast(obj.toString());
                                        }
                                        if (obj instanceof BaseResult) {
                                            showToast(((BaseResult) obj).getResultinfo());
                                        }
                                    }
                                }
                            });
                            // Cleared only on the succ 0 path, right after the request is sent.
                            onSelectPointFinish=null;
                        }
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

        // Edits the sending address with Unit_SendAddr. Its failure branch reads the message from
        // a string or a RegUnitUserResult.
        mllSendAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(PageManager.GetHandle().getCurrentactivity(), EditTextActivity.class);
                it.putExtra("title", "修改配送地址");
                it.putExtra("value", unitInfo.get_sendaddr1());
                it.putExtra("tips", "填写修改后的单位配送地址");
                onEditFinished = new EditEventHandler() {
                    @Override
                    public void onEditResult(int succ, String newval, String errmsg) {
                        Logic.getHandle().modifyunit(newval, unitInfo.get_id(), ModifyUnitType.Unit_SendAddr,"","", new OnHttpRequestListener() {
                            @Override
                            public void onRequestResult(int code, Object obj) {
                                if (code == 100) {
                                    unitInfo.set_sendaddr1(newval);
                                    mSendAddr.setText(newval);
                                    showToast("修改成功");
                                } else {
                                    if (obj instanceof String) {
                                        showToast(obj.toString());
                                    }
                                    if (obj instanceof RegUnitUserResult) {
                                        showToast(((RegUnitUserResult) obj).getResultinfo());
                                    }
                                }
                            }
                        });
                        onEditFinished=null;
                    }
                };
                PageManager.GetHandle().starActivity(it);
            }
        });

    }

    /**
     * Copies every shown field from unitInfo into the views. It runs once after querydata; later
     * edits update single views directly instead of calling this again.
     */
    void filldata()
    {
        // Each image view loads a URI built by putting a fixed base string in front of the
        // relative path stored on the unit.
        mImg.setImageURI("http://img.example"+unitInfo.get_img1());
        mUnitname.setText(unitInfo.get_compname());
        mAddr.setText(unitInfo.get_addr());
        mContact.setText(unitInfo.get_contact());
        mPhone.setText(unitInfo.get_phone());
        mMchid.setText(unitInfo.get_mchid());
        mBankCard.setText(unitInfo.get_bankcardcode());
        mIcon.setImageURI("http://img.example"+unitInfo.get_logoimg());

        mdescimg1.setImageURI("http://img.example"+unitInfo.get_descimg1());
        mdescimg2.setImageURI("http://img.example"+unitInfo.get_descimg2());
        mdescimg3.setImageURI("http://img.example"+unitInfo.get_descimg3());
        // Shows the integer fee through BllUtils.getStrFee, the same formatter the fee editor uses
        // for its starting value.
        mpsfee.setText(BllUtils.getStrFee(unitInfo.get_distributionprice()));
        mpstime.setText(unitInfo.get_timeframe());
        mpsrange.setText(unitInfo.get_range());

        // Status 1 is shown as 已闭店 and any other value as 营业中.
        if(unitInfo.get_isclosed()==1)
        {
            mMchStatus.setText("已闭店");
        }
        else
        {
            mMchStatus.setText("营业中");
        }
        mManager.setText(unitInfo.get_username());
        mSendAddr.setText(unitInfo.get_sendaddr1());
        mUpunit.setText(unitInfo.get_upmchname());
    }

}
