/*
 * Wraps one ProductTagInfo in data, together with an opttype and the token; data stays null until
 * setData is called, and opttype is an unchecked int.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.ProductTagInfo;

public class ProductTagEditRequest {
    private ProductTagInfo data;
    private int opttype;
    private String token;

    public ProductTagInfo getData() { return data; }
    public void setData(ProductTagInfo data) { this.data = data; }
    public int getOpttype() { return opttype; }
    public void setOpttype(int opttype) { this.opttype = opttype; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
