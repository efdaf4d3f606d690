/*
 * Rebuilds a SafeParcelResponse by reading tagged fields from the parcel until it reaches the end
 * position returned by a_2.s. Field 1 gives the version, field 2 an embedded parcel copied into a
 * fresh Parcel, and field 3 a zan read with zan.CREATOR. Any other field id is passed to a_2.r.
 * Once the loop is done, a_2.k is called with the end position before the response is built.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

import x2.a_2;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.s(parcel);
        int version = 0;
        Parcel dataParcel = null;
        zan fieldMapping = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int as the field id, while the
            // full int is still handed to the a_2 readers.
            char field = (char) readInt;
            if (field == 1) {
                version = a_2.o(parcel, readInt);
            } else if (field != 2) {
                if (field != 3) {
                    a_2.r(parcel, readInt);
                } else {
                    fieldMapping = a_2.e(parcel, readInt, zan.CREATOR);
                }
            } else {
                int size = a_2.q(parcel, readInt);
                int dataPosition = parcel.dataPosition();
                // A size of 0 leaves the response with a null data parcel, and the read position
                // is not moved.
                if (size == 0) {
                    dataParcel = null;
                } else {
                    // copy the embedded parcel bytes and skip past them
                    dataParcel = Parcel.obtain();
                    // Example: at position 100 with size 40, bytes 100 to 139 are appended, and
                    // setDataPosition then moves the reader to 140 so the loop's next readInt is
                    // the following field header.
                    dataParcel.appendFrom(parcel, dataPosition, size);
                    parcel.setDataPosition(dataPosition + size);
                }
            }
        }
        a_2.k(parcel, end);
        return new SafeParcelResponse(version, dataParcel, fieldMapping);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
