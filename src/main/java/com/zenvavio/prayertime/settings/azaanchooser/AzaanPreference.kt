/*
 * Declares a settings preference whose dialog content comes from the dialog_choose_azaan layout,
 * with constructors that only forward to DialogPreference.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.zenvavio.prayertime.R

class AzaanPreference : DialogPreference {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr, 0)

    constructor(context: Context) : super(context, null)

    override fun getDialogLayoutResource(): Int {
        return R.layout.dialog_choose_azaan
    }
}
