/*
 * Robolectric tests, with native graphics so bitmaps really encode, that drive the comment list,
 * the comment composer, the album and image pickers, and the bundled picture gallery. Pictures
 * answers MediaStore queries with JPEGs that photo writes, so the pickers see real files. list and
 * rows read the RecyclerView and its BaseQuickAdapter data, and comments() opens a fresh
 * AllCommentActivity. Each test stores the "user" preference before opening a screen, because its
 * leading UID decides which rows carry a delete button and who a new post belongs to. The
 * inherited backend object is driven by reflection (withhold, reset, upload and its "comments"
 * field) to make requests fail, come back empty, or show what was uploaded.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardatro.donggong.activity.AllCommentActivity;
import com.gardatro.donggong.activity.BeautifulPicActivity;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.app.CommentActivity;
import com.gardatro.donggong.app.GridImageActivity;
import com.gardatro.donggong.app.MImagePreviewActivity;
import com.gardatro.donggong.bean.AllCommentBean;
import com.gardatro.donggong.data.Pic;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.ninegrid.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Comments and pictures, from the More tab and the floor screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest extends AppTest {

    /** The device's picture store, holding these files. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests reach the data
         * only through this list. Any test that registers the provider clears the list first,
         * since it outlives each test.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to set up, because every answer is built from FILES at query time.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns are whatever the caller projects, and each row fills them in a fixed order:
            // name, absolute path, size, MIME type, last-modified. MatrixCursor.addRow throws when
            // the value count differs from the column count, so a projection other than these five
            // columns fails. Selection, arguments and sort are ignored, so every query returns all
            // files in list order, for example a.jpg then b.jpg.
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : FILES) {
                c.addRow(new Object[]{f.getName(), f.getAbsolutePath(), f.length(), "image/jpeg", f.lastModified()});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // This and the following overrides return nothing, null or zero, so the store can be
            // read but never changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a solid-colour 1600x1200 JPEG at quality 95 under the app's external files directory
     * and overwrites any file of the same name. Its size is the baseline that the uploaded copy
     * must come in under.
     */
    private static File photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // try-with-resources closes the stream before returning, so f.length() already reports the
        // finished file when a caller reads it.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    private static RecyclerView list(AllCommentActivity comments) {
        return (RecyclerView) comments.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<AllCommentBean.DsBean> rows(AllCommentActivity comments) {
        // The unchecked cast requires the list's adapter to be a BaseQuickAdapter. The returned
        // data list is read again after every load or delete, so the sizes checked reflect the
        // current rows.
        return ((BaseQuickAdapter<AllCommentBean.DsBean, ?>) list(comments).getAdapter()).getData();
    }

    private AllCommentActivity comments() throws Exception {
        // setup() runs the activity through create, start, resume and visible. The wait treats a
        // non-null adapter as the sign that the first page has arrived.
        final AllCommentActivity comments = Robolectric.buildActivity(AllCommentActivity.class).setup().get();
        waitFor("the comments", () -> list(comments).getAdapter() != null);
        return comments;
    }

    @Test
    public void listPagesOnAndOwnCommentIsDeleted() throws Exception {
        // The leading field, 1, is the UID that owns the rows showing a delete button.
        App.putString("user", "1,游客一号,13800000000,sj");
        final AllCommentActivity comments = comments();
        assertEquals(10, rows(comments).size());
        // layOut returns true so it can run on every poll ahead of the size check; laying out
        // binds the load-more footer, which fetches the second page: 10 + 2 = 12 rows.
        waitFor("the next page", () -> MainScreenTest.layOut(list(comments)) && rows(comments).size() == 12);

        // the user's own comments (UID 1) carry the delete button; the first is ID 12
        MainScreenTest.layOut(list(comments));
        // Row 0 is the user's own comment and shows its delete button. Row 1 belongs to someone
        // else, and its button is INVISIBLE, still taking space. Row 0 has no pictures, so its
        // grid is GONE, while row 1's grid holds one child per picture, here two.
        View first = list(comments).getLayoutManager().findViewByPosition(0);
        assertEquals(12, rows(comments).get(0).getID());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_zhankai).getVisibility());
        assertEquals(View.INVISIBLE, list(comments).getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_zhankai).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.nineGrid).getVisibility());
        assertEquals(2, ((ViewGroup) list(comments).getLayoutManager().findViewByPosition(1).findViewById(R.id.nineGrid)).getChildCount());
        deleteFirst(comments);
        assertEquals(11, rows(comments).size());
        assertFalse(rows(comments).get(0).getID() == 12);

        // gone from the server too
        final AllCommentActivity again = comments();
        assertFalse(rows(again).get(0).getID() == 12);
    }

    /** Taps the first row's delete button and confirms. */
    private static void deleteFirst(AllCommentActivity comments) {
        // The row has to be bound and positioned before its button's window location means
        // anything.
        MainScreenTest.layOut(list(comments));
        View delete = list(comments).getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_zhankai);
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        int[] rv = new int[2];
        list(comments).getLocationInWindow(rv);
        // Window coordinates are turned into coordinates relative to the list, then the button's
        // centre is tapped through the list's touch handling. For example, a button at (290, 130)
        // in the window, 20x20, in a list at (0, 100) gives a tap at (300, 40).
        MainScreenTest.tap(list(comments), at[0] - rv[0] + delete.getWidth() / 2f, at[1] - rv[1] + delete.getHeight() / 2f);
        // The tap opens a confirmation dialog; this relies on it being the most recently shown
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_ok));
    }

    /** Pulls the list down past the refresh distance and lets go. */
    private static void pull(RecyclerRefreshLayout layout) {
        // Events go straight to onTouchEvent, skipping interception and child dispatch, so the
        // list's scroll state does not matter. One move jumps 3000 px down, then the finger lifts
        // at the same point.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 3000, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 3000, 0));
    }

    @Test
    public void refreshThatFailsOrComesBackEmptyLeavesTheListWorking() throws Exception {
        App.putString("user", "1,游客一号,13800000000,sj");
        final AllCommentActivity comments = comments();
        final RecyclerRefreshLayout layout = (RecyclerRefreshLayout) comments.findViewById(R.id.refresh_layout);
        // The request named "CommentList" is made to fail, so the refresh must report the toast
        // and stop its spinner rather than hang.
        backend.getClass().getMethod("withhold", String.class).invoke(backend, "CommentList");
        pull(layout);
        waitForToast("加载失败");
        assertFalse("the spinner stops", layout.isRefreshing());

        // the server has no comments left: the rows shown stay, and one of them is deleted
        backend.getClass().getMethod("reset").invoke(backend);
        ((List<?>) field(backend, "comments")).clear();
        pull(layout);
        waitFor("the empty answer", () -> !layout.isRefreshing());
        // An empty answer keeps the ten rows already shown, and deleting from them still works: 10
        // becomes 9.
        assertEquals(10, rows(comments).size());
        deleteFirst(comments);
        assertEquals(9, rows(comments).size());
    }

    @Test
    public void composerSurvivesABrokenPictureAndAnEditedSightPrefix() throws Exception {
        App.putString("user", "7,游客七号,13800000007,sj");
        // Plain text saved under a .jpg name, so the composer cannot decode it and must report the
        // compression failure.
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        final CommentActivity first = open(CommentActivity.class, compose(broken, "拉斯特雷利长廊"));
        click(first, R.id.tv_photo_send);
        waitForToast("图片压缩失败");
        // After the failure the send button is enabled again, and the latest dialog shown is
        // closed.
        assertTrue("send is offered again", first.findViewById(R.id.tv_photo_send).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the "#sight#" prefix replaced by what the user typed
        CommentActivity second = open(CommentActivity.class, compose(photo("c.jpg", Color.GREEN), "拉斯特雷利长廊"));
        ((EditText) second.findViewById(R.id.et_photo_content)).setText("好");
        click(second, R.id.tv_photo_send);
        assertEquals(AllCommentActivity.class.getName(), waitForStart(second).getComponent().getClassName());
        // A fresh list's top row is the new post, and its text is exactly what was typed, with no
        // sight prefix added back.
        assertEquals("好", rows(comments()).get(0).getIntroduce());
    }

    /** The composer's intent for one picture, from a sight's page. */
    private static Intent compose(File picture, String sight) {
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's result key carries a one-item list holding only a path. "name" carries the
        // sight the composer was opened from.
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items).putExtra("name", sight);
    }

    @Test
    public void postsACommentWithTwoPicturesFromTheAlbum() throws Exception {
        App.putString("user", "7,游客七号,13800000007,sj");
        // Cleared first because FILES is static and shared with any earlier test.
        Pictures.FILES.clear();
        Pictures.FILES.add(photo("a.jpg", Color.RED));
        Pictures.FILES.add(photo("b.jpg", Color.BLUE));
        // Registered under MediaStore's authority, so any MediaStore query in the app or the
        // picker reaches Pictures.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Pictures.class));

        AllCommentActivity comments = comments();
        click(comments, R.id.takephoto);
        // Reaches into the sheet's layout: the second child of the content's first child is taken
        // as the option list, so a change in the sheet's layout breaks this cast.
        ListView sheet = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        sheet.performItemClick(null, 1, 1);
        // Idling the main looper lets the posted work after the item click run, so the album
        // activity has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridImageActivity album = open(GridImageActivity.class, shadowOf(comments).getNextStartedActivity());
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        // One cell per file from the provider: a.jpg and b.jpg.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The first Button in the window is taken as the confirm button. It starts the composer
        // with the one selected picture.
        find(album.getWindow().getDecorView(), android.widget.Button.class).performClick();
        Intent compose = shadowOf(album).getNextStartedActivity();
        assertEquals(1, ((ArrayList<?>) compose.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size());

        // the composer's "+" adds the second picture from the picker
        final CommentActivity composer = open(CommentActivity.class, compose);
        RecyclerView picked = (RecyclerView) composer.findViewById(R.id.recyclerView);
        MainScreenTest.layOut(picked);
        // With one picture picked, position 1 is the add cell.
        click(picked.getLayoutManager().findViewByPosition(1));
        Intent pick = shadowOf(composer).getNextStartedActivity();
        com.lzy.imagepicker.ui.ImageGridActivity picker = open(com.lzy.imagepicker.ui.ImageGridActivity.class, pick);
        find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 1, 1);
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The picker's result is handed to the composer by hand, because activities opened
        // separately here do not pass results on their own.
        shadowOf(composer).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MainScreenTest.layOut(picked);
        // Three cells: two pictures plus the add cell.
        assertEquals(3, picked.getAdapter().getItemCount());

        ((EditText) composer.findViewById(R.id.et_photo_content)).setText("冬宫真美");
        click(composer, R.id.tv_photo_send);
        Intent back = waitForStart(composer);
        assertEquals(AllCommentActivity.class.getName(), back.getComponent().getClassName());

        AllCommentActivity after = comments();
        AllCommentBean.DsBean mine = rows(after).get(0);
        assertEquals("冬宫真美", mine.getIntroduce());
        assertEquals(7, mine.getUID());
        // posted with no sight, it shows no "#title#" prefix
        MainScreenTest.layOut(list(after));
        assertEquals("冬宫真美", ((android.widget.TextView) list(after).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_user_content)).getText().toString());
        // piclist is a comma-separated list of uploaded names, one per picture.
        String[] pics = mine.getPiclist().split(",");
        assertEquals(2, pics.length);
        // Reads back the bytes the backend stored for the first upload. They must be non-empty and
        // smaller than a.jpg on disk, which shows the composer compressed before sending.
        byte[] first = (byte[]) backend.getClass().getMethod("upload", String.class).invoke(backend, pics[0]);
        assertTrue("compressed", first.length > 0 && first.length < photoSize());
    }

    private static long photoSize() {
        return Pictures.FILES.get(0).length();
    }

    /**
     * Depth-first search that includes root itself; it returns the first view of the type in child
     * order, or null when none exists.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bundledPicturesOpenThePreviewAtTheTappedOneAfterScrolling() throws Exception {
        BeautifulPicActivity pics = open(BeautifulPicActivity.class, new Intent());
        GridView grid = (GridView) pics.findViewById(R.id.gridview);
        assertEquals(48, grid.getAdapter().getCount());
        // Scrolls toward the end so that the tapped cell's adapter position and its child index
        // differ.
        grid.setSelection(45);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(grid.getFirstVisiblePosition() > 0);
        int last = grid.getLastVisiblePosition();
        // A child index is the position minus the first visible position: with first 40 and last
        // 47, the tapped child is index 7, yet position 47 is passed.
        grid.performItemClick(grid.getChildAt(last - grid.getFirstVisiblePosition()), last, last);
        Intent preview = shadowOf(pics).getNextStartedActivity();
        // The preview must open at the adapter position, and the info list is indexed the same
        // way, so its entry matches Pic.resId at that position and carries a measured width.
        assertEquals(last, preview.getExtras().getInt("CURRENT_ITEM"));
        @SuppressWarnings("unchecked")
        List<ImageInfo> infos = (List<ImageInfo>) preview.getExtras().getSerializable("IMAGE_INFO");
        assertEquals(Pic.resId[last], infos.get(last).getResId());
        assertTrue(infos.get(last).imageViewWidth > 0);
        MImagePreviewActivity shown = open(MImagePreviewActivity.class, preview);
        assertNotNull(shown);
    }
}
