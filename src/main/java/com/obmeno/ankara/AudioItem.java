/*
 * A Parcelable with no state. writeToParcel writes nothing and describeContents reports no special
 * contents, so rebuilding an item rests entirely on CREATOR.
 */
package com.obmeno.ankara;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item that is handed on through parcels; it carries no fields.
 */
public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
