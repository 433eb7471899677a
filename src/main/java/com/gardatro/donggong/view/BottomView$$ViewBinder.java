/*
 * Wires BottomView's view fields and its click handler to the inflated layout. bind looks up each
 * id with findRequiredView, casts it into the matching field, then attaches debounced listeners to
 * the four ll_trip containers, all forwarding to onBottomClick, which tells them apart by view id.
 * unbind clears only the six fields.
 */
package com.gardatro.donggong.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.CircularMusicProgressBar;

public class BottomView$$ViewBinder<T extends BottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_menu_play, "field 'tvPlay'");
    target.tvPlay = finder.castView(view, R.id.tv_menu_play, "field 'tvPlay'");
    view = finder.findRequiredView(source, R.id.iv_trip_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_trip_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv_trip_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_trip_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_trip_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_trip_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.iv_trip_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_trip_4, "field 'iv4'");
    // The album_art view must be a CircularMusicProgressBar, or castView fails while binding.
    view = finder.findRequiredView(source, R.id.album_art, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.album_art, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_trip_1, "method 'onBottomClick'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps do
    // not run onBottomClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trip_2, "method 'onBottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trip_3, "method 'onBottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trip_4, "method 'onBottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners are not removed here, so they keep a reference to target for as long as
    // the views exist.
    target.tvPlay = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.progressBar = null;
  }
}
