/*
 * Base class for the Robolectric tests. Before each test it starts backend.BackendServer through
 * the system class loader, deletes the downloaded voice files and warms up native bitmaps; after
 * each test it drains the main looper. Its helpers run the main looper by hand, since
 * Robolectric's looper only advances when told to, and they poll for conditions, toasts and
 * started screens for up to 10 s.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.UtilFile;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Helpers the app's tests share; each test starts with the backend stand-in in its shipped state. */
public abstract class AppTest {

    /** The backend stand-in, one for the whole JVM: loaded outside Robolectric's sandbox, which each test class may load anew. */
    protected static Object backend;

    @Before
    public void startBackend() throws Exception {
        // Reflection is needed because the class lives in the system loader and can't be named in
        // code here; start gets the keystore path from the test.server.keystore property and runs
        // before every test.
        backend = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer")
                .getMethod("start", String.class).invoke(null, System.getProperty("test.server.keystore"));
        // no voice pack from an earlier test
        UtilFile.DeleteFolder(D.MUSIC_PATH);
        // Native graphics set up their JNI class references on first use, which fails on the
        // worker threads of Picasso and Luban: use them once here, on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
    }

    /** A private field's value, such as the backend stand-in's comment list. */
    protected static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs what the test left posted, such as ButterKnife's click re-enabling, before the looper is reset. */
    @After
    public void drainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is checked after the condition, so a condition met on the last pass still
        // succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // A short sleep gives background threads time to progress between looper runs.
            Thread.sleep(20);
        }
    }

    /** Waits until this toast text shows. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    protected static Intent waitForStart(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // The array lets the lambda hand back the intent it found; getNextStartedActivity removes
        // each intent from the queue, so each started screen is returned only once.
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the screen that this intent starts. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Fails with the id when the screen has no such view.
        assertTrue("no view " + id, v != null);
        click(v);
    }

    /** A tap, with the main looper run after it (ButterKnife takes taps again only then). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/NAME.png. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window must already be laid out, since a zero size makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The folder comes from the screenshot.dir property, "target" by default, and must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("screenshot.dir", "target"), name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
