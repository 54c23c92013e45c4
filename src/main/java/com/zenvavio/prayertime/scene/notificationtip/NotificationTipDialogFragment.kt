/*
 * Shows a bottom sheet that helps the user turn on the settings that keep notifications working.
 * onCreateView inflates the layout and builds the binding. onViewCreated fills the subtitle,
 * attaches the status adapter and builds numbered step rows from the view model's tipState.
 * onResume then checks again the battery optimization exemption, exact alarms on API 31 and later,
 * and whether notifications are enabled, and it pushes fresh status rows into the same adapter.
 * Because of this, coming back from a settings screen updates the banner. Step buttons go through
 * openGuideAction, which hands startActivitySafely an ordered list of intents to try.
 */
package com.zenvavio.prayertime.scene.notificationtip

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.module.tips.GuideAction
import com.zenvavio.prayertime.scene.notificationsetting.BaseNotificationSettingBottomSheetFragment
import databinding.FragmentNotificationTipBinding
import timber.log.Timber

class NotificationTipDialogFragment : BaseNotificationSettingBottomSheetFragment(1) {

    companion object {
        fun create(): NotificationTipDialogFragment = NotificationTipDialogFragment()
    }

    val viewModelLazy = viewModels<NotificationTipViewModel>()
    /**
     * This adapter is held as a field so onResume can update the same adapter that onViewCreated
     * attached to the list.
     */
    val statusAdapter = GroupieAdapter()
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentNotificationTipBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notification_tip, container, false)
        // The lookups run in a fixed order so the exception names the first missing view.
        // titleTextView is only checked to exist and is not stored in the binding.
        var missingId = R.id.dismissButton
        val dismissButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.dismissButton)
        if (dismissButton != null) {
            missingId = R.id.statusRecyclerView
            val statusRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.statusRecyclerView)
            if (statusRecyclerView != null) {
                missingId = R.id.stepsHeaderTextView
                val stepsHeaderTextView = ViewBindings.findChildViewById<TextView>(view, R.id.stepsHeaderTextView)
                if (stepsHeaderTextView != null) {
                    missingId = R.id.stepsRecyclerView
                    val stepsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.stepsRecyclerView)
                    if (stepsRecyclerView != null) {
                        missingId = R.id.subtitleTextView
                        val subtitleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleTextView)
                        if (subtitleTextView != null) {
                            missingId = R.id.titleTextView
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView) != null) {
                                val root = view as NestedScrollView
                                viewBinding = FragmentNotificationTipBinding(
                                    root, dismissButton, statusRecyclerView,
                                    stepsHeaderTextView, stepsRecyclerView, subtitleTextView
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The statuses are rebuilt on every resume, so changes the user made in a settings screen
     * appear when they return.
     */
    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val items = mutableListOf<BatteryStatusItem>()

        // 배터리 최적화 해제 상태
        val powerManager = ctx.getSystemService(android.content.Context.POWER_SERVICE) as android.os.PowerManager
        // True means the app is exempt from battery optimization, which counts as ok.
        val batteryOk = powerManager.isIgnoringBatteryOptimizations(ctx.packageName)
        items.add(
            BatteryStatusItem(
                R.string.battery_guide_check_battery_optimization, batteryOk, NotificationTipSettingsAction(this, 0)
            )
        )

        // 정확한 알람 (API 31+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from API 31, so on older devices this row is left
            // out.
            val alarmManager = ctx.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
            val exactOk = alarmManager.canScheduleExactAlarms()
            items.add(
                BatteryStatusItem(
                    R.string.battery_guide_check_exact_alarm, exactOk, NotificationTipSettingsAction(this, 1)
                )
            )
        }

        // 알림 권한
        val notificationManagerCompat = NotificationManagerCompat.from(ctx)
        // This is false when the user has blocked the app's notifications.
        val notifOk = notificationManagerCompat.areNotificationsEnabled()
        items.add(
            BatteryStatusItem(
                R.string.battery_guide_check_notifications, notifOk, NotificationTipSettingsAction(this, 2)
            )
        )

        // On devices below API 31 the list holds two rows, and on newer devices it holds three.
        statusAdapter.update(items)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // The sheet opens fully expanded. With skipCollapsed set, dragging it down hides it
            // without stopping at a half-open state.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This relies on viewBinding, which onCreateView set earlier.
        val appName = getString(R.string.app_name)

        // 부제
        (viewBinding.subtitleTextView as TextView).text = getString(R.string.battery_guide_subtitle, appName)

        // 상태 배너 (현재 OK/누락 표시)
        (viewBinding.statusRecyclerView as RecyclerView).adapter = statusAdapter
        (viewBinding.statusRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // 수동 설정 스텝
        val stepAdapter = GroupieAdapter()
        // tipState is read once here, so the step list is not rebuilt if the state changes later.
        val steps = viewModelLazy.value.tipState.value
        // The index is shifted by one so the steps are numbered from 1.
        stepAdapter.update(steps.mapIndexed { index, step ->
            BatteryStepItem(index + 1, step, appName) { action -> openGuideAction(action) }
        })
        (viewBinding.stepsRecyclerView as RecyclerView).adapter = stepAdapter
        (viewBinding.stepsRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // With no steps, both the header and the list are hidden so no empty section is shown.
        if (viewModelLazy.value.tipState.value.isEmpty()) {
            (viewBinding.stepsHeaderTextView as TextView).visibility = View.GONE
            (viewBinding.stepsRecyclerView as RecyclerView).visibility = View.GONE
        }

        (viewBinding.dismissButton as MaterialButton).setOnClickListener { dismiss() }
    }

    /**
     * Opens this app's details page in the system settings. It is used as the fallback when a more
     * specific screen cannot be opened.
     */
    fun createAppSettingsIntent(): Intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            getPackageUri()
        )

    /**
     * Builds a "package:" URI from this app's package name, for example "package:com.example".
     */
    fun getPackageUri(): Uri = Uri.parse("package:${requireContext().packageName}")

    /**
     * Tries each intent in order and stops at the first one that starts. A missing activity or a
     * SecurityException is logged at verbose level, and the next intent is tried. If every intent
     * fails, nothing opens and the user gets no message.
     */
    fun startActivitySafely(vararg intents: Intent) {
        for (intent in intents) {
            // NEW_TASK is added to the caller's intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
                return
            } catch (ignored: ActivityNotFoundException) {
                Timber.v("%s", intent)
            } catch (ignored: SecurityException) {
                Timber.v("%s", intent)
            }
        }
    }

    /** Opens the settings screen of a guide step's button. */
    fun openGuideAction(action: GuideAction) {
        when (action) {
            // The general device settings screen has no fallback.
            GuideAction.DEVICE_SETTINGS -> startActivitySafely(Intent(Settings.ACTION_SETTINGS))
            GuideAction.APP_SETTINGS -> startActivitySafely(createAppSettingsIntent())
            // The battery optimization list comes first, and the app details page is the fallback.
            GuideAction.BATTERY_OPTIMIZATION -> startActivitySafely(
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                createAppSettingsIntent(),
            )
            // One vendor's autostart screen by explicit component, then the app's settings.
            GuideAction.AUTOSTART -> startActivitySafely(
                Intent().setComponent(
                    ComponentName(
                        "com.transsion.phonemaster",
                        "com.cyin.himgr.autostart.AutoStartActivity",
                    ),
                ),
                createAppSettingsIntent(),
            )
        }
    }
}
