/*
 * Plain holder for one programme: title, description and time, the image and cover addresses, and
 * three social-profile values. All eight are strings kept as set, with no checks; any left unset
 * stays null.
 */
package com.cyridex.belqeestv.programs;

public class ProgramsItem {

    private String title;
    private String description;
    /**
     * Kept as text; nothing here parses or validates the time.
     */
    private String time;
    private String image;
    private String cover;
    /**
     * The facebook, twitter and youtube values are stored as given; nothing here checks that they
     * are links.
     */
    private String facebook;
    private String twitter;
    private String youtube;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }
}
