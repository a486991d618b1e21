package com.cyridex.belqeestv.programs.details;

import com.cyridex.belqeestv.home.latestvideos.LatestVideosItem;

/**
 * A video of a programme's playlist: a latest video (title, image) whose link is its video id.
 */
public class DetailsItem extends LatestVideosItem {

    public String getVideoID() {
        return getLink();
    }

    public void setVideoID(String videoID) {
        setLink(videoID);
    }
}
