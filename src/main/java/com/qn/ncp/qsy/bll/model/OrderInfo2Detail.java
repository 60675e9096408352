/*
 * Carries one order row as a Serializable bean, with a plain id plus underscore-prefixed fields
 * reached through get_ and set_ methods, and OrderInfo2 holds a list of these. Each accessor
 * touches only its own field, so counts, fees and names are never derived or checked here.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape. Field changes
 * therefore alter it, and rows serialized earlier may then fail to read.
 */
public class OrderInfo2Detail implements Serializable {
	/**
	 * id and _id are separate fields: setting one leaves the other unchanged, so a row can carry
	 * two different values.
	 */
	private int id;
	private int _id;
	/**
	 * Not tied to the owning OrderInfo2; nothing here checks that it matches the order whose list
	 * contains this row.
	 */
	private int _orderid;
	private int _productsaleid;
	private String _productname;
	private int _productid;
	private int _isactproduct;
	/**
	 * _totalfee is not computed: with _unitfee 5 and _buycount 3, it stays 0 until set_totalfee is
	 * called. _acttotalfee and _givecount are likewise independent.
	 */
	private int _unitfee;
	private int _buycount;
	private int _givecount;
	private int _totalfee;
	private int _eventid;
	private int _rollid;
	private int _acttotalfee;
	/**
	 * _buydesc, _beizhu and _edittime are free text stored unchanged, and _edittime is not updated
	 * automatically when any setter runs.
	 */
	private String _buydesc;
	private String _editor;
	private String _edittime;
	private String _beizhu;
	private String _manufaturename;
	/**
	 * Image strings start null and are stored as given, so readers must allow for null.
	 */
	private String _img1;
	private String _img2;
	private String _img3;
	private String _shortimg;
	private String _typename;
	private String _unitdesc;
	/**
	 * _managerid and _managername are set separately; neither setter looks up or updates the
	 * other.
	 */
	private int _managerid;
	private String _managername;
	/**
	 * An int with no range check and no link to _buycount or _givecount.
	 */
	private int _num;
	private String _username;

	public String get_username() {
		return _username;
	}

	public void set_username(String _username) {
		this._username = _username;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String get_manufaturename() {
		return _manufaturename;
	}

	public void set_manufaturename(String _manufaturename) {
		this._manufaturename = _manufaturename;
	}

	public String get_img1() {
		return _img1;
	}

	public void set_img1(String _img1) {
		this._img1 = _img1;
	}

	public String get_img2() {
		return _img2;
	}

	public void set_img2(String _img2) {
		this._img2 = _img2;
	}

	public String get_img3() {
		return _img3;
	}

	public void set_img3(String _img3) {
		this._img3 = _img3;
	}

	public String get_shortimg() {
		return _shortimg;
	}

	public void set_shortimg(String _shortimg) {
		this._shortimg = _shortimg;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int get_orderid() {
		return _orderid;
	}

	public void set_orderid(int _orderid) {
		this._orderid = _orderid;
	}

	public int get_productsaleid() {
		return _productsaleid;
	}

	public void set_productsaleid(int _productsaleid) {
		this._productsaleid = _productsaleid;
	}

	public String get_productname() {
		return _productname;
	}

	public void set_productname(String _productname) {
		this._productname = _productname;
	}

	public int get_productid() {
		return _productid;
	}

	public void set_productid(int _productid) {
		this._productid = _productid;
	}

	public int get_isactproduct() {
		return _isactproduct;
	}

	public void set_isactproduct(int _isactproduct) {
		this._isactproduct = _isactproduct;
	}

	public int get_unitfee() {
		return _unitfee;
	}

	public void set_unitfee(int _unitfee) {
		this._unitfee = _unitfee;
	}

	public int get_buycount() {
		return _buycount;
	}

	public void set_buycount(int _buycount) {
		this._buycount = _buycount;
	}

	public int get_givecount() {
		return _givecount;
	}

	public void set_givecount(int _givecount) {
		this._givecount = _givecount;
	}

	public int get_totalfee() {
		return _totalfee;
	}

	public void set_totalfee(int _totalfee) {
		this._totalfee = _totalfee;
	}

	public int get_eventid() {
		return _eventid;
	}

	public void set_eventid(int _eventid) {
		this._eventid = _eventid;
	}

	public int get_rollid() {
		return _rollid;
	}

	public void set_rollid(int _rollid) {
		this._rollid = _rollid;
	}

	public int get_acttotalfee() {
		return _acttotalfee;
	}

	public void set_acttotalfee(int _acttotalfee) {
		this._acttotalfee = _acttotalfee;
	}

	public String get_buydesc() {
		return _buydesc;
	}

	public void set_buydesc(String _buydesc) {
		this._buydesc = _buydesc;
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

	public String get_typename() {
		return _typename;
	}

	public void set_typename(String _typename) {
		this._typename = _typename;
	}

	public String get_unitdesc() {
		return _unitdesc;
	}

	public void set_unitdesc(String _unitdesc) {
		this._unitdesc = _unitdesc;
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

	/**
	 * The parameter name has no underscore, but the method still assigns _managername.
	 */
	public void set_managername(String managername) {
		this._managername = managername;
	}

	public int get_num() {
		return _num;
	}

	public void set_num(int _num) {
		this._num = _num;
	}
}
