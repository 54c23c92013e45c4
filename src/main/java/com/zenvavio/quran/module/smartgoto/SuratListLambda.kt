/*
 * Wraps the repository call that lists surahs in the owner's translation language as a callable
 * suspend function.
 */
package com.zenvavio.quran.module.smartgoto

import app.quran.Surat

internal class SuratListLambda(
    private val owner: SmartGoToServiceImpl,
) {
    private val suspendFun: suspend () -> List<Surat> = {
        owner.quranRepository.listSurat(owner.translationLang)
    }
    suspend operator fun invoke(): List<Surat> =
        suspendFun()
}
