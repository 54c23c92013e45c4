package download

import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.TranslationLang

/** The reciter screens' reading of the Quran settings: the language surat names are listed in. */
class MurotalDownloadManager(private val settings: SettingsReader) {
    fun currentLang(): TranslationLang = settings.getTranslationLang()
}
