/*
 * Carries an order header as a Serializable bean. Most fields start with an underscore and are
 * reached through get_ and set_ methods, while a separate id uses plain getId and setId.
 * dingdanxianglist holds OrderInfo2Detail rows, which are also Serializable, so an order and its
 * rows can be serialized together when the list implementation is serializable. Each accessor only
 * reads or writes its own field, so no value is derived or checked here.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * fields changes it, and forms serialized earlier may then fail to read.
 */
public class OrderInfo2 implements Serializable {
	/**
	 * id and _id are two distinct fields: setId(5) leaves get_id() at its previous value, and
	 * set_id changes only _id, so callers must pick the right one.
	 */
	private int id;
	private int _id;
	private int _merchantid;
	private String _merchantname;
	private int _salecompid;
	private String _salecompname;
	private String _ordercode;
	private String _address;
	/**
	 * _typenums and _totalnums are not counted from dingdanxianglist; they hold whatever was last
	 * set.
	 */
	private int _typenums;
	private int _totalnums;
	/**
	 * _totalfee, _realfee and _lackfee are independent ints; none is computed from the others or
	 * from the detail rows.
	 */
	private int _totalfee;
	private int _reprollid;
	private int _realfee;
	private int _islackfee;
	private int _lackfee;
	/**
	 * _orderstatus accepts any int, and no rule ties it to the time strings below.
	 */
	private int _orderstatus;
	/**
	 * Times are raw strings, stored and returned unchanged with no format check.
	 */
	private String _ordertime;
	private String _sendtime;
	private String _finishtime;
	private String _overtime;
	private String _payerrinfo;
	private String _senddesc;
	private int _sendywtc;
	private int _sendshtc;
	private int _managerid;
	private int _evid;
	/**
	 * A stored int only: setting it removes nothing and leaves dingdanxianglist intact.
	 */
	private int _delflag;
	private String _editor;
	private String _managername;
	private String _beizhu;
	private String _edittime;
	/**
	 * Starts null rather than empty. The setter keeps the given list reference and the getter
	 * returns it, so edits to that list are seen through this object.
	 */
	private List<OrderInfo2Detail> dingdanxianglist = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int get_merchantid() {
		return _merchantid;
	}

	public void set_merchantid(int _merchantid) {
		this._merchantid = _merchantid;
	}

	public String get_merchantname() {
		return _merchantname;
	}

	public void set_merchantname(String _merchantname) {
		this._merchantname = _merchantname;
	}

	public int get_salecompid() {
		return _salecompid;
	}

	public void set_salecompid(int _salecompid) {
		this._salecompid = _salecompid;
	}

	public String get_salecompname() {
		return _salecompname;
	}

	public void set_salecompname(String _salecompname) {
		this._salecompname = _salecompname;
	}

	public String get_ordercode() {
		return _ordercode;
	}

	public void set_ordercode(String _ordercode) {
		this._ordercode = _ordercode;
	}

	public String get_address() {
		return _address;
	}

	public void set_address(String _address) {
		this._address = _address;
	}

	public int get_typenums() {
		return _typenums;
	}

	public void set_typenums(int _typenums) {
		this._typenums = _typenums;
	}

	public int get_totalnums() {
		return _totalnums;
	}

	public void set_totalnums(int _totalnums) {
		this._totalnums = _totalnums;
	}

	public int get_totalfee() {
		return _totalfee;
	}

	public void set_totalfee(int _totalfee) {
		this._totalfee = _totalfee;
	}

	public int get_reprollid() {
		return _reprollid;
	}

	public void set_reprollid(int _reprollid) {
		this._reprollid = _reprollid;
	}

	public int get_realfee() {
		return _realfee;
	}

	public void set_realfee(int _realfee) {
		this._realfee = _realfee;
	}

	public int get_islackfee() {
		return _islackfee;
	}

	public void set_islackfee(int _islackfee) {
		this._islackfee = _islackfee;
	}

	public int get_lackfee() {
		return _lackfee;
	}

	public void set_lackfee(int _lackfee) {
		this._lackfee = _lackfee;
	}

	public int get_orderstatus() {
		return _orderstatus;
	}

	public void set_orderstatus(int _orderstatus) {
		this._orderstatus = _orderstatus;
	}

	public String get_sendtime() {
		return _sendtime;
	}

	public void set_sendtime(String _sendtime) {
		this._sendtime = _sendtime;
	}

	public String get_finishtime() {
		return _finishtime;
	}

	public void set_finishtime(String _finishtime) {
		this._finishtime = _finishtime;
	}

	public String get_overtime() {
		return _overtime;
	}

	public void set_overtime(String _overtime) {
		this._overtime = _overtime;
	}

	public String get_ordertime() {
		return _ordertime;
	}

	public void set_ordertime(String _ordertime) {
		this._ordertime = _ordertime;
	}

	public String get_payerrinfo() {
		return _payerrinfo;
	}

	public void set_payerrinfo(String _payerrinfo) {
		this._payerrinfo = _payerrinfo;
	}

	public String get_senddesc() {
		return _senddesc;
	}

	public void set_senddesc(String _senddesc) {
		this._senddesc = _senddesc;
	}

	public int get_managerid() {
		return _managerid;
	}

	public void set_managerid(int _managerid) {
		this._managerid = _managerid;
	}

	public String get_managername() {
		return _managername;
	}

	public void set_managername(String _managername) {
		this._managername = _managername;
	}

	public int get_sendywtc() {
		return _sendywtc;
	}

	public void set_sendywtc(int _sendywtc) {
		this._sendywtc = _sendywtc;
	}

	public int get_sendshtc() {
		return _sendshtc;
	}

	public void set_sendshtc(int _sendshtc) {
		this._sendshtc = _sendshtc;
	}

	public int get_evid() {
		return _evid;
	}

	public void set_evid(int _evid) {
		this._evid = _evid;
	}

	public int get_delflag() {
		return _delflag;
	}

	public void set_delflag(int _delflag) {
		this._delflag = _delflag;
	}

	public String get_editor() {
		return _editor;
	}

	public void set_editor(String _editor) {
		this._editor = _editor;
	}

	public String get_edittime() {
		return _edittime;
	}

	public void set_edittime(String _edittime) {
		this._edittime = _edittime;
	}

	public String get_beizhu() {
		return _beizhu;
	}

	public void set_beizhu(String _beizhu) {
		this._beizhu = _beizhu;
	}

	/**
	 * Declared apart from the other fields but behaves the same way: it is null until set and is
	 * stored and returned unchanged.
	 */
	private String _drivername;

	public String get_drivername() {
		return _drivername;
	}

	public void set_drivername(String _drivername) {
		this._drivername = _drivername;
	}

	public List<OrderInfo2Detail> getDingdanxianglist() {
		return dingdanxianglist;
	}

	public void setDingdanxianglist(List<OrderInfo2Detail> dingdanxianglist) {
		this.dingdanxianglist = dingdanxianglist;
	}
}
