/*
 * A two-button confirmation dialog wired in its constructor: confirm calls setOnDelListener,
 * cancel calls setOnCancelListener, and both then dismiss. The listener is read at tap time, so
 * setListener may come after construction or even after show.
 */
package com.gardatro.donggong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.gardatro.donggong.R;

/**
 * "Delete this comment?": each button tells the listener and closes the dialog.
 */
public class DelCommentDialog extends Dialog {

    private Listener listener;

    public DelCommentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_del_comment);
        findViewById(R.id.tv_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener the buttons still close the dialog and nothing else
                    // happens.
                    listener.setOnDelListener();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnCancelListener();
                }
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /**
         * Called before dismiss, while the dialog is still on screen.
         */
        void setOnDelListener();

        void setOnCancelListener();
    }
}
