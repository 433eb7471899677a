/*
 * Connects FourTripActivity's annotated fields and click handlers to the inflated views. bind
 * looks up each view by id, casts it into the matching field and attaches a debouncing click
 * listener where a handler exists, while unbind clears the fields. The top image and the separate
 * play view both call onPlay, the download image calls down, and the album-art progress bar calls
 * playMusic. bind must run after the layout holding these ids exists, or the required lookups
 * fail.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.CircularMusicProgressBar;

public class FourTripActivity$$ViewBinder<T extends com.gardatro.donggong.activity.FourTripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every id used here must be present in the layout.
    view = finder.findRequiredView(source, R.id.iv_two_top, "field 'ivTop' and method 'onPlay'");
    target.ivTop = (ImageView) finder.castView(view, R.id.iv_two_top, "field 'ivTop'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts onPlay's navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.tv_introduct, "field 'tvIntroduct'");
    target.tvIntroduct = (TextView) finder.castView(view, R.id.tv_introduct, "field 'tvIntroduct'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'down'");
    target.ivDownload = (ImageView) finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
    view = finder.findRequiredView(source, R.id.album_art, "field 'progressBar' and method 'playMusic'");
    target.progressBar = (CircularMusicProgressBar) finder.castView(view, R.id.album_art, "field 'progressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playMusic();
      }
    });
    // Only a listener is attached here because iv_play has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_play, "method 'onPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this activity's references to its views after teardown.
    target.ivTop = null;
    target.tvLine = null;
    target.tvIntroduct = null;
    target.tvTips = null;
    target.tvTime = null;
    target.ivDownload = null;
    target.progressBar = null;
  }
}
