/*
 * Exercises the tour screens under Robolectric, with shadow media players in place of real audio.
 * Before each test, every 2-hour and 4-hour track gets a 60-second media entry under both its
 * stream name and its local path, so any player the app creates finds a known source. installPack
 * creates empty files at the local paths so the app finds a pack present. The tests then open
 * screens, click views and follow the intents they start, and check playback through plays().
 * Tests that read stored sights or favourites call StartTest.seed() first.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardatro.donggong.activity.CollectActivity;
import com.gardatro.donggong.activity.FourFirstfloorActivity;
import com.gardatro.donggong.activity.FourTripActivity;
import com.gardatro.donggong.activity.JdActivity;
import com.gardatro.donggong.activity.JdContentActivity;
import com.gardatro.donggong.activity.JdFourActivity;
import com.gardatro.donggong.activity.JdFourContentActivity;
import com.gardatro.donggong.activity.TwoFirstfloorActivity;
import com.gardatro.donggong.activity.TwoSecondfloorActivity;
import com.gardatro.donggong.activity.TwoTripActivity;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.data.Jingdian;
import com.gardatro.donggong.data.Jingdian2;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.gardatro.donggong.widget.ImageLayout;
import com.gardatro.donggong.widget.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tours: trip screens, floor maps, sight grids and pages, favourites. */
@RunWith(RobolectricTestRunner.class)
public class TourTest extends AppTest {

    @Before
    public void tracks() {
        // calls a player's state forbids fail as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Player.destroyMusic();
        List<String> all = new ArrayList<>(D.getMusicName(2));
        all.addAll(D.getMusicName(4));
        for (String url : all) {
            // ShadowMediaPlayer rejects a data source that has no registered entry, so both the
            // URL and its local path are registered. MediaInfo(60000, 0) means 60 s long with no
            // preparation delay, which leaves room for the 30000 ms seek in the grid test.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(D.getLocalMusic(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** Puts a downloaded pack's tracks where the app looks for them. */
    static void installPack(int size) throws Exception {
        // mkdirs() and createNewFile() do nothing on paths that already exist, so installing a
        // pack twice does not fail. The files stay empty, because playback reads only the shadow's
        // registered entries.
        for (String url : D.getMusicName(size)) {
            File f = new File(D.getLocalMusic(url));
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
    }

    /** Whether the player plays this file or stream. */
    private static boolean plays(MediaPlayer mp, String source) {
        ShadowMediaPlayer shadow = Shadow.extract(mp);
        // Both conditions must hold. A player paused on the right source, or playing a different
        // track, counts as not playing this one. toDataSource is applied to the expected string so
        // it compares equal to what setDataSource(String) recorded.
        return mp.isPlaying() && DataSource.toDataSource(source).equals(shadow.getDataSource());
    }

    /**
     * Opens a trip screen with an empty intent, taps its ring, and checks that the local copy of
     * the given track plays and that progress shows. It then destroys the player so the next call
     * starts without it.
     */
    private static void playsIntro(Class<? extends android.app.Activity> trip, String track) throws Exception {
        android.app.Activity screen = open(trip, new Intent());
        CircularMusicProgressBar ring = (CircularMusicProgressBar) screen.findViewById(R.id.album_art);
        click(ring);
        assertTrue("the ring plays", ring.isSelected());
        // The MediaPlayer is dug out of the Player instance instead of being created here, so the
        // checks below see the object the ring itself started.
        MediaPlayer mp = MainScreenTest.find(Player.getInstance(), MediaPlayer.class, 0, new java.util.IdentityHashMap<Object, Boolean>());
        assertTrue("the downloaded track", plays(mp, D.getLocalMusic(track)));
        // idleFor moves the looper clock 3 s ahead and runs what was posted in that span. A ring
        // value above 0 shows at least one progress update ran while the track played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the ring shows progress", ring.getValue() > 0);
        Player.destroyMusic();
    }

    @Test
    public void eachTripRingPlaysItsOwnIntro() throws Exception {
        // Both packs are installed before either screen opens, so each ring is expected to play
        // the local path of index 0 of its own list.
        installPack(2);
        installPack(4);
        playsIntro(TwoTripActivity.class, D.getMusicName(2).get(0));
        playsIntro(FourTripActivity.class, D.getMusicName(4).get(0));
    }

    @Test
    public void anUnreadableTrackPlaysNothingAndStopsNothing() throws Exception {
        installPack(2);
        // Positions 0 and 6 of the 2-hour list are made to throw IOException when set as a source.
        // Position 0 serves the trip ring, and position 6 serves the sight page opened below with
        // position 6.
        for (int p : new int[] {0, 6}) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(D.getLocalMusic(D.getMusicName(2).get(p))), new java.io.IOException("unreadable"));
        }
        TwoTripActivity trip = open(TwoTripActivity.class, new Intent());
        click(trip, R.id.album_art);
        assertFalse(((CircularMusicProgressBar) trip.findViewById(R.id.album_art)).isSelected());
        JdContentActivity sight = open(JdContentActivity.class, new Intent().putExtra("position", 6));
        click(sight, R.id.ib_jd_play);
        // null from find means no MediaPlayer is reachable from the page at all after the failed
        // start, not just one that is stopped.
        assertNull(MainScreenTest.find(sight, MediaPlayer.class, 0, new java.util.IdentityHashMap<Object, Boolean>()));
    }

    @Test
    public void tripRingAsksForTheDownloadFirst() throws Exception {
        // This test installs no pack, so the ring is expected to stay unselected and a dialog
        // holding the download view to appear instead of playback.
        TwoTripActivity trip = open(TwoTripActivity.class, new Intent());
        click(trip, R.id.album_art);
        assertFalse(((CircularMusicProgressBar) trip.findViewById(R.id.album_art)).isSelected());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_download));
    }

    /** The marker view at this index of the floor map. */
    private static View marker(ImageLayout map, int index) {
        // The index counts every child of the points layer. The tests use indexes 1 and 2, and
        // getChildAt gives null past the end, so a missing marker shows up as a
        // NullPointerException in the caller.
        return ((ViewGroup) map.findViewById(R.id.layouPoints)).getChildAt(index);
    }

    @Test
    public void floorMarkerShowsItsPopupAndPlaysAndTheFloorLeadsOn() throws Exception {
        TwoTripActivity trip = open(TwoTripActivity.class, new Intent());
        click(trip, R.id.iv_play);
        // The floor is built from the intent the trip's play button started, so this also checks
        // that the button leads to the 2-hour first floor.
        TwoFirstfloorActivity floor = open(TwoFirstfloorActivity.class, shadowOf(trip).getNextStartedActivity());
        assertEquals("2小时行程", ((TextView) floor.findViewById(R.id.tv_head)).getText().toString());
        ImageLayout map = (ImageLayout) floor.findViewById(R.id.imagelayout);

        // the bottom bar plays the entry marker's track before any tap
        View bar = findBar(floor);
        click(bar.findViewById(R.id.ll_trip_1));
        // The expected source is the stream name, not the local path, because this test installs
        // no pack. The same holds for the listen check below and the 4-hour page at the end.
        assertTrue(plays(map.getMp(), D.getMusicName(2).get(0)));

        View first = marker(map, 1);
        click(first.findViewById(R.id.imgPoint));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_popup).getVisibility());
        assertEquals("拉斯特雷利长廊", map.getTitle());
        assertFalse("a tap stops what played", map.getMp() != null && map.getMp().isPlaying());
        click(first.findViewById(R.id.ib_listen));
        assertTrue(plays(map.getMp(), D.getMusicName(2).get(0)));

        click(floor, R.id.iv_scenic);
        // getNextStartedActivity removes the intent it returns. So the read after the marker-2 tap
        // sees only the intent that tap started, not the sight-list one.
        assertEquals(JdActivity.class.getName(), shadowOf(floor).getNextStartedActivity().getComponent().getClassName());
        click(marker(map, 2).findViewById(R.id.imgPoint));
        assertEquals(TwoSecondfloorActivity.class.getName(), shadowOf(floor).getNextStartedActivity().getComponent().getClassName());

        // right after entering, 景点详情 opens the sight that the bar names
        TwoSecondfloorActivity second = open(TwoSecondfloorActivity.class, new Intent());
        click(findBar(second).findViewById(R.id.ll_trip_2));
        // The bar's sight-detail entry on the second floor is expected to start its page with
        // position 1, and -1 flags a missing extra.
        assertEquals(1, shadowOf(second).getNextStartedActivity().getIntExtra("position", -1));

        // the 4-hour first floor opens the 4-hour sight page, which plays the 4-hour track
        FourFirstfloorActivity four = open(FourFirstfloorActivity.class, new Intent());
        // The go button on marker 1 of the 4-hour first floor must start the 4-hour sight page.
        // The page is then built from that intent so its position extra carries over.
        click(marker((ImageLayout) four.findViewById(R.id.imagelayout), 1).findViewById(R.id.ib_go));
        Intent page = shadowOf(four).getNextStartedActivity();
        assertEquals(JdFourContentActivity.class.getName(), page.getComponent().getClassName());
        JdFourContentActivity fourPage = open(JdFourContentActivity.class, page);
        click(fourPage, R.id.ib_jd_play);
        MediaPlayer mp = MainScreenTest.find(fourPage, MediaPlayer.class, 0, new java.util.IdentityHashMap<Object, Boolean>());
        assertTrue(plays(mp, D.getMusicName(4).get(0)));
    }

    private static View findBar(android.app.Activity floor) {
        // The bottom bar is taken as the last child of rl_two. Both floor layouts that use this
        // must keep the bar last under that id, or a different view is returned.
        ViewGroup root = (ViewGroup) floor.findViewById(R.id.rl_two);
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static void tapCell(GridView grid, int position) {
        // The cell view comes from the adapter with getView(position, null, grid), so the click
        // does not depend on the grid having laid out its children. The row id passed is the
        // position itself.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // idle() runs the work the click posted before the caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridOpensTheSightPageWhichPlaysSkipsAndSeeks() throws Exception {
        installPack(2);
        // seed() runs a splash lifecycle so the stored sights exist, as after a first start.
        StartTest.seed();
        JdActivity grid = open(JdActivity.class, new Intent());
        tapCell((GridView) grid.findViewById(R.id.gridview), 6);
        Intent page = shadowOf(grid).getNextStartedActivity();
        assertEquals(6, page.getIntExtra("position", -1));
        JdContentActivity sight = open(JdContentActivity.class, page);
        // Finding loves[6] shows the page inflated the layout for position 6. jd_7_9 is a further
        // view expected only in that layout.
        assertNotNull("the page's own layout", sight.findViewById(Jingdian.loves[6]));
        assertNotNull(sight.findViewById(R.id.jd_7_9));
        assertEquals("卫国战争长廊", ((TextView) sight.findViewById(R.id.tv_jd_head)).getText().toString());

        click(sight, R.id.ib_jd_listen);
        assertEquals(View.VISIBLE, sight.findViewById(R.id.ll_jd_music).getVisibility());
        click(sight, R.id.ib_jd_play);
        MediaPlayer mp = MainScreenTest.find(sight, MediaPlayer.class, 0, new java.util.IdentityHashMap<Object, Boolean>());
        // A pack is installed in this test, so the page must prefer the local path of track 6 over
        // its stream name.
        assertTrue("the downloaded track", plays(mp, D.getLocalMusic(D.getMusicName(2).get(6))));
        click(sight, R.id.ib_jd_go);
        int at = mp.getCurrentPosition();
        // The forward button is expected to move at least 3000 ms from the start. The back button
        // must then land before that point.
        assertTrue(at >= 3000);
        click(sight, R.id.ib_jd_back);
        assertTrue(mp.getCurrentPosition() < at);
        SeekBar seek = (SeekBar) sight.findViewById(R.id.bar);
        // The listener is called directly with fromUser true, as a drag would call it. 30000 ms is
        // half of the 60000 ms registered in tracks(), and idle() lets the seek run before the
        // position is read.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mp.getCurrentPosition() >= 30000);
        click(sight, R.id.ib_jd_play);
        // A second tap on the same play button is expected to pause rather than restart the track.
        assertFalse("paused", mp.isPlaying());

        JdFourActivity four = open(JdFourActivity.class, new Intent());
        tapCell((GridView) four.findViewById(R.id.gridview), 20);
        // The 4-hour page is built from the intent cell 20 started, so loves[20] and jd2_21_5
        // prove the position extra was 20.
        JdFourContentActivity fourPage = open(JdFourContentActivity.class, shadowOf(four).getNextStartedActivity());
        assertNotNull(fourPage.findViewById(Jingdian2.loves[20]));
        assertNotNull(fourPage.findViewById(R.id.jd2_21_5));
    }

    @Test
    public void everyFloorAndEverySightPageOpens() throws Exception {
        StartTest.seed();
        // Each floor must have more than one child in its points layer and a non-empty title after
        // opening with an empty intent.
        Class<?>[] floors = {TwoFirstfloorActivity.class, TwoSecondfloorActivity.class, com.gardatro.donggong.activity.TwoReturnFirstfloorActivity.class,
                com.gardatro.donggong.activity.FourFirstfloorActivity.class, com.gardatro.donggong.activity.FourSecondfloorActivity.class,
                com.gardatro.donggong.activity.FourThirdfloorActivity.class, com.gardatro.donggong.activity.FourEndfloorActivity.class};
        for (Class<?> floor : floors) {
            // The cast is unchecked because the array holds plain classes while open takes an
            // activity class.
            @SuppressWarnings("unchecked")
            android.app.Activity a = open((Class<android.app.Activity>) floor, new Intent());
            ImageLayout map = (ImageLayout) a.findViewById(R.id.imagelayout);
            assertTrue(floor.getSimpleName(), ((ViewGroup) map.findViewById(R.id.layouPoints)).getChildCount() > 1);
            assertFalse(floor.getSimpleName(), map.getTitle().isEmpty());
        }
        // Every position below layouts.length is opened and its heart id is read from loves[p]. A
        // page added to layouts without a matching loves entry makes this loop throw
        // ArrayIndexOutOfBoundsException.
        for (int p = 0; p < Jingdian.layouts.length; p++) {
            JdContentActivity page = open(JdContentActivity.class, new Intent().putExtra("position", p));
            assertNotNull("2-hour page " + p, page.findViewById(Jingdian.loves[p]));
            assertFalse(((TextView) page.findViewById(R.id.tv_jd_head)).getText().toString().isEmpty());
        }
        for (int p = 0; p < Jingdian2.layouts.length; p++) {
            JdFourContentActivity page = open(JdFourContentActivity.class, new Intent().putExtra("position", p));
            assertNotNull("4-hour page " + p, page.findViewById(Jingdian2.loves[p]));
        }
    }

    @Test
    public void heartsListExactlyTheFavourites() throws Exception {
        StartTest.seed();
        // Each pair is {kind, position}. Kind 1 opens the 2-hour page and reads Jingdian.loves,
        // and any other kind opens the 4-hour page with Jingdian2.loves. Here 2-hour page 6 and
        // 4-hour page 20 are each tapped once.
        int[][] hearts = {{1, 6}, {2, 20}};
        for (int[] h : hearts) {
            Intent intent = new Intent().putExtra("position", h[1]);
            android.app.Activity page = h[0] == 1 ? open(JdContentActivity.class, intent) : open(JdFourContentActivity.class, intent);
            ImageButton heart = (ImageButton) page.findViewById(h[0] == 1 ? Jingdian.loves[h[1]] : Jingdian2.loves[h[1]]);
            click(heart);
        }
        // a heart tapped twice is no favourite
        android.app.Activity twice = open(JdContentActivity.class, new Intent().putExtra("position", 9));
        click(twice.findViewById(Jingdian.loves[9]));
        click(twice.findViewById(Jingdian.loves[9]));

        CollectActivity collect = open(CollectActivity.class, new Intent());
        ListView list = (ListView) collect.findViewById(R.id.lv_jd);
        // Footer views are subtracted because a ListView with footers counts them in its adapter.
        // The expected 2 is the two single taps, with the double-tapped page 9 absent.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Only names are collected and checked with contains, so the list may order the two
            // favourites either way.
            names.add(((JdBean) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(names.contains("卫国战争长廊"));
        assertTrue(names.contains("远东与中亚文化"));
        for (int i = 0; i < 2; i++) {
            JdBean bean = (JdBean) list.getAdapter().getItem(i);
            // The click passes a null view, so the list's handler must work from the position
            // alone. The started intent must carry the bean's position and open the 4-hour page
            // only when its type is 2.
            list.performItemClick(null, i, i);
            Intent page = shadowOf(collect).getNextStartedActivity();
            assertEquals(bean.getPosition(), page.getIntExtra("position", -1));
            assertEquals(bean.getType() == 2 ? JdFourContentActivity.class.getName() : JdContentActivity.class.getName(),
                    page.getComponent().getClassName());
        }
    }
}
