/*
 * Screen listing BLE devices to activate, deactivate or take over, gating each action on Bluetooth
 * being on and on the runtime permissions the API level calls for. onAttach builds the location
 * and Bluetooth permission requesters, onViewCreated wires the list and the enable-Bluetooth
 * launcher, and onActivityCreated builds the subcomponent and view model and starts observing it.
 * Every resume re-checks that Bluetooth is on. On API 30 and below a tap goes through location
 * permission, whose grant activates the remembered clickedItem. Above 30 the view model asks for
 * Bluetooth permission for a device id kept in deviceId, and a grant starts observing devices.
 */
package ru.bravania.app.feature.device.settings.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.BleSettingsV6DialogFragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentBleSettingsBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.utils.hasBlePermissions
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.app.ui.handleFabVisibilityWhenScrolling
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

/**
 * Horizontal margin handed to DividerDecoration for the row dividers.
 */
private const val BLE_SETTINGS_ITEM_START_MARGIN = 16f

private const val MARGIN_BOTTOM_DP = 16

private const val NULL = -1L

private const val TAG = "BleSettingsFragment"

internal class BleSettingsFragment : Fragment(), Listener,
        OccupiedDialogFragment.Listener, BleDisclaimerDialogFragment.Listener {

    private lateinit var binding: FragmentBleSettingsBinding
    /**
     * Ask-to-enable-Bluetooth dialog, kept so it can be dismissed before being rebuilt and on
     * pause.
     */
    private var dialog: AlertDialog? = null
    private var showLocationSettingsDialog: AlertDialog? = null
    /**
     * Whichever V5 or V6 add dialog the view model last asked for, or null; dismissed on pause.
     */
    private var bleDialog: DialogFragment? = null

    private lateinit var viewModelFactory: BleSettingsViewModelFactory
    private lateinit var viewModel: BleSettingsViewModel

    private lateinit var viewAdapter: BleSettingsAdapter

    /**
     * Launcher for the system enable-Bluetooth request; it is null until registerEnableBleResult
     * runs in onViewCreated.
     */
    private var enableBleResult: ActivityResultLauncher<Intent>? = null
    /**
     * Last tapped row; checkLocation reads it after location permission is granted, so it must be
     * set before any permission launch.
     */
    private var clickedItem: ItemBle? = null
    /**
     * Device id from the view model's Bluetooth-permission request; stays -1 until that request
     * arrives and is passed on to observeBleDevices.
     */
    private var deviceId = -1L

    private lateinit var locationPermission: PermissionsRequester
    private lateinit var blePermission: PermissionsRequester

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Location path: a grant calls checkLocation, which activates clickedItem; a denial or
        // never-ask-again only shows a toast.
        locationPermission = constructPermissionsRequest(
                permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                onPermissionDenied = { onLocationDenied(context) },
                onNeverAskAgain = { onLocationNeverAskAgain(context) },
                requiresPermission = { checkLocation() }
        )
        // Bluetooth path: a grant starts observing devices for deviceId; a denial or
        // never-ask-again also notifies the view model through onBlePermissionDenied.
        blePermission = constructPermissionsRequest(
                permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                ),
                onPermissionDenied = { onBleDenied(context) },
                onNeverAskAgain = { onBleNeverAskAgain(context) },
                requiresPermission = { observeBleDevices() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_settings, container, false)
        // Needed so LiveData bound in the layout updates with this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        viewAdapter = BleSettingsAdapter(listener = this)

        val dividerColor = view.context.getThemeColor(AppR.attr.dividerColor)
        binding.recyclerView.apply {
            adapter = viewAdapter
            addItemDecoration(DividerDecoration(context = requireContext(), horizontalMargin = BLE_SETTINGS_ITEM_START_MARGIN, color = dividerColor))
            addItemDecoration(BottomMarginDecoration(view.context, MARGIN_BOTTOM_DP))
            handleFabVisibilityWhenScrolling(
                binding.addNewDevice
            )
        }
        // The ActivityResult API requires registration before the fragment is started, which holds
        // here.
        registerEnableBleResult()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The flag goes into the subcomponent, so the view model factory knows whether this API
        // level needs runtime Bluetooth permissions.
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .bleSettingsComponent
            .bluetoothPermissionRequired(isBluetoothPermissionRequired())
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this).get(BleSettingsViewModel::class.java)
        binding.viewModel = viewModel

        observeProgress()
        observeError()
        observeAddBleDialog()
        observeBlePermissionRequired()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Any value other than true, null included, closes the progress dialog.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            // Only the demo-mode error gets a message here; other errors are ignored by this
            // screen.
            if (it is ErrorResult.DemoException) {
                showShortToast(AppR.string.demo_exception)
            }
        }
    }

    private fun observeAddBleDialog() {
        viewModel.onAddBleDialog.observe(viewLifecycleOwner) {
            // Keeping the reference lets onPause dismiss it; a type other than V5 or V6 resets it
            // to null.
            bleDialog = when (it) {
                BleType.V5 -> BleSettingsV5DialogFragment.open(this)
                BleType.V6 -> BleSettingsV6DialogFragment.open(this)
                else -> null
            }
        }
    }

    private fun observeBlePermissionRequired() {
        viewModel.onBluetoothPermissionRequired.observe(viewLifecycleOwner) {
            // The id is stored first because the grant callback reads deviceId to start observing.
            deviceId = it
            blePermission.launch()
        }
    }

    private fun registerEnableBleResult() {
        enableBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an accepted request starts observing; a refusal changes nothing, and the next
            // onResume asks again.
            if (it.resultCode == Activity.RESULT_OK) {
                observeBleDevices()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from settings or from the enable prompt re-checks
        // the adapter.
        if (!isBleEnable()) showAskDialog()
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are dismissed when the screen pauses; if Bluetooth is still off, onResume builds
        // the ask dialog again.
        showLocationSettingsDialog?.dismiss()
        dialog?.dismiss()
        bleDialog?.dismiss()
    }

    override fun onItemClick(position: Int, item: ItemBle) {
        // With no location provider on, an item that is not yet activated brings up the location
        // settings prompt; the click still goes on to the status handling below.
        if (!isLocationProviderEnabled() && item.status != ItemBle.Status.ACTIVATED) {
            SLog.v("BleSettingsFragment", "Location not enabled")
            showDialogAndSetCheck()
        } else {
            SLog.v("BleSettingsFragment", "Location enabled")

        }
        // Stored before dispatch because the location grant path activates clickedItem, not the
        // item argument.
        clickedItem = item
        when (item.status) {
            ItemBle.Status.OCCUPIED -> activateOccupied(item)
            ItemBle.Status.ACTIVATED -> viewModel.deactivate()
            ItemBle.Status.NONE -> activate(item)
            else -> {}
        }
    }

    private fun activateOccupied(item: ItemBle) {
        // API 30 and below: location permission comes first, and its grant activates clickedItem
        // through checkLocation.
        if (isLocationPermissionRequired()) {
            locationPermission.launch()
        } else {
            // Above API 30: without Bluetooth permissions the occupied dialog is shown, and its
            // proceed callback sets the address; with them the address is set directly.
            if (!requireContext().hasBlePermissions()) {
                OccupiedDialogFragment.open(this, item.code)
            } else {
                viewModel.setAddress(item.code)
            }
        }
    }

    private fun activate(item: ItemBle) {
        if (isLocationPermissionRequired()) {
            // API 30 and below: the disclaimer must be accepted before location permission is
            // requested.
            BleDisclaimerDialogFragment.open(this, item.code)
        } else {
            viewModel.setAddress(item.code)
        }
    }

    /**
     * address is unused; the activation after the grant takes its code from clickedItem, set when
     * the row was tapped.
     */
    override fun onDisclaimerAccepted(address: String) {
        locationPermission.launch()
    }

    private fun isBluetoothPermissionRequired(): Boolean {
        // The two checks are exact complements: SDK 30 takes the location path, SDK 31 and up take
        // the BLUETOOTH_SCAN and BLUETOOTH_CONNECT path that Android 12 introduced.
        return Build.VERSION.SDK_INT > 30
    }

    private fun isLocationPermissionRequired(): Boolean {
        return Build.VERSION.SDK_INT <= 30
    }

    private fun observeBleDevices() {
        // Passes the current deviceId, which is -1 until observeBlePermissionRequired stores one.
        viewModel.observeBleDevices(deviceId)
    }

    override fun onOccupiedAddressProceed(address: String) {
        viewModel.setAddress(address)
    }

    private fun showAskDialog() {
        // Dismissing any earlier instance keeps repeated resumes from stacking dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(AppR.string.attention))
            .setMessage(resources.getString(R.string.reg_ble_step_1))
            .setNegativeButton(R.string.cancel) { _, _ ->
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                val intentBtEnablePop = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The answer arrives in the launcher set up by registerEnableBleResult.
                enableBleResult?.launch(intentBtEnablePop)
            }
            .setCancelable(false)
            .show()
    }

    private fun isBleEnable(): Boolean {
        // A device without a Bluetooth adapter counts as disabled, so the ask dialog appears.
        BluetoothAdapter.getDefaultAdapter()?.run { return isEnabled }
        return false
    }

    // Activates the last clicked item once location permission is granted
    private fun checkLocation(): Unit? {
        return clickedItem?.run {
            viewModel.setAddress(code)
        }
    }

    private fun isLocationProviderEnabled(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the network or the GPS provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun showDialogAndSetCheck() {
        showLocationSettingsDialog?.dismiss()
        showLocationSettingsDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(AppR.string.attention))
            .setMessage(
                R.string.permission_location_rationale_ble
            )
            .setPositiveButton(R.string.dialog_settings) { _, _ ->
                if (activity == null || !isAdded) return@setPositiveButton
                // Reached only while the fragment is still added to an activity, checked just
                // above, since startActivity needs a host.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .show()
    }

    private fun onLocationDenied(context: Context) {
        context.showShortToast(R.string.permission_location_denied)
    }

    private fun onLocationNeverAskAgain(context: Context) {
        context.showShortToast(R.string.permission_location_never_ask_again)
    }

    private fun onBleDenied(context: Context) {
        context.showShortToast(R.string.permission_ble_denied)
        // Besides the toast, the view model is notified; never-ask-again does the same below.
        viewModel.onBlePermissionDenied()
    }

    private fun onBleNeverAskAgain(context: Context) {
        context.showShortToast(R.string.permission_ble_never_ask_again)
        viewModel.onBlePermissionDenied()
    }


}
