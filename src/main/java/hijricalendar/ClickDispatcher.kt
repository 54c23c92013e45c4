/*
 * Routes view clicks from many screens through one listener class: each instance holds a target
 * object and an integer kind, and onClick casts the target to the type that kind expects and runs
 * a single action on it. HijriDayItem creates it with kind 0 for its day row; other kinds start an
 * activity, open a bottom sheet, build popup menus, post Surat or Juz events, or edit text fields.
 * Every branch casts with as, so pairing a kind with the wrong target type throws
 * ClassCastException at click time rather than at construction.
 */
package hijricalendar

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.LocationSettingFragment
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.fragment.SuhoorNotificationSettingFragment
import com.zenvavio.prayertime.manuallocation.SearchLocationActivity
import com.zenvavio.prayertime.scene.home.imsak.ImsakCard
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import com.zenvavio.quran.scene.donation.DonationThankYouDialog
import com.zenvavio.quran.scene.search.SearchActivityFragment
import com.zenvavio.quran.scene.readsurat.JuzEvent
import com.zenvavio.quran.scene.readsurat.SuratEvent
import app.support.i_2
import o.m_2
import o.w_2
import app.quran.Juz
import app.quran.Surat
import app.ui.viewholder.PermissionTipAyatItem
import app.fasting.FastingProgressItem
import app.callbacks.SwitchLambda
import meldenix.AyatMenuItem
import handlers.MenuActionListener
import menu.MenuItemClickDispatcher

// Shared click listener: [kind] selects the action, [target] is the object it works on.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Calls the day item's optional callback with its HijriDay; when no listener was
            // given, the safe call makes the click do nothing.
            0 -> (target as HijriDayItem).clickListener?.invoke(target.day)
            1 -> {
                val fragment = target as LocationSettingFragment
                // The fragment's host activity is the Intent context, and the search screen is
                // started from the fragment itself.
                fragment.startActivity(Intent(fragment.activity, SearchLocationActivity::class.java))
            }
            2 -> {
                val fragment = target as SuhoorNotificationSettingFragment
                val f = SelectAlarmSourceBottomSheetFragment()
                // The sheet's listener is a SwitchLambda bound back to the settings fragment, and
                // the string passed to p is the sheet's tag in the parent fragment manager.
                f.listener = SwitchLambda(fragment, 4)
                f.p(fragment.parentFragmentManager, "select_alarm_source_suhoor")
            }
            3 -> {
                val b = target as ImsakCard
                val activity = b.activity
                // Builds an i_2 on the card's activity anchored to the clicked view, inflates
                // menu_hide_option into i.b and installs a MenuItemClickDispatcher with kind 14 on
                // the card.
                val i = i_2(activity, view, 0)
                n.i_2(activity).inflate(R.menu.menu_hide_option, i.b as m_2)
                i.e = MenuItemClickDispatcher(b, 14)
                val w = i.d as w_2
                // When w.b() is false, w.d runs only if w.f is set; a null w.f makes the click
                // throw IllegalStateException.
                if (!w.b()) {
                    if (w.f != null) {
                        w.d(0, 0, false, false)
                    } else {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                }
            }
            4 -> (target as com.zenvavio.prayertime.scene.notificationtip.BatteryStatusItem).onFix.invoke()
            5 -> (target as NotificationTipDialogFragment).j()
            6 -> (target as DonationThankYouDialog).l(false, false)
            // Empties the search field's text.
            7 -> ((target as SearchActivityFragment).binding.searchEditText as EditText).setText("")
            8 -> (target as AyatMenuItem).clickAction.invoke()
            // Posts a SuratEvent or a JuzEvent depending on the host's type; a host of any other
            // type matches no branch and nothing is posted.
            9 -> when (val host = (target as PermissionTipAyatItem).host) {
                is Surat -> fn.d_2.b().e(SuratEvent(host))
                is Juz -> fn.d_2.b().e(JuzEvent(host))
            }
            10 -> {
                // The activity is held through a weak reference, so the !! throws
                // NullPointerException if it has already been collected.
                val activity = (target as FastingProgressItem).activityRef.get()!!
                val ctx = activity
                val i = i_2(ctx, view, 0)
                n.i_2(ctx).inflate(R.menu.menu_hide_option, i.b as m_2)
                // Same popup sequence as kind 3, but the item handler is a MenuActionListener with
                // code 29 and holds no target object.
                i.e = MenuActionListener(29)
                val w = i.d as w_2
                if (!w.b()) {
                    if (w.f != null) {
                        w.d(0, 0, false, false)
                    } else {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                }
            }

            11 -> {
                val b = target as ya.d_2
                val text = b.i
                // A null b.i skips the whole step, including the call to b.p().
                text?.also {
                    val t = it.text
                    // Focus is handed to the text field only when the clicked view held it, and
                    // this happens before the text is cleared.
                    if (view.hasFocus()) {
                        b.i.requestFocus()
                    }
                    t?.clear()
                    b.p()
                }
            }

            12 -> (target as ya.l).t()
            else -> {
                // Any kind other than 0 to 12 falls through to here, so the target must be a
                // ya.u_2.
                val b = target as ya.u_2
                b.f?.let {
                    // The cursor end is read before the transformation method changes and restored
                    // afterwards; TextView reports -1 when there is no selection, which the check
                    // below skips.
                    val selectionEnd = it.selectionEnd
                    val tv = b.f
                    // Toggles between showing the text in plain form and masking it with the
                    // shared PasswordTransformationMethod instance.
                    if (tv != null && tv.transformationMethod is PasswordTransformationMethod) {
                        b.f.transformationMethod = null
                    } else {
                        b.f.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        b.f.setSelection(selectionEnd)
                    }
                    b.p()
                }
            }
        }
    }
}
