/*
 * Loads the page named by the "url" intent extra into a WebView with JavaScript and DOM storage
 * turned on, and makes the back key walk back through the page history before leaving the screen.
 */
package com.qn.ncp.qsy.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qn.ncp.qsy.R;

/**
 * Shows the page given in the "url" extra, with the "title" extra in the header.
 */
public class WebActivity extends BaseActivity {
    @ViewInject(R.id.webView)
    WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStatusBar();
        setContentView(R.layout.activity_web);
        ViewUtils.inject(this);
        initheaderbar(getIntent().getStringExtra("title"), "", null);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient set, links that are tapped open inside this view instead of
        // being handed to another app.
        mWeb.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // When the extra is missing, the view stays blank and no load is started.
        if (url != null) {
            mWeb.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page first. It falls through to the normal back handling only
        // when there is no history left.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
