/*
 * Connects HomeFragment to its inflated layout. bind looks up each id in the source, casts it into
 * the matching field, and attaches debounced click listeners that call download or onPlay on the
 * fragment. unbind clears only the fields and leaves the listeners on the views.
 */
package com.gardatro.donggong.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.gardatro.donggong.widget.NavImaLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local, because each lookup's view is needed only for its cast and listener before
    // the next lookup.
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and the quoted text
    // names the field in that error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_home_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_home_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv_home_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_home_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_home_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_home_3, "field 'iv3'");
    // This view serves both as a field and as a click target, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'download'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    // DebouncingOnClickListener lets only one click through until the current one is handled, so a
    // double tap does not start the download screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.download(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_download_2, "field 'ivDownload2' and method 'download'");
    target.ivDownload2 = finder.castView(view, R.id.iv_download_2, "field 'ivDownload2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.download(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.album_art, "field 'bar'");
    target.bar = finder.castView(view, R.id.album_art, "field 'bar'");
    view = finder.findRequiredView(source, R.id.album_art_2, "field 'bar2'");
    target.bar2 = finder.castView(view, R.id.album_art_2, "field 'bar2'");
    view = finder.findRequiredView(source, R.id.vp_home, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_home, "field 'vp'");
    view = finder.findRequiredView(source, R.id.nil_home, "field 'nil'");
    target.nil = finder.castView(view, R.id.nil_home, "field 'nil'");
    // rl_two and rl_four have no field, only a click handler, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rl_two, "method 'onPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlay(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_four, "method 'onPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlay(
            p0
          );
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ivDownload = null;
    target.ivDownload2 = null;
    target.bar = null;
    target.bar2 = null;
    target.vp = null;
    target.nil = null;
  }

}
