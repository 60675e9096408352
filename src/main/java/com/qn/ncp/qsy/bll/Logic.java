/*
 * Wraps every server call the app makes behind one shared Logic object, reached through
 * getHandle(). A typical method reads the session from Storage, gives up and returns false if no
 * user is logged in, and otherwise fills a request model with the logged-in user's token plus its
 * own arguments. It then starts the matching ...Async object, passing in the caller's
 * OnHttpRequestListener. Logic keeps no per-request state, so calls need no fixed order beyond
 * logging in first. login, the two SMS methods, queryqr and the three notice queries run without a
 * session; call() starts a phone intent instead of a request.
 */
package com.qn.ncp.qsy.bll;

import android.content.Intent;
import android.net.Uri;

import com.qn.lib.net.api.utils.Base64;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.bll.model.BuyProductInfo;
import com.qn.ncp.qsy.bll.model.CDriverInfo;
import com.qn.ncp.qsy.bll.model.DriverInfo;
import com.qn.ncp.qsy.bll.model.EditCustomMchProductRequest;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.bll.model.MchSaleProductInfo;
import com.qn.ncp.qsy.bll.model.MchUserInfo;
import com.qn.ncp.qsy.bll.model.MchYJProductInfo;
import com.qn.ncp.qsy.bll.model.ProductClassInfo;
import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.model.ProductSaleInfo;
import com.qn.ncp.qsy.bll.model.ProductTagInfo;
import com.qn.ncp.qsy.bll.request.AddGWCAsync;
import com.qn.ncp.qsy.bll.request.AddMchSaleProductAsync;
import com.qn.ncp.qsy.bll.request.AddWxMchAsync;
import com.qn.ncp.qsy.bll.request.ApplySaleMchAsync;
import com.qn.ncp.qsy.bll.request.BackYJAsync;
import com.qn.ncp.qsy.bll.request.BindOpenidAsync;
import com.qn.ncp.qsy.bll.request.BrCodeApplyAsync;
import com.qn.ncp.qsy.bll.request.BrCodeGetAsync;
import com.qn.ncp.qsy.bll.request.CDriverEditAsync;
import com.qn.ncp.qsy.bll.request.CDriverListAsync;
import com.qn.ncp.qsy.bll.request.COrderChangeFeeAsync;
import com.qn.ncp.qsy.bll.request.COrderRefundAsync;
import com.qn.ncp.qsy.bll.request.COrderStatusAsync;
import com.qn.ncp.qsy.bll.request.ChargePlatFeeAsync;
import com.qn.ncp.qsy.bll.request.ConfirmApplySaleMchAsync;
import com.qn.ncp.qsy.bll.request.ConfirmBuyProductAsync;
import com.qn.ncp.qsy.bll.request.CreateOrderPayAsync;
import com.qn.ncp.qsy.bll.request.CustomProductAsync;
import com.qn.ncp.qsy.bll.request.DriverEditAsync;
import com.qn.ncp.qsy.bll.request.DriverListAsync;
import com.qn.ncp.qsy.bll.request.EditCustomProductAsync;
import com.qn.ncp.qsy.bll.request.EditMchProductTagAsync;
import com.qn.ncp.qsy.bll.request.EditMchSaleAsync;
import com.qn.ncp.qsy.bll.request.EditProductAsync;
import com.qn.ncp.qsy.bll.request.EditProductClassAsync;
import com.qn.ncp.qsy.bll.request.EditProductSaleAsync;
import com.qn.ncp.qsy.bll.request.GetMCustomerRollListAsync;
import com.qn.ncp.qsy.bll.request.GetMMchCustomerYJListAsync;
import com.qn.ncp.qsy.bll.request.GetMchYJSaleListAsync;
import com.qn.ncp.qsy.bll.request.LocationAsync;
import com.qn.ncp.qsy.bll.request.LoginAsync;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.MchCustomerEditAsync;
import com.qn.ncp.qsy.bll.request.MchPushFeeListAsync;
import com.qn.ncp.qsy.bll.request.MchSendPushFeeAsync;
import com.qn.ncp.qsy.bll.request.MchUserEditAsync;
import com.qn.ncp.qsy.bll.request.ModifyUnitAsync;
import com.qn.ncp.qsy.bll.request.ModifyUserAsync;
import com.qn.ncp.qsy.bll.request.OrderAsync;
import com.qn.ncp.qsy.bll.request.OrderPayAsync;
import com.qn.ncp.qsy.bll.request.OrderStatusAsync;
import com.qn.ncp.qsy.bll.request.ProductGGListAsync;
import com.qn.ncp.qsy.bll.request.ProductTagEditAsync;
import com.qn.ncp.qsy.bll.request.ProductTagListAsync;
import com.qn.ncp.qsy.bll.request.QueryApplySaleMchAsync;
import com.qn.ncp.qsy.bll.request.QueryCOrderAsync;
import com.qn.ncp.qsy.bll.request.QueryChargeAsync;
import com.qn.ncp.qsy.bll.request.QueryCustomerAsync;
import com.qn.ncp.qsy.bll.request.QueryDataDictAsync;
import com.qn.ncp.qsy.bll.request.QueryGGAsync;
import com.qn.ncp.qsy.bll.request.QueryGWCAsync;
import com.qn.ncp.qsy.bll.request.QueryMchSaleProductAsync;
import com.qn.ncp.qsy.bll.request.QueryMsgAsync;
import com.qn.ncp.qsy.bll.request.QueryOrderAsync;
import com.qn.ncp.qsy.bll.request.QueryPayStatusAsync;
import com.qn.ncp.qsy.bll.request.QueryProductAsync;
import com.qn.ncp.qsy.bll.request.QueryProductBrandAsync;
import com.qn.ncp.qsy.bll.request.QueryProductClassAsync;
import com.qn.ncp.qsy.bll.request.QueryProductSaleAsync;
import com.qn.ncp.qsy.bll.request.QueryProductSalesEventAsync;
import com.qn.ncp.qsy.bll.request.QuerySaleProductRollAsync;
import com.qn.ncp.qsy.bll.request.QuerySaleSumAsync;
import com.qn.ncp.qsy.bll.request.QueryUserList2Async;
import com.qn.ncp.qsy.bll.request.QueryUserListAsync;
import com.qn.ncp.qsy.bll.request.QueryWxMchApplyStatusAsync;
import com.qn.ncp.qsy.bll.request.QueryWxMchAsync;
import com.qn.ncp.qsy.bll.request.RegUserUnitAsync;
import com.qn.ncp.qsy.bll.request.RemoveGWCAsync;
import com.qn.ncp.qsy.bll.request.RollNewsListAsync;
import com.qn.ncp.qsy.bll.request.SMSAsync;
import com.qn.ncp.qsy.bll.request.SaleMchProductRollAsync;
import com.qn.ncp.qsy.bll.request.SaleMchProductRollListAsync;
import com.qn.ncp.qsy.bll.request.SaleMchYJProductAsync;
import com.qn.ncp.qsy.bll.request.SelectProductUnitAsync;
import com.qn.ncp.qsy.bll.request.SelectUpUnitAsync;
import com.qn.ncp.qsy.bll.request.SendCustomerRollAsync;
import com.qn.ncp.qsy.bll.request.UnitAsync;
import com.qn.ncp.qsy.bll.request.UploadFileAsync;
import com.qn.ncp.qsy.bll.request.model.AddMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.AddWxMchRequest;
import com.qn.ncp.qsy.bll.request.model.ApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.BackYjRequest;
import com.qn.ncp.qsy.bll.request.model.BindOpenidRequest;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyRequest;
import com.qn.ncp.qsy.bll.request.model.CDriverEditRequest;
import com.qn.ncp.qsy.bll.request.model.CDriverListRequest;
import com.qn.ncp.qsy.bll.request.model.COrderChangeFeeRequest;
import com.qn.ncp.qsy.bll.request.model.COrderRefundRequest;
import com.qn.ncp.qsy.bll.request.model.COrderStatusRequest;
import com.qn.ncp.qsy.bll.request.model.ChargePlatFeeRequest;
import com.qn.ncp.qsy.bll.request.model.ConfirmApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductRequest;
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayRequest;
import com.qn.ncp.qsy.bll.request.model.CustomProductRequest;
import com.qn.ncp.qsy.bll.request.model.DriverEditRequest;
import com.qn.ncp.qsy.bll.request.model.DriverListRequest;
import com.qn.ncp.qsy.bll.request.model.EditGWCRequest;
import com.qn.ncp.qsy.bll.request.model.EditMchProductTagRequest;
import com.qn.ncp.qsy.bll.request.model.EditMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.EditProductRequest;
import com.qn.ncp.qsy.bll.request.model.EditProductclassRequest;
import com.qn.ncp.qsy.bll.request.model.EditSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.GGRequest;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerRollListRequest;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerYJListRequest;
import com.qn.ncp.qsy.bll.request.model.GetMchYJSaleListRequest;
import com.qn.ncp.qsy.bll.request.model.LocationRequest;
import com.qn.ncp.qsy.bll.request.model.LoginRequest;
import com.qn.ncp.qsy.bll.request.model.MchCustomerEditRequest;
import com.qn.ncp.qsy.bll.request.model.MchPushFeeListRequest;
import com.qn.ncp.qsy.bll.request.model.MchSendPushFeeRequest;
import com.qn.ncp.qsy.bll.request.model.MchUserEditRequest;
import com.qn.ncp.qsy.bll.request.model.ModifyUnitRequest;
import com.qn.ncp.qsy.bll.request.model.ModifyUserRequest;
import com.qn.ncp.qsy.bll.request.model.MsgType;
import com.qn.ncp.qsy.bll.request.model.OrderPayRequest;
import com.qn.ncp.qsy.bll.request.model.OrderRequest;
import com.qn.ncp.qsy.bll.request.model.OrderStatusRequest;
import com.qn.ncp.qsy.bll.request.model.ProductGGListRequest;
import com.qn.ncp.qsy.bll.request.model.ProductTagEditRequest;
import com.qn.ncp.qsy.bll.request.model.ProductTagListRequest;
import com.qn.ncp.qsy.bll.request.model.QueryApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.QueryCOrderRequest;
import com.qn.ncp.qsy.bll.request.model.QueryChargeFeeRequest;
import com.qn.ncp.qsy.bll.request.model.QueryCustomerRequest;
import com.qn.ncp.qsy.bll.request.model.QueryDataDictRequest;
import com.qn.ncp.qsy.bll.request.model.QueryGWCRequest;
import com.qn.ncp.qsy.bll.request.model.QueryMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.QueryOrderRequest;
import com.qn.ncp.qsy.bll.request.model.QueryPayStatusRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductBrandRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductClassRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventRequest;
import com.qn.ncp.qsy.bll.request.model.QueryPushRequest;
import com.qn.ncp.qsy.bll.request.model.QuerySaleProductRollRequest;
import com.qn.ncp.qsy.bll.request.model.QuerySaleSumRequest;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchApplyStatusRequest;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchRequest;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserRequest;
import com.qn.ncp.qsy.bll.request.model.RemoveGWCRequest;
import com.qn.ncp.qsy.bll.request.model.RollNewsListRequest;
import com.qn.ncp.qsy.bll.request.model.SMSRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollListRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchYJProductRequest;
import com.qn.ncp.qsy.bll.request.model.SelectUpUnitQueryRequest;
import com.qn.ncp.qsy.bll.request.model.SendCustomerRollRequest;
import com.qn.ncp.qsy.bll.request.model.UnitRequest;
import com.qn.ncp.qsy.bll.request.model.UploadFileRequest;
import com.qn.ncp.qsy.bll.request.model.UserList2Request;
import com.qn.ncp.qsy.bll.request.model.UserListRequest;
import com.qn.ncp.qsy.ui.PageManager;

import java.util.List;

/**
 * Stateless facade apart from the singleton reference and the init flag. Every request method
 * builds a fresh model and a fresh ...Async object, so two calls never share a request. A boolean
 * true only means a request was handed to execute, never that the server accepted it; the server's
 * answer goes to the listener given to that ...Async object.
 */
public class Logic {

    /**
     * Holds the one shared instance, created on the first getHandle() call and never replaced
     * afterwards.
     */
    private static Logic instance = null;

    /**
     * Lazily creates the instance on first use and returns that same object on every later call.
     * Logic declares no constructor, so the implicit default one is used and no setup happens at
     * creation time.
     */
    public static Logic getHandle() {
        if (instance == null) {
            instance = new Logic();
        }
        return instance;
    }


    /**
     * Guard flag for init(); it starts false and can only ever move to true.
     */
    boolean hasinit = false;

    /**
     * The first call sets hasinit to true and later calls find it already set and do nothing. No
     * request method reads hasinit, so none of them depends on init having been called.
     */
    public void init() {
        if (true != hasinit) {
            hasinit = true;
        }
    }

    // 拨打电话
    public void call(String code) {
        // Builds a bare intent and fills in only the action and the data URI; no extras are added.
        Intent intent = new Intent();
        // ACTION_CALL places the call straight away rather than opening the dialer, and Android
        // grants it only when the app holds the CALL_PHONE permission.
        intent.setAction(Intent.ACTION_CALL);
        // The number is prefixed with the tel: scheme, so code "123" becomes the URI tel:123; code
        // is not checked, and whatever text is passed ends up in the URI.
        intent.setData(Uri.parse("tel:" + code));
        // Launching goes through PageManager's shared handle, so Logic needs no Context of its own
        // to start the activity.
        PageManager.GetHandle().starActivity(intent);
    }

    // 添加购物车信息
    public boolean addgwc(AddProductType tp, int productsaleid, int eventid,
                          int newnums, OnHttpRequestListener onRequestResult) {
        // Adds to or changes a shopping-cart entry. tp is turned into its numeric code by
        // AddProductType.getValue(), and productsaleid, eventid and newnums are sent as given.
        // When nobody is logged in, the method returns false, and onRequestResult is never
        // attached to any request, so the caller must treat false as the only answer it will get.
        boolean ret = false;
        // Login gate used by nearly every method below: no token is available without a session,
        // so the request is skipped entirely rather than sent with a missing token.
        if (Storage.getHandle().isHasLogin()) {
            EditGWCRequest model = new EditGWCRequest();
            // The token is read from Storage at the moment the request is built, so it carries
            // whichever session is current now; a later re-login does not change a request that
            // has already started.
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setAddtype(tp.getValue());
            model.setEventid(eventid);
            model.setProductsaleid(productsaleid);
            model.setNewnum(newnums);
            AddGWCAsync req = new AddGWCAsync(onRequestResult);
            req.execute(model);
            // true means only that the request was started; success or failure reaches the caller
            // through onRequestResult.
            ret = true;
        }
        return ret;
    }

    // 创建商品订单并付款
    public boolean createorderpay(int fee, int salecompid, int buycompid,
                                  int rollid, String senddesc, String addr, PayType pt,
                                  List<ProductConfirmInfo> ls, OnHttpRequestListener onRequestResult) {
        // Creates an order and asks for payment in a single request. The fee argument goes out as
        // acttotalpayfee next to the item list ls, and nothing here adds up the items in ls. The
        // total the server receives is therefore exactly what the caller computed.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            CreateOrderPayRequest model = new CreateOrderPayRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setActtotalpayfee(fee);
            model.setBuycompid(buycompid);
            // ls is put on the model as is; the method neither checks it for null or emptiness nor
            // copies its entries.
            model.setListdata(ls);
            // The payment channel is sent as PayType.getValue(), so the numeric codes behind
            // PayType must match what the server expects.
            model.setPaytype(pt.getValue());
            model.setRollid(rollid);
            model.setSalecompid(salecompid);
            model.setSenddesc(senddesc);
            model.setSendaddress(addr);
            CreateOrderPayAsync req = new CreateOrderPayAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    // 更新客户资料
    public boolean editmchcustomer(int cid, int mchid, String uname,
                                   String uphone, String uaddr, OnHttpRequestListener onRequestResult) {
        // Updates one customer record of a merchant. The u-prefixed arguments are moved into the
        // c-prefixed fields: uname into cname, uphone into cphone and uaddr into caddr. cid picks
        // the customer and mchid the merchant.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            MchCustomerEditRequest model = new MchCustomerEditRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setCaddr(uaddr);
            model.setCname(uname);
            model.setCid(cid);
            model.setCphone(uphone);
            model.setMchid(mchid);
            MchCustomerEditAsync req = new MchCustomerEditAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //编辑员工信息
    public boolean editmchuser(EditType et, int mchid, MchUserInfo data, OnHttpRequestListener onRequestResult) {
        // Adds, changes or removes a staff member, depending on et. The whole MchUserInfo object
        // is attached as the data payload, so which of its fields matter is decided by the edit
        // type on the server side.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            MchUserEditRequest model = new MchUserEditRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMchid(mchid);
            model.setEdittype(et.getValue());
            model.setData(data);
            MchUserEditAsync req = new MchUserEditAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询店员的提取提成记录
    public boolean querymchpushfeelist(int minid, int mchid, int uid, SendFeeStatus st, String stdate, String endate, OnHttpRequestListener onRequestResult) {
        // Lists commission withdrawals for one staff member uid under merchant mchid, filtered by
        // status st and the date range stdate to endate. The dates are passed through as strings
        // without parsing, so their format is whatever the caller supplies.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            MchPushFeeListRequest model = new MchPushFeeListRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(minid);
            model.setMchid(mchid);
            model.setUid(uid);
            model.setSendstatus(st.getValue());
            model.setStdate(stdate);
            model.setEndate(endate);
            // The page size is fixed at 10 here rather than taken from the caller; minid selects
            // where the page starts.
            model.setPagecount(10);
            MchPushFeeListAsync req = new MchPushFeeListAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //查询订单的统计信息
    public boolean queryordersum(int page, int count, int mchid, int managerid,
                                 String sttime, String entime, OrderStatus os,
                                 OnHttpRequestListener onRequestResult) {
        // Requests order statistics for one merchant and manager. Unlike the minid-paged lists,
        // this one uses explicit page numbers, taking both page and count from the caller. sttime
        // is stored as shijianqi and entime as shijianzhi, the range bounds on the request.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            OrderRequest model = new OrderRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPagenumber(page);
            model.setPagecount(count);
            model.setManagerid(managerid);
            model.setMerchantid(mchid);
            model.setShijianqi(sttime);
            model.setShijianzhi(entime);
            // The order status filter goes out as OrderStatus.getValue(), the same encoding that
            // editorderstatus and editcorderstatus use.
            model.setOrderstatus(os.getValue());
            OrderAsync req = new OrderAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //派发滚金
    public boolean sendcroll(int cid, int rollid, int count, OnHttpRequestListener onRequestResult) {
        // Gives a customer cid a number of roll entries of type rollid; the count argument is sent
        // as rollcount.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SendCustomerRollRequest model = new SendCustomerRollRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setCid(cid);
            model.setRollcount(count);
            model.setRollid(rollid);
            SendCustomerRollAsync req = new SendCustomerRollAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询支付状态
    public boolean querypaystatus(String ordercode, PayType pt, OnHttpRequestListener onRequestResult) {
        // Asks for the payment state of an existing order, identified by its order code string.
        // The payment channel pt is sent along, so the same order code may be queried per channel.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryPayStatusRequest model = new QueryPayStatusRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setOrdercode(ordercode);
            model.setPaytype(pt.getValue());
            QueryPayStatusAsync req = new QueryPayStatusAsync(onRequestResult
            );
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //修改快速订单的信息
    public boolean editccorderfee(int orderid, int newfee, OnHttpRequestListener onRequestResult) {
        // Changes the fee of a quick order. Here the request model is named req and the async
        // object onq, the reverse of the names used in most other methods.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            COrderChangeFeeRequest req = new COrderChangeFeeRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setOrderid(orderid);
            req.setNewfee(newfee);
            COrderChangeFeeAsync onq = new COrderChangeFeeAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //给单品添加标签
    public boolean addsaleproducttag(List<Integer> lspid, OptType ot, String tag, OnHttpRequestListener onRequestResult) {
        // Adds or removes the tag text for many products at once: the whole lspid list goes out as
        // mchproductid in a single request, and ot decides the operation via OptType.getValue().
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditMchProductTagRequest req = new EditMchProductTagRequest();
            req.setOpttype(ot.getValue());
            req.setMchproductid(lspid);
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMchproducttag(tag);
            EditMchProductTagAsync onq = new EditMchProductTagAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //编辑商户标签
    public boolean producttagedit(OptType ot, ProductTagInfo data, OnHttpRequestListener onRequestResult) {
        // Creates, changes or deletes a merchant's tag definition; ot selects the operation and
        // the full ProductTagInfo is sent as data.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ProductTagEditRequest req = new ProductTagEditRequest();
            req.setOpttype(ot.getValue());
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setData(data);
            ProductTagEditAsync onq = new ProductTagEditAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //查询商家的商品标签列表
    public boolean queryproducttaglist(int minid, OnHttpRequestListener onRequestResult) {
        // Lists the tags of the logged-in user's own merchant. The merchant id is not a parameter:
        // it comes from the session's unitid, so the method can only query the current user's
        // unit.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ProductTagListRequest req = new ProductTagListRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            req.setMinid(minid);
            ProductTagListAsync onq = new ProductTagListAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    // 申请退货
    public boolean refundcorder(int orderid, String reason, String proof, OnHttpRequestListener onRequestResult) {
        // Asks for a refund on a quick order, sending the reason text and the proof string
        // unchanged.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            COrderRefundRequest model = new COrderRefundRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setOrderid(orderid);
            model.setReason(reason);
            model.setProof(proof);
            COrderRefundAsync req = new COrderRefundAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    // 支付平台费用
    public boolean chargefee(int userid, PayType pt, int fee, int nmonth,
                             int mchid, OnHttpRequestListener onRequestResult) {
        // Pays a platform fee of fee for nmonth months. userid and mchid come from the caller and
        // not from the session, so one user may pay on behalf of another account or merchant.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ChargePlatFeeRequest model = new ChargePlatFeeRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPaytype(pt.getValue());
            model.setUserid(userid);
            model.setNmonth(nmonth);
            model.setMchid(mchid);
            model.setFee(fee);
            ChargePlatFeeAsync req = new ChargePlatFeeAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //快捷订单修改状态
    public boolean editcorderstatus(int driverid, int orderid, OrderStatus status, OnHttpRequestListener onRequestResult) {
        // Moves a quick order to a new status and records the driver. Besides the arguments, the
        // request carries the logged-in user's nickname.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            COrderStatusRequest req = new COrderStatusRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setNewstatus(status.getValue());
            req.setOrderid(orderid);
            // The session nickname is sent as recvfeename, so whoever is logged in at the time of
            // the change is recorded by name.
            req.setRecvfeename(Storage.getHandle().getLoginUser().getNickname());
            req.setDriverid(driverid);
            COrderStatusAsync onq = new COrderStatusAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    // 客户支付订单
    public boolean orderpay(int orderid, PayType pt, int fee,
                            OnHttpRequestListener onRequestResult) {
        // Pays an existing order orderid through channel pt with amount fee. Unlike
        // createorderpay, it sends no item list.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            OrderPayRequest model = new OrderPayRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPaytype(pt.getValue());
            model.setOrderid(orderid);
            model.setFee(fee);
            OrderPayAsync req = new OrderPayAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //修改订单的状态
    public boolean editorderstatus(int orderid, OrderStatus status, OnHttpRequestListener onRequestResult) {
        // Changes a regular order's status. Compared with editcorderstatus, it sends neither a
        // driver id nor the session nickname.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            OrderStatusRequest req = new OrderStatusRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setNewstatus(status.getValue());
            req.setOrderid(orderid);
            OrderStatusAsync onq = new OrderStatusAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //退还佣金
    public boolean backyj(int yjid, int userid, OnHttpRequestListener onRequestResult) {
        // Returns a commission entry yjid to a customer; the userid argument is stored in the
        // request's cid field.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            BackYjRequest model = new BackYjRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setCid(userid);
            model.setYjid(yjid);
            BackYJAsync req = new BackYJAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //查询单品参加的活动信息
    public boolean querysaleevent(int minid, int psid, OnHttpRequestListener onRequestResult) {
        // Lists the sale events a product psid takes part in, in pages of 10 that start from
        // minid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryProductSalesEventRequest model = new QueryProductSalesEventRequest();
            model.setMinid(minid);
            model.setProductsaleid(psid);
            model.setPagecount(10);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            QueryProductSalesEventAsync req = new QueryProductSalesEventAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //修改司机信息
    public boolean editcdriver(CDriverInfo info, OnHttpRequestListener onRequestResult) {
        // Saves a quick-order driver. Only id, username, phone and enterpriseid are copied from
        // CDriverInfo, with enterpriseid stored as mchid. Any other field on CDriverInfo is not
        // sent.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            CDriverEditRequest model = new CDriverEditRequest();
            model.setId(info.getId());
            model.setUsername(info.getUsername());
            model.setPhone(info.getPhone());
            model.setMchid(info.getEnterpriseid());
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            CDriverEditAsync req = new CDriverEditAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    /**
     * Saves a driver record by copying eight fields from DriverInfo one by one, pwd among them. A
     * field added to DriverInfo is dropped unless it is also copied here. Returns false without
     * sending anything when no one is logged in.
     */
    public boolean editdriver(DriverInfo info, OnHttpRequestListener onRequestResult) {
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            DriverEditRequest model = new DriverEditRequest();

            model.setBusinessid(info.get_businessid());
            model.setId(info.get_id());
            model.setLoginname(info.get_loginname());
            model.setOpenid(info.get_openid());
            model.setNames(info.get_names());
            model.setPwd(info.get_pwd());
            model.setRegionid(info.get_regionid());
            model.setTel(info.get_tel());
            model.setToken(Storage.getHandle().getLoginUser().getToken());

            DriverEditAsync req = new DriverEditAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //单次销售过程中提取提成
    public boolean sendmchfee(int cid, String feedate, int feetype, OnHttpRequestListener onRequestResult) {
        // Withdraws commission for staff member cid on feedate. cid is stored in the ygid field,
        // and feetype is sent as a raw int with no enum in between.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            MchSendPushFeeRequest model = new MchSendPushFeeRequest();
            model.setFeedate(feedate);
            model.setFeetype(feetype);
            model.setYgid(cid);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            MchSendPushFeeAsync req = new MchSendPushFeeAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询客户滚金列表
    public boolean queryccustomerrolllist(int cid, int min, OnHttpRequestListener onRequestResult) {
        // Lists roll entries for customer cid, in pages of 10 that start from min.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            GetMMchCustomerRollListRequest model = new GetMMchCustomerRollListRequest();
            model.setPagecount(10);
            model.setCid(cid);
            model.setMinid(min);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            GetMCustomerRollListAsync req = new GetMCustomerRollListAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询用户的佣金列表
    public boolean queryccustomeryjlist(int cid, int min, OnHttpRequestListener onRequestResult) {
        // Lists commission entries for customer cid, in pages of 10 that start from min.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            GetMMchCustomerYJListRequest model = new GetMMchCustomerYJListRequest();
            // fromtype is always 0 from this method, so callers cannot choose another source here.
            model.setFromtype(0);
            model.setPagecount(10);
            model.setCid(cid);
            model.setMinid(min);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            GetMMchCustomerYJListAsync req = new GetMMchCustomerYJListAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询快速订单的司机列表
    public boolean querycdriverlist(String key, int mchid, int min, OnHttpRequestListener onRequestResult) {
        // Searches a merchant's quick-order drivers by key text, in pages of 10 that start from
        // min.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            CDriverListRequest model = new CDriverListRequest();
            model.setQuerykey(key);
            model.setPagecount(10);
            model.setMchid(mchid);
            model.setMinid(min);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            CDriverListAsync req = new CDriverListAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    /**
     * Lists the drivers of business mid in pages of 10, paged by page number rather than by a
     * starting id. Returns false without sending anything when no one is logged in.
     */
    public boolean querydriverlist(int page, int mid, OnHttpRequestListener onRequestResult) {
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            DriverListRequest model = new DriverListRequest();
            model.setPagenumber(page);
            model.setPagecount(10);
            model.setBusinessid(mid);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            DriverListAsync req = new DriverListAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询滚动信息
    public void queryrollnews(OnHttpRequestListener onRequestResult) {
        // Fetches scrolling news; it runs whether or not someone is logged in, and returns nothing
        // to tell the caller which case applied.
        RollNewsListRequest model = new RollNewsListRequest();
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
        } else {
            // A logged-out call still goes out, with an empty token in place of the session token.
            model.setToken("");
        }
        // The platform id from Storage is what selects the news, and it is sent in the request's
        // mchid field.
        int platid = Storage.getHandle().getPlatId();
        model.setMchid(platid);
        RollNewsListAsync req = new RollNewsListAsync(onRequestResult);
        req.execute(model);
    }

    //查询商品公告
    public void queryproductgg(OnHttpRequestListener onRequestResult) {
        // Fetches product notices the same way as queryrollnews: an empty token when logged out,
        // and the platform id sent as mchid.
        ProductGGListRequest model = new ProductGGListRequest();
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
        } else {
            model.setToken("");
        }
        int platid = Storage.getHandle().getPlatId();
        model.setMchid(platid);
        ProductGGListAsync req = new ProductGGListAsync(onRequestResult);
        req.execute(model);
    }


    //查询公告信息
    public void querygg(OnHttpRequestListener onRequestResult) {
        // Fetches general notices without needing a session. Unlike the two methods above, the
        // platform id goes into a field named platid.
        GGRequest model = new GGRequest();
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
        } else {
            model.setToken("");
        }
        int platid = Storage.getHandle().getPlatId();
        model.setPlatid(platid);
        QueryGGAsync req = new QueryGGAsync(onRequestResult);
        req.execute(model);
    }


    //查询用户推送消息信息
    public boolean querypushmsg(long minid, OnHttpRequestListener onRequestResult) {
        // Lists push messages after minid. It is the only list here that pages by a long id and
        // uses a page size of 20.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryPushRequest model = new QueryPushRequest();
            model.setMinid(minid);
            model.setPagecount(20);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            QueryMsgAsync req = new QueryMsgAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //运营单品滚金
    public boolean updownmchroll(int tp, MchProductRollInfo data, OnHttpRequestListener onRequestResult) {
        // Changes a product's roll entry using a raw int tp as the operation code. It sends the
        // same SaleMchProductRollRequest as addmchroll, so tp must use the same numbering as
        // OptType.getValue().
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SaleMchProductRollRequest model = new SaleMchProductRollRequest();
            model.setOpttype(tp);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setData(data);
            SaleMchProductRollAsync req = new SaleMchProductRollAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //为单品增加一项滚金
    public boolean addmchroll(MchProductRollInfo data, OptType opttype, OnHttpRequestListener onRequestResult) {
        // Adds a roll entry to a product through the same request and async class as
        // updownmchroll. The operation code comes from OptType, not from a raw int.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SaleMchProductRollRequest model = new SaleMchProductRollRequest();
            model.setData(data);
            model.setOpttype(opttype.getValue());
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            SaleMchProductRollAsync req = new SaleMchProductRollAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    // 重置密码
    public void resetpsssword(String phone, OnHttpRequestListener onRequestResult) {
        // Starts the password-reset SMS. It checks no session, since a user who has lost their
        // password cannot be logged in, and returns nothing.
        SMSRequest model = new SMSRequest();
        model.setBeizhu("");
        // The only difference from sendsms is this SMS type; the remark field is empty and the
        // template code is the same literal in both methods.
        model.setSmstype(SMSType.Sms_ResetPwd.getValue());
        model.setPhonenumber(phone);
        model.setTemplatecode("qnverify1");
        SMSAsync req = new SMSAsync(onRequestResult);
        req.execute(model);
    }

    // 发送验证码
    public void sendsms(String phone, OnHttpRequestListener onRequestResult) {
        // Sends a verification-code SMS to phone, without checking for a session and without
        // checking the number's format.
        SMSRequest model = new SMSRequest();
        model.setBeizhu("");
        model.setSmstype(SMSType.Sms_Verify_Code.getValue());
        model.setPhonenumber(phone);
        model.setTemplatecode("qnverify1");
        SMSAsync req = new SMSAsync(onRequestResult);
        req.execute(model);
    }

    // 上传位置信息
    public boolean uploadloc(String lat, String lng, String addr,
                             OnHttpRequestListener onRequestResult) {
        // Reports the current location as three strings; lng goes into the request's lon field. No
        // parsing or range check is done on the coordinates.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            LocationRequest model = new LocationRequest();
            model.setLat(lat);
            model.setLon(lng);
            model.setAddr(addr);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            LocationAsync req = new LocationAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询商户的滚金列表
    public boolean querymchroll(int mchid, int minid, int isup, String skey,
                                OnHttpRequestListener onRequestResult) {
        // Lists a merchant's product roll entries in pages of 10, filtered by isup and the search
        // text skey.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SaleMchProductRollListRequest model = new SaleMchProductRollListRequest();
            model.setMinid(minid);
            model.setMchid(mchid);
            model.setIsup(isup);
            model.setSearchkey(skey);
            model.setPagecount(10);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            SaleMchProductRollListAsync req = new SaleMchProductRollListAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //查询一卡通销售员的佣金列表
    public boolean querymchyjsp(int mchid, int minid, int isup, OnHttpRequestListener onRequestResult) {
        // Lists commission products of merchant mchid in pages of 10, filtered by isup. The search
        // key is always empty, so this method never narrows the list by text.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            GetMchYJSaleListRequest model = new GetMchYJSaleListRequest();
            model.setMinid(minid);
            model.setMchid(mchid);
            model.setIsup(isup);
            model.setSearchkey("");
            model.setPagecount(10);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            GetMchYJSaleListAsync req = new GetMchYJSaleListAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询商品的滚金信息
    public boolean queryroll(int minid, int minfee, OnHttpRequestListener onRequestResult) {
        // Queries roll entries for the session's own merchant, above the fee floor minfee, in
        // pages of 10 that start from minid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QuerySaleProductRollRequest model = new QuerySaleProductRollRequest();
            model.setMinid(minid);
            model.setPagecount(10);
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            // The roll status, date status and staff id are always 0 from this method; callers
            // wanting other filters need a different call.
            model.setRolstatus(0);
            model.setDatestatus(0);
            // Both the merchant id and the sale company id come from the logged-in user, so the
            // query is always scoped to the current session.
            model.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            model.setSalecompid(Storage.getHandle().getLoginUser().getSalecompid());
            model.setMchuserid(0);
            model.setMinfee(minfee);
            QuerySaleProductRollAsync req = new QuerySaleProductRollAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询首页销售统计
    public boolean querysalesum(int pagenumber, int pagecount, QuerySaleSumType tp, OnHttpRequestListener onRequestResult) {
        // Fetches the home-page sales summary for the session's unit. tp is sent as
        // QuerySaleSumType.getValue(), and paging is by page number.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QuerySaleSumRequest model = new QuerySaleSumRequest();
            model.setPagecount(pagecount);
            model.setQuerytype(tp.getValue());
            model.setPagenumber(pagenumber);
            model.setUnitid(Storage.getHandle().getLoginUser().getUnitid());
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            QuerySaleSumAsync req = new QuerySaleSumAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 将选中的产品添加到购物车, 创建被动订单
    public boolean confirmbuy(List<BuyProductInfo> ls, OnHttpRequestListener onRequestResult) {
        // Sends the picked products as one list to create a passive order; whether the list holds
        // any items is not checked.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ConfirmBuyProductRequest model = new ConfirmBuyProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setDatalist(ls);
            ConfirmBuyProductAsync req = new ConfirmBuyProductAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    // 查询快速订单信息
    public boolean querycorder(OrderStatus st, int mchid, int minid, int pagecount, OnHttpRequestListener onRequestResult) {
        // Lists quick orders with status st for merchant mchid, starting from minid. The request
        // type is always 0.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryCOrderRequest model = new QueryCOrderRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(minid);
            model.setOrderstatus(st.getValue());
            model.setReauesttype(0);
            model.setMchid(mchid);
            QueryCOrderAsync req = new QueryCOrderAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询订单信息
    public boolean queryorder(OrderStatus st, int minid, int pagecount, OnHttpRequestListener onRequestResult) {
        // Lists the user's regular orders with status st, starting from minid. It sends no
        // merchant id, and the request type is always 0.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryOrderRequest model = new QueryOrderRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(minid);
            model.setOrderstatus(st.getValue());
            model.setReauesttype(0);
            QueryOrderAsync req = new QueryOrderAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询产品推荐
    public boolean queryproduct(MsgType.Temp mtp, String key, int minid, int pagecount, int classid, int subclassid, OnHttpRequestListener onRequestResult) {
        // Searches products by key text and by class and subclass. mtp goes to the
        // QueryProductAsync constructor rather than into the model, so it travels with the
        // response handling, not in the request.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryProductRequest model = new QueryProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(minid);
            model.setQuerykey(key);
            model.setPagecount(pagecount);
            model.setClassid(classid);
            model.setReauesttype(0);
            model.setSubclassid(subclassid);
            QueryProductAsync req = new QueryProductAsync(mtp,
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 删除购物车信息
    public boolean removegwc(int gwcid, OnHttpRequestListener onRequestResult) {
        // Deletes one cart entry by its gwcid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            RemoveGWCRequest model = new RemoveGWCRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setGwcid(gwcid);
            RemoveGWCAsync req = new RemoveGWCAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询购物车信息
    public boolean querygwc(int minid, int pagecount, OnHttpRequestListener onRequestResult) {
        // Lists cart entries starting from minid, with the page size taken from the caller.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryGWCRequest model = new QueryGWCRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPagecount(pagecount);
            model.setMinid(minid);
            model.setReauesttype(0);
            QueryGWCAsync req = new QueryGWCAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 根据条码查询商品标准信息
    public boolean querysaleproduct(int productsaleid, String key, int ptype, int pagenumber, int pagecount, int classid, int subclassid, OnHttpRequestListener onRequestResult) {
        // Looks up standard product records. It is the one query here that always sends minid 0
        // and request type 1, paging by pagenumber instead of by a starting id.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryProductSaleRequest model = new QueryProductSaleRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(0);
            model.setPtype(ptype);
            model.setPagenumber(pagenumber);
            model.setQuerykey(key);
            model.setProductsaleid(productsaleid);
            model.setPagecount(pagecount);
            model.setClassid(classid);
            model.setReauesttype(1);
            model.setSubclassid(subclassid);
            QueryProductSaleAsync req = new QueryProductSaleAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询用户列表
    public boolean queryuserlist(String key, int userid, int maxid, int pagecount, OnHttpRequestListener onRequestResult) {
        // Searches users by key text, starting from maxid with the caller's page size; the request
        // type is always 0.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            UserListRequest model = new UserListRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMaxid(maxid);
            model.setReauesttype(0);
            model.setPagecount(pagecount);
            model.setQuerykey(key);
            QueryUserListAsync req = new QueryUserListAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    // 查询用户列表
    public boolean queryuserlist2(String key, int mchid, int minid, OnHttpRequestListener onRequestResult) {
        // Searches users of the session's own merchant in pages of 10. The merchant id sent is the
        // logged-in user's unitid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            UserList2Request req = new UserList2Request();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            req.setMinid(minid);
            req.setQuerykey(key);
            req.setPagecount(10);
            req.setQuerykey(key);
            QueryUserList2Async asy = new QueryUserList2Async(onRequestResult);
            asy.execute(req);
            ret = true;
        }
        return ret;
    }

    // 修改销售表信息
    public boolean modifysaleproduct(EditType et, ProductSaleInfo data, OnHttpRequestListener onRequestResult) {
        // Creates or changes a sale-standard record: et picks the edit mode and the whole
        // ProductSaleInfo is attached as model.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditSaleProductRequest model = new EditSaleProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setEdittype(et.getValue());
            model.setModel(data);
            EditProductSaleAsync req = new EditProductSaleAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 修改产品码库并创建销售标准
    public boolean modifyproduct(EditType et, ProductInfo data, OnHttpRequestListener onRequestResult) {
        // Creates or changes a product master record in the same way as modifysaleproduct, using
        // EditProductRequest and EditProductAsync.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditProductRequest model = new EditProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setEdittype(et.getValue());
            model.setModel(data);
            EditProductAsync req = new EditProductAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 修改商户信息
    public void modifyunit(String val, int unitid, ModifyUnitType tp,
                           String lat, String lng, OnHttpRequestListener onRequestResult) {
        // Changes one attribute of unit unitid, with tp choosing which one and val holding the new
        // value. lat and lng are always sent too. It returns void, so a logged-out caller gets no
        // sign that nothing was sent.
        if (Storage.getHandle().isHasLogin()) {
            ModifyUnitRequest model = new ModifyUnitRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setModifyvaluetype(tp.getValue());
            model.setUnitid(unitid);
            model.setLat(lat);
            model.setLng(lng);
            model.setNewvalue(val);
            ModifyUnitAsync req = new ModifyUnitAsync(onRequestResult);
            req.execute(model);
        }
    }

    // 绑定用户OPenid
    public boolean bindopenid(String openid, String nickname, int add, OnHttpRequestListener onRequestResult) {
        // Binds or unbinds a WeChat openid. The add argument is sent as bindtype, and nickname
        // goes along with it.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            BindOpenidRequest model = new BindOpenidRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setBindtype(add);
            // The openid type is LoginType.WeiXin.ordinal(), its position in the enum; reordering
            // LoginType constants would change the number sent here and in login().
            model.setOpenidtype(LoginType.WeiXin.ordinal());
            model.setOpenid(openid);
            model.setNickname(nickname);
            BindOpenidAsync req = new BindOpenidAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 修改用户信息
    public void modifyuser(String val, ModifyUserType tp, OnHttpRequestListener onRequestResult) {
        // Changes one attribute of the current user, chosen by tp, to val. Like modifyunit, it
        // returns void and does nothing silently when logged out.
        if (Storage.getHandle().isHasLogin()) {
            ModifyUserRequest model = new ModifyUserRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setModifyuservaluetype(tp.getValue());
            model.setNewvalue(val);
            ModifyUserAsync req = new ModifyUserAsync(onRequestResult);
            req.execute(model);
        }
    }

    /**
     * Reads the WeChat payment merchant data of merchant mchid. Returns false without sending
     * anything when no one is logged in.
     */
    public boolean querywxmch(int mchid, OnHttpRequestListener onRequestResult) {
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryWxMchRequest model = new QueryWxMchRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMchid(mchid);
            QueryWxMchAsync req = new QueryWxMchAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    /**
     * Sends a WeChat merchant registration that the caller built already. The session token is
     * written into the caller's own model before sending, so that object carries the token
     * afterwards.
     */
    public boolean addwxmch(AddWxMchRequest model, OnHttpRequestListener onRequestResult) {
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            AddWxMchAsync req = new AddWxMchAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询商家注册微信支付的申请状态
    public boolean querywxmchapplystatus(int mchid, OnHttpRequestListener onRequestResult) {
        // Polls the state of a merchant's WeChat payment application by mchid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryWxMchApplyStatusRequest model = new QueryWxMchApplyStatusRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMchid(mchid);
            QueryWxMchApplyStatusAsync req = new QueryWxMchApplyStatusAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 登录获取token
    public void login(String userName, String pass, LoginType lt, int reg, OnHttpRequestListener onRequestResult) {
        // Logs in or registers, depending on reg. No session check is made, since this call is
        // what creates the session; the listener receives the result, and the method itself
        // returns void.
        LoginRequest model = new LoginRequest();
        model.setUsername(userName);
        model.setPassword(pass);
        model.setIsreg(reg);
        // The account type is sent as lt.ordinal(), so it depends on the declaration order of
        // LoginType rather than on a separate code.
        model.setAccounttype(lt.ordinal());
        LoginAsync req = new LoginAsync(onRequestResult);
        req.execute(model);
    }

    // 上传文件
    public boolean uploadfile(int compid, int uptype, String ext, byte[] data, OnHttpRequestListener onRequestResult) {
        // Uploads a file for company compid. uptype classifies the upload and ext gives the file
        // extension, both sent as given.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            UploadFileRequest model = new UploadFileRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setCompid(compid);
            model.setExtname(ext);
            model.setUptype(uptype);
            // The raw bytes are turned into Base64 text so that they fit in the request model.
            // Every 3 input bytes become 4 characters, so 300 bytes of data grow to 400
            // characters.
            model.setFiledata(Base64.encodeToString(data, 0));
            UploadFileAsync req = new UploadFileAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询条码
    public boolean queryqr(String br, OnHttpRequestListener onRequestResult) {
        // Looks a barcode up through a public barcode service using fixed app fields. It never
        // checks for a session, sends no token and always returns true.
        String appid = "YOUR_APP_ID";
        String app_secret = "YOUR_APP_SECRET";
        // The request address is assembled by plain string concatenation, with the barcode br
        // appended as the last query parameter.
        String url = "https://www.mxnzp.com/api/barcode/goods/details?app_id=" + appid + "&app_secret=" + app_secret + "&barcode=" + br;
        BrCodeGetAsync model = new BrCodeGetAsync(onRequestResult);
        // Unlike every other request here, this async object is executed with a URL string instead
        // of a request model.
        model.execute(url);
        return true;
    }


    // 申请条码添加到库
    public boolean applybrcode(BrCodeApplyRequest model, OnHttpRequestListener onRequestResult) {

        // Sends a caller-built barcode application. The session token is set on the caller's model
        // before sending.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            BrCodeApplyAsync req = new BrCodeApplyAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询品牌与商户的采购关系
    public boolean querysale2mch(String key, int min, int count, OnHttpRequestListener onRequestResult) {
        // Lists purchase relations between brands and the session's merchant. key is matched as
        // salecompname, and the page starts at min with count entries.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryApplySaleMchRequest req = new QueryApplySaleMchRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMinid(min);
            req.setPagecount(count);
            req.setSalecompname(key);
            req.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            QueryApplySaleMchAsync onq = new QueryApplySaleMchAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //申请品牌商采购关系
    public boolean applysale2mch(int ststus, String desc, int compid, OnHttpRequestListener onRequestResult) {
        // Applies for a purchase relation with brand company compid. The ststus argument is sent
        // as applystatus, and the merchant id comes from the session.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ApplySaleMchRequest req = new ApplySaleMchRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setSalecompid(compid);
            req.setApplystatus(ststus);
            req.setApplydesc(desc);
            req.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            ApplySaleMchAsync onq = new ApplySaleMchAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //确认品牌商申请的内容
    public boolean confimsale2mch(int ststus, String desc, int id, OnHttpRequestListener onRequestResult) {
        // Answers a brand's purchase application: ststus becomes the new applystatus and desc the
        // review note.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            ConfirmApplySaleMchRequest req = new ConfirmApplySaleMchRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setApplystatus(ststus);
            req.setId(id);//用方法的参数赋值
            req.setCheckdesc(desc);//用方法的参数赋值

            ConfirmApplySaleMchAsync onq = new ConfirmApplySaleMchAsync(
                    onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    // 查询商户信息
    public boolean queryunit(int ct, String key, int unitid, int min, int count, OnHttpRequestListener onRequestResult) {
        // Searches units of company type ct by key text, starting from min with count entries;
        // unitid narrows the search to one unit.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            UnitRequest model = new UnitRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMinid(min);
            model.setComptype(ct);
            model.setUnitid(unitid);
            model.setPagecount(count);
            model.setQuerykey(key);
            UnitAsync req = new UnitAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //修改客户的一卡通单品的价格
    public boolean editcustomproduct(int custid, int mchid, int mchproductid, int customerid, int newfee, OnHttpRequestListener onRequestResult) {
        // Sets a customer-specific price for one product. newfee is sent as buyunitfee, and all
        // four ids are passed through unchanged.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditCustomMchProductRequest req = new EditCustomMchProductRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setCustid(custid);
            req.setMchid(mchid);
            req.setMchproductid(mchproductid);
            req.setCustomerid(customerid);
            req.setBuyunitfee(newfee);
            EditCustomProductAsync onq = new EditCustomProductAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //增加一个一卡通商品
    public boolean addmchsaleproduct(int saleproductid, OnHttpRequestListener onRequestResult) {
        // Adds sale product saleproductid to the session's own merchant; the merchant id is taken
        // from the session's unitid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            AddMchSaleProductRequest req = new AddMchSaleProductRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setSalemchid(Storage.getHandle().getLoginUser().getUnitid());
            req.setSaleproductid(saleproductid);
            AddMchSaleProductAsync onq = new AddMchSaleProductAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //查询客户的商品
    public boolean querycustomproduct(String key, int mchid, int productid, int min, int count, OnHttpRequestListener onRequestResult) {
        // Searches a customer's products under merchant mchid by key text and productid, starting
        // from min.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            CustomProductRequest req = new CustomProductRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMinid(min);
            req.setMchid(mchid);
            req.setProductid(productid);
            req.setQuerykey(key);
            CustomProductAsync onq = new CustomProductAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //查询数据字典
    public boolean querydatadict(String dicttype, int dictvalue, int max, int count, OnHttpRequestListener onRequestResult) {
        // Reads data dictionary entries of type dicttype and value dictvalue, starting from max
        // with count entries.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryDataDictRequest req = new QueryDataDictRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setDicttype(dicttype);
            req.setDictvalue(dictvalue);
            req.setPagecount(count);
            req.setMaxid(max);
            QueryDataDictAsync onq = new QueryDataDictAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //查询品牌
    public boolean queryproductbrand(int max, int count, OnHttpRequestListener onRequestResult) {
        // Lists product brands starting from max, with count entries per page.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryProductBrandRequest req = new QueryProductBrandRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setPagecount(count);
            req.setMaxid(max);
            QueryProductBrandAsync onq = new QueryProductBrandAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }

    //查询分类信息
    public boolean queryproductclass(int mchid, int max, int count, OnHttpRequestListener onRequestResult) {
        // Lists product classes of merchant mchid, starting from max with count entries. hasall is
        // always 0 from this method.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryProductClassRequest req = new QueryProductClassRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setHasall(0);
            req.setMchid(mchid);
            req.setPagecount(count);
            req.setMaxid(max);
            QueryProductClassAsync onq = new QueryProductClassAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //查询商品本身单位信息
    public boolean queryproductpunit(String key, int max, int count,
                                     OnHttpRequestListener onRequestResult) {
        // Searches product units by key text. It shares SelectUpUnitQueryRequest with queryupunit,
        // but hands it to SelectProductUnitAsync, so only the async class tells the two apart.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SelectUpUnitQueryRequest model = new SelectUpUnitQueryRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPagecount(count);
            model.setQuerykey(key);
            model.setMaxid(max);
            model.setReauesttype(0);
            SelectProductUnitAsync req = new SelectProductUnitAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //查询厂商与经销商的信息
    public boolean queryupunit(String key, int max, int count, OnHttpRequestListener onRequestResult) {
        // Searches manufacturers and dealers through the same request model as queryproductpunit,
        // but sends it to SelectUpUnitAsync.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SelectUpUnitQueryRequest model = new SelectUpUnitQueryRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setPagecount(count);
            model.setQuerykey(key);
            model.setMaxid(max);
            model.setReauesttype(0);
            SelectUpUnitAsync req = new SelectUpUnitAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //注册关联或者邀请请求
    public void regunituser(RegUnitUserRequest model, OnHttpRequestListener onRequestResult) {
        // Sends a caller-built unit registration or invitation, setting the session token on that
        // model first. It returns void and sends nothing when logged out.
        if (Storage.getHandle().isHasLogin()) {
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            RegUserUnitAsync req = new RegUserUnitAsync(
                    onRequestResult);
            req.execute(model);

        }
    }


    //查询平台的充值费率列表
    public boolean querychargefee(OnHttpRequestListener onRequestResult) {
        // Lists the platform's charge-fee rates for the session's own merchant, identified by its
        // unitid.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryChargeFeeRequest req = new QueryChargeFeeRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            QueryChargeAsync onq = new QueryChargeAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //编辑商品分类信息
    public boolean editproductclass(ProductClassInfo data, EditType et, OnHttpRequestListener onRequestResult) {
        // Creates, changes or removes a product class. Only mchid, the class name and _id (sent as
        // pid) are copied from ProductClassInfo.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditProductclassRequest req = new EditProductclassRequest();
            req.setToken(Storage.getHandle().getLoginUser().getToken());
            req.setMchid(data.getMchid());
            req.setClassname(data.get_classname());
            req.setEdittype(et.getValue());
            req.setPid(data.get_id());
            EditProductClassAsync onq = new EditProductClassAsync(onRequestResult);
            onq.execute(req);
            ret = true;
        }
        return ret;
    }


    //编辑商户一卡通商品信息
    public boolean edityjsale(MchYJProductInfo data, OptType et,
                              OnHttpRequestListener onRequestResult) {
        // Creates or changes a merchant commission product. The OptType argument is named et and
        // is sent as opttype, and the whole MchYJProductInfo travels as data.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            SaleMchYJProductRequest model = new SaleMchYJProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setOpttype(et.getValue());
            model.setData(data);
            SaleMchYJProductAsync req = new SaleMchYJProductAsync(
                    onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    //编辑商户的商品的信息
    public boolean editmchsale(MchSaleProductInfo data, EditType et,
                               OnHttpRequestListener onRequestResult) {
        // Saves a merchant product by copying each field of MchSaleProductInfo into the request
        // one at a time, with _id sent as pid. A new field on MchSaleProductInfo reaches the
        // server only if a line is added here.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            EditMchSaleProductRequest model = new EditMchSaleProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMchid(data.get_mchid());
            model.setClassid(data.get_classid());
            model.setBrand(data.get_brand());
            model.setEdittype(et.getValue());
            model.setImg1(data.get_img1());
            model.setImg2(data.get_img2());
            model.setImg3(data.get_img3());
            model.setDescimg1(data.get_descimg1());
            model.setDescimg2(data.get_descimg2());
            model.setDescimg3(data.get_descimg3());
            model.setYwfee(data.get_ywfee());
            model.setPsfee(data.get_psfee());
            model.setStorenums(data.get_storenums());
            model.setIsup(data.get_isup());
            model.setManufature(data.get_manufature());
            model.setPid(data.get_id());
            model.setProductdesc(data.get_productdesc());
            model.setProductdetailurl(data.get_productdetailurl());
            model.setProductname(data.get_productname());
            model.setSalefee(data.get_salefee());
            model.setSortid(data.get_sortid());
            model.setTypename(data.get_typename());
            model.setShortimg(data.get_shortimg());
            model.setUnitdesc(data.get_unitdesc());
            model.setZhibao(data.get_zhibao());
            EditMchSaleAsync req = new EditMchSaleAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }


    //查询商户的销售码库
    public boolean querymchsale(String key, int classid, String tag, int upflg, int maxid, int mchid, OnHttpRequestListener onRequestResult) {
        // Searches the merchant's sale catalog by key, class, tag and the upflg flag. The result
        // size is fixed at 10 through maxcount.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryMchSaleProductRequest model = new QueryMchSaleProductRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setTag(tag);
            model.setClassid(classid);
            model.setQuerykey(key);
            model.setMinid(maxid);
            model.setMchid(mchid);
            model.setMaxcount(10);
            model.setUpflag(upflg);
            QueryMchSaleProductAsync req = new QueryMchSaleProductAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

    // 查询商家客户信息
    public boolean querycustomer(String key, int min, int count, OnHttpRequestListener onRequestResult) {
        // Searches customers of the session's own merchant by key text, starting from min with
        // count entries.
        boolean ret = false;
        if (Storage.getHandle().isHasLogin()) {
            QueryCustomerRequest model = new QueryCustomerRequest();
            model.setToken(Storage.getHandle().getLoginUser().getToken());
            model.setMchid(Storage.getHandle().getLoginUser().getUnitid());
            model.setPagecount(count);
            model.setQuerykey(key);
            model.setMinid(min);
            QueryCustomerAsync req = new QueryCustomerAsync(onRequestResult);
            req.execute(model);
            ret = true;
        }
        return ret;
    }

}
