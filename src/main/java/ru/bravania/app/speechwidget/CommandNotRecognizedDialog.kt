/*
 * Shows a dialog saying a spoken phrase was not recognized, using the "phrase" argument that
 * newInstance stores in the fragment's arguments. onCreate reads the phrase, onCreateView inflates
 * the data-bound layout on a transparent window, and onActivityCreated fills in the text and wires
 * the buttons. Sending the phrase, closing and cancelling all end the host activity's task. The
 * companion close method dismisses a shown instance by its tag.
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
import ru.bravania.app.speechwidget.databinding.FragmentCommandNotRecognizedBinding
import ru.bravania.app.speechwidget.model.CommandNotSupportedException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

class CommandNotRecognizedDialog : DialogFragment() {

    private lateinit var binding: FragmentCommandNotRecognizedBinding
    /**
     * Null when the dialog is created without the "phrase" argument, and then the send button is
     * hidden.
     */
    private var phrase: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phrase = arguments?.getString("phrase")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the dialog has no window yet. The transparent background lets the layout's own
        // background show instead of the default dialog frame.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_command_not_recognized, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.disclaimer.text = getString(R.string.command_not_recognized_text, phrase)

        // The send action is wired only when there is a phrase. Without one the button becomes
        // INVISIBLE, so it still keeps its space in the layout.
        phrase?.also { currentPhrase ->
            binding.send.setOnClickListener {
                SLog.report(
                    CommandNotSupportedException(
                        currentPhrase
                    )
                )
                showShortToast(R.string.unrecognized_command_sent)
                dismiss()
                // The dialog is dismissed first, and then the whole host task is finished.
                requireActivity().finishAndRemoveTask()
            }
        } ?: run {
            binding.send.visibility = View.INVISIBLE
        }

        binding.supportedCommands.setOnClickListener {
            SupportedCommandsDialog.open(requireActivity().supportFragmentManager)
        }

        binding.close.setOnClickListener {
            dismiss()
            requireActivity().finishAndRemoveTask()
        }
    }

    /**
     * A back press or outside tap ends the task, just like the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finishAndRemoveTask()
    }

    companion object {
        /**
         * Returns null and shows nothing when fm is null. Otherwise it returns the instance it has
         * just shown under tag.
         */
        @JvmStatic
        fun open(fm: FragmentManager?, phrase: String, tag: String = "CommandNotRecognizedDialog"): CommandNotRecognizedDialog? {
            return fm?.run {
                newInstance(phrase).also {
                    it.show(this, tag)
                }
            }
        }

        private fun newInstance(phrase: String): CommandNotRecognizedDialog {
            return CommandNotRecognizedDialog().apply {
                arguments = Bundle().apply {
                    putString("phrase", phrase)
                }
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "CommandNotRecognizedDialog")

        fun close(fm: FragmentManager?, tag: String = "CommandNotRecognizedDialog"): Unit? {
            // Returns null when fm is null or no fragment has this tag. The state-loss variant
            // lets the dismiss run even after the activity state has been saved.
            return fm?.findFragmentByTag(tag)?.let {
                SLog.v("CommandNotRecognizedDialog", "[close] tag: %s", tag)
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

    }

}
