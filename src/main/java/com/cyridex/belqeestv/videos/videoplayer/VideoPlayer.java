/*
 * Starts YouTube playback in its own activity. onCreate initializes the YouTubePlayerView with the
 * key from youtubeAPI2, and the library answers through this activity's callbacks. On success the
 * player loads the id from the LINK extra. On failure the user gets the library's recovery dialog
 * when the error is recoverable, otherwise a toast naming the reason.
 */
package com.cyridex.belqeestv.videos.videoplayer;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cyridex.belqeestv.R;

/**
 * Plays the YouTube video whose id comes in the LINK extra.
 */
public class VideoPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code handed to the recovery dialog for user-recoverable errors.
     */
    private static final int RECOVERY_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.video_player_youtube);
        youTubeView.initialize(getString(R.string.youtubeAPI2), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer,
                                        boolean wasRestored) {
        youTubePlayer.addFullscreenControlFlag(8);
        // getStringExtra returns null when the Intent has no LINK extra.
        youTubePlayer.loadVideo(getIntent().getStringExtra("LINK"));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // The reason's toString() fills the placeholder in the player_error format string.
            Toast.makeText(this, String.format(getString(R.string.player_error), errorReason.toString()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
