/*
 * Checked exception that carries no message or cause; the int constructor ignores its argument.
 */
package com.zenvavio.quran.module.entitysync.exception;

public final class IncompatibleEntityVersionException extends Exception {
    public IncompatibleEntityVersionException() {
    }

    public IncompatibleEntityVersionException(int i) {
    }
}
