/*
 * String fragments for building a YouTube Data API playlistItems request: the base URL taking a
 * playlist id, then key, page-token and max-results parameters.
 */
package com.cyridex.belqeestv.tools;

public class Utils {
    public static final String API_YOUTUBE = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=";
    public static final String PARAM_KEY_YOUTUBE = "&key=";
    public static final String PARAM_PAGE_TOKEN_YOUTUBE = "&pageToken=";
    public static final String PARAM_MAX_RESULT_YOUTUBE = "&maxResults=";
}
