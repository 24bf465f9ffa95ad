package com.lgc.garylianglib.util.data;

/**
 * Wraps an HTML fragment in a page that fits a phone screen.
 */
public class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * The given body in a full page with a device-width viewport, where images and tables are no
     * wider than the screen.
     */
    public static String getHtmlData(String bodyHtml) {
        // !important overrides inline widths and heights on images, so they scale down to the
        // screen.
        String head = "<head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}"
                + "body{margin:8px;word-wrap:break-word;}</style>"
                + "</head>";
        // A null body gives an empty page rather than the text "null".
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }
}
