/*
 * Read-only banner entry: image address, kind code, link and sale product id.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

// Home banner; isSpecialOffer holds a GGType value.
public class GGInfo implements Serializable {
    private String imgurl;
    /**
     * Despite the boolean-like name, this is an int: 1, 2 or 3 match GG_Url, GG_Product and
     * GG_Time.
     */
    private int isSpecialOffer;
    private String refurl;
    private int saleproductid;

    public String getImgurl() { return imgurl; }
    public int getIsSpecialOffer() { return isSpecialOffer; }
    public String getRefurl() { return refurl; }
    public int getSaleproductid() { return saleproductid; }
}
