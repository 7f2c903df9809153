/*
 * Decodes a ScanResult.CountedItem, with an int under id 2 and a string under id 3.
 * RecordSetCreator reads it as an array for its id 5 field. Absent values stay 0 and null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class CountedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (i2 != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.Phone(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.Phone[i];
    }
}
