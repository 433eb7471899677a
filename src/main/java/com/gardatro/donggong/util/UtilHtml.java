/*
 * Builds display text for comments and a full HTML page for web views.
 */
package com.gardatro.donggong.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Comment text and HTML pages.
 */
public class UtilHtml {

    /**
     * The comment's sight as a coloured "#title#" prefix, title.length()+2 characters long,
     * followed by the content. A null or empty title gives the content alone.
     */
    public static Spanned getComment(String title, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (title != null && !title.isEmpty()) {
            sb.append("#").append(title).append("#");
            // A two-character title gives a span over characters 0 to 4. EXCLUSIVE_EXCLUSIVE keeps
            // the content appended next out of the colour.
            sb.setSpan(new ForegroundColorSpan(Color.rgb(0x8B, 0x5A, 0x2B)), 0, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.append(content == null ? "" : content);
        return sb;
    }

    /** Wraps an HTML fragment as a page that fits a phone's width. */
    public static String getHtmlContent(String html) {
        // The viewport meta makes the page as wide as the screen, and max-width keeps wide images
        // inside it; null becomes an empty body.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto}body{margin:8px}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }
}
