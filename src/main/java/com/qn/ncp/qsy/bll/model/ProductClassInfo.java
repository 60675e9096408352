/*
 * Serializable bean for a product category: it holds two integer keys, a merchant key, a name, an
 * integer code, an image string, a sort order and a selection flag, each read and written through
 * a plain getter and setter pair with no checks and no derived values.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * 产品分类
 */
public class ProductClassInfo implements Serializable {

	private int id;
	private int mchid;
	/**
	 * _id is a separate field from id; setting one never changes the other, so callers must fill
	 * the one they later read.
	 */
	private int _id;
	private String _classimg;

	private String _classname;
	private int _classcode;
	private int _sortid = 0;
	private boolean isselect;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMchid() {
		return mchid;
	}

	public void setMchid(int mchid) {
		this.mchid = mchid;
	}

	public boolean isselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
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

	public int get_sortid() {
		return _sortid;
	}

	public void set_sortid(int _sortid) {
		this._sortid = _sortid;
	}

	public String get_classimg() {
		return _classimg;
	}

	public void set_classimg(String _classimg) {
		this._classimg = _classimg;
	}

}
