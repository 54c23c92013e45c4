/*
 * Parcels a PrayerSchedule as an identity int followed by its today and tomorrow
 * PrayerDailySchedule objects, delegating each to PrayerDailySchedule$$Parcelable with one shared
 * ParcelContext. Because the context is shared, a daily object used for both days is written once,
 * and its second occurrence becomes an index that reads back as the same instance.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import dramerex.n4_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.j1_2;

import java.util.ArrayList;

import parceling.ParcelContext;

public class PrayerSchedule$$Parcelable implements Parcelable {
    public static final Creator<PrayerSchedule$$Parcelable> CREATOR = new j1_2(26);
    private PrayerSchedule prayerSchedule$$0;

    public static PrayerSchedule read(Parcel parcel, ParcelContext parcelContext) {
        int identity = parcel.readInt();
        ArrayList instances = parcelContext.instances;
        // An index inside the list returns the already-read instance, or throws if that slot still
        // holds the placeholder for an object under construction.
        if (identity < instances.size()) {
            if (instances.get(identity) != ParcelContext.PLACEHOLDER) {
                return (PrayerSchedule) instances.get(identity);
            }
            throw new n4_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.", 9);
        }
        PrayerSchedule prayerSchedule = new PrayerSchedule();
        // The empty schedule is registered before its children are read, so references back to it
        // resolve.
        parcelContext.register(parcelContext.reserveId(ParcelContext.PLACEHOLDER), prayerSchedule);
        // Read order must match write order: today, then tomorrow.
        prayerSchedule.todaySchedule = PrayerDailySchedule$$Parcelable.read(parcel, parcelContext);
        prayerSchedule.tomorrowSchedule = PrayerDailySchedule$$Parcelable.read(parcel, parcelContext);
        parcelContext.register(identity, prayerSchedule);
        return prayerSchedule;
    }

    public static void write(PrayerSchedule prayerSchedule, Parcel parcel, int flags, ParcelContext parcelContext) {
        // Look for an instance that was already written, compared by identity
        ArrayList instances = parcelContext.instances;
        int identityMap = 0;
        while (true) {
            if (identityMap >= instances.size()) {
                identityMap = -1;
                break;
            }
            if (instances.get(identityMap) == prayerSchedule) {
                break;
            }
            identityMap++;
        }
        // An already-written schedule is emitted only as its index, and nothing else follows it in
        // the parcel.
        if (identityMap != -1) {
            parcel.writeInt(identityMap);
            return;
        }
        parcel.writeInt(parcelContext.reserveId(prayerSchedule));
        PrayerDailySchedule$$Parcelable.write(prayerSchedule.todaySchedule, parcel, flags, parcelContext);
        PrayerDailySchedule$$Parcelable.write(prayerSchedule.tomorrowSchedule, parcel, flags, parcelContext);
    }

    public Object getParcel() {
        return this.prayerSchedule$$0;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public PrayerSchedule$$Parcelable(PrayerSchedule prayerSchedule) {
        this.prayerSchedule$$0 = prayerSchedule;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new context, so identity sharing spans only this call.
        write(this.prayerSchedule$$0, parcel, flags, new ParcelContext());
    }
}
