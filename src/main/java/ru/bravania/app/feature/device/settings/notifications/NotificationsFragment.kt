/*
 * Shows one device's notification items, lets the user toggle them and saves the changes only
 * after the notification permission flow. onAttach builds the permission requester and back
 * handler, and onCreate rejects an invalid deviceId. onCreateView and onViewCreated set up the
 * binding, menu and list. onActivityCreated then builds the view model and wires its LiveData to
 * toasts, a progress dialog, the done button and a confirm dialog. The `dialog` field holds at
 * most one AlertDialog: each new one dismisses the previous, and onDestroyView clears it.
 */
package ru.bravania.app.feature.device.settings.notifications

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentNotificationsBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.getNotificationPermissions

class NotificationsFragment : Fragment(), Listener {
    private val args by navArgs<NotificationsFragmentArgs>()

    private lateinit var viewModelFactory: NotificationsViewModelFactory
    private lateinit var viewModel: NotificationsViewModel
    private lateinit var binding: FragmentNotificationsBinding
    private lateinit var notificationsPermission: PermissionsRequester
    private lateinit var viewAdapter: NotificationsAdapter
    private var dialog: AlertDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks read `viewModel` only when they run. They run only after `launch()`, which
        // is called from the menu or a dialog once onActivityCreated has set the view model. A
        // granted runtime permission can still leave notifications switched off in system
        // settings, so `requiresPermission` checks areNotificationsEnabled before saving.
        notificationsPermission = constructPermissionsRequest(
                *getNotificationPermissions(),
                onNeverAskAgain = ::showNotificationsDisabledDialog,
                onPermissionDenied = ::showNotificationsDisabledDialog,
                requiresPermission = {
                    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                        viewModel.save()
                    } else {
                        showNotificationsDisabledDialog()
                    }
                }
        )
        // The callback is bound to this fragment's lifecycle, so it is removed with the fragment.
        // Back presses go to the view model instead of popping directly, so it can react, for
        // example by emitting saveItemsDialog.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Failing here stops the DI component below from ever being built with a deviceId of -1.
        if (args.deviceId == -1L)
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
                .notificationsViewComponent
                .deviceId(args.deviceId)
                .nameProvider(StringNameProviderImpl(requireContext().applicationContext))
                .build()
                .viewModelFactory
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment stays in the back stack.
        viewModel = of(viewModelFactory, this).get(NotificationsViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_settings -> openAppSettings()
                // Done never saves directly. It goes through the permission request, whose
                // callbacks decide whether to save or show the disabled-notifications dialog.
                R.id.action_done -> notificationsPermission.launch()
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // The progress dialog lives in the child fragment manager, so open and close are keyed to
        // this fragment only.
        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is SaveLoadResult.Success -> showShortToast(ru.bravania.app.R.string.save_msg)
                is SaveLoadResult.Error -> showShortToast(it.msg)
            }
        }
        viewModel.dataChanged.observe(viewLifecycleOwner) {
            // The menu is inflated in onViewCreated, which runs before onActivityCreated, so the
            // item exists when this observer first fires. The safe calls only guard against a
            // missing menu.
            binding.toolbar.menu?.findItem(R.id.action_done)?.isVisible = it
        }
        // The dialog cannot be dismissed by tapping outside. The user must save, which again goes
        // through the permission flow, or cancel, which makes the view model restore the items.
        viewModel.saveItemsDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.save_modified_list_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.save, { dialog, which ->
                        notificationsPermission.launch()
                        dialog.dismiss()
                    })
                    .setNegativeButton(ru.bravania.app.R.string.cancel, { dialog, which ->
                        viewModel.onRestoreItems()
                        dialog.dismiss()
                    })
                    .show()
        }
    }

    /**
     * Even with notifications denied or disabled, the positive button still saves. The settings
     * shortcut is offered only from API 26, because the notification settings action used by
     * openAppSettings exists only from that level.
     */
    private fun showNotificationsDisabledDialog() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.notification_permission_denied_dialog_title)
                .setPositiveButton(R.string.save, { _, _ -> viewModel.save() })
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setNegativeButton(R.string.dialog_settings) { _, _ -> openAppSettings() }
                    } else {
                        setNegativeButton(ru.bravania.app.R.string.close, null)
                    }
                }.show()
    }

    /**
     * Any failure, such as no activity handling the intent, is caught, logged and shown as a
     * generic error toast, so the screen stays open.
     */
    private fun openAppSettings() {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)
        } catch (e: Exception) {
            SLog.w(TAG, "[openAppSettings] cannot open notification settings")
            showShortToast(ru.bravania.app.R.string.error_has_occured)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.notifications_menu)
        viewAdapter = NotificationsAdapter(this)
        binding.recyclerView.adapter = viewAdapter
        binding.recyclerView.addItemDecoration(BottomDividerDecoration(requireContext()))
        binding.recyclerView.addItemDecoration(BottomMarginDecoration(requireContext(), 24))
    }

    /**
     * The adapter reports clicks through Listener. The view model applies the toggle and updates
     * dataChanged.
     */
    override fun onItemClick(position: Int, item: ItemNotification) {
        Log.d(TAG, "position = $position, item = $item")
        viewModel.onItemClick(item)
    }

    /**
     * The dialog is dismissed before the view is torn down, so no window outlives the destroyed
     * view. The field is then cleared so a recreated view starts with no dialog.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationsFragment"
    }
}
