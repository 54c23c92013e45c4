/*
 * Stores each session event as its own file under a per-session folder and keeps that folder
 * within a configured size. persistEvent encodes the event, names the file from a counter held by
 * the instance, writes it, then trims the matching files. Static helpers read and write whole
 * files as UTF-8, and the listing methods gather report files from three folders and session ids
 * from the sessions folder.
 */
package app.storage;

import dramerex.h_2;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import installation.Subscriber;

import model.SessionEvent;

import serialization.EventSerializer;

import settings.SettingsProvider;

import sorting.FileComparator;

public final class SessionEventWriter {
    public static final int MAX_EVENTS_PER_SESSION = 15;
    public static final EventSerializer SERIALIZER = new EventSerializer();
    public static final FileComparator FILE_COMPARATOR = new FileComparator(1);
    public static final SessionFileFilter EVENT_FILE_FILTER = new SessionFileFilter(0);
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final FileStore fileStore;
    public final Subscriber dataProvider;
    public final SettingsProvider settings;
    /**
     * Shared by all persistEvent calls on this instance and starting at 0 per instance, so
     * numbering restarts whenever a new writer is made.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public SessionEventWriter(FileStore fileStore, SettingsProvider settingsProvider, Subscriber subscriber) {
        this.fileStore = fileStore;
        this.settings = settingsProvider;
        this.dataProvider = subscriber;
    }

    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * Reads the whole file in 8 KB chunks into memory and decodes it as UTF-8 only at the end, so
     * multibyte characters split across chunks still decode correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file, which ends the loop; the stream is closed on
                // both the normal and the failing path, with any close failure attached to the
                // original error as suppressed.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    String contents = new String(byteArrayOutputStream.toByteArray(), UTF8);
                    fileInputStream.close();
                    return contents;
                }
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
        }
    }

    public static void writeFile(File file, String contents) throws IOException {
        // FileOutputStream replaces any existing content; close flushes the writer, so the data is
        // complete only once close returns without error.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            outputStreamWriter.write(contents);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }

    public final ArrayList listAllFiles() {
        ArrayList arrayList = new ArrayList();
        FileStore fileStore = this.fileStore;
        // Primary and secondary report files are merged and sorted together, while files from
        // reportsDir are sorted on their own and appended last, so they always follow the other
        // two folders.
        arrayList.addAll(FileStore.toList(((File) fileStore.primaryReportsDir).listFiles()));
        arrayList.addAll(FileStore.toList(((File) fileStore.secondaryReportsDir).listFiles()));
        FileComparator comparator = FILE_COMPARATOR;
        Collections.sort(arrayList, comparator);
        List reports = FileStore.toList(((File) fileStore.reportsDir).listFiles());
        Collections.sort(reports, comparator);
        arrayList.addAll(reports);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        // Each name in the sessions folder appears once, in reverse natural string order; for
        // example a, c, b come back as c, b, a.
        return new TreeSet(FileStore.toList(((File) this.fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(SessionEvent event, String sessionId, boolean excludeFromTrim) {
        FileStore fileStore = this.fileStore;
        int maxEvents = this.settings.getSettings().sessionData.maxEvents;
        SERIALIZER.getClass();
        String json = EventSerializer.ENCODER.encode(event);
        Object[] args = new Object[1];
        int andIncrement = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        // Zero-pads the counter to ten digits so names sort numerically as text, e.g. 42 becomes
        // 0000000042.
        args[0] = andIncrement;
        // Files ending in "_" are not matched by the trim filter below
        String fileName = h_2.C("event", String.format(locale, "%010d", args), excludeFromTrim ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        SessionFileFilter sessionFileFilter = new SessionFileFilter(1);
        fileStore.getClass();
        File file = new File((File) fileStore.sessionsDir, sessionId);
        // mkdirs makes sure the session folder exists, since File.listFiles returns null for a
        // missing folder.
        file.mkdirs();
        List eventFiles = FileStore.toList(file.listFiles(sessionFileFilter));
        Collections.sort(eventFiles, new FileComparator(2));
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        while (it.hasNext()) {
            // Deletes files from the front of the FileComparator(2) order until at most maxEvents
            // remain; with maxEvents 3 and 5 matching files, the first two are deleted.
            if (size <= maxEvents) {
                return;
            }
            FileStore.deleteFile((File) it.next());
            size--;
        }
    }
}
