/*
 * Declares one method that reports the width of an action as a float.
 */
package com.qn.ncp.qsy.ui.view.slideswaphelper;

public interface Extension {

    float getActionWidth();
}
