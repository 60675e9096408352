/*
 * BaseResult subtype with totalcount, maxid and a listdata of UserUnitInfo; it is UserList2Result
 * with maxid added.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import java.util.List;

public class UserListResult extends BaseResult {
    private int totalcount;
    private List<UserUnitInfo> listdata;
    private int maxid;

    public int getTotalcount() { return totalcount; }
    public List<UserUnitInfo> getListdata() { return listdata; }
    public int getMaxid() { return maxid; }
}
