/*
 * Decodes a ScanResult.Link from strings under ids 2 and 3 and an int under id 4, reading tagged
 * fields until the end bound from readHeader. The constructor takes the int last, matching the id
 * order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.reader.ParcelReader;

public final class LinkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i2 == 3) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (i2 != 4) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ScanResult.Link(str, str2, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScanResult.Link[i];
    }
}
