/*
 * Wraps one Bundle as a parcelable. writeToParcel writes a single header-framed record holding the
 * bundle as field 1. Reading it back goes through the CREATOR built by BundleParcelCreator.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class BundleParcel extends ParcelableBase {
	public static final Parcelable.Creator<BundleParcel> CREATOR = new BundleParcelCreator();
	public final Bundle bundle;

	public BundleParcel(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int header = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeBundle(parcel, 1, this.bundle);
		ParcelWriter.finishHeader(parcel, header);
	}

}
