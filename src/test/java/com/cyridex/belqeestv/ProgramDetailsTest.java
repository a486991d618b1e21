/*
 * Starts ProgramDeatils straight from a built intent and checks its header, its playlist paging,
 * and that empty extras hide their sections. program fills the extras the screen reads, with
 * YOUTUBE fixed to PLmorning so every playlist comes from the same server file. header builds list
 * position 0 afresh to reach views inside the header row. In these tests, position n of the list
 * holds playlist item n, as the tap at 3 opening morning3 shows.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyridex.belqeestv.programs.details.ProgramDeatils;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import org.junit.Test;

/** Job 7: a programme's details and its playlist. */
public class ProgramDetailsTest extends AppTest {

    /**
     * The four arguments may each be empty, which the tests use to hide the matching sections; the
     * title, cover and playlist are fixed.
     */
    static Intent program(String description, String time, String facebook, String twitter) {
        return new Intent()
                .putExtra("TITLE", "برنامج الصباح").putExtra("DESCRIPTIPN", description).putExtra("TIME", time)
                .putExtra("COVER", "http://tvchannel-apps.example/images/placeholder.png")
                .putExtra("FACEBOOK", facebook).putExtra("TWITTER", twitter).putExtra("YOUTUBE", "PLmorning");
    }

    static View header(ProgramDeatils details, int id) {
        // getView(0, null, null) inflates the header anew, so its views can be read even when the
        // list has not laid it out; a null adapter throws here.
        return ((ListView) details.findViewById(R.id.programs_details_listView)).getAdapter().getView(0, null, null).findViewById(id);
    }

    @Test
    public void detailsShowTheProgrammeAndPlayItsPlaylist() throws Exception {
        ProgramDeatils details = start(ProgramDeatils.class,
                program("برنامج يومي", "كل يوم 8:00", "https://www.facebook.com/morning.example", ""));
        final ListView list = (ListView) details.findViewById(R.id.programs_details_listView);
        // Five rows is the first page of the PLmorning playlist.
        waitFor(() -> rows(list) == 5);
        assertEquals("برنامج الصباح", ((TextView) header(details, R.id.programs_details_title)).getText());
        assertEquals("برنامج يومي", ((TextView) header(details, R.id.programs_details_description)).getText());
        assertEquals("كل يوم 8:00", ((TextView) header(details, R.id.programs_details_time)).getText());
        assertTrue(shown(header(details, R.id.programs_details_timeCard)));
        // With TWITTER empty and FACEBOOK set, only the twitter button hides.
        assertFalse(shown(details.findViewById(R.id.programs_details_twitter)));

        list.performItemClick(null, 3, 0);
        Intent player = next(details);
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("morning3", player.getStringExtra("LINK"));

        details.findViewById(R.id.programs_details_facebook).performClick();
        Intent link = next(details);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The facebook button opens an ACTION_VIEW with the page URL as its data.
        assertEquals("https://www.facebook.com/morning.example", link.getDataString());
    }

    @Test
    public void loadMoreReadsFifteenAPageUntilNoNextPageToken() throws Exception {
        ProgramDeatils details = start(ProgramDeatils.class, program("", "", "", ""));
        ListView list = (ListView) details.findViewById(R.id.programs_details_listView);
        // 5 then 20, so the second page adds fifteen.
        doubleTapLoadsOnePage(details.getWindow().getDecorView(), list, 5, 20);
        // From 20 to 24. The page ending at 24 carries no nextPageToken, because
        // FeedServer.playlist adds one only while to < items.size().
        ListScreensTest.loadAll(details.getWindow().getDecorView(), list, 20, 24);
    }

    @Test
    public void emptyFieldsHideTheirSections() throws Exception {
        // putExtra replaces the COVER that program set, so the cover is empty too.
        ProgramDeatils details = start(ProgramDeatils.class, program("", "", "", "").putExtra("COVER", ""));
        final ListView list = (ListView) details.findViewById(R.id.programs_details_listView);
        // The playlist still loads, since YOUTUBE stays PLmorning.
        waitFor(() -> rows(list) == 5);
        assertFalse(shown(header(details, R.id.programs_details_Titleview)));
        assertFalse(shown(header(details, R.id.programs_details_description)));
        assertFalse(shown(header(details, R.id.programs_details_timeCard)));
        // All three social links are empty, so the whole social card hides.
        assertFalse(shown(details.findViewById(R.id.programs_details_socialCard)));
    }
}
