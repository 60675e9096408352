/*
 * Holds one user's line for a product on sale. It covers the product's names, classes, images and
 * seller, the unit fee, count and total, and any event pricing with its limits and time window.
 * Every accessor only stores or returns its field, so totals, limits and times are never computed
 * or checked in this class; callers must keep them consistent. The isselected flag is held beside
 * the data fields. The class does not implement Serializable.
 */
package com.qn.ncp.qsy.bll.model;

public class GWCInfo {
	private int _id;
	private int _userid;
	private String _username;
	private int _productsaleid;
	private String _productname;
	private String _unitdesc;
	private String _typename;
	/**
	 * Class and subclass are each held as an id and a name that are set separately and never
	 * cross-checked.
	 */
	private int _classid;
	private int _subclassid;
	private String _shortimg;
	private String _manufaturename;
	private String _classname;
	private String _subclassname;
	/**
	 * The accessors for _salecompid appear later than those for _salecompname, near the event
	 * fields, so both must be found when changing this field.
	 */
	private int _salecompid;
	private String _salecompname;
	private int _isactproduct;
	/**
	 * _unitfee, _buycount and _totalfee are independent. Setting _unitfee to 500 and _buycount to
	 * 3 leaves _totalfee at 0 until set_totalfee is called with 1500 or another value.
	 */
	private int _unitfee;
	private int _buycount;
	private int _totalfee;
	/**
	 * _eventid starts at 0 and, like _isactproduct, is only stored; no method here chooses between
	 * _unitfee and _newfee.
	 */
	private int _eventid;// 活动标识
	private String _buydesc;
	private int _newfee;// 活动价
	/**
	 * _leftcount and _maxcount are not compared with _buycount here. For example, _buycount 5 with
	 * _maxcount 2 is stored without error.
	 */
	private int _leftcount;// 活动剩余数量
	private int _maxcount;// 活动商品最大可购买数量
	/**
	 * Both times are plain strings, so no parsing happens and nothing checks that _starttime is
	 * before _endtime.
	 */
	private String _endtime;// 活动结束时间(yyyy.MM.dd HH:mm:ss)
	private String _starttime;// 活动开始时间(yyyy.MM.dd HH:mm:ss)
	private int _upsale;
	private String _img1;
	private int _manufatureid;
	/**
	 * This flag is stored as given; a value of 1 does not stop other fields from being read or
	 * set.
	 */
	private int _productdelflag;// 商品删除标签(1-已删除)
	private String _phone;
	/**
	 * isselected starts as false and is changed only by setIsselected. Its getter is named
	 * isselected().
	 */
	private boolean isselected;

	public boolean isselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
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

	public String get_username() {
		return _username;
	}

	public void set_username(String _username) {
		this._username = _username;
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

	public String get_unitdesc() {
		return _unitdesc;
	}

	public void set_unitdesc(String _unitdesc) {
		this._unitdesc = _unitdesc;
	}

	public String get_typename() {
		return _typename;
	}

	public void set_typename(String _typename) {
		this._typename = _typename;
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

	public String get_shortimg() {
		return _shortimg;
	}

	public void set_shortimg(String _shortimg) {
		this._shortimg = _shortimg;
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

	public String get_salecompname() {
		return _salecompname;
	}

	public void set_salecompname(String _salecompname) {
		this._salecompname = _salecompname;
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

	public String get_buydesc() {
		return _buydesc;
	}

	public void set_buydesc(String _buydesc) {
		this._buydesc = _buydesc;
	}

	public int get_newfee() {
		return _newfee;
	}

	public void set_newfee(int _newfee) {
		this._newfee = _newfee;
	}

	public int get_leftcount() {
		return _leftcount;
	}

	public void set_leftcount(int _leftcount) {
		this._leftcount = _leftcount;
	}

	public int get_maxcount() {
		return _maxcount;
	}

	public void set_maxcount(int _maxcount) {
		this._maxcount = _maxcount;
	}

	public String get_endtime() {
		return _endtime;
	}

	public void set_endtime(String _endtime) {
		this._endtime = _endtime;
	}

	public String get_starttime() {
		return _starttime;
	}

	public void set_starttime(String _starttime) {
		this._starttime = _starttime;
	}

	public int get_salecompid() {
		return _salecompid;
	}

	public void set_salecompid(int _salecompid) {
		this._salecompid = _salecompid;
	}

	public int get_upsale() {
		return _upsale;
	}

	public void set_upsale(int _upsale) {
		this._upsale = _upsale;
	}

	public String get_img1() {
		return _img1;
	}

	public void set_img1(String _img1) {
		this._img1 = _img1;
	}

	public int get_manufatureid() {
		return _manufatureid;
	}

	public void set_manufatureid(int _manufatureid) {
		this._manufatureid = _manufatureid;
	}

	public int get_productdelflag() {
		return _productdelflag;
	}

	public void set_productdelflag(int _productdelflag) {
		this._productdelflag = _productdelflag;
	}

	public String get_phone() {
		return _phone;
	}

	public void set_phone(String _phone) {
		this._phone = _phone;
	}

}
