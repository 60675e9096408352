/*
 * Request body pairing a sale product id with a selling merchant id and the session token. All
 * three are plain settable fields with no checks, and the ints default to 0.
 */
package com.qn.ncp.qsy.bll.request.model;

public class AddMchSaleProductRequest {
    private int saleproductid;
    private String token;
    private int salemchid;

    public int getSaleproductid() { return saleproductid; }
    public void setSaleproductid(int saleproductid) { this.saleproductid = saleproductid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getSalemchid() { return salemchid; }
    public void setSalemchid(int salemchid) { this.salemchid = salemchid; }
}
