/*
 * Stacks a text view capped at four lines over a toggle label. setText decides after layout
 * whether the toggle is needed; a tap on the toggle either asks the listener to change state or,
 * with no listener, flips the state here, and setExpand applies the line cap and the label.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment text shown up to a few lines, with a "全文" toggle that opens it whole ("收起" closes it).
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    /**
     * Whether the full text shows; it is kept across setText calls, so a reused row keeps its
     * state until setExpand is called.
     */
    private boolean expand;
    private ExpandStatusListener listener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setText("全文");
        toggle.setTextColor(0xFF8B5A2B);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the view doesn't change by itself: the listener has to call
                // setExpand, for example after storing the state for its row.
                if (listener != null) {
                    listener.statusChange(!expand);
                } else {
                    setExpand(!expand);
                }
            }
        });
        addView(content);
        addView(toggle);
    }

    public void setText(final CharSequence text) {
        content.setText(text);
        content.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        // The line count is known only after layout, so the check is posted to run afterwards.
        content.post(new Runnable() {
            @Override
            public void run() {
                // The toggle shows when the text runs past four lines, or whenever it is open, so
                // an open text can always be closed again.
                toggle.setVisibility(expand || content.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        content.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expand ? "收起" : "全文");
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.listener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
