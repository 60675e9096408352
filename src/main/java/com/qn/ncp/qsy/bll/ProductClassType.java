/*
 * Each constant bundles a class code, a Chinese menu title and a drawable resource id for its home
 * button. There are getters but no setters, so the values stay fixed. Codes follow declaration
 * order from 0 (ALL) to 12 (TJZH).
 */
package com.qn.ncp.qsy.bll;

import com.qn.ncp.qsy.R;

// Product classes of the sale lists: value = classid sent to the server (0 = all), name = menu title.
public enum ProductClassType {
    ALL(0, "全部", R.drawable.button_home_quanbu),
    SYY(1, "食用油", R.drawable.button_home_you),
    DM(2, "大米", R.drawable.button_home_mi),
    MF(3, "面粉", R.drawable.button_home_mfen),
    ZL(4, "杂粮", R.drawable.button_home_zliang),
    LYZP(5, "粮油制品", R.drawable.button_home_lyzhp),
    TLZP(6, "调料制品", R.drawable.button_home_tliao),
    RDN(7, "肉蛋奶", R.drawable.button_home_rou),
    SG(8, "水果", R.drawable.button_home_shuig),
    SC(9, "蔬菜", R.drawable.button_home_shcai),
    JSYL(10, "酒水饮料", R.drawable.button_home_jiushui),
    QT(11, "其他", R.drawable.button_home_qita),
    /**
     * TJZH reuses the ALL icon, so two constants share one drawable.
     */
    TJZH(12, "特价组合", R.drawable.button_home_quanbu);

    private int value;
    private String name;
    /**
     * Resource id generated in R; it is valid only within this app's resources.
     */
    private int drawableid;

    ProductClassType(int value, String name, int drawableid) {
        this.value = value;
        this.name = name;
        this.drawableid = drawableid;
    }

    public int getValue() { return value; }
    public String getName() { return name; }
    public int getDrawableid() { return drawableid; }
}
