/*
 * Plays a live stream in the YouTube player. On creation the activity fetches a JSON document from
 * LiveURL with Volley and reads the video id from it. Only after that does it initialise the
 * player, and the success callback loads that id. videoId is shared state that stays null until a
 * response parses, so sharing earlier puts the word "null" in the link. A failed request or a
 * parse error leaves the player uninitialised. The request queue is created in onCreate and
 * stopped in onDestroy.
 */
package com.cyridex.belqeestv.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cyridex.belqeestv.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Live extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code passed to the recovery dialog shown when initialisation fails in a way the user
     * can resolve.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String youTubeKey ="YOUR_YOUTUBE_API_KEY";
    String LiveURL = "http://tvchannel-apps.example/json/live.php";
    String videoId;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live);

        youTubeView = (YouTubePlayerView) findViewById(R.id.live_youtube);

        findViewById(R.id.live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.live_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is a fixed message, a line break, the YouTube watch URL for the
                // current videoId, another line break and a closing label line.
                String shareBody = "مشاهدة البث المباشر لقناة المثال على الرابط:"+System.getProperty("line.separator")+"https://www.youtube.com/watch?v="+videoId+System.getProperty("line.separator")+"[عبر تطبيق: قناة المثال]";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser asks the user to pick the target app every time, instead of using a
                // stored default.
                startActivity(Intent.createChooser(sharingIntent, "مشاركة البث المباشر"));

            }
        });


        // A new request queue is created each time the activity is created, and stopped in
        // onDestroy.
        queue = Volley.newRequestQueue(this);
        // Volley delivers the response on the main thread, so parseAndSet may initialise the
        // player view directly.
        StringRequest requestlive = new StringRequest(com.android.volley.Request.Method.GET, LiveURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        parseAndSet(result);
                    }
                }, new Response.ErrorListener() {


            // Network errors are ignored, so videoId stays null and the player is never
            // initialised.
            @Override
            public void onErrorResponse(VolleyError volleyError) {


            }
        });
        // Adding the request starts it on the queue's worker threads.
        queue.add(requestlive);

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the activity goes away; the queue is not reused after
        // this.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer,
                                        boolean wasRestored) {
        youTubePlayer.addFullscreenControlFlag(8);
        // Plays the id that parseAndSet read before it initialised the player.
        youTubePlayer.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A recoverable error shows the player's own dialog so the user can resolve it. Any other
        // error shows a toast built from the player_error format string.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage =
                    String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
    void parseAndSet(String result) {
        // Logs the raw response at error level, and the empty-string prefix makes a null result
        // log as "null".
        Log.e("live result",""+result);
        try {

            JSONObject o = new JSONObject(result);
            // The expected shape is {"CyridexProject":{"videoId":"..."}}. A missing key or malformed
            // JSON throws JSONException, leaves videoId unchanged and the player uninitialised.
            JSONObject child = o.getJSONObject("CyridexProject");

            videoId = child.getString("videoId");
            Log.e("video id ",""+videoId);
            // The player is initialised once the id is known. Initialization is asynchronous; the
            // result arrives in onInitializationSuccess or onInitializationFailure.
            youTubeView.initialize(youTubeKey, this);

        } catch (JSONException e) {
            // The error is only logged, and the screen stays without a video.
            Log.e("live error",e.toString());


        }

    }
}
