package ru.bravania.app.feature.device.map.google

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.location.Location
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.OnSuccessListener
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemNodeStop
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.MapStateActive
import ru.bravania.app.feature.device.map.support.PopupAdapter
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.sdk.common.geo.GeoCoordinate

/**
 * Draws the track on the Google map: its arrows, stop markers and from/to pins,
 * and moves the camera to the shown track.
 */
class GoogleMapFragment : Fragment(), MapView, OnMapReadyCallback,
    GoogleMap.OnMapClickListener, OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private lateinit var binding: FragmentGoogleMapBinding
    private lateinit var googleMap: GoogleMap

    lateinit var viewModel: MapViewModel
    private lateinit var trackViewModel: TrackViewModel

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private val trackPolylines: MutableList<Polyline> = mutableListOf()
    private val parkingMarkers: MutableList<Marker> = mutableListOf()
    private val stopMarkers: MutableList<Marker> = mutableListOf()
    private val arrowMarkers: MutableList<Marker> = mutableListOf()
    private val arrowDate: MutableMap<String, Long> = mutableMapOf()
    private val speedNodesMarkers: MutableList<Marker> = mutableListOf()
    private val eventNodesMarkers: MutableList<Marker> = mutableListOf()
    private val eventNodesData: MutableMap<String, List<ItemHistory>> = mutableMapOf()

    private fun hideCarInfo() {
        // Already hidden, so there is nothing to animate.
        if (!binding.carInfoLayout.isVisible) {
            return
        }
        // Slide the car info panel down by its (even-rounded) height and return the buttons to place
        val translation = binding.carInfoLayout.height.toFloat() - binding.carInfoLayout.height % 2
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.carInfoLayout, "translationY", translation),
                ObjectAnimator.ofFloat(binding.findMe, "translationY", 0F),
                ObjectAnimator.ofFloat(binding.findCar, "translationY", 0F),
                ObjectAnimator.ofFloat(binding.infoLayout, "translationY", 0F)
            )
            duration = 350L
            doOnEnd {
                // The panel is hidden only after the slide ends, so the slide stays visible.
                binding.carInfoLayout.isVisible = false
                // The track picker anchor comes back only while the map is in the active state.
                binding.trackPickerAnchorView.isVisible = viewModel.mapState.value is MapStateActive
            }
        }.start()
    }

    private fun showTrack(newTrack: ItemSections) {
        // Every earlier overlay is removed before the empty check, so an empty track leaves the
        // map with no track drawn.
        removeMarkers(arrowMarkers)
        removeMarkers(speedNodesMarkers)
        removeMarkers(parkingMarkers)
        removeMarkers(stopMarkers)
        removePolylines(trackPolylines)
        removeMarkers(eventNodesMarkers)

        if (newTrack.items.isEmpty()) {
            return
        }

        // Only a single visible section gets arrows and speed tooltips; with several sections just
        // the lines and parking nodes are drawn.
        if (newTrack.visibleItems.size == 1) {
            val sections = newTrack.visibleItems.first()
            drawSingleSection(sections, trackPolylines)
            showArrows(sections, arrowMarkers)
            if (newTrack.drawSpeedTooltips) {
                showSpeedTooltips(sections, speedNodesMarkers)
            }
            // The bounds are passed as the north-west corner (maxLat, minLng) and then the
            // south-east corner (minLat, maxLng).
            animateCameraToSection(sections.maxLat, sections.minLng, sections.minLat, sections.maxLng)
        } else {
            drawMultiSections(newTrack, trackPolylines)
            showParkingNodes(newTrack)
            animateCameraToSection(newTrack.maxLat, newTrack.minLng, newTrack.minLat, newTrack.maxLng)
        }
        showStopNodes(newTrack, stopMarkers)
        showFromToPoints(newTrack, parkingMarkers, eventNodesMarkers)

        if (newTrack.drawEventTooltips) {
            showEventTooltips(newTrack, eventNodesMarkers)
        } else {
            // Without event tooltips, an event sheet left open from an earlier track is closed.
            trackViewModel.hideEventsBottomSheet()
        }
    }

    /**
     * Puts an arrow on the previous node whenever the minute changes between two nodes.
     */
    private fun showArrows(section: ItemSection, out: MutableList<Marker>) {
        val bitmap = BitmapDescriptorFactory.fromBitmap(SLResources.getArrow(requireContext().resources))
        section.nodes.forEachIndexed { i, node ->
            val nextNode = section.nodes.getOrNull(i - 1) ?: return@forEachIndexed
            // Nodes are compared by whole minute since the epoch, so 12:00:59.999 and 12:01:00.000
            // count as different minutes and give an arrow, while two nodes in the same minute
            // give none.
            if (node.date.time / 60000 != nextNode.date.time / 60000) {
                val prevCoord = LatLng(nextNode.lat, nextNode.lng)
                // The angle is measured in screen pixels with the current projection, so it
                // reflects the camera at drawing time, before animateCameraToSection moves it.
                val prevPoint = googleMap.projection.toScreenLocation(prevCoord)
                val point = googleMap.projection.toScreenLocation(LatLng(node.lat, node.lng))
                val degrees = degreesBetweenPoints(prevPoint, point)
                // The arrow sits on the earlier node and points toward the later one, but its
                // title and snippet show the later node's speed and time.
                googleMap.addMarker(MarkerOptions()
                    .position(LatLng(nextNode.lat, nextNode.lng))
                    .icon(bitmap)
                    .rotation(degrees)
                    .title(node.speedText)
                    .snippet(fullTimeFormat.format(node.date)))
                    ?.also {
                        out.add(it)
                        // Keyed by marker id, this holds the time of the node the arrow points to,
                        // not the node it stands on.
                        arrowDate[it.id] = node.date.time
                    }
            }
        }
    }

    private fun showStopNodes(sections: ItemSections, out: MutableList<Marker>) {
        val popupCanvas = requireActivity().layoutInflater
        val infoWindow = PopupAdapter(popupCanvas)

        // The adapter is set again on every redraw, replacing the map's previous one.
        googleMap.setInfoWindowAdapter(infoWindow)

        // One descriptor is shared by all stop markers.
        val bitmap = BitmapDescriptorFactory.fromBitmap(createStopPointBitmap())
        sections.visibleNodes
            .filterIsInstance<ItemNodeStop>()
            .forEach { item ->
                googleMap.addMarker(MarkerOptions()
                    .position(LatLng(item.lat, item.lng))
                    .icon(bitmap)
                    .title(getString(R.string.stop))
                    .snippet(StringBuilder()
                        .append(dateFormat.format(item.startPeriod))
                        .append('\n')
                        .append(getString(R.string.stop_tooltip_desc, item.duration))
                        .toString()
                    )
                    .anchor(0.5F, 0.5F)
                )?.also { marker ->
                    infoWindow.getInfoContents(marker)
                    out.add(marker)
                }
            }
    }

    private fun getFromPin(sections: ItemSections, node: ItemNode): BitmapDescriptor {
        val pin: Bitmap
        when {
            // The order matters: the events check must come before the plain start check. A start
            // pin is shown only when the first visible node is the track's first node; otherwise
            // the visible part begins at a parking point.
            sections.firstNode == sections.firstVisibleNode && sections.hasEventsOnNode(node) ->
                pin = createStartPointWithEventsBitmap()
            sections.firstNode == sections.firstVisibleNode ->
                pin = SLResources.getStartPin(requireContext())
            sections.hasEventsOnNode(node) ->
                pin = createParkingPointWithEventsBitmap()
            else ->
                pin = SLResources.getParkingPin(requireContext())
        }
        return BitmapDescriptorFactory.fromBitmap(pin)
    }

    private fun showFromPoint(sections: ItemSections, parkingMarkers: MutableList<Marker>, eventMarkers: MutableList<Marker>) {
        val node = sections.firstVisibleNode
        val pin = getFromPin(sections, node)
        var markerOptions = MarkerOptions()
        .position(LatLng(node.lat, node.lng))
        // Markers with events get no title or snippet, so they open the events list instead of an
        // info window.
        if (!sections.hasEventsOnNode(node)) {
            markerOptions = markerOptions
                .title(resources.getString(R.string.parking_start_point))
                .snippet(dateFormat.format(node.date))
        }
        googleMap.addMarker(markerOptions
            .icon(pin)
            .anchor(0.5F, 0.5F))
            ?.also { marker ->
                if (sections.hasEventsOnNode(node)) {
                    // The events are found by exact coordinate match; a node with no entry gets an
                    // empty list.
                    eventNodesData[marker.id] = sections.eventMap[GeoCoordinate(node.lat, node.lng)].orEmpty()
                    eventMarkers.add(marker)
                } else {
                    parkingMarkers.add(marker)
                }
            }
    }

    private fun getToPin(sections: ItemSections, node: ItemNode): BitmapDescriptor {
        val pin: Bitmap
        when {
            // Same order as getFromPin: a finish pin only when the last visible node is the
            // track's last node.
            sections.lastNode == sections.lastVisibleNode && sections.hasEventsOnNode(node) ->
                pin = createEndPointWithEventsBitmap()
            sections.lastNode == sections.lastVisibleNode ->
                pin = SLResources.getFinishPin(requireContext())
            sections.hasEventsOnNode(node) ->
                pin = createParkingPointWithEventsBitmap()
            else ->
                pin = SLResources.getParkingPin(requireContext())
        }
        return BitmapDescriptorFactory.fromBitmap(pin)
    }

    private fun showToPoint(sections: ItemSections, parkingMarkers: MutableList<Marker>, eventMarkers: MutableList<Marker>) {
        val node = sections.lastVisibleNode
        val pin = getToPin(sections, node)
        var markerOptions = MarkerOptions().position(LatLng(node.lat, node.lng))
        if (!sections.hasEventsOnNode(node)) {
            markerOptions = markerOptions
                .title(resources.getString(R.string.parking_end_point))
                .snippet(dateFormat.format(node.date))
        }
        googleMap.addMarker(markerOptions
            .icon(pin)
            .anchor(0.5F, 0.5F))
            ?.also { marker ->
                if (sections.hasEventsOnNode(node)) {
                    eventNodesData[marker.id] = sections.eventMap[GeoCoordinate(node.lat, node.lng)].orEmpty()
                    eventMarkers.add(marker)
                }
                parkingMarkers.add(marker)
            }
    }
}
