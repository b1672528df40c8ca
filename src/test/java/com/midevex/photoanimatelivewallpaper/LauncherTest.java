/*
 * Robolectric tests of the FirstActivity1 launcher screen, run against a local HTTP server that
 * serves the two XML catalogues it fetches. Before each test the server starts on a free port,
 * FirstActivity1's static URLs are pointed at it and AppState.imageList is seeded. Each test then
 * opens the activity and drives menus, taps, back presses and dialogs, checking the intents
 * started and the views shown. await waits for asynchronous work by idling the main looper between
 * short sleeps.
 */
package com.midevex.photoanimatelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    HttpServer server;
    String base;

    @Before
    public void serveCatalogues() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line, so tests
        // never clash over a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The wallpaper catalogue gets five entries, one more than the exit dialog's four slots.
        serve("/lwp2.xml", "W1", "W2", "W3", "W4", "W5");
        serve("/latestapps.xml", "A", "B", "C");
        server.start();
        FirstActivity1.livewallpaperXmlUrl = base + "/lwp2.xml";
        FirstActivity1.latestAppsXmlUrl = base + "/latestapps.xml";
        // imageList is static and survives between tests, so it is reset here; com.example.B then
        // becomes the app the list must leave out, which is why only A and C appear.
        AppState.imageList.clear();
        AppState.imageList.add("com.example.B");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void serve(String path, String... names) {
        StringBuilder xml = new StringBuilder("<apps>");
        for (String name : names) {
            xml.append("<app><name>").append(name).append("</name><url>market://details?id=com.example.")
                    .append(name).append("</url><image>").append(base).append("/none.png</image></app>");
        }
        byte[] body = xml.append("</apps>").toString().getBytes(StandardCharsets.UTF_8);
        // The body is built once, before the server starts, and each request writes it in full
        // with its exact length.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so the final
     * assertion fails after about five seconds at most.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, a check like ConnectivityChecker's reports offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    FirstActivity1 openWithCatalogue() throws InterruptedException {
        FirstActivity1 activity = Robolectric.setupActivity(FirstActivity1.class);
        RecyclerView list = activity.findViewById(R.id.app_recyclerview);
        // Two rows: the three latest apps minus com.example.B.
        await(() -> list.getChildCount() == 2);
        return activity;
    }

    static void assertOpens(FirstActivity1 activity, String action, String url) {
        // getNextStartedActivity consumes the intent, so successive calls check successive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void opensWithTitleBannerAndTheLatestAppsNotInstalled() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Myapplication);
        FirstActivity1 activity = openWithCatalogue();
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moreAppLayout).getVisibility());
        RecyclerView list = activity.findViewById(R.id.app_recyclerview);
        assertEquals(StaggeredGridLayoutManager.HORIZONTAL,
                ((StaggeredGridLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.txt)).getText());
        assertEquals("C", ((TextView) list.getChildAt(1).findViewById(R.id.txt)).getText());
    }

    @Test
    public void tappingAFeaturedAppOpensItsUrl() throws Exception {
        FirstActivity1 activity = openWithCatalogue();
        RecyclerView list = activity.findViewById(R.id.app_recyclerview);
        View row = list.getChildAt(1);
        // Aims at the centre of the second row, whose item is C.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same spot count as a tap for GestureDetector,
        // well before its long-press timeout.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertOpens(activity, Intent.ACTION_VIEW, "market://details?id=com.example.C");
    }

    @Test
    public void setWallpaperOpensTheLiveWallpaperChooser() {
        FirstActivity1 activity = Robolectric.setupActivity(FirstActivity1.class);
        activity.findViewById(R.id.setwallpaper).performClick();
        // The chooser is started for a result, so it is read through
        // getNextStartedActivityForResult.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void menuOpensTheStore() {
        FirstActivity1 activity = Robolectric.setupActivity(FirstActivity1.class);
        shadowOf(activity).clickMenuItem(R.id.moreapps);
        assertOpens(activity, Intent.ACTION_VIEW, "market://search?q=pub:Example+Studio");
        shadowOf(activity).clickMenuItem(R.id.like);
        assertOpens(activity, Intent.ACTION_VIEW, "market://details?id=" + activity.getPackageName());
    }

    @Test
    public void backShowsTheExitDialogWithTheFirstFourWallpapers() throws Exception {
        FirstActivity1 activity = openWithCatalogue();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] names = {R.id.firstText, R.id.secondText, R.id.thirdText, R.id.fourthText};
        for (int i = 0; i < 4; i++) {
            // Catalogue order is kept: the dialog shows W1 to W4, and W5 is left out.
            assertEquals("W" + (i + 1), ((TextView) dialog.findViewById(names[i])).getText());
        }
        dialog.findViewById(R.id.fourthImage).performClick();
        assertOpens(activity, Intent.ACTION_VIEW, "market://details?id=com.example.W4");
        dialog.findViewById(R.id.cancelImage).performClick();
        assertFalse(dialog.isShowing() || activity.isFinishing());

        // A second back press opens a new dialog, whose exit button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitImage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheMenuWarnsAndBackFinishes() {
        // Set before setup, so the activity sees no network from its first check.
        goOffline();
        FirstActivity1 activity = Robolectric.setupActivity(FirstActivity1.class);
        shadowOf(activity).clickMenuItem(R.id.like);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("No Internet"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Offline, back finishes at once: the latest dialog is still the dismissed warning, not an
        // exit dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedFetchIsLogged() throws Exception {
        // Stopping the server before setup makes the catalogue fetch fail; the wait is for a log
        // under the tag exactly as written, surrounding spaces included.
        server.stop(0);
        Robolectric.setupActivity(FirstActivity1.class);
        await(() -> !ShadowLog.getLogsForTag(" Internet problem ").isEmpty());
    }
}
