/*
 * Runs the screen for sharing a device with other users. It inflates a data-bound layout, builds a
 * per-screen dependency component from the activity's feature component, gets the view model from
 * that component's factory and binds it to the layout. Clicks from the toolbar, the access-time
 * dialog and the list adapter, plus "confirmation" fragment results, are passed to the view model.
 * Observers on its progress, shared-device, email-validation and error streams drive the dialogs,
 * toasts and scrolling. The component exists only after onViewCreated has run.
 */
package ru.bravania.app.feature.sharing.users

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.DeviceAlreadySharedError
import ru.bravania.app.feature.sharing.ItemAccessTimeInterval
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.UnknownHostException
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.databinding.FragmentUserAccessSharingBinding
import ru.bravania.app.feature.sharing.users.adapter.UsersWithSharedDeviceAdapter
import ru.bravania.app.feature.sharing.users.validation.EmailValidationOk
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.app.R as BravaniaR
import ru.bravania.app.feature.sharing.Error as SErr
import ru.bravania.app.feature.sharing.Exception as SExc

private const val EMPTY = ""
private const val DIVIDER_START_MARGIN = 16f
private const val ZERO = 0

/**
 * The receiver is cast without a check, so any other fragment type throws ClassCastException.
 * Calling this before onViewCreated has built the component throws
 * UninitializedPropertyAccessException.
 */
internal fun Fragment.getUserComponent() = (this as UserAccessSharingFragment).userAccessSharingComponent

private fun NestedScrollView.scrollToTop() = smoothScrollTo(0, 0)

internal class UserAccessSharingFragment : Fragment(),
    UserSharingAccessTimeDialog.Listener, UsersWithSharedDeviceAdapter.Listener {
    internal lateinit var userAccessSharingComponent: UserAccessSharingComponent
    private lateinit var binding: FragmentUserAccessSharingBinding
    private lateinit var viewModelFactory: UserAccessSharingViewModelFactory
    private lateinit var viewModel: UserAccessSharingViewModel
    // Keeps the open access-time dialog so a repeated tap dismisses the old one before a new one
    // is opened.
    private var dialogFragment: DialogFragment? = null
    // Holds at most one alert, either an error or a revoke confirmation. Each new alert dismisses
    // the previous one, and onDestroyView dismisses it so it does not outlive the view.
    private var dialog: AlertDialog? = null
    private lateinit var adapter: UsersWithSharedDeviceAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_user_access_sharing, container, false
        )
        // Bound LiveData follows the view's lifecycle, not the fragment's, which lasts longer than
        // its view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        adapter =
            UsersWithSharedDeviceAdapter(this)
        binding.activeList.adapter = adapter
        val dividerColor = getThemeColor(view.context, BravaniaR.attr.dividerColor)
        binding.activeList.addItemDecoration(
            DividerDecoration(
                view.context,
                paddingStart = DIVIDER_START_MARGIN,
                color = dividerColor
            )
        )
        // The access-time interval labels are passed into the component, which hands them to the
        // factory as items. This has to run before the view model is requested.
        userAccessSharingComponent = requireActivity().getFeatureComponent().userAccessSharingComponent.items(
            resources.getStringArray(R.array.access_time_intervals_user)
        ).build()
        viewModelFactory = userAccessSharingComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(UserAccessSharingViewModel::class.java)
        binding.viewModel = viewModel
        binding.accessTime.setOnClickListener {
            dialogFragment?.dismiss()
            dialogFragment = UserSharingAccessTimeDialog.open(childFragmentManager)
        }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_info) viewModel.onAccessRightsClick()
            // Returning true marks every menu click as handled, including items other than
            // action_info.
            true
        }
        // The listener is registered on the activity's fragment manager, so it receives
        // "confirmation" results posted there. Because it is tied to the view lifecycle, those
        // results arrive only while this view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "confirmation",
            viewLifecycleOwner
        ) { _: String, bundle: Bundle ->
            val confirmation =
                if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("confirmed", Confirmation::class.java)
                else bundle.getParcelable<Confirmation>("confirmed")
            // A bundle without a "confirmed" entry gives null, and nothing is forwarded.
            confirmation?.let { viewModel.onOpenAccessConfirm(it) }
        }
        observeProgress()
        observeDeviceShared()
        observeEmailValidation()
        observeError()
    }

    private fun observeEmailValidation() = viewModel.emailValidation.observe(viewLifecycleOwner) { emailValidation ->
        if (emailValidation !is EmailValidationOk) { binding.scroll.scrollToTop() }
    }

    override fun onItemTimeIntervalClick(item: ItemAccessTimeInterval) = viewModel.onItemClick(item)

    override fun onAcceptTimeIntervalClick() = viewModel.onTimeIntervalAcceptClick()

    override fun onRemoveClick(item: ItemUserWithSharedDevice) = showCloseAccessDialog(item)

    private fun observeProgress() = viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
        when (inProgress) {
            // Only true opens the progress dialog; false or null closes it.
            true -> ProgressDialogFragment.open(childFragmentManager)
            else -> ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeDeviceShared() = viewModel.onDeviceShared.observe(viewLifecycleOwner) { email ->
        binding.emailEdit.setText(EMPTY)
        showShortToast(
            this,
            String.format(getString(R.string.access_granted_email), email)
        )
    }

    private fun observeError() = viewModel.onError.observe(viewLifecycleOwner) { exception ->
        val errorMessage: String = getString(
            when (exception) {
                is UnknownHostException, is UnknownHostError -> BravaniaR.string.error_connection
                is DeviceAlreadySharedError -> R.string.device_already_shared
                else -> BravaniaR.string.error_has_occured
            }
        )
        // Presentation depends on the type. SExc shows a blocking dialog, SErr shows a toast, and
        // any other type shows nothing.
        when (exception) {
            is SExc -> showErrorDialog(errorMessage)
            is SErr -> showShortToast(this, errorMessage)
        }
    }

    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(BravaniaR.string.error)
            .setMessage(message)
            .setPositiveButton(BravaniaR.string.close) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    private fun showCloseAccessDialog(item: ItemUserWithSharedDevice) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.access_close_title)
            .setMessage(String.format(getString(R.string.access_close_desc_user), item.name))
            .setPositiveButton(R.string.revoke) { _, _ -> viewModel.unshareDevice(item) }
            .setNegativeButton(BravaniaR.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        // The alert is dismissed before the view is torn down, and the reference is cleared so it
        // is not reused.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
