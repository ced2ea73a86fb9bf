/*
 * Drives the OTP generation screen by inflating a data-bound layout and wiring its views to
 * OTPFeatureViewModel's LiveData. Once the activity exists, the fragment fetches the view model
 * through the activity's OTP component, using the activity as owner, and observes it. The
 * observers show or hide a progress dialog, lock the generate button while the timer runs, reveal
 * the password, copy text to the clipboard, and report errors or watch outcomes. onCreateView must
 * run before onActivityCreated because the binding is assigned there.
 */
package ru.bravania.app.feature.otp.generate

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.mazda.ru.appsettings.R
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.databinding.FragmentOtpBinding
import ru.bravania.app.feature.otp.OTPFeatureViewModel
import ru.bravania.app.feature.otp.otpFeatureComponent
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class OTPGenerateFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentOtpBinding
    private lateinit var viewModel: OTPFeatureViewModel

    /**
     * Holds at most one error dialog, which showErrorDialog replaces and onPause dismisses.
     */
    private var errorDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false)
        // Ties binding updates to the view's lifecycle rather than the fragment's, so they stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory comes from the activity-level component and the activity is passed as owner,
        // not the fragment.
        val factory = requireActivity().otpFeatureComponent.viewModelFactory
        viewModel = factory.of(requireActivity()).get(OTPFeatureViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.inProgress.observe(viewLifecycleOwner, {
            // The explicit comparison sends both null and false to the close branch.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })

        viewModel.timerComplete.observe(viewLifecycleOwner, {
            // A null value matches neither branch, so the button and timer keep their current
            // state.
            when (it) {
                false -> {
                    binding.otpTimer.visibility = View.VISIBLE
                    binding.generateOtp.setBackgroundColor(
                        requireContext().getThemeColor(AppR.attr.inactiveBtnColor)
                    )
                    // The button stays disabled until timerComplete emits true, which blocks a
                    // second request while the timer is shown.
                    binding.generateOtp.isEnabled = false
                }
                true -> {
                    binding.otpTimer.visibility = View.GONE
                    binding.generateOtp.setBackgroundColor(
                        requireContext().getThemeColor(AppR.attr.greenColorBtn)
                    )
                    binding.generateOtp.isEnabled = true
                }
            }
        })

        viewModel.otp.observe(viewLifecycleOwner, { password ->
            binding.otpLayout.visibility = View.VISIBLE
            binding.otp.setText(password.password)
        })

        viewModel.onAlreadySentEvent.observe(viewLifecycleOwner, {
            val message = getString(R.string.otp_already_sent_error)
            showErrorDialog(message)
        })

        viewModel.otpError.observe(viewLifecycleOwner, { error ->
            error?.message?.let {
                showErrorDialog(it)
            }
        })

        viewModel.copyToClipboardEvent.observe(viewLifecycleOwner, {
            // Throws a NullPointerException if the event emits null.
            copyText(it!!)
        })

        viewModel.onWatchLoginSuccessEvent.observe(viewLifecycleOwner, {
            showShortToast(R.string.watch_login_success)
        })
        viewModel.onWatchNotFoundEvent.observe(viewLifecycleOwner, {
            showShortToast(R.string.watch_not_found)
        })
        viewModel.onNotAuthenticated.observe(viewLifecycleOwner, {
            showShortToast(R.string.otp_user_not_authenticated)
        })
    }

    override fun onPause() {
        super.onPause()
        // Closes any open error dialog when the fragment leaves the foreground.
        errorDialog?.dismiss()
    }

    private fun showErrorDialog(message: String) {
        // Dismissing first keeps repeated errors from stacking several dialogs on screen.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(AppR.string.error))
            .setPositiveButton(getString(AppR.string.close), null)
            .setMessage(message)
            .show()
    }

    private fun copyText(text: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is given an empty label and carries only the plain text.
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        showShortToast(R.string.copied_to_clipboard_otp)
    }
}
