/*
 * Request to create, rename or delete one of a merchant's product categories, chosen by edittype.
 * pid names the category, mchid the merchant and classname the name.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 修改商家商品分类目录
 */

public class EditProductclassRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    public int getEdittype() {
        return edittype;
    }
    public void setEdittype(int edittype) {
        this.edittype = edittype;
    }
    public int getPid() {
        return pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }
    public int getMchid() {
        return mchid;
    }
    public void setMchid(int mchid) {
        this.mchid = mchid;
    }
    public String getClassname() {
        return classname;
    }
    public void setClassname(String classname) {
        this.classname = classname;
    }
    private int edittype; //0:新建，1:修改，2:删除。(推荐新建)
    private int pid; //分类ID
    private int mchid; //商家ID
    /**
     * Null unless set, like every String field here. Ints default to 0, so an unset edittype means
     * create.
     */
    private String classname; //分类名称
}
