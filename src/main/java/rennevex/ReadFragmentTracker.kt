/*
 * Tracks the ReadSingleAyatGroupFragment instances that are currently attached, using the fragment
 * lifecycle callbacks it receives once registered with a FragmentManager, and ignores all other
 * fragment types.
 */
package rennevex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.content.Context
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment

class ReadFragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Holds only attached ReadSingleAyatGroupFragment instances, in attach order. A detach removes one
     * matching entry.
     */
    val fragments: ArrayList<Fragment> = arrayListOf()

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is ReadSingleAyatGroupFragment)
            fragments.add(f)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (f is ReadSingleAyatGroupFragment)
            // remove drops only the first equal entry and does nothing if the fragment was never
            // added.
            fragments.remove(f)
    }
}
