package bindings

import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout dialog_donation_thank_you: its root, the only view the dialog keeps. */
class ThankYouBinding {
    var root: ConstraintLayout? = null
}
