package com.qn.ncp.qsy.ui.common;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scanner screen opened by the zxing IntentIntegrator (setCaptureActivity); the library returns the scan
 * to the caller.
 */
public class QrScanActivity extends CaptureActivity {
}
