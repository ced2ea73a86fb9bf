package ru.bravania.app.feature.device.map.mapbox

import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemNodeParking
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.geo.GeoCoordinate

class MapboxFragment : Fragment(), MapView, OnMapReadyCallback, MapboxMap.OnMapClickListener,
                       LocationEngineCallback<LocationEngineResult>,
                       PermissionsListener {

    private companion object {
        // Sources
        const val NODE_SOURCE_ID = "node-source"
        const val NODE_SOURCE_ID_ARROW = "node-source-arrow"
        const val INFO_WINDOW_SOURCE_ID = "info-window-source"
        const val SECTIONS_SOURCE_ID = "section-source"

        // Layers
        const val START_NODE_LAYER_ID = "node-layer"
        const val START_NODE_LAYER_ID_ARROW = "node-layer-arrow"
        const val INFO_WINDOW_LAYER_ID = "info-window-layer"
        const val SECTIONS_LAYER_ID = "section-layer"
    }
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var mapboxMap: MapboxMap

    /**
     * SimpleDateFormat keeps mutable state, so these instances are only fit for use from one
     * thread.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private fun removeDeviceMarker() {
        // When the style isn't loaded this does nothing.
        mapboxMap.style?.apply {
            removeLayer("car_maker_layer")
            removeSource("car_maker_source")
        }
    }

    private fun removeInfoWindow() {
        mapboxMap.style?.apply {
            removeLayer(INFO_WINDOW_LAYER_ID)
            removeSource(INFO_WINDOW_SOURCE_ID)
        }
    }

    /**
     * Feature buffers filled while building a track and emptied by removeTrackAndNodes at the
     * start of each showTrack.
     */
    private val parkings = ArrayList<Feature>()
    private val stops = ArrayList<Feature>()
    private val arrows = ArrayList<Feature>()
    private val speedNodes = ArrayList<Feature>()
    private val eventNodes = ArrayList<Feature>()

    private fun showArrows(arrows: ArrayList<Feature>) {
        // This throws IllegalStateException when no style is loaded, while the other helpers here
        // just skip through ?.
        with(checkNotNull(mapboxMap.style) { "mapBox style is null" }) {
            // Mapbox throws when a source or layer id already exists, so the arrow source and
            // layer must be removed first, as showTrack does through removeTrackAndNodes.
            addSource(GeoJsonSource(NODE_SOURCE_ID_ARROW, FeatureCollection.fromFeatures(arrows)))
            addLayer(
                    SymbolLayer(START_NODE_LAYER_ID_ARROW, NODE_SOURCE_ID_ARROW)
                        .withProperties(
                            PropertyFactory.iconImage("node-point-arrow"),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true),
                            PropertyFactory.iconOffset(DEFAULT_MAP_ICON_OFFSET),
                            PropertyFactory.iconRotate(Expression.get("heading")),

                            PropertyFactory.visibility(Property.VISIBLE)
                        )
            )
        }
    }

    private fun removeTrackAndNodes() {
        parkings.clear()
        stops.clear()
        arrows.clear()
        speedNodes.clear()
                eventNodes.clear()

        mapboxMap.style?.apply {
            for (layer in layers) {
                // Prefix match also catches "node-layer-arrow" and each section's
                // "section-layer-…" and "…1" layers. Info-window ids don't share these prefixes,
                // so showTrack removes them separately. Layers are removed before sources because
                // Mapbox won't remove a source a layer still uses.
                if(layer.id.startsWith(SECTIONS_LAYER_ID) || layer.id.startsWith(START_NODE_LAYER_ID)) {
                    mapboxMap.style?.removeLayer(layer)
                }
            }
            for (source in sources) {
                if(source.id.startsWith(SECTIONS_SOURCE_ID) || source.id.startsWith(NODE_SOURCE_ID)) {
                    mapboxMap.style?.removeSource(source)
                }
            }
        }
    }
    private fun showTrack(newTrack: ItemSections) {

        removeTrackAndNodes()
        removeInfoWindow()
        // An empty track leaves the map cleared of track, nodes and info window, and returns
        // before any drawing or camera move.
        if(newTrack.items.isEmpty()) {
            return
        }
        // > firstNode
        if(newTrack.firstNode === newTrack.firstVisibleNode) {
            newTrack.firstNode.let{
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(it.lng, it.lat))
                // Events are looked up by exact lat/lng, so a node matches only if its coordinates
                // equal the event key.
                if(newTrack.hasEventsOnNode(it)) {
                    GeoCoordinate(it.lat, it.lng).let { coordinate ->
                        newTrack.eventMap[coordinate]?.let{ items ->
                            items.eventsToMapboxProperty(createStartPointWithEventsBitmap(), coordinate, "node-point-start-events")
                        }
                    }
                } else {
                    feature.addStringProperty("image", "node-point-start")
                    feature.addStringProperty("title", getString(R.string.parking_start_point))
                    feature.addStringProperty("subtitle", dateFormat.format(it.date))
                    feature.addStringProperty("description", "")
                }
                parkings.add(feature)
            }
        }

        // > lastNode
        if(newTrack.lastNode === newTrack.lastVisibleNode) {
            newTrack.lastNode.let{
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(it.lng, it.lat))
                if(newTrack.hasEventsOnNode(it)) {
                    GeoCoordinate(it.lat, it.lng).let { coordinate ->
                        newTrack.eventMap[coordinate]?.let{ items ->
                            items.eventsToMapboxProperty(createEndPointWithEventsBitmap(), coordinate, "node-point-end-events")
                        }
                    }
                } else {
                    feature.addStringProperty("image", "node-point-end")
                    feature.addStringProperty("title", getString(R.string.parking_end_point))
                    feature.addStringProperty("subtitle", dateFormat.format(it.date))
                    feature.addStringProperty("description", "")
                }
                parkings.add(feature)
            }
        }

        // One visible section is drawn per speed piece, with arrows and optional speed tooltips.
        // Several sections are drawn one colour each, chosen by section index.
        if(newTrack.visibleItems.size == 1) {
            drawSingleSection(newTrack, newTrack.visibleItems.first())
            if(newTrack.drawSpeedTooltips) {
                initSpeedTooltips(newTrack.visibleItems.first())
            }
        } else {
            drawMultiSections(newTrack)
        }

        if(newTrack.drawEventTooltips) {
            initEventTooltips(newTrack)
        } else {
            trackViewModel.hideEventsBottomSheet()
        }


        // Arrows are added first, so layers added by the later calls stack above them (addLayer
        // puts new layers on top).
        showArrows(arrows)
        showStopNodes(newTrack, stops)
        showParkingNodes(parkings)
        showSpeedTooltips(speedNodes)
        showEventTooltips(eventNodes)
    }

    private fun addParkingNodeFeature(node: ItemNodeParking) {
        val feature = Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
        feature.addStringProperty("image",  "node-point")
        feature.addStringProperty("title", getString(R.string.parking))
        feature.addStringProperty("subtitle", getDuration(resources, node))
        feature.addStringProperty("description", getDescription(resources, node, timeFormat))
        parkings.add(feature)
    }

    private fun addFirstNodeFeature(sections: ItemSections, node: ItemNode) {
        // An event node that is the visible trip start gets the start-with-events icon. Any other
        // event node gets the parking-events icon. Otherwise a plain node-point titled as the
        // start is added.
        if(sections.firstNode == sections.firstVisibleNode && sections.hasEventsOnNode(node)) {
            GeoCoordinate(node.lat, node.lng).let {coordinate ->
                sections.eventMap[coordinate]?.let{ items ->
                    items.eventsToMapboxProperty(createStartPointWithEventsBitmap(), coordinate, "node-point-start-events")
                }
            }
        } else
            if(sections.hasEventsOnNode(node)) {
                GeoCoordinate(node.lat, node.lng).let { coordinate ->
                    sections.eventMap[coordinate]?.let{ items ->
                        items.eventsToMapboxProperty(createParkingPointWithEventsBitmap(), coordinate, "node-point-parking-events")
                    }
                }
            } else {
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                feature.addStringProperty("image", "node-point")
                feature.addStringProperty("title", getString(R.string.parking_start_point))
                feature.addStringProperty("subtitle", dateFormat.format(node.date))
                feature.addStringProperty("description", "")
                parkings.add(feature)
            }
    }

    private fun addLastNodeFeature(sections: ItemSections, node: ItemNode) {
        // Mirrors addFirstNodeFeature for the end of the track.
        if(sections.lastNode == sections.lastVisibleNode && sections.hasEventsOnNode(node)) {
            GeoCoordinate(node.lat, node.lng).let {coordinate ->
                sections.eventMap[coordinate]?.let{ items ->
                    items.eventsToMapboxProperty(createEndPointWithEventsBitmap(), coordinate, "node-point-end-events")
                }
            }
        } else
            if(sections.hasEventsOnNode(node)) {
                GeoCoordinate(node.lat, node.lng).let { coordinate ->
                    sections.eventMap[coordinate]?.let{ items ->
                        items.eventsToMapboxProperty(createParkingPointWithEventsBitmap(), coordinate, "node-point-parking-events")
                    }
                }
            } else {
                val feature =
                    Feature.fromGeometry(Point.fromLngLat(node.lng, node.lat))
                feature.addStringProperty("image", "node-point")
                feature.addStringProperty("title", getString(R.string.parking_end_point))
                feature.addStringProperty("subtitle", dateFormat.format(node.date))
                feature.addStringProperty("description", "")
                parkings.add(feature)
            }

    }

    private fun addArrowFeature(section: ItemSection, index: Int, node: ItemNode) {
        // The node at index 0 has no predecessor and never gets an arrow. The arrow sits on the
        // previous node and points towards the current one.
        val previousNode = section.nodes.getOrNull(index - 1) ?: return
        // Integer division buckets timestamps by whole minute, so at most one arrow is added per
        // minute change. For example, 12:00:59 and 12:01:00 fall in different buckets, while
        // 12:01:00 and 12:01:59 don't.
        if (node.date.time / 60000 != previousNode.date.time / 60000) { // only when the minute changes between nodes
                        val feature = Feature.fromGeometry(Point.fromLngLat(previousNode.lng, previousNode.lat))
            feature.addNumberProperty("heading", mapboxMap.degreesBetweenNodes(previousNode, node))
            feature.addStringProperty("title", node.speedText)
            feature.addStringProperty("subtitle", "")
            feature.addStringProperty("description", fullTimeFormat.format(node.date))
            feature.addNumberProperty("speed", node.speed)
            feature.addStringProperty("speedUnit", node.speedUnit.name)
            feature.addNumberProperty("time", node.date.time)
            arrows.add(feature)
        }
    }

    private fun addLayersIfNeeded(startNode: ItemNode, node: ItemNode, sameIndex: List<Point>) {
        // Ids include both end node ids, so each speed piece gets its own source and layers. If
        // two pieces produced the same ids, the later one would be skipped by the existence checks
        // below.
        val nodeSourceId = "$SECTIONS_SOURCE_ID-${startNode.id}-${node.id}"
        val nodeId = "$SECTIONS_LAYER_ID-${startNode.id}-${node.id}"

        val section = FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    LineString.fromLngLats(sameIndex)
                )
        )
        if (mapboxMap.style?.getSource(nodeSourceId) == null) {
            mapboxMap.style?.addSource(
                    GeoJsonSource(
                            nodeSourceId,
                            section,
                            GeoJsonOptions().withLineMetrics(true)
                    )
            )
        }

        if (mapboxMap.style?.getLayer(nodeId) == null) {
            mapboxMap.style?.addLayer(
                LineLayer(nodeId, nodeSourceId)
                    .withProperties(
                        PropertyFactory.lineWidth(8f),
                        PropertyFactory.lineColor(0x44444444)
                    )
            )
            // The 4px coloured line goes above the 8px translucent casing that uses the same
            // source. The "1" suffix keeps the section-layer prefix, so removeTrackAndNodes still
            // finds it.
            mapboxMap.style?.addLayerAbove(
                LineLayer("$nodeId" + "1", nodeSourceId)
                    .withProperties(
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                        PropertyFactory.lineWidth(4f),
                        PropertyFactory.lineColor(getSpeedColor(startNode.speedIndex))
                    ),
                nodeId
            )
        }
    }

    private fun drawSingleSection(sections: ItemSections, section: ItemSection) {
        SLog.d("MapboxFragment", "[drawSingleSection]")

        // An empty section draws nothing and leaves the camera where it is.
        if(section.nodes.isEmpty()) return


        var startNode: ItemNode? = null
        var sameIndex: MutableList<Point> = ArrayList()
        val lastIndex = section.nodes.lastIndex
        section.nodes.forEachIndexed { index, node ->
            if (startNode == null) {
                startNode = node
            }

            // A parking node at the start of the section is skipped here because
            // addFirstNodeFeature handles the first node.
            if (node is ItemNodeParking && node != section.nodes.first()) {
                addParkingNodeFeature(node)
            }

            if (node === section.nodes.first()) {
                addFirstNodeFeature(sections, node)
            }

            if (node === section.nodes.last()) {
                addLastNodeFeature(sections, node)
            }

            addArrowFeature(section, index, node)

            sameIndex.add(Point.fromLngLat(node.lng, node.lat))
            // Splits the polyline wherever speedIndex changes. Each finished piece is coloured by
            // its start node's speedIndex. The next piece starts with the node that closed the
            // previous one, so the pieces join without a gap. For example, speedIndex 1,1,2,2
            // gives nodes 0‑2 in colour 1 and nodes 2‑3 in colour 2.
            if (node.speedIndex != startNode!!.speedIndex || index == lastIndex ) {
                addLayersIfNeeded(startNode!!, node, sameIndex)
                startNode = node
                sameIndex = arrayListOf()
                sameIndex.add(Point.fromLngLat(startNode!!.lng, startNode!!.lat))
            }
        }

        // Bounds are given as north‑west corner (maxLat, minLng) followed by south‑east corner
        // (minLat, maxLng).
        animateCameraToSection(section.maxLat, section.minLng,
                                                        section.minLat, section.maxLng)
    }

    private fun drawMultiSections(sections: ItemSections) {

        // Unlike drawSingleSection, this adds no arrows or first/last features, so only parkings
        // and the start/end features from showTrack are shown.
        for (id in 0 until sections.items.size) {
            val section = sections.items[id]
            val nodeSourceId =
                    SECTIONS_SOURCE_ID + "-${section.id}"
            val nodeId =
                    SECTIONS_LAYER_ID + "-${section.id}"
            // Hidden sections get no line and contribute no parking markers.
            if(id in sections.visible) {
                val trackPoints: MutableList<Point> = ArrayList()
                for (node in section.nodes) {
                    trackPoints.add(Point.fromLngLat(node.lng, node.lat))
                    if (node is ItemNodeParking) {
                        addParkingNodeFeature(node)
                    }
                }

                val singleSection = FeatureCollection.fromFeature(
                    Feature.fromGeometry(
                        LineString.fromLngLats(trackPoints)
                    )
                )
                if (mapboxMap.style?.getSource(nodeSourceId) == null) {
                    mapboxMap.style?.addSource(
                        GeoJsonSource(
                            nodeSourceId,
                            singleSection,
                            GeoJsonOptions().withLineMetrics(true)
                        )
                    )
                }
                if (mapboxMap.style?.getLayer(nodeId) == null) {
                    mapboxMap.style?.addLayer(
                            LineLayer(nodeId, nodeSourceId)
                                    .withProperties(
                                            PropertyFactory.lineWidth(8f),
                                            PropertyFactory.lineColor(0x44444444)
                                    )
                    )
                    mapboxMap.style?.addLayerAbove(
                        LineLayer("$nodeId" + "1", nodeSourceId)
                            .withProperties(
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineWidth(4f),
                                PropertyFactory.lineColor(getSectionColor(id))
                            ), nodeId
                    )
                }
            }
        }
        animateCameraToSection(sections.maxLat, sections.minLng,
            sections.minLat, sections.maxLng)
    }
}
