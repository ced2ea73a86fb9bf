/*
 * Shows a confirmation dialog for one command on a named device, with cancel and done controls
 * bound to a view model. newInstance and open pack the device name, command key and description
 * into the arguments bundle, and onCreate reads them back, throwing if any is missing. The view
 * model comes from the factory on the host activity's cmdConfirmationViewComponent and is wired up
 * in onActivityCreated. Every dismissal, whether by cancel, error or close, goes through
 * onDismiss, which finishes the host activity and removes its task.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ru.bravania.app.feature.cmdconfirmation.databinding.DialogCmdConfirmationFragmentBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class CmdConfirmationDialog : DialogFragment() {

    private lateinit var cmdKey: String
    private lateinit var cmdDescription: String
    private lateinit var deviceName: String

    private lateinit var viewModelFactory: CmdConfirmationViewModelFactory
    private lateinit var viewModel: CmdConfirmationViewModel
    private lateinit var binding: DialogCmdConfirmationFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments is null, the three lateinit fields stay unset and reading deviceName in
        // onViewCreated throws UninitializedPropertyAccessException; newInstance always sets
        // arguments.
        arguments?.let {
            it.apply {
                cmdKey = getString(ARG_CMD_KEY)
                        ?: throw IllegalStateException("no cmd key provided")
                cmdDescription = getString(ARG_CMD_DESCRIPTION)
                        ?: throw IllegalStateException("no cmd description provided")
                deviceName = getString(ARG_CMD_DEVICE)
                        ?: throw IllegalStateException("no device name provided")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window background is made transparent so only the layout's own background shows; the
        // !! throws if no dialog exists at this point.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_cmd_confirmation_fragment, container, false)
        // With a lifecycle owner set, the data-bound layout can observe LiveData from the view
        // model and stop when this fragment's lifecycle ends.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Because the observers below are tied to viewLifecycleOwner, they are removed when the
        // dialog's view is destroyed.
        viewModelFactory = requireActivity().cmdConfirmationViewComponent.viewModelFactory
        viewModel = viewModelFactory.of(requireActivity()).get(CmdConfirmationViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.onConfirmAction.observe(viewLifecycleOwner) {
            // Disabling done means further taps are ignored once a confirm action has been
            // emitted.
            binding.done.isEnabled = false
        }
        viewModel.onCommandError.observe(viewLifecycleOwner) {
            // After the toast, dismiss triggers onDismiss, so an error also closes the host
            // activity.
            showShortToast(ru.bravania.app.R.string.error_has_occured)
            dismiss()
        }
        viewModel.onCommandNotSupportedError.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cmdConfirmationDeviceName.text = deviceName
        binding.cmdConfirmationText.text = getString(ru.bravania.app.R.string.cmd_confirmation_text, cmdDescription)
        binding.cancel.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing the dialog ends the whole host task, so nothing is left in recents after any
        // dismissal.
        activity?.finishAndRemoveTask()
    }

    companion object {
        private const val TAG = "CmdConfirmationDialog"
        private const val ARG_CMD_KEY = "cmdKey"
        private const val ARG_CMD_DESCRIPTION = "cmdDescription"
        private const val ARG_CMD_DEVICE = "deviceName"

        fun newInstance(deviceName: String,
                        cmdKey: String,
                        cmdDescription: String) =
                CmdConfirmationDialog().apply {
                    arguments = Bundle().apply {
                        putString(ARG_CMD_KEY, cmdKey)
                        putString(ARG_CMD_DESCRIPTION, cmdDescription)
                        putString(ARG_CMD_DEVICE, deviceName)
                    }
                }

        @JvmStatic
        fun open(fm: FragmentManager?, deviceName: String, cmdKey: String, cmdDescription: String, tag: String = TAG) =
                fm?.let {
                    newInstance(deviceName, cmdKey, cmdDescription)
                            .apply { show(it, tag) }
                }

        @JvmStatic
        fun close(fm: FragmentManager?) = close(fm, TAG)

        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            // Returns null when fm is null, when no fragment has the tag, or when the fragment
            // found is not a DialogFragment. dismissAllowingStateLoss lets the dialog close even
            // after the fragment manager has saved state.
            val dialogFragment = fm?.findFragmentByTag(tag) ?: return null

            SLog.v(TAG, "[close] tag: %s", tag)

            return (dialogFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
