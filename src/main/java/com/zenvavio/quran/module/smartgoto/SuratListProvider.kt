/*
 * Adapts the suspend surah loader to a plain function for lazy, blocking the caller until the list
 * arrives.
 */
package com.zenvavio.quran.module.smartgoto

import kotlinx.coroutines.runBlocking
import app.quran.Surat

internal class SuratListProvider(
    private val service: SmartGoToServiceImpl,
) : () -> List<Surat> {
    override fun invoke(): List<Surat> =
        runBlocking {
            SuratListLambda(service).invoke()
        }
}
