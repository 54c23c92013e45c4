package typefaces

import android.content.Context
import android.graphics.Typeface
import com.zenvavio.quran.kotlin.domain.ArabicType

/**
 * The Arabic typeface of each script type, read once from the bundled fonts (the ones HafsTextView
 * and PDMSTextView read) and shared. A font that can't be read leaves the default typeface.
 */
object ArabicTypefaces {
    private val cache = HashMap<ArabicType, Typeface>()

    @JvmStatic
    fun getTypeface(context: Context, arabicType: ArabicType): Typeface = synchronized(cache) {
        cache.getOrPut(arabicType) {
            val asset = if (arabicType == ArabicType.UTSMANI) "hafs9.otf" else "pDMS_Saleem_QuranFont_signed.ttf"
            try {
                Typeface.createFromAsset(context.assets, asset)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        }
    }
}
