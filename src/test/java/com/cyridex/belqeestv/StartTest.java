/*
 * Runs Splash through splashToMain and checks the intent it hands Main. That intent carries a
 * Network flag of Internet or noInternet and, when online, the slider, programme and latest-video
 * lists as parcelables. Main is then started with that intent and shows Home either from those
 * lists or as the no-internet view. The last test withholds one feed to check that a feed which
 * answers nothing counts as no internet.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyridex.belqeestv.home.latestvideos.LatestVideosList;
import com.cyridex.belqeestv.home.programs.ProgramsList;
import com.cyridex.belqeestv.home.slider.SliderList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher Splash opens Main, and Home shows what it was given. */
public class StartTest extends AppTest {

    @Test
    public void offlineOpensMainWithoutInternet() throws Exception {
        offline();
        Intent intent = splashToMain();
        // Going offline before Splash runs makes it pass noInternet rather than any lists.
        assertEquals("noInternet", intent.getStringExtra("Network"));
        Main main = start(Main.class, intent);
        assertTrue(shown(main.findViewById(R.id.home_noInternet)));
    }

    @Test
    public void onlineReadsTheFeedsAndHomeShowsThem() throws Exception {
        Intent intent = splashToMain();
        assertEquals("Internet", intent.getStringExtra("Network"));
        SliderList slider = intent.getParcelableExtra("SliderList");
        ProgramsList programs = intent.getParcelableExtra("ProgramsList");
        LatestVideosList videos = intent.getParcelableExtra("LatestVideosList");
        // There are three slides and three programmes, and the first programme is the morning one.
        assertEquals(3, slider.size());
        assertEquals(3, programs.size());
        assertEquals("PLmorning", programs.get(0).getYoutube());
        assertEquals("latest1", videos.get(0).getLink());

        final Main main = start(Main.class, intent);
        final ListView news = (ListView) main.findViewById(R.id.home_latest_listView);
        waitFor(() -> news.getAdapter() != null);
        assertEquals("عنوان الشريحة 1", ((TextView) main.findViewById(R.id.home_slider_title)).getText().toString());
        // The adapter counts two rows beyond the five news items of the first page, so its count
        // is 7.
        assertEquals(5, news.getAdapter().getCount() - 2);
    }

    @Test
    public void aFeedThatAnswersNothingOpensMainWithoutInternet() throws Exception {
        withoutFeed("programs.txt", () -> {
            // A missing programs.txt gets a 404 with no body from FeedServer.feed, which is enough
            // to flag noInternet.
            assertEquals("noInternet", splashToMain().getStringExtra("Network"));
            afterTasks();
            // After the pending tasks run, no further activity start has been recorded.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return null;
        });
    }
}
