/*
 * Holds an image's id, path and title and lets Android pass it between components inside a Parcel.
 * writeToParcel writes id, path and title in that order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so the two must always change
 * together.
 */
package com.vector.formal.tsuit.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {

    public static final Parcelable.Creator<Picture> CREATOR;
    public long id;
    public String path;
    public String title;

   static {
        CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
            @Override
            public Picture createFromParcel(final Parcel parcel) {
                return new Picture(parcel);
            }

            @Override
            public Object[] newArray(final int n) {
                return new Picture[n];
            }
        };
    }

    private Picture(final Parcel parcel) {
        this.id = parcel.readLong();
        this.path = parcel.readString();
        this.title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeLong(this.id);
        parcel.writeString(this.path);
        parcel.writeString(this.title);
    }
}
