/*
 * Two H5 merchant kinds with no code field, so ordinal gives 0 and 1.
 */
package com.qn.ncp.qsy.bll;

public enum H5MchTypeType {
    H5_Wx, H5_Zfb
}
