/*
 * Shows a small arithmetic check in a dialog. Two random digits from 1 to 9 and a random operator
 * are drawn, and the expected result is kept in count. The listener set through setOnClickSuccess
 * fires only when the typed answer parses to that value. initNum must run before getOperator,
 * because the operator step computes count from the freshly drawn n1 and n2. b1 draws a new
 * question, b2 checks the answer and b3 closes the dialog.
 */
package com.gardatro.donggong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.util.T;

import java.util.Random;

public class ValidateDialog extends Dialog {

    private Context mContext;
    @Bind(R.id.t1)
    TextView t1;
    @Bind(R.id.t2)
    TextView t2;
    @Bind(R.id.t3)
    TextView t3;
    @Bind(R.id.et)
    EditText et;


    /**
     * Expected answer for the current question; with digits 1 to 9 it lies between -8
     * (subtraction) and 81 (multiplication).
     */
    private int count;
    private int n1;
    private int n2;
    private OnClickSuccess mOnClickSuccess;

    public void setOnClickSuccess(OnClickSuccess onClickSuccess) {
        mOnClickSuccess = onClickSuccess;
    }

    public ValidateDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_validate);
        // Binding has to come before initNum and getOperator, which write into t1, t2 and t3.
        ButterKnife.bind(this);
        initNum();
        getOperator();
    }


    @OnClick({R.id.b3, R.id.b1, R.id.b2})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.b1:
                initNum();
                getOperator();
                break;
            case R.id.b2:
                // Empty input gets its own message; non-numeric text such as "abc" reaches
                // parseInt and ends in the NumberFormatException branch.
                if (et.getText() != null && !et.getText().toString().equals("")) {
                    try {
                        if (count == Integer.parseInt(et.getText().toString())) {
                            // Dismisses first, then notifies the listener registered through
                            // setOnClickSuccess.
                            dismiss();
                            mOnClickSuccess.onclick();
                        } else {
                            T.show("你的数学是语文老师教的吧");
                        }
                    } catch (NumberFormatException e) {
                        T.show("错误");
                    }
                } else {
                    T.show("请填写答案");
                }
                break;
            case R.id.b3:
                dismiss();
                break;


        }
    }

    private void initNum() {
        n1 = getRandom();
        n2 = getRandom();
        t1.setText(n1 + "");
        t3.setText(n2 + "");
    }

    private String getOperator() {
        String s = "";
        switch (new Random().nextInt(3)) {
            case 0:
                count = n1 + n2;
                s = "+";
                break;
            case 1:
                count = n1 * n2;
                s = "x";
                break;
            case 2:
                // Subtraction can go negative: n1 = 3 and n2 = 7 give count = -4, which parseInt
                // matches from the input "-4".
                count = n1 - n2;
                s = "-";
                break;
        }
        t2.setText(s);
        return s;
    }

    private int getRandom() {
        // nextInt(9) yields 0 to 8, so the result is 1 to 9 and never zero.
        return new Random().nextInt(9) + 1;

    }

    public interface OnClickSuccess {
        void onclick();
    }
}
