/*
 * Parcelable wrapper around one Bundle: writeToParcel writes the bundle as field 1 between an
 * opening and a closing call, and CREATOR is built with argument 18.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends g8.a_2 {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new a1.i_2(18);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ck.b_2.k0(20293, parcel);
        ck.b_2.W(parcel, 1, this.bundle, false);
        // l0 receives the value k0 returned, so these two calls must stay paired around the field
        // writes.
        ck.b_2.l0(header, parcel);
    }
}
