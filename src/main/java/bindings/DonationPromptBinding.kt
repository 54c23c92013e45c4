package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** View binding of layout dialog_donation_prompt: the root and its two buttons. */
class DonationPromptBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val donateButton: MaterialButton,
    @JvmField val notNowButton: MaterialButton,
)
