/*
 * Declares one Kotlin suspending load of surat data that takes the caller's continuation.
 */
package com.zenvavio.quran.scene.readsurat;

import kotlin.coroutines.Continuation;

public interface ReadSuratDataSource {
    Object loadSuratData(Continuation continuation);
}
