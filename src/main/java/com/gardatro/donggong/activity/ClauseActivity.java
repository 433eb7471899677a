/*
 * Shows one of two fixed texts with its heading, picked by the int extra "message" of the starting
 * intent.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;

/**
 * A text page: the terms of service ("message" 1) or the app's notice (0).
 */
public class ClauseActivity extends BaseActivity {

    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_clause)
    TextView tvClause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: BaseActivity's override binds tvHead and tvClause there,
        // so both are null before it.
        setContentView(R.layout.activity_clause);
        // A missing extra reads as 0, so every value but 1, including none at all, shows the
        // notice.
        if (getIntent().getIntExtra("message", 0) == 1) {
            tvHead.setText(R.string.clause_title);
            tvClause.setText(R.string.clause_text);
        } else {
            tvHead.setText(R.string.message_title);
            tvClause.setText(R.string.message_text);
        }
    }
}
