/*
 * Parcelable that holds a name, a timestamp and a priority, written as a header-framed object with
 * numbered fields and created through CREATOR.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import parcel.ParcelableBase;
import writer.CloseUtils;

public final class TimedEvent extends ParcelableBase {
    public static final Parcelable.Creator<TimedEvent> CREATOR = new ParcelCreator(21);
    public final String name;
    public final int priority;
    public final long timestamp;

    public TimedEvent(String name, long timestamp, int priority) {
        this.name = name;
        this.timestamp = timestamp;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CloseUtils.beginObjectHeader(20293, parcel);
        CloseUtils.writeString(parcel, 1, this.name, false);
        // Each primitive field is preceded by a header with its field number and a size matching
        // its type: 8 bytes for the long timestamp and 4 for the int priority.
        CloseUtils.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        CloseUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.priority);
        CloseUtils.finishObjectHeader(headerStart, parcel);
    }
}
