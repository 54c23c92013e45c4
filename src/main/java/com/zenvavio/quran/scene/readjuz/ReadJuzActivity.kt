package com.zenvavio.quran.scene.readjuz

import androidx.activity.viewModels
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import model.Ayat
import model.AyatGroup
import model.Juz
import repository.UserRepository

@AndroidEntryPoint
class ReadJuzActivity : ReadAyatGroupActivity() {

    @Inject
    lateinit var userRepository: UserRepositoryImpl

    override val viewModel: ReadJuzViewModel by viewModels()

    override fun createReadingSession(): AyatGroup {
        // The !! below throws when the extra is missing or is not a Juz, so this activity must be
        // started with one.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("EXTRA_SELECTED_JUZ", Juz::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("EXTRA_SELECTED_JUZ") as? Juz
        }!!
    }

    override fun createJuzFragment(
        ayatGroupList: List<AyatGroup>,
        ayatGroup: AyatGroup?,
        startAyat: Ayat?
    ): JuzPagerAdapter {
        // Every group must be a Juz, or the cast throws.
        return JuzPagerAdapter(this, ayatGroupList.map { it as Juz }, startAyat)
    }

    override fun buildTitle(ayatGroup: AyatGroup): String {
        return getString(R.string.juz_number, ayatGroup.number)
    }

    override val audioPlayer: UserRepository
        get() = userRepository
}
