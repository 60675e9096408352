package com.qn.ncp.qsy.bll.model;

/**
 * Plain holder for one push message. Unlike the other model classes beside it, it does not
 * implement Serializable, so it cannot go through Java object streams as it stands.
 */
public class PushMessageInfo
{
	private int _id;
	/**
	 * Kept apart from _id. No setter copies one into the other, so whoever builds the object must
	 * fill both.
	 */
	private int _msgid;
	private String _nickname; 
	private String _fromname; 
	private String _msgtitle;
	private String _msgcontent;
	private String _username;
	private String _beizhu;
	/**
	 * Any int is accepted with no range check. An unset level reads 0.
	 */
	private int _msglevel;
	/**
	 * Times are held as raw strings, with no parsing or format check. Any ordering or parsing is
	 * left to the caller.
	 */
	private String _sendtime; 
	private String _editdate;
	
	/**
	 * @return the _fromname
	 */
	public String get_fromname()
	{
		return _fromname;
	}
	/**
	 * @param _fromname the _fromname to set
	 */
	public void set_fromname(String _fromname)
	{
		this._fromname = _fromname;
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
	 * @return the _nickname
	 */
	public String get_nickname()
	{
		return _nickname;
	}
	/**
	 * @param _nickname the _nickname to set
	 */
	public void set_nickname(String _nickname)
	{
		this._nickname = _nickname;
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
	 * @return the _msgtitle
	 */
	public String get_msgtitle()
	{
		return _msgtitle;
	}
	/**
	 * @param _msgtitle the _msgtitle to set
	 */
	public void set_msgtitle(String _msgtitle)
	{
		this._msgtitle = _msgtitle;
	}
	/**
	 * @return the _msgcontent
	 */
	public String get_msgcontent()
	{
		return _msgcontent;
	}
	/**
	 * @param _msgcontent the _msgcontent to set
	 */
	public void set_msgcontent(String _msgcontent)
	{
		this._msgcontent = _msgcontent;
	}
	/**
	 * @return the _msglevel
	 */
	public int get_msglevel()
	{
		return _msglevel;
	}
	/**
	 * @param _msglevel the _msglevel to set
	 */
	public void set_msglevel(int _msglevel)
	{
		this._msglevel = _msglevel;
	}
	/**
	 * @return the _sendtime
	 */
	public String get_sendtime()
	{
		return _sendtime;
	}
	/**
	 * @param _sendtime the _sendtime to set
	 */
	public void set_sendtime(String _sendtime)
	{
		this._sendtime = _sendtime;
	}
	/**
	 * @return the _editdate
	 */
	public String get_editdate()
	{
		return _editdate;
	}
	/**
	 * @param _editdate the _editdate to set
	 */
	public void set_editdate(String _editdate)
	{
		this._editdate = _editdate;
	}
	/**
	 * @return the _msgid
	 */
	public int get_msgid()
	{
		return _msgid;
	}
	/**
	 * @param _msgid the _msgid to set
	 */
	public void set_msgid(int _msgid)
	{
		this._msgid = _msgid;
	}	
}
