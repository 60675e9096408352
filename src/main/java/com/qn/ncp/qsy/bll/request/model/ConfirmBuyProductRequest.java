/*
 * Order confirmation body holding the list of items to buy and the token. The setter stores the
 * list reference, so later changes to that list show up in the request.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.BuyProductInfo;
import java.util.List;

public class ConfirmBuyProductRequest {
    private List<BuyProductInfo> datalist;
    private String token;

    public List<BuyProductInfo> getDatalist() { return datalist; }
    public void setDatalist(List<BuyProductInfo> datalist) { this.datalist = datalist; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
