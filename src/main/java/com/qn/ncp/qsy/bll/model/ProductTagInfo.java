/*
 * Serializable bean for a product tag: two integer keys, a name, an image string, an edit date, an
 * editor and a remark, each copied in and out by a plain accessor pair without checks.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

/**
 * 产品标签
 */
public class ProductTagInfo implements Serializable {

	private int id;
	private int mchid;

	private String tagname;
	/**
	 * Edit date is kept as a String, so no format is enforced when it is set.
	 */
	private String editdate;
	private String editor;
	private String beizhu;
	private String tagimg;

	public String getTagimg() {
		return tagimg;
	}

	public void setTagimg(String tagimg) {
		this.tagimg = tagimg;
	}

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

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public String getEditdate() {
		return editdate;
	}

	public void setEditdate(String editdate) {
		this.editdate = editdate;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

}
