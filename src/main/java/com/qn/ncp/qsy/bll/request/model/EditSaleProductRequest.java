/*
 * Sale product edit body holding a ProductSaleInfo model, the token and an int edittype code. The
 * model is kept by reference, so later edits to it show up here.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.ProductSaleInfo;

public class EditSaleProductRequest {
    private ProductSaleInfo model;
    private String token;
    private int edittype;

    public ProductSaleInfo getModel() { return model; }
    public void setModel(ProductSaleInfo model) { this.model = model; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getEdittype() { return edittype; }
    public void setEdittype(int edittype) { this.edittype = edittype; }
}
