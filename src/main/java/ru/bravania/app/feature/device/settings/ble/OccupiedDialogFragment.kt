/*
 * A non-cancelable confirmation dialog that carries a device address in its arguments and is shown
 * in a parent fragment's child fragment manager under a fixed tag. open builds it through
 * newInstance and shows it, and close finds it again by that tag to dismiss it. When the dialog
 * attaches, the parent fragment must implement Listener. Pressing yes hands the address to that
 * listener and then dismisses; cancel only dismisses. onCreateView stores the binding, and
 * onViewCreated later relies on it to wire both buttons.
 */
package ru.bravania.app.feature.device.settings.ble

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogOccupiedBinding

class OccupiedDialogFragment : DialogFragment() {

    interface Listener {
        fun onOccupiedAddressProceed(address: String)
    }

    /**
     * Read on first use, which is the yes click, so a missing argument throws only at that point.
     */
    private val address: String by lazy {
        arguments?.getString(ARG_ADDRESS) ?: error("address must not be null")
    }

    private lateinit var listener: Listener

    companion object {
        private const val TAG = "OccupiedDialogFragment"
        private const val ARG_ADDRESS = "address"

        fun open(
            parent: Fragment,
            address: String,
        ) {
            newInstance(address).apply {
                isCancelable = false
            }.show(
                parent.childFragmentManager,
                TAG,
            )
        }

        /**
         * Yields null when the parent is null, when no fragment has the tag, or when the fragment
         * is not a DialogFragment. dismissAllowingStateLoss lets the dialog close even after the
         * parent's state has been saved.
         */
        fun close(parent: Fragment?): Unit? =
            parent
                ?.childFragmentManager
                ?.findFragmentByTag(TAG)
                ?.let { it as? DialogFragment }
                ?.dismissAllowingStateLoss()

        private fun newInstance(address: String) = OccupiedDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ADDRESS, address)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with IllegalStateException if the dialog was shown from a fragment manager whose
        // parent fragment is absent or does not implement Listener.
        check(parentFragment is Listener) { "parentFragment must implement Listener interface: $parentFragment" }
        listener = parentFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Transparent window background behind the dialog layout
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
        return DataBindingUtil.inflate<FragmentDialogOccupiedBinding>(
            inflater,
            R.layout.fragment_dialog_occupied,
            container,
            false
        ).apply {
            binding = this
            // Lets LiveData expressions in the layout follow this dialog's lifecycle.
            lifecycleOwner = this@OccupiedDialogFragment
        }.root
    }

    private lateinit var binding: FragmentDialogOccupiedBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.yesBtn.setOnClickListener {
            // The listener is told before dismiss, so the parent receives the address while the
            // dialog is still attached.
            listener.onOccupiedAddressProceed(address)
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
}
