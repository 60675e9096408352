/*
 * Holds a dictvalue, a dicttype, a token and a maxid/pagecount paging pair; it pages by maxid
 * rather than the minid used in most requests in this package.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryDataDictRequest {
    private int dictvalue; // *整数，数据值
    private String dicttype; // *字符串，数据类型
    private String token; // * 字符串，用户登录成功后获取的TOKEN
    private int maxid; // * 整数，已获取最大ID
    private int pagecount; // * 整数，一次获取数据总量，所有记录分页获取；

    /**
     * Getters and setters store and return values unchanged; unset ints read as 0 and unset
     * strings as null.
     */
    public int getDictvalue() {
        return dictvalue;
    }

    public void setDictvalue(int dictvalue) {
        this.dictvalue = dictvalue;
    }


    public String getDicttype() {
        return dicttype;
    }

    public void setDicttype(String dicttype) {
        this.dicttype = dicttype;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMaxid() {
        return maxid;
    }

    public void setMaxid(int maxid) {
        this.maxid = maxid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

}
