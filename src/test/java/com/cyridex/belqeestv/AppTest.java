package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the app's tests share: the feed stand-in, waiting for the app's background work, and
 * starting screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startFeeds() throws Exception {
        stubs.FeedServer.start();
    }

    /** Runs the main looper until the condition holds, while the app's tasks and requests answer. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Holds the app's background tasks, queued one after another, until the latch is counted down. */
    static CountDownLatch holdTasks() {
        final CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return hold;
    }

    /** Waits until the tasks started so far have finished, then runs what they posted. */
    static void afterTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap, which a disabled view does not take. */
    static void tap(View view) {
        if (view.isEnabled()) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two taps on load-more before its page arrives load that page once. */
    static void doubleTapLoadsOnePage(View screen, final ListView list, final int before, int after) throws Exception {
        waitFor(() -> rows(list) == before);
        View more = screen.findViewById(R.id.loadmoreButton);
        CountDownLatch hold = holdTasks();
        tap(more);
        tap(more);
        hold.countDown();
        afterTasks();
        assertEquals(after, rows(list));
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The Intent that Splash opens Main with, once its wait and feeds are done. */
    static Intent splashToMain() throws Exception {
        final Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Main opened as Splash opens it, online. */
    static Main main() throws Exception {
        return start(Main.class, splashToMain());
    }

    /** The rows of a list, less its header and footer. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Moves a stand-in's data file away while the body runs, so that its feed answers nothing. */
    static Void withoutFeed(String file, Callable<Void> body) throws Exception {
        Path feed = Paths.get("stubs/data", file), moved = Paths.get("target", file);
        Files.move(feed, moved);
        try {
            body.call();
        } finally {
            Files.move(moved, feed);
        }
        return null;
    }

    /** Runs the slides of the drawer and the pager, which move as the screen is drawn. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
        }
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
