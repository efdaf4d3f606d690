/*
 * Rebuilds a zal by reading tagged fields from the parcel up to the end position from a_2.s. Field
 * 1 is the version, field 2 a string read by a_2.f, and field 3 a list of zam items read with
 * zam.CREATOR. Other ids go to a_2.r.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

import x2.a_2;

public final class ZalParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.s(parcel);
        int version = 0;
        String str = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Fields may arrive in any order, and a field that never appears keeps its default of
            // 0 or null when the zal is built.
            char field = (char) readInt;
            if (field == 1) {
                version = a_2.o(parcel, readInt);
            } else if (field != 2) {
                if (field != 3) {
                    a_2.r(parcel, readInt);
                } else {
                    arrayList = a_2.j(parcel, readInt, zam.CREATOR);
                }
            } else {
                str = a_2.f(parcel, readInt);
            }
        }
        a_2.k(parcel, end);
        return new zal(version, str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zal[size];
    }
}
