package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * Uses the default serialized form with no serialVersionUID, so changing its members changes the
 * derived stream version. No field is transient, so _pass and _walletfee are written along with
 * the rest whenever the object is serialized.
 */
public class UserUnitInfo implements Serializable
{
	private int id;
	private String _username;
	private String _phone;
	private String _loginname;
	/**
	 * Stored and returned exactly as set. This class applies no transformation to it.
	 */
	private String _pass;
	private String _headicon;
	private String _addr;
	private String _email;
	private String _compname;
	private int _comptype;
	private String _compaddr;
	/**
	 * A whole-number int with no bound. Negative values are accepted, and an unset wallet reads 0.
	 */
	private int _walletfee;
	/**
	 * _upmchid, _userunitid, _userid and _compid are separate ints. None is derived from another
	 * here, and each reads 0 until set.
	 */
	private int _upmchid;
	private int _userunitid;
	private int _userid;
	private String _beizhu;
	private int _compid;
	
	private String _rolecode;
	private String _rolename;
	
	/**
	 * Held as an unparsed string, as in UnitInfo. Numeric use needs parsing by the caller.
	 */
	private String _lon;
	
	private String _lat;
	
	/**
	 * Held as a raw string. Nothing here parses it or compares it with the current time.
	 */
	private String _expireddate;
	
	/**
	 * Defaults to false. Its reader is isselect() and its writer is setIsselect(). Code that looks
	 * accessors up by name must use these spellings.
	 */
	private boolean isselect;
	/**
	 * @return the _expireddate
	 */
	public String get_expireddate()
	{
		return _expireddate;
	}
	/**
	 * @param _expireddate the _expireddate to set
	 */
	public void set_expireddate(String _expireddate)
	{
		this._expireddate = _expireddate;
	}
	/**
	 * @return the _lon
	 */
	public String get_lon()
	{
		return _lon;
	}
	/**
	 * @param _lon the _lon to set
	 */
	public void set_lon(String _lon)
	{
		this._lon = _lon;
	}
	/**
	 * @return the _lat
	 */
	public String get_lat()
	{
		return _lat;
	}
	/**
	 * @param _lat the _lat to set
	 */
	public void set_lat(String _lat)
	{
		this._lat = _lat;
	}
	/**
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id)
	{
		this.id = id;
	}
	/**
	 * @return the isselect
	 */
	public boolean isselect()
	{
		return isselect;
	}
	/**
	 * @param isselect the isselect to set
	 */
	public void setIsselect(boolean isselect)
	{
		this.isselect = isselect;
	}
	/**
	 * @return the _username
	 */
	public String get_username()
	{
		return _username;
	}
	/**
	 * @param _username the _username to set
	 */
	public void set_username(String _username)
	{
		this._username = _username;
	}
	/**
	 * @return the _phone
	 */
	public String get_phone()
	{
		return _phone;
	}
	/**
	 * @param _phone the _phone to set
	 */
	public void set_phone(String _phone)
	{
		this._phone = _phone;
	}
	/**
	 * @return the _loginname
	 */
	public String get_loginname()
	{
		return _loginname;
	}
	/**
	 * @param _loginname the _loginname to set
	 */
	public void set_loginname(String _loginname)
	{
		this._loginname = _loginname;
	}
	/**
	 * @return the _pass
	 */
	public String get_pass()
	{
		return _pass;
	}
	/**
	 * @param _pass the _pass to set
	 */
	public void set_pass(String _pass)
	{
		this._pass = _pass;
	}
	/**
	 * @return the _headicon
	 */
	public String get_headicon()
	{
		return _headicon;
	}
	/**
	 * @param _headicon the _headicon to set
	 */
	public void set_headicon(String _headicon)
	{
		this._headicon = _headicon;
	}
	/**
	 * @return the _addr
	 */
	public String get_addr()
	{
		return _addr;
	}
	/**
	 * @param _addr the _addr to set
	 */
	public void set_addr(String _addr)
	{
		this._addr = _addr;
	}
	/**
	 * @return the _email
	 */
	public String get_email()
	{
		return _email;
	}
	/**
	 * @param _email the _email to set
	 */
	public void set_email(String _email)
	{
		this._email = _email;
	}
	/**
	 * @return the _compname
	 */
	public String get_compname()
	{
		return _compname;
	}
	/**
	 * @param _compname the _compname to set
	 */
	public void set_compname(String _compname)
	{
		this._compname = _compname;
	}
	/**
	 * @return the _comptype
	 */
	public int get_comptype()
	{
		return _comptype;
	}
	/**
	 * @param _comptype the _comptype to set
	 */
	public void set_comptype(int _comptype)
	{
		this._comptype = _comptype;
	}
	/**
	 * @return the _compaddr
	 */
	public String get_compaddr()
	{
		return _compaddr;
	}
	/**
	 * @param _compaddr the _compaddr to set
	 */
	public void set_compaddr(String _compaddr)
	{
		this._compaddr = _compaddr;
	}
	/**
	 * @return the _walletfee
	 */
	public int get_walletfee()
	{
		return _walletfee;
	}
	/**
	 * @param _walletfee the _walletfee to set
	 */
	public void set_walletfee(int _walletfee)
	{
		this._walletfee = _walletfee;
	}
	/**
	 * @return the _upmchid
	 */
	public int get_upmchid()
	{
		return _upmchid;
	}
	/**
	 * @param _upmchid the _upmchid to set
	 */
	public void set_upmchid(int _upmchid)
	{
		this._upmchid = _upmchid;
	}
	/**
	 * @return the _userunitid
	 */
	public int get_userunitid()
	{
		return _userunitid;
	}
	/**
	 * @param _userunitid the _userunitid to set
	 */
	public void set_userunitid(int _userunitid)
	{
		this._userunitid = _userunitid;
	}
	/**
	 * @return the _userid
	 */
	public int get_userid()
	{
		return _userid;
	}
	/**
	 * @param _userid the _userid to set
	 */
	public void set_userid(int _userid)
	{
		this._userid = _userid;
	}
	/**
	 * @return the _beizhu
	 */
	public String get_beizhu()
	{
		return _beizhu;
	}
	/**
	 * @param _beizhu the _beizhu to set
	 */
	public void set_beizhu(String _beizhu)
	{
		this._beizhu = _beizhu;
	}
	/**
	 * @return the _compid
	 */
	public int get_compid()
	{
		return _compid;
	}
	/**
	 * @param _compid the _compid to set
	 */
	public void set_compid(int _compid)
	{
		this._compid = _compid;
	}
	/**
	 * @return the _rolecode
	 */
	public String get_rolecode()
	{
		return _rolecode;
	}
	/**
	 * @param _rolecode the _rolecode to set
	 */
	public void set_rolecode(String _rolecode)
	{
		this._rolecode = _rolecode;
	}
	/**
	 * @return the _rolename
	 */
	public String get_rolename()
	{
		return _rolename;
	}
	/**
	 * @param _rolename the _rolename to set
	 */
	public void set_rolename(String _rolename)
	{
		this._rolename = _rolename;
	}
	
	
}
