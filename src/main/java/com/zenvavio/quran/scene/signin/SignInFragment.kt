package com.zenvavio.quran.scene.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentSignInBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment : Fragment() {
  lateinit var viewBinding: FragmentSignInBinding

  // The activity's factory is the Hilt one that builds SignInViewModel with its services.
  val viewModel: SignInViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Not attached here; the fragment manager adds the returned root to the container.
    viewBinding = FragmentSignInBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    requireActivity().window.statusBarColor = resources.getColor(android.R.color.transparent, null)
    requireActivity().enableEdgeToEdge()

    viewBinding.signInButton.setOnClickListener(SignInClickListener(this, 0))
    viewBinding.cancelSignInButton.setOnClickListener(SignInClickListener(this, 1))

    // The step in progress ("signing in", "synchronizing data") shows in the message view.
    viewModel.pendingState.observe(viewLifecycleOwner) { pendingState ->
      pendingState?.let { SignInUiObserver(this, 0).invoke(it) }
    }

    viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) {
        viewBinding.signInButton.visibility = View.GONE
        viewBinding.signingInStatusTextView.visibility = View.VISIBLE
      } else {
        viewBinding.signInButton.visibility = View.VISIBLE
        viewBinding.signingInStatusTextView.visibility = View.GONE
      }
    }

    // Both this observer and the isLoading one set signInButton visibility, so whichever emits
    // last decides whether the button shows.
    viewModel.isEnabled.observe(viewLifecycleOwner) { isEnabled ->
      if (isEnabled) {
        viewBinding.signInButton.visibility = View.VISIBLE
      } else {
        viewBinding.signInButton.visibility = View.GONE
      }
    }

    // The view model posts a failed sign-in's message here.
    viewModel.navigateEvent.observe(viewLifecycleOwner) {
      it?.let { SignInUiObserver(this, 3).invoke(it) }
    }

    // Posted once the user is signed in (or already was): report it and close the screen.
    viewModel.errorEvent.observe(viewLifecycleOwner) {
      SignInUiObserver(this, 4).invoke(it)
    }
    viewModel.toastEvent.observe(viewLifecycleOwner) {
      // No toast is shown when the message is null.
      (it as? String)?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
