/*
 * Decodes a ScanResult.LabelPair from string fields under ids 2 and 3, using the same header, loop
 * and end check as StringPairCreator. Either string stays null when its field is absent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class LabelPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            int i = 65535 & readInt;
            if (i == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (i != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str2 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.UrlBookmark(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.UrlBookmark[i];
    }
}
