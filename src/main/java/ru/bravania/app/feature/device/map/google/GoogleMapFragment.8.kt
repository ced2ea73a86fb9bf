package ru.bravania.app.feature.device.map.google

import android.graphics.Bitmap
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnSuccessListener
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.SymbolGenerator
import ru.bravania.app.feature.device.databinding.EndPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.EventTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.ParkingPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.SpeedTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StartPointWithEventsTooltipLayoutBinding
import ru.bravania.app.feature.device.databinding.StopPointTooltipBinding
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.SpeedTooltip
import ru.bravania.app.feature.device.map.model.ItemNodeParking
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.groupBySpeedIndex
import ru.bravania.app.feature.device.map.support.PopupAdapter
import ru.bravania.app.feature.device.map.support.SLResources
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.sdk.common.geo.GeoCoordinate

/**
 * Google Maps implementation of MapView that draws track sections, speed and event tooltips, and
 * parking, start and finish pins.
 */
class GoogleMapFragment : Fragment(),
    MapView,
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener,
    OnSuccessListener<Location>,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    companion object {
        private const val TAG = "GoogleMapFragment"
    }

    /**
     * Every drawing method here uses this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * SimpleDateFormat is not thread-safe, and these instances are shared by all drawing methods,
     * so they must not be used from several threads at once.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private var track = emptyTrack
    private val parkingMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Maps marker id to the history items shown for that event marker.
     */
    private val eventNodesData: MutableMap<String, List<ItemHistory>> = mutableMapOf()

    private fun showFromToPoints(
        newTrack: ItemSections,
        parkingMarkers: MutableList<Marker>,
        eventMarkers: MutableList<Marker>,
    ) {
        val layoutInflater = requireActivity().layoutInflater

        val popupAdapter = PopupAdapter(layoutInflater)
        // The adapter is set on the map before any markers are added.
        googleMap.setInfoWindowAdapter(popupAdapter)

        showFromPoint(newTrack, parkingMarkers, eventMarkers)
        showToPoint(newTrack, parkingMarkers, eventMarkers)
    }

    private fun showEventTooltips(
        newTrack: ItemSections,
        eventMarkers: MutableList<Marker>,
    ) {
        for ((key, value) in newTrack.eventMap.entries) {
            // Events at the exact coordinate of the first or last visible node get no separate
            // tooltip marker here. The match uses GeoCoordinate equality, so it holds only when
            // the coordinates are exactly equal.
            if (key != GeoCoordinate(
                    newTrack.firstVisibleNode.lat,
                    newTrack.firstVisibleNode.lng,
                ) &&
                key != GeoCoordinate(
                    newTrack.lastVisibleNode.lat,
                    newTrack.lastVisibleNode.lng,
                )
            ) {
                val bitmap = createEventTooltipBitmap()

                val marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(key.latitude, key.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f),
                )
                // addMarker may return null. Such a marker is neither tracked nor removable later.
                if (marker != null) {
                    eventMarkers.add(marker)
                    // Keyed by marker id, so a marker's history items can be found from the Marker
                    // alone. Nothing is stored when addMarker returns null.
                    eventNodesData[marker.id] = value
                }
            }
        }
    }

    private fun createStartPointWithEventsBitmap(): Bitmap {
        val binding =
            StartPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        // A zero-size UNSPECIFIED spec lets the inflated view take its natural size in both
        // directions. The view is never attached, so it is measured here before being rendered to
        // a bitmap.
        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEndPointWithEventsBitmap(): Bitmap {
        val binding =
            EndPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createParkingPointWithEventsBitmap(): Bitmap {
        val binding =
            ParkingPointWithEventsTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createStopPointBitmap(): Bitmap {
        val binding =
            StopPointTooltipBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun createEventTooltipBitmap(): Bitmap {
        val binding =
            EventTooltipLayoutBinding
                .inflate(layoutInflater)

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun showSpeedTooltips(section: ItemSection, speedMarkers: MutableList<Marker>) {
        // Every node of the section gets its own speed tooltip marker, labelled with its speed and
        // HH:mm:ss time.
        for (node in section.nodes) {
            val speed = node.speedText
            val time = fullTimeFormat.format(node.date)

            val bitmap = createSpeedTooltipBitmap(SpeedTooltip(speed, time))

            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(node.lat, node.lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f),
            )
            if (marker != null) {
                speedMarkers.add(marker)
            }
        }
    }

    private fun createSpeedTooltipBitmap(tooltip: SpeedTooltip): Bitmap {
        val binding =
            SpeedTooltipLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext(),
                ),
            )

        binding.speed.text = tooltip.speed

        binding.time.text = tooltip.time

        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(specWidth, specWidth)

        return SymbolGenerator.generate(binding.root)
    }

    private fun showParkingNodes(newTrack: ItemSections) {
        val layoutInflater = requireActivity().layoutInflater

        val popupAdapter = PopupAdapter(layoutInflater)
        googleMap.setInfoWindowAdapter(popupAdapter)

        track.items.forEach { sect ->
            val startIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getStartPin(requireContext()))
            val parkingIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getParkingPin(requireContext()))
            val finishIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(SLResources.getFinishPin(requireContext()))

            sect.nodes.forEach { node ->
                // End points with events are drawn elsewhere; ordinary moving nodes get no pin
                if (!(
                        (node === newTrack.firstVisibleNode && newTrack.hasEventsOnNode(node)) ||
                            (
                                node !== newTrack.firstVisibleNode &&
                                    (
                                        (
                                            node === newTrack.lastVisibleNode &&
                                                newTrack.hasEventsOnNode(
                                                    node,
                                                )
                                            ) ||
                                            (node !== newTrack.lastVisibleNode && node !is ItemNodeParking)
                                        )
                                )
                        )
                ) {
                    val icon =
                        if (node === newTrack.firstVisibleNode) {
                            startIcon
                        } else if (node === newTrack.lastVisibleNode) {
                            finishIcon
                        } else {
                            parkingIcon
                        }

                    val title =
                        resources.getString(
                            if (node === newTrack.firstVisibleNode) {
                                R.string.parking_start_point
                            } else if (node === newTrack.lastVisibleNode) {
                                R.string.parking_end_point
                            } else {
                                R.string.parking
                            },
                        )

                    val snippet =
                        if (node === newTrack.firstVisibleNode) {
                            dateFormat.format(node.date)
                        } else if (node === newTrack.lastVisibleNode) {
                            dateFormat.format(node.date)
                        } else if (node is ItemNodeParking) {
                            val hours = getHours(node.duration)
                            val min = getMinutes(node.duration)

                            val start = timeFormat.format(node.startPeriod)
                            val end = timeFormat.format(node.endPeriod)

                            val duration =
                                if (hours == 0) {
                                    String.format(
                                        resources.getString(R.string.parking_duration_min),
                                        min,
                                    )
                                } else {
                                    String.format(
                                        resources.getString(R.string.parking_duration_hours),
                                        hours,
                                        min,
                                    )
                                }
                            val period =
                                String.format(
                                    resources.getString(R.string.parking_period),
                                    start,
                                    end,
                                )
                            "$duration-$period"
                        } else {
                            dateFormat.format(node.date)
                        }

                    val marker =
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(LatLng(node.lat, node.lng))
                                .title(title)
                                .snippet(snippet)
                                .icon(icon).anchor(0.5f, 0.5f),
                        )
                    // Only non-null markers are tracked in parkingMarkers.
                    if (marker != null) {
                        popupAdapter.getInfoContents(marker)

                        parkingMarkers.add(marker)
                    }
                }
            }
        }
    }

    private fun drawSingleSection(
        section: ItemSection,
        routeLines: MutableList<Polyline>,
    ) {
        SLog.d(TAG, "[drawSingleSection]")
        // An empty section adds nothing to routeLines.
        if (section.nodes.isEmpty()) return

        // The casing is twice the line width, leaving 2 dp of casing visible on each side of the 4
        // dp line.
        val lineWidth = dpToPx(requireContext(), 4f)
        val casingWidth = dpToPx(requireContext(), 8f)
        // ARGB value: alpha 0x44 (68/255, about 27% opaque) over gray, so the casing is
        // translucent.
        val casingColor = 0x44444444

        // Each speed group becomes its own pair of polylines, so the colour changes along the
        // route with the speed index.
        groupBySpeedIndex(section.nodes).forEach { group ->
            val color = getSpeedColor(group.speedIndex)

            val polylineOptions =
                PolylineOptions()
                    .width(lineWidth)
                    .color(color)
                    .geodesic(true)

            val borderLineOptions =
                PolylineOptions()
                    .width(casingWidth)
                    .color(casingColor)
                    .geodesic(true)

            group.nodes.forEach { node ->
                val point = LatLng(
                    node.lat,
                    node.lng,
                )
                polylineOptions.add(point)
                borderLineOptions.add(point)
            }
            // The casing polyline is added before the coloured one for each group. Both are kept
            // in routeLines so they can be removed together.
            routeLines.add(
                googleMap.addPolyline(borderLineOptions),
            )
            routeLines.add(googleMap.addPolyline(polylineOptions))
        }
    }
}
