/*
 * Extends ImageLayout3's map to choose which track each marker plays. setImgBg relabels the
 * markers for type 4 and makes the start marker current. track() then picks the override location,
 * the start track before any tap, or the current marker's tag, and createLocalMp3 turns that index
 * into a player on the downloaded file or the remote URL.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.gardatro.donggong.data.XianLu;
import com.gardatro.donggong.util.D;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The floor map of a tour: ImageLayout3's markers and popups, playing each sight's own track of
 * the tour (from the voice pack when it is downloaded), with a marker current on entry so the
 * bottom bar can play before any tap.
 */
public class ImageLayout extends ImageLayout3 {

    /**
     * Value of musicLocation that means no override; any other value wins in track().
     */
    private static final int NO_LOCATION = 41;
    private int startTag;
    private int musicType = 4;
    private int startMusic = -1;
    /**
     * Set by the first marker tap; after that the current marker's tag, not startMusic, picks the
     * track.
     */
    private boolean tapped;
    private int musicLocation = NO_LOCATION;

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The marker that is current on entry (the first when none is given). */
    public void setStartTag(int startTag) {
        this.startTag = startTag;
    }

    /** 2 for the 2-hour tour's tracks and titles, 4 (the default) for the 4-hour tour's. */
    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    /** The track played before any marker is tapped. */
    public void setStartMusic(int startMusic) {
        this.startMusic = startMusic;
    }

    /** A track that replaces the tapped marker's own; 41 replaces none. */
    public void setMusicLocation(int musicLocation) {
        this.musicLocation = musicLocation;
    }

    @Override
    public void setImgBg(int width, int height, int resId) {
        super.setImgBg(width, height, resId);
        if (musicType == 4) {
            for (int i = 0; i < mTextViews.size(); i++) {
                // Each button's tag is its index into XianLu.xl2; a tag past the end of that table
                // keeps the label it already had.
                int position = (int) mImageButtons.get(i).getTag();
                if (position < XianLu.xl2.length) {
                    mTextViews.get(i).setText(XianLu.xl2[position]);
                }
            }
        }
        // A startTag outside the marker list leaves the current marker as the base class set it.
        if (startTag < mTextViews.size()) {
            tvTitle = mTextViews.get(startTag);
            ib = mImageButtons.get(startTag);
        }
    }

    /** Opens the sight page of this position, as the popup's arrow does. */
    public void skipJdContent(int position) {
        if (ib == null) {
            return;
        }
        // The tag is swapped in only for this call and then put back, so the current marker keeps
        // its own position.
        Object tag = ib.getTag();
        ib.setTag(position);
        skipJdContent(ib);
        ib.setTag(tag);
    }

    private int track() {
        if (musicLocation != NO_LOCATION) {
            return musicLocation;
        }
        // Example: with startMusic 3 and no tap yet, track 3 plays; after a tap on the marker
        // tagged 5, track 5 plays. A negative startMusic uses the current marker's tag from the
        // start.
        return tapped || startMusic < 0 ? (int) ib.getTag() : startMusic;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        tapped = true;
    }

    /** A player on the current sight's track: the downloaded file, else the stream. */
    @Override
    public MediaPlayer createLocalMp3(int resId) {
        List<String> music = D.getMusicName(musicType);
        // An index past the list plays the last track: index 12 with 10 names plays index 9.
        String url = music.get(Math.min(track(), music.size() - 1));
        String local = D.getLocalMusic(url);
        MediaPlayer player = new MediaPlayer();
        try {
            // The downloaded copy is used when it exists; if setDataSource throws, the error is
            // printed and the player is returned with no source set.
            player.setDataSource(new File(local).exists() ? local : url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return player;
    }
}
