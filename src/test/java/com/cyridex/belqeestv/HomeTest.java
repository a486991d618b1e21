/*
 * Drives Home inside Main under Robolectric. Each test waits for the latest-news list to fill,
 * then checks that the slider, the programme and latest-video rows, and the news rows open the
 * right screens with the right extras. The main looper is idled or advanced by hand, so timed work
 * such as the slider's turn runs only when a test lets it. tap exists because RecyclerView has no
 * performItemClick. The last test withholds the news feed and expects the no-internet view in
 * place of the list.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyridex.belqeestv.details.NewsDetails;
import com.cyridex.belqeestv.programs.details.ProgramDeatils;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import org.junit.Test;

import java.time.Duration;

/** Job 3: Home, shown first in Main. */
public class HomeTest extends AppTest {

    /** Taps the row of a RecyclerView that shows the item at position. */
    static void tap(RecyclerView row, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws unless the list has already bound the row at position.
        View child = row.findViewHolderForAdapterPosition(position).itemView;
        // One pixel in from the row's top-left corner; getLeft and getTop are relative to the
        // RecyclerView, the same frame the dispatched events use, so the touch lands inside that
        // row.
        float x = child.getLeft() + 1, y = child.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down with no move between, well under the long-press
        // timeout, so the pair reads as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeShowsTheSliderRowsAndPagedNews() throws Exception {
        Main main = main();
        final ListView news = (ListView) main.findViewById(R.id.home_latest_listView);
        // Five rows is the first page of news, FeedServer.PAGE_SIZE items.
        waitFor(() -> rows(news) == 5);
        // Runs the work queued on the main looper so the slider title and rows are bound before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView sliderTitle = (TextView) main.findViewById(R.id.home_slider_title);
        ViewPager slider = (ViewPager) main.findViewById(R.id.home_slider_viewPager);
        assertEquals("عنوان الشريحة 1", sliderTitle.getText().toString());
        // Six seconds of looper time turns the slider by exactly one page, from 0 to 1, and the
        // title follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle(main);
        assertEquals(1, slider.getCurrentItem());
        assertEquals("عنوان الشريحة 2", sliderTitle.getText().toString());
        slider.findViewById(R.id.image_display).performClick();
        assertEquals(NewsDetails.class.getName(), next(main).getComponent().getClassName());

        // Position 1 of the programmes row is the evening programme, whose playlist id travels as
        // YOUTUBE.
        tap((RecyclerView) main.findViewById(R.id.home_programs_recyclerView), 1);
        Intent program = next(main);
        assertEquals(ProgramDeatils.class.getName(), program.getComponent().getClassName());
        assertEquals("برنامج المساء", program.getStringExtra("TITLE"));
        assertEquals("PLevening", program.getStringExtra("YOUTUBE"));

        // Position 2 is the third latest video, hence the link latest3.
        tap((RecyclerView) main.findViewById(R.id.home_latest_videos_recyclerView), 2);
        Intent video = next(main);
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("latest3", video.getStringExtra("LINK"));

        // Position 2 gives news item 2 and the date 2026-12-02, whereas on the News screen
        // position 11 gives item 12.
        news.performItemClick(null, 2, 0);
        Intent details = next(main);
        assertEquals("خبر 2", details.getStringExtra("TITLE"));
        assertEquals("تفاصيل الخبر 2", details.getStringExtra("CONTENT"));
        assertEquals("2026-12-02", details.getStringExtra("DATE"));

        // Once Home is left, its slider stops.
        ListScreensTest.open(main, R.id.menu_2_news);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Another six seconds after leaving Home still shows page 1, where a running slider would
        // have reached 2.
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void loadMoreAddsEachPageUntilTheLast() throws Exception {
        Main main = main();
        final ListView news = (ListView) main.findViewById(R.id.home_latest_listView);
        // The first page holds 5 rows, and one load-more step must reach 10.
        doubleTapLoadsOnePage(main.getWindow().getDecorView(), news, 5, 10);
        // Then 10 to 12, and a last tap that finds nothing; the 12 news lines split into pages of
        // 5, 5 and 2.
        ListScreensTest.loadAll(main.getWindow().getDecorView(), news, 10, 12);
        assertEquals(12, rows(news));
        news.performItemClick(null, 12, 0);
        assertEquals("خبر 12", next(main).getStringExtra("TITLE"));
        // Each page restarted the slider, which still moves one page at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // One page after six seconds, not one page per restart.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_slider_viewPager)).getCurrentItem());
    }

    @Test
    public void aNewsFeedThatAnswersNothingShowsTheNoInternetView() throws Exception {
        // Main's intent is made before the feed is withheld, so Splash gets its feeds and it is
        // Main's news request that meets the missing news.txt.
        final Intent intent = splashToMain();
        withoutFeed("news.txt", () -> {
            final Main main = start(Main.class, intent);
            // FeedServer.feed answers a name with neither a .json nor a .txt file with a 404 and
            // no body.
            waitFor(() -> shown(main.findViewById(R.id.home_noInternet)));
            assertFalse(shown(main.findViewById(R.id.home_latest_listView)));
            return null;
        });
    }
}
