/*
 * Shows the Bluetooth LE devices for a wizard step, lets the user pick one, and turns the view
 * model's events into dialogs and toasts. On every resume it checks that Bluetooth is on, offering
 * the system enable prompt if it is not, and asks the view model whether the BLE permissions are
 * needed. Each `onBlePermissionRequired` event launches that request, and a grant loads the bonded
 * devices. A row click goes to the view model directly on Android 12 and later, but below that it
 * first needs the location permission and a live location provider. The `dialog` field holds the
 * single alert on screen, and each new alert dismisses the previous one.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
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
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizBleDevicesBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter.BleDevicesAdapter
import ru.bravania.app.feature.wizard.steps.bledevice.devices.adapter.Listener
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.DeviceHasGsmModuleException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.DeviceNotFoundException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.InvalidSerialFormatException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.MaxAttemptsLimitReachedException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.exception.UnknownHostException
import ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

/**
 * Passed to the adapter as its `Listener`, so row clicks come back to `onItemClick`.
 */
internal class BleDevicesFragment : Fragment(), Listener {

    private lateinit var binding: FragmentWizBleDevicesBinding
    private lateinit var adapter: BleDevicesAdapter

    private lateinit var viewModelFactory: BleDevicesViewModelFactory
    private lateinit var viewModel: BleDevicesViewModel

    /**
     * Both requesters are built in `onAttach`, ahead of every other lifecycle step. Their
     * callbacks read `viewModel`, which is only assigned in `onActivityCreated`.
     */
    private lateinit var locationPermission: PermissionsRequester
    private lateinit var blePermission: PermissionsRequester

    /**
     * Kept so the location-permission callback, which runs later, knows which row was picked. It
     * stays null until the first click, and then a grant forwards nothing.
     */
    private var clickedItem: ItemBleDevice? = null

    /**
     * Every path that shows an alert dismisses this one first and replaces it, so at most one of
     * these alerts is open at a time. `onDestroyView` clears it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Receives the result of the system "enable Bluetooth" screen launched from
     * `showNeedBleEnableDialog`.
     */
    private lateinit var enableBleResult: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Used only below Android 12. A grant is not enough on its own: a network or GPS provider
        // must also be on. Otherwise the user is sent toward location settings, and on return they
        // have to tap the row again.
        locationPermission = constructPermissionsRequest(
            fragment = this,
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
            requiresPermission = {
                if (isLocationProviderEnabled()) {
                    // Forwards the remembered row. A null `clickedItem` makes this a no-op.
                    clickedItem?.let(viewModel::onItemClick)
                } else {
                    showNeedLocationEnableDialog()
                }
            },
            onPermissionDenied = {
                onLocationDenied(requireContext())
            },
            onNeverAskAgain = {
                onLocationNeverAskAgain(requireContext())
            },
        )

        // The Android 12+ Bluetooth permissions. A grant loads the bonded devices, while a denial
        // or never-ask-again shows a toast and reports it to the view model. These callbacks use
        // the `context` passed to `onAttach`.
        blePermission = constructPermissionsRequest(
            fragment = this,
            permissions = arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            ),
            requiresPermission = {
                getBleDevices()
            },
            onPermissionDenied = {
                onBleDenied(context)
            },
            onNeverAskAgain = {
                onBleNeverAskAgain(context)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `false` means the root is not attached to `container` here; it is returned as the
        // fragment's view instead.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wiz_ble_devices,
            container,
            false
        )
        // Lets LiveData bound in the layout update with this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = BleDevicesAdapter(this)

        val dividerDrawable = DividerDecoration(
            context = view.context,
            paddingStart = 16f,
            color = getThemeColor(view.context, ru.bravania.app.R.attr.dividerColor),
        )

        binding.bleDevices
            .apply {
                addItemDecoration(dividerDrawable)
                // The qualifier is needed because inside `apply` a bare `adapter` would name the
                // RecyclerView's own property.
                adapter = this@BleDevicesFragment.adapter
            }

        // Registered again each time the view is created, with the callback writing to the same
        // field.
        registerEnableBleResult()
    }

    private fun registerEnableBleResult() {
        enableBleResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getBleDevices()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The component is told whether the Android 12+ BLE permissions apply before it builds the
        // factory.
        viewModelFactory = requireActivity()
            .getWizardFeatureComponent()
            .getBleDevicesViewComponent()
            .blePermissionRequired(isBluetoothPermissionRequired)
            .build()
            .viewModelFactory

        // `viewModel` must be set here before any permission callback or `onResume` uses it.
        viewModel = of(viewModelFactory, this).get(BleDevicesViewModel::class.java)

        binding.viewModel = viewModel

        // All observers use `viewLifecycleOwner`, so they stop delivering once the view is
        // destroyed.
        observeDeviceAdded()
        observeProgress()
        observeConnectError()
        observeSerialReceived()
        observeError()

        // Each emission starts the BLE permission request, whose grant callback calls
        // `getBondedDevices`.
        viewModel.onBlePermissionRequired.observe(viewLifecycleOwner) {
            blePermission.launch()
        }
    }

    /**
     * This and `isLocationPermissionRequired` are complements, so exactly one holds on any SDK.
     * For example, API 30 needs location and API 31 needs the Bluetooth permissions.
     */
    private val isBluetoothPermissionRequired
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    private val isLocationPermissionRequired
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    private fun isLocationProviderEnabled(): Boolean {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so returning from the system prompt or from elsewhere with
        // Bluetooth still off brings the dialog back.
        if (!isBleEnabled()) {
            showNeedBleEnableDialog()
        }

        viewModel.checkBlePermissionRequired()
    }

    private fun isBleEnabled(): Boolean {
        val bluetoothManager = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A null adapter means the device has no Bluetooth, which is treated as disabled, so the
        // dialog still appears.
        return bluetoothManager.adapter != null && bluetoothManager.adapter.isEnabled
    }

    private fun showNeedBleEnableDialog() {
        dialog?.dismiss()
        // The dialog cannot be cancelled, so the user must choose. Cancel leaves the step through
        // the back dispatcher, and OK launches the system request whose result reaches
        // `enableBleResult`.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(ru.bravania.app.R.string.attention)
            .setMessage(R.string.need_bluetooth_enable)
            .setNegativeButton(ru.bravania.app.R.string.cancel) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .setPositiveButton(ru.bravania.app.R.string.ok) { _, _ ->
                enableBleResult.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
            .setCancelable(false)
            .show()
    }

    private fun showNeedLocationEnableDialog() {
        dialog?.dismiss()
        // Cancel only closes the dialog, and the pending row is not retried.
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(ru.bravania.app.R.string.attention))
            .setMessage(R.string.need_location_enable)
            .setPositiveButton(R.string.settings) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton(ru.bravania.app.R.string.cancel, null)
            .show()
    }

    private fun observeDeviceAdded() {
        viewModel.onCompleted.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Shown on completion. Close hands control to `getForward`.
            dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.wiz_completed)
                .setCancelable(false)
                .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
                .show()
        }
    }

    private fun observeProgress() {
        // Anything other than `true`, including null, closes the progress dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeConnectError() {
        viewModel.onDeviceConnectFailed.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Only the Close button is offered, and it just closes the dialog.
            dialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.device_add_error_title)
                .setMessage(R.string.wiz_cannot_get_serial_number_desc)
                .setPositiveButton(ru.bravania.app.R.string.close, null)
                .show()
        }
    }

    private fun observeSerialReceived() {
        viewModel.onSerialReceived.observe(viewLifecycleOwner) { serial ->
            dialog?.dismiss()
            // The name and serial are put into the string resource, which is parsed as HTML in
            // legacy mode so its markup renders. Add moves forward through `getForward`, and
            // Cancel only closes.
            dialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.device_add)
                .setMessage(
                    HtmlCompat.fromHtml(
                        getString(R.string.wiz_ble_serial_received_desc, serial.name, serial.serial),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                .setPositiveButton(R.string.add) { _, _ -> viewModel.getForward() }
                .setNegativeButton(ru.bravania.app.R.string.cancel, null)
                .show()
        }
    }

    private fun observeError() {
        // Picks the title and message by error type, with anything unmatched getting the generic
        // pair. For example, `DeviceNotFoundException` gives `device_add_error_title` with
        // `wiz_device_not_found_desc` and a single Close button.
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            val dialogState = when (error) {
                is MaxAttemptsLimitReachedException -> Pair(R.string.wiz_max_attemts_title, R.string.wiz_max_attempts_desc)
                is InvalidSerialFormatException, is DeviceHasGsmModuleException -> Pair(R.string.wiz_ble_unsupported_device_type_title, R.string.wiz_ble_unsupported_device_type_desc)
                is DeviceNotFoundException -> Pair(R.string.device_add_error_title, R.string.wiz_device_not_found_desc)
                is UnknownHostException -> Pair(R.string.device_add_error_title, ru.bravania.app.R.string.error_connection)
                else -> Pair(R.string.device_add_error_title, ru.bravania.app.R.string.error_has_occured)
            }
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(dialogState.first)
                .setMessage(dialogState.second)
                .apply {
                    // Unsupported device types get two buttons, one to close and move on and one
                    // to add the device as a GSM device. Every other error gets Close only.
                    when (error) {
                        is DeviceHasGsmModuleException, is InvalidSerialFormatException -> {
                            setNegativeButton(ru.bravania.app.R.string.close) { dialog, _ ->
                                dialog.dismiss()
                                viewModel.getForward()
                            }
                            setPositiveButton(R.string.wiz_go) { dialog, _ ->
                                dialog.dismiss()
                                // Sends the flow to the GSM-device route instead of `getForward`.
                                viewModel.onGoToAddGsmDevice()
                            }
                        }
                        else -> {
                            setPositiveButton(ru.bravania.app.R.string.close) { dialog, _ ->
                                dialog.dismiss()
                                viewModel.getForward()
                            }
                        }
                    }
                }
                .show()
        }
    }

    /**
     * The row is stored first, because the location path finishes asynchronously. On API 31+ it
     * goes straight to the view model.
     */
    override fun onItemClick(item: ItemBleDevice) {
        clickedItem = item
        if (isLocationPermissionRequired) {
            locationPermission.launch()
        } else {
            viewModel.onItemClick(item)
        }
    }

    private fun getBleDevices() {
        // Loading is left to the view model.
        viewModel.getBondedDevices()
    }

    private fun onLocationDenied(context: Context) {
        // A location denial only shows a toast, and nothing is reported to the view model.
        showShortToast(context, R.string.permission_location_denied)
    }

    private fun onLocationNeverAskAgain(context: Context) {
        showShortToast(context, R.string.permission_location_never_ask_again)
    }

    private fun onBleDenied(context: Context) {
        showShortToast(context, R.string.permission_ble_denied)
        // A BLE denial, unlike a location denial, is also reported to the view model.
        viewModel.onBlePermissionDenied()
    }

    private fun onBleNeverAskAgain(context: Context) {
        showShortToast(context, R.string.permission_ble_never_ask_again)
        viewModel.onBlePermissionDenied()
    }

    override fun onDestroyView() {
        // Dismissed and cleared so no alert created by this view outlives it.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
        // Called after `super.onDestroyView()`, once the view and its observers are gone.
        viewModel.recoverBlePair()
    }
}
