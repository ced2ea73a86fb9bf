/*
 * A dialog that lets the user send either the "on" or the "off" SMS text of a CmdToggleSms command
 * to the command's phone number through the device's SMS app. The companion's open builds the
 * fragment with the command in its arguments Bundle and shows it, and onCreate reads the command
 * back, so the fragment has to be created through open. onViewCreated fills the title and
 * description and wires both action buttons to sendSms, which launches the SMS app, shows a
 * message if that fails, and closes the dialog. The dialog also closes itself whenever it stops.
 */
package ru.bravania.app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.R
import ru.bravania.app.cmd.CmdToggleSms
import ru.bravania.app.databinding.FragmentDialogCmdToggleBinding
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.openSmsApp

class CmdSmsToggleDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogCmdToggleBinding
    private lateinit var command: CmdToggleSms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelable overload and older versions use the deprecated
        // untyped one; if the arguments or the command are missing, error throws
        // IllegalStateException.
        command = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_COMMAND, CmdToggleSms::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_COMMAND)
            }
        } ?: error("command must be provided")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window's default background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_cmd_toggle,
            container,
            false
        )
        // Gives data-bound expressions in the layout the fragment as lifecycle owner.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            dialogTitle.text = command.name
            dialogDesc.text = getString(R.string.cmd_failed_toggle_description)

            cmdOnButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { sendSms(context, command.phone, command.smsOn) }
            }
            cmdOffButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { sendSms(context, command.phone, command.smsOff) }
            }
            cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun sendSms(context: Context, phone: String, code: String) {
        // openSmsApp returns a Result; a failure is passed to defaultActivityNotFoundMessage, and
        // the dialog is dismissed whether or not the app opened.
        context.openSmsApp(phone, code).onFailure { context.defaultActivityNotFoundMessage(it) }
        dismissAllowingStateLoss()
    }

    override fun onStop() {
        super.onStop()
        // Closing on stop means the dialog is not still open when the user comes back, for example
        // after the SMS app was launched.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_COMMAND: String = "itemCommand"
        private const val TAG: String = "CmdToggleDialogFragment"

        fun open(
            fm: FragmentManager?,
            cmd: CmdToggleSms,
            tag: String = TAG
        ): CmdSmsToggleDialogFragment? {
            // With a null FragmentManager nothing is created or shown and null is returned.
            return fm?.let {
                newInstance(cmd).apply {
                    show(fm, tag)
                }
            }
        }

        private fun newInstance(cmd: CmdToggleSms): CmdSmsToggleDialogFragment {
            return CmdSmsToggleDialogFragment().apply {
                // Not cancelable, so back press and outside touches do nothing; only the three
                // buttons close it.
                isCancelable = false
                arguments = Bundle().apply {
                    putParcelable(ARG_COMMAND, cmd)
                }
            }
        }
    }
}
