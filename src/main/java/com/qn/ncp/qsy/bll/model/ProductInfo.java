/*
 * Serializable bean for a catalogue product, carrying its keys, code, name, category and
 * sub-category, packaging, shelf-life text, brand, sort order, price, descriptions, image and code
 * strings, delete flag, editor and remark, plus display names and images for the linked maker,
 * category and brand. Each field has one getter and one setter that copy the value in or out
 * without validation, so the object only carries data and keeps no link between a key and its
 * matching name. With no constructor of its own, a new instance starts with null strings and zero
 * numbers.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * 产品
 */
public class ProductInfo implements Serializable {
	/**
	 * _id and the later id field are independent; neither accessor pair touches the other.
	 */
	private int _id;
	private int _manufatureid;
	private String _productcode;
	private String _productname;
	/**
	 * _classid and _subclassid are stored apart from _classname and _subclassname, so updating a
	 * key does not refresh its name and the two can disagree until the caller sets both.
	 */
	private int _classid;
	private int _subclassid;

	private int _typenums;

	private String _typename;

	private String _unitdesc;
	private String _zhibao;

	private int _brandid;
	private int _sortid;
	/**
	 * Price is a plain int with no scale or currency applied here, so zero and negative values are
	 * accepted as given.
	 */
	private int _salefee;

	private String _productdesc;

	private String _productdetailurl;
	/**
	 * _qrcode and _scancode are two separate strings stored as given; neither is built from
	 * _productcode.
	 */
	private String _qrcode;
	private String _scancode;
	private String _shortimg;
	private String _img1;
	private String _img2;
	private String _img3;

	/**
	 * An int flag whose values are not enforced here; a new instance starts at 0.
	 */
	private int _delflag;
	private String _editor;
	private String _beizhu;
	/**
	 * _manufaturename, _brandname, _brandimg and _manufaturelogo sit beside _manufatureid and
	 * _brandid as display copies and change only through their own setters.
	 */
	private String _manufaturename;

	private String _classname;
	private String _subclassname;

	private String _brandname;

	private String _brandimg;

	private String _manufaturelogo;

	/**
	 * _salecompid has accessors but no matching name field in this class.
	 */
	private int _salecompid;
	private int id;
	/**
	 * Edit time is kept as a String, so no date parsing or format check happens when it is set.
	 */
	private String _edittime;

	public String get_edittime() {
		return _edittime;
	}

	public void set_edittime(String _edittime) {
		this._edittime = _edittime;
	}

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

	public int get_manufatureid() {
		return _manufatureid;
	}

	public void set_manufatureid(int _manufatureid) {
		this._manufatureid = _manufatureid;
	}

	public String get_productcode() {
		return _productcode;
	}

	public void set_productcode(String _productcode) {
		this._productcode = _productcode;
	}

	public String get_productname() {
		return _productname;
	}

	public void set_productname(String _productname) {
		this._productname = _productname;
	}

	public int get_classid() {
		return _classid;
	}

	public void set_classid(int _classid) {
		this._classid = _classid;
	}

	public int get_subclassid() {
		return _subclassid;
	}

	public void set_subclassid(int _subclassid) {
		this._subclassid = _subclassid;
	}

	public int get_typenums() {
		return _typenums;
	}

	public void set_typenums(int _typenums) {
		this._typenums = _typenums;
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

	public String get_zhibao() {
		return _zhibao;
	}

	public void set_zhibao(String _zhibao) {
		this._zhibao = _zhibao;
	}

	public int get_brandid() {
		return _brandid;
	}

	public void set_brandid(int _brandid) {
		this._brandid = _brandid;
	}

	public int get_sortid() {
		return _sortid;
	}

	public void set_sortid(int _sortid) {
		this._sortid = _sortid;
	}

	public int get_salefee() {
		return _salefee;
	}

	public void set_salefee(int _salefee) {
		this._salefee = _salefee;
	}

	public String get_productdesc() {
		return _productdesc;
	}

	public void set_productdesc(String _productdesc) {
		this._productdesc = _productdesc;
	}

	public String get_productdetailurl() {
		return _productdetailurl;
	}

	public void set_productdetailurl(String _productdetailurl) {
		this._productdetailurl = _productdetailurl;
	}

	public String get_qrcode() {
		return _qrcode;
	}

	public void set_qrcode(String _qrcode) {
		this._qrcode = _qrcode;
	}

	public String get_scancode() {
		return _scancode;
	}

	public void set_scancode(String _scancode) {
		this._scancode = _scancode;
	}

	public String get_shortimg() {
		return _shortimg;
	}

	public void set_shortimg(String _shortimg) {
		this._shortimg = _shortimg;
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

	public String get_beizhu() {
		return _beizhu;
	}

	public void set_beizhu(String _beizhu) {
		this._beizhu = _beizhu;
	}

	public String get_manufaturename() {
		return _manufaturename;
	}

	public void set_manufaturename(String _manufaturename) {
		this._manufaturename = _manufaturename;
	}

	public String get_classname() {
		return _classname;
	}

	public void set_classname(String _classname) {
		this._classname = _classname;
	}

	public String get_subclassname() {
		return _subclassname;
	}

	public void set_subclassname(String _subclassname) {
		this._subclassname = _subclassname;
	}

	public String get_brandname() {
		return _brandname;
	}

	public void set_brandname(String _brandname) {
		this._brandname = _brandname;
	}

	public String get_brandimg() {
		return _brandimg;
	}

	public void set_brandimg(String _brandimg) {
		this._brandimg = _brandimg;
	}

	public String get_manufaturelogo() {
		return _manufaturelogo;
	}

	public void set_manufaturelogo(String _manufaturelogo) {
		this._manufaturelogo = _manufaturelogo;
	}

	public int get_salecompid() {
		return _salecompid;
	}

	public void set_salecompid(int _salecompid) {
		this._salecompid = _salecompid;
	}

}
