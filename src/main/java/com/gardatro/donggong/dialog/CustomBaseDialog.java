/*
 * A dialog built entirely in its constructor: it sets its layout and wires two buttons, one
 * starting DownloadActivity3 from the given context and dismissing, the other only dismissing.
 */
package com.gardatro.donggong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.DownloadActivity3;

/**
 * "The voice pack is not downloaded": download opens the download screen, close dismisses.
 */
public class CustomBaseDialog extends Dialog {

    public CustomBaseDialog(final Context context) {
        super(context);
        setContentView(R.layout.dialog_custom_base);
        findViewById(R.id.tv_dialog_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the constructor's context without FLAG_ACTIVITY_NEW_TASK, so that
                // context must be an Activity.
                context.startActivity(new Intent(context, DownloadActivity3.class));
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
