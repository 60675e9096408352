/*
 * Brand entry whose id, name and image are read-only; only the selection flag can change.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class BrandInfo implements Serializable {
    private int _id;
    private String _brandname;
    /**
     * Starts false; setIsselect marks the brand as picked.
     */
    private boolean isselect;
    private String _brandimg;

    public int get_id() { return _id; }
    public String get_brandname() { return _brandname; }
    public boolean isselect() { return isselect; }
    public void setIsselect(boolean isselect) { this.isselect = isselect; }
    public String get_brandimg() { return _brandimg; }
}
