/*
 * Decodes a ScanResult.Link from strings under ids 2 and 3 and an int under id 4, reading tagged
 * fields until the end bound from readHeader. The constructor takes the int last, matching the id
 * order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class LinkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i2 = 65535 & readInt;
            if (i2 == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (i2 == 3) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (i2 != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.WiFi(str, str2, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.WiFi[i];
    }
}
