package com.cyridex.belqeestv.home.programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyridex.belqeestv.programs.ProgramsItem;

import java.util.ArrayList;

/**
 * An extension to the {@link ArrayList} which contains {@link ProgramsItem}s.
 *
 */

public class ProgramsList extends ArrayList<ProgramsItem> implements Parcelable {
	/**
	 * ArrayList is Serializable, so a fixed id keeps the serialized form stable.
	 */
	private static final long serialVersionUID = 663585476779879096L;

	/**
	 * Android rebuilds a Parcelable through this public static CREATOR field.
	 */
	public static final Creator CREATOR = new Creator() {
        public ProgramsList createFromParcel(Parcel in) {
            return new ProgramsList(in);
        }

        public ProgramsList[] newArray(int size) {
            return null;
        }
    };

    /**
     * Used by CREATOR, and fills this list from the Parcel's current read position.
     */
    public ProgramsList(Parcel in) {
        readFromParcel(in);
    }

    public ProgramsList() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the size of the list followed by the fields of every
     * {@link ProgramsItem}, in the order readFromParcel expects them.
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    public void writeToParcel(Parcel dest, int flags) {
        int size = this.size();
        // The count goes first so the reader knows how many item blocks follow; an empty list
        // writes only 0.
        dest.writeInt(size);

        ProgramsItem item = null;
        for (int ii = 0;ii < size;ii++) {
            item = this.get(ii);
            // These eight strings per item must stay in the same order as the setters in
            // readFromParcel; adding a field means changing both.
            dest.writeString(item.getTitle());
            dest.writeString(item.getDescription());
            dest.writeString(item.getTime());
            dest.writeString(item.getImage());
            dest.writeString(item.getCover());
            dest.writeString(item.getFacebook());
            dest.writeString(item.getTwitter());
            dest.writeString(item.getYoutube());

        }
    }

    /**
     * Called from the 'CREATOR' to restore the list from a Parcel
     * written by writeToParcel.
     *
     * @param in
     */
    private void readFromParcel(Parcel in) {

        // Make sure that the ArrayList is cleared
        // before we start to populate it.
        this.clear();

        // Get the size of the ArrayList
        int size = in.readInt();

        // Populate the ArrayList with
        // ProgramsItem objects
        ProgramsItem c = null;
        // Each pass consumes exactly eight strings. For example, a count of 2 reads 16 strings
        // after the int.
        for (int ii = 0;ii < size;ii++) {
            c = new ProgramsItem();
            c.setTitle( in.readString());
            c.setDescription(in.readString());
            c.setTime(in.readString());
            c.setImage(in.readString());
            c.setCover(in.readString());
            c.setFacebook(in.readString());
            c.setTwitter(in.readString());
            c.setYoutube(in.readString());
            // Add to ArrayList
            this.add(c);
        }
    }
}
