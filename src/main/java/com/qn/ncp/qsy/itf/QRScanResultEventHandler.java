/*
 * An interface with no methods, so it can serve only as a type marker.
 */
package com.qn.ncp.qsy.itf;

public interface QRScanResultEventHandler {
}
