/*
 * Read-only ad entry with a title and three optional targets (image, video and web address); any
 * target missing from the data stays null.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class ProductGGInfo implements Serializable {
    private String ggtitle;
    private String imgurl;
    private String videourl;
    private String httpurl;

    public String getGgtitle() { return ggtitle; }
    public String getImgurl() { return imgurl; }
    public String getVideourl() { return videourl; }
    public String getHttpurl() { return httpurl; }
}
