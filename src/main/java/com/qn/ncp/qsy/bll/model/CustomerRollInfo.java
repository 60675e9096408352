/*
 * Describes one roll handed to a user as a serializable bean: who holds it, which mchid and
 * product it belongs to, and its type, count, amounts, dates, text and image. It also holds order
 * and delete markers. Every accessor only stores or returns its field without checks. Dates are
 * held as strings, so any format rule is left to the caller.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class CustomerRollInfo implements Serializable {
	/**
	 * There are two separate id fields: id, with getId and setId, and _id, with get_id and set_id.
	 * They are independent, and setting one leaves the other unchanged.
	 */
	private int id;
	private int _id;
	private int _userid;
	private int _mchid;
	private int _mchproductid;
	private String _productrollname;
	/**
	 * Only the values 1 and 2 are described, but the setter accepts any int and the default is 0.
	 */
	private int _rolltype;// 代金券类型(1-普通 2-新人卡)
	private int _rollcount;//数量
	private String _expiretime;// 过期时间
	/**
	 * Unlike the other ints, _rollfee starts at 1 rather than 0, so a new instance reports 1 fen
	 * until set_rollfee overwrites it.
	 */
	private int _rollfee = 1;// 代金券体现金额(分为单位)
	/**
	 * _facefee starts at 0 and is not tied to _rollfee. For example, a roll can hold _facefee 1000
	 * with _rollfee 1 unless the caller sets both.
	 */
	private int _facefee;// 代金券面值(分为单位)
	private String _sendunitname;// 发送商家
	private String _senddate;// 发送日期(YYYY.MM.DD)
	private String _usedesc;// 使用说明
	private String _rollimg;// 代金券图片
	private String _editor;
	private String _productname;
	private String _ordercode;
	private String _username;
	private int _delflag;
	/**
	 * _mchproductrollid is separate from _mchproductid, and no code here links the two.
	 */
	private int _mchproductrollid;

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

	public int get_userid() {
		return _userid;
	}

	public void set_userid(int _userid) {
		this._userid = _userid;
	}

	public int get_mchid() {
		return _mchid;
	}

	public void set_mchid(int _mchid) {
		this._mchid = _mchid;
	}

	public int get_mchproductid() {
		return _mchproductid;
	}

	public void set_mchproductid(int _mchproductid) {
		this._mchproductid = _mchproductid;
	}

	public String get_productrollname() {
		return _productrollname;
	}

	public void set_productrollname(String _productrollname) {
		this._productrollname = _productrollname;
	}

	public int get_rolltype() {
		return _rolltype;
	}

	public void set_rolltype(int _rolltype) {
		this._rolltype = _rolltype;
	}

	public int get_rollcount() {
		return _rollcount;
	}

	public void set_rollcount(int _rollcount) {
		this._rollcount = _rollcount;
	}

	public String get_expiretime() {
		return _expiretime;
	}

	public void set_expiretime(String _expiretime) {
		this._expiretime = _expiretime;
	}

	public int get_rollfee() {
		return _rollfee;
	}

	public void set_rollfee(int _rollfee) {
		this._rollfee = _rollfee;
	}

	public int get_facefee() {
		return _facefee;
	}

	public void set_facefee(int _facefee) {
		this._facefee = _facefee;
	}

	public String get_sendunitname() {
		return _sendunitname;
	}

	public void set_sendunitname(String _sendunitname) {
		this._sendunitname = _sendunitname;
	}

	public String get_senddate() {
		return _senddate;
	}

	public void set_senddate(String _senddate) {
		this._senddate = _senddate;
	}

	public String get_usedesc() {
		return _usedesc;
	}

	public void set_usedesc(String _usedesc) {
		this._usedesc = _usedesc;
	}

	public String get_rollimg() {
		return _rollimg;
	}

	public void set_rollimg(String _rollimg) {
		this._rollimg = _rollimg;
	}

	public String get_editor() {
		return _editor;
	}

	public void set_editor(String _editor) {
		this._editor = _editor;
	}

	public String get_productname() {
		return _productname;
	}

	public void set_productname(String _productname) {
		this._productname = _productname;
	}

	public String get_ordercode() {
		return _ordercode;
	}

	public void set_ordercode(String _ordercode) {
		this._ordercode = _ordercode;
	}

	public int get_delflag() {
		return _delflag;
	}

	public void set_delflag(int _delflag) {
		this._delflag = _delflag;
	}

	public int get_mchproductrollid() {
		return _mchproductrollid;
	}

	public void set_mchproductrollid(int _mchproductrollid) {
		this._mchproductrollid = _mchproductrollid;
	}

	public String get_username() {
		return _username;
	}

	public void set_username(String _username) {
		this._username = _username;
	}
}
