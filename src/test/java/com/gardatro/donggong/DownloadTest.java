/*
 * Robolectric tests of the voice packs, started from Home's download icons and run through
 * DownloadActivity3. The setup clears every task from the DownloadManager singleton, grants
 * storage permission and runs TourTest's tracks step. One test downloads packs 2 and 4, checks the
 * unzipped files, the progress bar and the preference flags, then checks that Home's player and a
 * sight page use the local files. It then drops the singleton so a new manager has to rebuild its
 * tasks from storage, and deletes one pack. The other test makes pack 4's zip request fail and
 * checks that nothing is left behind.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatro.donggong.activity.DownloadActivity3;
import com.gardatro.donggong.activity.JdContentActivity;
import com.gardatro.donggong.activity.MainActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.widget.CircularMusicProgressBar;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** The voice packs: download from Home's icon, unzip, use and delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    @Before
    public void clean() {
        // The manager is a singleton that outlives each test, so leftover tasks would make the
        // buttons start out as finished.
        for (DownloadInfo info : DownloadManager.getInstance().getAllTask()) {
            DownloadManager.getInstance().removeTask(info.getUrl(), true);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new TourTest().tracks();
    }

    /** Home's download icon for this pack, and the screen it opens. */
    private DownloadActivity3 fromHome(MainActivity main, int icon, int down) {
        // Fragment 0 is Home, whose icons start the download screen.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        click(home.findViewById(icon));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The "down" extra names the pack, 2 or 4, and each icon must open its own pack.
        assertEquals(down, intent.getIntExtra("down", 0));
        return open(DownloadActivity3.class, intent);
    }

    @Test
    public void packsDownloadUnzipServeHomeAndTheSightsAndDeleteAfterARestart() throws Exception {
        App.putInt("login", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final DownloadActivity3 download = fromHome(main, R.id.iv_download, 2);
        final Button button = (Button) download.findViewById(R.id.btn_xiazai);
        waitFor("the pack", () -> "完成".equals(button.getText().toString()));
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.animate_progress_bar);
        assertTrue(bar.getMax() > 0);
        // A full bar shows every byte was counted, and "download" set to 1 records pack 2 as
        // present.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(1, App.getInt("download"));
        // Every track D lists for pack 2 must exist as a file where D.getLocalMusic puts it, which
        // shows the zip was unpacked.
        for (String url : D.getMusicName(2)) {
            assertTrue(url, new File(D.getLocalMusic(url)).isFile());
        }

        // Home now plays the downloaded intro instead of asking for the pack
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        CircularMusicProgressBar ring = (CircularMusicProgressBar) home.findViewById(R.id.album_art);
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(ring);
        assertTrue(ring.isSelected());
        // Selecting the ring with no new dialog shows it played at once instead of asking for the
        // pack.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Stops the player so the playback does not run on into the steps that follow.
        com.gardatro.donggong.widget.Player.destroyMusic();
        // and a sight page reads the local track's length on opening
        JdContentActivity sight = open(JdContentActivity.class, new Intent().putExtra("position", 4));
        // Position 4's page shows its length as "01:00", read from the local track.
        assertEquals("01:00", ((TextView) sight.findViewById(R.id.tv_jd_endTime)).getText().toString());

        final DownloadActivity3 download4 = fromHome(main, R.id.iv_download_2, 4);
        waitFor("the second pack", () -> "完成".equals(((Button) download4.findViewById(R.id.btn_xiazai2)).getText().toString()));

        // a new start of the app: the download manager comes back from the app's storage
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        DownloadActivity3 again = open(DownloadActivity3.class, new Intent());
        Button again2 = (Button) again.findViewById(R.id.btn_xiazai);
        assertEquals("完成", again2.getText().toString());
        assertEquals("完成", ((Button) again.findViewById(R.id.btn_xiazai2)).getText().toString());
        // Deletes pack 2 only: its flag drops to 0, the zip and the folder go, and the button
        // reads "下载" again, while pack 4's folder stays.
        click(again, R.id.delete);
        assertEquals(0, App.getInt("download"));
        assertFalse(new File(D.MUSIC_PATH + "2voice.zip").exists());
        assertFalse(new File(D.MUSIC_PATH + "2voice").exists());
        assertEquals("下载", again2.getText().toString());
        assertTrue(new File(D.MUSIC_PATH + "4voice").exists());
    }

    @Test
    public void failedDownloadLeavesNoPack() throws Exception {
        // Set before the screen opens, so the very first request for pack 4's zip fails.
        backend.getClass().getMethod("withhold", String.class).invoke(backend, "4voice.zip");
        App.putInt("login", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadActivity3 download = fromHome(main, R.id.iv_download_2, 4);
        final Button button = (Button) download.findViewById(R.id.btn_xiazai2);
        waitFor("the failure", () -> "失败".equals(button.getText().toString()));
        // A failed download leaves "download4" at 0 and creates no folder.
        assertEquals(0, App.getInt("download4"));
        assertFalse(new File(D.MUSIC_PATH + "4voice").exists());
    }
}
