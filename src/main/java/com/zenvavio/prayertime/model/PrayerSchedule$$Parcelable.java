/*
 * Parcels a PrayerSchedule by writing its own identity key, then passing today's and tomorrow's
 * daily schedules to PrayerDailySchedule$$Parcelable with the same IdentityCollection. Because the
 * map is shared, if both fields point at one object the second write emits only its key. Reading
 * then returns that one instance for both fields. Reading must take the two daily schedules in the
 * order they were written.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PrayerSchedule$$Parcelable
    implements Parcelable, ParcelWrapper<PrayerSchedule>
{

    private PrayerSchedule prayerSchedule;

    public static final Parcelable.Creator<PrayerSchedule$$Parcelable> CREATOR = new Parcelable.Creator<PrayerSchedule$$Parcelable>() {


        @Override
        public PrayerSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new PrayerSchedule$$Parcelable(PrayerSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PrayerSchedule$$Parcelable[] newArray(int size) {
            return new PrayerSchedule$$Parcelable[size] ;
        }
    };

    public PrayerSchedule$$Parcelable(PrayerSchedule prayerSchedule) {
        this.prayerSchedule = prayerSchedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map for each top-level write keeps the keys local to this parcel.
        write(prayerSchedule, parcel, flags, new IdentityCollection());
    }

    public static void write(PrayerSchedule prayerSchedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(prayerSchedule);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(prayerSchedule));
            // Today is written before tomorrow and read takes them in the same order; swapping one
            // side without the other would cross the two fields.
            PrayerDailySchedule$$Parcelable.write(prayerSchedule.todaySchedule, parcel, flags, identityMap);
            PrayerDailySchedule$$Parcelable.write(prayerSchedule.tomorrowSchedule, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PrayerSchedule getParcel() {
        return prayerSchedule;
    }

    public static PrayerSchedule read(Parcel parcel, IdentityCollection identityMap) {
        PrayerSchedule prayerSchedule;
        int key = parcel.readInt();
        // A reserved but not yet filled key means that object is still being built and cannot be
        // handed back, so reading stops with an exception.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PrayerSchedule) identityMap.get(key);
        } else {
            int key2 = identityMap.reserve();
            // Uses the protected no-argument constructor marked @ParcelConstructor, then sets the
            // fields directly.
            PrayerSchedule prayerSchedule2 = new PrayerSchedule();
            identityMap.put(key2, prayerSchedule2);
            PrayerDailySchedule prayerDailySchedule = PrayerDailySchedule$$Parcelable.read(parcel, identityMap);
            prayerSchedule2.todaySchedule = prayerDailySchedule;
            PrayerDailySchedule prayerDailySchedule2 = PrayerDailySchedule$$Parcelable.read(parcel, identityMap);
            prayerSchedule2.tomorrowSchedule = prayerDailySchedule2;
            prayerSchedule = prayerSchedule2;
            identityMap.put(key, prayerSchedule2);
        }
        return prayerSchedule;
    }
}
