/*
 * BaseResult subtype with totalcount and a listdata of UserUnitInfo; unlike UserListResult, it has
 * no maxid.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;
import com.qn.ncp.qsy.bll.model.UserUnitInfo;
import java.util.List;

public class UserList2Result extends BaseResult {
    private int totalcount;
    private List<UserUnitInfo> listdata;

    public int getTotalcount() { return totalcount; }
    public List<UserUnitInfo> getListdata() { return listdata; }
}
