/*
 * Bottom sheet shown when rating is declined. onCreateView inflates a data-bound layout on a
 * transparent window, and a tap on the content dismisses it. onActivityCreated then gets
 * RateAppViewModel from the app component's factory and binds it. It reacts to the launch-feedback
 * and close events. The companion opens and closes the sheet by tag, doing nothing when the
 * FragmentManager is null.
 */
package ru.bravania.app.inapppopup.rate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentDeclineRateDialogBinding
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class DeclineRateDialog : BottomSheetDialogFragment() {

    private lateinit var viewModelFactory: RateAppViewModelFactory
    private lateinit var viewModel: RateAppViewModel

    private lateinit var binding: FragmentDeclineRateDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity()
            .getAppComponent()
            .inAppPopupComponent()
            .build()
            .rateAppViewModelFactory

        // Requests the view model with the activity as owner rather than this fragment.
        viewModel = viewModelFactory.of(requireActivity()).get(RateAppViewModel::class.java)

        // binding is lateinit and set in onCreateView, which runs before onActivityCreated; used
        // earlier it would throw UninitializedPropertyAccessException.
        binding.viewModel = viewModel

        viewModel.apply {
            // Observing with viewLifecycleOwner stops delivery once this dialog's view is
            // destroyed.
            onLaunchFeedback.observe(viewLifecycleOwner, Observer {
                requireActivity().apply {
                    FeatureLauncher.launchFeedback(activity = this)
                }

                // Closes by the default tag, so a copy shown under another tag is not found here.
                close(parentFragmentManager)
            })
            onClose.observe(viewLifecycleOwner, Observer {
                close(parentFragmentManager)
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment creates its dialog before the view, so the window exists here; making it
        // transparent lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_decline_rate_dialog,
            container,
            false)

        binding.apply {
            lifecycleOwner = this@DeclineRateDialog

            content.setOnClickListener {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs when the dialog is shown and the view has a parent container; that container's
        // background is replaced with a transparent one.
        dialog.setOnShowListener {
            (view?.parent as? ViewGroup)?.background = ColorDrawable(Color.TRANSPARENT)
        }

        return dialog
    }

    companion object {

        @JvmStatic
        fun open(fm: FragmentManager?): DeclineRateDialog? = open(fm, "DeclineRateDialog")

        fun open(
            fm: FragmentManager?, tag: String = "DeclineRateDialog"
        ): DeclineRateDialog? {

            // Returns null and shows nothing when fm is null.
            return fm?.let {
                SLog.v("DeclineRateDialog", "[open] tag: %s", tag)

                newInstance().also {
                    it.show(fm, tag)
                }
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "DeclineRateDialog")

        /**
         * Closes view by tag
         */
        fun close(
            fm: FragmentManager?, tag: String = "DeclineRateDialog"
        ): Unit? =
            fm?.findFragmentByTag(tag)?.let {
                // Returns null when fm is null or no fragment has the tag. A match that is not a
                // DialogFragment is left open. dismissAllowingStateLoss lets closing go through
                // even after the state has been saved.
                SLog.v("DeclineRateDialog", "[close] tag: %s", tag)

                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }

        private fun newInstance() = DeclineRateDialog()
    }
}
