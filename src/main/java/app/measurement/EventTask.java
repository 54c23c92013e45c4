/*
 * Runnable that applies an app's new default event parameters to the measurement database, with
 * its behaviour picked by the mode given at construction. Mode 0 saves non-empty defaults, then
 * pages through the app's raw_events rows; for each row it decodes the stored event, merges in the
 * defaults, re-encodes it and updates the row in place. Empty defaults are deleted instead. Every
 * other mode only saves or deletes the stored defaults, depending on the bundle and two config
 * flags. The params, appId and task fields must all be set before run, because run reads each of
 * them without null checks.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzgn;
import com.google.android.gms.internal.measurement.zzlc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class EventTask implements Runnable {
    /**
     * 0 selects the save-and-rewrite path; any other value takes the default branch.
     */
    public final int mode;
    /**
     * New default parameters for appId; in mode 0 an empty bundle means clear them.
     */
    public Bundle params;

    public EventTask(int i) {
        this.mode = i;
    }
    public String appId;
    public EventTaskInput task;

    @Override
    public final void run() {
        // Copies the fields into locals once, so each branch works on a single snapshot of params,
        // appId and task.
        switch (this.mode) {
            case 0:
                EventTaskInput input = this.task;
                Bundle defaultParams = this.params;
                String appId = this.appId;
                // Empty defaults skip the rewrite entirely and fall through to the deletion below.
                if (!defaultParams.isEmpty()) {
                    EventDatabase paramsDatabase = input.service.database;
                    MeasurementService.checkComponent(paramsDatabase);
                    // The defaults are saved before any raw event is rewritten; a failure later in
                    // the loop leaves them stored.
                    paramsDatabase.saveDefaultParams(appId, defaultParams);
                    EventDatabase eventDatabase = input.service.database;
                    MeasurementService.checkComponent(eventDatabase);
                    eventDatabase.checkWorkerThread();
                    eventDatabase.ensureInitialized();
                    // Paging cursor: -1 makes the first query match every row id. Later queries
                    // continue after the highest row id of the previous batch.
                    long lastRowId = -1;
                    // Re-encode the stored raw events in batches; returns once no rows are left.
                    while (true) {
                        ArrayList records = new ArrayList();
                        String[] selectionArgs = {appId, String.valueOf(lastRowId)};
                        Cursor cursor = null;
                        try {
                            // Takes at most 1000 of this app's rows, in rowid order, after
                            // lastRowId. For example, a first batch holding rowids 1 to 1000 moves
                            // lastRowId to 1000, and the next query starts at 1001.
                            cursor = eventDatabase.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
                            // No rows left: this is the normal exit of mode 0, so the deletion
                            // after the loop is never reached on this path.
                            if (!cursor.moveToFirst()) {
                                cursor.close();
                                return;
                            }
                            do {
                                long rowId = cursor.getLong(0);
                                long fingerprint = cursor.getLong(3);
                                long realtimeValue = cursor.getLong(5);
                                // Only a stored 1 counts as realtime; 0 and every other value read
                                // as false.
                                boolean realtime = realtimeValue == 1;
                                byte[] blob = cursor.getBlob(4);
                                try {
                                    // A blob that fails to merge throws IOException, so that row
                                    // is logged and skipped, not rewritten.
                                    zzgn.zzf.zza builder = (zzgn.zzf.zza) NumberParser.mergeMessage(zzgn.zzf.zze(), blob);
                                    String name = cursor.getString(1);
                                    // A null name is stored as an empty string so the builder
                                    // always gets a non-null value.
                                    if (name == null) {
                                        name = "";
                                    }
                                    builder.zza(name).zzb(cursor.getLong(2));
                                    EventCodec codec = eventDatabase.getCodec();
                                    zzgn.zzf event = (zzgn.zzf) (zzlc) builder.zzai();
                                    Bundle eventParams = new Bundle();
                                    // The first matching check picks the Bundle put method:
                                    // double, then float, then long, then string. A parameter that
                                    // matches none and has an empty nested list is logged and
                                    // dropped; otherwise its nested list becomes a parcelable
                                    // array.
                                    Iterator<zzgn.zzh> iterator = event.zzh().iterator();
                                    while (iterator.hasNext()) {
                                        zzgn.zzh param = iterator.next();
                                        if (param.zzj()) {
                                            eventParams.putDouble(param.zzg(), param.zza());
                                        } else if (param.zzk()) {
                                            eventParams.putFloat(param.zzg(), param.zzb());
                                        } else if (param.zzl()) {
                                            eventParams.putLong(param.zzg(), param.zzd());
                                        } else if (param.zzn()) {
                                            eventParams.putString(param.zzg(), param.zzh());
                                        } else if (param.zzi().isEmpty()) {
                                            codec.zzj().error.logWithArg("Unexpected parameter type for parameter", param);
                                        } else {
                                            eventParams.putParcelableArray(param.zzg(), NumberParser.toBundleArray(param.zzi()));
                                        }
                                    }
                                    // The "_o" entry is moved out of the parameters into the
                                    // request's origin field, with "" when it is absent, so it is
                                    // not handled as an ordinary parameter.
                                    String origin = eventParams.getString("_o");
                                    eventParams.remove("_o");
                                    PendingRequest pendingRequest = new PendingRequest(eventParams, event.zzg(), origin == null ? "" : origin, event.zzd());
                                    // The new defaults are merged only after "_o" has been
                                    // removed, so the merge never sees that entry.
                                    eventDatabase.getSink().mergeDefaultParams(eventParams, defaultParams);
                                    EventSink sink = eventDatabase.getSink();
                                    AppConfig appConfig = ((AppContext) eventDatabase.app).config;
                                    appConfig.getClass();
                                    // The configured limit is clamped to 25 through 100. For
                                    // example, 150 becomes 100, 10 becomes 25 and 40 stays 40.
                                    sink.trimParams(pendingRequest, Math.max(Math.min(appConfig.getInt(appId, Flags.MAX_EVENT_PARAMS), 100), 25));
                                    records.add(new EventRecord(rowId, fingerprint, realtime, builder.zzb(), pendingRequest));
                                } catch (IOException e) {
                                    eventDatabase.zzj().error.logWithArgs("Data loss. Failed to merge raw event. appId", AppLogger.formatAppId(appId), e);
                                    // A row that failed to merge still advances the cursor
                                    // position, so the next query does not fetch it again and the
                                    // loop cannot stall on it.
                                    if (rowId > lastRowId) {
                                        lastRowId = rowId;
                                    }
                                }
                            } while (cursor.moveToNext());
                            cursor.close();
                        } catch (SQLiteException e) {
                            eventDatabase.zzj().error.logWithArgs("Data loss. Error querying raw events. appId", AppLogger.formatAppId(appId), e);
                            if (cursor != null) {
                                cursor.close();
                            }
                            return;
                        } catch (Throwable th) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw th;
                        }
                        // The updates run only after the batch's cursor has been closed, one row
                        // at a time.
                        int size = records.size();
                        for (int i = 0; i < size; i++) {
                            EventRecord record = (EventRecord) records.get(i);
                            AppContext appContext = (AppContext) eventDatabase.app;
                            PendingRequest request = record.event;
                            // The request's fields plus the record's timestamp make up the event
                            // that is re-encoded below.
                            StoredEvent storedEvent = new StoredEvent(appContext, (String) request.origin, appId, (String) request.name, request.timestamp, record.timestamp, (Bundle) request.params);
                            long recordRowId = record.rowId;
                            long recordFingerprint = record.fingerprint;
                            boolean recordRealtime = record.realtime;
                            eventDatabase.checkWorkerThread();
                            eventDatabase.ensureInitialized();
                            String storedAppId = storedEvent.appId;
                            com.google.android.gms.common.internal.i0_2.f(storedAppId);
                            byte[] data = eventDatabase.getCodec().encode(storedEvent).zzca();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", storedAppId);
                            contentValues.put("name", storedEvent.name);
                            contentValues.put("timestamp", Long.valueOf(storedEvent.timestamp));
                            contentValues.put("metadata_fingerprint", Long.valueOf(recordFingerprint));
                            contentValues.put("data", data);
                            // Keeps the realtime flag in its 0/1 form so the next read of the row
                            // decodes it the same way.
                            contentValues.put("realtime", Integer.valueOf(recordRealtime ? 1 : 0));
                            try {
                                long updatedRows = eventDatabase.getDatabase().update("raw_events", contentValues, "rowid = ?", new String[]{String.valueOf(recordRowId)});
                                // Matching by rowid should touch exactly one row; any other count
                                // is logged and the loop moves on.
                                if (updatedRows != 1) {
                                    eventDatabase.zzj().error.logWithArgs("Failed to update raw event. appId, updatedRows", AppLogger.formatAppId(storedAppId), updatedRows);
                                }
                            } catch (SQLiteException e) {
                                eventDatabase.zzj().error.logWithArgs("Error updating raw event. appId", AppLogger.formatAppId(storedAppId), e);
                            }
                            // Advanced even when the update failed, so a failing row is not
                            // retried and each batch moves past the previous one.
                            if (recordRowId > lastRowId) {
                                lastRowId = recordRowId;
                            }
                        }
                    }
                }
                // Reached only when the defaults bundle was empty: the app's stored defaults are
                // removed and no raw event is touched.
                EventDatabase clearDatabase = input.service.database;
                MeasurementService.checkComponent(clearDatabase);
                clearDatabase.deleteDefaultParams(appId);
                return;
            default:
                EventTaskInput taskInput = this.task;
                Bundle paramsBundle = this.params;
                String targetAppId = this.appId;
                MeasurementService measurementService = taskInput.service;
                // Both flags are read with a null appId, not the target app's id.
                boolean clearEnabled = measurementService.getConfig().isEnabled(null, Flags.CLEAR_DEFAULT_PARAMS);
                boolean clearEmptyEnabled = measurementService.getConfig().isEnabled(null, Flags.CLEAR_EMPTY_DEFAULT_PARAMS);
                // Deletion happens only when the bundle is empty and both flags are on. For
                // example, an empty bundle with either flag off is saved as empty defaults.
                if (!paramsBundle.isEmpty() || !clearEnabled || !clearEmptyEnabled) {
                    EventDatabase saveDatabase = measurementService.database;
                    MeasurementService.checkComponent(saveDatabase);
                    saveDatabase.saveDefaultParams(targetAppId, paramsBundle);
                } else {
                    EventDatabase deleteDatabase = measurementService.database;
                    MeasurementService.checkComponent(deleteDatabase);
                    deleteDatabase.deleteDefaultParams(targetAppId);
                }
                return;
        }
    }
}
