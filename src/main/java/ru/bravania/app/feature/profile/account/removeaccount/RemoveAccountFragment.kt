/*
 * Runs the account-removal screen. It inflates a data-bound layout, gets its view model from a
 * factory built by the profile feature component, and observes three LiveData streams. A passed
 * condition check opens a confirmation dialog whose positive button calls removeAccount. A failed
 * check opens an error dialog. A successful removal shows a dialog whose close button calls
 * logout, and a failed one maps the exception to a toast or an error dialog. At most one
 * AlertDialog is tracked in the dialog field, and each show method dismisses the previous one
 * first. onActivityCreated relies on onCreateView having already set binding.
 */
package ru.bravania.app.feature.profile.account.removeaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.ForbiddenError
import ru.bravania.app.feature.profile.account.InvalidEmailError
import ru.bravania.app.feature.profile.account.LogoutError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.account.UnknownHostException
import ru.bravania.app.feature.profile.databinding.FragmentRemoveAccountBinding
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class RemoveAccountFragment : Fragment() {

    private lateinit var viewModelFactory: RemoveAccountViewModelFactory
    private lateinit var viewModel: RemoveAccountViewModel
    private lateinit var binding: FragmentRemoveAccountBinding

    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_remove_account,
            container,
            false
        )

        // Using the view's lifecycle lets LiveData read by layout expressions update the view and
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routing through the back-pressed dispatcher gives the toolbar icon the same handling as
        // the system back button, including any registered callbacks.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        // A new remove-account component is built each time this runs, and its factory is kept for
        // creating the view model.
        viewModelFactory = getProfileFeatureComponent(activity)
            .removeAccountComponent
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this).get(RemoveAccountViewModel::class.java)

        // The layout's expressions read the view model, so it is assigned only after it has been
        // obtained.
        binding.viewModel = viewModel

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again when onActivityCreated runs for a new view.
        observeProgress()
        observeConditionsResult()
        observeRemoveResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed together with the view, so its window does not outlive it.
        dialog?.dismiss()
    }

    private fun observeProgress() {
        // A null value is treated like false, so it closes the progress dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { isInProgress ->
            if (isInProgress == true) {
                ProgressDialogFragment.open(parentFragmentManager)
            } else {
                ProgressDialogFragment.close(parentFragmentManager)
            }
        }
    }

    private fun observeConditionsResult() {
        viewModel.conditionsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                // Only ConditionsVerified leads to the confirmation dialog; any other value,
                // including null, gets the unexpected-error message.
                ConditionsVerified -> showRemoveAccountDialog()
                EmailConditionFailed -> showErrorDialog(getString(R.string.email_condition_failed))
                DevicesConditionFailed -> showErrorDialog(getString(R.string.devices_condition_failed))
                AllConditionsFailed -> showErrorDialog(getString(R.string.conditions_failed))
                else -> showErrorDialog(getString(R.string.error_unexpected))
            }
        }
    }

    private fun observeRemoveResult() {
        viewModel.removeAccountResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RemoveAccountResult.Success -> showSuccessDialog(result.email)
                is RemoveAccountResult.Failure -> {
                    // The message is chosen by exception type; an unlisted type yields null, and
                    // then nothing is shown.
                    val msg = when (result.exception) {
                        is InvalidEmailError -> getString(R.string.invalid_email)
                        is ForbiddenError -> getString(R.string.remove_account_forbidden)
                        is LogoutError -> getString(R.string.error_logout_msg)
                        is UnknownHostError, is UnknownHostException -> getString(ru.bravania.app.R.string.error_connection)
                        else -> null
                    }
                    // Instances of the package's Error type get a short toast and instances of its
                    // Exception type get an error dialog; the first matching branch wins, and a
                    // value of neither type shows nothing.
                    when (result.exception) {
                        is ru.bravania.app.feature.profile.account.Error -> {
                            when (msg) {
                                null -> Unit
                                else -> showShortToast(this, msg)
                            }
                        }

                        is ru.bravania.app.feature.profile.account.Exception -> {
                            when (msg) {
                                null -> Unit
                                else -> showErrorDialog(msg)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showRemoveAccountDialog() {
        // Dismissing before replacing keeps a single dialog on screen and in the field, the one
        // onDestroyView dismisses.
        dialog?.dismiss()

        // The dialog cannot be cancelled, so the user must pick delete or cancel; delete starts
        // removal, whose outcome arrives through removeAccountResult.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_account_title)
            .setMessage(R.string.remove_question)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.removeAccount()
            }
            .setNegativeButton(ru.bravania.app.R.string.cancel, null)
            .setCancelable(false)
            .show()
    }

    private fun showSuccessDialog(email: String) {
        dialog?.dismiss()

        // The email is substituted into the format placeholder of the success string resource.
        val msg = String.format(getString(R.string.remove_account_success_msg), email)

        // Closing this dialog is the only place on this screen that calls logout.
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setNegativeButton(ru.bravania.app.R.string.close) { _, _ ->
                viewModel.logout()
            }
            .setCancelable(false)
            .show()
    }

    private fun showErrorDialog(msg: String) {
        dialog?.dismiss()

        // Closing an error dialog leaves the screen through the back-pressed dispatcher.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(ru.bravania.app.R.string.error)
            .setMessage(msg)
            .setNegativeButton(ru.bravania.app.R.string.close) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .setCancelable(false)
            .show()
    }
}
