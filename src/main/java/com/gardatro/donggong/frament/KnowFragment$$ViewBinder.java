/*
 * Binds the three views of the know layout into the fragment's fields and clears them again. bind
 * must run on the inflated view before any field is used, and after unbind the fields are null.
 */
package com.gardatro.donggong.frament;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class KnowFragment$$ViewBinder<T extends KnowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted description in
    // its message. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_konw, "field 'tvKnow'");
    target.tvKnow = finder.castView(view, R.id.tv_konw, "field 'tvKnow'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.tvHead = null;
    target.tvKnow = null;
    target.webView = null;
  }
}
