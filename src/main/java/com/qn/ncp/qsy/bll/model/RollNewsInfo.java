/*
 * Read-only scrolling news entry with a title, a type as text and a web address.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class RollNewsInfo implements Serializable {
    private String ggtitle;
    private String newstype;
    private String httpurl;

    public String getGgtitle() { return ggtitle; }
    public String getNewstype() { return newstype; }
    public String getHttpurl() { return httpurl; }
}
