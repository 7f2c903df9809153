/*
 * Rebuilds a ScanResult.RecordSet from a parcel by reading a header that yields an end position,
 * then looping over tagged fields until that position is reached. Each field's id picks which of
 * the seven slots it fills. Nested values are decoded through the Header, CountedItem, Item and
 * Extra creators. Any field that never appears keeps its null default, so a partial or empty
 * payload still produces a RecordSet.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.barcode.Barcode;

public final class RecordSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Barcode.PersonName header = null;
        String str = null;
        String str2 = null;
        Barcode.Phone[] countedItemArr = null;
        Barcode.Email[] itemArr = null;
        String[] strArr = null;
        Barcode.Address[] extraArr = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, and id 1 or
        // any other unlisted id falls to the default branch.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 2:
                    header = SafeParcelReader.createParcelable(parcel, readInt, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    countedItemArr = SafeParcelReader.createTypedArray(parcel, readInt, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    itemArr = SafeParcelReader.createTypedArray(parcel, readInt, Barcode.Email.CREATOR);
                    break;
                case 7:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 8:
                    extraArr = SafeParcelReader.createTypedArray(parcel, readInt, Barcode.Address.CREATOR);
                    break;
                default:
                    // Unknown ids go to skipField instead of stopping the loop, so fields this
                    // reader has no slot for are passed over and reading continues toward end.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.ContactInfo(header, str, str2, countedItemArr, itemArr, strArr, extraArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Barcode.ContactInfo[i];
    }
}
