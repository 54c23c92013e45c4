/*
 * Displays the fragment_test layout; onViewCreated requires that layout's root to be a
 * ConstraintLayout, because the cast throws otherwise.
 */
package com.zenvavio.prayertime.scene.calendar

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zenvavio.prayertime.R

class TestFragment : Fragment(R.layout.fragment_test) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cl = view as ConstraintLayout
    }
}
