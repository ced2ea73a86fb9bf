/*
 * A non-cancelable disclaimer dialog that a parent fragment opens for one device address. The
 * address travels in the fragment arguments, so it survives recreation. Accepting passes the
 * address back to the parent through Listener and then dismisses the dialog. open and close both
 * use the parent's child fragment manager under a single tag, which is why the parent fragment
 * itself must implement Listener.
 */
package ru.bravania.app.feature.device.settings.ble

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogBleDisclaimerBinding

class BleDisclaimerDialogFragment : DialogFragment() {
    /**
     * Read on first use, which is the accept click; if no address is stored, that click throws
     * IllegalStateException.
     */
    private val address: String by lazy { arguments?.getString(KEY_ADDRESS) ?: throw IllegalStateException("address must not be null") }
    private lateinit var listener: Listener
    private lateinit var binding: FragmentDialogBleDisclaimerBinding

    companion object {
        private const val KEY_ADDRESS = "address"
        private const val TAG = "BleDisclaimerDialogFragment"

        fun open(
            parent: Fragment,
            address: String
        ) {
            // Back presses and outside taps do not dismiss it, so only the accept button or close
            // removes the dialog.
            newInstance(address).apply { isCancelable = false }
                .show(parent.childFragmentManager, TAG)
        }

        fun close(parent: Fragment?) =
            parent?.childFragmentManager?.findFragmentByTag(TAG)?.let { (it as? DialogFragment)?.dismissAllowingStateLoss() }

        private fun newInstance(
            address: String
        ) = BleDisclaimerDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ADDRESS, address)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checking here makes a wrong host fail as soon as the dialog attaches, rather than later
        // on the accept click.
        if (parentFragment !is Listener) {
            throw IllegalStateException("parentFragment must implement Listener interface: $parentFragment")
        }

        listener = parentFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window background transparent so only what the inflated layout draws is
        // visible.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_ble_disclaimer,
            container,
            false
        )
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.acceptBtn.setOnClickListener {
            // The parent is notified before dismiss, while this dialog is still attached.
            listener.onDisclaimerAccepted(address)
            dismiss()
        }
    }

    interface Listener {
        fun onDisclaimerAccepted(address: String)
    }
}
