/*
 * Info window adapter for the device marker. Because getInfoWindow returns null, the map keeps its
 * default frame and uses getInfoContents for the body: the device_marker layout showing the marker
 * snippet.
 */
package ru.bravania.app.feature.device.map.google

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import ru.bravania.app.feature.device.R

class DevicePopupAdapter(layoutInflater: LayoutInflater) :
    GoogleMap.InfoWindowAdapter {

    val inflater: LayoutInflater = layoutInflater

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {
        // With no snippet this returns null, so the map falls back to its default contents.
        return marker.snippet?.let { snippet ->
            inflater.inflate(R.layout.device_marker, null).apply {
                findViewById<AppCompatTextView>(R.id.snippetView)!!.text = snippet
            }
        }
    }
}
