/*
 * Holds the repeat-rules view: spinners for the play scope, the start and end surat, the start and
 * end ayat number, and the ayat, surat and range repeats. Two ConstraintLayouts group the surat
 * and range rule rows. The binding is built through its constructor, and getRoot returns the
 * LinearLayout given to it.
 */
package com.zenvavio.prayertime.databinding

import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout view_rennevex_rules: the recitation repeat rules (scope, range, repeats). */
class ViewRennevexRulesBinding(
    private val rootView: LinearLayout,
    @JvmField val ayatRepeatSpinner: Spinner,
    @JvmField val endAyatNumberSpinner: Spinner,
    @JvmField val endSuratSpinner: Spinner,
    @JvmField val playScopeSpinner: Spinner,
    @JvmField val rangeRepeatRulesLayout: ConstraintLayout,
    @JvmField val rangeRepeatSpinner: Spinner,
    @JvmField val startAyatNumberSpinner: Spinner,
    @JvmField val startSuratSpinner: Spinner,
    @JvmField val suratRepeatRulesLayout: ConstraintLayout,
    @JvmField val suratRepeatSpinner: Spinner
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
