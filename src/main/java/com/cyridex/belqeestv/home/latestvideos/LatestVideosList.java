/*
 * Lets the latest-videos list travel inside an Intent or Bundle. writeToParcel flattens it;
 * CREATOR rebuilds it through the Parcel constructor. The layout is an int count, then three
 * strings per item in the order title, image, link, so the writer and reader must change together.
 * Null fields come back as null because Parcel writes and reads null strings.
 */
package com.cyridex.belqeestv.home.latestvideos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An {@link ArrayList} of {@link LatestVideosItem}s that Splash hands to Main as a Parcelable.
 */
public class LatestVideosList extends ArrayList<LatestVideosItem> implements Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Android finds this public static CREATOR field by name when unparcelling. It is a raw
     * Creator, so newArray hands back a typed LatestVideosList[].
     */
    public static final Creator CREATOR = new Creator() {
        public LatestVideosList createFromParcel(Parcel in) {
            return new LatestVideosList(in);
        }

        public LatestVideosList[] newArray(int size) {
            return new LatestVideosList[size];
        }
    };

    public LatestVideosList(Parcel in) {
        readFromParcel(in);
    }

    public LatestVideosList() {
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the size, then each item's fields in the order readFromParcel reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (LatestVideosItem item : this) {
            dest.writeString(item.getTitle());
            dest.writeString(item.getImage());
            dest.writeString(item.getLink());
        }
    }

    private void readFromParcel(Parcel in) {
        // Reading starts from an empty list so no items are left over. A count of 0 leaves it
        // empty.
        clear();
        int size = in.readInt();
        for (int ii = 0; ii < size; ii++) {
            LatestVideosItem c = new LatestVideosItem();
            c.setTitle(in.readString());
            c.setImage(in.readString());
            c.setLink(in.readString());
            add(c);
        }
    }
}
