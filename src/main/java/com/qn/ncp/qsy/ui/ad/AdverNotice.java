package com.qn.ncp.qsy.ui.ad;

import java.io.Serializable;

/**
 * A ticker notice as Storage keeps it in its list; nothing reads its content.
 */
public class AdverNotice implements Serializable {
}
