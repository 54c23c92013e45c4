/*
 * Shows a bottom sheet for the location permission choice and reports the result through callback.
 * The caller must set callback before the fragment is created, or onCreate dismisses it at once.
 * The view binding exists only between onCreateView and onDestroyView. Closing the sheet reports
 * DISMISSED.
 */
package com.zenvavio.prayertime.scene.home.locationpermission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.databinding.BottomSheetLocationPermissionBinding

class LocationPermissionBottomSheetFragment : BottomSheetDialogFragment() {
    private var binding: BottomSheetLocationPermissionBinding? = null

    var callback: ((Choice) -> Unit)? = null

    enum class Choice {
        ALLOW,
        USE_MANUAL_LOCATION,
        DISMISSED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a callback there is nobody to report the choice to, so close right away.
        if (callback == null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding =
                BottomSheetLocationPermissionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val choice = Choice.DISMISSED
        // The callback is cleared before it is invoked, so a repeated onDismiss finds null and
        // reports nothing.
        this.callback?.let {
            this.callback = null
            it.invoke(choice)
        }
    }

    override fun onStart() {
        super.onStart()
        // Expand the bottom sheet and don't let it collapse
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of leaving it half
            // open.
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button gets a listener built from this fragment and its own index, 0 or 1.
        binding!!.buttonAllow.setOnClickListener(ChoiceClickListener(this, 0))
        binding!!.buttonManualLocation.setOnClickListener(ChoiceClickListener(this, 1))
    }
}
