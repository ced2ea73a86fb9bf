/*
 * Shows a bottom sheet asking the user to rate the app and turns view model events into actions.
 * onCreateView inflates the binding, and onActivityCreated runs after it, so the view model built
 * through the app component can be attached to that binding before any event is observed.
 * Accepting starts the review flow from rateAppManager and closes the sheet when the flow ends.
 * Declining either swaps the sheet for DeclineRateDialog or just closes it. The companion's open
 * and close find the sheet by the same default tag, so a custom tag must be passed to both.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentRateAppDialogBinding
import ru.bravania.app.getAppComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class RateAppDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: RateAppViewModel
    private lateinit var viewModelFactory: RateAppViewModelFactory
    private lateinit var binding: FragmentRateAppDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getAppComponent(requireActivity()).inAppPopupComponent().build().rateAppViewModelFactory
        // The model is requested with the activity rather than this fragment, so the factory and
        // the activity decide its scope.
        viewModel = viewModelFactory.of(requireActivity()).get(RateAppViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.onRateApp.observe(viewLifecycleOwner) {
            requireActivity().run {
                val rateAppManager = getAppComponent(this).rateAppManager
                rateAppManager.launchReviewFlow(this) {
                    // The dialog may already be detached when the review flow finishes.
                    runCatching { parentFragmentManager }.getOrNull()?.let { manager -> close(manager) }
                }
            }
        }

        viewModel.onFeedbackRequest.observe(viewLifecycleOwner) {
            // close dismisses with state loss allowed, so the sheet can be removed and the decline
            // dialog opened on the same manager within one event.
            close(fm = parentFragmentManager)
            DeclineRateDialog.open(fm = parentFragmentManager)
        }

        viewModel.onClose.observe(viewLifecycleOwner) {
            close(fm = parentFragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rate_app_dialog, container, false)
        binding.lifecycleOwner = this
        binding.content.setOnClickListener { close(parentFragmentManager) }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container only exists once the dialog is shown, so its background is cleared
        // at that point.
        dialog.setOnShowListener {
            (view?.parent as? ViewGroup)?.background = ColorDrawable(Color.TRANSPARENT)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogTitle.text =
            getString(R.string.rate_app_title, getString(R.string.app_name)).format()
        isCancelable = true
    }

    companion object {

        /**
         * Each call creates and shows a new sheet, even if one with this tag is already shown.
         * When fm is null it shows nothing and returns null.
         */
        @JvmOverloads @JvmStatic fun open(fm: FragmentManager?,
                                          tag: String = "RateAppDialog"): RateAppDialog? {
            if (fm != null) {
                SLog.v("RateAppDialog", "[open] tag: %s", tag)
                val dialog = newInstance()
                dialog.show(fm, tag)
                return dialog
            }
            return null
        }

        /**
         * Returns null when fm is null, no fragment has the tag, or that fragment is not a
         * DialogFragment. Otherwise it dismisses the fragment, which is permitted even after state
         * has been saved.
         */
        @JvmOverloads @JvmStatic fun close(fm: FragmentManager?,
                                           tag: String = "RateAppDialog"): Unit? {
            if (fm != null) {
                val fragment = fm.findFragmentByTag(tag) ?: return null
                SLog.v("RateAppDialog", "[close] tag: %s", tag)
                return (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            return null
        }

        private fun newInstance(): RateAppDialog {
            return RateAppDialog()
        }
    }
}
