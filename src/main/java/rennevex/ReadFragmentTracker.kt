package rennevex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q0
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.SingleAyatGroupFragment
import common.FutureConverter

class ReadFragmentTracker : FutureConverter() {

    /**
     * Holds only attached SingleAyatGroupFragment instances, in attach order. A detach removes one
     * matching entry.
     */
    val fragments: ArrayList<Fragment> = arrayListOf()

    override fun onFragmentAttached(fm: FragmentManager?, f: Fragment, context: q0) {
        if (f is SingleAyatGroupFragment)
            fragments.add(f)
    }

    override fun onFragmentDetached(fm: FragmentManager?, f: Fragment) {
        if (f is SingleAyatGroupFragment)
            fragments.remove(f)
    }
}
