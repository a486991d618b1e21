/*
 * Opens the News, Videos and Programmes screens through Main's drawer and checks paging, item
 * taps, and what each screen shows with no feed. open and loadAll are shared with HomeTest and
 * ProgramDetailsTest. open commits the drawer's fragment by idling the main looper. loadAll walks
 * load-more through a list of expected row counts until the feed runs out. Two tests alter the
 * network around Main's start: one holds queued tasks while every screen is left before its feed
 * arrives, and one goes offline.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyridex.belqeestv.details.NewsDetails;
import com.cyridex.belqeestv.programs.details.ProgramDeatils;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** Jobs 4 to 6: News, Videos and Programmes, opened from the drawer. */
public class ListScreensTest extends AppTest {

    /** The view of the screen that a drawer entry puts into container_body. */
    static View open(Main main, int entry) {
        main.findViewById(entry).performClick();
        // Fragment transactions are applied on the main looper, so the lookup below must come
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // If no fragment sits in container_body this throws, so the entry must be one that the
        // drawer maps to a screen.
        return fragment.getView();
    }

    /** Loads more until the list holds all of the feed, then once more. */
    static void loadAll(View screen, final ListView list, int... pages) throws Exception {
        View more = screen.findViewById(R.id.loadmoreButton);
        for (final int rows : pages) {
            // A tap only follows once the list holds exactly that many rows.
            waitFor(() -> rows(list) == rows);
            // The button must still be visible at every expected count, the last one included; the
            // tap at the last count is the extra one.
            assertTrue(shown(more));
            more.performClick();
        }
        // The extra tap must end on the thereisnotMore toast with the button hidden. For the 12
        // news lines, FeedServer's page 4 starts at min(12, 15) = 12 and is an empty array.
        assertEquals(screen.getResources().getString(R.string.thereisnotMore), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(more));
    }

    @Test
    public void newsListsThePagedNewsAndOpensAnItem() throws Exception {
        Main main = main();
        View news = open(main, R.id.menu_2_news);
        ListView list = (ListView) news.findViewById(R.id.videos_listView);
        assertEquals(main.getString(R.string.menu_2_news), ((TextView) news.findViewById(R.id.newsCategory_title)).getText());
        // The pages hold 5, 5 and 2 items.
        loadAll(news, list, 5, 10, 12);
        // Here positions are item numbers minus one, so position 11 is item 12, dated 2026-12-12.
        list.performItemClick(null, 11, 0);
        Intent details = next(main);
        assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("خبر 12", details.getStringExtra("TITLE"));
        assertEquals("2026-12-12", details.getStringExtra("DATE"));
    }

    @Test
    public void videosListsThePagedVideosAndPlaysOne() throws Exception {
        Main main = main();
        View videos = open(main, R.id.menu_3_videos);
        ListView list = (ListView) videos.findViewById(R.id.videos_listView);
        doubleTapLoadsOnePage(videos, list, 5, 10);
        // From 10 to 11, because the video feed has eleven lines.
        loadAll(videos, list, 10, 11);
        // getView with no recycled view builds row 6 afresh, so its duration can be read without
        // scrolling the row into view.
        View row = list.getAdapter().getView(6, null, list);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.videos_duration)).getText().toString());
        // Position 6 is the seventh video, hence the title فيديو 7 and the link video7.
        list.performItemClick(null, 6, 0);
        Intent player = next(main);
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("فيديو 7", player.getStringExtra("TITLE"));
        assertEquals("video7", player.getStringExtra("LINK"));
    }

    @Test
    public void programmesOpenTheDetailsOfACell() throws Exception {
        Main main = main();
        final GridView grid = (GridView) open(main, R.id.menu_4_programmes).findViewById(R.id.programs_gridView);
        waitFor(() -> grid.getAdapter() != null);
        // The grid holds three programmes, one cell each.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Intent details = next(main);
        assertEquals(ProgramDeatils.class.getName(), details.getComponent().getClassName());
        assertEquals("برنامج المساء", details.getStringExtra("TITLE"));
        assertEquals("حوار مسائي", details.getStringExtra("DESCRIPTIPN"));
        assertEquals("الجمعة 20:00", details.getStringExtra("TIME"));
        // An empty TWITTER extra arrives as the empty string, not as null.
        assertEquals("", details.getStringExtra("TWITTER"));
        assertEquals("PLevening", details.getStringExtra("YOUTUBE"));
        // The minimum is 120 dp converted to pixels, e.g. density 1.0 gives 120 px and 2.0 gives
        // 240 px.
        assertTrue(grid.getChildAt(0).getHeight() >= 120 * main.getResources().getDisplayMetrics().density);

        // The details screen starts from the very intent the cell sent, so its playlist is
        // PLevening, which has two items.
        ProgramDeatils evening = start(ProgramDeatils.class, details);
        final ListView playlist = (ListView) evening.findViewById(R.id.programs_details_listView);
        waitFor(() -> rows(playlist) == 2);
        // Position 2 gives the second playlist item; position 0 is the header row.
        playlist.performItemClick(null, 2, 0);
        assertEquals("evening2", next(evening).getStringExtra("LINK"));
    }

    @Test
    public void screensLeftBeforeTheirFeedsArriveLetTheNextOneShow() throws Exception {
        Intent intent = splashToMain();
        // Tasks are held until hold is counted down, so News, Videos and Programmes are all left
        // before any of their feeds answers.
        CountDownLatch hold = holdTasks();
        Main main = start(Main.class, intent);
        for (int entry : new int[] {R.id.menu_2_news, R.id.menu_3_videos, R.id.menu_4_programmes}) {
            open(main, entry);
        }
        ListView news = (ListView) open(main, R.id.menu_1_home).findViewById(R.id.home_latest_listView);
        hold.countDown();
        afterTasks();
        // Home still fills its first page of five once the earlier screens' answers are let
        // through.
        assertEquals(5, rows(news));
    }

    @Test
    public void offlineEachScreenShowsTheNoInternetView() throws Exception {
        Intent intent = splashToMain();
        offline();
        Main main = start(Main.class, intent);
        for (int entry : new int[] {R.id.menu_2_news, R.id.menu_3_videos, R.id.menu_4_programmes}) {
            // Each screen's own no-internet view uses the id home_noInternet.
            assertTrue(shown(open(main, entry).findViewById(R.id.home_noInternet)));
        }
    }

    @Test
    public void aNewsFeedThatAnswersNothingShowsTheNoInternetView() throws Exception {
        final Main main = main();
        // Main is already built, so only the News screen's request meets the withheld news.txt.
        withoutFeed("news.txt", () -> {
            final View news = open(main, R.id.menu_2_news);
            waitFor(() -> shown(news.findViewById(R.id.home_noInternet)));
            return null;
        });
    }
}
