// Stand-in for the YouTube Android Player API, which no package registry serves: the base
// activity of the screens that hold a YouTubePlayerView. It adds nothing to Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
