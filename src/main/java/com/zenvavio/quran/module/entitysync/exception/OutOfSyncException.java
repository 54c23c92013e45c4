/*
 * Checked exception whose getMessage returns one fixed text for either constructor; the int
 * argument is ignored.
 */
package com.zenvavio.quran.module.entitysync.exception;

public final class OutOfSyncException extends Exception {
    public OutOfSyncException() {
    }

    @Override
    public final String getMessage() {
        return "Data is out of sync";
    }

    public OutOfSyncException(int i) {
    }
}
