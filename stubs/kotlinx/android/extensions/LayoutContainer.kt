// Stand-in for Kotlin Android Extensions' LayoutContainer (kotlinx.android.extensions, removed
// from Kotlin and served by no registry): a holder that names the view its layout lives in.
package kotlinx.android.extensions

import android.view.View

interface LayoutContainer {
    val containerView: View?
}
