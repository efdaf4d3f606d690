/*
 * Rebuilds a zan with the same tagged-field loop as ZalParcelCreator, but with the ids swapped:
 * field 2 is the list of zal items read with zal.CREATOR, and field 3 is the string.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

import x2.a_2;

public final class ZanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.s(parcel);
        int version = 0;
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 1) {
                version = a_2.o(parcel, readInt);
            } else if (field != 2) {
                if (field != 3) {
                    a_2.r(parcel, readInt);
                } else {
                    str = a_2.f(parcel, readInt);
                }
            } else {
                // Field 2 is the list here, while in ZalParcelCreator field 2 is the string, so
                // the two loops must not be merged as if the ids matched.
                arrayList = a_2.j(parcel, readInt, zal.CREATOR);
            }
        }
        a_2.k(parcel, end);
        return new zan(version, str, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zan[size];
    }
}
