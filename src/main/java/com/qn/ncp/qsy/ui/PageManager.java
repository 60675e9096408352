/*
 * Lazily creates one PageManager on the first GetHandle call and keeps it from then on.
 * starActivity and showFragmentImage act on currentactivity and do nothing while it is null.
 * showImage and openAutostartPage take their activity as an argument instead.
 */
package com.qn.ncp.qsy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qn.ncp.qsy.ui.activity.BaseActivity;

/**
 * Keeps the activity in front (BaseActivity sets it through setCurrentactivity) and opens pages from it.
 */
public class PageManager {
    private static PageManager instance = null;
    /**
     * Public as well as reachable through the setter; nothing here clears it, so it keeps the last
     * screen that set it until another screen does.
     */
    public BaseActivity currentactivity = null;

    private PageManager() {
    }

    public static PageManager GetHandle() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }

    public BaseActivity getCurrentactivity() {
        return currentactivity;
    }

    public void setCurrentactivity(BaseActivity act) {
        currentactivity = act;
    }

    /**
     * Silently drops the intent when no screen has registered yet.
     */
    public void starActivity(Intent intent) {
        if (currentactivity != null) {
            currentactivity.startActivity(intent);
        }
    }

    /**
     * Full-screen viewer for one image; a server-relative path gets the image host in front. A tap closes it.
     */
    public void showImage(BaseActivity act, String imgPath) {
        if (act == null || imgPath == null || imgPath.length() == 0) {
            return;
        }
        // A path such as "/img/a.jpg" has no "://" and so gets the host prefix, while a full URL
        // is used unchanged.
        String url = imgPath.contains("://") ? imgPath : "http://api.example" + imgPath;
        // Final so that the click listener below can capture it and dismiss the dialog.
        final Dialog dlg = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        SimpleDraweeView v = new SimpleDraweeView(act);
        v.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        v.setImageURI(Uri.parse(url));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(v);
        dlg.show();
    }

    /**
     * Uses whichever screen is current, so a call made before any screen registers shows nothing.
     */
    public void showFragmentImage(String imgPath) {
        showImage(currentactivity, imgPath);
    }

    /**
     * The vendor's auto-start settings where known, otherwise the app's details page in system settings.
     */
    public void openAutostartPage(Activity act) {
        if (act == null) {
            return;
        }
        // A null manufacturer becomes an empty string, which matches none of the four checks and
        // falls through to the details page.
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent it = new Intent();
        if (m.contains("xiaomi")) {
            it.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (m.contains("huawei") || m.contains("honor")) {
            it.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (m.contains("oppo")) {
            it.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if (m.contains("vivo")) {
            it.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        }
        // Falls back when no vendor matched or the named screen does not resolve, which keeps
        // startActivity from throwing ActivityNotFoundException for a missing component.
        if (it.getComponent() == null || it.resolveActivity(act.getPackageManager()) == null) {
            it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", act.getPackageName(), null));
        }
        act.startActivity(it);
    }
}
