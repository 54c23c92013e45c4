/*
 * Defines a dialog-backed settings preference whose only change from DialogPreference is the
 * layout it inflates for the Hijri adjustment dialog.
 */
package com.zenvavio.prayertime.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.zenvavio.prayertime.R

class HijriAdjustmentPreference : DialogPreference {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Passes 0 as the default style resource, so only defStyleAttr supplies themed defaults.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr, 0)

    /**
     * A null attribute set leaves every attribute at its default.
     */
    constructor(context: Context) : super(context, null)

    override fun getDialogLayoutResource(): Int {
        return R.layout.prayer_time_hijri_adjusment_preference
    }
}
