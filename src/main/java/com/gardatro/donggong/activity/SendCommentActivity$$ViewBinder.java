/*
 * Binds the three views of SendCommentActivity's layout to its fields in bind and nulls them in
 * unbind. Each lookup is required, so a layout missing any of these ids fails at bind time; no
 * listeners are set.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.lzy.ninegrid.NineGridView;

public class SendCommentActivity$$ViewBinder<T extends SendCommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_username, "field 'ivUser'");
        target.ivUser = finder.castView(view, R.id.iv_username, "field 'ivUser'");
        view = finder.findRequiredView(source, R.id.tv_user_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_user_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.nineGrid, "field 'mNineGridView'");
        target.mNineGridView = finder.castView(view, R.id.nineGrid, "field 'mNineGridView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields that bind assigned, so later reads in the activity see
        // null.
        target.ivUser = null;
        target.tvContent = null;
        target.mNineGridView = null;
    }
}
