/*
 * Declares what the Quran reader can read of its settings: the Arabic text size and script, the
 * ayat view mode, the first and second translation languages, the translation text size and the
 * transliteration type. Only the translation language and the suggested one can be written through
 * it.
 */
package app.preferences;

import com.zenvavio.quran.kotlin.domain.ArabicTextSize;
import com.zenvavio.quran.kotlin.domain.ArabicType;
import com.zenvavio.quran.kotlin.domain.AyatViewMode;
import com.zenvavio.quran.kotlin.domain.TranslationLang;
import com.zenvavio.quran.kotlin.domain.TranslationTextSize;
import com.zenvavio.quran.kotlin.domain.TransliterationType;

/** The Quran reading settings (implemented by app.settings.SettingsReader). */
public interface SettingsSource {
    ArabicTextSize getArabicTextSize();

    ArabicType getArabicScriptType();

    AyatViewMode getAyatViewMode();

    TranslationLang getSecondTranslationLang();

    TranslationLang getTranslationLang();

    TranslationTextSize getTranslationTextSize();

    TransliterationType getTransliterationType();

    void setSuggestedTranslationLang(TranslationLang lang);

    void setTranslationLang(TranslationLang translationLang);
}
