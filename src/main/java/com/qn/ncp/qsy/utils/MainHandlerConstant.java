/*
 * Integer message codes; UI_CHANGE_SYNTHES_TEXT_SELECTION and INIT_SUCCESS share the value 2, so a
 * switch on these codes cannot tell them apart.
 */
package com.qn.ncp.qsy.utils;

public interface MainHandlerConstant {
    int PRINT = 0;
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
    int INIT_SUCCESS = 2;
}
