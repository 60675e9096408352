/*
 * Request bean that carries file content in the String filedata, together with its extname, a
 * compid, a token and the uptype switch.
 */
package com.qn.ncp.qsy.bll.request.model;

public class UploadFileRequest {
    private String  token;
    private int compid;
    /**
     * The content must already be text when it is set, since this field holds a String rather than
     * bytes, and this class enforces no size limit.
     */
    private String filedata;
    private String extname;
    /**
     * Any int is accepted here, not only the two listed values, and a request whose uptype is
     * never set reads 0.
     */
    private int uptype;  // 0 :正常上传   1  到微信服务器

    public int getUptype() {
        return uptype;
    }

    public void setUptype(int uptype) {
        this.uptype = uptype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtname() {
        return extname;
    }

    public void setExtname(String extname) {
        this.extname = extname;
    }

    public int getCompid() {
        return compid;
    }

    public void setCompid(int compid) {
        this.compid = compid;
    }

    public String getFiledata() {
        return filedata;
    }

    public void setFiledata(String filedata) {
        this.filedata = filedata;
    }
}
