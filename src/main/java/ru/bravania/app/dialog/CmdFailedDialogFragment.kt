/*
 * Shows a non-cancelable dialog that explains why a command failed, built from a CmdStateFailed
 * passed in the fragment arguments. The companion's open adds a new instance through a transaction
 * committed allowing state loss, and close looks it up by tag and dismisses it; both do nothing
 * when the manager is null. onCreate must restore the state before onViewCreated uses it to fill
 * in the description, the reason and, for an SmsFallbackImpl, an SMS button.
 */
package ru.bravania.app.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.R
import ru.bravania.app.cmd.CmdRemoteDeviceError
import ru.bravania.app.cmd.CmdRemoteDeviceOffline
import ru.bravania.app.cmd.CmdRemoteDeviceTimeout
import ru.bravania.app.cmd.CmdRemoteNoData
import ru.bravania.app.cmd.CmdRemoteUnexpectedStatus
import ru.bravania.app.cmd.CmdStateFailed
import ru.bravania.app.cmd.CmdToggleSms
import ru.bravania.app.cmd.SmsCodes
import ru.bravania.app.cmd.SmsFallbackImpl
import ru.bravania.app.cmd.SmsSingle
import ru.bravania.app.databinding.FragmentDialogCmdFailedBinding
import ru.bravania.lib.std.android.showShortToast

class CmdFailedDialogFragment : DialogFragment() {

    companion object {

        /**
         * Shows nothing and returns null when fm is null. A dialog opened with a custom tag can
         * only be found by close with that same tag.
         */
        fun open(
            fm: FragmentManager?,
            state: CmdStateFailed,
            tag: String = CMD_FAILED_TAG,
        ) = fm?.let {
            newInstance(state).showAllowingStateLoss(
                fragmentManager = it,
                tag = tag,
            )
        }

        fun close(
            fm: FragmentManager?,
            tag: String = CMD_FAILED_TAG,
        ) = fm
            ?.findFragmentByTag(tag)
            ?.let { it as? DialogFragment }
            ?.dismissAllowingStateLoss()

        private fun Fragment.showAllowingStateLoss(
            fragmentManager: FragmentManager,
            tag: String,
        ) = fragmentManager
            .beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()

        private fun newInstance(state: CmdStateFailed) = CmdFailedDialogFragment().apply {
            // Back press and outside touches do not dismiss it, so its buttons or close are
            // needed.
            isCancelable = false
            arguments = Bundle().apply { putParcelable(KEY_STATE, state) }
        }
    }

    private lateinit var state: CmdStateFailed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when the arguments or the stored state are missing, for
        // example when the fragment is built without newInstance.
        state = checkNotNull(
            arguments?.let {
                // The typed getParcelable exists from Android 13; older versions use the
                // deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_STATE, CmdStateFailed::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<CmdStateFailed>(KEY_STATE)
                }
            }
        ) {
            "state must not ne null"
        }
    }

    private lateinit var binding: FragmentDialogCmdFailedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Clears the default dialog window background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_cmd_failed,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cmdFailedDesc.apply {
            // Runs of whitespace, such as a newline and indent, become one space: "Command\n
            // Lock failed" becomes "Command Lock failed". Collapsing runs after the name is
            // inserted, so a name with repeated spaces no longer matches below and is not bolded.
            text = getString(R.string.cmd_failed, state.cmdName)
                .removeDuplicateSpaces()
                .let { SpannableString(it) }
                .apply {
                    // Show the command name in bold
                    val word = state.cmdName
                    // Only the first occurrence is bolded.
                    val index = indexOf(word)
                    if (index != -1) {
                        setSpan(StyleSpan(Typeface.BOLD), index, index + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            isVisible = text.isNotBlank()
        }

        binding.cmdFailedReason.apply {
            text = state.error.run {
                // Any other error type yields EMPTY, and the blank check below then hides the
                // reason view.
                when (this) {
                    is CmdRemoteDeviceError -> getString(R.string.cmd_failed_device_error)
                    is CmdRemoteDeviceOffline -> getString(R.string.cmd_failed_device_offline)
                    is CmdRemoteDeviceTimeout -> getString(R.string.cmd_failed_device_timeout)
                    is CmdRemoteNoData -> getString(R.string.cmd_failed_no_data)
                    is CmdRemoteUnexpectedStatus -> getString(R.string.cmd_failed_unexpected_status)
                    else -> EMPTY
                }
            }
            isVisible = text.isNotBlank()
        }

        // Any other fallback type leaves the SMS button and hint at their layout visibility.
        val smsFallback = state.getFallback() as? SmsFallbackImpl
        if (smsFallback != null) {
            binding.sendSmsButton.apply {
                isVisible = true
                setOnClickListener { sendSms(smsFallback) }
            }
            binding.canSendSms.isVisible = true
        }

        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun sendSms(fallback: SmsFallbackImpl) {
        // SmsSingle opens the SMS app with its one code, and SmsCodes passes the on/off pair to a
        // toggle dialog. Anything else only shows a toast.
        when (val sms = fallback.sms) {
            is SmsSingle -> sendSms(requireContext(), fallback.phone, sms.code)
            is SmsCodes -> CmdSmsToggleDialogFragment.open(
                fm = parentFragmentManager,
                cmd = CmdToggleSms(
                    name = state.cmdName,
                    phone = fallback.phone,
                    smsOn = sms.on,
                    smsOff = sms.off,
                )
            )
            else -> showShortToast(R.string.cmd_sms_command_not_defined)
        }
        // Runs after every branch, including the toast-only one.
        dismissAllowingStateLoss()
    }
}
