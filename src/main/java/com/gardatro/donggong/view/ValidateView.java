/*
 * Builds a small arithmetic check. It inflates its layout into itself and binds three labels. It
 * shows two random digits in t1 and t3, shows a random + or x in t2, and stores the answer in
 * count.
 */
package com.gardatro.donggong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardatro.donggong.R;

import java.util.Random;

public class ValidateView extends LinearLayout {


    @Bind(R.id.t1)
    TextView t1;
    @Bind(R.id.t2)
    TextView t2;
    @Bind(R.id.t3)
    TextView t3;

    private Context mContext;
    private int n1;
    private int n2;
    private int count;

    public ValidateView(Context context) {
        this(context, null);
    }

    public ValidateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_validate, this, true);
        ButterKnife.bind(this, view);
        // initNum must run first, since getOperator computes count from n1 and n2.
        initNum();
        getOperator();
    }

    private void initNum() {

        n1 = getRandom();
        n2 = getRandom();
        t1.setText(n1 + "");
        t3.setText(n2 + "");
    }


    private String getOperator() {
        // nextInt(2) gives 0 or 1, so the two cases cover every draw; e.g. n1=3, n2=4 gives count
        // 7 for + or 12 for x.
        int i = new Random().nextInt(2);
        String operator = "+";
        switch (i) {
            case 0:
                count = n1 + n2;
                break;
            case 1:
                count = n1 * n2;
                operator = "x";
                break;
        }
        t2.setText(operator);
        return operator;
    }

    private int getRandom() {
        // nextInt(9) yields 0 to 8, so each digit lies in 1 to 9.
        return  new Random().nextInt(9) + 1;
    }
}
