/*
 * A LinearLayout that shows progress against a total size. Every constructor chains to the
 * three-argument one, which inflates the layout into this view and binds its widgets. Callers set
 * the total with setBarMax before calling setBarProgress, because the percent and size text divide
 * by and format the stored max. setLocation fills the location label on its own.
 */
package com.gardatro.donggong.dialog;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;

public class ZipDialog extends LinearLayout {
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_percent)
    TextView tvPercent;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.animate_progress_bar)
    AnimateHorizontalProgressBar bar;
    private Context mContext;

    private long max;

    public ZipDialog(Context context) {
        this(context, null);
    }

    public ZipDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZipDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        // With attachToRoot true the layout becomes children of this view and the returned view is
        // this layout itself, which ButterKnife then searches.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unzip, this, true);
        ButterKnife.bind(this, view);
    }



    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    public void setBarMax(long max) {
        // The bar takes only an int, so the long is narrowed here; the full value is kept in max
        // for the text.
        bar.setMax((int)max);
        this.max = max;
    }

    public long getMax() {
        return max;
    }

    public void setBarProgress(long progress) {
        bar.setProgress((int)progress);

        // Integer percent, multiplied before dividing to keep precision: progress 512 of max 2048
        // gives 51200 / 2048 = 25%.
        tvPercent.setText(progress * 100 / max + "%");
        String progressFileSize = Formatter.formatFileSize(mContext, progress);
        String maxFileSize = Formatter.formatFileSize(mContext, max);

        tvSize.setText(progressFileSize + "/" + maxFileSize);
    }
}
