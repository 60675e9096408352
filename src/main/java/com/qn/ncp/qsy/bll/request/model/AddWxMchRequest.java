/*
 * Collects the data for one merchant setup request in a flat bean: token and ids, store details,
 * manager contact, identity document entries, bank account entries, and license and qualification
 * entries. Each field is private, with a getter and setter that assign and return it directly, and
 * there are no validation or cross-field checks. Several entries come in pairs, one name with an
 * img or mid suffix and one without, and the class never links the two.
 */
package com.qn.ncp.qsy.bll.request.model;

public class AddWxMchRequest {
    /**
     * id and mchid are ints, so an unset one reads as 0 and cannot be told apart from a real 0.
     */
    private int id;
    /**
     * Held as given; nothing here checks that it is set or non-empty.
     */
    private String token;
    private int mchid;

    private String storename;
    private String storeshortname;
    private String servicephone;
    /**
     * Street and address code are separate Strings, so setting one leaves the other null.
     */
    private String storestreet;
    private String storeaddresscode;
    /**
     * The rate is a String, so its format is whatever the caller supplies, and no parsing or range
     * check happens here.
     */
    private String feerate;
    private String productdesc;
    private String managername;
    private String managerphone;
    private String store_entrance_pic;//店铺形象照
    /**
     * The image field and the plain field share one label, yet each must be set on its own.
     */
    private String store_entrance_pic_img;//店铺形象照
    /**
     * indoor_pic and indoor_pic_img follow the same pair pattern and are set independently.
     */
    private String indoor_pic;
    private String indoor_pic_img;
    /**
     * Name and number are free text, and no length or format check is applied.
     */
    private String idcardname;
    private String idcardnumber;
    /**
     * idcardcopyimg and idcardcopy are separate fields, like id_card_national_img and
     * id_card_national below, so filling one of a pair leaves the other null.
     */
    private String idcardcopyimg;
    private String idcardcopy;
    private String id_card_national_img;
    private String id_card_national;
    /**
     * youxiaoqi is kept as an unparsed String.
     */
    private String youxiaoqi;

    private String accountbank;//开户银行
    /**
     * The bank fields are Strings, so an account code keeps any leading zeros or spaces the caller
     * supplies.
     */
    private String bankaddresscode;
    private String bankname;
    private String bankaccountname;
    private String bankaccountcode;

    /**
     * merchant_name and the fields after it use underscored names, unlike the run-together names
     * above, and their accessors mirror each name as written.
     */
    private String merchant_name;

    /**
     * subject_type and bank_account_type are Strings, so when unset they are null rather than a
     * numeric 0.
     */
    private String subject_type;
    private String license_copy;
    /**
     * license_copy_mid and qualifications_mid sit beside their base fields, with no check that a
     * pair is consistent.
     */
    private String license_copy_mid;
    private String license_number;
    private String qualifications;
    private String qualifications_mid;
    private String bank_account_type;



    /**
     * A getter returns the same reference last passed to its setter, since neither one copies or
     * transforms the value.
     */
    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public String getLicense_copy() {
        return license_copy;
    }

    public void setLicense_copy(String license_copy) {
        this.license_copy = license_copy;
    }

    public String getLicense_copy_mid() {
        return license_copy_mid;
    }

    public void setLicense_copy_mid(String license_copy_mid) {
        this.license_copy_mid = license_copy_mid;
    }

    public String getLicense_number() {
        return license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getQualifications_mid() {
        return qualifications_mid;
    }

    public void setQualifications_mid(String qualifications_mid) {
        this.qualifications_mid = qualifications_mid;
    }

    public String getBank_account_type() {
        return bank_account_type;
    }

    public void setBank_account_type(String bank_account_type) {
        this.bank_account_type = bank_account_type;
    }

    public int getId() {
        return id;
    }

    /**
     * Any int, including 0 or a negative one, is stored without checks.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMchid() {
        return mchid;
    }

    /**
     * Any int is accepted for mchid, with no check against id.
     */
    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getStoreshortname() {
        return storeshortname;
    }

    public void setStoreshortname(String storeshortname) {
        this.storeshortname = storeshortname;
    }

    public String getServicephone() {
        return servicephone;
    }

    public void setServicephone(String servicephone) {
        this.servicephone = servicephone;
    }

    public String getStoreaddresscode() {
        return storeaddresscode;
    }

    public void setStoreaddresscode(String storeaddresscode) {
        this.storeaddresscode = storeaddresscode;
    }

    public String getStorestreet() {
        return storestreet;
    }

    public void setStorestreet(String storestreet) {
        this.storestreet = storestreet;
    }

    public String getFeerate() {
        return feerate;
    }

    /**
     * Stores the rate text unchanged; for example, the text 0.60 keeps its trailing zero and is
     * not turned into a number.
     */
    public void setFeerate(String feerate) {
        this.feerate = feerate;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getManagerphone() {
        return managerphone;
    }

    public void setManagerphone(String managerphone) {
        this.managerphone = managerphone;
    }

    public String getStore_entrance_pic() {
        return store_entrance_pic;
    }

    public void setStore_entrance_pic(String store_entrance_pic) {
        this.store_entrance_pic = store_entrance_pic;
    }

    public String getStore_entrance_pic_img() {
        return store_entrance_pic_img;
    }

    public void setStore_entrance_pic_img(String store_entrance_pic_img) {
        this.store_entrance_pic_img = store_entrance_pic_img;
    }

    public String getIndoor_pic_img() {
        return indoor_pic_img;
    }

    public void setIndoor_pic_img(String indoor_pic_img) {
        this.indoor_pic_img = indoor_pic_img;
    }

    public String getIndoor_pic() {
        return indoor_pic;
    }

    public void setIndoor_pic(String indoor_pic) {
        this.indoor_pic = indoor_pic;
    }

    public String getIdcardname() {
        return idcardname;
    }

    public void setIdcardname(String idcardname) {
        this.idcardname = idcardname;
    }

    public String getIdcardnumber() {
        return idcardnumber;
    }

    public void setIdcardnumber(String idcardnumber) {
        this.idcardnumber = idcardnumber;
    }

    public String getIdcardcopyimg() {
        return idcardcopyimg;
    }

    public void setIdcardcopyimg(String idcardcopyimg) {
        this.idcardcopyimg = idcardcopyimg;
    }

    public String getIdcardcopy() {
        return idcardcopy;
    }

    public void setIdcardcopy(String idcardcopy) {
        this.idcardcopy = idcardcopy;
    }

    public String getId_card_national_img() {
        return id_card_national_img;
    }

    public void setId_card_national_img(String id_card_national_img) {
        this.id_card_national_img = id_card_national_img;
    }

    public String getId_card_national() {
        return id_card_national;
    }

    public void setId_card_national(String id_card_national) {
        this.id_card_national = id_card_national;
    }

    public String getYouxiaoqi() {
        return youxiaoqi;
    }

    public void setYouxiaoqi(String youxiaoqi) {
        this.youxiaoqi = youxiaoqi;
    }

    public String getAccountbank() {
        return accountbank;
    }

    public void setAccountbank(String accountbank) {
        this.accountbank = accountbank;
    }

    public String getBankaddresscode() {
        return bankaddresscode;
    }

    public void setBankaddresscode(String bankaddresscode) {
        this.bankaddresscode = bankaddresscode;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankaccountname() {
        return bankaccountname;
    }

    public void setBankaccountname(String bankaccountname) {
        this.bankaccountname = bankaccountname;
    }

    public String getBankaccountcode() {
        return bankaccountcode;
    }

    public void setBankaccountcode(String bankaccountcode) {
        this.bankaccountcode = bankaccountcode;
    }
}
