/*
 * Read-write record of a deposit product with a getter and setter for each of its fourteen fields,
 * so it can be filled from data and edited in place. With Java defaults, a record built without
 * any setter calls has delflag 0, yjfee 0, storenum 0 and minnum 0, and its strings are null.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

// Deposit (押金) product of a merchant; delflag 0 = listed, 1 = taken down; yjfee in fen.
public class MchYJProductInfo implements Serializable {
    /**
     * Stays 0 until set.
     */
    private int id;
    /**
     * The default 0 reads as listed, so a fresh record counts as listed.
     */
    private int delflag;
    private String productname;
    private String productdesc;
    private String unitdesc;
    /**
     * Integer fen keeps amounts exact; for example 3000 is 30.00 yuan.
     */
    private int yjfee;
    private String logimg;
    private String typename;
    private int mchid;
    /**
     * Three fixed image slots rather than a list; an unused slot stays null.
     */
    private String img1;
    private String img2;
    private String img3;
    /**
     * storenum and minnum are plain ints with no range check, so negative values pass through
     * unchanged.
     */
    private int storenum;
    private int minnum;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getDelflag() { return delflag; }
    public void setDelflag(int delflag) { this.delflag = delflag; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getProductdesc() { return productdesc; }
    public void setProductdesc(String productdesc) { this.productdesc = productdesc; }
    public String getUnitdesc() { return unitdesc; }
    public void setUnitdesc(String unitdesc) { this.unitdesc = unitdesc; }
    public int getYjfee() { return yjfee; }
    public void setYjfee(int yjfee) { this.yjfee = yjfee; }
    public String getLogimg() { return logimg; }
    public void setLogimg(String logimg) { this.logimg = logimg; }
    public String getTypename() { return typename; }
    public void setTypename(String typename) { this.typename = typename; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
    public String getImg1() { return img1; }
    public void setImg1(String img1) { this.img1 = img1; }
    public String getImg2() { return img2; }
    public void setImg2(String img2) { this.img2 = img2; }
    public String getImg3() { return img3; }
    public void setImg3(String img3) { this.img3 = img3; }
    public int getStorenum() { return storenum; }
    public void setStorenum(int storenum) { this.storenum = storenum; }
    public int getMinnum() { return minnum; }
    public void setMinnum(int minnum) { this.minnum = minnum; }
}
