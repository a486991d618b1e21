/*
 * Starts four leaf screens directly with hand-built intents and checks the text they show and what
 * their buttons start or finish. text reads a TextView by id. This also covers the YouTube player
 * views, because YouTubePlayerView is a TextView whose player's loadVideo writes the video id into
 * its text. Player setup is posted to the main looper, so the two video tests wait for that text
 * instead of asserting at once.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyridex.belqeestv.details.NewsDetails;
import com.cyridex.belqeestv.live.Live;
import com.cyridex.belqeestv.notification.Notification;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import org.junit.Test;

/** Jobs 8, 9, 10 and 13: news details, the video player, the live stream and a pushed message. */
public class ScreensTest extends AppTest {

    /**
     * This throws ClassCastException if the id is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsDetailsShowTheItemAndBackClosesThem() {
        NewsDetails details = start(NewsDetails.class, new Intent().putExtra("TITLE", "خبر 1")
                .putExtra("DATE", "2026-12-01").putExtra("CONTENT", "تفاصيل الخبر 1")
                .putExtra("IMAGE", "http://tvchannel-apps.example/images/placeholder.png"));
        assertEquals("خبر 1", text(details, R.id.details_news_title));
        assertEquals("2026-12-01", text(details, R.id.details_news_date));
        assertEquals("تفاصيل الخبر 1", text(details, R.id.details_news_content));
        details.findViewById(R.id.toolbar_details_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void theVideoPlayerLoadsTheVideoItWasGiven() throws Exception {
        final VideoPlayer player = start(VideoPlayer.class, new Intent().putExtra("LINK", "video7"));
        // initialize reports success only for a non-empty developer key, so this text appearing
        // also means VideoPlayer passed a key.
        waitFor(() -> "video7".equals(text(player, R.id.video_player_youtube)));
    }

    @Test
    public void liveLoadsTheFeedsVideoAndSharesItsLink() throws Exception {
        final Live live = start(Live.class, new Intent());
        // The id comes from the live feed, since the intent carries no extras.
        waitFor(() -> "liveStream1".equals(text(live, R.id.live_youtube)));
        live.findViewById(R.id.live_share).performClick();
        // The started intent is a chooser, and the send intent it wraps sits in EXTRA_INTENT.
        Intent share = next(live).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=liveStream1"));
        live.findViewById(R.id.live_back).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void aPushedMessageIsShownSharedAndOpensTheApp() {
        Notification notification = start(Notification.class, new Intent().putExtra("MESSAGE", "رسالة"));
        assertEquals("رسالة", text(notification, R.id.notification_title));
        notification.findViewById(R.id.notification_share).performClick();
        Intent share = next(notification);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the message, the platform line separator, then the notification_share
        // string.
        assertEquals("رسالة" + System.getProperty("line.separator") + notification.getString(R.string.notification_share),
                share.getStringExtra(Intent.EXTRA_TEXT));
        notification.findViewById(R.id.notification_home).performClick();
        // Home restarts the app from Splash and closes this screen.
        assertEquals(Splash.class.getName(), next(notification).getComponent().getClassName());
        assertTrue(notification.isFinishing());
    }
}
