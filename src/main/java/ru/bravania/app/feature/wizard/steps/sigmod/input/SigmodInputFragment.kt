/*
 * Inflates the layout with data binding, then in onActivityCreated builds the view model from the
 * wizard feature component and wires three observers. Progress opens or closes the shared progress
 * dialog, while errors and completion each replace the single alert dialog. Neither alert can be
 * cancelled, and its only button calls the view model's getForward. The alert still open is
 * dismissed in onDestroyView.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmInputBinding
import ru.bravania.app.feature.wizard.steps.beacon.exception.DeviceAlreadyMineException
import ru.bravania.app.feature.wizard.steps.beacon.exception.DeviceOccupiedException
import ru.bravania.app.feature.wizard.steps.beacon.exception.PinNotExistsException
import ru.bravania.app.feature.wizard.steps.beacon.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.beacon.exception.WrongPinException
import ru.bravania.lib.std.mvvm.of

/**
 * Shows the wizard input step for a unit added by its SMS PIN and turns view-model events into progress, error
 * and completion dialogs.
 */
class SigmodInputFragment : Fragment() {

    private lateinit var viewModelFactory: SigmodInputViewModelFactory
    private lateinit var viewModel: SigmodInputViewModel
    private lateinit var binding: FragmentWizSmInputBinding
    /**
     * Holds at most one alert: each new alert dismisses the previous one, and onDestroyView clears
     * it so it does not outlive the view.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wiz_sm_input,
            container,
            false
        )
        // With the view's lifecycle owner, LiveData bound in the layout updates only while this
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null key listener stops typing in the phone field, which keeps showing its text, so
        // the name field takes the focus.
        binding.phoneEdit.keyListener = null
        binding.nameEdit.requestFocus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The component comes from the activity, so the view model is built here. The binding and
        // observers get it only after this.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getSigmodInputViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(SigmodInputViewModel::class.java)
        binding.viewModel = viewModel
        // The observers are tied to viewLifecycleOwner, which exists here because onCreateView has
        // already run.
        observeProgress()
        observeError()
        observeDeviceAdded()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Comparing with true treats null like false, closing the progress dialog.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeDeviceAdded() {
        viewModel.onCompleted.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.wiz_completed)
                .setCancelable(false)
                .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
                .show()
        }
    }

    private fun observeError() {
        viewModel.onError.observe(viewLifecycleOwner) {
            // WrongPinException shows the 404 text. WrongImeiException, UndefinedException and any
            // other throwable fall to the unexpected-error text.
            val error = when (it) {
                is DeviceOccupiedException -> R.string.wiz_error_409
                is ServerInternalException -> R.string.wiz_error_500
                is WrongPinException -> R.string.wiz_error_404
                is DeviceAlreadyMineException -> R.string.wiz_error_201
                is PinNotExistsException -> R.string.wiz_error_1006
                else -> R.string.wiz_error_unexpected
            }
            dialog?.dismiss()
            dialog =
                AlertDialog.Builder(requireContext())
                    .setMessage(error)
                    .setCancelable(false)
                    .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
                    .show()
        }
    }

    override fun onDestroyView() {
        // Dismissing before the view goes keeps the alert's button from reaching a destroyed view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
