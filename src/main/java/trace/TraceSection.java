package trace;

import dramerex.h_2;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {
    public static void beginTrace(String name) {
        // Section names longer than 127 characters are cut and marked with an ellipsis.
        if (name.length() > 127) {
            // 124 kept characters plus three dots gives exactly 127.
            name = h_2.B(name.substring(0, 124), "...");
        }
        Trace.beginSection(name);
    }
}
