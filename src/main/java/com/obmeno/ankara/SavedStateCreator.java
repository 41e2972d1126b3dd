/*
 * Rebuilds SlidingPanel.SavedState objects from a Parcel and allocates typed arrays for them, as
 * Android's Parcelable machinery expects of a creator.
 */
package com.obmeno.ankara;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public SlidingPanel.SavedState createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public SlidingPanel.SavedState[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}

}
