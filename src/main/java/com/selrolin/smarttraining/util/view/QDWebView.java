/*
 * A WebView that configures itself on construction. It turns on JavaScript, zoom, wide viewport,
 * overview mode and DOM storage, fixes text zoom at 100% and sets GBK as the default text
 * encoding. It then appends a tag with the platform level, screen size and density to the user
 * agent. Both shorter constructors delegate to the three-argument one, which calls init.
 */
package com.selrolin.smarttraining.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

public class QDWebView extends WebView {

    public QDWebView(Context context) {
        this(context, null);
    }

    public QDWebView(Context context, AttributeSet attrs) {
        // Passes the platform webViewStyle attribute so this form gets the default WebView
        // styling.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public QDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        // setMixedContentMode exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // For example, a 1080 by 1920 screen gives "1080x1920".
        String screenSize = QMUIDisplayHelper.getScreenWidth(context) + "x" + QMUIDisplayHelper.getScreenHeight(context);
        String appendUA = "QMUIDemo/" + QMUIPackageHelper.bd(context)
                + " (Android; " + Build.VERSION.SDK_INT + "; Screen/" + screenSize + "; Scale/" + QMUIDisplayHelper.getDensity(context) + ")";
        String userAgent = getSettings().getUserAgentString();
        // The tag is appended only if it is not already present, so it is not added twice to the
        // same settings.
        if (userAgent == null || !userAgent.contains(appendUA)) {
            userAgent = userAgent + " " + appendUA;
            getSettings().setUserAgentString(userAgent);
        }
    }
}
