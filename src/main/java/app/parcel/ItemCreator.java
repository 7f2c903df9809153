/*
 * Decodes a ScanResult.Item holding an int under id 2 and three strings under ids 3, 4 and 5.
 * Tagged fields are read until the end bound from readHeader. An absent int stays 0 and absent
 * strings stay null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (i2 == 3) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (i2 == 4) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (i2 != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str3 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.Email(i, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.Email[i];
    }
}
