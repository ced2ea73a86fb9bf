/*
 * Shows the wizard step where the user enters a transfer code, binding the layout to
 * TransferInputViewModel and turning its LiveData into dialogs. The view is inflated first.
 * onActivityCreated then builds the factory, gets the view model, assigns it to the binding and
 * starts three observers tied to the view lifecycle. Progress toggles a ProgressDialogFragment,
 * while completion and errors share one AlertDialog field whose Close button asks the view model
 * to move forward.
 */
package ru.bravania.app.feature.wizard.steps.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizTransferInputBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.steps.transfer.exception.CodeFormatException
import ru.bravania.app.feature.wizard.steps.transfer.exception.NoTriesException
import ru.bravania.app.feature.wizard.steps.transfer.exception.PermissionDeniedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.transfer.exception.TransferInputException
import ru.bravania.app.feature.wizard.steps.transfer.exception.WrongCodeException
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.mvvm.of

class TransferInputFragment : Fragment() {

  private lateinit var viewModelFactory: TransferInputViewModelFactory
  private lateinit var viewModel: TransferInputViewModel

  /**
   * Holds the completion or error dialog now on screen, so a new one can replace it and
   * onDestroyView can dismiss it.
   */
  private var dialog: AlertDialog? = null

  private lateinit var binding: FragmentWizTransferInputBinding
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_wiz_transfer_input,
      container,
      false
    )
    // Lets data-binding expressions observe the view model's LiveData only while the view exists.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Focus is requested before the soft keyboard is shown, so the keyboard opens for the code
    // field.
    binding.codeEdit.requestFocus()
    KeyboardUtil.showSoftKeyboard(binding.codeEdit)
  }

  override fun onActivityCreated(
    savedInstanceState: Bundle?
  ) {
    super.onActivityCreated(savedInstanceState)

    // Runs after onCreateView, so binding is already set when the view model is assigned to it
    // below.
    viewModelFactory = requireActivity().getWizardFeatureComponent()
      .getTransferInputViewComponentBuilder()
      .build()
      .viewModelFactory

    viewModel = of(viewModelFactory, this)
      .get(TransferInputViewModel::class.java)
    binding.viewModel = viewModel
    observeProgress()
    observeError()
    observeDeviceAdded()
  }

  private fun observeProgress() {
    viewModel.inProgress.observe(
      viewLifecycleOwner,
      {
        // Compared with true, so a null value closes the progress dialog just as false does.
        if (it == true) {
          ProgressDialogFragment.open(childFragmentManager)
        } else {
          ProgressDialogFragment.close(childFragmentManager)
        }
      }
    )
  }

  private fun observeDeviceAdded() {
    viewModel.onDeviceAdded.observe(
      viewLifecycleOwner,
      {
        // Any earlier dialog is dismissed first, so at most one completion or error dialog is
        // shown and referenced.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
          .setTitle(R.string.wiz_transfer_device_completed_title)
          .setMessage(R.string.wiz_transfer_device_completed)
          .setCancelable(false)
          .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
          .show()
      }
    )
  }

  private fun observeError() {
    // Maps each exception type to a message resource. UndefinedException, null and any other
    // subtype fall to the unexpected-error text. For example, a WrongCodeException shows
    // wiz_transfer_error_404.
    viewModel.onError.observe(
      viewLifecycleOwner,
      { error: TransferInputException? ->
        @StringRes val message = when (error) {
          is PermissionDeniedException -> R.string.wiz_transfer_error_permission_denied
          is WrongCodeException -> R.string.wiz_transfer_error_404
          is NoTriesException -> R.string.wiz_error_1008
          is CodeFormatException -> R.string.wiz_error_1007
          is ServerInternalException -> R.string.wiz_error_500
          else -> R.string.wiz_transfer_error_unexpected
        }
        dialog?.dismiss()
        // The dialog cannot be cancelled, so the only way out is Close, which calls getForward
        // whatever the error was.
        dialog = AlertDialog.Builder(requireContext())
          .setTitle(ru.bravania.app.R.string.error)
          .setMessage(message)
          .setCancelable(false)
          .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
          .show()
      }
    )
  }

  override fun onDestroyView() {
    // Dismissing and clearing here keeps the dialog from outliving the destroyed view and its
    // context.
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }
}
