package com.zenvavio.prayertime.scene.notificationtip

import app.measurement.c0_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchLambda
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.notificationsetting.HiltNotificationSettingFragmentBase
import com.zenvavio.prayertime.scene.notificationsetting.SettingSaveAction
import app.calendar.databinding.BottomsheetBookmarkListBinding
import hijricalendar.ClickDispatcher
import i0.v_2
import app.reader.f_2
import s6.m0_2
import x9.e_2

class NotificationTipDialogFragment : HiltNotificationSettingFragmentBase(1) {

    val viewModelLazy = viewModels<NotificationTipViewModel>()
    val statusAdapter = f_2()
    lateinit var viewBinding: BottomsheetBookmarkListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // missingId is advanced before each lookup, so the exception names the first required view
        // that is absent. titleTextView must exist but is not kept in the binding.
        val view = inflater.inflate(R.layout.fragment_notification_tip, container, false)
        var missingId = R.id.dismissButton
        val dismissButton = m0_2.o<MaterialButton>(view, R.id.dismissButton)
        if (dismissButton != null) {
            missingId = R.id.statusRecyclerView
            val statusRecyclerView = m0_2.o<RecyclerView>(view, R.id.statusRecyclerView)
            if (statusRecyclerView != null) {
                missingId = R.id.stepsHeaderTextView
                val stepsHeaderTextView = m0_2.o<TextView>(view, R.id.stepsHeaderTextView)
                if (stepsHeaderTextView != null) {
                    missingId = R.id.stepsRecyclerView
                    val stepsRecyclerView = m0_2.o<RecyclerView>(view, R.id.stepsRecyclerView)
                    if (stepsRecyclerView != null) {
                        missingId = R.id.subtitleTextView
                        val subtitleTextView = m0_2.o<TextView>(view, R.id.subtitleTextView)
                        if (subtitleTextView != null) {
                            missingId = R.id.titleTextView
                            if (m0_2.o<TextView>(view, R.id.titleTextView) != null) {
                                // The layout root must be a NestedScrollView, or this cast throws.
                                val root = view as NestedScrollView
                                viewBinding = BottomsheetBookmarkListBinding(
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
     * The status list is rebuilt on every resume, so returning from a system settings screen shows
     * the current state.
     */
    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val items = mutableListOf<BatteryStatusItem>()

        // 배터리 최적화 해제 상태
        val powerManager = ctx.getSystemService(android.content.Context.POWER_SERVICE) as android.os.PowerManager
        val batteryOk = powerManager.isIgnoringBatteryOptimizations(ctx.packageName)
        items.add(
            BatteryStatusItem(
                R.string.battery_guide_check_battery_optimization, batteryOk, StatusFixAction(this, 0)
            )
        )

        // 정확한 알람 (API 31+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = ctx.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
            val exactOk = alarmManager.canScheduleExactAlarms()
            items.add(
                BatteryStatusItem(
                    R.string.battery_guide_check_exact_alarm, exactOk, StatusFixAction(this, 1)
                )
            )
        }

        // 알림 권한
        val notificationManagerCompat = v_2(ctx)
        val notifOk = notificationManagerCompat.b.areNotificationsEnabled()
        items.add(
            BatteryStatusItem(
                R.string.battery_guide_check_notifications, notifOk, SettingSaveAction(4, this, ctx)
            )
        )

        statusAdapter.h(items)
    }

    override fun onStart() {
        super.onStart()
        (l_2 as? e_2)?.f()?.apply {
            P(3)
            K = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appName = getString(R.string.app_name)

        // 부제
        (viewBinding.subtitleTextView as TextView).text = getString(R.string.battery_guide_subtitle, appName)

        // 상태 배너 (현재 OK/누락 표시)
        (viewBinding.statusRecyclerView as RecyclerView).adapter = statusAdapter
        (viewBinding.statusRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // 수동 설정 스텝
        val stepAdapter = f_2()
        // Steps are read once, when the view is created. Later changes to tipState are not
        // reflected here.
        val steps = viewModelLazy.value.tipState.value
        // Step numbers are 1-based, so index 0 is shown as step 1.
        stepAdapter.h(steps.mapIndexed { index, step ->
            BatteryStepItem(index + 1, step, appName, SwitchLambda(this, 5))
        })
        (viewBinding.stepsRecyclerView as RecyclerView).adapter = stepAdapter
        (viewBinding.stepsRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // With no steps, both the header and the list are hidden so that no empty section remains.
        if (viewModelLazy.value.tipState.value.isEmpty()) {
            (viewBinding.stepsHeaderTextView as TextView).visibility = View.GONE
            (viewBinding.stepsRecyclerView as RecyclerView).visibility = View.GONE
        }

        (viewBinding.dismissButton as MaterialButton).setOnClickListener(ClickDispatcher(this, 5))
    }

    /**
     * This settings action needs a package: URI naming this app.
     */
    fun createAppSettingsIntent(): Intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            getPackageUri()
        )

    fun getPackageUri(): Uri = Uri.parse("package:${requireContext().packageName}")

    /**
     * Intents are tried in order, and the method stops at the first one that starts. If every
     * intent fails, nothing opens and no exception escapes. With no intents, nothing happens.
     */
    fun startActivitySafely(vararg intents: Intent) {
        for (intent in intents) {
            // This adds the flag to the caller's Intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
                return
            } catch (ignored: ActivityNotFoundException) {
                c0_2.v(intent)
            } catch (ignored: SecurityException) {
                c0_2.v(intent)
            }
        }
    }
}
