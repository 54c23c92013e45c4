/*
 * Routes clicks from several screens through a single OnClickListener type: the integer kind
 * chooses the handler, and the target is cast to the type that handler expects. The pairing is not
 * checked when the listener is built, so a kind given the wrong target type throws
 * ClassCastException only when the view is clicked. Kind 0 is the one DayItem attaches to its
 * root. Every kind outside 0 to 12 falls through to the password visibility toggle, which expects
 * a PasswordFieldHolder.
 */
package calendar.ui

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.AddedLocationListFragment
import com.zenvavio.prayertime.fragment.AlarmListFragment
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.manuallocation.SearchLocationActivity
import com.zenvavio.prayertime.scene.home.imsak.ImsakItem
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipItem
import com.zenvavio.quran.scene.donation.DonationFragment
import com.zenvavio.quran.scene.readsurat.JuzEventFactory
import com.zenvavio.quran.scene.readsurat.SuratEventFactory
import com.zenvavio.quran.scene.search.SearchActivityFragment
import app.quran.adapter.AyatMenuItem
import eventbus.EventBusHolder
import app.fasting.FastingProgressItem
import quran.Juz
import quran.Surat
import quranindex.QuranIndexItem
import textfield.FieldIconHolder
import textfield.PasswordFieldHolder
import textfield.SearchFieldHolder

/**
 * Click listener shared by several screens; [_kind] selects which handler runs for [_target].
 */
class DispatchClickListener(
    val _target: Any,
    val _kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts _target itself. Kinds 0 to 12 each have their own branch, and any
        // other value reaches else.
        when (_kind) {
            0 -> {
                val item = _target as DayItem
                // onDayClick is nullable, so a day without a handler ignores the click.
                item.onDayClick?.invoke(item.day)
            }
            1 -> {
                val f = _target as AddedLocationListFragment
                // The fragment's activity is used as the intent's context to start location
                // search.
                f.startActivity(Intent(f.activity, SearchLocationActivity::class.java))
            }
            2 -> {
                val f = _target as AlarmListFragment
                // The picker callback forwards the chosen source to the fragment's
                // onSuhoorAlarmSourceSelected. It is assigned before the sheet is given the parent
                // fragment manager and its tag.
                SelectAlarmSourceBottomSheetFragment().apply {
                    pickerLauncher = { source -> f.onSuhoorAlarmSourceSelected(source) }
                    p(f.parentFragmentManager, "select_alarm_source_suhoor")
                }
            }
            3 -> {
                // Overflow menu with the hide option
                val menuItem = _target as ImsakItem
                val context = menuItem.context
                // The popup is anchored to the clicked view. The value returned by
                // onHideOptionSelected is what the menu listener reports as handled.
                val ppm = PopupMenu(context, view)
                ppm.menuInflater.inflate(R.menu.menu_hide_option, ppm.menu)
                ppm.setOnMenuItemClickListener { menuItem.onHideOptionSelected(it) }
                ppm.show()
            }
            4 -> {
                (_target as NotificationTipItem).onClick.invoke()
            }
            5 -> {
                (_target as NotificationTipDialogFragment).onDoneClick()
            }
            6 -> {
                (_target as DonationFragment).l(false, false)
            }
            7 -> {
                ((_target as SearchActivityFragment).getViewBinding().searchEditText as EditText).setText("")
            }
            8 -> {
                // Overflow menu with the hide option
                val item = _target as FastingProgressItem
                // The context comes from the item's weak activity reference, and !! throws if that
                // activity has been collected.
                val context = item.activityRef.get()!!
                val ppm = PopupMenu(context, view)
                ppm.menuInflater.inflate(R.menu.menu_hide_option, ppm.menu)
                ppm.setOnMenuItemClickListener { true }
                ppm.show()
            }
            9 -> {
                (_target as AyatMenuItem).onClick.invoke()
            }
            10 -> {
                // Opens the selected surat or juz
                val menuItem = _target as QuranIndexItem
                // The model's runtime type decides which event is posted to the default event bus.
                // A model that is neither Surat nor Juz posts nothing.
                when (menuItem.model) {
                    is Surat -> EventBusHolder.getDefault().post(SuratEventFactory(menuItem.model as Surat))
                    is Juz -> EventBusHolder.getDefault().post(JuzEventFactory(menuItem.model as Juz))
                }
            }
            11 -> {
                // Clears the text field, keeping focus on it
                val holder = _target as SearchFieldHolder
                val editText = holder.editText
                // Nothing happens when the holder has no edit text.
                if (editText != null) {
                    val text = editText.text
                    // When the clicked view holds focus, focus is handed back to the edit text
                    // before clearing. The text is cleared in place, and then the holder refreshes
                    // its icon to match the empty field.
                    if (view.hasFocus()) {
                        editText.requestFocus()
                    }
                    text?.clear()
                    holder.refreshIconState()
                }
            }
            12 -> {
                (_target as FieldIconHolder).onIconClick()
            }
            else -> {
                // Toggles password visibility, keeping the cursor position
                val fh = _target as PasswordFieldHolder
                val ed = fh.editText
                // Without an edit text the click is ignored.
                if (ed == null) return
                // selectionEnd is -1 when the field has no selection, which is why the restore
                // below is guarded by selection >= 0.
                val selection = ed.selectionEnd
                // A null transformation shows plain text. Otherwise the shared
                // PasswordTransformationMethod instance masks it again, so each click flips
                // between the two states.
                if (ed.transformationMethod is PasswordTransformationMethod) {
                    ed.transformationMethod = null
                } else {
                    ed.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (selection >= 0) { ed.setSelection(selection) }
                fh.refreshIconState()
            }
        }
    }
}
