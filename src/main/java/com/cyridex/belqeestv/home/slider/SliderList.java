/*
 * Carries the slider pages from Splash to Main inside an Intent. writeToParcel writes a count,
 * then four strings per page: title, date, imageURL, content. readFromParcel rebuilds SliderItems
 * by reading in that same order. Adding a field to the item means writing and reading it at the
 * same place in both methods.
 */
package com.cyridex.belqeestv.home.slider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An {@link ArrayList} of {@link SliderItem}s that Splash hands to Main as a Parcelable.
 */
public class SliderList extends ArrayList<SliderItem> implements Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Parcelable needs this public static CREATOR; the system looks it up to rebuild a SliderList
     * from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public SliderList createFromParcel(Parcel in) {
            return new SliderList(in);
        }

        public SliderList[] newArray(int size) {
            return new SliderList[size];
        }
    };

    public SliderList(Parcel in) {
        readFromParcel(in);
    }

    public SliderList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the size, then each item's fields in the order readFromParcel reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        // Items are written in list order, so the rebuilt list keeps the slide order.
        for (SliderItem item : this) {
            dest.writeString(item.getTitle());
            dest.writeString(item.getDate());
            dest.writeString(item.getImageURL());
            dest.writeString(item.getContent());
        }
    }

    private void readFromParcel(Parcel in) {
        // The count read first bounds the loop. For example, 3 gives three SliderItems of four
        // strings each, 12 reads in all.
        clear();
        int size = in.readInt();
        for (int ii = 0; ii < size; ii++) {
            SliderItem c = new SliderItem();
            c.setTitle(in.readString());
            c.setDate(in.readString());
            c.setImageURL(in.readString());
            c.setContent(in.readString());
            add(c);
        }
    }
}
