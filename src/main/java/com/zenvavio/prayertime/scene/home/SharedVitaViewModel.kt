package com.zenvavio.prayertime.scene.home

import android.app.Application

/**
 * The home screen's shared view model as the generated Hilt view-model map names it
 * (SharedVitaViewModel_Factory and _HiltModules); it holds the indexes of HomeLiveDataViewModel.
 */
class SharedVitaViewModel(app: Application) : HomeLiveDataViewModel(app)
