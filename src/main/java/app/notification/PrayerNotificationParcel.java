/*
 * Carries a prayer time notification between Android components as a Parcelable. Only the prayer
 * kind, its time and the offset are written, so after a round trip type, title and ringtone are
 * null.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import org.joda.time.DateTime;

public final class PrayerNotificationParcel implements Parcelable {

    public PrayerTime prayer;
    public NotificationType type;
    public String title;
    public String ringtone;
    public int offset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires prayer to be non-null; the kind goes out as its getValue string and the time as
        // a Java serialized object.
        dest.writeString(prayer.kind.getValue());
        dest.writeSerializable(prayer.time);
        dest.writeInt(offset);
    }

    public static final Creator<PrayerNotificationParcel> CREATOR = new Creator<PrayerNotificationParcel>() {
        @Override
        public PrayerNotificationParcel createFromParcel(Parcel in) {
            PrayerNotificationParcel parcel = new PrayerNotificationParcel();
            parcel.prayer = new PrayerTime();
            // Reads in the same order as writeToParcel writes; valueOf throws
            // IllegalArgumentException if the string matches no constant name.
            parcel.prayer.kind = PrayerKindEnum.valueOf(in.readString());
            parcel.prayer.time = (DateTime) in.readSerializable();
            parcel.offset = in.readInt();
            return parcel;
        }

        @Override
        public PrayerNotificationParcel[] newArray(int size) {
            return new PrayerNotificationParcel[size];
        }
    };
}
