package com.cyridex.belqeestv.videos;

import com.cyridex.belqeestv.home.latestvideos.LatestVideosItem;

/**
 * A video of the Videos list: a latest video (title, image, link) with its duration.
 */
public class VideosItem extends LatestVideosItem {

    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
