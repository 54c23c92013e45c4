/*
 * Shows a bottom sheet where the user sets how and when notifications fire for one prayer kind.
 * onCreate reads the prayer kind from the arguments and builds the settings stores. onViewCreated
 * loads the chosen azaan, picks a list of cards from the prayer kind, loads each card's setting
 * off the main thread and binds it in order. Each bind method adds a card with an active switch,
 * optional time dropdown or day chips, and a sound type selector; every change mutates the loaded
 * setting object and goes through saveInBackground, which writes on one shared thread and
 * schedules a debounced alarm regeneration. Picking ALARM opens a source picker whose result is
 * copied into app storage and routed back through onAlarmFilePicked.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.datetime.TimeFormats
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenvavio.prayertime.AppConstants
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentNotificationSettingBottomSheetBinding
import com.zenvavio.prayertime.databinding.ItemNotificationSettingCardBinding
import com.zenvavio.prayertime.databinding.ItemNotificationSettingChipBinding
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.scene.home.NotificationSettingChangedEvent
import com.zenvavio.prayertime.settings.azaanchooser.ChooseAzaanDialogFragment
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.SuhoorTime
import com.zenvavio.prayertime.util.getFileExtension
import com.zenvavio.prayertime.util.getFileName
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.prefs.PrayerNotificationSettings
import org.greenrobot.eventbus.EventBus
import prayertime.util.PrayerTimeHelper
import app.notification.PrayerNotificationParcel
import com.zenvavio.prayertime.module.notification.entity.ImsakNotification
import reminder.ReminderSettings
import timber.log.Timber

/**
 * Requires a "prayer_kind" argument holding a PrayerKindEnum name; the view is built
 * asynchronously after the view is created.
 */
class NotificationSettingBottomSheetFragment : BaseNotificationSettingBottomSheetFragment(0) {

    lateinit var viewBinding: FragmentNotificationSettingBottomSheetBinding
    lateinit var prayerKind: PrayerKindEnum
    lateinit var prayerNotificationRepository: PrayerNotificationSettings
    lateinit var beforePrayerNotificationRepository: ReminderSettings
    /**
     * A separate ReminderSettings instance from beforePrayerNotificationRepository; both are built
     * on the application context in onCreate.
     */
    lateinit var suhoorTimeRepository: ReminderSettings
    lateinit var imsakNotificationRepository: ImsakNotificationRepositoryImpl
    /**
     * Holds the callback of the latest requester; showAlarmSourcePicker overwrites it before each
     * launch, so a picked file always goes to the card that opened the picker last.
     */
    var onAlarmFilePicked: ((String, String?) -> Unit)? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // The context is captured before the coroutine starts, and the copy itself runs on the
            // IO dispatcher.
            val appContext = context
            lifecycleScope.launch {
                val alarmFile = withContext(Dispatchers.IO) {
                    copyAlarmFile(appContext!!, uri)
                }
                // A null result (no input stream or an IOException during the copy) skips the
                // callback, so the card keeps its previous sound.
                if (alarmFile != null) {
                    onAlarmFilePicked?.invoke(alarmFile.first, alarmFile.second)
                }
            }
        }
    }
    /**
     * Hands on the content URI string and its last path segment as they are, without copying the
     * file.
     */
    val audioPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            onAlarmFilePicked?.invoke(uri.toString(), uri.lastPathSegment)
        }
    }
    /**
     * Filled by field injection; onViewCreated and regeneratePrayerAlarms use these fields, so
     * injection has to be done before the view is created.
     */
    @Inject
    lateinit var prayerAlarmManager: PrayerAlarmManager
    @Inject
    lateinit var azaanSettingsRepository: AzaanSettingsRepositoryImpl
    /**
     * Name shown as the subtitle of every FULL_ADZAN row; set from the repository when the view is
     * created and from the "choose_azaan" result.
     */
    var selectedAzaan: String? = null
    /**
     * Selectors that have a FULL_ADZAN row, collected by setupAzaanOption so a newly chosen azaan
     * updates all of them at once.
     */
    val cardBindings = mutableListOf<NotificationTypeOptionList>()

    companion object {
        // Offsets in minutes for the before-prayer cards; a stored offset missing from this list
        // gives index -1 and the dropdown then shows no text.
        val minuteOptions = listOf(2, 5, 10, 15, 20, 25, 30, 45, 60)
        // Paired by index with beforeFajrLabelIds: the dropdown position indexes this list while
        // its labels come from those ids, so both lists must keep the same order and length.
        val suhoorMinuteOptions = listOf(30, 60, 90, 120)
        val beforeFajrLabelIds = listOf(
            R.string.before_fajr_30,
            R.string.before_fajr_60,
            R.string.before_fajr_90,
            R.string.before_fajr_120
        )
        // Shared by all instances and never shut down; every save and every regeneration runs on
        // this one thread, in the order submitted.
        val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // Kept in the companion, so a change in any open sheet cancels the regeneration still
        // pending from another.
        var regenerateJob: Job? = null
        // Chip index i in setupDayChips maps to entry i here, so this order must match the two
        // chip labels.
        val activeDayOptions = listOf(AlarmActiveDaysEnum.MONDAY_THURSDAY, AlarmActiveDaysEnum.EVERYDAY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when there are no arguments, the !! throws when the key is
        // missing, and valueOf throws for a name that is not an enum constant.
        prayerKind = PrayerKindEnum.valueOf(requireArguments().getString("prayer_kind")!!)
        val appContext = requireContext().applicationContext
        prayerNotificationRepository = PrayerNotificationSettings(appContext)
        beforePrayerNotificationRepository = ReminderSettings(appContext)
        suhoorTimeRepository = ReminderSettings(appContext)
        imsakNotificationRepository = ImsakNotificationRepositoryImpl(appContext)
        // Fires when a child fragment sets a result under "choose_azaan"; the new name is pushed
        // to every selector registered in cardBindings.
        childFragmentManager.setFragmentResultListener(
            "choose_azaan",
            this
        ) { _, bundle ->
            selectedAzaan = bundle.getString("azaan_name")
            for (selector in cardBindings) {
                selector.setSubtitle(NotificationType.FULL_ADZAN, selectedAzaan)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the dialog attaches the returned root itself.
        viewBinding = FragmentNotificationSettingBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding.titleTextView
        val context = requireContext()
        binding.text = getString(
            R.string.prayer_time_notification_page_title,
            PrayerTimeHelper.getPrayerName(context, prayerKind)
        )

        // Cleared because a recreated view builds new selectors and the old ones no longer belong
        // to the screen.
        cardBindings.clear()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failure while loading the azaan is logged and leaves the subtitle null rather than
            // stopping the cards from being built.
            selectedAzaan = withContext(Dispatchers.IO) {
                try {
                    azaanSettingsRepository.getSelectedAzaanSuspend().name
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }

            // Chooses the cards from the prayer kind; for example DHUHR gives ON_TIME, JUMAH and
            // BEFORE, and DHUHA gives only ON_TIME.
            val cards = when (prayerKind) {
                PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH ->
                    listOf(Card.ON_TIME, Card.JUMAH, Card.BEFORE)
                PrayerKindEnum.FAJR -> {
                    val fajrContext = requireContext()
                    // The code comes from the saved location when one is selected, and "" if that
                    // location is not found. Otherwise it comes from country_code, and a missing
                    // value becomes "".
                    val countryCode =
                        if (PreferenceManager.getDefaultSharedPreferences(fajrContext).getLong("selected_location", 0L) != 0L) {
                            val location = AddedLocationDao(DatabaseHelper.getInstance(fajrContext))
                                .get(
                                    PreferenceManager.getDefaultSharedPreferences(fajrContext)
                                        .getLong("selected_location", 0L)
                                ) as AddedLocation?
                            location?.countryCode ?: ""
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(fajrContext)
                                .getString("country_code", null) ?: ""
                        }
                    // The IMSAK card is left out only when the code is not in
                    // IMSAAK_COUNTRY_CODE_LIST and "show_imsak2" is true; with a listed code, or
                    // with the flag false, all four cards are shown.
                    if (!AppConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode) &&
                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .getBoolean("show_imsak2", false)
                    ) listOf(Card.ON_TIME, Card.BEFORE, Card.SUHOOR)
                    else listOf(Card.ON_TIME, Card.BEFORE, Card.SUHOOR, Card.IMSAK)
                }
                PrayerKindEnum.IMSAK -> listOf(Card.IMSAK, Card.SUHOOR)
                PrayerKindEnum.DHUHA -> listOf(Card.ON_TIME)
                else -> listOf(Card.ON_TIME, Card.BEFORE)
            }

            // Each load is awaited before its card is bound, and addCard appends, so the cards
            // appear in the order of the list.
            for (card in cards) {
                when (card) {
                    Card.ON_TIME -> {
                        // A fresh PrayerTime carrying only the kind is filled with the stored
                        // notification type by the repository.
                        val prayerTime = withContext(Dispatchers.IO) {
                            PrayerTime().apply {
                                kind = this@NotificationSettingBottomSheetFragment.prayerKind
                                prayerNotificationRepository.applyNotificationType(this)
                            }
                        }
                        bindOnTimeCard(prayerTime)
                    }
                    Card.BEFORE -> {
                        // The BEFORE card on a JUMAH screen edits DHUHR's reminder, while the
                        // JUMAH card loads the reminder stored for JUMAH itself.
                        val kind = if (prayerKind == PrayerKindEnum.JUMAH) PrayerKindEnum.DHUHR else prayerKind
                        val titleRes = if (prayerKind == PrayerKindEnum.SUNRISE) {
                            R.string.prayer_time_before_sunrise
                        } else {
                            R.string.prayer_time_before_prayer_time
                        }
                        val setting = withContext(Dispatchers.IO) {
                            loadBeforeNotification(kind)
                        }
                        bindBeforeCard(titleRes, setting)
                    }
                    Card.JUMAH -> {
                        val setting = withContext(Dispatchers.IO) {
                            loadBeforeNotification(PrayerKindEnum.JUMAH)
                        }
                        bindBeforeCard(R.string.prayer_times_before_jumah, setting)
                    }
                    Card.SUHOOR -> {
                        val setting = withContext(Dispatchers.IO) {
                            SuhoorTime().also { suhoorTimeRepository.loadSahoorSettings(it) }
                        }
                        bindSuhoorCard(setting)
                    }
                    Card.IMSAK -> {
                        val setting = withContext(Dispatchers.IO) {
                            imsakNotificationRepository.fetchNotificationSetting()
                        }
                        bindImsakCard(setting)
                    }
                }
            }
        }
    }

    /**
     * NONE means the card is off. The selector, the active switch and saving all share the one
     * PrayerTime object, and the closures keep the last real choice so it can be restored.
     */
    fun bindOnTimeCard(prayerTime: PrayerTime) {
        val isSunrise = prayerKind == PrayerKindEnum.SUNRISE
        val binding = addCard(
            if (isSunrise) R.string.prayer_time_on_sunrise else R.string.prayer_time_on_prayer_time
        )
        // The full azaan option is offered for every prayer except sunrise and dhuha
        val showAzaan = !isSunrise && prayerKind != PrayerKindEnum.DHUHA
        val selector = NotificationTypeOptionList(
            binding.soundOptionContainer,
            NotificationType.entries.filter {
                it != NotificationType.NONE && (showAzaan || it != NotificationType.FULL_ADZAN)
            }
        )
        // The selector cannot show NONE, so an inactive card displays NOTIFICATION_ONLY, which the
        // switch restores when turned on.
        var selectedType = prayerTime.notificationType.takeIf { it != NotificationType.NONE }
            ?: NotificationType.NOTIFICATION_ONLY
        // For ALARM the file and its display name are kept in the PrayerTime's description and
        // title.
        var selectedAlarmFile = if (selectedType == NotificationType.ALARM) prayerTime.description else null
        var selectedAlarmName = if (selectedType == NotificationType.ALARM) prayerTime.title else null
        selector.updateSelection(selectedType, selectedAlarmName)
        setupAzaanOption(selector)
        // description is overwritten on every tap, so choosing a non-alarm type sets it to null;
        // title is only touched for ALARM.
        setOnTypeSelected(selector) { type, value, name ->
            prayerTime.notificationType = type
            prayerTime.description = value
            if (type == NotificationType.ALARM) {
                selectedAlarmFile = value
                selectedAlarmName = name
                prayerTime.title = selectedAlarmName
            }
            // NONE is not among the offered rows, but the guard keeps selectedType from ever
            // becoming NONE, which the switch relies on.
            if (type != NotificationType.NONE) {
                selectedType = type
                selector.updateSelection(type, selectedAlarmName)
            }
            saveInBackground { prayerNotificationRepository.saveNotificationType(prayerTime) }
        }
        // Turning off writes NONE; turning on writes back the remembered type and, for ALARM, the
        // remembered file and name.
        setupActiveSwitch(binding, prayerTime.notificationType != NotificationType.NONE) { active ->
            if (active) {
                prayerTime.notificationType = selectedType
                if (selectedType == NotificationType.ALARM) {
                    prayerTime.description = selectedAlarmFile
                    prayerTime.title = selectedAlarmName
                }
                selector.updateSelection(selectedType, selectedAlarmName)
            } else {
                prayerTime.notificationType = NotificationType.NONE
            }
            saveInBackground { prayerNotificationRepository.saveNotificationType(prayerTime) }
        }
    }

    /**
     * An offset of 0 means the card is off. For example, a stored offset of 0 shows 10 minutes
     * with the switch off, and turning the switch on saves offset 10.
     */
    fun bindBeforeCard(titleRes: Int, setting: PrayerNotificationParcel) {
        val binding = addCard(titleRes)
        var minutes = setting.offset.takeIf { it != 0 } ?: 10
        val labels = minuteOptions.map { TimeFormats.minutesText(it, requireContext()) }
        // While the card is off a new dropdown choice is only remembered in minutes; it is written
        // once the switch turns the card on.
        setupTimeDropdown(binding, labels, minuteOptions.indexOf(minutes)) { position ->
            minutes = minuteOptions[position]
            if (setting.offset != 0) {
                setting.offset = minutes
                saveInBackground { beforePrayerNotificationRepository.saveBeforePrayerNotification(setting) }
            }
        }
        val selector = NotificationTypeOptionList(
            binding.soundOptionContainer,
            NotificationType.entries.filter { it != NotificationType.NONE }
        )
        selector.updateSelection(setting.type, setting.title)
        setupAzaanOption(selector)
        // Type changes are saved even while the card is off, and ringtone and title become null
        // for every type except ALARM.
        setOnTypeSelected(selector) { type, alarmFile, alarmName ->
            setting.type = type
            setting.ringtone = alarmFile
            setting.title = alarmName
            selector.updateSelection(type, alarmName)
            saveInBackground { beforePrayerNotificationRepository.saveBeforePrayerNotification(setting) }
        }
        setupActiveSwitch(binding, setting.offset != 0) { active ->
            setting.offset = if (active) minutes else 0
            saveInBackground { beforePrayerNotificationRepository.saveBeforePrayerNotification(setting) }
        }
    }

    /**
     * NONE as active days means the card is off; activeDays keeps the last real choice, EVERYDAY
     * by default, for when it is switched back on.
     */
    fun bindSuhoorCard(setting: SuhoorTime) {
        val options = suhoorMinuteOptions
        val binding = addCard(R.string.prayer_time_suhoor_alarm)
        var activeDays = setting.alarmActiveDaysEnum.takeIf { it != AlarmActiveDaysEnum.NONE }
            ?: AlarmActiveDaysEnum.EVERYDAY
        // An unknown stored value is replaced in memory with the first option, 30, so the dropdown
        // gets a valid index; it is written only with the next save.
        if (!options.contains(setting.minutesBeforeFajr)) {
            setting.minutesBeforeFajr = options[0]
        }
        // A day change is only written while the card is on; otherwise it is just remembered in
        // activeDays.
        setupDayChips(binding.dayChipGroup, activeDays) { days ->
            activeDays = days
            if (setting.alarmActiveDaysEnum != AlarmActiveDaysEnum.NONE) {
                setting.alarmActiveDaysEnum = days
                saveInBackground { suhoorTimeRepository.saveSahoorSettings(setting) }
            }
        }
        val labels = beforeFajrLabelIds.map { getString(it) }
        setupTimeDropdown(binding, labels, options.indexOf(setting.minutesBeforeFajr)) { position ->
            setting.minutesBeforeFajr = options[position]
            saveInBackground { suhoorTimeRepository.saveSahoorSettings(setting) }
        }
        // Only the ALARM row is offered, so every tap goes through the alarm file picker.
        val type = NotificationType.ALARM
        val selector = NotificationTypeOptionList(binding.soundOptionContainer, listOf(type))
        selector.updateSelection(type, setting.alarmName)
        setOnTypeSelected(selector) { _, alarmFile, alarmName ->
            setting.alarmUri = alarmFile
            setting.alarmName = alarmName
            selector.updateSelection(type, alarmName)
            saveInBackground { suhoorTimeRepository.saveSahoorSettings(setting) }
        }
        setupActiveSwitch(binding, setting.alarmActiveDaysEnum != AlarmActiveDaysEnum.NONE) { active ->
            setting.alarmActiveDaysEnum = if (active) activeDays else AlarmActiveDaysEnum.NONE
            saveInBackground { suhoorTimeRepository.saveSahoorSettings(setting) }
        }
    }

    /**
     * Works like the suhoor card but has no time dropdown, and FULL_ADZAN is excluded, so no azaan
     * setting button is added.
     */
    fun bindImsakCard(setting: ImsakNotification) {
        val binding = addCard(R.string.prayer_time_imsak)
        var activeDays = setting.alarmActiveDays.takeIf { it != AlarmActiveDaysEnum.NONE }
            ?: AlarmActiveDaysEnum.EVERYDAY
        setupDayChips(binding.dayChipGroup, activeDays) { days ->
            activeDays = days
            if (setting.alarmActiveDays != AlarmActiveDaysEnum.NONE) {
                setting.alarmActiveDays = days
                saveInBackground { imsakNotificationRepository.save(setting) }
            }
        }
        val selector = NotificationTypeOptionList(
            binding.soundOptionContainer,
            NotificationType.entries.filter {
                it != NotificationType.NONE && it != NotificationType.FULL_ADZAN
            }
        )
        selector.updateSelection(setting.notificationType, setting.soundName)
        setOnTypeSelected(selector) { type, alarmFile, alarmName ->
            setting.notificationType = type
            setting.soundUri = alarmFile
            setting.soundName = alarmName
            selector.updateSelection(type, alarmName)
            saveInBackground { imsakNotificationRepository.save(setting) }
        }
        setupActiveSwitch(binding, setting.alarmActiveDays != AlarmActiveDaysEnum.NONE) { active ->
            setting.alarmActiveDays = if (active) activeDays else AlarmActiveDaysEnum.NONE
            saveInBackground { imsakNotificationRepository.save(setting) }
        }
    }

    /**
     * Called on the IO dispatcher; the repository looks the reminder up by the kind set on a fresh
     * PrayerTime.
     */
    fun loadBeforeNotification(kind: PrayerKindEnum): PrayerNotificationParcel {
        val prayerTime = PrayerTime()
        prayerTime.kind = kind
        return beforePrayerNotificationRepository.loadBeforePrayerNotification(prayerTime)
    }

    /**
     * Attaches to the container immediately, so cards stack in call order; the switch text doubles
     * as the card title.
     */
    fun addCard(titleRes: Int): ItemNotificationSettingCardBinding {
        val binding = ItemNotificationSettingCardBinding.inflate(
            LayoutInflater.from(viewBinding.cardContainer.context),
            viewBinding.cardContainer,
            true
        )
        binding.activeSwitch.setText(titleRes)
        return binding
    }

    fun setupAzaanOption(selector: NotificationTypeOptionList) {
        val type = NotificationType.FULL_ADZAN
        // Selectors without a FULL_ADZAN row, such as on sunrise, get no settings button and are
        // not added to cardBindings.
        val option = selector.rows[type] ?: return
        val settingButton = option.settingsImageButton
        settingButton.visibility = View.VISIBLE
        settingButton.contentDescription = option.root.context.getString(R.string.azaan_voice_setting)
        settingButton.setOnClickListener {
            ChooseAzaanDialogFragment().show(childFragmentManager, "choose_azaan")
        }
        selector.setSubtitle(type, selectedAzaan)
        cardBindings.add(selector)
    }

    fun setupDayChips(
        group: ChipGroup,
        activeDays: AlarmActiveDaysEnum,
        onDaysChanged: (AlarmActiveDaysEnum) -> Unit
    ) {
        // Exactly two chips, whose positions correspond to the entries of activeDayOptions.
        val labels = listOf(getString(R.string.suhoor_day_2), getString(R.string.suhoor_day_3))
        // Gives -1 when activeDays is not one of the options, and then no chip starts checked.
        val checkedIndex = activeDayOptions.indexOf(activeDays)
        group.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(group.context)
        labels.forEachIndexed { index, label ->
            val chip: Chip = ItemNotificationSettingChipBinding.inflate(inflater, group, false).root
            // A generated id lets findViewById find the chip in the listener, and the tag keeps
            // its index into activeDayOptions.
            chip.id = View.generateViewId()
            chip.tag = index
            chip.text = label
            chip.isChecked = index == checkedIndex
            group.addView(chip)
        }
        group.setOnCheckedStateChangeListener { chipGroup, checkedIds ->
            val checkedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val index = chipGroup.findViewById<Chip>(checkedId)!!.tag as Int
            onDaysChanged(activeDayOptions[index])
        }
    }

    fun setupActiveSwitch(
        binding: ItemNotificationSettingCardBinding,
        active: Boolean,
        onActiveChanged: (Boolean) -> Unit
    ) {
        val activeSwitch = binding.activeSwitch
        // The state is set before the listener is attached, so showing the stored state triggers
        // no save.
        activeSwitch.isChecked = active
        binding.contentLayout.visibility = if (active) View.VISIBLE else View.GONE
        activeSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.contentLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            onActiveChanged(isChecked)
        }
    }

    fun setupTimeDropdown(
        binding: ItemNotificationSettingCardBinding,
        labels: List<String>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit
    ) {
        binding.timeDropdownLayout.visibility = View.VISIBLE
        val dropdown = binding.timeDropdown
        // The dropdown position passed to onItemSelected indexes the same labels array set here.
        dropdown.setSimpleItems(labels.toTypedArray())
        // An index of -1, for a value missing from the options, leaves the field empty.
        if (selectedIndex >= 0) {
            dropdown.setText(labels[selectedIndex], false)
        }
        dropdown.setOnItemClickListener { _, _, position, _ -> onItemSelected(position) }
    }

    /**
     * A tapped type reaches [onSelected]. ALARM first asks for an alarm file and hands on its copied
     * path and its name; the other types hand on nulls.
     */
    fun setOnTypeSelected(
        selector: NotificationTypeOptionList,
        onSelected: (NotificationType, String?, String?) -> Unit
    ) {
        selector.onTypeSelected = { type ->
            if (type == NotificationType.ALARM) {
                // The picked file's copied path and name reach onSelected only after the picker
                // returns a result.
                showAlarmSourcePicker("audio/*") { file, name -> onSelected(type, file, name) }
            } else {
                onSelected(type, null, null)
            }
        }
    }

    /**
     * When the source picker calls pickerLauncher, the requester's callback is stored in
     * onAlarmFilePicked and the content picker opens for mimeType; the result arrives in
     * filePickerLauncher.
     */
    fun showAlarmSourcePicker(mimeType: String, onPicked: (String, String?) -> Unit) {
        val picker = SelectAlarmSourceBottomSheetFragment()
        picker.pickerLauncher = {
            onAlarmFilePicked = onPicked
            filePickerLauncher.launch(mimeType)
        }
        picker.show(childFragmentManager, "select_alarm_source")
    }

    fun saveInBackground(save: () -> Unit) {
        // The scope is not tied to the fragment's lifecycle, so a write still runs after the sheet
        // is dismissed.
        CoroutineScope(singleThreadDispatcher).launch {
            save()
        }
        // The regeneration job is queued on the same single thread after this write, so it cannot
        // start until the write has finished.
        regeneratePrayerAlarms()
    }

    /**
     * For example, three changes within one second cancel the first two pending jobs, and alarms
     * are regenerated once, a second after the last change.
     */
    private fun regeneratePrayerAlarms() {
        regenerateJob?.cancel()
        // Debounced so that quick successive changes only regenerate the alarms once
        regenerateJob = CoroutineScope(singleThreadDispatcher).launch {
            delay(1000L)
            prayerAlarmManager.regenerateAlarms()
        }
    }

    /** Copies the picked file into the app's alarm folder and returns its path and original name. */
    private fun copyAlarmFile(context: Context, fileUri: Uri): Pair<String, String?>? {
        // Only IOException is caught and turned into null.
        try {
            val contentResolver = context.contentResolver
            val inputStream = contentResolver.openInputStream(fileUri) ?: return null
            val alarmDir = File(context.filesDir.absolutePath + "/alarm")
            if (!alarmDir.exists()) {
                alarmDir.mkdirs()
            }
            val fileName = contentResolver.getFileName(fileUri)
            // A name without an extension gives "", so the path then ends in a bare dot;
            // "song.mp3" gives alarm/alarm_<millis>.mp3.
            val extension = fileName.getFileExtension() ?: ""
            val alarmDirPath = context.filesDir.absolutePath + "/alarm"
            val path = alarmDirPath + "/alarm_" + System.currentTimeMillis() + "." + extension
            // use closes both the input stream and the output file, even when copying throws.
            inputStream.use { input ->
                File(path).outputStream().buffered().use { output ->
                    input.copyTo(output)
                }
            }
            return Pair(path, fileName)
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.behavior?.apply {
            // The sheet may take up to 85% of the screen height, for example 1700 px on a 2000 px
            // screen, and opens fully expanded.
            maxHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt()
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, whether or not any setting was changed.
        EventBus.getDefault().post(NotificationSettingChangedEvent())
    }

    /**
     * The order of a card within the list chosen in onViewCreated, not the order here, decides
     * where it appears.
     */
    enum class Card { ON_TIME, BEFORE, JUMAH, SUHOOR, IMSAK }

}
