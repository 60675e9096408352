package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * Uses the default serialized form with no serialVersionUID, so the runtime derives the version
 * from the class shape. Any change to its members makes older streams unreadable. No field is
 * transient, so _bankcardcode and the selection flag are written along with the rest.
 */
public class UnitInfo implements Serializable
{
	/**
	 * Both id and _id are stored and serialized here, unlike Sale2mchInfo, where id is transient.
	 * getId/setId and get_id/set_id touch different fields and never sync.
	 */
	private int id;
	private int _id;
	private String _compname;
	private int _comptype;
	private String _addr;
	private String _contact;
	private String _phone;
	/**
	 * _mchid is a String here, while _upmchid is an int and Sale2mchInfo keeps its _mchid as an
	 * int. Any conversion between them is left to callers.
	 */
	private String _mchid;	
	private String _bankcardcode;
	private int _salecompid;
	private String _logoimg;
	private String _img1;
	private String _wxmchid;
	private String _zfbmchid;	
	private int _managerid;
	private String _username;
	private String _sendaddr1;
	private String _compdesc;
	private String _compurl;
	private int _upmchid;
	private String _upmchname;
	private String _salecompname;
	/**
	 * Any int is taken. No sum is computed in this class; the value is whatever a caller set.
	 */
	private int _unitsumfee;
	
	/**
	 * A flag kept as an int, not a boolean. Any value is accepted, and an unset field reads 0. The
	 * same holds for _isclosed.
	 */
	private int _isplatformmch;
	
	/**
	 * Coordinates are held as strings with no parsing or range check. Numeric use needs the caller
	 * to parse them and handle null or bad text.
	 */
	private String _lat;
	
	private String _lon;
	
	/**
	 * Both prices are whole-number ints with no check. An unset price reads 0.
	 */
	private int _distributionprice;
	
	private int _initialdeliveryprice;
	
	private String _range;
	
	
	/**
	 * Defaults to false. Its reader is isselected() and its writer is setIsselected(). Code that
	 * finds accessors by name must use these exact spellings.
	 */
	private boolean isselected;
	
	private String _descimg1;
	
	private String _descimg2;
	
	private String _descimg3;
	
	private int _isclosed;
	
	/**
	 * _timeframe and _range are free strings. No format is parsed or checked here.
	 */
	private String _timeframe;
	
	
	/**
	 * @return the _timeframe
	 */
	public String get_timeframe()
	{
		return _timeframe;
	}
	/**
	 * @param _timeframe the _timeframe to set
	 */
	public void set_timeframe(String _timeframe)
	{
		this._timeframe = _timeframe;
	}
	/**
	 * @return the _isclosed
	 */
	public int get_isclosed()
	{
		return _isclosed;
	}
	/**
	 * @param _isclosed the _isclosed to set
	 */
	public void set_isclosed(int _isclosed)
	{
		this._isclosed = _isclosed;
	}
	/**
	 * @return the _descimg1
	 */
	public String get_descimg1()
	{
		return _descimg1;
	}
	/**
	 * @param _descimg1 the _descimg1 to set
	 */
	public void set_descimg1(String _descimg1)
	{
		this._descimg1 = _descimg1;
	}
	/**
	 * @return the _descimg2
	 */
	public String get_descimg2()
	{
		return _descimg2;
	}
	/**
	 * @param _descimg2 the _descimg2 to set
	 */
	public void set_descimg2(String _descimg2)
	{
		this._descimg2 = _descimg2;
	}
	/**
	 * @return the _descimg3
	 */
	public String get_descimg3()
	{
		return _descimg3;
	}
	/**
	 * @param _descimg3 the _descimg3 to set
	 */
	public void set_descimg3(String _descimg3)
	{
		this._descimg3 = _descimg3;
	}
	/**
	 * @return the _distributionprice
	 */
	public int get_distributionprice()
	{
		return _distributionprice;
	}
	/**
	 * @param _distributionprice the _distributionprice to set
	 */
	public void set_distributionprice(int _distributionprice)
	{
		this._distributionprice = _distributionprice;
	}
	/**
	 * @return the _initialdeliveryprice
	 */
	public int get_initialdeliveryprice()
	{
		return _initialdeliveryprice;
	}
	/**
	 * @param _initialdeliveryprice the _initialdeliveryprice to set
	 */
	public void set_initialdeliveryprice(int _initialdeliveryprice)
	{
		this._initialdeliveryprice = _initialdeliveryprice;
	}
	/**
	 * @return the _range
	 */
	public String get_range()
	{
		return _range;
	}
	/**
	 * @param _range the _range to set
	 */
	public void set_range(String _range)
	{
		this._range = _range;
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
	 * @return the isselected
	 */
	public boolean isselected()
	{
		return isselected;
	}
	/**
	 * @param isselected the isselected to set
	 */
	public void setIsselected(boolean isselected)
	{
		this.isselected = isselected;
	}
	/**
	 * @return the _isplatformmch
	 */
	public int get_isplatformmch()
	{
		return _isplatformmch;
	}
	/**
	 * @param _isplatformmch the _isplatformmch to set
	 */
	public void set_isplatformmch(int _isplatformmch)
	{
		this._isplatformmch = _isplatformmch;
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
	 * @return the _unitsumfee
	 */
	public int get_unitsumfee()
	{
		return _unitsumfee;
	}
	/**
	 * @param _unitsumfee the _unitsumfee to set
	 */
	public void set_unitsumfee(int _unitsumfee)
	{
		this._unitsumfee = _unitsumfee;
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
	 * @return the _contact
	 */
	public String get_contact()
	{
		return _contact;
	}
	/**
	 * @param _contact the _contact to set
	 */
	public void set_contact(String _contact)
	{
		this._contact = _contact;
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
	 * @return the _mchid
	 */
	public String get_mchid()
	{
		return _mchid;
	}
	/**
	 * @param _mchid the _mchid to set
	 */
	public void set_mchid(String _mchid)
	{
		this._mchid = _mchid;
	}
	/**
	 * @return the _bankcardcode
	 */
	public String get_bankcardcode()
	{
		return _bankcardcode;
	}
	/**
	 * @param _bankcardcode the _bankcardcode to set
	 */
	public void set_bankcardcode(String _bankcardcode)
	{
		this._bankcardcode = _bankcardcode;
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
	 * @return the _logoimg
	 */
	public String get_logoimg()
	{
		return _logoimg;
	}
	/**
	 * @param _logoimg the _logoimg to set
	 */
	public void set_logoimg(String _logoimg)
	{
		this._logoimg = _logoimg;
	}
	/**
	 * @return the _img1
	 */
	public String get_img1()
	{
		return _img1;
	}
	/**
	 * @param _img1 the _img1 to set
	 */
	public void set_img1(String _img1)
	{
		this._img1 = _img1;
	}
	/**
	 * @return the _wxmchid
	 */
	public String get_wxmchid()
	{
		return _wxmchid;
	}
	/**
	 * @param _wxmchid the _wxmchid to set
	 */
	public void set_wxmchid(String _wxmchid)
	{
		this._wxmchid = _wxmchid;
	}
	/**
	 * @return the _zfbmchid
	 */
	public String get_zfbmchid()
	{
		return _zfbmchid;
	}
	/**
	 * @param _zfbmchid the _zfbmchid to set
	 */
	public void set_zfbmchid(String _zfbmchid)
	{
		this._zfbmchid = _zfbmchid;
	}
	/**
	 * @return the _managerid
	 */
	public int get_managerid()
	{
		return _managerid;
	}
	/**
	 * @param _managerid the _managerid to set
	 */
	public void set_managerid(int _managerid)
	{
		this._managerid = _managerid;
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
	 * @return the _sendaddr1
	 */
	public String get_sendaddr1()
	{
		return _sendaddr1;
	}
	/**
	 * @param _sendaddr1 the _sendaddr1 to set
	 */
	public void set_sendaddr1(String _sendaddr1)
	{
		this._sendaddr1 = _sendaddr1;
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
	 * @return the _upmchname
	 */
	public String get_upmchname()
	{
		return _upmchname;
	}
	/**
	 * @param _upmchname the _upmchname to set
	 */
	public void set_upmchname(String _upmchname)
	{
		this._upmchname = _upmchname;
	}
	/**
	 * @return the _salecompname
	 */
	public String get_salecompname()
	{
		return _salecompname;
	}
	/**
	 * @param _salecompname the _salecompname to set
	 */
	public void set_salecompname(String _salecompname)
	{
		this._salecompname = _salecompname;
	}
	 
}
