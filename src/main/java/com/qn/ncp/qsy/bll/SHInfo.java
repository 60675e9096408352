/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.qn.ncp.qsy.bll;

public class SHInfo {
}
