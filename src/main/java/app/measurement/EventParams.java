/*
 * Wraps an event's parameter Bundle so it can be read by key, iterated over its keys, printed, and
 * written into a Parcel. The typed getters read fixed keys straight from the wrapped bundle.
 * iterator walks the bundle's key set through a BundleIterator. writeToParcel stores a copy of the
 * bundle as field 2 between beginHeader and finishHeader, and CREATOR rebuilds instances from such
 * parcels.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import parcel.ParcelableBase;
import util.CloseUtils;

import java.util.Iterator;

public final class EventParams extends ParcelableBase implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(19);
    /**
     * Shared, not copied: changes made through the caller's Bundle show up here, and the reverse.
     */
    public final Bundle params;

    public EventParams(Bundle bundle) {
        this.params = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble yields 0.0 when "value" is absent, so a missing value comes back as
        // 0.0, not null.
        return Double.valueOf(this.params.getDouble("value"));
    }

    public final Bundle copyParams() {
        return new Bundle(this.params);
    }

    public final String getCurrency() {
        // Null when the bundle has no "currency" string.
        return this.params.getString("currency");
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        BundleIterator bundleIterator = new BundleIterator();
        // The iterator walks the bundle's keys as they are when it is created.
        bundleIterator.keyIterator = this.params.keySet().iterator();
        return bundleIterator;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.params.toString();
    }

    @Override // parcel.ParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader needs the position that beginHeader returns, so the bundle write must stay
        // between the two calls.
        int header = CloseUtils.beginHeader(20293, parcel);
        CloseUtils.writeBundle(parcel, 2, copyParams(), false);
        CloseUtils.finishHeader(header, parcel);
    }
}
