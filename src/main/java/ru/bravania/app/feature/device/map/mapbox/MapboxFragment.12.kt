package ru.bravania.app.feature.device.map.mapbox

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import java.util.Date
import kotlin.math.atan2
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.map.GeoFormatter
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.lib.std.android.showShortToast

class MapboxFragment : Fragment(),
        MapView,
        OnMapReadyCallback,
        MapboxMap.OnMapClickListener,
        LocationEngineCallback<LocationEngineResult>,
        PermissionsListener {

    private lateinit var binding: FragmentMapboxBinding
    private var infoLayoutAnimator: Animator? = null
    private var locationSettingsDialog: Dialog? = null
    private lateinit var trackViewModel: TrackViewModel
    internal lateinit var viewModel: MapViewModel
    private lateinit var device: ItemDevice
    private lateinit var state: MapState

    private fun setCopyCoordinates(lat: Double, lng: Double) {
        binding.coordinateType1.text = GeoFormatter.formatDegreeFloat(lat, lng)
        binding.coordinateType2.text = GeoFormatter.formatDegreeMinutesSeconds(lat, lng)
    }

    /**
     * Returns null and leaves the clipboard unchanged when the device has no defined position; the
     * copied text is always in degrees, minutes and seconds.
     */
    private fun copyCoordinates(): ItemGeoDefined? {
        (device.geo as? ItemGeoDefined)?.let {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", GeoFormatter.formatDegreeMinutesSeconds(it.lat, it.lng))
            clipboard.setPrimaryClip(clip)
            showShortToast(R.string.copied_to_clipboard)
            return it
        }

        return null
    }

    /*
    **************************************************************************************************
    * Date-time
    **************************************************************************************************
    */

    private fun onPeriodSelected(from: Date, to: Date) {
        trackViewModel.onPeriodSelected(Custom(from, to))
    }

    private fun onPeriodCanceled() {
    }

    private fun onDateTimeSelected(from: Date, to: Date) {
        trackViewModel.onSpeedDateTimeSelected(from, to, false)
    }

    private fun onDateTimeCancelled() {
    }

    private val inputCoordinates = DoubleArray(4)
    private val outputCoordinates = DoubleArray(4)

    // Screen-space bearing from node1 to node2, rotated so that 0 points up.
    private fun MapboxMap.degreesBetweenNodes(
            node1: ItemNode,
            node2: ItemNode
    ): Double {

        // Input is laid out as lat/lng pairs and the projection fills the output with screen x/y
        // pairs in the same order, so index 1 and 3 are the y values.
        inputCoordinates[0] = node1.lat
        inputCoordinates[1] = node1.lng
        inputCoordinates[2] = node2.lat
        inputCoordinates[3] = node2.lng

        projection.toScreenLocations(inputCoordinates, outputCoordinates)

        // Screen y grows downward, so atan2 measures from the right-hand axis and +90 turns that
        // into 0 = up. Node2 straight above node1 gives dy < 0, dx = 0, so atan2 = -90 and the
        // result is 0; straight right gives 90. The result lies in (-90, 270].
        return Math.toDegrees(
            atan2(
                    y = outputCoordinates[3] - outputCoordinates[1],
                    x = outputCoordinates[2] - outputCoordinates[0]
            )
        ) + 90
    }

    /*
    **************************************************************************************************
    * 🚗
    **************************************************************************************************
    */

    private fun showCarInfo() {
        if (binding.carInfoLayout.visibility != View.VISIBLE) {
            binding.carInfoLayout.visibility = View.VISIBLE
            // Right after leaving GONE the height is still 0, so the animation waits for layout to
            // read the real height.
            binding.carInfoLayout.doOnLayout {
                val set = AnimatorSet()
                val translationY = binding.carInfoLayout.height.toFloat()
                // The info panel moves up by the full car panel height, and the two find buttons
                // move up by half of it.
                set.playTogether(
                        ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f),
                        ObjectAnimator.ofFloat(binding.findMe, "translationY", -translationY / 2),
                        ObjectAnimator.ofFloat(binding.findCar, "translationY", -translationY / 2),
                        ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -translationY)
                )
                set.duration = 350L
                set.start()
            }
        }
    }

    private fun hideCarInfo() {
        if (binding.carInfoLayout.visibility == View.VISIBLE) {
            val translation = binding.carInfoLayout.height.toFloat()
            // Odd heights are rounded down to even, so 101 gives 100 and 100 stays 100.
            val remainder = translation - (binding.carInfoLayout.height % 2)
            val set = AnimatorSet()
            set.playTogether(
                    ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", remainder),
                    ObjectAnimator.ofFloat(binding.findMe, "translationY", 0f),
                    ObjectAnimator.ofFloat(binding.findCar, "translationY", 0f),
                    ObjectAnimator.ofFloat(binding.infoLayout, "translationY", 0f)
            )
            set.duration = 350L
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit

                // Only after the slide ends is the panel hidden; the track picker anchor comes
                // back only while the map state is active.
                override fun onAnimationEnd(animator: Animator) {
                    binding.carInfoLayout.visibility = View.GONE
                    binding.trackPickerAnchorView.visibility =
                            if (viewModel.mapState.value is MapStateActive) View.VISIBLE else View.GONE
                }
            })
            set.start()
        }
    }

    private fun animateUpInfoLayout(): FragmentMapboxBinding {
        val paddingBottom = binding.trackPickerLayout.root.height
        // No animation starts when the padding already equals the picker height.
        if (binding.infoLayout.paddingBottom != paddingBottom) {
            // Any running padding animation is cancelled first so two animators never set the
            // padding at once.
            infoLayoutAnimator?.cancel()
            val infoAnimator = ValueAnimator.ofInt(0, paddingBottom)
            infoAnimator.addUpdateListener {
                binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int)
            }
            infoAnimator.duration = 350L
            infoAnimator.start()
            infoLayoutAnimator = infoAnimator
        }
        return binding
    }

    private fun animateDownInfoLayout(): FragmentMapboxBinding {
        if (binding.infoLayout.paddingBottom != 0) {
            infoLayoutAnimator?.cancel()
            // The animation starts from the picker's current height, not from the padding the info
            // panel has now.
            val infoAnimator = ValueAnimator.ofInt(binding.trackPickerLayout.root.height, 0)
            infoAnimator.addUpdateListener {
                binding.infoLayout.setPadding(0, 0, 0, it.animatedValue as Int)
            }
            infoAnimator.duration = 350L
            infoAnimator.start()
            infoLayoutAnimator = infoAnimator
        }
        return binding
    }

    /*
    **************************************************************************************************
    * Location
    **************************************************************************************************
    */

    private fun isLocationProviderEnabled() : Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either network or GPS location is enough to count as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("CheckResult")
    private fun showLocationCheckDialog() {
        // The previous dialog is dismissed so only one is ever shown.
        locationSettingsDialog?.dismiss()
        locationSettingsDialog =
                AlertDialog.Builder(requireContext())
                        .setTitle(getString(ru.bravania.app.R.string.attention))
                        .setMessage(R.string.permission_location_rationale)
                        .setPositiveButton(R.string.dialog_settings) { _, _ ->
                            activity?.apply {
                                // Fragment.startActivity throws when the fragment is not attached,
                                // so the click is dropped once it has been removed.
                                if (isAdded)
                                    this@MapboxFragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            }
                        }
                        .setNegativeButton(resources.getString(R.string.cancel), null)
                        .show()
    }

    companion object {
        fun newInstance(state: MapState = MapStateInactive) =
                MapboxFragment().apply {
                    arguments = Bundle().apply {
                        // The state travels under the "map_state" key, so MapState must be
                        // Serializable and the reader must use the same key.
                        putSerializable("map_state", state)
                    }
                }
    }

    /**
     * Location engine failures are ignored, with no message and no retry.
     */
    override fun onFailure(exception: Exception) {}
}
