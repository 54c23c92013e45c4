/*
 * Data-binding adapters that fill a spinner with labelled Hijri dates and keep a two-way
 * "selectedValue" binding on it. setEntries turns a list of Hijri into labels prefixed with an
 * offset and installs them through an ArrayAdapter. bindSpinnerData then selects a value by
 * looking it up in that same ArrayAdapter, so entries must be set before a selection is applied.
 * Each user selection calls the binding's change listener, which reads the new value back through
 * captureSelectedValue.
 */
package com.zenvavio.prayertime.scene.calendar.bindingadapters

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import kotlin.jvm.JvmStatic
import timber.log.Timber

object SpinnerBindingAdapter {

    private fun setSpinnerEntries(spinner: Spinner, entries: Array<String?>) {
        ArrayAdapter(
            spinner.context,
            android.R.layout.simple_spinner_item, entries
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }
    }

    fun generateTodayChoices(
        context: Context,
        todayHijriChoices: ArrayList<Hijri>,
        monthIsThirty: Boolean
    ): Array<String?> {
        val size = todayHijriChoices.size
        // Offsets are centred on the middle entry: with five entries median is 2, so the labels
        // run -2, -1, 0, +1, +2.
        val median = (size - 1) / 2
        Timber.d("median:$median")
        val choices = arrayOfNulls<String>(size)
        var i = 0
        for (hijri in todayHijriChoices) {
            val hijriDate = HijriUtil.getHijriDateString(context, hijri)
            var index = i++ - median
            // With two entries median is 0. Unless monthIsThirty is set, the offsets are flipped
            // to 1 and 0, so the labels read +1 then 0.
            if (size == 2 && !monthIsThirty) {
                index = 1 - index
            }
            // i has already been incremented, so i - 1 is the slot of the current entry; only
            // positive offsets get a plus sign.
            choices[i - 1] = "${if (index > 0) "+" else ""}$index : $hijriDate"
        }
        return choices
    }

    @BindingAdapter(value = ["hijriEntries", "monthIsThirty"], requireAll = false)
    @JvmStatic
    fun setEntries(view: View, entries: ArrayList<Hijri>, monthIsThirty: Boolean) {
        val choices = generateTodayChoices(view.context, entries, monthIsThirty)
        if (view is Spinner) {
            setSpinnerEntries(view, choices)
        }
    }

    @BindingAdapter(value = ["selectedValue", "selectedValueAttrChanged"], requireAll = false)
    @JvmStatic
    fun bindSpinnerData(
        pAppCompatSpinner: AppCompatSpinner,
        newSelectedValue: Any?,
        newTextAttrChanged: InverseBindingListener?
    ) {
        pAppCompatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                newTextAttrChanged?.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        if (newSelectedValue != null) {
            // getPosition matches by equals against the adapter's items, so the bound value must
            // be one of the label strings, and the cast expects the adapter installed by
            // setSpinnerEntries.
            val pos = (pAppCompatSpinner.adapter as ArrayAdapter<Any?>).getPosition(newSelectedValue)
            pAppCompatSpinner.setSelection(pos, true)
        }
    }

    @InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    @JvmStatic
    fun captureSelectedValue(pAppCompatSpinner: AppCompatSpinner): Any {
        return pAppCompatSpinner.selectedItem
    }
}
