/*
 * Routes one of two UI callbacks for a prayer's notification setting through the bottom-sheet
 * fragment, with shared mutable values kept in Ref.ObjectRef holders that the caller also reads
 * and writes. Which public constructor is used fixes the mode. Mode 0 handles a picked
 * NotificationType, and mode 1 handles a Boolean toggle. Both modes finish in
 * NotificationSettingBottomSheetFragment.applyNotificationChoice, so every update of entity,
 * options and host goes through that one static method.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import kotlin.jvm.internal.Ref

class NotificationSettingAction private constructor(
    private var callbackMode: Int,
    private var host: NotificationSettingBottomSheetFragment,
    private var entity: PrayerTime,
    private var typeRef: Ref.ObjectRef<Any?>,
    private var options: NotificationTypeOptionList,
    private var callbackRef: Ref.ObjectRef<Any?>,
    private var selectionRef: Ref.ObjectRef<Any?>,
) : (Any?) -> Any? {
    /**
     * Fixes mode 1, the toggle path. The two public constructors differ only in parameter order
     * and the mode they set, so callers must pick the right overload.
     */
    constructor(
        typeRef: Ref.ObjectRef<Any?>,
        callbackRef: Ref.ObjectRef<Any?>,
        entity: PrayerTime,
        selectionRef: Ref.ObjectRef<Any?>,
        options: NotificationTypeOptionList,
        host: NotificationSettingBottomSheetFragment,
    ) : this(1, host, entity, typeRef, options, callbackRef, selectionRef)

    /**
     * Fixes mode 0, the type-selection path.
     */
    constructor(
        host: NotificationSettingBottomSheetFragment,
        typeRef: Ref.ObjectRef<Any?>,
        callbackRef: Ref.ObjectRef<Any?>,
        entity: PrayerTime,
        selectionRef: Ref.ObjectRef<Any?>,
        options: NotificationTypeOptionList,
    ) : this(0, host, entity, typeRef, options, callbackRef, selectionRef)

    override operator fun invoke(arg: Any?): Any? {
        // Any mode other than 0 falls into the toggle branch.
        when (callbackMode) {
            0 -> {
                // Passing anything but a NotificationType in mode 0 throws ClassCastException.
                val newType = arg as NotificationType
                if (newType == NotificationType.ALARM) {
                    // ALARM defers the change. The picker is seeded with typeRef's current element
                    // read as a String, and AlarmSoundPickedHandler, built from the same refs,
                    // finishes the change once a sound is chosen.
                    host.showAlarmSourcePicker(
                        typeRef.element as String?,
                        AlarmSoundPickedHandler(
                            typeRef,
                            callbackRef,
                            entity,
                            selectionRef,
                            options,
                            host,
                        ),
                    )
                } else {
                    // Non-alarm types are applied at once with a null title.
                    NotificationSettingBottomSheetFragment.applyNotificationChoice(entity, callbackRef, selectionRef, options, host, newType, null)
                }
                return Unit
            }

            else -> {
                // A true switch re-applies the type held in typeRef, and false forces
                // NotificationType.NONE.
                val checked = arg as Boolean
                if (checked) {
                    val choiceType = typeRef.element as NotificationType
                    // Only ALARM carries a title, read from callbackRef as a String. Every other
                    // type is applied with a null title.
                    val choiceTitle = if (choiceType === NotificationType.ALARM) {
                        callbackRef.element as String?
                    } else {
                        null
                    }
                    NotificationSettingBottomSheetFragment.applyNotificationChoice(
                        entity,
                        selectionRef,
                        typeRef,
                        options,
                        host,
                        choiceType,
                        choiceTitle
                    )
                } else {
                    NotificationSettingBottomSheetFragment.applyNotificationChoice(
                        entity,
                        selectionRef,
                        typeRef,
                        options,
                        host,
                        NotificationType.NONE,
                        null,
                    )
                }
                return Unit
            }
        }
    }
}
