package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * Uses the default field-by-field serialized form. No serialVersionUID is declared, so the runtime
 * derives one from the class shape. Adding, removing or retyping a member changes it, and streams
 * written before that change then fail to read.
 */
public class Sale2mchInfo implements Serializable
{
	private int _id;
	private int _salecompid;
	private String _compname;
	private int _comptype;
	private String _compurl;
	private String _complogo;
	private String _compimg1;
	private String _compphone;
	private String _compaddr;
	private int _mchid;	
	private String _compdesc;
	/**
	 * Any int is taken without a check. An unset status reads 0, the same as one set to 0.
	 */
	private int _applystatus;
	private String _applyname;
	private String _checkname;
	private String _applydesc;
	private String _checkdesc;
	/**
	 * Stored as given, with no parsing. Nothing keeps _checktime after _applytime.
	 */
	private String _applytime;
	private String _checktime;
	private String _beizhu;
	/**
	 * This field is transient, so serialization skips it and it comes back as 0, while _id
	 * survives. getId/setId use this field and get_id/set_id use _id, and setting one never
	 * changes the other. Example: after set_id(5) and setId(9), a serialize and read-back gives
	 * get_id() 5 and getId() 0.
	 */
	private transient int id;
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
	 * @return the _id
	 */
	public int get_id()
	{
		return _id;
	}
	/**
	 * @param _id the _id to set
	 */
	public void set_id(int _id)
	{
		this._id = _id;
	}
	/**
	 * @return the _salecompid
	 */
	public int get_salecompid()
	{
		return _salecompid;
	}
	/**
	 * @param _salecompid the _salecompid to set
	 */
	public void set_salecompid(int _salecompid)
	{
		this._salecompid = _salecompid;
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
	 * @return the _compurl
	 */
	public String get_compurl()
	{
		return _compurl;
	}
	/**
	 * @param _compurl the _compurl to set
	 */
	public void set_compurl(String _compurl)
	{
		this._compurl = _compurl;
	}
	/**
	 * @return the _complogo
	 */
	public String get_complogo()
	{
		return _complogo;
	}
	/**
	 * @param _complogo the _complogo to set
	 */
	public void set_complogo(String _complogo)
	{
		this._complogo = _complogo;
	}
	/**
	 * @return the _compimg1
	 */
	public String get_compimg1()
	{
		return _compimg1;
	}
	/**
	 * @param _compimg1 the _compimg1 to set
	 */
	public void set_compimg1(String _compimg1)
	{
		this._compimg1 = _compimg1;
	}
	/**
	 * @return the _compphone
	 */
	public String get_compphone()
	{
		return _compphone;
	}
	/**
	 * @param _compphone the _compphone to set
	 */
	public void set_compphone(String _compphone)
	{
		this._compphone = _compphone;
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
	 * @return the _mchid
	 */
	public int get_mchid()
	{
		return _mchid;
	}
	/**
	 * @param _mchid the _mchid to set
	 */
	public void set_mchid(int _mchid)
	{
		this._mchid = _mchid;
	}
	/**
	 * @return the _compdesc
	 */
	public String get_compdesc()
	{
		return _compdesc;
	}
	/**
	 * @param _compdesc the _compdesc to set
	 */
	public void set_compdesc(String _compdesc)
	{
		this._compdesc = _compdesc;
	}
	/**
	 * @return the _applystatus
	 */
	public int get_applystatus()
	{
		return _applystatus;
	}
	/**
	 * @param _applystatus the _applystatus to set
	 */
	public void set_applystatus(int _applystatus)
	{
		this._applystatus = _applystatus;
	}
	/**
	 * @return the _applyname
	 */
	public String get_applyname()
	{
		return _applyname;
	}
	/**
	 * @param _applyname the _applyname to set
	 */
	public void set_applyname(String _applyname)
	{
		this._applyname = _applyname;
	}
	/**
	 * @return the _checkname
	 */
	public String get_checkname()
	{
		return _checkname;
	}
	/**
	 * @param _checkname the _checkname to set
	 */
	public void set_checkname(String _checkname)
	{
		this._checkname = _checkname;
	}
	/**
	 * @return the _applydesc
	 */
	public String get_applydesc()
	{
		return _applydesc;
	}
	/**
	 * @param _applydesc the _applydesc to set
	 */
	public void set_applydesc(String _applydesc)
	{
		this._applydesc = _applydesc;
	}
	/**
	 * @return the _checkdesc
	 */
	public String get_checkdesc()
	{
		return _checkdesc;
	}
	/**
	 * @param _checkdesc the _checkdesc to set
	 */
	public void set_checkdesc(String _checkdesc)
	{
		this._checkdesc = _checkdesc;
	}
	/**
	 * @return the _applytime
	 */
	public String get_applytime()
	{
		return _applytime;
	}
	/**
	 * @param _applytime the _applytime to set
	 */
	public void set_applytime(String _applytime)
	{
		this._applytime = _applytime;
	}
	/**
	 * @return the _checktime
	 */
	public String get_checktime()
	{
		return _checktime;
	}
	/**
	 * @param _checktime the _checktime to set
	 */
	public void set_checktime(String _checktime)
	{
		this._checktime = _checktime;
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
}
