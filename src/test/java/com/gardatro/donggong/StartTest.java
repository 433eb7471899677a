/*
 * Drives the splash screen under Robolectric and checks where it leads. seed() runs a whole splash
 * lifecycle so other tests find the sights already stored. splash() builds a fresh splash, lets
 * its wait pass, and returns the intent it started, so each test only inspects that intent. The
 * first-run test counts the stored sights by type, then runs the splash a second time to show the
 * store does not grow. The login test stores a login value before the splash so that the splash
 * routes elsewhere.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gardatro.donggong.activity.LoginActivity;
import com.gardatro.donggong.activity.MainActivity;
import com.gardatro.donggong.activity.WelcomeActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.bean.JdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The start: the splash seeds the sights once, then opens the login screen, or the main screen when logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /** Seeds the sights as a first start does, and closes the splash before it opens another screen. */
    static void seed() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
    }

    /** Runs the splash until it opens the next screen and returns that screen's intent. */
    private Intent splash() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.view.View picture = welcome.findViewById(R.id.ll_welcome);
        // The picture view must be exactly as tall as its parent, so a layout change that leaves a
        // band above or below fails here before any timing is involved.
        assertEquals("the splash fills the screen", ((android.view.View) picture.getParent()).getHeight(), picture.getHeight());
        // The real sleep and the idle() together give the splash 1700 ms of wall time and then run
        // everything posted to the main looper. A slower splash leaves no started activity, and
        // the null check below fails.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        return next;
    }

    @Test
    public void firstRunSeedsSightsAndOpensLogin() throws Exception {
        Intent next = splash();
        List<JdBean> sights = JdBean.listAll(JdBean.class);
        // 37 + 38 + 4 = 79, so the three type checks below also require that no stored sight has
        // type 0.
        assertEquals(79, sights.size());
        int[] byType = new int[4];
        for (JdBean b : sights) {
            // Counts are indexed by getType() into a 4-slot array, so a sight whose type falls
            // outside 0 to 3 throws ArrayIndexOutOfBoundsException here rather than failing an
            // assert.
            byType[b.getType()]++;
        }
        assertEquals(37, byType[1]);
        assertEquals(38, byType[2]);
        assertEquals(4, byType[3]);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very intent the splash started, so any extras the
        // splash put on it reach the screen as on a device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.et_username));
        assertNotNull(login.findViewById(R.id.btn_login));
        screenshot(login, "start");
        System.out.println("Start reached: " + login.getClass().getSimpleName());
        // a second start seeds nothing more
        splash();
        // The second splash() runs against the same store, so 79 again shows the seeding step
        // skips work when the sights are already present rather than adding a second copy.
        assertEquals(79, JdBean.listAll(JdBean.class).size());
    }

    @Test
    public void storedLoginOpensMain() throws Exception {
        // The value is stored before splash() runs, and only the class name of the started intent
        // is checked, not what the main screen shows.
        App.putInt("login", 2);
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }
}
