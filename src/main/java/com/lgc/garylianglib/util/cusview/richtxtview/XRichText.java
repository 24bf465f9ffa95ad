/*
 * Picks how to render on each call. Text with no '<' is set as it is. Other text goes through
 * Html.fromHtml, in legacy mode from API 24 and with the older overload below it. Links are then
 * made tappable.
 */
package com.lgc.garylianglib.util.cusview.richtxtview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML (paragraphs, line breaks, bold, links...).
 */
public class XRichText extends TextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given HTML; plain text is shown as it is.
     */
    @SuppressWarnings("deprecation")
    public void text(String html) {
        String source = html == null ? "" : html;
        // Text without '<' skips parsing, so "a &amp; b" shows the entity literally.
        if (source.indexOf('<') < 0) {
            setText(source);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(source));
        }
        // Set on every call, also for plain text.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
