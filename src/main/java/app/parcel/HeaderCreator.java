/*
 * Decodes a ScanResult.Header of seven strings under ids 2 to 8. It is the type RecordSetCreator
 * reads for its id 2 field. Tagged fields are consumed until the end bound from readHeader, then
 * checkEnd is called with that bound before the Header is built.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class HeaderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Ids outside 2 to 8 never reach the constructor, and any of the seven strings
                    // that is not written stays null.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.PersonName(str, str2, str3, str4, str5, str6, str7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.PersonName[i];
    }
}
