/*
 * Wires TwoTripActivity's views once its layout is set. bind looks up four views by id and stores
 * three of them in the activity's fields. It gives each view a debounced click listener that calls
 * an activity handler: the top image and the play button go to onPlay, the download image to down
 * and the album art to playMusic. unbind clears the three fields.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardatro.donggong.R;
import com.gardatro.donggong.widget.CircularMusicProgressBar;

public class TwoTripActivity$$ViewBinder<T extends com.gardatro.donggong.activity.TwoTripActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error raised when no view with this id exists in
        // the layout.
        view = finder.findRequiredView(source, R.id.iv_two_top, "field 'ivTop' and method 'onPlay'");
        target.ivTop = finder.castView(view, R.id.iv_two_top, "field 'ivTop'");
        // A debounced listener keeps quick repeated taps from running onPlay several times in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlay();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'down'");
        target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.down();
            }
        });

        view = finder.findRequiredView(source, R.id.album_art, "field 'progressBar' and method 'playMusic'");
        target.progressBar = finder.castView(view, R.id.album_art, "field 'progressBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.playMusic();
            }
        });

        // iv_play is looked up only to attach a listener, so no field holds it and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_play, "method 'onPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlay();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay on the views.
        target.ivTop = null;
        target.ivDownload = null;
        target.progressBar = null;
    }
}
