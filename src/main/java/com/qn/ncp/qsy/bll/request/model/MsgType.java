package com.qn.ncp.qsy.bll.request.model;

/**
 * Holder for the Temp code table. It has no members of its own.
 */
public class MsgType {

    /**
     * Each constant maps to one int code. Declaration order is not numeric order, so ordinal() is
     * never the code. LOGIN is declared late, yet its code is 1000.
     */
    public enum Temp {
        // 供应商应用申请
        QueryApplySaleMch(40010),
        ApplySaleMch(40011),
        ConfirmApplySaleMch(40012),
        BrCodeApply(50000),
        // 供应商 设置推荐产品
        SaleMchProductRoll(40013),
        SaleMchProductRollList(40014),
        ProductTagList(40015),
        ProductTagEdit(40016),
        EditMchProductTag(40017),//设置商品标签
        ProductGGList(40018),
        RollNewsList(40019),
        // 供应商 客户管理
        QueryUserList2(40020),//查询客户列表
        MchUserEdit(40021),//编辑客户信息
        MchPushFeeList(40022),//商家返佣账户明细
        QueryMchChargeFee(40023),//查询商家年费状态
        ChargeFee(40024),//给商家扣年费
        MchYjProductList(80019),//获取商家样机送店清单列表
        BackYJ(80025),//样机回库
        MchYjEdit(80020),//编辑样机送店清单
        CustomerYJ(80022),//给客户送样机
        CustomerRollList(80021),//查询客户样机送店清单列表
        SendPushFee(80024),//商家充值返佣
        SendCustomerRoll(80023),//商家预设客户返佣
        QueryGG(1201),//查询广告
        SMS(2001),//短信
        QueryPayStatus(3210),// 查询支付状态
        LOGIN(1000),// 登录
        PushMsg(2051), //推送消息
        QueryUnit(3004), // 查询企业信息
        QueryProduct(3100),                 //查询产品库
        /**
         * 31001 is a separate code from 3100 above, not a variant of it. The same holds for 33011
         * and 3300.
         */
        QueryProductHasSaleid(31001),                 //查询产品库
        EditMchCustomerInfo(80018), //修改商家渠道信息
        QueryProductSale(3150), //查询供应商所代理的产品
        SelectUpUnit(3005), // 选择上级品牌商
        SelectProductUnit(3007), // 选择产品的上级品牌商
        QueryProductClass(3152), // 查询产品分类
        QueryBrand(3153), // 查询品牌
        QuerySaleProductRoll(3160), // 查询宣传图片
        QueryEventProduct(3103), // 查询某一活动的参与产品
        QueryCustomMchProduct(3503), // 查询渠道参与的活动产品
        EditCustomMchProduct(3504), // 编辑渠道参与的活动产品
        QueryCDriverList(3505), //查询订单司机列表
        EditCDriver(3506),//修改订单司机信息
        EditCOrderStatus(3507),//编辑订单状态
        AddMchSaleProduct(3508),//录入供应商产品
        COrderRefund(3509),//渠道端订单的退款
        COrderChangeFee(3510),//修改订单金额和余额支付金额
        QueryCOrder(3501),//查询渠道所有订单
        QueryCustomerList(3502),//查询渠道所有客户
        QueryOrder(3200),                 //查询订单列表
        QueryGWC(3300),               //查询购物车列表
        QueryGWC2(33011),                 //查询购物车列表
        ConfirmBuy(3307),                 //购物车选中
        CreateOrderPay(3206),                 //提交支付
        OrderStatus(3207),                 //修改订单状态
        OrderSumQuery(4276),                 //查询分销订单，统计信息
        OrderPreparePay(3204),                 //准备支付
        AddGWC(3301),                 //添加购物车
        UploadLocation(2005),                 //上传司机地址
        RemoveGWC(3302),                 //移除购物车
        QueryDataDict(3154), // 查询数据字典
        QueryMchSale(3401), // 查询卖方状态
        AddWxMch(3404), // 申请微信子商户
        QueryWxMchApplyStatus(3405), // 查询微信子商户申请状态
        EditMchSale(3402), // 编辑卖方状态
        QueryWxMch(3403), // 查询微信子商户
        QueryDriverList(4400), //查询司机列表
        EditDriver(4401), //编辑司机消息
        QueryUserList(1002), // 查询子用户
        ModifyUser(1008), // 修改用户信息
        BindOpenid(1006), //绑定OpenID
        ModifyUnit(3006),           // 修改法人认证信息
        EditProduct(3101), // 修改产品库产品信息
        EditSaleProduct(3151), // 编辑已代理产品
        QuerySaleSum(3155), // 查询供应商统计信息
        MCHEditProductClass(3158), // 编辑产品分类
        UpLoadFile(7000), //文件上传
        RegUnitAndUser(1003); // 注册法人用户

        /**
         * Every code in the list is distinct. Nothing here enforces that, so check the list before
         * adding one.
         */
        private final int value;

        /**
         * Returns the code given to the constructor. Use this, not ordinal() or name().
         */
        public int getValue() {
            return value;
        }

        /**
         * Enum constructors are implicitly private, so codes can only come from the list above.
         */
        Temp(int temp) {
            this.value = temp;
        }
    }
}
