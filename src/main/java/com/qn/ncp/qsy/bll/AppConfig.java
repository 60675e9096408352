package com.qn.ncp.qsy.bll;

import java.io.File;

// App constants: WeChat app id/secret (placeholders) and the ini file Storage keeps its settings in (app files dir).
public class AppConfig {
    public static final String WXAPP_ID = "wx0000000000000000";
    public static final String WXAppSecret = "00000000000000000000000000000000";
    public static final String ConfigFile = new File(AppContext.getHandle() != null ? AppContext.getHandle().getFilesDir()
            : new File(System.getProperty("java.io.tmpdir")), "qsy.ini").getPath();
}
