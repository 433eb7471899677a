/*
 * Connects CommentActivity's views to its fields and its click handler when bind is called with
 * the activity as source. Each findRequiredView call fails if its id is absent from the layout, so
 * bind succeeds only on a layout holding all four views. unbind then clears the three field
 * references.
 */
package com.gardatro.donggong.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_photo_content, "field 'et'");
    target.et = finder.castView(view, R.id.et_photo_content, "field 'et'");
    view = finder.findRequiredView(source, R.id.tv_photo_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_photo_send, "field 'tvSend'");
    // Send and cancel both call onClick, which switches on the view id. DebouncingOnClickListener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is not kept in a field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.tv_photo_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Click listeners set in bind stay on their views; only the fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.et = null;
    target.tvSend = null;
  }
}
