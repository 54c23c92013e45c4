/*
 * Moves a PrayerDailySchedule to and from an Android Parcel, using a ParcelContext so an object
 * already written is sent only as its index. write and read must keep the same order: identity
 * int, date, prayer time list (size then items, -1 for null), dhuha time, Hijri date, imsak time,
 * day string. PrayerSchedule$$Parcelable passes its shared context through the static methods.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import dramerex.n4_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.j1_2;

import hijri.HijriDate2;

import java.util.ArrayList;

import org.joda.time.DateTime;

import parceling.ParcelContext;

public class PrayerDailySchedule$$Parcelable implements Parcelable {
    public static final Creator<PrayerDailySchedule$$Parcelable> CREATOR = new j1_2(25);
    private PrayerDailySchedule prayerDailySchedule$$0;

    public static PrayerDailySchedule read(Parcel parcel, ParcelContext parcelContext) {
        ArrayList<PrayerTime> prayerTimes;
        // An index below the instance list size refers back to an object already read; any other
        // value marks a new object whose fields follow.
        int identity = parcel.readInt();
        ArrayList instances = parcelContext.instances;
        if (identity < instances.size()) {
            if (instances.get(identity) != ParcelContext.PLACEHOLDER) {
                return (PrayerDailySchedule) instances.get(identity);
            }
            // A placeholder at that index means the object is still being built, so the parcel
            // points back into an unfinished object and reading stops with an exception.
            throw new n4_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.", 9);
        }
        // The empty object is registered in its reserved slot before its fields are read, so a
        // nested back-reference finds this instance instead of the placeholder.
        int reserveId = parcelContext.reserveId(ParcelContext.PLACEHOLDER);
        PrayerDailySchedule prayerDailySchedule = new PrayerDailySchedule();
        parcelContext.register(reserveId, prayerDailySchedule);
        prayerDailySchedule.date = (DateTime) parcel.readSerializable();
        int listSize = parcel.readInt();
        // A negative size, written as -1 for a null list, restores null rather than an empty list;
        // size 0 gives an empty list.
        if (listSize < 0) {
            prayerTimes = null;
        } else {
            prayerTimes = new ArrayList<>(listSize);
            for (int i = 0; i < listSize; i++) {
                prayerTimes.add((PrayerTime) parcel.readParcelable(PrayerDailySchedule$$Parcelable.class.getClassLoader()));
            }
        }
        prayerDailySchedule.prayerTimeList = prayerTimes;
        prayerDailySchedule.dhuhaTime = (DateTime) parcel.readSerializable();
        prayerDailySchedule.hijriDate = (HijriDate2) parcel.readParcelable(PrayerDailySchedule$$Parcelable.class.getClassLoader());
        prayerDailySchedule.imsakTime = (ImsakTime) parcel.readParcelable(PrayerDailySchedule$$Parcelable.class.getClassLoader());
        prayerDailySchedule.day = parcel.readString();
        // Also registers the finished object under the id that was read from the parcel.
        parcelContext.register(identity, prayerDailySchedule);
        return prayerDailySchedule;
    }

    public static void write(PrayerDailySchedule prayerDailySchedule, Parcel parcel, int flags, ParcelContext parcelContext) {
        // Look for an instance that was already written, compared by identity
        ArrayList instances = parcelContext.instances;
        // The index ends at -1 when the scan runs past the end; an object stored at index 2 stops
        // the scan at 2, and only that index is written.
        int identityMap = 0;
        while (true) {
            if (identityMap >= instances.size()) {
                identityMap = -1;
                break;
            }
            if (instances.get(identityMap) == prayerDailySchedule) {
                break;
            }
            identityMap++;
        }
        if (identityMap != -1) {
            parcel.writeInt(identityMap);
            return;
        }
        // A new object reserves the next id and writes it first, matching the identity int that
        // read consumes at its start.
        parcel.writeInt(parcelContext.reserveId(prayerDailySchedule));
        parcel.writeSerializable(prayerDailySchedule.date);
        if (prayerDailySchedule.prayerTimeList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(prayerDailySchedule.prayerTimeList.size());
            for (PrayerTime prayerTime : prayerDailySchedule.prayerTimeList) {
                parcel.writeParcelable(prayerTime, flags);
            }
        }
        parcel.writeSerializable(prayerDailySchedule.dhuhaTime);
        parcel.writeParcelable(prayerDailySchedule.hijriDate, flags);
        parcel.writeParcelable(prayerDailySchedule.imsakTime, flags);
        parcel.writeString(prayerDailySchedule.day);
    }

    public Object getParcel() {
        return this.prayerDailySchedule$$0;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public PrayerDailySchedule$$Parcelable(PrayerDailySchedule prayerDailySchedule) {
        this.prayerDailySchedule$$0 = prayerDailySchedule;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh context per call means back-references are shared only within one top-level
        // write.
        write(this.prayerDailySchedule$$0, parcel, flags, new ParcelContext());
    }
}
