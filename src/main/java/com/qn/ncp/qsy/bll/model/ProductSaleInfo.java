/*
 * Serializable bean for a product as offered for sale by one seller, joining the product's own
 * data (name, category, packaging, shelf life, brand, descriptions, images) with sale data such as
 * seller identity, type and address, sale area, several price tiers, click and sales counts, a
 * minimum sale count, stock, a flash-sale event key, a line total and delete flags. Fields are
 * declared in a loose order, some interleaved with their accessors, but each has a getter and a
 * setter that copy the value with no checks. The object never derives one value from another, so
 * totals, stock and the choice among prices all stay as the caller set them.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * 产品供应
 */
public class ProductSaleInfo implements Serializable {

	/**
	 * Edit time is kept as a String with no parsing, so any text is accepted.
	 */
	private String _edittime;

	public String get_edittime() {
		return _edittime;
	}

	public void set_edittime(String _edittime) {
		this._edittime = _edittime;
	}

	private String _beizhu;
	/**
	 * _delflag is independent of _productdelflag below; a caller checking deletion must read the
	 * one it means.
	 */
	private int _delflag;
	private String _editor;
	/**
	 * Line total stored as given; nothing here recomputes it from a price field and a quantity.
	 */
	private int _sumfee;

	/**
	 * Defaults to 0 on a new instance, and setting it changes no other field.
	 */
	private int _saleeventid; // 是否参与的限时抢购活动

	/**
	 * Selection flag that starts false and affects no other field.
	 */
	private boolean isselect;

	public boolean isselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}

	public int get_sumfee() {
		return _sumfee;
	}

	public void set_sumfee(int _sumfee) {
		this._sumfee = _sumfee;
	}

	public int get_saleeventid() {
		return _saleeventid;
	}

	public void set_saleeventid(int _saleeventid) {
		this._saleeventid = _saleeventid;
	}

	public String get_beizhu() {
		return _beizhu;
	}

	public void set_beizhu(String _beizhu) {
		this._beizhu = _beizhu;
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

	/**
	 * id and _id are two separate keys with their own accessors; neither is copied into the other.
	 */
	private int id;

	private int _id;

	// / <summary>
	// / 发布时间
	// / </summary>
	private String _pubdate;

	// / <summary>
	// / 生产商
	// / </summary>
	private int _manufatureid;
	/**
	 * _productid is kept apart from _id and id, so this object holds three independent integer
	 * keys for itself and its product.
	 */
	private int _productid;// ** 产品id
	/**
	 * A second delete flag alongside _delflag; both start at 0 and are never reconciled here.
	 */
	private int _productdelflag;

	/**
	 * 产品名称
	 */
	private String _productname;

	/**
	 * 产品分类id
	 */
	private int _classid;

	/**
	 * 子分类id
	 */
	private int _subclassid;

	/**
	 * 包装规格
	 */
	private String _typename;

	/**
	 * 包装单位说明
	 */
	private String _unitdesc;

	/**
	 * 保质期
	 */
	private String _zhibao;

	/**
	 * 品牌id
	 */
	private int _brandid;

	/**
	 * 产品价格
	 */
	private int _salefee;

	private String _productdesc;

	/**
	 * 详细说明网址
	 */
	private String _productdetailurl;

	/**
	 * 封面
	 */
	private String _shortimg;

	/**
	 * 商品图片
	 */
	private String _img1;

	/**
	 * 商品图片
	 */
	private String _img2;

	/**
	 * 商品图片
	 */
	private String _img3;

	/**
	 * 点击量
	 */
	private int _clickcount;

	/**
	 * 销售量
	 */
	private int _salecount;

	/**
	 * 最少销售量，分销策略
	 */
	private int _minsalecount = 0;

	/**
	 * _minsalecount above and _storenums here start at an explicit 0, the same as Java's default,
	 * so a new instance would be identical without the initializers; no code here compares a
	 * purchase against either.
	 */
	private int _storenums = 0;// 库存量

	private String _manufaturename;

	private String _classname;

	private String _subclassname;

	private String _brandname;

	private String _brandimg;

	// / <summary>
	// / 生产商Logo
	// / </summary>

	private String _manufaturelogo;

	/**
	 * Area name and area code are separate Strings set independently, so one can change without
	 * the other.
	 */
	private String _saleareaname;

	private String _saleareacode;

	/**
	 * _salecompname, the _salecomptype below and _salecompid are set one by one; _salecomptype is
	 * a raw int and accepts values outside any enum.
	 */
	private String _salecompname;

	// / <summary>
	// / 见CompType枚举
	// / </summary>
	private int _salecomptype;

	private String _salecompaddr;

	// / <summary>
	// / 销售商id
	// / </summary>
	private int _salecompid;

	// / <summary>
	// / 见枚举UpfeeType 用于符合限时抢购的条件
	// / </summary>
	private int _upsale;

	// / <summary>
	// / 用于排序
	// / </summary>
	private int _sortid;

	/**
	 * _salefee1, _salefee2, _salefee3 and _salefeemanager sit beside _salefee as separate price
	 * tiers; the class holds all of them and picks none, so the choice of which one applies is not
	 * made here.
	 */
	private int _salefee1;

	private int _salefee2;

	// / <summary>
	// / 身份Manager、Owner、vip
	// / </summary>
	private int _salefee3;

	// / <summary>
	// / 身份Manager、Owner、share
	// / </summary>
	private int _salefeemanager;

	/**
	 * The only constructor takes no arguments and does nothing, so a new instance has null
	 * strings, zero numbers, false for isselect and 0 for the explicitly initialised counts.
	 */
	public ProductSaleInfo() {

	}

	public int get_id() {
		return _id;
	}

	public String get_pubdate() {
		return _pubdate;
	}

	public void set_pubdate(String _pubdate) {
		this._pubdate = _pubdate;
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

	public int get_productdelflag() {
		return _productdelflag;
	}

	public void set_productdelflag(int _productdelflag) {
		this._productdelflag = _productdelflag;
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

	public String get_saleareaname() {
		return _saleareaname;
	}

	public void set_saleareaname(String _saleareaname) {
		this._saleareaname = _saleareaname;
	}

	public String get_saleareacode() {
		return _saleareacode;
	}

	public void set_saleareacode(String _saleareacode) {
		this._saleareacode = _saleareacode;
	}

	public String get_salecompname() {
		return _salecompname;
	}

	public void set_salecompname(String _salecompname) {
		this._salecompname = _salecompname;
	}

	public int get_salecomptype() {
		return _salecomptype;
	}

	public void set_salecomptype(int _salecomptype) {
		this._salecomptype = _salecomptype;
	}

	public String get_salecompaddr() {
		return _salecompaddr;
	}

	public void set_salecompaddr(String _salecompaddr) {
		this._salecompaddr = _salecompaddr;
	}

	public int get_salecompid() {
		return _salecompid;
	}

	public void set_salecompid(int _salecompid) {
		this._salecompid = _salecompid;
	}

	public int get_productid() {
		return _productid;
	}

	public void set_productid(int _productid) {
		this._productid = _productid;
	}

	/**
	 * Holds the raw int said to follow UpfeeType; no check limits it to that enum's values.
	 */
	public int get_upsale() {
		return _upsale;
	}

	public void set_upsale(int _upsale) {
		this._upsale = _upsale;
	}

	public int get_sortid() {
		return _sortid;
	}

	public void set_sortid(int _sortid) {
		this._sortid = _sortid;
	}

	public int get_salefee1() {
		return _salefee1;
	}

	public void set_salefee1(int _salefee1) {
		this._salefee1 = _salefee1;
	}

	public int get_salefee2() {
		return _salefee2;
	}

	public void set_salefee2(int _salefee2) {
		this._salefee2 = _salefee2;
	}

	public int get_salefee3() {
		return _salefee3;
	}

	public void set_salefee3(int _salefee3) {
		this._salefee3 = _salefee3;
	}

	public int get_salefeemanager() {
		return _salefeemanager;
	}

	public void set_salefeemanager(int _salefeemanager) {
		this._salefeemanager = _salefeemanager;
	}

	public int get_clickcount() {
		return _clickcount;
	}

	public void set_clickcount(int _clickcount) {
		this._clickcount = _clickcount;
	}

	public int get_salecount() {
		return _salecount;
	}

	public void set_salecount(int _salecount) {
		this._salecount = _salecount;
	}

	public int get_minsalecount() {
		return _minsalecount;
	}

	public void set_minsalecount(int _minsalecount) {
		this._minsalecount = _minsalecount;
	}

	/**
	 * Stock count with no lower bound; a negative argument is stored as is.
	 */
	public int get_storenums() {
		return _storenums;
	}

	public void set_storenums(int _storenums) {
		this._storenums = _storenums;
	}

	/**
	 * The accessors for id come last, after all the underscore-prefixed fields, yet they read and
	 * write the unprefixed id field.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
