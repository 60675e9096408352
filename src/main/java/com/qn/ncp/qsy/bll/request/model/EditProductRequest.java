/*
 * Product edit body holding a ProductInfo model, the token and an int edittype action code. The
 * model is stored by reference, not copied.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.ProductInfo;

public class EditProductRequest {
    private ProductInfo model;
    private String token;
    private int edittype;

    public ProductInfo getModel() { return model; }
    public void setModel(ProductInfo model) { this.model = model; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getEdittype() { return edittype; }
    public void setEdittype(int edittype) { this.edittype = edittype; }
}
