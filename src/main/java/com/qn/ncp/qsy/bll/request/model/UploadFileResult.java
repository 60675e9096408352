/*
 * Reply that adds three strings, fullimgurl, mediaid and filepathname, to BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class UploadFileResult extends BaseResult {
    private String fullimgurl;
    /**
     * Each of the three fields is null until its setter runs, so a reply may fill some and leave
     * others unset, and readers should check each one.
     */
    private  String mediaid;
    private String filepathname;

    public String getFullimgurl() {
        return fullimgurl;
    }

    public void setFullimgurl(String fullimgurl) {
        this.fullimgurl = fullimgurl;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getFilepathname() {
        return filepathname;
    }

    public void setFilepathname(String filepathname) {
        this.filepathname = filepathname;
    }
}
