/*
 * Gathers one merchant's payment-platform settings in a mutable bean: app and merchant
 * identifiers, keys, a certificate location and password, endpoint URLs, an access token with its
 * expiry, and the identity, bank, store, licence, contact and site fields of an onboarding
 * application together with its status and reasons. Each field is a private String or int with a
 * get/set pair that returns or stores the value unchanged; nothing is derived, validated or
 * defaulted beyond Java's null and 0. Unlike the two model classes beside it, it does not
 * implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.qn.ncp.qsy.bll.model;

/**
 * 商户微信配置 mch app parameter
 */
public class MchWeixinInfo {

    public String get_signqrcode() {
        return _signqrcode;
    }

    public void set_signqrcode(String _signqrcode) {
        this._signqrcode = _signqrcode;
    }

    private String _signqrcode;

    public String get_signdesc() {
        return _signdesc;
    }

    public void set_signdesc(String _signdesc) {
        this._signdesc = _signdesc;
    }

    private String _signdesc;
    /**
     * 账户类型 enterprise 对公 ， person 对私
     */
    private String _bank_account_type;

    /**
     * Any string is accepted; the two values named in the field comment are not enforced.
     */
    public String get_bank_account_type() {
        return _bank_account_type;
    }

    public void set_bank_account_type(String _bank_account_type) {
        this._bank_account_type = _bank_account_type;
    }

    /**
     * Distinct from _id below; the two ints are stored separately and neither setter touches the
     * other.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * 商户id
     */
    private int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
    /**
     * 商家微信小程序id
     */
    private String _wxappid;

    public String get_wxappid() {
        return _wxappid;
    }

    public void set_wxappid(String _wxappid) {
        this._wxappid = _wxappid;
    }

    /**
     * 微信商户id
     */
    private String _wxmchid;

    public String get_wxmchid() {
        return _wxmchid;
    }

    public void set_wxmchid(String _wxmchid) {
        this._wxmchid = _wxmchid;
    }
    /**
     * 商家的秘钥
     */
    private String _wxkey;

    /**
     * Held and returned verbatim with no masking; because toString is not overridden,
     * Object.toString prints only the class name and hash, not this value.
     */
    public String get_wxkey() {
        return _wxkey;
    }

    public void set_wxkey(String _wxkey) {
        this._wxkey = _wxkey;
    }
    /**
     * 商家小程序秘钥
     */
    private String _wxappsecret;

    public String get_wxappsecret() {
        return _wxappsecret;
    }

    public void set_wxappsecret(String _wxappsecret) {
        this._wxappsecret = _wxappsecret;
    }
    /**
     * 证书地址
     */
    private String _wxcertfile;

    /**
     * Only the path text is kept; the class never opens or checks the file.
     */
    public String get_wxcertfile() {
        return _wxcertfile;
    }

    public void set_wxcertfile(String _wxcertfile) {
        this._wxcertfile = _wxcertfile;
    }
    /**
     * 证书密码
     */
    private String _wxcertpass;

    /**
     * Kept verbatim like _wxkey; nothing here ties it to _wxcertfile.
     */
    public String get_wxcertpass() {
        return _wxcertpass;
    }

    public void set_wxcertpass(String _wxcertpass) {
        this._wxcertpass = _wxcertpass;
    }
    /**
     * 支付统一下单接口地址
     */
    private String  _wxapiurl;

    /**
     * Each endpoint is a per-instance field rather than a constant, so different records can carry
     * different URLs, and a null is returned as null.
     */
    public String get_wxapiurl() {
        return _wxapiurl;
    }

    public void set_wxapiurl(String _wxapiurl) {
        this._wxapiurl = _wxapiurl;
    }
    /**
     * 支付查询接口地址
     */
    private String  _wxpayqueryapiurl;

    public String get_wxpayqueryapiurl() {
        return _wxpayqueryapiurl;
    }

    public void set_wxpayqueryapiurl(String _wxpayqueryapiurl) {
        this._wxpayqueryapiurl = _wxpayqueryapiurl;
    }
    /**
     * 申请退款接口地址
     */
    private String  _wxrefundapiurl;

    public String get_wxrefundapiurl() {
        return _wxrefundapiurl;
    }

    public void set_wxrefundapiurl(String _wxrefundapiurl) {
        this._wxrefundapiurl = _wxrefundapiurl;
    }
    /**
     * 退款查询接口地址
     */
    private String _wxrefundqueryapiurl;

    public String get_wxrefundqueryapiurl() {
        return _wxrefundqueryapiurl;
    }

    public void set_wxrefundqueryapiurl(String _wxrefundqueryapiurl) {
        this._wxrefundqueryapiurl = _wxrefundqueryapiurl;
    }
    /**
     * 微信关闭订单接口地址
     */
    private String _wxcancelapiurl;

    public String get_wxcancelapiurl() {
        return _wxcancelapiurl;
    }

    public void set_wxcancelapiurl(String _wxcancelapiurl) {
        this._wxcancelapiurl = _wxcancelapiurl;
    }

    public String get_access_token() {
        return _access_token;
    }

    public void set_access_token(String _access_token) {
        this._access_token = _access_token;
    }

    /**
     * 调用接口的凭证
     */
    private String _access_token;

    /**
     * Held as a String, not a number, so any expiry arithmetic must parse it first; nothing here
     * compares it with the current time or clears _access_token.
     */
    public String get_expires_in() {
        return _expires_in;
    }

    public void set_expires_in(String _expires_in) {
        this._expires_in = _expires_in;
    }
    /**
     * 过期时间
     */
    private String _expires_in;

    public int get_enterpriseid() {
        return _enterpriseid;
    }

    public void set_enterpriseid(int _enterpriseid) {
        this._enterpriseid = _enterpriseid;
    }

    /**
     * 企业id
     */
    private int _enterpriseid;

    /**
     * 子商户号
     */
    private String _wxsubmchid;

    /**
     * Kept apart from _wxmchid; one record may hold both, and the class never chooses between
     * them.
     */
    public String get_wxsubmchid() {
        return _wxsubmchid;
    }

    public void set_wxsubmchid(String _wxsubmchid) {
        this._wxsubmchid = _wxsubmchid;
    }

    /**
     * A second key string separate from _wxkey; the class never picks one, so the caller decides
     * which one a request uses.
     */
    private String _wxkeyfws;

    public String get_wxkeyfws() {
        return _wxkeyfws;
    }

    public void set_wxkeyfws(String _wxkeyfws) {
        this._wxkeyfws = _wxkeyfws;
    }

    /**
     * _applyment_id and _business_code are separate strings; nothing here generates either or
     * keeps them in step.
     */
    public String get_applyment_id() {
        return _applyment_id;
    }

    public void set_applyment_id(String _applyment_id) {
        this._applyment_id = _applyment_id;
    }

    /**
     * 申请单id
     */
    private String _applyment_id;

    public String get_business_code() {
        return _business_code;
    }

    public void set_business_code(String _business_code) {
        this._business_code = _business_code;
    }

    /**
     * 商户申请单号
     * 业务申请编号，由商户定义的申请单号，用于提交申请接口请求参数。
     */
    private String _business_code;

    /**
     * _id_card_copy, _id_card_national, _store_entrance_pic and _indoor_pic each have a matching
     * *_img field declared further down; each pair holds independent Strings, so setting one side
     * leaves its partner as it was.
     */
    private String _id_card_copy;

    private String _id_card_national;

    private String _id_card_name;

    /**
     * Stored as String, which keeps leading zeros and digits beyond int range; no format or
     * checksum check is made.
     */
    private String _id_card_number;

    private String _id_card_valid_time;

    private String _account_name;

    private String _account_bank;

    private String _bank_address_code;

    private String _bank_name;

    /**
     * A String for the same reason as _id_card_number: leading zeros and long digit runs are kept
     * exactly.
     */
    private String _account_number;

    private String _store_name;

    private String _store_address_code;

    private String _store_street;

    private String _store_entrance_pic;

    private String _indoor_pic;

    private String _merchant_shortname;

    /**
     * Phone numbers are text, so a leading zero or plus sign is preserved as written.
     */
    private String _service_phone;

    private String _product_desc;

    /**
     * Kept as text rather than a number, so it is stored as written with no parsing or rounding.
     */
    private String _rate;

    private String _contact;

    private String _contact_phone;

    private String _contact_email;

    private String _id_card_copy_img;

    private String _id_card_national_img;

    private String _store_entrance_pic_img;

    private String _indoor_pic_img;

    public String get_id_card_copy() {
        return _id_card_copy;
    }

    public void set_id_card_copy(String _id_card_copy) {
        this._id_card_copy = _id_card_copy;
    }

    public String get_id_card_national() {
        return _id_card_national;
    }

    public void set_id_card_national(String _id_card_national) {
        this._id_card_national = _id_card_national;
    }

    public String get_id_card_name() {
        return _id_card_name;
    }

    public void set_id_card_name(String _id_card_name) {
        this._id_card_name = _id_card_name;
    }

    public String get_id_card_number() {
        return _id_card_number;
    }

    public void set_id_card_number(String _id_card_number) {
        this._id_card_number = _id_card_number;
    }

    public String get_id_card_valid_time() {
        return _id_card_valid_time;
    }

    public void set_id_card_valid_time(String _id_card_valid_time) {
        this._id_card_valid_time = _id_card_valid_time;
    }

    public String get_account_name() {
        return _account_name;
    }

    public void set_account_name(String _account_name) {
        this._account_name = _account_name;
    }

    public String get_account_bank() {
        return _account_bank;
    }

    public void set_account_bank(String _account_bank) {
        this._account_bank = _account_bank;
    }

    public String get_bank_address_code() {
        return _bank_address_code;
    }

    public void set_bank_address_code(String _bank_address_code) {
        this._bank_address_code = _bank_address_code;
    }

    public String get_bank_name() {
        return _bank_name;
    }

    public void set_bank_name(String _bank_name) {
        this._bank_name = _bank_name;
    }

    public String get_account_number() {
        return _account_number;
    }

    public void set_account_number(String _account_number) {
        this._account_number = _account_number;
    }

    public String get_store_name() {
        return _store_name;
    }

    public void set_store_name(String _store_name) {
        this._store_name = _store_name;
    }

    public String get_store_address_code() {
        return _store_address_code;
    }

    public void set_store_address_code(String _store_address_code) {
        this._store_address_code = _store_address_code;
    }

    public String get_store_street() {
        return _store_street;
    }

    public void set_store_street(String _store_street) {
        this._store_street = _store_street;
    }

    public String get_store_entrance_pic() {
        return _store_entrance_pic;
    }

    public void set_store_entrance_pic(String _store_entrance_pic) {
        this._store_entrance_pic = _store_entrance_pic;
    }

    public String get_indoor_pic() {
        return _indoor_pic;
    }

    public void set_indoor_pic(String _indoor_pic) {
        this._indoor_pic = _indoor_pic;
    }

    public String get_merchant_shortname() {
        return _merchant_shortname;
    }

    public void set_merchant_shortname(String _merchant_shortname) {
        this._merchant_shortname = _merchant_shortname;
    }

    public String get_service_phone() {
        return _service_phone;
    }

    public void set_service_phone(String _service_phone) {
        this._service_phone = _service_phone;
    }

    public String get_product_desc() {
        return _product_desc;
    }

    public void set_product_desc(String _product_desc) {
        this._product_desc = _product_desc;
    }

    public String get_rate() {
        return _rate;
    }

    public void set_rate(String _rate) {
        this._rate = _rate;
    }

    public String get_contact() {
        return _contact;
    }

    public void set_contact(String _contact) {
        this._contact = _contact;
    }

    public String get_contact_phone() {
        return _contact_phone;
    }

    public void set_contact_phone(String _contact_phone) {
        this._contact_phone = _contact_phone;
    }

    public String get_contact_email() {
        return _contact_email;
    }

    public void set_contact_email(String _contact_email) {
        this._contact_email = _contact_email;
    }

    public String get_id_card_copy_img() {
        return _id_card_copy_img;
    }

    public void set_id_card_copy_img(String _id_card_copy_img) {
        this._id_card_copy_img = _id_card_copy_img;
    }

    public String get_id_card_national_img() {
        return _id_card_national_img;
    }

    public void set_id_card_national_img(String _id_card_national_img) {
        this._id_card_national_img = _id_card_national_img;
    }

    public String get_store_entrance_pic_img() {
        return _store_entrance_pic_img;
    }

    public void set_store_entrance_pic_img(String _store_entrance_pic_img) {
        this._store_entrance_pic_img = _store_entrance_pic_img;
    }

    public String get_indoor_pic_img() {
        return _indoor_pic_img;
    }

    public void set_indoor_pic_img(String _indoor_pic_img) {
        this._indoor_pic_img = _indoor_pic_img;
    }
    /**
     * 平台证书序列号
     */
    private String _cert_sn;

    public String get_cert_sn() {
        return _cert_sn;
    }

    public void set_cert_sn(String _cert_sn) {
        this._cert_sn = _cert_sn;
    }

    /**
     * 当前版本
     */
    private String _version;

    /**
     * A String, so plain text comparison puts "10" before "9"; callers that order versions must
     * parse them.
     */
    public String get_version() {
        return _version;
    }

    public void set_version(String _version) {
        this._version = _version;
    }

    /**
     * Any string is accepted; nothing restricts it to known states or clears _reasons when it
     * changes.
     */
    private String _status_merchant;

    public String get_status_merchant() {
        return _status_merchant;
    }

    public void set_status_merchant(String _status_merchant) {
        this._status_merchant = _status_merchant;
    }

    /**
     * 审核错误时返回的错误信息
     */
    private String _reasons;

    public String get_reasons() {
        return _reasons;
    }

    public void set_reasons(String _reasons) {
        this._reasons = _reasons;
    }

    private String _organization_type;

    public String get_organization_type() {
        return _organization_type;
    }

    public void set_organization_type(String _organization_type) {
        this._organization_type = _organization_type;
    }

    /**
     * 营业执照/登记证书
     */
    private String _business_license_copy;

    public String get_business_license_copy() {
        return _business_license_copy;
    }

    public void set_business_license_copy(String _business_license_copy) {
        this._business_license_copy = _business_license_copy;
    }

    /**
     * Paired with _business_license_copy the same way the earlier *_img fields are; the two are
     * set and read independently.
     */
    private String _business_license_copy_img;

    public String get_business_license_copy_img() {
        return _business_license_copy_img;
    }

    public void set_business_license_copy_img(String _business_license_copy_img) {
        this._business_license_copy_img = _business_license_copy_img;
    }

    /**
     * 企业登记号
     */
    private String _business_license_number;

    public String get_business_license_number() {
        return _business_license_number;
    }

    public void set_business_license_number(String _business_license_number) {
        this._business_license_number = _business_license_number;
    }

    /**
     * 商户名称
     */
    private String _merchant_name;

    public String get_merchant_name() {
        return _merchant_name;
    }

    public void set_merchant_name(String _merchant_name) {
        this._merchant_name = _merchant_name;
    }

    /**
     * 注册地址
     */
    private String _company_address;

    public String get_company_address() {
        return _company_address;
    }

    public void set_company_address(String _company_address) {
        this._company_address = _company_address;
    }

    /**
     * 营业执照上的法定代表人姓名
     */
    private String _legal_person;

    public String get_legal_person() {
        return _legal_person;
    }

    public void set_legal_person(String _legal_person) {
        this._legal_person = _legal_person;
    }

    /**
     * 营业期限
     */
    private String _business_time;

    public String get_business_time() {
        return _business_time;
    }

    public void set_business_time(String _business_time) {
        this._business_time = _business_time;
    }

    /**
     * 商家类型
     STATE	内资 (英文：STATE)	USER_NATIONAL	个体户（英文：USER_NATIONAL）
     */
    private String _business_licence_type;

    /**
     * Values outside those listed in the field comment are accepted unchanged.
     */
    public String get_business_licence_type() {
        return _business_licence_type;
    }

    public void set_business_licence_type(String _business_licence_type) {
        this._business_licence_type = _business_licence_type;
    }

    /**
     * 组织机构代码
     */
    private String _organization_number;

    public String get_organization_number() {
        return _organization_number;
    }

    public void set_organization_number(String _organization_number) {
        this._organization_number = _organization_number;
    }

    /**
     * 组织机构代码有效期限 长期 或者0
     */
    private String _organization_time;

    public String get_organization_time() {
        return _organization_time;
    }

    public void set_organization_time(String _organization_time) {
        this._organization_time = _organization_time;
    }

    /**
     * 组织机构代码证电子版
     */
    private String _organization_copy;

    public String get_organization_copy() {
        return _organization_copy;
    }

    public void set_organization_copy(String _organization_copy) {
        this._organization_copy = _organization_copy;
    }

    /**
     * 组织机构代码证
     */
    private String _organization_copy_img;

    /**
     * Independent of _organization_copy; both are stored and returned unchanged.
     */
    public String get_organization_copy_img() {
        return _organization_copy_img;
    }

    public void set_organization_copy_img(String _organization_copy_img) {
        this._organization_copy_img = _organization_copy_img;
    }

    /**
     * Plain string; the mini-program, app and web fields below are not checked against it.
     */
    private String _business_scene;

    public String get_business_scene() {
        return _business_scene;
    }

    public void set_business_scene(String _business_scene) {
        this._business_scene = _business_scene;
    }

    /**
     * 小程序appid
     */
    private String _miniprogram_appid;

    public String get_miniprogram_appid() {
        return _miniprogram_appid;
    }

    public void set_miniprogram_appid(String _miniprogram_appid) {
        this._miniprogram_appid = _miniprogram_appid;
    }

    /**
     * appid
     */
    private String _app_appid;

    public String get_app_appid() {
        return _app_appid;
    }

    public void set_app_appid(String _app_appid) {
        this._app_appid = _app_appid;
    }

    /**
     * appurl
     */
    private String _app_download_url;

    public String get_app_download_url() {
        return _app_download_url;
    }

    public void set_app_download_url(String _app_download_url) {
        this._app_download_url = _app_download_url;
    }

    /**
     * weburl
     */
    private String _web_url;

    public String get_web_url() {
        return _web_url;
    }

    public void set_web_url(String _web_url) {
        this._web_url = _web_url;
    }

    /**
     * 网站授权函
     */
    private String _web_authoriation_letter;

    public String get_web_authoriation_letter() {
        return _web_authoriation_letter;
    }

    public void set_web_authoriation_letter(String _web_authoriation_letter) {
        this._web_authoriation_letter = _web_authoriation_letter;
    }

    /**
     * webapp
     */
    private String _web_appid;

    public String get_web_appid() {
        return _web_appid;
    }

    public void set_web_appid(String _web_appid) {
        this._web_appid = _web_appid;
    }

    /**
     * 经营范围
     */
    private String _business;

    public String get_business() {
        return _business;
    }

    public void set_business(String _business) {
        this._business = _business;
    }

    /**
     * 特殊资质
     */
    private String _qualifications;

    public String get_qualifications() {
        return _qualifications;
    }

    public void set_qualifications(String _qualifications) {
        this._qualifications = _qualifications;
    }

    /**
     * 特殊资质材料
     */
    private String _qualifications_copy;

    /**
     * Separate from _qualifications; neither is required or checked when the other is set.
     */
    public String get_qualifications_copy() {
        return _qualifications_copy;
    }

    public void set_qualifications_copy(String _qualifications_copy) {
        this._qualifications_copy = _qualifications_copy;
    }

}
