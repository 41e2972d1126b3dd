/*
 * Parcelable creator that builds a fresh AudioItem for each parcel, reading nothing from it, and
 * creates typed AudioItem arrays.
 */
package com.obmeno.ankara;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        return new AudioItem();
    }

    @Override public final Object[] newArray(int size) {
        return new AudioItem[size];
    }
}
