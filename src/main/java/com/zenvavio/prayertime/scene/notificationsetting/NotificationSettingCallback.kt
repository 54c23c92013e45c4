/*
 * Handles the two controls of a per-prayer offset, a switch and a minute choice, which share the
 * chosen minutes through intRef. Mode 0 (the switch) writes intRef's value or 0 into the parcel's
 * offset. Mode 1 maps a list position through minuteOptions, keeps the result in intRef and
 * applies it. Both modes persist through saveAndRegenerate with SettingSaveAction mode 2.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import app.notification.PrayerNotificationParcel
import kotlin.jvm.internal.Ref

class NotificationSettingCallback private constructor(
    private var caseIndex: Int,
    private var state: PrayerNotificationParcel,
    private var intRef: Ref.IntRef,
    private var fragment: NotificationSettingBottomSheetFragment,
) : (Any?) -> Any? {
    constructor(intRef: Ref.IntRef, state: PrayerNotificationParcel, fragment: NotificationSettingBottomSheetFragment) : this(1, state, intRef, fragment)

    constructor(state: PrayerNotificationParcel, intRef: Ref.IntRef, fragment: NotificationSettingBottomSheetFragment) : this(0, state, intRef, fragment)

    override operator fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val checked = arg as Boolean
                // Switching off zeroes the offset but leaves intRef as it was, so switching on
                // again restores the last picked minutes.
                state.offset = if (checked) intRef.element else 0
                fragment.saveAndRegenerate(SettingSaveAction(2, fragment, state))
            }

            else -> {
                // arg is a list position, and a position outside minuteOptions throws.
                intRef.element = NotificationSettingBottomSheetFragment.minuteOptions[arg as Int]
                state.offset = intRef.element
                fragment.saveAndRegenerate(SettingSaveAction(2, fragment, state))
            }
        }
        return Unit
    }
}
