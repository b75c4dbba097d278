/*
 * WebView client that loads each followed URL in the same WebView and reports the navigation as
 * handled. The activity passed to the constructor is not kept.
 */
package com.dordevan.android.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewLoadClient extends WebViewClient {
    public WebViewLoadClient(WebViewActivity webViewActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
