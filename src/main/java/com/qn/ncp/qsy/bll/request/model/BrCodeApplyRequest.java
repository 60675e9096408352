/*
 * Application form of ten String fields with getters and setters and no validation at this level.
 * It carries the product name, brand, provider, code, price, descriptions, notes and the session
 * token.
 */
package com.qn.ncp.qsy.bll.request.model;

public class BrCodeApplyRequest {
    /**
     * Price is text, unlike the int fen amounts in other models, so its format is whatever the
     * caller puts in.
     */
    private String price;
    private String desc;
    private String beizhu;
    private String descurl;
    private String token;
    private String biaozhun;
    private String brand;
    private String brcode;
    private String productname;
    /**
     * Every field starts null, so any field the caller skips is null in the request.
     */
    private String provider;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getBeizhu() { return beizhu; }
    public void setBeizhu(String beizhu) { this.beizhu = beizhu; }
    public String getDescurl() { return descurl; }
    public void setDescurl(String descurl) { this.descurl = descurl; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBiaozhun() { return biaozhun; }
    public void setBiaozhun(String biaozhun) { this.biaozhun = biaozhun; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getBrcode() { return brcode; }
    public void setBrcode(String brcode) { this.brcode = brcode; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
}
