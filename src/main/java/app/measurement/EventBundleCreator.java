/*
 * Rebuilds an EventBundle from a header-framed parcel record. It reads tagged fields until the
 * record's end position, and any field that never appears keeps null or zero.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class EventBundleCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		String stringValue = null;
		long longValue = 0;
		int intValue = 0;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The cast keeps the low 16 bits of the tag as the field id, while the full tag is
			// still passed to the reader.
			char fieldId = (char) readInt;
			if (fieldId == 1) {
				stringValue = ParcelReader.readString(parcel, readInt);
			} else if (fieldId == 2) {
				longValue = ParcelReader.readLong(parcel, readInt);
			} else if (fieldId != 3) {
				ParcelReader.skipField(parcel, readInt);
			} else {
				intValue = ParcelReader.readInt(parcel, readInt);
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		return new EventBundle(intValue, longValue, stringValue);
	}

	@Override
	public final Object[] newArray(int i) {
		return new EventBundle[i];
	}
}
