package we

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.SingleFragmentActivityBinding

/**
 * Activity that shows one fragment, made by [createFragmentFactory], under a toolbar with an up
 * button that closes the screen.
 */
abstract class FragmentHostActivity : AppCompatActivity() {

    lateinit var viewBinding: SingleFragmentActivityBinding

    abstract fun createFragmentFactory(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SingleFragmentActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, createFragmentFactory())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
