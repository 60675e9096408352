/*
 * Holds one integer-and-text record for a merchant product (fees, counts, type and flag codes,
 * names, usage text and an image string) as a mutable bean whose private fields are each reached
 * through a plain get/set pair that stores or returns the value unchanged. Nothing is computed,
 * validated or defaulted beyond Java's 0, false and null. It implements Serializable, but _id is
 * transient, so a deserialized copy reads 0 there while id, the other integer identifier, keeps
 * its value.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 *mchroll model
 */
public class MchProductRollInfo   implements Serializable{

    /**
     * 是否被选中
     */
    private boolean isselected;

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    /**
     * Being transient, this is skipped by Java serialization and comes back as 0; it is
     * independent of id, and neither setter touches the other.
     */
    private   transient int _id;

    /**
     * facefee and rollfee are separate ints; the class never compares, combines or range-checks
     * them.
     */
    private int facefee;

    public int get_id() {
        return _id;
    }

    public void set_id(int id)
    {
        _id=id;
    }

    public int getFacefee() {
        return facefee;
    }

    public void setFacefee(int facefee) {
        this.facefee = facefee;
    }

    public String getProductrollname() {
        return productrollname;
    }

    public void setProductrollname(String productrollname) {
        this.productrollname = productrollname;
    }

    /**
     * Unlike _id, this identifier is serialized; a caller that needs a value to survive a round
     * trip must put it here.
     */
    private int id;

    private int mchid;

    private int mchproductid;

    private String productname;

    private int rolltype;

    /**
     * Kept as a bare int with no unit or conversion applied here; callers decide how to read it.
     */
    private int expiretime;

    /**
     * minnum and storenum are independent; nothing here checks storenum against minnum or rejects
     * negative values.
     */
    private int minnum;

    private int storenum;

    private int rollfee;

    private String productrollname;

    private String sendunitname;

    private String usedesc;

    private String rollimg;

    private int delflag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    public int getMchproductid() {
        return mchproductid;
    }

    public void setMchproductid(int mchproductid) {
        this.mchproductid = mchproductid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getRolltype() {
        return rolltype;
    }

    public void setRolltype(int rolltype) {
        this.rolltype = rolltype;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(int expiretime) {
        this.expiretime = expiretime;
    }

    public int getRollfee() {
        return rollfee;
    }

    public void setRollfee(int rollfee) {
        this.rollfee = rollfee;
    }

    public String getSendunitname() {
        return sendunitname;
    }

    public void setSendunitname(String sendunitname) {
        this.sendunitname = sendunitname;
    }

    public String getUsedesc() {
        return usedesc;
    }

    public void setUsedesc(String usedesc) {
        this.usedesc = usedesc;
    }

    public String getRollimg() {
        return rollimg;
    }

    public void setRollimg(String rollimg) {
        this.rollimg = rollimg;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getStorenum() {
        return storenum;
    }

    public void setStorenum(int storenum) {
        this.storenum = storenum;
    }
}
