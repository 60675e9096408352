/*
 * Holds one driver's account as a serializable bean: names, login name, password, business and
 * region each as an id and a name, phone, openid and a delete flag. Every accessor only stores or
 * returns its field. Each id and its matching name are set separately, so nothing here keeps
 * _regionname in step with _regionid or _businessname with _businessid.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class DriverInfo implements Serializable{
	private int _id;
	private String _names;
	private String _loginname;
	/**
	 * _pwd is kept exactly as the given string; this class neither transforms nor checks it.
	 */
	private String _pwd;
	private int _businessid;
	private String _businessname;
	private int _regionid;             // 所属区域编号
	private String _regionname;        // 所属区域名称
	private String _tel;
    private String _openid;
    /**
     * Only 0 and 1 are described, but set_del stores any int, and a new instance starts at 0.
     */
    private int _del;               // 是否删除(0-未删除 1-已删除)

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String get_names() {
		return _names;
	}
	public void set_names(String _names) {
		this._names = _names;
	}
	public String get_loginname() {
		return _loginname;
	}
	public void set_loginname(String _loginname) {
		this._loginname = _loginname;
	}
	public String get_pwd() {
		return _pwd;
	}
	public void set_pwd(String _pwd) {
		this._pwd = _pwd;
	}
	public int get_businessid() {
		return _businessid;
	}
	public void set_businessid(int _businessid) {
		this._businessid = _businessid;
	}
	public String get_businessname() {
		return _businessname;
	}
	public void set_businessname(String _businessname) {
		this._businessname = _businessname;
	}
	public int get_regionid() {
		return _regionid;
	}
	public void set_regionid(int _regionid) {
		this._regionid = _regionid;
	}
	public String get_regionname() {
		return _regionname;
	}
	public void set_regionname(String _regionname) {
		this._regionname = _regionname;
	}
	public String get_tel() {
		return _tel;
	}
	public void set_tel(String _tel) {
		this._tel = _tel;
	}

    public String get_openid() {
        return _openid;
    }

    public void set_openid(String _openid) {
        this._openid = _openid;
    }

    public int get_del() {
        return _del;
    }

    public void set_del(int _del) {
        this._del = _del;
    }
}
