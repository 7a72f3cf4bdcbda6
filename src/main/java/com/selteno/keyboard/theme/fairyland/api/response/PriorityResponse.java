/*
 * Three int counters that can travel through an Android Parcel: writeToParcel writes start, change
 * and current in that order, and the Parcel constructor reads them back in the same order, so the
 * two must always change together.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PriorityResponse implements Parcelable {
	public int start;
	public int change;
	public int current;

	/**
	 * Android needs this static CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<PriorityResponse> CREATOR = new Parcelable.Creator<PriorityResponse>() {
		public PriorityResponse createFromParcel(Parcel in) {
			return new PriorityResponse(in);
		}

		public PriorityResponse[] newArray(int size) {
			return new PriorityResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(start);
		dest.writeInt(change);
		dest.writeInt(current);
	}
	
	public PriorityResponse() {
		super();
	}
	
	PriorityResponse(Parcel in) {
		start = in.readInt();
		change = in.readInt();
		current = in.readInt();
	}
}
