/*
 * Holds one dictionary entry under an id: a type, a name, an int value and a note. It also carries
 * a boolean isselect that is not one of the entry's data fields. It does not implement
 * Serializable.
 */
package com.qn.ncp.qsy.bll.model;

public class DataDictInfo {
    private int _id;
    private String _dicttype;
    private String _dictname;
    private int _dictvalue;
    private String _beizhu;
    /**
     * isselect defaults to false and changes only through setIsselect. Its getter is named
     * isselect() rather than getIsselect().
     */
    private boolean isselect;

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

    public String get_dicttype() {
        return _dicttype;
    }

    public void set_dicttype(String _dicttype) {
        this._dicttype = _dicttype;
    }

    public String get_dictname() {
        return _dictname;
    }

    public void set_dictname(String _dictname) {
        this._dictname = _dictname;
    }

    public int get_dictvalue() {
        return _dictvalue;
    }

    public void set_dictvalue(int _dictvalue) {
        this._dictvalue = _dictvalue;
    }

    public String get_beizhu() {
        return _beizhu;
    }

    public void set_beizhu(String _beizhu) {
        this._beizhu = _beizhu;
    }
}
