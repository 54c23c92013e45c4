package fonts

import android.content.Context
import android.graphics.Typeface
import com.zenvavio.quran.kotlin.domain.ArabicType
import typefaces.ArabicTypefaces

/** The typeface the reader uses for this Arabic script. */
fun Context.loadTypeface(arabicType: ArabicType): Typeface = ArabicTypefaces.getTypeface(this, arabicType)
