package event

import com.zenvavio.quran.kotlin.domain.TranslationLang

/** EventBus event: the main translation changed to [translationLang] after a download. */
class TranslationChangedEvent(val translationLang: TranslationLang)
