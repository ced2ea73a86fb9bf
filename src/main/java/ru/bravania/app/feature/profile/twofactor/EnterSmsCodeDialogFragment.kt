/*
 * Shows an untitled dialog where the user types an SMS code, bound through data binding to a
 * TwoFactorViewModel. The view is inflated in onCreateView and the keyboard opens once the view
 * exists. The view model is obtained only in onActivityCreated, and after that the keyboard Done
 * action calls onConfirm. The view model's hideKeyboard and completed events hide the keyboard and
 * dismiss the dialog, and pausing the dialog also hides the keyboard.
 */
package ru.bravania.app.feature.profile.twofactor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.FragmentDialogEnterSmsCodeBinding
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.utils.setOnKeyboardDoneButtonClick
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.mvvm.of

class EnterSmsCodeDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogEnterSmsCodeBinding

    private lateinit var viewModel: TwoFactorViewModel
    private lateinit var viewModelFactory: TwoFactorAuthViewModelFactory

    companion object {
        /**
         * Returns null and shows nothing when fm is null, and otherwise returns the instance it
         * showed. With isCancelable false, only the close button or the completed event dismisses
         * it.
         */
        fun show(fm: FragmentManager?) = fm?.let {
            newInstance().also {
                it.isCancelable = false
                it.show(fm, "EnterSmsCodeDialogFragment")

            }
        }

        private fun newInstance() = EnterSmsCodeDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, ru.bravania.app.R.style.ThemeOverlay_MaterialComponents_DialogFragment_StarLine);
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so only the layout's own drawing is visible behind the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_enter_sms_code, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtil.showSoftKeyboard(binding.smsCode)
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getProfileFeatureComponent().twoFactorAuthComponent.build().viewModelFactory
        viewModel = of(viewModelFactory, requireActivity()).get(TwoFactorViewModel::class.java)
        // This can only be set here, not in onCreateView, because the view model does not exist
        // until the line above runs.
        binding.viewModel = viewModel

        binding.smsCode.setOnKeyboardDoneButtonClick {
            viewModel.onConfirm()
        }
        observeKeyboard()
        observeCompleted()
    }

    private fun observeKeyboard() {
        // Observing with viewLifecycleOwner stops the callbacks once the dialog's view is
        // destroyed.
        viewModel.hideKeyboard.observe(viewLifecycleOwner, {
            KeyboardUtil.hideKeyboard(requireActivity(), requireView())
        })
    }

    override fun onPause() {
        super.onPause()
        // Keeps the soft keyboard from staying open after the dialog leaves the foreground.
        KeyboardUtil.hideKeyboard(requireActivity(), requireView())
    }

    private fun observeCompleted() {
        viewModel.completed.observe(viewLifecycleOwner, {
            dismiss()
        })
    }

}
