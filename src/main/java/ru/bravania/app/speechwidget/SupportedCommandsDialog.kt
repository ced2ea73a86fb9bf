/*
 * Shows a dialog with a transparent window background and the supported-commands layout, and
 * reports how the dialog ends to an optional Listener. The companion's open creates an instance,
 * stores the listener and shows it under a tag. The companion's close looks up that same tag and
 * dismisses the dialog. The close button calls onAccept and then dismisses. Cancelling the dialog
 * calls onCancel instead, since a plain dismiss does not cancel.
 */
package ru.bravania.app.speechwidget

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
import ru.bravania.app.R
import ru.bravania.app.speechwidget.databinding.FragmentSupportedCommandsBinding
import ru.bravania.lib.log.SLog

class SupportedCommandsDialog : DialogFragment() {

    interface Listener {
        fun onAccept()
        fun onCancel()
    }

    /**
     * The listener is kept only in memory and not in arguments, so it is null after the fragment
     * is recreated, and then neither callback fires.
     */
    private var listener: Listener? = null

    private lateinit var binding: FragmentSupportedCommandsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is assumed non-null here; clearing its background leaves only the inflated
        // layout visible.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_supported_commands, container, false)
        // Binding expressions that observe LiveData follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is ready here because onCreateView runs before onActivityCreated.
        binding.close.setOnClickListener {
            listener?.onAccept()
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    companion object {

        @JvmStatic
        fun open(
            fm: FragmentManager?,
            listener: Listener? = null,
            tag: String = "SupportedCommandsDialog"
        ): SupportedCommandsDialog? =
            fm?.let {
                newInstance().apply {
                    this.listener = listener
                    show(it, tag)
                }
            }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "SupportedCommandsDialog")

        /**
         * This returns null when fm is null, when no fragment has the tag, or when that fragment
         * is not a DialogFragment. Otherwise it dismisses without throwing, even after state was
         * saved.
         */
        fun close(fm: FragmentManager?, tag: String = "SupportedCommandsDialog"): Unit? =
            fm?.findFragmentByTag(tag)
                ?.also { SLog.v("SupportedCommandsDialog", "[close] tag: %s", tag) }
                ?.let { it as? DialogFragment }
                ?.dismissAllowingStateLoss()

        private fun newInstance(): SupportedCommandsDialog = SupportedCommandsDialog().apply {
            arguments = Bundle()
        }
    }
}
