/*
 * Accepts file names by the mode chosen at construction: 0 takes names starting with event, 1 the
 * same minus those ending in _, 2 names starting with aqs., and any other value names starting
 * with .ae.
 */
package app.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionFileFilter implements FilenameFilter {
    public final int kind;

    public SessionFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return str.startsWith("event");
            case 1:
                return str.startsWith("event") && !str.endsWith("_");
            case 2:
                return str.startsWith("aqs.");
            default:
                return str.startsWith(".ae");
        }
    }
}
