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

import app.reader.ParcelReader;

public final class RecordSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ScanResult.Header header = null;
        String str = null;
        String str2 = null;
        ScanResult.CountedItem[] countedItemArr = null;
        ScanResult.Item[] itemArr = null;
        String[] strArr = null;
        ScanResult.Extra[] extraArr = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, and id 1 or
        // any other unlisted id falls to the default branch.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 2:
                    header = ParcelReader.readParcelable(parcel, readInt, ScanResult.Header.CREATOR);
                    break;
                case 3:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    countedItemArr = ParcelReader.readTypedArray(parcel, readInt, ScanResult.CountedItem.CREATOR);
                    break;
                case 6:
                    itemArr = ParcelReader.readTypedArray(parcel, readInt, ScanResult.Item.CREATOR);
                    break;
                case 7:
                    strArr = ParcelReader.readStringArray(parcel, readInt);
                    break;
                case 8:
                    extraArr = ParcelReader.readTypedArray(parcel, readInt, ScanResult.Extra.CREATOR);
                    break;
                default:
                    // Unknown ids go to skipField instead of stopping the loop, so fields this
                    // reader has no slot for are passed over and reading continues toward end.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ScanResult.RecordSet(header, str, str2, countedItemArr, itemArr, strArr, extraArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScanResult.RecordSet[i];
    }
}
