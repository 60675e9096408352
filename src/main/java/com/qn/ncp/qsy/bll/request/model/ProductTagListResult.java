/*
 * BaseResult subtype holding a totalcount and a listdata of ProductTagInfo; with getters only,
 * listdata stays null unless it is filled through reflection.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.ProductTagInfo;
import java.util.List;

public class ProductTagListResult extends BaseResult {
    private int totalcount;
    private List<ProductTagInfo> listdata;

    public int getTotalcount() { return totalcount; }
    public List<ProductTagInfo> getListdata() { return listdata; }
}
