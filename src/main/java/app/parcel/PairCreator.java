/*
 * Decodes a ScanResult.Pair from a parcel: five string fields under ids 2 to 6, and two Span
 * values under ids 7 and 8, each read through Span.CREATOR. The loop runs from the current
 * position to the end bound returned by readHeader. Any field absent from the payload stays null
 * in the constructed Pair.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        Barcode.CalendarDateTime span = null;
        Barcode.CalendarDateTime span2 = null;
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
                    span = SafeParcelReader.createParcelable(parcel, readInt, Barcode.CalendarDateTime.CREATOR);
                    break;
                case 8:
                    span2 = SafeParcelReader.createParcelable(parcel, readInt, Barcode.CalendarDateTime.CREATOR);
                    break;
                default:
                    // Unlisted ids are handed to skipField rather than ending the loop, and they
                    // never reach the Pair constructor.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.CalendarEvent(str, str2, str3, str4, str5, span, span2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.CalendarEvent[i];
    }
}
