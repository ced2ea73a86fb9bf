/*
 * Lets the user type or import a phone number, shows a progress dialog and error toasts driven by
 * its view model, and opens an SMS confirmation dialog when the view model reports a new contact
 * id. Tapping the import icon requests READ_CONTACTS; on grant the registered contact picker is
 * launched, and the picked contact's number is queried and passed to the view model, which sends
 * it back through applyContact into the edit field. The view model is created in
 * onActivityCreated, so all observers are attached there, after onViewCreated has inflated the
 * binding and registered the picker launcher. shownContactId is saved and restored so a
 * re-delivered id does not reopen the dialog.
 */
package ru.bravania.app.feature.profile.contacts

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.databinding.FragmentAddPhoneBinding
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.app.util.activitycontracts.GetContactContract
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.launch
import ru.bravania.app.util.activitycontracts.registerActivityResult
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

class AddPhoneFragment : Fragment() {

    private lateinit var readStorage: PermissionsRequester
    /**
     * Stays null until registerGetContactResult runs in onViewCreated; selectFromContacts does
     * nothing while it is null.
     */
    private var getContact: SLActivityResultLauncher? = null
    private lateinit var binding: FragmentAddPhoneBinding
    private lateinit var viewModelFactory: AddPhoneViewModelFactory
    private lateinit var viewModel: AddPhoneViewModel
    private var dialog: DialogFragment? = null
    /**
     * Id whose SMS dialog was last opened, -1L when none. observeContactId compares against it, so
     * if the same id is delivered again after recreation, no second dialog opens.
     */
    private var shownContactId = -1L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach because it needs the fragment; the trailing lambda runs on grant and
        // opens the picker, while denial and never-ask-again each show their own toast.
        readStorage = constructPermissionsRequest(
            this, arrayOf(Manifest.permission.READ_CONTACTS),
            onPermissionDenied = {
                onStorageDenied(context)
            },
            onNeverAskAgain = {
                onStorageNeverAskAgain(context)
            }
        ) {
            selectFromContacts()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_phone,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtil.showSoftKeyboard(binding.phoneEdit)
        registerGetContactResult()

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.importContactsIcon.setOnClickListener {
            readStorage.launch()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With saved state, the stored value is used, or -1L if the key is missing. Without saved
        // state, the field keeps its current value.
        shownContactId = savedInstanceState?.getLong(KEY_SHOWN_CONTACT_ID, -1L) ?: shownContactId
        viewModelFactory = requireActivity().getProfileFeatureComponent()
            .addPhoneViewComponent
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(AddPhoneViewModel::class.java)
        binding.viewModel = viewModel
        observeProgress()
        observeContactId()
        observeValidation()
        observeApplyContact()
        observeKeyboard()
    }

    private fun observeProgress() {
        viewModel.progress.observe(viewLifecycleOwner) {
            // Comparing with true treats a null progress value as false, so null closes the
            // dialog.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeContactId() {
        viewModel.contactId.observe(viewLifecycleOwner) {
            // -1L means no contact; only other ids not yet shown open the SMS dialog.
            if (it != -1L && it != shownContactId) {
                shownContactId = it
                showSmsDialog(it)
            }
        }
    }

    private fun observeValidation() {
        // Error types not listed map to null and show no toast. ForeignContactError shows its own
        // message, and no toast appears if that message is null.
        viewModel.error.observe(viewLifecycleOwner) { networkError ->
            val error = when (networkError) {
                is UnknownHostError -> getString(ru.bravania.app.R.string.error_connection)
                is UndefinedError -> getString(R.string.error_unexpected)
                is TooManyRequestsError -> getString(R.string.too_many_requests)
                is ForeignContactError -> networkError.message
                else -> null
            }
            error?.let { showShortToast(it) }
        }
    }

    private fun observeKeyboard() {
        viewModel.hideKeyboard.observe(viewLifecycleOwner) {
            KeyboardUtil.hideKeyboard(requireActivity(), requireView())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the last shown id so onActivityCreated can restore it after the fragment is
        // recreated.
        outState.putLong(KEY_SHOWN_CONTACT_ID, shownContactId)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, so it does not stay open over the next
        // screen.
        KeyboardUtil.hideKeyboard(requireActivity(), requireView())
    }

    private fun observeApplyContact() {
        viewModel.applyContact.observe(viewLifecycleOwner) {
            binding.phoneEdit.apply {
                setText(it)
                // Moves the cursor to the end of the inserted number, e.g. a 12-character number
                // puts the selection at 12.
                setSelection(it.length)
            }
        }
    }

    private fun showSmsDialog(contactId: Long) {
        // Dismisses any earlier dialog first, so the field only ever references the one currently
        // shown.
        dialog?.dismiss()
        dialog = ConfirmSmsDialogFragment.show(parentFragmentManager, contactId)
    }

    private fun registerGetContactResult() {
        // A null uri, as when the picker returns no contact, is ignored.
        getContact = registerActivityResult(GetContactContract()) { uri: Uri? ->
            uri?.run { handleContactResult(this) }
        }
    }

    // Reads the phone number of the picked contact and passes it to the view model.
    private fun handleContactResult(uri: Uri) {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)
        // use closes the cursor even when the early return below leaves handleContactResult. A
        // null cursor or an empty result leaves the view model untouched.
        requireContext().contentResolver?.query(uri, projection, null, null, null).use { cursor ->
            if (cursor == null || !cursor.moveToFirst() || cursor.count <= 0) return
            // Only the first row's number is read.
            val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            viewModel.applyContact(phoneNumber)
        }
    }

    private fun selectFromContacts() = getContact?.launch()

    private fun onStorageDenied(context: Context) : Unit =
        context.showShortToast(ru.bravania.app.R.string.permission_contacts_denied)

    private fun onStorageNeverAskAgain(context: Context) : Unit =
        context.showShortToast(ru.bravania.app.R.string.permission_contacts_never_ask_again)

    private companion object {
        const val KEY_SHOWN_CONTACT_ID = "shown_contact_id"
    }
}
