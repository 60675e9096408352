/*
 * Holds one menu entry: its title text and an integer icon value.
 */
package com.qn.ncp.qsy.ui.adapter;

class TuiCoolMenuItem
{
    String menuTitle;
    int menuIcon;

    public TuiCoolMenuItem(String menuTitle, int menuIcon)
    {
        this.menuTitle = menuTitle;
        this.menuIcon = menuIcon;
    }
}
