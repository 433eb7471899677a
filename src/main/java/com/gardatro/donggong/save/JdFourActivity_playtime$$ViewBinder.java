/*
 * Generated ButterKnife binder that looks up R.id.gridview in the source, casts it to the gv
 * field's type and stores it on the activity, then sets gv back to null on unbind.
 */
package com.gardatro.donggong.save;

import android.view.View;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.MeasureGridView;

public class JdFourActivity_playtime$$ViewBinder<T extends JdFourActivity_playtime> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gv'");
    target.gv = finder.castView(view, R.id.gridview, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.gv = null;
  }
}
