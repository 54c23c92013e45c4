package com.zenvavio.quran.scene.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentSignInBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment : Fragment() {
  lateinit var viewBinding: FragmentSignInBinding

  private val viewModel: SignInViewModel by viewModels()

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

    viewBinding.signInButton.setOnClickListener { viewModel.signIn(requireActivity()) }
    viewBinding.cancelSignInButton.setOnClickListener { viewModel.cancel(requireActivity()) }

    viewModel.pendingState.observe(viewLifecycleOwner) { pendingState ->
      pendingState.providerName?.let {
        // A non-null provider name shows "signing in with" that provider; a null one falls back to
        // the plain sign-in label.
        viewBinding.signInButton.text = requireActivity().resources.getString(R.string.signing_in_with, it)
      } ?: run {
        viewBinding.signInButton.text = requireActivity().resources.getString(R.string.sign_in)
      }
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

    viewModel.navigateEvent.observe(viewLifecycleOwner) {
      // isLogin is set to true so the destination can tell it was reached through sign-in.
      val action = SignInFragmentDirections.actionLoginToMyPrayers().setIsLogin(true)
      findNavController().navigate(action)
    }

    viewModel.errorEvent.observe(viewLifecycleOwner) {
    }
    viewModel.toastEvent.observe(viewLifecycleOwner) {
      // No toast is shown when the message is null or resolves to null.
      it.message?.asString(requireContext())?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
