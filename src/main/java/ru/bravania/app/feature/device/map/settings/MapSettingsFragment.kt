/*
 * Shows the map settings screen: it binds an activity-supplied map settings view model and a speed
 * limit view model to a data-binding layout, and renders their map layer, speed limit and parking
 * values as text. Each settings row opens its own dialog, and at most one such dialog is tracked
 * at a time. When the map view model emits onNeedLocationPermissions, the requester built in
 * onAttach asks for location permission. A grant then checks that the network or GPS provider is
 * on, and either reports true to the view model or offers the system location settings. Denial
 * reports false. Every dialog the fragment tracks is dismissed in onPause.
 */
package ru.bravania.app.feature.device.map.settings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.databinding.FragmentMapSettingsBinding
import ru.bravania.app.feature.device.map.CarStopDialogFragment
import ru.bravania.app.feature.device.map.MapLayerDialogFragment
import ru.bravania.app.feature.device.map.MapTypeDialogFragment
import ru.bravania.app.feature.device.map.ParkingDialogFragment
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.SpeedLimit
import ru.bravania.app.feature.device.speedlimit.OverSpeedDialogFragment
import ru.bravania.app.feature.device.speedlimit.SpeedAboveAvgDialogFragment
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModelFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionRationaleRequest
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

class MapSettingsFragment : Fragment() {

    private lateinit var speedLimitViewModelFactory: SpeedLimitViewModelFactory
    private lateinit var speedLimitViewModel: SpeedLimitViewModel
    private lateinit var viewModelFactory: MapSettingsViewModelFactory
    private lateinit var viewModel: MapSettingsViewModel
    private lateinit var binding: FragmentMapSettingsBinding
    /**
     * Holds the most recently opened settings dialog; each row click dismisses it before opening
     * the next, and onPause dismisses it.
     */
    private var dialog: DialogFragment? = null
    /**
     * Built in onAttach, so it exists before onActivityCreated wires the observer that launches
     * it.
     */
    private lateinit var locationPermission: PermissionsRequester
    /**
     * The rationale dialog and the location-settings dialog are each dismissed and replaced
     * whenever they are shown again, so a repeat request never stacks a second copy.
     */
    private var locationRequestDialog: AlertDialog? = null
    private var locationSettingsDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wires the rationale, denied and never-ask-again handlers plus the trailing grant
        // handler. All of them capture the context passed to onAttach rather than looking it up
        // later.
        locationPermission = constructPermissionsRequest(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), { showRationaleForLocation(it, context) }, { onLocationDenied(context) }, { onLocationNeverAskAgain(context) }
        ) { locationPermission(context) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_settings, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view model providers get requireActivity() through the library extension `of`, and
        // the factories come from the device feature component's mapSettingsViewComponent.
        viewModelFactory = getDeviceFeatureComponent(requireActivity()).mapSettingsViewComponent.build().mapSettingsViewModelFactory
        viewModel = viewModelFactory.of(requireActivity()).get(MapSettingsViewModel::class.java)
        speedLimitViewModelFactory = getDeviceFeatureComponent(requireActivity()).mapSettingsViewComponent.build().getSpeedLimitViewModelFactory()
        speedLimitViewModel = speedLimitViewModelFactory.of(requireActivity()).get(SpeedLimitViewModel::class.java)
        binding.viewModel = viewModel
        binding.speedLimitViewModel = speedLimitViewModel
        // Observers are registered against viewLifecycleOwner, which is available here because
        // onActivityCreated runs after onCreateView has inflated the binding.
        observeProgress()
        observeMapLayer()
        observeSpeedLimit()
        observeParkingSettings()
        // Every emission relaunches the permission request, so the view model decides when
        // permission is needed.
        viewModel.onNeedLocationPermissions.observe(viewLifecycleOwner, { locationPermission.launch() })
    }

    private fun observeParkingSettings() {
        viewModel.parkingSettings.observe(viewLifecycleOwner, { updateParkingTime(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.mapTypeLayout.setOnClickListener {
            // Dismisses any open settings dialog first, so switching rows never leaves two dialogs
            // showing; the new one is opened on parentFragmentManager.
            dialog?.dismiss();dialog = MapTypeDialogFragment.open(parentFragmentManager)
        }

        binding.mapLayerLayout.setOnClickListener {
            dialog?.dismiss();dialog = MapLayerDialogFragment.open(parentFragmentManager)
        }

        binding.carStopLayout.setOnClickListener {
            dialog?.dismiss();dialog = CarStopDialogFragment.open(parentFragmentManager)
        }

        binding.parkingLayout.setOnClickListener {
            dialog?.dismiss();dialog = ParkingDialogFragment.open(parentFragmentManager)
        }

        binding.aboveAverageLayout.setOnClickListener {
            dialog?.dismiss()
            dialog = SpeedAboveAvgDialogFragment.open(parentFragmentManager)
        }

        binding.overSpeedLayout.setOnClickListener {
            dialog?.dismiss()
            dialog = OverSpeedDialogFragment.open(parentFragmentManager)
        }
    }

    /**
     * Closes every dialog the fragment tracks when it leaves the foreground, so none is left
     * showing over another screen.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        locationSettingsDialog?.dismiss()
        locationRequestDialog?.dismiss()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner,
            {
                // Both view models drive the same ProgressDialogFragment in childFragmentManager,
                // so whichever emits last decides whether it is shown or closed; any non-true
                // value, null included, closes it.
                if (it == true) ProgressDialogFragment.open(childFragmentManager) else
                    ProgressDialogFragment.close(childFragmentManager)
            })

        speedLimitViewModel.inProgress.observe(viewLifecycleOwner,
            {
                if (it == true) ProgressDialogFragment.open(childFragmentManager) else
                    ProgressDialogFragment.close(childFragmentManager)
            })
    }


    private fun observeSpeedLimit() {
        speedLimitViewModel.speedLimit.observe(viewLifecycleOwner, { updateSpeedLimit(it) })
    }

    private fun observeMapLayer() {
        viewModel.mapLayer.observe(viewLifecycleOwner, {
            SLog.d(TAG, "[observeMapLayer] layer: %s", it)
            // Any layer other than SCHEME, HYBRID or SATELLITE, including null, leaves the label
            // empty.
            binding.mapLayer.text = when (it) {
                ItemMapLayer.SCHEME -> getString(R.string.scheme)
                ItemMapLayer.HYBRID -> getString(R.string.hybrid)
                ItemMapLayer.SATELLITE -> getString(R.string.satellite)
                else -> ""
            }
        })
    }


    private fun updateSpeedLimit(limits: SpeedLimit) {
        // The when has no else branch, so it must cover every UnitType value; ML maps to the
        // per-hour mile string and KM to the kilometre one.
        val measureUnitsStr = when (limits.measureUnits) {
            UnitType.ML -> resources.getString(R.string.ml_per_hour)
            UnitType.KM -> resources.getString(R.string.km_per_hour)
        }
        binding.aboveAverageSpeed.text = String.format(resources.getString(R.string.from_x_unit),
                                                       limits.displayedSpeedAboveAvg,
                                                       measureUnitsStr)
        binding.overSpeed.text = String.format(resources.getString(R.string.from_x_unit),
                                               limits.displayedOverSpeed,
                                               measureUnitsStr)
        // The speed_info template gets six arguments: the above-average value and unit, then the
        // over-speed value and unit given twice.
        binding.speedInfo.text = String.format(resources.getString(R.string.speed_info),
                                               limits.displayedSpeedAboveAvg, measureUnitsStr,
                                               limits.displayedOverSpeed, measureUnitsStr,
                                               limits.displayedOverSpeed, measureUnitsStr)
    }

    @SuppressLint("SetTextI18n")
    private fun updateParkingTime(time: Pair<Int, Int>) {
        // The second value is split into hours and minutes; for example, 135 gives hour 2 and min
        // 15, so the parking_time format is used, while 45 gives hour 0 and is shown through
        // from_x_min as 45.
        val hour = time.second / 60
        val min = time.second % 60
        // The first value is the car-stop threshold and is always shown with from_x_min, without
        // any hour split.
        binding.carStop.text = resources.getString(R.string.from_x_min, time.first)
        binding.parking.text = if (hour == 0) resources.getString(R.string.from_x_min,
                                                                  time.second) else String.format(resources.getString(R.string.parking_time), hour, min)
        // When hour is 0, min equals the whole second value, so track_info receives the same
        // number that the parking label shows.
        binding.trackInfo.text =
            if (hour == 0) String.format(getString(R.string.track_info), min) else String.format(getString(R.string.track_info_hours), hour, min)
    }

    //region Location Permission
    private fun isLocationProviderEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns true if either the network or the GPS provider is enabled; only when both are
        // off does the settings prompt appear.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun showDialogAndSetSettings(context: Context) {

        locationSettingsDialog?.dismiss()
        // OK sends the user to the system location source settings, and Cancel just closes the
        // dialog without changing the view model.
        locationSettingsDialog = AlertDialog.Builder(context)
            .setTitle(ru.bravania.app.R.string.attention)
            .setMessage(R.string.permission_location_rationale)
            .setPositiveButton(R.string.ok) { _, _ ->

                val gpsOptionsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Uses the context captured in onAttach to start the settings screen.
                context.startActivity(gpsOptionsIntent)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()

    }

    /**
     * Runs on grant. The permission alone does not set the phone-location value to true; a
     * provider must also be enabled, otherwise the value is left as it was and the settings prompt
     * is shown.
     */
    private fun locationPermission(context: Context) {
        if (!isLocationProviderEnabled(context)) {
            SLog.v(TAG, "location not enabled")
            showDialogAndSetSettings(context)
        } else {
            viewModel.setPhoneLocationValue(true)
            SLog.v(TAG, "location enabled")
        }
    }

    /**
     * Denial and never-ask-again both report false to the view model; they differ only in the
     * toast text.
     */
    private fun onLocationDenied(context: Context) {
        showShortToast(context, R.string.permission_location_denied)
        viewModel.setPhoneLocationValue(false)
    }

    private fun showRationaleForLocation(request: PermissionRationaleRequest, context: Context) {
        locationRequestDialog?.dismiss()
        // The dialog is not cancelable, so the user must press a button, and each button ends the
        // request through either proceed or cancel.
        locationRequestDialog = AlertDialog.Builder(context)
            .setTitle(ru.bravania.app.R.string.attention)
            .setMessage(getString(R.string.permission_location_rationale))
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> request.proceed() }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> request.cancel() }
            .setCancelable(false)
            .show()
    }

    private fun onLocationNeverAskAgain(context: Context) {
        showShortToast(context, R.string.permission_location_never_ask_again)
        viewModel.setPhoneLocationValue(false)
    }
    //endregion

    companion object {
        /**
         * Log tag used by the SLog calls in this fragment.
         */
        private const val TAG = "MapSettingsFragment"
    }
}
