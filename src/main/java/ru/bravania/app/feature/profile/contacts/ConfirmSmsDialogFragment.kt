/*
 * Shows a dialog where the user enters an SMS code to confirm one contact, identified by the id
 * passed to show(). The id is checked in onCreate, and the view is inflated with data binding in
 * onCreateView. The shared ContactsViewModel is only wired into the binding in onActivityCreated,
 * along with the keyboard Done action. From then on the view model drives the dialog: a true
 * completed value dismisses it, and each hideKeyboard event closes the soft keyboard. Every
 * dismissal is reported back through onDismissDialog.
 */
package ru.bravania.app.feature.profile.contacts

import android.annotation.SuppressLint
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
import androidx.lifecycle.Observer
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.FragmentDialogConfirmSmsCodeBinding
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.utils.setOnKeyboardDoneButtonClick
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.mvvm.of

class ConfirmSmsDialogFragment : DialogFragment() {

    companion object {

        /**
         * The only supported way to open the dialog, because onCreate rejects a missing id.
         * isCancelable = false stops the back key and outside touches from closing it, so only the
         * close button or completion can close it. The created fragment is returned to the caller.
         */
        fun show(fm: FragmentManager, contactId: Long): ConfirmSmsDialogFragment {
            val f = newInstance()
            f.isCancelable = false
            f.arguments = Bundle().apply {
                putLong("contact_id", contactId)
            }
            f.show(fm, "ConfirmSmsDialogFragment")
            return f
        }

        private fun newInstance() = ConfirmSmsDialogFragment()
    }

    /**
     * A value of -1 means no contact id; onCreate throws if the id is still -1 after reading the
     * arguments.
     */
    private var contactId: Long = -1L

    private lateinit var viewModelFactory: ContactsViewModelFactory

    private lateinit var binding: FragmentDialogConfirmSmsCodeBinding

    private lateinit var viewModel: ContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ru.bravania.app.R.style.ThemeOverlay_MaterialComponents_DialogFragment_StarLine)
        // Null arguments and a missing key both fall back to -1, so creating the fragment without
        // show() fails here.
        contactId = arguments?.getLong("contact_id", -1L) ?: -1L
        if (contactId == -1L) {
            throw IllegalStateException("invalid contact id == NULL")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Makes the window background transparent, so only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater,
                                          R.layout.fragment_dialog_confirm_sms_code,
                                          container,
                                          false)
        // Lets LiveData used in layout expressions update the views while this fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtil.showSoftKeyboard(binding.codeEdit)
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is built here, after the activity exists. The binding only receives
        // viewModel and contactId below, so layout expressions see no view model before this step.
        viewModelFactory = getProfileFeatureComponent(requireActivity())
            .contactsComponent
            .build()
            .viewModelFactory

        // The activity, not this fragment, is passed as the owner when the view model is obtained.
        viewModel = viewModelFactory.of(requireActivity())
            .get(ContactsViewModel::class.java)

        binding.contactId = contactId
        binding.viewModel = viewModel

        // Pressing Done on the keyboard submits the confirmation for this contact. Only the id is
        // passed here; the typed code itself is not.
        binding.codeEdit.setOnKeyboardDoneButtonClick {
            viewModel.onConfirm(contactId)
        }

        observeCompleted()
        observeKeyboard()
    }

    /**
     * Hides the keyboard when the dialog pauses, so it does not stay open over the screen behind
     * it.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(requireActivity(), requireView())
    }

    private fun observeCompleted() {
        // Observes with the view lifecycle so the observer is removed with the view. False values
        // are ignored.
        viewModel.completed.observe(viewLifecycleOwner, Observer { completed ->
            if (completed) {
                dismiss()
            }
        })
    }

    private fun observeKeyboard() {
        viewModel.hideKeyboard.observe(viewLifecycleOwner, Observer {
            KeyboardUtil.hideKeyboard(requireActivity(), requireView())
        })
    }

    /**
     * Runs on every dismissal, whether it comes from the close button or from completion, so the
     * view model is notified each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismissDialog()
    }
}
