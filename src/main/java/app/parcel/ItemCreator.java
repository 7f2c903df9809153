/*
 * Decodes a ScanResult.Item holding an int under id 2 and three strings under ids 3, 4 and 5.
 * Tagged fields are read until the end bound from readHeader. An absent int stays 0 and absent
 * strings stay null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.reader.ParcelReader;

public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (i2 == 3) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i2 == 4) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (i2 != 5) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str3 = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ScanResult.Item(i, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScanResult.Item[i];
    }
}
