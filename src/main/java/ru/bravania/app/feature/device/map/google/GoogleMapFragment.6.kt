package ru.bravania.app.feature.device.map.google

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.location.Location
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.OnSuccessListener
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.feature.device.map.model.ItemGeoDefined
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice

class GoogleMapFragment :
    Fragment(),
    MapView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    // extra
    private var device: ItemDevice = ItemDevice()
    private var track: ItemSections = emptyTrack

    // view
    private lateinit var binding: FragmentGoogleMapBinding

    // map
    private lateinit var googleMap: GoogleMap

    private var pulseCircle: Circle? = null

    // map: device location
    private var deviceCircle: Circle? = null
    private var deviceMarker: Marker? = null

    // map: track
    private val trackPolylines: MutableList<Polyline> = mutableListOf()
    private val parkingMarkers: MutableList<Marker> = mutableListOf()
    private val stopMarkers: MutableList<Marker> = mutableListOf()
    private val arrowMarkers: MutableList<Marker> = mutableListOf()
    private val speedNodesMarkers: MutableList<Marker> = mutableListOf()
    private val eventNodesMarkers: MutableList<Marker> = mutableListOf()

    // view model
    private lateinit var trackViewModel: TrackViewModel

    // region map states

    private fun showStateInactive() {
        (device.geo as? ItemGeoDefined)?.let { itemGeo ->
            animateCameraToDeviceWithOffset(itemGeo)
        }

        binding.lbsInfoLayout.isVisible = true
        // In the inactive state the panel clears the bottom navigation. The active states reset
        // this padding to zero.
        binding.lbsInfoLayout.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(ru.bravania.app.R.dimen.design_bottom_navigation_height)
        )

        binding.findCar.isVisible = false
        binding.findMe.isVisible = false
        binding.period.isVisible = false
        binding.speedTime.isVisible = false
        binding.trackPickerAnchorView.isVisible = false
        binding.trackPickerLayout.trackPicker.isVisible = false

        setUserLocation(false)

    }

    private fun showStateActiveDevice(newState: MapStateActiveDevice) {
        val geo = device.geo

        val mapInfoLayoutHeight = calculateInfoLayoutHeight()
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)
        // Bottom map padding equals the info layout height, so camera moves and map controls keep
        // clear of that panel.
        googleMap.setPadding(0, 0, 0, mapInfoLayoutHeight)
        animateDownInfoLayout()
        binding.trackPickerAnchorView.isVisible = !newState.isActionsVisible
        if (newState.isActionsVisible) showCarInfo() else hideCarInfo()

        (geo as? ItemGeoDefined)?.let { itemGeo ->
            animateCameraToDevice(itemGeo)
        }

        binding.findCar.isVisible = true
        binding.findMe.isVisible = newState.isPhoneLocationAllowed
        binding.period.isVisible = false
        binding.speedTime.isVisible = false

        deviceMarker?.run {
            isVisible = true
            showInfoWindow()
        }

        // The circles are toggled only when both deviceCircle and pulseCircle exist.
        deviceCircle
            ?.takeIf { pulseCircle != null }
            ?.let {
                deviceCircle?.isVisible = true
                pulseCircle?.isVisible = true
            }

        // Leaving the track view removes the track polylines and all track markers. The track
        // state only makes its markers visible.
        trackPolylines.removePolylines()

        parkingMarkers.removeMarkers()
        stopMarkers.removeMarkers()
        arrowMarkers.removeMarkers()
        speedNodesMarkers.removeMarkers()
        eventNodesMarkers.removeMarkers()

        binding.trackPickerLayout.trackPicker.run {
            // The slide-out only plays when the picker is showing, so repeated device states do
            // not replay it.
            if (isVisible) {
                visibility = View.GONE
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_out_bottom_full
                    )
                )
            }
        }

        // The phone location layer is shown only in the active device state, and only when it is
        // allowed.
        setUserLocation(newState.isPhoneLocationAllowed)

        // The events sheet belongs to the track view and is closed with it.
        trackViewModel.hideEventsBottomSheet()
    }

    private fun showStateActiveTrack() {
        binding.lbsInfoLayout.setPadding(0, 0, 0, 0)

        animateUpInfoLayout()

        // With an empty track, nothing is drawn and the camera stays put, but the track controls
        // are still switched on.
        if (track.items.isNotEmpty()) {

            val visibleItems = track.getVisibleItems()
            showTrack(track)

            // A single visible section gets the camera fitted to its own bounds. Otherwise the
            // bounds of the whole track are used, in the same argument order.
            if (visibleItems.size == 1) {
                with(visibleItems.first()) {
                    animateCameraToSection(maxLat, minLng, minLat, maxLng)
                }
            } else {
                with(track) {
                    animateCameraToSection(maxLat, minLng, minLat, maxLng)
                }
            }
        }

        binding.trackPickerAnchorView.isVisible = true
        binding.findCar.isVisible = false
        binding.findMe.isVisible = false
        binding.period.isVisible = true
        binding.speedTime.isVisible = true

        binding.trackPickerLayout.trackPicker.run {
            // The slide-in only plays when the picker is not already visible.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_bottom_full
                    )
                )
            }
        }

        deviceMarker?.isVisible = false

        deviceCircle
            ?.takeIf { pulseCircle != null }
            ?.let {
                deviceCircle?.isVisible = false
                pulseCircle?.isVisible = false
            }

        parkingMarkers.setVisibility(true)
        stopMarkers.setVisibility(true)
        arrowMarkers.setVisibility(true)
        speedNodesMarkers.setVisibility(true)
        eventNodesMarkers.setVisibility(true)

        setUserLocation(false)
    }

    // endregion

    // region display objects

    private fun showCarInfo() {
        // An already visible panel is neither animated again nor given another layout listener.
        if (binding.carInfoLayout.isVisible) return
        binding.carInfoLayout.isVisible = true
        // Height is only valid once the panel has been laid out. It was just made visible and may
        // still be unmeasured, so otherwise the animation waits for the next layout pass.
        if (ViewCompat.isLaidOut(binding.carInfoLayout) && !binding.carInfoLayout.isLayoutRequested) {
            // translate
            val animatorSet = AnimatorSet()
            val height: Float = binding.carInfoLayout.height.toFloat()
            // Sized for the four animators below.
            val animators: MutableList<Animator> = ArrayList(4)
            // Brings the panel from its current offset back to its resting position.
            animators.add(ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f))

            // The location buttons rise by half the panel height and the info layout by all of it.
            // For a 200 px panel, findMe and findCar go to -100 and infoLayout to -200.
            val yTo = -height / 2f
            animators.add(ObjectAnimator.ofFloat(binding.findMe, "translationY", yTo))
            animators.add(ObjectAnimator.ofFloat(binding.findCar, "translationY", yTo))
            animators.add(ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -height))

            // start
            animatorSet.playTogether(animators)
            animatorSet.duration = 350
            animatorSet.start()
        } else {
            binding.carInfoLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the animation runs once, not on every later layout change
                    // of the panel.
                    view.removeOnLayoutChangeListener(this)
                    // translate
                    val animatorSet = AnimatorSet()
                    val height: Float = binding.carInfoLayout.height.toFloat()
                    val animators: MutableList<Animator> = ArrayList(4)
                    animators.add(ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", 0f))

                    val yTo = -height / 2f
                    animators.add(ObjectAnimator.ofFloat(binding.findMe, "translationY", yTo))
                    animators.add(ObjectAnimator.ofFloat(binding.findCar, "translationY", yTo))
                    animators.add(ObjectAnimator.ofFloat(binding.infoLayout, "translationY", -height))

                    // start
                    animatorSet.playTogether(animators)
                    animatorSet.duration = 350
                    animatorSet.start()
                }
            })
        }

    }

    // endregion
}
