/*
 * Shows a dialog-styled settings screen for one home-screen widget, chosen by the app widget id in
 * the launching intent. onCreate drops a missing id, sets the OK result and asks the widget to
 * redraw. It then builds a grid of color swatches and connects the radios, the gradient switch,
 * the swatches and the opacity slider to one local settings value. Each change goes through
 * saveSettings, which ignores unchanged values, writes preference keys tagged with the widget id,
 * broadcasts an update and refreshes the controls. Dismissing the dialog finishes the activity.
 */
package com.zenvavio.prayertime.widget

import activitysetup.ActivitySetup
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.DialogWidgetSettingsBinding
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.android.material.color.MaterialColors
import widgetappearance.WidgetAppearance
import app.widget.WidgetSettingsRepository
import widgetsmanager.WidgetSettingsRepositoryImpl
import com.zenvavio.prayertime.ActivityInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager

@AndroidEntryPoint
class WidgetSettingsActivity : AppCompatActivity() {
    @Inject
    lateinit var widgetsManager: WidgetSettingsRepository

    // Set by ActivityInjector (kind 4) once the field is filled from the application's graph.
    @JvmField var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Context-available listeners run from ComponentActivity.onCreate, so they run during
        // super.onCreate, before widgetsManager is first read below.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    fun generatedComponent(): Any = componentManager.generatedComponent()

    private var dialog: AlertDialog? = null

    /**
     * Read again from the intent on each access, and INVALID_APPWIDGET_ID when the extra is
     * absent.
     */
    private val widgetId: Int
        get() = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.beforeCreate(this)
        super.onCreate(savedInstanceState)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The result is set before any UI is shown, so dismissing the dialog without changes still
        // returns RESULT_OK with the widget id.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        sendWidgetUpdate()

        val binding = DialogWidgetSettingsBinding.inflate(layoutInflater)
        val colorViews = mutableListOf<View>()
        // Each swatch's index matches its color's index in BACKGROUND_COLORS, and updateViews and
        // the click listeners both rely on that.
        WidgetAppearance.BACKGROUND_COLORS.forEachIndexed { index, color ->
            val view = View(this).apply {
                background = widgetColorBackground(color)
                contentDescription = getString(R.string.widget_background_color_option, index + 1)
                isClickable = true
                isFocusable = true
                layoutParams = GridLayout.LayoutParams().apply {
                    // A 44dp square. At density 2.0 that is 88 px, with 4 px side margins and an 8
                    // px bottom margin.
                    width = (44 * resources.displayMetrics.density).toInt()
                    height = (44 * resources.displayMetrics.density).toInt()
                    val margin = (2 * resources.displayMetrics.density).toInt()
                    setMargins(margin, 0, margin, (4 * resources.displayMetrics.density).toInt())
                }
            }
            binding.colorGrid.addView(view)
            colorViews += view
        }

        // The local functions below capture this var, and it is what the controls are redrawn
        // from.
        var settings = widgetsManager.getWidgetAppearance(widgetId)

        fun opacityPercent(): Int = opacityPercentFromProgress(binding.opacitySeekBar.progress)

        fun updateViews() {
            val isDynamic = settings.backgroundMode == WidgetBackgroundMode.DYNAMIC
            val disabledAlpha = 0.38f
            binding.dynamicRadio.isChecked = isDynamic
            binding.customRadio.isChecked = !isDynamic
            binding.gradientSwitch.isChecked = settings.gradientEnabled
            // Clamped to 50..100 and mapped onto a 0..5 slider. For example, 80 gives (80-50)/10 =
            // 3. Integer division truncates, so 85 also gives 3 while the label reads 85%.
            val opacity = settings.backgroundOpacity.coerceIn(50, 100)
            binding.opacitySeekBar.progress = (opacity - 50) / 10
            binding.opacityValue.text = "$opacity%"
            colorViews.forEachIndexed { index, view ->
                val selected = WidgetAppearance.BACKGROUND_COLORS[index] == settings.backgroundColor
                view.isSelected = selected
                (view.background as LayerDrawable).getDrawable(0).alpha = if (selected) 255 else 0
            }
            // The controls for the inactive mode are only dimmed. They keep their click listeners.
            binding.dynamicSummary.alpha = if (isDynamic) 1f else disabledAlpha
            binding.gradientSwitch.alpha = if (isDynamic) 1f else disabledAlpha
            binding.colorGrid.alpha = if (isDynamic) disabledAlpha else 1f
            binding.opacityLabelRow.alpha = if (isDynamic) disabledAlpha else 1f
            binding.opacitySeekBar.alpha = if (isDynamic) disabledAlpha else 1f
        }

        fun saveSettings(next: WidgetAppearance) {
            // Assigning isChecked or progress in updateViews fires the listeners again. This
            // equality check turns those repeat calls into no-ops, so saving does not loop.
            if (next == settings) return
            settings = next
            (widgetsManager as WidgetSettingsRepositoryImpl).preferences.edit()
                .putString("widget_background_mode_$widgetId", settings.backgroundMode.name)
                .putBoolean("widget_gradient_$widgetId", settings.gradientEnabled)
                .putInt("widget_background_color_$widgetId", settings.backgroundColor)
                .putInt("widget_background_opacity_$widgetId", settings.backgroundOpacity)
                .apply()
            sendWidgetUpdate()
            updateViews()
        }

        // Six slider steps, 0..5, cover 50%..100% in 10-point steps.
        binding.opacitySeekBar.max = 5
        updateViews()

        binding.dynamicRadio.setOnClickListener {
            saveSettings(settings.copy(backgroundMode = WidgetBackgroundMode.DYNAMIC))
        }
        // This also fires when updateViews sets isChecked. The equality check in saveSettings
        // absorbs that call.
        binding.gradientSwitch.setOnCheckedChangeListener { _, checked ->
            saveSettings(settings.copy(gradientEnabled = checked))
        }
        binding.customRadio.setOnClickListener {
            saveSettings(settings.copy(backgroundMode = WidgetBackgroundMode.CUSTOM))
        }
        colorViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                saveSettings(settings.copy(backgroundColor = WidgetAppearance.BACKGROUND_COLORS[index]))
            }
        }
        binding.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only the label changes. Nothing is stored until the touch ends.
                binding.opacityValue.text = "${opacityPercentFromProgress(progress)}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // opacityPercent reads the slider's progress at the moment of release.
                saveSettings(settings.copy(backgroundOpacity = opacityPercent()))
            }
        })

        // With a null listener, the OK button just dismisses the dialog, which finishes the
        // activity through the dismiss listener.
        dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.widget_settings)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { finish() }
            .show()
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed first.
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun sendWidgetUpdate() {
        // Does nothing when AppWidgetManager does not know the id or reports no provider.
        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId) ?: return
        val provider = appWidgetInfo.provider ?: return
        // The broadcast is addressed to the widget's own provider component and carries only this
        // one widget id.
        sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
    }

    /**
     * Builds two stacked ovals. Layer 0 is a 2dp ring in colorOnSurface, with black as the
     * fallback. Layer 1 is the filled color, inset 5dp on each side, so the ring shows as a halo
     * when it is visible.
     */
    private fun android.content.Context.widgetColorBackground(color: Int): LayerDrawable {
        val density = resources.displayMetrics.density
        val stroke = (2 * density).toInt()
        val inset = (5 * density).toInt()
        val border = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(stroke, MaterialColors.getColor(this@widgetColorBackground, R.attr.colorOnSurface, Color.BLACK))
        }
        val fill = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        return LayerDrawable(arrayOf<Drawable>(border, fill)).apply {
            setLayerInset(1, inset, inset, inset, inset)
        }
    }

    private fun opacityPercentFromProgress(progress: Int): Int {
        // Progress outside 0..5 is clamped first. Step 2, for example, gives 50 + 20 = 70 percent.
        val step = progress.coerceIn(0, 5)
        return 50 + (step * 10)
    }
}
