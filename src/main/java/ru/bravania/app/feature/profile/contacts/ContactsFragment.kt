/*
 * Shows the user's phone and email contacts in a list and turns state from ContactsViewModel into
 * UI: an animated floating add menu, a progress dialog, confirmation dialogs for phones and
 * emails, and error messages. The adapter reports item menu choices back through
 * Listener.onItemClick, and those become view model calls or confirmation dialogs. The view model
 * is assigned in onActivityCreated, and every observer is attached there as well. Both the
 * back-press callback and the observers use the view model, so they depend on that step having
 * run. At most one AlertDialog is kept in the dialog field at a time, and a new one replaces the
 * old.
 */
package ru.bravania.app.feature.profile.contacts

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.account.Error
import ru.bravania.app.feature.profile.account.Exception
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.account.UnknownHostException
import ru.bravania.app.feature.profile.databinding.FragmentContactsBinding
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.handleFabVisibilityWhenScrolling
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class ContactsFragment : Fragment(), Listener {

    /**
     * Holds the one delete, error or email AlertDialog. Each path that shows a new dialog
     * dismisses the old one first, and onDestroyView clears it so no window outlives the view.
     */
    private var dialog: AlertDialog? = null
    private lateinit var binding: FragmentContactsBinding
    private lateinit var viewAdapter: ContactsAdapter
    private lateinit var viewModel: ContactsViewModel
    private lateinit var viewModelFactory: ContactsViewModelFactory
    private val interpolator = DecelerateInterpolator()
    /**
     * These are pixel distances the phone and email buttons rise when the menu expands.
     * initButtonsOffset sets them, and expandFloatingMenu negates them as translationY.
     */
    private var phoneY = 0f
    private var emailY = 0f
    /**
     * The phone confirmation is a DialogFragment in parentFragmentManager, so it is tracked apart
     * from the AlertDialog field.
     */
    private var phoneConfirmDialog: DialogFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is created enabled, so while the
        // fragment is active it takes every back press and passes it to the view model. That
        // requires onActivityCreated to have assigned viewModel before the first press.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed()
                    }
                }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_contacts, container, false
        )
        // Using the view's lifecycle stops data-binding updates when the view is destroyed, even
        // though the fragment itself may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAdapter = ContactsAdapter(this)
        binding.recyclerView.apply {
            adapter = viewAdapter
            addItemDecoration(
                BottomDividerDecoration(requireContext())
            )
        }
        binding.recyclerView.handleFabVisibilityWhenScrolling(
            binding.floatingActionAdd,
            binding.floatingActionAddPhone,
            binding.floatingActionAddEmail
        )

        // The toolbar arrow goes through the dispatcher, so it reaches the same onAttach callback
        // as the system back button.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getProfileFeatureComponent(requireActivity())
            .contactsComponent
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, requireActivity()).get(
            ContactsViewModel::class.java
        )
        // The layout's bindings get the view model before the observers below are attached.
        binding.viewModel = viewModel
        observeMenuExpanded()
        // LiveData delivers values only once the owner is started, so these offsets are ready
        // before any menuExpanded value can run expandFloatingMenu.
        initButtonsOffset()
        observeProgress()
        observeNeedConfirmationDialog()
        observeError()

    }

    /**
     * A true value expands the menu. False or null collapses it, so a missing value leaves the
     * menu closed.
     */
    private fun observeMenuExpanded() {
        viewModel.menuExpanded.observe(viewLifecycleOwner) {
            if (it == true) {
                expandFloatingMenu()
            } else {
                collapseFloatingMenu()
            }
        }
    }

    /**
     * dp values are converted with the screen density. At density 2.0, the phone button moves 72dp
     * = 144px and the email button 136dp = 272px, leaving 64dp between their resting spots.
     */
    private fun initButtonsOffset() {
        phoneY = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                72f,
                resources.displayMetrics
            )
        emailY = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                136f,
                resources.displayMetrics
            )
    }

    private fun observeProgress() {
        // A null value counts as not in progress and closes the progress dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { progress ->
            if (progress == true) {
                ProgressDialogFragment.open(parentFragmentManager)
            } else {
                ProgressDialogFragment.close(parentFragmentManager)
            }
        }
    }

    private fun observeNeedConfirmationDialog() {
        // Each item kind gets its own dialog. Phones open the SMS dialog with the contact id, and
        // emails show a notice with the address. Any other value only logs an empty contact or is
        // ignored.
        viewModel.needConfirmationDialog.observe(viewLifecycleOwner) {
            // A confirmation dialog that the fragment manager restored is not opened a second time.
            if (it is ItemPhone && parentFragmentManager.findFragmentByTag("ConfirmSmsDialogFragment") == null) {
                showPhoneConfirmDialog(it.id)
            } else if (it is ItemEmail) {
                showEmailConfirmDialog(it.text)
            } else if (it is ItemContactEmpty) {
                SLog.v("ContactsFragment", "[observeNeedConfirmationDialog] interacted contact is empty")
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            // Each known error maps to a string. ForeignContactError carries its own text. Any
            // other type gives null, and nothing is shown.
            val message = when {
                it is UnknownHostException || it == UnknownHostError -> getString(ru.bravania.app.R.string.error_connection)
                it is TooManyRequestsError -> getString(R.string.too_many_requests)
                it is UndefinedException || it is UndefinedError -> getString(R.string.error_unexpected)
                it is ForeignContactError -> it.message
                else -> null
            }

            // Error types show a passing toast, while Exception types show a blocking dialog. A
            // mapped value that is neither shows nothing.
            if (message != null) {
                if (it is Error) {
                    showShortToast(
                        message
                    )
                } else if (it is Exception) {
                    showErrorDialog(message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, including after returning from a screen this one
        // opened, such as the two-factor settings.
        viewModel.updateContactList()
    }

    /**
     * The dialog is dismissed before the view is torn down so its window is not leaked. Clearing
     * the field stops later code from dismissing a stale dialog.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onItemClick(
        position: Int,
        menuItem: MenuItem,
        itemContact: ItemContact
    ) {
        // Accept starts verification. Delete asks for confirmation before calling deleteContact.
        // Secure delete does not delete at all: its positive button only navigates to two-factor
        // settings.
        when (menuItem.itemId) {
            R.id.action_accept -> {
                viewModel.verifyContact(itemContact)
            }
            R.id.action_delete -> {
                dialog?.dismiss()
                dialog = AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.remove_contact)
                    .setMessage(R.string.remove_contact_confirmation)
                    .setPositiveButton(ru.bravania.app.R.string.ok) { _, _ ->
                        viewModel.deleteContact(itemContact)
                    }
                    .setNegativeButton(ru.bravania.app.R.string.cancel, null)
                    .show()
            }
            R.id.action_delete_secure -> {
                dialog?.dismiss()
                dialog = AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.remove_contact)
                    .setMessage(
                        R.string.remove_secure_contact_confirmation
                    )
                    .setPositiveButton(R.string.security) { _, _ ->
                        viewModel.navigateTwoFactorAuth()
                    }
                    .setNegativeButton(ru.bravania.app.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * The dialog can't be cancelled, so the close button is the only way out, and it always
     * notifies the view model.
     */
    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(ru.bravania.app.R.string.error))
            .setPositiveButton(
                getString(ru.bravania.app.R.string.close)
            ) { _, _ ->
                viewModel.onErrorDialogCloseClick()
            }
            .setMessage(message).show()
    }

    /**
     * Any earlier phone dialog is dismissed first. The reference returned by show is kept so the
     * next call can replace it.
     */
    private fun showPhoneConfirmDialog(contactId: Long) {
        phoneConfirmDialog?.dismiss()
        phoneConfirmDialog = ConfirmSmsDialogFragment.show(
            parentFragmentManager,
            contactId
        )
    }

    /**
     * This dialog has no setCancelable(false), so back or an outside tap can close it without
     * calling onDismissDialog. Only the close button reports the dismissal.
     */
    private fun showEmailConfirmDialog(email: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.instruction_sent))
            .setPositiveButton(
                getString(R.string.close)
            ) { _, _ ->
                viewModel.onDismissDialog()
            }.setMessage(
                getString(
                    R.string.instruction_sent_description,
                    email
                )

            ).show()
    }

    /**
     * The background stops taking clicks at once and fades out over 200ms. It is set to GONE only
     * when the fade ends, so the fade stays visible. The phone button spins back from 360° to
     * 180°, while the email button returns to 0°, and both slide to their resting position.
     */
    private fun collapseFloatingMenu(): FragmentContactsBinding = binding.apply {
        floatingBg.isClickable = false
        ViewCompat.animate(floatingBg)
            .setDuration(200)
            .alpha(0f)
            .setInterpolator(interpolator)
            .withEndAction {
                floatingBg.visibility = View.GONE
            }
            .start()

        floatingActionAdd.clearAnimation()
        ViewCompat.animate(floatingActionAdd)
            .setDuration(200)
            .rotation(0f)
            .setInterpolator(interpolator)
            .start()

        ViewCompat.animate(floatingActionAddPhone)
            .setDuration(200)
            .rotation(180f)
            .translationY(0f)
            .setInterpolator(interpolator)
            .start()

        ViewCompat.animate(floatingActionAddEmail)
            .setDuration(200)
            .rotation(0f)
            .translationY(0f)
            .setInterpolator(interpolator)
            .start()
    }

    /**
     * The background is made visible before its alpha animates to 1, or the fade-in could not be
     * seen. The add button turns 135°. The phone and email buttons spin to 360° while rising by
     * phoneY and emailY, so they stack above it.
     */
    private fun expandFloatingMenu(): FragmentContactsBinding =
        binding.apply {
            floatingBg.isClickable = true
            floatingActionAdd.clearAnimation()
            floatingBg.visibility = View.VISIBLE
            ViewCompat.animate(floatingBg)
                .setDuration(200)
                .alpha(1f)
                .setInterpolator(interpolator)
                .start()
            ViewCompat.animate(floatingActionAdd)
                .setDuration(200)
                .rotation(135f)
                .setInterpolator(interpolator)
                .start()
            ViewCompat.animate(floatingActionAddPhone)
                .setDuration(200)
                .rotation(360f)
                .translationY(-phoneY)
                .setInterpolator(interpolator)
                .start()
            ViewCompat.animate(floatingActionAddEmail)
                .setDuration(200)
                .rotation(360f)
                .translationY(-emailY)
                .setInterpolator(interpolator)
                .start()
        }
}
