/*
 * JuzListListener opens ReadJuzActivity when a juz row is tapped, passing the tapped JuzItem's
 * juz. As an insets listener, it pads the fragment's recycler view on the left and right for the
 * navigation bar and display cutout, so rows stay clear of both in landscape.
 */
package com.zenvavio.quran.scene.home.juzlist

import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity

class JuzListListener(
    val fragment: JuzListFragment
) : OnItemClickListener, OnApplyWindowInsetsListener {

    override fun onItemClick(item: Item<*>, view: View) {
        // Clicks on any item that is not a JuzItem are ignored.
        if (item !is JuzItem) return
        val juz = item.juz
        val context = fragment.requireContext()
        context.apply {
            val intent = Intent(this, ReadJuzActivity::class.java)
            // The juz is sent under the literal key EXTRA_SELECTED_JUZ.
            intent.putExtra("EXTRA_SELECTED_JUZ", juz)
            startActivity(intent)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutoutWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val recyclerView = fragment.viewBinding.recyclerView as RecyclerView
        // Each side adds both insets. For example, a navigation bar of 0 and a cutout of 80 on the
        // left give a left padding of 80. Top and bottom padding are kept as they are.
        recyclerView.setPadding(
            systemWindowInsets.left + cutoutWindowInsets.left,
            recyclerView.paddingTop,
            systemWindowInsets.right + cutoutWindowInsets.right,
            recyclerView.paddingBottom
        )
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsets
    }

}
