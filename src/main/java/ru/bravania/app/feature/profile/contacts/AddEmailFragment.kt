/*
 * Screen for adding an email contact: it inflates a data-bound layout, builds its view model from
 * the profile feature component and wires LiveData observers that show a progress dialog, error
 * toasts, keyboard hiding and a success dialog. The observers are registered in onActivityCreated,
 * after onCreateView has created the binding, so the binding and viewModel lateinit fields are set
 * in that order. When the navigation argument finishOnBack is true, both the toolbar arrow and the
 * system back button finish the whole activity instead of popping the fragment. Closing the
 * success dialog hands control back to the view model through onComplete.
 */
package ru.bravania.app.feature.profile.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.databinding.FragmentAddEmailBinding
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class AddEmailFragment : Fragment() {
  private lateinit var viewModelFactory: AddEmailViewModelFactory
  private lateinit var viewModel: AddEmailViewModel
  private lateinit var binding: FragmentAddEmailBinding
  private val args: AddEmailFragmentArgs by navArgs()
  /**
   * Holds the current success dialog so it can be dismissed when the view is destroyed or replaced
   * by a newer one.
   */
  private var dialog: AlertDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_add_email,
      container,
      false
    )

    // Lets data-bound expressions observe LiveData with the view's lifecycle rather than the
    // fragment's.
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    KeyboardUtil.showSoftKeyboard(binding.emailEdit)

    binding.toolbar.setNavigationOnClickListener {
      if (args.finishOnBack) requireActivity().finish()
      else requireActivity().onBackPressedDispatcher.onBackPressed()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (args.finishOnBack) {
      // The callback is bound to this fragment's lifecycle, so it stops intercepting back presses
      // once the fragment is destroyed; without finishOnBack the default back handling applies.
      requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          requireActivity().finish()
        }
      })
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModelFactory = requireActivity()
      .getProfileFeatureComponent()
      .addEmailComponent
      .build()
      .viewModelFactory

    viewModel = of(viewModelFactory, this).get(AddEmailViewModel::class.java)
    binding.viewModel = viewModel

    observeProgress()
    observeContactId()
    observeValidation()
    observeKeyboard()
  }

  private fun observeValidation() {
    viewModel.error.observe(viewLifecycleOwner, { error ->
      val errorMessage = when (error) {
        is UnknownHostError -> getString(ru.bravania.app.R.string.error_connection)
        is UndefinedError -> getString(R.string.error_unexpected)
        is ForeignContactError -> error.message
        else -> null
      }

      // Errors of any other type map to null and show no toast.
      errorMessage?.let { showShortToast(it) }
    })
  }


  private fun observeContactId() {
    viewModel.contactId.observe(viewLifecycleOwner, { pair ->
      val id = pair.first
      val email = pair.second

      if (id != -1L) showSuccessDialog(email)
    })
  }


  private fun observeProgress() {
    // A null progress value is treated like false and closes the progress dialog.
    viewModel.progress.observe(viewLifecycleOwner, { progress ->
      if (progress == true) ProgressDialogFragment.open(childFragmentManager)
      else ProgressDialogFragment.close(childFragmentManager)
    })
  }

  private fun observeKeyboard() {
    viewModel.hideKeyboard.observe(viewLifecycleOwner, { KeyboardUtil.hideKeyboard(requireActivity(), requireView()) })
  }

  override fun onDestroyView() {
    // Dismissing here keeps the dialog's window from outliving the view; clearing the field drops
    // the reference.
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    KeyboardUtil.hideKeyboard(requireActivity(), requireView())
  }

  private fun showSuccessDialog(email: String) {
    dialog?.dismiss()
    // Being non-cancelable, the dialog closes only through its button, so onComplete is always
    // reached when it is dismissed by the user.
    dialog = AlertDialog.Builder(requireContext())
      .setTitle(R.string.instruction_sent)
      .setPositiveButton(R.string.close) { _, _ -> viewModel.onComplete() }
      .setCancelable(false)
      .setMessage(getString(R.string.instruction_sent_description, email))
      .show()
  }
}
