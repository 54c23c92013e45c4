/*
 * Flattens a PrayerDailySchedule into an Android Parcel and rebuilds it, and wraps the object so
 * it can travel as a Parcelable. Both write and read pass one IdentityCollection through the whole
 * call. An object already written in the same pass is sent as just its integer key and comes back
 * as the same instance. The field order in write must match read exactly: key, date, list size and
 * entries, imsak time, day. PrayerSchedule$$Parcelable calls the static write and read to nest two
 * daily schedules in one parcel.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PrayerDailySchedule$$Parcelable
    implements Parcelable, ParcelWrapper<PrayerDailySchedule>
{

    private PrayerDailySchedule prayerDailySchedule;

    public static final Parcelable.Creator<PrayerDailySchedule$$Parcelable> CREATOR = new Parcelable.Creator<PrayerDailySchedule$$Parcelable>() {


        @Override
        public PrayerDailySchedule$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a fresh identity map, so shared references are
            // resolved only within this one parcel.
            return new PrayerDailySchedule$$Parcelable(PrayerDailySchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PrayerDailySchedule$$Parcelable[] newArray(int size) {
            return new PrayerDailySchedule$$Parcelable[size] ;
        }
    };

    public PrayerDailySchedule$$Parcelable(PrayerDailySchedule prayerDailySchedule) {
        this.prayerDailySchedule = prayerDailySchedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(prayerDailySchedule, parcel, flags, new IdentityCollection());
    }

    public static void write(PrayerDailySchedule prayerDailySchedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this object has not been written in this pass; otherwise only its
        // key is written and all fields are skipped.
        int key = identityMap.getKey(prayerDailySchedule);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(prayerDailySchedule));
            // The date goes out through writeSerializable, so read must use readSerializable and
            // cast back to DateTime.
            parcel.writeSerializable(prayerDailySchedule.date);
            if (prayerDailySchedule.prayerTimeList == null) {
                // -1 marks a null list, so the reader can tell null apart from an empty list,
                // which is written as size 0 with no entries.
                parcel.writeInt(-1);
            } else {
                parcel. writeInt(prayerDailySchedule.prayerTimeList.size());
                for (PrayerTime prayerTime : prayerDailySchedule.prayerTimeList) {
                    parcel.writeParcelable(prayerTime, flags);
                }
            }
            parcel.writeParcelable(prayerDailySchedule.imsakTime, flags);
            parcel.writeString(prayerDailySchedule.day);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PrayerDailySchedule getParcel() {
        return prayerDailySchedule;
    }

    public static PrayerDailySchedule read(Parcel parcel, IdentityCollection identityMap) {
        PrayerDailySchedule prayerDailySchedule;
        int key = parcel.readInt();
        // A known key means this instance was already read from the same parcel; a key that is
        // still only reserved means that object is still being built, which throws.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PrayerDailySchedule) identityMap.get(key);
        } else {
            int key2 = identityMap.reserve();
            PrayerDailySchedule prayerDailySchedule2 = new PrayerDailySchedule();
            // The empty instance is registered before its fields are read, so later references to
            // it in the same parcel can resolve.
            identityMap.put(key2, prayerDailySchedule2);
            prayerDailySchedule2.date = (DateTime) parcel.readSerializable();
            ArrayList<PrayerTime> arrayList = null;
            int readInt = parcel.readInt();

            // A count of -1 leaves the list null, while 0 gives an empty list.
            if (readInt >= 0) {
                arrayList = new ArrayList<PrayerTime>(readInt);
                for (int i = 0; i < readInt; i++) {
                    arrayList.add((PrayerTime) parcel.readParcelable(PrayerDailySchedule$$Parcelable.class.getClassLoader()));
                }
            }
            prayerDailySchedule2.prayerTimeList = arrayList;
            prayerDailySchedule2.imsakTime = (ImsakTime) parcel.readParcelable(PrayerDailySchedule$$Parcelable.class.getClassLoader());
            prayerDailySchedule2.day = parcel.readString();
            prayerDailySchedule = prayerDailySchedule2;
            identityMap.put(key, prayerDailySchedule2);
        }
        return prayerDailySchedule;
    }
}
