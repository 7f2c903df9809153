/*
 * Decodes a ScanResult.TextBlock made only of fourteen string fields, ids 2 through 15, each
 * mapped in sequence to one constructor argument. Reading runs up to the end returned by
 * readHeader, dispatching on each field id. Strings not present in the payload are passed as null,
 * so the constructor always receives fourteen values whatever subset was written.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class TextBlockCreator implements Parcelable.Creator {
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
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        // The loop is bounded by end rather than by a field count, so payloads may omit, reorder
        // or repeat ids. With a repeat, the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                // From id 3 onward, the id minus one gives the variable's suffix, so id 9 lands in
                // str8 and id 15 in str14. The constructor takes them in that same order.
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
                case 9:
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    str9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    str10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    str11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    str12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    str13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    str14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Ids 1 and 16 and above are passed to skipField here and never reach the
                    // TextBlock.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.DriverLicense(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.DriverLicense[i];
    }
}
