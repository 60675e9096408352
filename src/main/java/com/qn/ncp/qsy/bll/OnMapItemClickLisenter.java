/*
 * Callback for a tap on a map item, given its position.
 */
package com.qn.ncp.qsy.bll;

public interface OnMapItemClickLisenter {
    void onItemClick(int position);
}
