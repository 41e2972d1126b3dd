package com.obmeno.ankara;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public SlidingPanel.SavedState createFromParcel(Parcel in) {
		// The byte argument only selects SavedState's parcel constructor.
		return new SlidingPanel.SavedState(in, (byte) 0);
	}

	@Override
	public SlidingPanel.SavedState[] newArray(int size) {
		// Only allocates; every entry starts null.
		return new SlidingPanel.SavedState[size];
	}

}
