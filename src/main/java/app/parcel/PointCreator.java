/*
 * Decodes a ScanResult.Point from two double fields under ids 2 and 3, both defaulting to 0.0 when
 * absent. Tagged fields are read up to the end bound from readHeader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class PointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i = 65535 & readInt;
            if (i == 2) {
                // a double field must be exactly 8 bytes
                d = SafeParcelReader.readDouble(parcel, readInt);
            } else if (i != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.GeoPoint(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.GeoPoint[i];
    }
}
