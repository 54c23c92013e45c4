/*
 * Home screen fragment that checks its layout holds the date container and the app bar, wraps the
 * root and the container in a ContainerBinding and opens the calendar when the container is
 * tapped. onViewCreated sets up binding and navController before it attaches the click listener,
 * so onClick always finds both ready.
 */
package com.zenvavio.prayertime

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import views.ContainerBinding

class HomeFragment : Fragment(R.layout.fragment_home), View.OnClickListener {
    private lateinit var binding: ContainerBinding

    private lateinit var navController: NavController

    /**
     * Only the date container's id acts; any other clicked view is ignored, and a null view throws
     * through the !!.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.currentDateContainner -> {
                navController.navigate(R.id.action_homeFragment_to_calendarFragment)
                return
            }
        }
    }

    /**
     * The required children are checked in order, and id keeps the last one tried, so the
     * exception below names the view that was missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var id = R.id.currentDateContainner
        val currentDateContainner = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (currentDateContainner != null) {
            id = R.id.prayertime_appbar
            val appBar = ViewBindings.findChildViewById<View>(view, id)
            if (appBar != null) {
                val toolbar = appBar as Toolbar
                this.binding =
                    ContainerBinding(9, view as ConstraintLayout, currentDateContainner)
                // navController is assigned before the listener goes on, so a tap cannot reach the
                // uninitialised lateinit.
                this.navController = Navigation.findNavController(view)
                val container =
                    binding.container as ConstraintLayout
                container.setOnClickListener(this)
                return
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
