/*
 * Decodes a ScanResult.CountedItem, with an int under id 2 and a string under id 3.
 * RecordSetCreator reads it as an array for its id 5 field. Absent values stay 0 and null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.reader.ParcelReader;

public final class CountedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (i2 != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ScanResult.CountedItem(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScanResult.CountedItem[i];
    }
}
