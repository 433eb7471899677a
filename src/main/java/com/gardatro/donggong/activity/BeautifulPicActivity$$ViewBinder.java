/*
 * Binds BeautifulPicActivity's title text and grid fields to the views with ids tv_pic and
 * gridview in the given source, and sets both fields back to null on unbind.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class BeautifulPicActivity$$ViewBinder<T extends BeautifulPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the layout must
    // contain both views before bind runs.
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tvPic = null;
    target.gridview = null;
  }
}
