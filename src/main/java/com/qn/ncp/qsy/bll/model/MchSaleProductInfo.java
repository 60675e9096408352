/*
 * Bundles a merchant product listing into one mutable Serializable bean: maker, name, brand and
 * unit text, category fields, price and fee integers, stock count, descriptive text and up to
 * seven image strings. Every field is private and exposed through a matching get/set pair that
 * stores or returns the value unchanged, so an instance only carries data and computes nothing.
 * Category data is spread over several unlinked fields (_classid, _classcode, _classname,
 * _classimg, _typename, _mchidclass); setting one never updates another, so whoever fills the
 * object must keep them consistent. No field is transient, so both _id and id survive Java
 * serialization.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * mch product message
 */
public class MchSaleProductInfo implements Serializable{

    private int _id;
    private int _mchid;
    private String  _manufature;
    private String  _productname;
    private int _classid;
    /**
     * Plain int; this class assigns no meaning to its values and accepts any int.
     */
    private int _isup;
    /**
     * class name
     */
    private String _typename;
    /**
     * 商品单位描述
     */
    private String _unitdesc;
    private String _zhibao;
    private String _brand;

    public int get_storenums() {
        return _storenums;
    }

    /**
     * Negative or zero stock is stored as given; nothing here clamps or checks _storenums.
     */
    public void set_storenums(int _storenums) {
        this._storenums = _storenums;
    }

    /**
     * 库存
     */
    private int _storenums;

    /**
     * Stored as given; no comparator or sorting in this class reads it.
     */
    private int _sortid;

    public String get_descimg1() {
        return _descimg1;
    }

    public void set_descimg1(String _descimg1) {
        this._descimg1 = _descimg1;
    }

    public String get_descimg2() {
        return _descimg2;
    }

    public void set_descimg2(String _descimg2) {
        this._descimg2 = _descimg2;
    }

    public String get_descimg3() {
        return _descimg3;
    }

    public void set_descimg3(String _descimg3) {
        this._descimg3 = _descimg3;
    }

    /**
     * 商品描述图片1
     */
    private String _descimg1;
    /**
     * 商品描述图片2
     */
    private String _descimg2;
    /**
     * 商品描述图片3
     */
    private String _descimg3;

    /**
     * The fees are held apart from _salefee and no total is computed here, so any price that
     * should include them has to be summed by the caller.
     */
    public int get_ywfee() {
        return _ywfee;
    }

    public void set_ywfee(int _ywfee) {
        this._ywfee = _ywfee;
    }

    public int get_psfee() {
        return _psfee;
    }

    public void set_psfee(int _psfee) {
        this._psfee = _psfee;
    }

    /**业务费(佣金)**/
    private int _ywfee;
    /**配送费**/
    private int _psfee;

    /**是否被选中**/
    private boolean isselect;

    /**
     * The flag is not transient, so unlike plain UI state it is written out with the rest of the
     * object when serialized.
     */
    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public int get_mchidclass() {
        return _mchidclass;
    }

    public void set_mchidclass(int _mchidclass) {
        this._mchidclass = _mchidclass;
    }

    /**
     * mch product class
     */
    private int  _mchidclass;

    /**
     * 商品标签
     */
     private String _producttag;

    public String get_producttag() {
        return _producttag;
    }

    public void set_producttag(String _producttag) {
        this._producttag = _producttag;
    }

    /**
     * A second integer id, distinct from _id; both default to 0, each has its own accessor pair,
     * and neither setter touches the other.
     */
    private int id;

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

    public int get_mchid() {
        return _mchid;
    }

    public void set_mchid(int _mchid) {
        this._mchid = _mchid;
    }

    public String get_manufature() {
        return _manufature;
    }

    public void set_manufature(String _manufature) {
        this._manufature = _manufature;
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

    public int get_isup() {
        return _isup;
    }

    public void set_isup(int _isup) {
        this._isup = _isup;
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

    public String get_brand() {
        return _brand;
    }

    public void set_brand(String _brand) {
        this._brand = _brand;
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

    public String get_editor() {
        return _editor;
    }

    public void set_editor(String _editor) {
        this._editor = _editor;
    }

    public String get_classname() {
        return _classname;
    }

    public void set_classname(String _classname) {
        this._classname = _classname;
    }

    public int get_classcode() {
        return _classcode;
    }

    public void set_classcode(int _classcode) {
        this._classcode = _classcode;
    }

    public String get_classimg() {
        return _classimg;
    }

    public void set_classimg(String _classimg) {
        this._classimg = _classimg;
    }

    /**
     * Integer amount stored exactly as set, with no link to _ywfee or _psfee.
     */
    private int _salefee;

    private String _productdesc;

    private String _productdetailurl;

    /**
     * _shortimg, _img1 to _img3 and the three _descimg fields are separate strings; none falls
     * back to another when it is null.
     */
    private String _shortimg;

    private String _img1;

    private String _img2;

    private String _img3;

    private String _editor;
    /**
     * 分类名称
     */
    private String _classname;
    /**
     * 分类货号
     */
    private int _classcode;
    /**
     * 分类图片
     */
    private String  _classimg;
}
