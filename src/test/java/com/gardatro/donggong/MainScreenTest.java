/*
 * Robolectric tests of MainActivity and its five pager pages (home, introduction, notes, nearby,
 * more) as a logged-in user, with native graphics. main() stores the login and user preferences
 * before building the activity; page takes a page's view from the fragment manager by index, and
 * tap, layOut and tapRow drive RecyclerViews through real touch and layout. The reflective find
 * searches an object graph for listeners and dialogs that cannot be reached through views. Several
 * tests change the inherited backend object through reflection (withhold, reset, its "content"
 * JSON) and put it back where later tests depend on it. CommentTest reuses the layout and tap
 * helpers.
 */
package com.gardatro.donggong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.gardatro.donggong.activity.AllCommentActivity;
import com.gardatro.donggong.activity.ClauseActivity;
import com.gardatro.donggong.activity.CollectActivity;
import com.gardatro.donggong.activity.DownloadActivity3;
import com.gardatro.donggong.activity.FourTripActivity;
import com.gardatro.donggong.activity.MainActivity;
import com.gardatro.donggong.activity.NewPicActivity;
import com.gardatro.donggong.activity.PicActivity;
import com.gardatro.donggong.activity.RimContentActivity;
import com.gardatro.donggong.activity.TwoTripActivity;
import com.gardatro.donggong.adapter.RimAllAdapter;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.bean.RimAllBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.dialog.MapDialog;
import com.gardatro.donggong.widget.NavImaLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;

/** The main screen and its five tabs, as the login screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTest {

    private MainActivity main() throws Exception {
        App.putInt("login", 2);
        App.putString("user", "1,游客一号,13800000000,sj");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewPager pager(Activity main) {
        return (ViewPager) main.findViewById(R.id.vp_home);
    }

    /** The view of the pager's page at this index. */
    private static View page(Activity main, int index) {
        MainActivity m = (MainActivity) main;
        // The index matches the pager page only while the fragment manager lists its fragments in
        // page order.
        return m.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart count as a tap, not a long press. The
        // coordinates are relative to v.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lays the list out tall enough to show all its rows (and so its load-more footer). */
    static boolean layOut(RecyclerView rv) {
        // A fixed 320x4000 size is given with EXACTLY specs, so the result does not depend on the
        // screen. It returns true so a waitFor condition can start with it and force a layout on
        // every poll.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        return true;
    }

    /** Taps the middle of row `index` of the list. */
    static void tapRow(RecyclerView rv, int index) {
        layOut(rv);
        View row = rv.getLayoutManager().findViewByPosition(index);
        // Row bounds are relative to the list, so the tap lands at the row's centre in the list's
        // own coordinates.
        tap(rv, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    @Test
    public void tabsSwitchThePagerAndBackAsksAgain() throws Exception {
        MainActivity main = main();
        int[] tabs = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        // Goes from the last tab to the first, so every click moves the pager away from its
        // current page. The (i + 1) % 5 tab is the one just left, which must lose its selection;
        // for i = 4 it checks the first tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager(main).getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertFalse(main.findViewById(tabs[(i + 1) % 5]).isSelected());
        }
        // The first back press only warns with a toast and must not finish the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheBannerAndOpensTheTours() throws Exception {
        MainActivity main = main();
        final View home = page(main, 0);
        final ViewPager banner = (ViewPager) home.findViewById(R.id.vp_home);
        waitFor("the banner", () -> banner.getAdapter() != null);
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.nil_home)).getChildCount());
        screenshot(main, "home");
        click(home.findViewById(R.id.rl_two));
        assertEquals(TwoTripActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.rl_four));
        assertEquals(FourTripActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCopesWithNoBannerPicturesAndItsTurningStopsWithItsView() throws Exception {
        Object content = field(backend, "content");
        ClassLoader gson = content.getClass().getClassLoader();
        // Gson classes are loaded through the content object's own class loader so the reflective
        // add takes the same JsonElement type the object uses.
        Method add = content.getClass().getMethod("add", String.class, gson.loadClass("com.google.gson.JsonElement"));
        // The old "figures" value is kept and put back in finally, because later tests expect the
        // banner pictures.
        Object figures = content.getClass().getMethod("remove", String.class).invoke(content, "figures");
        add.invoke(content, "figures", gson.loadClass("com.google.gson.JsonArray").getConstructor().newInstance());
        try {
            App.putInt("login", 2);
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            final ViewPager banner = (ViewPager) page(c.get(), 0).findViewById(R.id.vp_home);
            waitFor("the banner", () -> banner.getAdapter() != null);
            // Idling lets the posted banner work run before the page count and callbacks are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, banner.getAdapter().getCount());
            Object home = c.get().getSupportFragmentManager().getFragments().get(0);
            Handler handler = (Handler) field(home, "handler");
            Runnable turn = (Runnable) field(home, "runnable");
            // The turning callback is posted even when there are zero pictures, and destroying the
            // activity must remove it, as the next assertion checks.
            assertTrue(handler.hasCallbacks(turn));
            c.pause().stop().destroy();
            assertFalse("the banner stops turning", handler.hasCallbacks(turn));
        } finally {
            add.invoke(content, "figures", figures);
        }
    }

    @Test
    public void bannerDotsTakeTheirCountAndOutliveAShorterList() {
        NavImaLayout dots = new NavImaLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.check, "@drawable/dot_check").addAttribute(R.attr.uncheck, "@drawable/dot_uncheck")
                .addAttribute(R.attr.count, "3").build());
        assertEquals(3, dots.getChildCount());
        // Two next calls move the check to the third dot. Shrinking to two leaves the current
        // index past the end, and the next call must not fail, leaving child 1 tagged "check".
        dots.next();
        dots.next();
        dots.setCount(2);
        dots.next();
        assertEquals("check", dots.getChildAt(1).getTag());
    }

    @Test
    public void listParserGivesAnEmptyListForWhatItCannotRead() {
        // Null input and a row whose Recommend is an empty string both give an empty list rather
        // than an exception.
        assertTrue(XJson.getJsonResult(null, RimAllBean.DsBean[].class).isEmpty());
        assertTrue(XJson.getJsonResult("{\"ds\":[{\"Recommend\":\"\"}]}", RimAllBean.DsBean[].class).isEmpty());
    }

    /** The object graph's first value of this type, looked up through fields and collections. */
    static <T> T find(Object root, Class<T> type, int depth, IdentityHashMap<Object, Boolean> seen) throws Exception {
        // Stops on null, when depth runs out, and on strings, and skips objects already visited.
        // seen is compared by identity, so cycles and shared objects are walked once.
        if (root == null || depth < 0 || root instanceof String || seen.put(root, true) != null) {
            return null;
        }
        // Children are the elements of iterables, the values of maps, the entries of arrays, or
        // otherwise every non-static, non-primitive field up the class chain. The climb stops at
        // java.* classes so their internals are not walked.
        java.util.List<Object> next = new java.util.ArrayList<>();
        if (root instanceof Iterable) {
            for (Object o : (Iterable<?>) root) {
                next.add(o);
            }
        } else if (root instanceof java.util.Map) {
            next.addAll(((java.util.Map<?, ?>) root).values());
        } else if (root instanceof Object[]) {
            next.addAll(java.util.Arrays.asList((Object[]) root));
        } else {
            for (Class<?> c = root.getClass(); c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!f.getType().isPrimitive() && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        next.add(f.get(root));
                    }
                }
            }
        }
        // All direct children are checked before any is searched deeper, so a match one level down
        // wins over a deeper one found earlier in order.
        for (Object v : next) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        for (Object v : next) {
            T found = find(v, type, depth - 1, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void introductionShowsTheMuseumItsPicturesAndItsNavigation() throws Exception {
        MainActivity main = main();
        click(main, R.id.iv_2);
        final View intro = page(main, 1);
        waitFor("the introduction", () -> text(intro, R.id.tv_introduct_cname).equals("冬宫"));
        assertTrue(text(intro, R.id.tv_introduct_time).contains("10:30-18:00"));
        // Whether the block is shown depends on what the museum reply holds; this data leaves it
        // GONE.
        assertEquals(View.GONE, intro.findViewById(R.id.rl).getVisibility());

        click(intro.findViewById(R.id.iv_top));
        Intent pics = shadowOf(main).getNextStartedActivity();
        assertEquals(14, pics.getIntExtra("imgNum", 0));
        final PicActivity pic = open(PicActivity.class, pics);
        final GridView grid = (GridView) pic.findViewById(R.id.gv_pic);
        // The first page shows 10 of the 14 pictures. The button loads the remaining 4, then hides
        // because nothing is left.
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, pic.findViewById(R.id.btn_pic).getVisibility());
        click(pic, R.id.btn_pic);
        waitFor("the second page", () -> grid.getAdapter().getCount() == 14);
        assertEquals(View.GONE, pic.findViewById(R.id.btn_pic).getVisibility());

        // a first page that fails is fetched again by the button
        backend.getClass().getMethod("withhold", String.class).invoke(backend, "GetIntroduceimages");
        final PicActivity retry = open(PicActivity.class, pics);
        final GridView retried = (GridView) retry.findViewById(R.id.gv_pic);
        waitFor("the failed page", () -> retried.getAdapter() != null);
        backend.getClass().getMethod("reset").invoke(backend);
        click(retry, R.id.btn_pic);
        waitFor("the page again", () -> retried.getAdapter().getCount() == 10);

        // the marker's window: with location allowed it lists the installed map apps
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // With location granted and one map app installed in the shadow package manager, the
        // dialog must list exactly that app.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new android.content.pm.ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        // The info-window listener sits on the map object, not on a view, so it is found by
        // walking up to six levels of fields from the map view; it is then called with a null
        // marker.
        AMap.OnInfoWindowClickListener window = find(intro.findViewById(R.id.WearMapView), AMap.OnInfoWindowClickListener.class, 6, new IdentityHashMap<Object, Boolean>());
        assertNotNull(window);
        window.onInfoWindowClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        MapDialog maps = find(dialog, MapDialog.class, 6, new IdentityHashMap<Object, Boolean>());
        ListView apps = (ListView) maps.findViewById(R.id.listview);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("com.baidu.BaiduMap", ((com.gardatro.donggong.turnmap.AppInfo) apps.getAdapter().getItem(0)).getPackName());
    }

    @Test
    public void notesShowTheTravelNote() throws Exception {
        MainActivity main = main();
        click(main, R.id.iv_3);
        final WebView web = (WebView) page(main, 2).findViewById(R.id.webview);
        // Waits until the page has called loadDataWithBaseURL, then checks the note's text is in
        // the loaded HTML.
        waitFor("the note", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("周一闭馆"));
    }

    @Test
    public void nearbyListsEachCategoryAndOpensAPlaceAndItsGallery() throws Exception {
        MainActivity main = main();
        click(main, R.id.iv_4);
        final View rim = page(main, 3);
        final RecyclerView list = (RecyclerView) rim.findViewById(R.id.recyclerView);
        waitFor("the hotels", () -> list.getAdapter().getItemCount() >= 10);
        // a hotel's stars show; a flat, hostel or other place has none
        layOut(list);
        for (int i = 0; i < 5; i++) {
            // A Recommend of 1 hides the row's rank as INVISIBLE, and every other value shows it.
            int level = ((RimAllBean.DsBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(i)).getRecommend();
            assertEquals(level == 1 ? View.INVISIBLE : View.VISIBLE,
                    list.getLayoutManager().findViewByPosition(i).findViewById(R.id.iv_rim_rank).getVisibility());
        }
        RecyclerView hostels = new RecyclerView(main);
        hostels.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(main));
        // Two parsed rows, one with an empty Fare and one with "120", in an adapter built with
        // type 1. Recommend 6 gives the row its type label, and Recommend 7 hides the rank.
        hostels.setAdapter(new RimAllAdapter(new java.util.ArrayList<>(java.util.Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{\"Recommend\":6,\"Fare\":\"\"},{\"Recommend\":7,\"Fare\":\"120\"}]", RimAllBean.DsBean[].class))), 1));
        layOut(hostels);
        assertEquals("青年旅舍", text(hostels.getLayoutManager().findViewByPosition(0), R.id.tv_rim_type));
        assertEquals(View.INVISIBLE, hostels.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_rim_rank).getVisibility());

        // a place the server has no record of: its page answers taps and hides its loader
        final RimContentActivity nowhere = open(RimContentActivity.class, new Intent().putExtra("type", 3).putExtra("id", 999));
        click(nowhere, R.id.tv_rim_book);
        waitFor("the empty answer", () -> nowhere.findViewById(R.id.fl).getVisibility() == View.GONE);
        click(nowhere, R.id.tv_rim_book);

        click(rim.findViewById(R.id.tv_rim_tab_3));
        // The sights category holds three places; row 1 opens its page with type 3.
        waitFor("the sights", () -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 3);
        tapRow(list, 1);
        Intent place = shadowOf(main).getNextStartedActivity();
        assertEquals(3, place.getIntExtra("type", 0));
        final RimContentActivity detail = open(RimContentActivity.class, place);
        waitFor("the place", () -> text(detail.findViewById(android.R.id.content), R.id.tv_rim_cname).equals("滴血大教堂"));

        click(rim.findViewById(R.id.tv_rim_tab_1));
        waitFor("the hotels again", () -> list.getAdapter().getItemCount() >= 10);
        tapRow(list, 1);
        final RimContentActivity hotel = open(RimContentActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor("the hotel", () -> text(hotel.findViewById(android.R.id.content), R.id.tv_rim_cname).equals("欧洲大酒店"));
        click(hotel, R.id.iv_rim_top);
        Intent gallery = shadowOf(hotel).getNextStartedActivity();
        // The hotel gallery asks for 14 pictures. The first page gives at least 10, and laying the
        // grid out on each poll brings in the rest through load-more.
        assertEquals(14, gallery.getIntExtra("imgNum", 0));
        NewPicActivity pics = open(NewPicActivity.class, gallery);
        final RecyclerView grid = (RecyclerView) pics.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 10);
        waitFor("the rest", () -> layOut(grid) && ((com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter()).getData().size() == 14);
    }

    @Test
    public void moreShowsTheAppsAndOpensItsScreens() throws Exception {
        MainActivity main = main();
        click(main, R.id.iv_5);
        final View more = page(main, 4);
        final GridView apps = (GridView) more.findViewById(R.id.mgd_more);
        waitFor("the apps", () -> apps.getAdapter() != null && apps.getAdapter().getCount() == 3);
        // The app list has three entries, read from the adapter as AppBean rows.
        assertEquals("莫斯科旅游攻略", ((com.gardatro.donggong.bean.AppBean.DsBean) apps.getAdapter().getItem(1)).getAppName());

        int[] buttons = {R.id.btn_more_photo, R.id.btn_more_collect, R.id.btn_more_download, R.id.btn_more_service};
        Class<?>[] screens = {AllCommentActivity.class, CollectActivity.class, DownloadActivity3.class, ClauseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(more.findViewById(buttons[i]));
            // Idling lets any posted start run before the next started activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        click(more.findViewById(R.id.btn_more_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Choosing the four-line route both starts FourTripActivity and closes the picker.
        click(picker.findViewById(R.id.tv_line_four));
        assertEquals(FourTripActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(picker.isShowing());

        click(more.findViewById(R.id.btn_more_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // 微信收藏 answers on the first tap, and the sheet closes
        click(share.findViewById(R.id.ll_wechat_collect));
        // The toast comes after the sheet closes, so waiting for it also covers the share flow
        // finishing.
        waitForToast("分享成功");
    }
}
