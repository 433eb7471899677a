/*
 * Inflates dialog_line into this LinearLayout and turns taps on its three choices into calls on
 * one OnLineDialogListener. tv_line_two, tv_line_four and tv_line_cancel each call their own
 * method. The listener may be set or swapped at any time after construction, and until then taps
 * do nothing.
 */
package com.gardatro.donggong.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gardatro.donggong.R;

/**
 * The route picker: the 2-hour tour, the 4-hour tour or cancel.
 */
public class LineDialog extends LinearLayout {

    private OnLineDialogListener listener;

    public LineDialog(Context context) {
        super(context);
        inflate(context, R.layout.dialog_line, this);
        findViewById(R.id.tv_line_two).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setOnLineDialogListener, or after it was given null, are
                // dropped instead of throwing.
                if (listener != null) {
                    listener.onTwoListener();
                }
            }
        });
        findViewById(R.id.tv_line_four).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFourListener();
                }
            }
        });
        findViewById(R.id.tv_line_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelListener();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, so only the latest one hears taps.
     */
    public void setOnLineDialogListener(OnLineDialogListener listener) {
        this.listener = listener;
    }

    public interface OnLineDialogListener {
        void onTwoListener();

        void onFourListener();

        void onCancelListener();
    }
}
