/*
 * Returns the same fragment on each call, to serve as the view model owner.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
