/*
 * A dialog preference that opens the dialog_choose_azaan layout; it reads its XML default value as
 * a string and does nothing with the initial value.
 */
package com.zenvavio.prayertime.lib

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.zenvavio.prayertime.R

class IntegerSeekBarPreference : DialogPreference {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr, 0)

    override fun getDialogLayoutResource(): Int {
        return R.layout.dialog_choose_azaan
    }

    override fun onGetDefaultValue(typedArray: TypedArray, index: Int): Any? {
        // A non-string default in XML is returned as whatever TypedArray.getString gives for it.
        return typedArray.getString(index)
    }

    override fun onSetInitialValue(defaultValue: Any?) {

    }

}
