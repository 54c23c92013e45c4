package com.zenvavio.quran.scene.reciterlist

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ActivityReciterListBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The reciters and how much of each one's recitation is downloaded; a reciter opens its
 * ReciterDetailActivity (per-surat downloads). Opened from the Quran settings and the reader.
 */
class ReciterListActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    lateinit var viewBinding: ActivityReciterListBinding
    private val viewModel: ReciterListViewModel by viewModels()
    private val adapter = GroupieAdapter()

    // The view model comes from the graph's view model component (ViewModelComponent).
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityReciterListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.reciter_details)
        viewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(ReciterItemListener(this, 1))
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, ReciterItemListener(this, 1))
        viewModel.reciterItems.observe(this) { adapter.update(it) }
    }

    override fun onResume() {
        super.onResume()
        // Read again on return, so downloads made or deleted on the detail screen show.
        viewModel.loadData()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
