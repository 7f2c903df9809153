/*
 * Decodes a ScanResult.LabelPair from string fields under ids 2 and 3, using the same header, loop
 * and end check as StringPairCreator. Either string stays null when its field is absent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.reader.ParcelReader;

public final class LabelPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i = 65535 & readInt;
            if (i == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str2 = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ScanResult.LabelPair(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScanResult.LabelPair[i];
    }
}
