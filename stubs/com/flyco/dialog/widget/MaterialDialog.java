/*
 * Stand-in for FlycoDialog's MaterialDialog: a message with up to three buttons, each reporting to
 * its OnBtnClickL in order.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {

    private final TextView content;
    private final LinearLayout buttons;

    public MaterialDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        content = new TextView(context);
        root.addView(content);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        setContentView(root);
    }

    public MaterialDialog content(String text) {
        content.setText(text);
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        buttons.removeAllViews();
        for (String t : texts) {
            Button b = new Button(getContext());
            b.setText(t);
            buttons.addView(b);
        }
        return this;
    }

    public void setOnBtnClickL(final OnBtnClickL... listeners) {
        for (int i = 0; i < listeners.length && i < buttons.getChildCount(); i++) {
            final OnBtnClickL l = listeners[i];
            buttons.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener leaves the dialog open here, while the library's dialog
                    // dismisses itself when a button has no listener.
                    if (l != null) {
                        l.onBtnClick();
                    }
                }
            });
        }
    }
}
