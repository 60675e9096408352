package com.qn.ncp.qsy.utils.daemonutils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** What the keep-alive job needs: the app context and the service it restarts. */
public final class DaemonEnv {
    public static boolean sInitialized;
    public static Context sApp;
    public static Class<? extends Service> sServiceClass;

    private DaemonEnv() {
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (sApp != null && serviceClass != null) {
            sApp.startService(new Intent(sApp, serviceClass));
        }
    }
}
